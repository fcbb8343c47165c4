package com.priribex.fragment;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.market.MarketBusinessCardActivity;

/**
 * The "more" icon of a mall's home page opens the mall's card with what the page has read.
 */
public class HomeMoreClickListener implements View.OnClickListener {

	private final HomeFragment fragment;

	public HomeMoreClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("businessCardResid", fragment.residId);
		bundle.putString("businessCardTitle", fragment.shopTitle);
		bundle.putString("businessCardPhone", fragment.shopPhone);
		bundle.putString("businessCardAddress", fragment.shopAddress);
		bundle.putString("businessCardIntro", fragment.shopDesc);
		bundle.putString("businessCardConsum", fragment.shopLevel);
		bundle.putString("businessCardWebsite", fragment.shopWebsite);
		bundle.putString("businessCardLon", fragment.longitude);
		bundle.putString("businessCardLat", fragment.latitude);
		bundle.putString("businessCardPark", fragment.shopDetail.getPark());
		bundle.putString("businessCardBus", fragment.shopDetail.getBus());
		bundle.putString("businessCardBusDown", fragment.shopDetail.getBusDown());
		bundle.putString("businessCardSubway", fragment.shopDetail.getSubway());
		bundle.putString("businessCardSubwayDown", fragment.shopDetail.getSubwayDown());
		bundle.putString("businessCardOpenTime", fragment.shopDetail.getOpenTime());
		MarketBusinessCardActivity.start(fragment.activity, bundle);
	}
}
