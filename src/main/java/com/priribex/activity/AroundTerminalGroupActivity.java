/*
 * Shows a list of terminal groups near the longitude and latitude stored in SharedPrefs. onCreate
 * wires the views and calls loadLocationAndData, which reads the coordinates and sends one
 * CmdGetAroundTerminalGroups request through CommandRequest. The loadStarted flag blocks another
 * request until onFinish clears it. onSuccess turns each returned item into a map, hands the list
 * to RoundTerminalAdapter and switches the ViewFlipper. Address callbacks post helper runnables to
 * the UI thread, and the helper classes reach back in through the static accessors.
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
import com.priribex.cmd.CmdGetAroundTerminalGroups;
import com.unionpay.upomp.parcel.RoundTerminalAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.AddressCallback;
import com.unionpay.upomp.parcel.SharedPrefs;
import com.unionpay.upomp.parcel.AroundTerminalGroupPreDrawListener;
import com.unionpay.upomp.parcel.AroundTerminalGroupItemClickListener;
import com.unionpay.upomp.parcel.AroundTerminalGroupRefresher;
import com.unionpay.upomp.parcel.AroundTerminalGroupClearedRunnable;
import com.unionpay.upomp.parcel.AroundTerminalGroupTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Lists terminal groups near the stored coordinates. Implements ResultListener and AddressCallback so it can be passed as
 * the callback into both the command and the CommandRequest in loadGroups.
 */
public class AroundTerminalGroupActivity extends MyActivity implements
		ResultListener, AddressCallback {
	
	private ListView listView;
	private RoundTerminalAdapter adapter;
	private AnimationDrawable loadingAnimation;
	private ImageView loadingImage;
	private ViewFlipper flipper;
	
	private float longitude;
	private float latitude;
	/**
	 * Replaced by a new list on each successful response and null until the first one. Each entry
	 * is a HashMap with the keys name, distance, address, lon and lat, and this is what the
	 * adapter and getGroups callers see.
	 */
	private ArrayList groups;
	/**
	 * True from the moment a request is sent until onFinish runs.
	 */
	private boolean loadStarted;
	/**
	 * Registered on the loading image in onCreate. It is a field initializer, so it exists before
	 * onCreate runs and can be handed to the listener at construction.
	 */
	ViewTreeObserver.OnPreDrawListener preDrawListener = new AroundTerminalGroupPreDrawListener(this);

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new AroundTerminalGroupTitleBar(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.round_terminal;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		listView = (ListView) findViewById(R.id.lv_round_terminal);
		flipper = (ViewFlipper) findViewById(R.id.vf_place_likely);
		loadingImage = (ImageView) findViewById(R.id.iv_loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingImage.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		adapter = new RoundTerminalAdapter(this);
		listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new AroundTerminalGroupItemClickListener(this));
		// The first request goes out only after the adapter is attached to the list, so the
		// response handler has an adapter to fill.
		loadLocationAndData();
	}
	
	public static void start(Context ctx) {
		Intent intent = new Intent(ctx, AroundTerminalGroupActivity.class);
		ctx.startActivity(intent);
    }

	/**
	 * Static accessors take the activity explicitly so the helper classes (pre-draw, item click, refresher, cleared runnable) can reach
	 * private state without holding a field reference.
	 */
	public static AnimationDrawable getLoadingAnimation(AroundTerminalGroupActivity activity) {
		return activity.loadingAnimation;
	}

	public static ArrayList getGroups(AroundTerminalGroupActivity activity) {
		return activity.groups;
	}

	public static void reload(AroundTerminalGroupActivity activity) {
		activity.loadLocationAndData();
	}

	public static void hideLoading(AroundTerminalGroupActivity activity) {
		// Hides the whole flipper with GONE, so it takes no layout space until showLoading makes
		// it visible again.
		activity.hideLoadingView();
	}

	@Override
	public void onFinish() {
		loadStarted = false;
	}

	@Override
	public void onSuccess(Object obj) {
		// Results of any other type are ignored, leaving the current list and views as they are.
		if (obj != null && obj instanceof CmdGetAroundTerminalGroups.Results) {
			groups = new ArrayList();
			List lis = ((CmdGetAroundTerminalGroups.Results) obj).getItems();
			// Items are copied in server order. An empty item list gives an empty groups list and
			// an empty adapter, not null.
			for (int i = 0; i < lis.size(); i++) {
				HashMap hashmap = new HashMap();
				hashmap.put("name", ((CmdGetAroundTerminalGroups.Items) lis.get(i)).getName());
				hashmap.put("distance", ((CmdGetAroundTerminalGroups.Items) lis.get(i)).getDistance());
				hashmap.put("address", ((CmdGetAroundTerminalGroups.Items) lis.get(i)).getAddress());
				hashmap.put("lon", ((CmdGetAroundTerminalGroups.Items) lis.get(i)).getLon());
				hashmap.put("lat", ((CmdGetAroundTerminalGroups.Items) lis.get(i)).getLat());
				groups.add(hashmap);
			}
			// notifyDataSetChanged must follow setItems so the ListView redraws with the new rows.
			adapter.setItems(groups);
			adapter.notifyDataSetChanged();
			// The flipper is made visible and then turned to child 0, the opposite of the child 1
			// chosen when loading starts.
			showLoading();
			showEmpty();
		}
	}

	@Override
	public void onError(String s) {
		
	}

	@Override
	public void onAddressResolved(String key, String value) {
		// The resolved key and value are not used here. The refresher posted to the UI thread gets
		// only this activity.
		this.runOnUiThread(new AroundTerminalGroupRefresher(this));
	}

	@Override
	public void onAddressCleared() {
		this.runOnUiThread(new AroundTerminalGroupClearedRunnable(this));
	}

	/**加载经纬度并刷新数据
	 */
	private void loadLocationAndData(){
		// 0.0F is the fallback handed to SharedPrefs, so with no stored coordinates the request
		// carries "0.0" for both.
		longitude=SharedPrefs.getValue(getApplicationContext(), "lon", 0.0F);
		latitude=SharedPrefs.getValue(getApplicationContext(), "lat", 0.0F);
		// Guards against overlapping requests; the flag stays set until onFinish clears it.
		if(!loadStarted){
			showLoading();
			showContent();
			loadGroups(null,R.string.cmd_http_exception_title);	
			// Set after loadGroups returns, including when send threw JSONException and only a
			// stack trace was printed, so the next load still waits for onFinish.
			loadStarted = true;
		}
			
	}
	
	private void loadGroups(String loadingText, int msgRid) {
		HashMap map = new HashMap();
		// Coordinates go as decimal strings, e.g. 116.4F becomes "116.4". curPage is fixed at "1",
		// so only the first page is requested.
		map.put("lon", String.valueOf(longitude));
		map.put("lat", String.valueOf(latitude));
		map.put("curPage",String.valueOf(1));
		List list = new ArrayList();
		list.add(new CmdGetAroundTerminalGroups(map, this));
		CommandRequest cmdReq = new CommandRequest(list, this, loadingText, msgRid, this);
		try {
			cmdReq.send();
			return;
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			return;
		}
	}
	
	// 切换到第二个子视图
	private void showContent() {
		flipper.setDisplayedChild(1);
	}
	
	// 切换到第一个子视图
	private void showEmpty() {
		flipper.setDisplayedChild(0);
	}
	
	// 显示切换区域
	private void showLoading(){
		flipper.setVisibility(View.VISIBLE);
	}
	
	// 隐藏切换区域
	private void hideLoadingView(){
		flipper.setVisibility(View.GONE);
	}

}
