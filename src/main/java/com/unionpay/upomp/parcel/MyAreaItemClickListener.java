/*
 * Handles taps on the my-area menu: the first row opens MemberFavourActivity with no extras, and
 * the next two open WebViewActivity on fixed member pages passed as "destUrl". Other positions are
 * ignored.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.MyAreaActivity;
import com.priribex.activity.MemberFavourActivity;
import com.priribex.activity.WebViewActivity;

public class MyAreaItemClickListener implements AdapterView.OnItemClickListener {
	final MyAreaActivity activity;

	public MyAreaItemClickListener(MyAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			MemberFavourActivity.launch(activity, null);
			break;
		case 1:
			final Bundle bundleFavs = new Bundle();
			// Rows 1 and 2 differ only in the page address; both reach WebViewActivity through the
			// same destUrl key.
			bundleFavs.putString("destUrl", "http://3g.coupons.example/mobile/member/bizcardFav.jsp");
			WebViewActivity.start(activity, bundleFavs);
			break;
		case 2:
			final Bundle bundleUseds = new Bundle();
			bundleUseds.putString("destUrl", "http://3g.coupons.example/mobile/member/bizcardUsed.jsp");
			WebViewActivity.start(activity, bundleUseds);
			break;
		default:
			break;
		}
	}

}
