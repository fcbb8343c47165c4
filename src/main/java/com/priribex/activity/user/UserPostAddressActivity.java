/*
 * Shows the user's postal addresses in a pull-to-refresh list that has an edit mode. onCreate and
 * onRefresh both go through reloadData, which sends a PostAddressListCmd through CmdExecutor.
 * Replies come back to onCmdExecuted: an address list is bound to the view, and any other
 * CmdResult is shown as a toast. onCmdException restores the view state instead. addressList holds
 * the rows handed to the list view, and stashItem and restoreItem move rows between it and
 * removedItems by position. The left title icon opens the add-address screen with request code
 * 1006, and a RESULT_OK reply to that code triggers a refresh.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.EditableListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdResult;
import com.priribex.cmd.DeletePostAddressCmd;
import com.priribex.cmd.PostAddressItem;
import com.priribex.cmd.PostAddressListCmd;
import com.priribex.cmd.PostAddressListResult;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityDetailPresenter;
import com.priribex.util.AddressItemActionListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.MyUtil;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

public class UserPostAddressActivity extends MyListActivity implements
		CmdCallback, AddressItemActionListener {

	/**
	 * Sets the transition on ActivityTransition and also overrides the caller's pending
	 * transition, so the screen slides in from the right.
	 */
	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, UserPostAddressActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * 1 is normal browsing and 2 is editing; onCreate starts it at 1 and toggleEditMode switches
	 * between the two values.
	 */
	private int editMode;
	/**
	 * Each row is a map keyed "id", "address", "name", "mobile" and "defaultFlag", built in
	 * bindAddressList and passed to the list view through setData.
	 */
	private ArrayList addressList;
	boolean loading;
	/**
	 * Rows removed by stashItem, keyed by their former position; a second stash at the same
	 * position replaces the earlier entry.
	 */
	private Map removedItems = new HashMap();
	private ActivityDetailPresenter titleBar;

	/**
	 * A result code of "1" swaps the server message for the local success text and reloads the
	 * list; any other code shows the server message unchanged.
	 */
	private void showResultMessage(CmdResult result) {
		String resultCode = result.getResultCode();
		String message = result.getMessage();
		if ("1".equals(resultCode)) {
			message = getResources().getString(R.string.user_post_address_default_ok);
			this.onRefresh();
		}
		MyUtil.showToast(getApplicationContext(), message);
	}

	/**
	 * During a pull-to-refresh the old rows are dropped first, so the fetched page replaces them
	 * rather than extending them. The content or empty view and the cleared loading indicators are
	 * applied whether or not rows were appended.
	 */
	private void bindAddressList(List postaddressList) {
		MyListView listView = getMyListView();
		if (listView.isRefreshing()) {
			addressList.clear();
			listView.onRefreshComplete();
		}
		int total = postaddressList.size();

		// Rows are appended only while getDataCount is below getTotalCount; otherwise this page is
		// skipped, but the view state below is still updated.
		if (listView.getDataCount() < this.getTotalCount()) {
			for (int i = 0; i < total; i++) {
				PostAddressItem item = (PostAddressItem) postaddressList.get(i);

				WeakHashMap map = new WeakHashMap();
				map.put("id", item.getId());
				map.put("address", item.getAddress());
				map.put("name", item.getName());
				map.put("mobile", item.getMobile());
				map.put("defaultFlag", item.getDefaultFlag());

				addressList.add(map);
			}
			listView.setData(addressList);

		}
		if (!listView.getAdapter().isEmpty()) {
			showContentState();
		} else {
			showEmptyState();
		}
		hideLoading();
		finishLoading();
	}

	/**
	 * Entering edit mode (2) hides the add icon and shows the confirm icon; leaving it restores
	 * the add and edit icons. notifyDataSetChanged redraws the rows for the new mode.
	 */
	private void toggleEditMode() {
		if (editMode == 2) {
			titleBar.getLeftIconView().setVisibility(View.VISIBLE);
			titleBar.setRightIcon(R.drawable.edit);
			((EditableListAdapter) getAdapter()).setEditMode(false);
			editMode = 1;
		} else {
			titleBar.getLeftIconView().setVisibility(View.INVISIBLE);
			titleBar.setRightIcon(R.drawable.ok);
			((EditableListAdapter) getAdapter()).setEditMode(true);
			editMode = 2;
		}
		getAdapter().notifyDataSetChanged();
	}

	private void reloadData() {
		showLoading();
		requestAddressList();
	}

	/**
	 * The executor reports back to this activity through the CmdCallback methods. A JSONException
	 * raised by execute is only printed.
	 */
	private void requestAddressList() {
		List cmdList = new ArrayList();
		PostAddressListCmd homeProductCmd = new PostAddressListCmd(this);
		cmdList.add(homeProductCmd);

		CmdExecutor executor = new CmdExecutor(cmdList, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showContentState() {
		showFlipperChild(1);
	}

	private void showEmptyState() {
		showFlipperChild(2);
	}

	/**
	 * Sends one command carrying the row id under "id"; its reply arrives in onCmdExecuted like
	 * any other command result.
	 */
	protected void deleteAddress(String id) {

		HashMap parameters = new HashMap();
		parameters.put("id", id);
		List cmdList = new ArrayList();
		DeletePostAddressCmd cmd = new DeletePostAddressCmd(parameters, this);
		cmdList.add(cmd);
		CmdExecutor executor = new CmdExecutor(cmdList, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stashItem(int position) {
		if (addressList != null && position < addressList.size()) {
			WeakHashMap item = (WeakHashMap) addressList.remove(position);
			removedItems.put(Integer.valueOf(position), item);
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityDetailPresenter();
	}

	@Override
	public void restoreItem(int position) {
		// The stashed row is put back into addressList at its old position, or at the end if the
		// list has since shrunk.
		Object item = removedItems.remove(Integer.valueOf(position));
		// Example: after stashItem(1) on 3 rows, restoreItem(1) puts the row back at index 1; if
		// the list has meanwhile dropped to 0 rows, the row goes to index 0.
		if (item != null && addressList != null) {
			addressList.add(Math.min(position, addressList.size()), item);
		}
		// The adapter is refreshed even when nothing was restored.
		getAdapter().notifyDataSetChanged();
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.user_post_address);
	}

	@Override
	protected int getFlipperId() {
		return R.id.view_flipper;
	}

	@Override
	protected void loadData() {
		reloadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1006 is the request code passed in onClick when opening the add-address screen; only a
		// RESULT_OK reply to it reloads the list.
		if (requestCode == 1006
				&& resultCode == Activity.RESULT_OK) {
			onRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.view_icon_left:
			UserAddPostAddressActivity.startForResult(this,
					1006);
			break;
		case R.id.view_icon_right:
			toggleEditMode();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCmdException(Exception e) {
		// Mirrors the end of bindAddressList without touching addressList, so rows already shown
		// stay on screen after a failed request.
		MyListView listView = getMyListView();
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
		if (!listView.getAdapter().isEmpty()) {
			showContentState();
		} else {
			showEmptyState();
		}
		hideLoading();
		finishLoading();
		if (e.getMessage() != null) {
			MyUtil.showToast(getApplicationContext(), e.getMessage());
		}
	}

	@Override
	public void onCmdExecuted(Object commandResult) {
		// The list result is tested first, so it reaches bindAddressList even if it is also a
		// CmdResult.
		if (commandResult instanceof PostAddressListResult) {
			PostAddressListResult result = (PostAddressListResult) commandResult;
			List dataList = result.getAddressList();
			bindAddressList(dataList);
		} else if (commandResult instanceof CmdResult) {
			CmdResult result = (CmdResult) commandResult;
			showResultMessage(result);
		}
	}

	@Override
	public void onCmdFinishAll(List commandFinished) {
		// loading is cleared only when "DEFAULT_MY_POSTADDRESS" is among the finished commands.
		if (commandFinished != null
				&& commandFinished.contains("DEFAULT_MY_POSTADDRESS")) {
			loading = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(this.getString(R.string.user_post_address));
		// The title bar is kept only when the base config is an ActivityDetailPresenter, which
		// createActivityConfig returns; toggleEditMode relies on this field being set.
		if (super.titleBar instanceof ActivityDetailPresenter) {
			titleBar = (ActivityDetailPresenter) super.titleBar;
			titleBar.setLeftIcon(R.drawable.add);
			titleBar.setRightIcon(R.drawable.edit);
		}
		editMode = 1;

		// addressList must exist before reloadData runs, because bindAddressList and onRefresh add
		// to it and clear it.
		addressList = new ArrayList();
		// This registration is undone in onDestroy.
		ListenerRegistry.getInstance().register(this);
		reloadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListenerRegistry.getInstance()
				.unregister(this);
	}

	@Override
	protected void onRefresh() {
		// Paging is reset and the rows are cleared before reloading, so the fetched list replaces
		// the old one.
		resetPage();
		addressList.clear();
		reloadData();
	}

	@Override
	protected MyListView createListView() {
		return (MyListView) findViewById(R.id.view_user_post_address_list);
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new PostAddressAdapter(this, this);
	}
}
