/*
 * Shows the groupon channel's ad positions as one unpaged list, loaded by a single
 * CmdGetGrouponAdPositions request through CmdExecutor. onCmdExecuted sets the total count to half
 * the item count, rounded up, and passes the items to showItems, which builds one map per ad. A
 * refresh can come from pull-to-refresh, from onReload, or from an event carrying this class's
 * simple name through ListenerRegistry. onClick opens the nearby groupons screen for view id 1 and
 * a web view for view id 3.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.adapter.ChannelAdapter;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetGrouponAdPositions;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.TitleBar;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.EventListener;
import com.priribex.util.ReloadListener;
import com.priribex.widget.MyListView;
import com.priribex.widget.ShoppingGuideListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 团购频道列表界面类
 */
public class MallChannelActivity extends MyListActivity implements CmdCallback, EventListener, ReloadListener {
	private ArrayList dataList;
	private TitleBar titleBar;
	private MyListView listView;
	private TextView loadingText;

	private void showItems(List itemList) {

		MyListView listView = getMyListView();
		// A refresh clears both the backing list and the list view before the new items are
		// appended.
		if (listView.isRefreshing()) {
			dataList.clear();
			listView.clearItems();
		}
		int size = itemList.size();
		// Items are appended only while fewer are loaded than the total computed in onCmdExecuted.
		if (listView.getLoadedCount() < getTotalCount()) {
			for (int i = 0; i < size; i++) {
				CmdGetGrouponAdPositions.Items item = (CmdGetGrouponAdPositions.Items) itemList
						.get(i);
				WeakHashMap map = new WeakHashMap();
				map.put("adId", item.getAdId());
				map.put("adTitle", item.getAdTitle());// 广告标题
				map.put("adpId", item.getAdpId());
				map.put("cityId", item.getCityId());
				map.put("picName", item.getPicName());// 广告图片
				map.put("targetUrl", item.getTargetUrl());
				dataList.add(map);
			}
			listView.setData(dataList);
		}
		if (!listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}

		finishRefresh();
		finishLoading();
	}

	final void reload() {
		startLoading();
		requestAdPositions();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.te_gou_layout);
	}

	@Override
	protected boolean isPagingEnabled() {
		return false;
	}

	@Override
	protected AttentionAdapter createAdapter() {
		return new ChannelAdapter(this);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void onLoadMore() {
		reload();
	}

	@Override
	protected void onRefresh() {
		resetPage();
		reload();
	}

	/** The screen sets its title bar itself (titleBar), with both buttons shown. */
	@Override
	protected ActivityConfig createActivityConfig() {
		return null;
	}

	@Override
	protected MyListView createListView() {
		// Cached in the field too, because onEvent calls listView.reset().
		listView = (ShoppingGuideListView) this.findViewById(R.id.shopGuideListview);
		return listView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar is created once, then given its title and its left and right button texts.
		if (titleBar == null) {
			titleBar = new TitleBar(this, this);
		}
		String title = getString(R.string.tuangou_class_title);
		titleBar.setTitle(title);
		titleBar.setLeftButton(R.string.mall_get_groupons_around_button);
		titleBar.setRightButton(R.string.mall_my_order_button);
		titleBar.show();
		loadingText = (TextView) findViewById(R.id.loading_no_data);
		// The error text is not tappable until a network error attaches the retry listener.
		loadingText.setClickable(false);
		dataList = new ArrayList();
		// reload sends the request, then the loading child of the flipper is shown. Registering
		// with ListenerRegistry lets onEvent refresh this screen later.
		reload();
		showLoading();
		ListenerRegistry.getInstance().register(this);

		ActivityRegistry.getInstance().register(this);
	}

	/**
	 * 向服务器请求网络数据，取得全部广告位置信息
	 */
	private void requestAdPositions() {
		final HashMap options = new HashMap();
		options.put("os", "Android");
		final List commands = new ArrayList();
		final CmdGetGrouponAdPositions command = new CmdGetGrouponAdPositions(options, this);
		commands.add(command);

		final CmdExecutor executor = new CmdExecutor(commands, this, this);
		try {
			executor.execute();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	/**
	 * 请求网络数据时，可能会碰到异常，根据异常给出不同的提示，如果是网络异常，则再点击重新请求
	 */
	@Override
	public void onCmdException(Exception e) {
		// An error shows the empty child with a message. Only a network error turns the text into
		// a retry button; other exceptions keep the old text.
		showEmpty();
		if (e instanceof NetworkException) {
			loadingText.setText(getResources().getString(R.string.net_work_error));
			loadingText.setClickable(true);
			loadingText.setOnClickListener(new ChannelRetryListener(this));
		} else if (e instanceof NoNetworkException) {
			loadingText.setText(getResources().getString(R.string.no_net_work_error));
		} else if (e instanceof ServiceException) {
			loadingText.setText(getResources().getString(R.string.service_error));
		}
	}

	/**
	 * 解析广告位列表，总数按每两项计为一个，不足两项的按一个计
	 */
	@Override
	public void onCmdExecuted(Object results) {
		if (results != null && results instanceof CmdGetGrouponAdPositions.Results) {
			CmdGetGrouponAdPositions.Results infoResults = (CmdGetGrouponAdPositions.Results) results;
			final List itemList = infoResults.getItems();
			// Example: 5 ads give 5 / 2 + 1 = 3, 4 ads give 2, and no ads give 0.
			int totalNum = itemList.size();
			if (totalNum != 0) {
				if (totalNum % 2 == 0) {
					totalNum = totalNum / 2;
				} else {
					totalNum = totalNum / 2 + 1;
				}
			}
			setTotalCount(totalNum);
			showItems(itemList);
		}

	}

	@Override
	public void onEvent(String simpleName) {
		// Only an event naming this class resets the list view and refreshes from the first page.
		if (simpleName.equals(MallChannelActivity.class.getSimpleName())) {
			listView.reset();
			onRefresh();
		}
	}

	public void showLoading() {
		showFlipperChild(0);
	}

	public void showContent() {
		showFlipperChild(1);
	}

	public void showEmpty() {
		showFlipperChild(2);
	}

	@Override
	public void onReload() {
		// Unlike onRefresh, this clears the data and the list right away and shows the loading
		// child before the answer arrives.
		if (dataList != null) {
			dataList.clear();
		}
		resetPage();
		resetList();
		reload();
		showLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			MallGrouponAroundChannelActivity.start(this, null);
			break;
		case 3:
			{
				// The web view gets a fixed order-page address under the destUrl key.
				Bundle extras = new Bundle();
				extras.putString("destUrl", "http://m.shop.example/sa3/mobile/tuangou/myTuangou.jsp");
				WebViewActivity.start(this, extras);
				break;
			}
		default:
			break;
		}
	}
}
