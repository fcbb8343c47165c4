/*
 * Fetches a set of travel channels from the server, builds one button per channel in a horizontal
 * row, and lists the destinations of the selected channel. onCreate requests the channels through
 * CmdExecutor, and the result comes back through onCmdExecuted. The first channel is selected
 * automatically, and its destinations are requested through reload. The destination result sets
 * the page count and is appended to destinationList by showDestinations. currentChannelId,
 * destinationList and the paging state of the superclass are shared by all of these steps. Flipper
 * children 0, 1 and 2 show the message, list and no-data states.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.TouristDestinationAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.DestinationItem;
import com.priribex.cmd.DestinationListResult;
import com.priribex.cmd.GetDestinationListCmd;
import com.priribex.cmd.GetTravelChannelsCmd;
import com.priribex.cmd.TravelChannelItem;
import com.priribex.cmd.TravelChannelsResult;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.util.ClickCallback;
import com.priribex.util.ListenerRegistry;
import com.priribex.widget.MyListView;
import com.priribex.widget.TouristDestinationListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class TouristDestinationActivity extends MyListActivity implements View.OnClickListener, CmdCallback, ClickCallback {
	/**
	 * Row holding one inflated button frame per channel; assigned in buildChannelButtons and read
	 * by every button's click listener to clear the other selections.
	 */
	LinearLayout channelLayout;
	private int screenWidth;
	/**
	 * Each entry is a HashMap with the keys travelChannelCid and travelChannelCName; it is
	 * replaced whenever a channel result arrives.
	 */
	private ArrayList channelList;
	/**
	 * Accumulates item maps across pages and is passed whole to the list view each time; it is
	 * emptied only when the list view reports a refresh.
	 */
	private ArrayList destinationList;
	/**
	 * Sent as cId by loadDestinations; set to the first channel when the buttons are built, and to
	 * the tapped button's tag after that.
	 */
	String currentChannelId;
	private String title;
	private TextView noDataText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Measured once here, then divided evenly among the channel buttons.
		screenWidth = this.getScreenWidth();

		destinationList = new ArrayList();

		noDataText = (TextView)findViewById(R.id.tuangou_no_data);

		setTitleText(title);

		// Only the channel row is requested here; destinations are requested once the buttons
		// exist and the first one is selected.
		this.loadTravelChannels();

		ListenerRegistry.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ListenerRegistry.getInstance().unregister(this);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			title = bundle.getString("adTitle");
		}

		// Falls back to the built-in title when there are no extras or no adTitle key.
		if (title == null) {
			title = this.getString(R.string.tourist_destination_title_text);
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.tourist_destination_layout);
	}

	@Override
	protected void onLoadMore() {
		// Load-more goes through reload, which posts only the channel id, so the request itself
		// carries no page number.
		this.reload();
	}

	@Override
	public void onRefresh() {
		// Refresh starts again from the channels; rebuilding the buttons reselects the first
		// channel and reloads its destinations.
		this.loadTravelChannels();
	}

	@Override
	protected void onReload() {
		// Paging is rewound before the request, so the new channel's results are counted from the
		// first page.
		resetPage();
		this.reload();
	}

	@Override
	protected com.priribex.tracker.ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	private int getScreenWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;

		return width;
	}

	/**
	 * 获取频道分类列表
	 */
	private void loadTravelChannels() {
		List cmds = new ArrayList();
		cmds.add(new GetTravelChannelsCmd(this));
		CmdExecutor exec = new CmdExecutor(cmds, this, this);
		try {
			// A JSONException here is only printed, and no error view is shown for it.
			exec.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据频道id获取销售地点
	 */
	private void loadDestinations() {
		HashMap postParams = new HashMap();
		// The channel id is the only parameter posted.
		postParams.put("cId", currentChannelId);

		List cmds = new ArrayList();
		cmds.add(new GetDestinationListCmd(postParams, this));
		CmdExecutor exec = new CmdExecutor(cmds, this, this);
		try {
			exec.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new TouristDestinationAdapter(this);
	}

	@Override
	public void onCmdExecuted(Object result) {
		// A null result is ignored, and results of any other type have no effect.
		if (result != null) {
			if (result instanceof TravelChannelsResult) { // 频道分类
				// Replaced, not appended, so a refresh rebuilds the row from the new response
				// alone.
				channelList = new ArrayList();
				ArrayList list = (ArrayList)((TravelChannelsResult)result).getChannels();
				for (int i = 0; i < list.size(); i++) {
					HashMap map = new HashMap();
					TravelChannelItem channelItem = (TravelChannelItem)list.get(i);
					String id = channelItem.getId();
					String name = channelItem.getName();
					map.put("travelChannelCid", id);
					map.put("travelChannelCName", name);
					channelList.add(map);
				}
				this.buildChannelButtons(channelList);
			} else if (result instanceof DestinationListResult) { // 销售地点列表
				List list = ((DestinationListResult)result).getDestinations();
				int listSize = list.size();
				// Half the item count rounded up, e.g. 5 items give 5/2+1 = 3 pages and 4 give 2;
				// an empty list keeps 0.
				int pageAmount = 0;
				if (listSize != 0) {
					if (listSize % 2 == 0) {
						pageAmount = (listSize) / 2;
					} else {
						pageAmount = (listSize) / 2 + 1;
					}
				}
				// Set before showDestinations, which compares the loaded page against this count.
				setPageCount(pageAmount);

				this.showDestinations(list);
			}

		}
	}

	/**
	 * 绘制频道栏目
	 * 
	 * @param channelList
	 */
	private void buildChannelButtons(ArrayList channelList) {
		int size = channelList.size();
		// With no channels the row is left untouched and no destination request is made.
		if (size > 0) {
			int height = (int)this.getResources().getDimensionPixelSize(R.dimen.tourist_destination_area_bg_height);
			channelLayout = (LinearLayout)this.findViewById(R.id.relative_travel_channel_layout);
			LinearLayout.LayoutParams lpC = new LinearLayout.LayoutParams(screenWidth, height);
			channelLayout.setLayoutParams(lpC);
			channelLayout.setOrientation(LinearLayout.HORIZONTAL);
			// weightSum equals the channel count, but each frame also gets an explicit width of
			// screenWidth / size, e.g. 1080 px across 4 channels gives 270 each; integer division
			// drops any remainder.
			channelLayout.setWeightSum(size);
			// Old frames are removed so that a refresh does not add a second set of buttons.
			channelLayout.removeAllViews();

			for (int i = 0; i < size; i++) {
				LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
				FrameLayout btnLayout = (FrameLayout)inflater.inflate(R.layout.tourist_destination_top_button, null);
				Button button = (Button)btnLayout.findViewById(R.id.mall_travel_channel_id);
				ImageView imageView = (ImageView)btnLayout.findViewById(R.id.tourist_iamge_select_id);
				RelativeLayout.LayoutParams lpB = new RelativeLayout.LayoutParams(screenWidth / size, height);
				HashMap map = (HashMap)channelList.get(i);
				String id = (String)map.get("travelChannelCid");
				String name = (String)map.get("travelChannelCName");
				// The button gets id i and its image id i + 1; the click listener finds them by
				// child position, not by these ids.
				button.setId(i);
				imageView.setId(i + 1);
				button.setTag(id);
				button.setText(name);

				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ImageView selectedImageView;
						Button b;
						// Every frame is reset first: the button becomes clickable and unselected,
						// and its marker is hidden. This relies on the inflated frame holding the
						// button at child 0 and the image at child 1.
						for (int i = 0; i < channelLayout.getChildCount(); i++) {
							FrameLayout f = (FrameLayout)channelLayout.getChildAt(i);
							selectedImageView = (ImageView)f.getChildAt(1);
							b = (Button)f.getChildAt(0);
							b.setClickable(true);
							b.setSelected(false);
							selectedImageView.setVisibility(View.GONE);
						}

						currentChannelId = (String)v.getTag();
						b = (Button)v;
						// Made unclickable so that tapping the chosen channel again sends no
						// second request.
						b.setClickable(false);
						b.setSelected(true);
						// btnLayout is the frame this listener was created with, so the marker
						// shown is the one beside the tapped button.
						selectedImageView = (ImageView)btnLayout.getChildAt(1);
						selectedImageView.setVisibility(View.VISIBLE);

						// Resets paging, then requests the newly chosen channel.
						onReload();

					}
				});

				// The first channel starts selected, and its destinations are requested inside the
				// loop, before the remaining buttons are added.
				if (i == 0) {
					this.currentChannelId = id;
					button.setClickable(false);
					button.setSelected(true);
					imageView.setVisibility(View.VISIBLE);
					this.reload();
				} else {
					button.setClickable(true);
					button.setSelected(false);
					imageView.setVisibility(View.GONE);
				}
				btnLayout.setLayoutParams(lpB);
				channelLayout.addView(btnLayout);

			}
		}

	}

	/**
	 * The list's load-more action, and after resetPage a channel switch. startLoading runs before
	 * the request is sent.
	 */
	public final void reload() {
		this.startLoading();
		this.loadDestinations();
	}

	/**
	 * 绘制销售地点
	 * 
	 * @param groupList
	 */
	private void showDestinations(List groupList) {
		MyListView lv = getMyListView();

		// A refresh in progress means this response replaces the list, so accumulated items are
		// dropped before new ones are added.
		if (lv.isRefreshing()) {
			destinationList.clear();
			lv.clearRefreshState();
		}

		int size = groupList.size();
		// Items are added only while the loaded page is below the page count; otherwise the
		// response is skipped, but the view state below is still updated.
		if (lv.getLoadedPage() < getPageCount()) {
			for (int i = 0; i < size; i++) {
				DestinationItem destinationItem = (DestinationItem)groupList.get(i);
				WeakHashMap map = new WeakHashMap();
				map.put("groupId", destinationItem.getGroupId());
				map.put("groupName", destinationItem.getGroupName());
				map.put("resid", destinationItem.getResid());
				map.put("tgid", destinationItem.getTgid());
				map.put("imgHit", destinationItem.getImgHeight());
				map.put("imgWid", destinationItem.getImgWidth());
				destinationList.add(map);
			}

			lv.setData(destinationList);
		}

		// The view is chosen from the adapter's contents, not from this response, so an empty
		// response after earlier pages still shows the list.
		if (!lv.getAdapter().isEmpty()) {
			this.showListView();
		} else {
			this.showNoDataView();
		}

		// Both the loading and refresh indicators are cleared after every result.
		this.finishLoading();
		this.finishRefresh();
	}

	@Override
	public void onCmdException(Exception e) {
		// Flipper child 0 is the message view; noDataText carries the error text as well as the
		// no-data text.
		showMessageView();
		// Only a NetworkException offers tap-to-retry through reload; the other types just set
		// text, and any unlisted type keeps the previous text.
		if (e instanceof NetworkException) {
			noDataText.setText(this.getResources().getString(R.string.net_work_error));
			noDataText.setClickable(true);
			noDataText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					reload();
				}

			});
		} else if (e instanceof NoNetworkException) {
			noDataText.setText(this.getResources().getString(R.string.no_net_work_error));
		} else if (e instanceof ServiceException) {
			noDataText.setText(this.getResources().getString(R.string.service_error));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down finishes with the zoom animation and consumes the event; other keys go
		// to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
			overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, TouristDestinationActivity.class);
		if (bundle != null)
			intent.putExtras(bundle);
		// The transition is recorded in ActivityTransition and also applied to the calling
		// activity right after startActivity.
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void onCmdFinishAll(List cmds) {

	}

	@Override
	protected com.priribex.widget.MyListView createListView() {
		return (TouristDestinationListView)findViewById(R.id.lv_travel_tuangou);
	}

	/**
	 * 获取数据成功状态
	 */
	public void showListView() {
		// Flipper indexes used here are 0 for the message, 1 for the list and 2 for no data; they
		// must match the children of vf_listView in the layout.
		showFlipperChild(1);
	}

	public void showMessageView() {
		showFlipperChild(0);
	}

	/**
	 * 无数据状态
	 */
	public void showNoDataView() {
		// The text is reset each time because the error messages share this view.
		noDataText.setText(this.getResources().getString(R.string.sys_no_data));
		showFlipperChild(2);
	}

}
