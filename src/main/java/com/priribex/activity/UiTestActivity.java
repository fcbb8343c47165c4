/*
 * Test screen that loads a floor map into a MarketMapView and logs title-bar clicks. onCreate sets
 * the title bar by its runtime type, registers mapEventListener on the map view, and asks
 * FloorMapLoader for the fixed pair "47", "260". The loader's onComplete hands the image URL and
 * store list to the view, and taps on store points show their id as a toast.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.marketmap.FloorMapInfo;
import com.priribex.marketmap.FloorMapListener;
import com.priribex.marketmap.FloorMapLoader;
import com.priribex.marketmap.MapPointListener;
import com.priribex.marketmap.MarketMapView;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.tracker.ActivityStyleWithTwoIcons;
import com.priribex.tracker.TopBarConfig;
import com.priribex.util.AppLog;
import com.priribex.util.MyUtil;

public class UiTestActivity extends MyActivity {
	
	/**
	 * Set in onCreate and used by mapCallback when the floor map arrives.
	 */
	MarketMapView mapView;

	/**
	 * onCreate checks this TopBarConfig against three title-bar types to decide whether to set an
	 * icon, two icons, or left and right texts.
	 */
	@Override
	protected ActivityConfig createActivityConfig() {
		return new TopBarConfig();
	}
	
    @Override
    protected void setLayout() {
        setContentView(R.layout.test);
    }

	/**
	 * Logs which of the four title-bar controls was tapped, after the parent's handling.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_left:
			AppLog.log(getClass().getSimpleName(), "click left button");
			break;
		case R.id.button_right:
			AppLog.log(getClass().getSimpleName(), "click right button");
			break;
		case R.id.view_icon_left:
			AppLog.log(getClass().getSimpleName(), "click left icon");
			break;
		case R.id.view_icon_right:
			AppLog.log(getClass().getSimpleName(), "click right icon");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleText("测试商场导购图");
		
		if (titleBar instanceof ActivityStyleWithIcon) {
			((ActivityStyleWithIcon)titleBar) .setIcon(R.drawable.icon_small);
		} else if (titleBar instanceof ActivityStyleWithTwoIcons) {
			((ActivityStyleWithTwoIcons)titleBar).setLeftIcon(R.drawable.more_pin);
			((ActivityStyleWithTwoIcons)titleBar).setRightIcon(R.drawable.arrow);
		} else if (titleBar instanceof TopBarConfig) {
			((TopBarConfig)titleBar).setLeftText("左边");
			((TopBarConfig)titleBar).setRightText("右边");
		}
		
		mapView = (MarketMapView) this.findViewById(R.id.view_market_map);
		// Both listener fields are assigned when the instance is constructed, so they are non-null
		// by the time onCreate uses them.
		mapView.setStoreClickListener(mapEventListener);
		
		// 商家楼层图
		FloorMapLoader loader = new FloorMapLoader(this);
		// The result arrives in mapCallback, and both failures and the start notice are ignored.
		loader.load("47", "260", mapCallback);
	}

	FloorMapListener mapCallback = new FloorMapListener() {
		
		@Override
		public void onException(Exception error) {
		}
		
		@Override
		public void onBegin() {
		}
		
		@Override
		public void onComplete(FloorMapInfo info) {
			// Passes the image URL together with the store list so the view can place clickable
			// store points.
			mapView.setImageUrl(info.getImageUrl(), info.getStoreList());
		}
	};
	
	/**
	 * Both callbacks only show the store id as a toast.
	 */
	MapPointListener mapEventListener = new MapPointListener() {
		
		@Override
		public void onPointClick(String id) {
			MyUtil.showToast(getApplicationContext(), id);
		}
		
		@Override
		public void onClose(String id) {
			MyUtil.showToast(getApplicationContext(), id);
		}
	};
}
