package com.priribex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priribex.R;

/**
 * The service tab of a mall: the mall's service notes (the page MarketChildMallServiceActivity
 * shows on its own).
 */
public class ServiceFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.market_mall_service, container, false);
	}
}
