package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.priribex.R;
import com.priribex.cmd.CmdGetRecommandEstates;
import com.priribex.vo.ParcelableRoundListViewItem;
import com.unionpay.upomp.parcel.AddressCallback;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.Dispatcher;
import com.unionpay.upomp.parcel.MyAreaItemClickListener;
import com.unionpay.upomp.parcel.MyAreaPreDrawListener;
import com.unionpay.upomp.parcel.MyAreaRefreshRunnable;
import com.unionpay.upomp.parcel.MyAreaReloadRunnable;
import com.unionpay.upomp.parcel.MyAreaResultClickListener;
import com.unionpay.upomp.parcel.MyAreaTab;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.SharedPrefs;
import com.unionpay.upomp.parcel.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The member's own area: the entries for his coupons and cards, and the places around the located
 * position. The first row of the places opens them all; each other row opens one place's coupons.
 */
public class MyAreaActivity extends MyActivity implements ResultListener, AddressCallback {

	private AnimationDrawable loadingAnimation;
	private ImageView loadingImage;
	private ListView placeList;
	private List places;
	private ArrayList storeItems;
	private boolean requesting;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, MyAreaActivity.class));
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new MyAreaTab(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.my_area;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView menu = (ListView) findViewById(R.id.lv_my_area_menu);
		menu.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.my_area_menu)));
		menu.setOnItemClickListener(new MyAreaItemClickListener(this));
		loadingImage = (ImageView) findViewById(R.id.iv_loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingImage.getViewTreeObserver().addOnPreDrawListener(new MyAreaPreDrawListener(this));
		placeList = (ListView) findViewById(R.id.lv_my_area_places);
		placeList.setOnItemClickListener(new MyAreaResultClickListener(this));
		Dispatcher.getInstance().addListener(this);
		requestPlaces();
	}

	@Override
	protected void onDestroy() {
		Dispatcher.getInstance().removeListener(this);
		super.onDestroy();
	}

	/**
	 * Asks for the places around the stored position, unless a request is still open.
	 */
	private void requestPlaces() {
		if (requesting) {
			return;
		}
		requesting = true;
		loadingImage.setVisibility(View.VISIBLE);
		HashMap params = new HashMap();
		params.put("lon", String.valueOf(SharedPrefs.getValue(getApplicationContext(), "lon", 0.0F)));
		params.put("lat", String.valueOf(SharedPrefs.getValue(getApplicationContext(), "lat", 0.0F)));
		List commands = new ArrayList();
		commands.add(new CmdGetRecommandEstates(params, this));
		try {
			new CommandRequest(commands, this, null, R.string.cmd_http_exception_title, this).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The rows of the place list: a header row that opens all places, then one row per place.
	 */
	private void showPlaces(List items) {
		places = items;
		storeItems = new ArrayList();
		Map header = new HashMap();
		header.put("title", getString(R.string.my_area_places));
		storeItems.add(header);
		for (int i = 0; i < items.size(); i++) {
			CmdGetRecommandEstates.Items place = (CmdGetRecommandEstates.Items) items.get(i);
			Map row = new HashMap();
			row.put("id", place.getPlaceId());
			row.put("title", place.getPlaceName());
			storeItems.add(row);
		}
		placeList.setAdapter(new SimpleAdapter(this, storeItems, android.R.layout.simple_list_item_1,
				new String[] { "title" }, new int[] { android.R.id.text1 }));
	}

	@Override
	public void onSuccess(Object result) {
		if (result instanceof CmdGetRecommandEstates.Results) {
			showPlaces(((CmdGetRecommandEstates.Results) result).getItems());
		}
	}

	@Override
	public void onError(String errorMsg) {
	}

	@Override
	public void onFinish() {
		requesting = false;
		loadingAnimation.stop();
		loadingImage.setVisibility(View.GONE);
	}

	/**
	 * A newly located position brings the places around it.
	 */
	@Override
	public void onAddressResolved(String province, String city) {
		runOnUiThread(new MyAreaRefreshRunnable(this));
	}

	/**
	 * Locating ended without an address: the places of the last known position are asked for, if
	 * none have come yet.
	 */
	@Override
	public void onAddressCleared() {
		runOnUiThread(new MyAreaReloadRunnable(this));
	}

	public static void refresh(MyAreaActivity activity) {
		activity.requestPlaces();
	}

	public static void reload(MyAreaActivity activity) {
		if (activity.places == null) {
			activity.requestPlaces();
		}
	}

	public static AnimationDrawable getLoadingAnimation(MyAreaActivity activity) {
		return activity.loadingAnimation;
	}

	public static List getPlaces(MyAreaActivity activity) {
		return activity.places;
	}

	public static List getStoreItems(MyAreaActivity activity) {
		return activity.storeItems;
	}

	/**
	 * The places as the rows of the list that the header row opens (PlaceLikelyActivity).
	 */
	public static ArrayList buildRoundListItems(MyAreaActivity activity, List places) {
		ArrayList items = new ArrayList();
		for (int i = 0; i < places.size(); i++) {
			CmdGetRecommandEstates.Items place = (CmdGetRecommandEstates.Items) places.get(i);
			ParcelableRoundListViewItem item = new ParcelableRoundListViewItem();
			item.setName(place.getPlaceName());
			item.setDetail(place.getPlaceId());
			items.add(item);
		}
		return items;
	}
}
