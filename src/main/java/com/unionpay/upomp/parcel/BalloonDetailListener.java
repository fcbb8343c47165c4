/*
 * Click listener for a three-line balloon. It hides the balloon's container, then builds a
 * detail-page address with the balloon's detail value as the csid query parameter, and opens that
 * address in WebViewActivity through a bundle.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.priribex.activity.WebViewActivity;
import com.priribex.widget.BalloonOverlayViewWith3Line;

public class BalloonDetailListener implements View.OnClickListener
{
	final BalloonOverlayViewWith3Line balloon;
	final Context context;

	public BalloonDetailListener(final BalloonOverlayViewWith3Line balloon,
			final Context context)
	{
		this.balloon = balloon;
		this.context = context;
	}

	@Override
	public void onClick(View v)
	{
		BalloonOverlayViewWith3Line.getContainer(balloon).setVisibility(
				View.GONE);
		// getDetail supplies only the csid query value; UrlUtils.buildUrl joins it to the fixed
		// page address.
		final String detailUrl = BalloonOverlayViewWith3Line.getDetail(balloon);
		final String url = UrlUtils
				.buildUrl("http://3g.coupons.example/mobile/coupon/bizcardDetail.jsp",
						-1,
						new String[]
						{ "csid" }, new String[]
						{ detailUrl });
		// The built address goes under the destUrl key, the same key BrandGridClickListener uses
		// to launch the web view.
		final Bundle bundle = new Bundle();
		bundle.putString("destUrl", url);
		WebViewActivity.start(context, bundle);
	}
}
