/*
 * Shows travel group-buy offers split into channels, one button per category. onCreate asks the
 * server for categories; their result builds a row of equal-width buttons and selects the first,
 * which sets channelId and requests that channel's groups. The groups result sets the list's total
 * as a row count (two groups per row) and appends the groups to the shared list. Tapping another
 * channel resets the list and reloads, and pull-to-refresh fetches the categories again, which
 * reselects the first channel. Errors from either command switch the view flipper to a message
 * view.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.adapter.TravelGroupAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetGrouponTravelCategory;
import com.priribex.cmd.CmdGrouponTravelGroup;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ReloadListener;
import com.priribex.widget.MallTravelChannelListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 旅游团购
 */
public class MallTravelChannelActivity extends MyListActivity implements View.OnClickListener, CmdCallback, ReloadListener{

	/**
	 * Set only once categories arrive; onClick walks its children to move the selection.
	 */
	private LinearLayout channelLayout;
	
	private String title;
	private int screenWidth;
	private ArrayList groups;
	private ArrayList categories;
	/**
	 * The channel whose groups are requested; set from the first category when buttons are built
	 * and from the tapped button's tag after that.
	 */
	private String channelId;
	
	private TextView noDataView;

	public static void start(Activity activity, Bundle b) {
		Intent intent = new Intent(activity, MallTravelChannelActivity.class);
		if (b != null) {
			intent.putExtras(b);
		}
		ActivityTransition.setTransition(R.anim.in_from_right ,R.anim.out_to_left);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getScreenWidth();
		groups = new ArrayList();
		noDataView = (TextView)findViewById(R.id.tuangou_no_data);
		requestCategories();
		ActivityRegistry.getInstance().register(this);
	}


	/**
	 * Does nothing for an empty category list, so no groups are requested either.
	 */
	private void addChannelButtons (ArrayList categories) {
		int count = categories.size();
		if (count > 0) {
			channelLayout = (LinearLayout) findViewById(R.id.relative_travel_channel_layout);
			channelLayout.removeAllViews();
			LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			channelLayout.setLayoutParams(layoutParams);
			channelLayout.setOrientation(LinearLayout.HORIZONTAL);
			channelLayout.setWeightSum((float)count);
			for (int i = 0; i < count; i++) {
				LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
				RelativeLayout item = (RelativeLayout) layoutInflater.inflate(R.layout.button_item, null);
				Button button = (Button) item.findViewById(R.id.mall_travel_channel_id);
				// The button is detached from its inflated parent because a view that already has
				// a parent cannot be added to channelLayout.
				item.removeView(button);
				// Integer division: 1080 px over 4 channels gives 270 each, and over 7 gives 154
				// each with 2 px left unused.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / count, LinearLayout.LayoutParams.WRAP_CONTENT);
				button.setLayoutParams(params);
				HashMap map = (HashMap) categories.get(i);
				String cid = (String) map.get("travelChannelCid");
				String cName = (String) map.get("travelChannelCName");
				// Ids 0, 10, 20 and so on are what onClick compares to find the tapped button.
				button.setId(i * 10);
				button.setTag(cid);
				button.setText(cName);
				button.setOnClickListener(this);
				button.setBackgroundResource(R.drawable.mall_travel_channel_top_line);
				// The first channel starts selected and unclickable, and its groups are requested
				// right away.
				if (i == 0) {
					channelId = cid;
					button.setBackgroundResource(R.drawable.mall_travel_channel_top_checked);
					button.setClickable(false);
					reloadGroups();
				} else {
					button.setClickable(true);
				}
				button.setLayoutParams(params);
				channelLayout.addView(button);
			}
		}
		
	}
	
	/**
	 * Clears the collected groups first when the list has a reset pending, so a new channel does
	 * not show the old one's groups.
	 */
	private void showGroups (List result) {
		MyListView listView = getMyListView();
		if (listView.isResetPending()) {
			groups.clear();
			listView.reset();
		}
		
		int size = result.size();
		// Both sides of this test come from the list and the total set in onCmdExecuted, which
		// counts rows, not groups.
		if (listView.getLoadedCount() < getTotalCount()) {
			for(int i = 0; i < size; i++) {
				CmdGrouponTravelGroup.Items total = (CmdGrouponTravelGroup.Items)result.get(i);
				Map map = new WeakHashMap();
				map.put("groupId", total.getGroupId());
				map.put("groupName", total.getGroupName());
				map.put("resid", total.getResId());
				map.put("tgid", total.getTgid());
				groups.add(map);
			}
			listView.setItems(groups);
		}
		
		// Content or empty is chosen from the adapter, so a result that adds nothing still shows
		// earlier groups.
		if (!listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		finishLoading();
		finishRefresh();
	}
	
	/**
	 * A JSONException from execute is only printed; results and failures come back through
	 * onCmdExecuted and onCmdException.
	 */
	private void requestCategories() {
		List cmdList = new ArrayList();
		cmdList.add(new CmdGetGrouponTravelCategory(this));
		CmdExecutor executor = new CmdExecutor(cmdList, this, this);
	
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	private void requestGroups() {
		Map map = new HashMap();
		map.put("cId", channelId);
		List cmdList = new ArrayList();
		cmdList.add(new CmdGrouponTravelGroup(map, this));
		CmdExecutor executor = new CmdExecutor(cmdList, this, this);
	
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_channel_travel_tuangou);
	}

	@Override
	protected String getTitleText() {
		return title;
	}

	@Override
	protected void readIntentExtras() {
		// Falls back to the default travel title when no "adTitle" extra is given.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			title = b.getString("adTitle");
		}
		if (title == null) {
			title = this.getResources().getString(R.string.mall_travel_title);
		}
	}

	@Override
	protected AttentionAdapter createAdapter() {
		return new TravelGroupAdapter(this);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void onRetry() {
		reloadGroups();
	}

	@Override
	public void onReload() {
		resetPage();
		reloadGroups();	
	}

	@Override
	protected MyListView createListView() {
		return (MallTravelChannelListView) findViewById(R.id.lv_travel_tuangou);
	}

	@Override
	public void onRefresh() {
		requestCategories();
	}

	final void reloadGroups(){
		startLoading();
		requestGroups();
	}


	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int count = channelLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = channelLayout.getChildAt(i);
			if (view.getId() == v.getId()) {
				view.setBackgroundResource(R.drawable.mall_travel_channel_top_checked);
				view.setClickable(false);
				channelId = (String)view.getTag();
				resetList();
				this.onReload();
			} else {
				view.setClickable(true);
				view.setBackgroundResource(R.drawable.mall_travel_channel_top_line);
			}			
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	
	}

	public void showLoading() {
		showFlipperChild(0);
	}
	
	public void showContent() {
		showFlipperChild(1);
	}
	
	/**
	 * Shares flipper child 2 with the error messages and overwrites any error text shown there.
	 */
	public void showEmpty() {
		noDataView.setText(this.getResources().getString(R.string.sys_no_data));
		showFlipperChild(2);
	}
	
	/**
	 * The screen switches to the message view, and only a NetworkException makes the message
	 * clickable to retry.
	 */
	@Override
	public void onCmdException(Exception ex) {
		showFlipperChild(2);
		finishLoading();
		finishRefresh();
		if (ex instanceof NetworkException ) {
			noDataView.setText(this.getResources().getString(R.string.net_work_error));
			noDataView.setClickable(true);
			noDataView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onReload();
				}
			});
		} else if (ex instanceof NoNetworkException) {
			
			noDataView.setText(this.getResources().getString(R.string.no_net_work_error));
		} else if (ex instanceof ServiceException ) {
			noDataView.setText(this.getResources().getString(R.string.service_error));
		}
	}

	@Override
	public void onCmdExecuted(Object result) {
		// Category results rebuild the buttons; group results set the row total and show the
		// groups.
		if (result != null) {
			if (result instanceof CmdGetGrouponTravelCategory.Results) {
				categories = new ArrayList();
				ArrayList list = (ArrayList)((CmdGetGrouponTravelCategory.Results) result).getItems();
				int count = list.size();
				for (int i = 0; i < count; i++) {
					HashMap map = new HashMap();
					CmdGetGrouponTravelCategory.Items items = (CmdGetGrouponTravelCategory.Items) list.get(i);
					String category_cid = items.getCid();
					String category_name = items.getName();
					map.put("travelChannelCid", category_cid);
					map.put("travelChannelCName", category_name);
					categories.add(map);
				}
				addChannelButtons(categories);
			} else if (result instanceof CmdGrouponTravelGroup.Results) {
				
				List list = (List)((CmdGrouponTravelGroup.Results) result).getItems();
				int count = list.size();
				// two groups are shown per row
				if (count != 0) {
					// Rounds the row count up: 6 groups give 3 rows, 7 give 4, and 0 stays 0.
					if (count % 2 == 0) {
						count = count / 2;
					} else {
						count = count / 2 + 1;
					}
				}
				setTotalCount(count);
				this.showGroups(list);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
}
