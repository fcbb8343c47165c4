/*
 * Shows terminals near the position saved in shared preferences. initLocation sends a single
 * request for page 1; onCreate calls it, and other classes can call it again through
 * initLocationOf. The loaded flag blocks a second request until onFinish clears it. onSuccess
 * rebuilds the terminal list and hands it to the adapter, and the flipper moves from child 1
 * during the request to child 0 once results arrive.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.cmd.CmdGetAroundTerminals;
import com.priribex.cmd.CmdGetAroundTerminals;
import com.priribex.cmd.CmdGetAroundTerminals;
import com.unionpay.upomp.parcel.RoundTerminalAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.NavigationTab;
import com.unionpay.upomp.parcel.AroundTerminalPreDrawListener;
import com.unionpay.upomp.parcel.AddressCallback;
import com.unionpay.upomp.parcel.AroundTerminalItemClickListener;
import com.unionpay.upomp.parcel.SharedPrefs;
import com.unionpay.upomp.parcel.AroundTerminalRefresher;
import com.unionpay.upomp.parcel.AddressClearedRunnable;
import com.unionpay.upomp.parcel.TerminalNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class AroundTerminalActivity extends MyActivity implements
		ResultListener, AddressCallback {

	/**
	 * Set once a request is sent and cleared in onFinish. While it is set, initLocation sends
	 * nothing.
	 */
	private boolean loaded;
	private float longitude;
	private float latitude;
	private ImageView loadingImage;
	private ViewFlipper viewFlipper;
	private ListView terminalList;
	/**
	 * Replaced with a new list on each successful result rather than appended to. getTerminals
	 * exposes it.
	 */
	private ArrayList terminals;
	private RoundTerminalAdapter terminalAdapter;
	/**
	 * Taken from the loading image's background in onCreate, so that background must be an
	 * AnimationDrawable or the cast throws.
	 */
	private AnimationDrawable loadingAnimation;
	/**
	 * Created with the activity and attached to the loading image's view tree in onCreate.
	 */
	ViewTreeObserver.OnPreDrawListener preDrawListener = new AroundTerminalPreDrawListener(
			this);

	public static void start(Context context) {
		Intent intent = new Intent(context, AroundTerminalActivity.class);
		context.startActivity(intent);
	}

	private void requestTerminals(String triggerName, int titleRid) {

		HashMap paramsMap = new HashMap();
		paramsMap.put("lon",  String.valueOf(Float.valueOf((float) longitude)));
		paramsMap.put("lat", String.valueOf(Float.valueOf((float) latitude)));
		// Always asks for the first page, because this screen does no paging.
		paramsMap.put("curPage", String.valueOf(Integer.valueOf((int) 1))); 
		List commandList = new ArrayList();
		commandList.add(new CmdGetAroundTerminals(paramsMap, this));
		CommandRequest commandRequest = new CommandRequest(commandList, this,triggerName, titleRid, this);
		try {
			commandRequest.send();
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected NavigationTab createTitleBar() {
		return new TerminalNavigation(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.round_terminal;
	}

	public static ArrayList getTerminals(AroundTerminalActivity activity) {
		return activity.terminals;
	}

	public static AnimationDrawable getLoadingAnimation(AroundTerminalActivity activity) {
		return activity.loadingAnimation;
	}

	public static void initLocationOf(AroundTerminalActivity activity) {
		activity.initLocation();
	}

	public static void hideLoading(AroundTerminalActivity activity) {
		activity.hideFlipper();
	}

	private void hideFlipper() {
		this.viewFlipper.setVisibility(View.GONE);
	}

	private void showFlipper() {
		this.viewFlipper.setVisibility(View.VISIBLE);
	}

	private void showLoadingPage() {
		this.viewFlipper.setDisplayedChild(0);
	}

	private void showResultPage() {
		this.viewFlipper.setDisplayedChild(1);
	}

	@Override
	public void onFinish() {
		this.loaded = false;
	}

	@Override
	public void onSuccess(Object data) {

		// The instanceof test also rejects null, so any other result type leaves the list
		// unchanged.
		if (data != null && data instanceof CmdGetAroundTerminals.Results) {
			CmdGetAroundTerminals.Results results = (CmdGetAroundTerminals.Results) data;
			terminals = new ArrayList();
			List terminalItems = results.getItems();
			for (int i = 0; i < terminalItems.size(); i++) {
				// Each terminal becomes a map of name, distance, address, lon and lat, kept in the
				// order the results give.
				HashMap terminal = new HashMap();
				terminal.put("name",
						((CmdGetAroundTerminals.Items) terminalItems.get(i)).getName());
				terminal.put(
						"distance",
						((CmdGetAroundTerminals.Items) terminalItems.get(i)).getDistance());
				terminal.put("address",
						((CmdGetAroundTerminals.Items) terminalItems.get(i)).getAddress());
				terminal.put("lon",
						((CmdGetAroundTerminals.Items) terminalItems.get(i)).getLon());
				terminal.put("lat",
						((CmdGetAroundTerminals.Items) terminalItems.get(i)).getLat());
				terminals.add(terminal);
			}

			this.terminalAdapter.setItems(this.terminals);
			terminalAdapter.notifyDataSetChanged();
			this.showFlipper();
			// The flipper's child 0 is the list, shown once results arrive; initLocation shows
			// child 1, the loading picture, before the request.
			this.showLoadingPage();
		}
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onAddressResolved(String langtitude, String longtitude) {
		// Neither argument is used. The refresher runs on the UI thread.
		this.runOnUiThread((Runnable) new AroundTerminalRefresher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.terminalList = (ListView) this.findViewById(R.id.lv_round_terminal);
		this.viewFlipper = (ViewFlipper) this.findViewById(R.id.vf_place_likely);
		this.loadingImage = (ImageView) this.findViewById(R.id.iv_loading);
		this.loadingAnimation = (AnimationDrawable) this.loadingImage.getBackground();
		this.loadingImage.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
		this.terminalAdapter = new RoundTerminalAdapter(this);
		this.terminalList.setAdapter(this.terminalAdapter);
		this.terminalList.setOnItemClickListener(new AroundTerminalItemClickListener(this));
		// Runs after the adapter is attached, because onSuccess fills terminalAdapter.
		this.initLocation();
	}

	@Override
	public void onAddressCleared() {
		this.runOnUiThread((Runnable) new AddressClearedRunnable(this));
	}

	private void initLocation() {

		// Coordinates are read again on each call, so a position saved since the last call is
		// used. 0 is the default when none is saved.
		this.longitude = SharedPrefs.getValue(this.getApplicationContext(),
				"lon", 0.0f);
		this.latitude = SharedPrefs.getValue(this.getApplicationContext(),
				"lat", 0.0f);
		// loaded is set after requestTerminals returns, including when a JSONException was caught
		// inside it.
		if (!this.loaded) {
			this.showFlipper();
			this.showResultPage();
			this.requestTerminals(null, R.string.cmd_http_exception_title);
			this.loaded = true;
		}
	}

}
