/*
 * Click listener for brand grid cells. It plays the grid's fade animation on the clicked cell,
 * then reads the CouponTag attached to it. It opens either ShowCouponActivity with the brand id or
 * a detail page in WebViewActivity.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.ShowCouponActivity;
import com.priribex.activity.WebViewActivity;
import com.priribex.widget.MyBrandGridView;

public class BrandGridClickListener implements View.OnClickListener
{
	final MyBrandGridView view;

	public BrandGridClickListener(final MyBrandGridView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		v.startAnimation(MyBrandGridView.getFadeAnimation(view));
		final CouponTag tag = (CouponTag) v.getTag();
		// A cell with no CouponTag only animates; nothing is launched.
		if (tag != null)
		{
			boolean coupon = tag.isCoupon();
			String bid = tag.getBid();
			// Coupon brands pass the raw bid under the bid key. Other brands pass a built address,
			// with bid as a query parameter, under destUrl.
			if (coupon)
			{
				Bundle bundle = new Bundle();
				bundle.putString("bid", bid);
				ShowCouponActivity.launch(MyBrandGridView.getViewContext(view),
						bundle);
			}
			else
			{
				final String url = UrlUtils
						.buildUrl(
								"http://3g.coupons.example/mobile/coupon/bizcardDetail.jsp",
								-1,
								new String[]
								{ "bid" }, new String[]
								{ bid });
				Bundle bundle = new Bundle();
				bundle.putString("destUrl", url);
				WebViewActivity.start(MyBrandGridView.getViewContext(view),
						bundle);
			}
		}
	}
}
