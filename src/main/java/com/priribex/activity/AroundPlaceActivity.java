/*
 * Lists places near the position held by the parent SignInChannelActivity, one page at a time.
 * onResume reloads from page 1 whenever needsReload is set, which happens at creation and on each
 * city-changed notification. onSuccess records the total and passes the items to appendPlaces,
 * which accumulates them in places and pushes the whole list to the list view.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.priribex.R;
import com.priribex.cmd.CmdGetAroundEstates;
import com.priribex.cmd.CmdGetAroundEstates;
import com.priribex.cmd.CmdGetAroundEstates;
import com.priribex.widget.AroundPlaceListView;
import com.priribex.widget.CityChangedObserver;
import com.priribex.widget.CityChangedSubject;
import com.priribex.widget.MyListView;
import com.unionpay.upomp.parcel.PlaceListAdapter;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.NavigationTab;
import com.unionpay.upomp.parcel.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class AroundPlaceActivity extends MyListActivity implements ResultListener,
		CityChangedObserver {
	private ArrayList places;
	/**
	 * True at creation and after a city change. onResume consumes it to start again from page 1.
	 */
	private boolean needsReload;

	private void refresh(String triggerName, int titleRid) {
		sendRequest(triggerName, titleRid);
	}

	/**
	 * Adds a page only while the list holds fewer items than the total, and marks the list fully
	 * loaded once places reaches the total. The list view receives the whole accumulated list each
	 * time. For example, a total of 12 with pages of 10 gives 10 and then 12, which sets the flag.
	 */
	private void appendPlaces(List storeItems) {
		MyListView listView = this.getMyListView();
		int currentCount = listView.getDataCount();
		int totalNum = this.getTotalCount();
		if (currentCount < totalNum) {
			int storeCount = storeItems.size();
			for (int i = 0; i < storeCount; ++i) {
				CmdGetAroundEstates.Items storeItem = (CmdGetAroundEstates.Items) storeItems.get(i);
				WeakHashMap placeMap = new WeakHashMap();
				placeMap.put("placeId", storeItem.getPlaceId());
				placeMap.put("placeName", storeItem.getPlaceName());
				this.places.add(placeMap);
			}
			if (this.places.size() >= totalNum) {
				listView.setAllLoaded();
			}
			listView.setTotalCount(totalNum);
			listView.addData(this.places);
		} else {
			listView.setAllLoaded();
		}
		if(!listView.getAdapter().isEmpty()) {
			showListView();
		} else {
			showEmptyView();
		}
		setLoading(false);
	}

	@Override
	protected int getType() {
		// No window title is used, so createTitleBar returns null.
		return Window.FEATURE_NO_TITLE;
	}

	@Override
	protected NavigationTab createTitleBar() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tab_around_place;
	}

	@Override
	public void onCityChanged() {
		this.needsReload = true;
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	/**
	 * Errors and completion are ignored, and the page counter is left as it is.
	 */
	@Override
	public void onError(String message) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(Object data) {
		if (data != null) {
			if (data instanceof CmdGetAroundEstates.Results) {
				CmdGetAroundEstates.Results scoreDetailInfo = (CmdGetAroundEstates.Results) data;
				// A missing total keeps the previous count, and a non-numeric total throws
				// NumberFormatException.
				if (scoreDetailInfo.getTotalNum() != null) {
					setTotalCount(Integer.parseInt(scoreDetailInfo.getTotalNum()));
				}
				List storeItems = scoreDetailInfo.getItems();
				this.appendPlaces(storeItems);
			}

		}
	}

	@Override
	protected void onLoadMore() {
		this.refresh(null, R.string.cmd_http_exception_title);
	}

	@Override
	protected MyListView createListView() {
		return (AroundPlaceListView) this
				.findViewById(R.id.lv_around_place);
	}

	@Override
	protected BaseListAdapter createAdapter() {

		return new PlaceListAdapter(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.needsReload = true;
		this.places = new ArrayList();
		// Registered here and removed in onDestroy, so city changes mark the list for reload only
		// while this activity exists.
		CityChangedSubject.getInstance().addObserver(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CityChangedSubject.getInstance().removeObserver(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the quit dialog on the parent activity and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.showQuitDialog(this.getParent());

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.needsReload) {
			// The flag is cleared before the request, so a later resume reloads only after another
			// city change.
			this.needsReload = false;
			this.places.clear();
			setCurrentPage(1);
			this.refresh(null, R.string.cmd_http_exception_title);
		}
	}

	private void sendRequest(String triggerName, int titleRid) {
		List commandList = new ArrayList();
		// The coordinates come from the parent, so this activity must be hosted by a
		// SignInChannelActivity. Any other parent throws ClassCastException.
		SignInChannelActivity switchActivity = (SignInChannelActivity) this.getParent();
		float longitude = switchActivity.getLongitude();
		float latitude = switchActivity.getLatitude();
		String lon = String.valueOf(longitude);
		String lat = String.valueOf(latitude);
		HashMap paramsMap = new HashMap();
		paramsMap.put("lon", lon);
		paramsMap.put("lat", lat);
		// Only the position and the page are sent, with no filters.
		paramsMap.put("curPage", String.valueOf(Integer.valueOf((int) getCurrentPage())));
		commandList.add(new CmdGetAroundEstates(paramsMap, this));
		CommandRequest commandRequest = new CommandRequest(commandList, this, triggerName, titleRid, this);
		try {
			commandRequest.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showListView() {
		this.showFlipperChild(0);
	}

	private void showEmptyView() {
		this.showFlipperChild(1);
	}

}
