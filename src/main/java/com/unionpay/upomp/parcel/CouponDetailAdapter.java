/*
 * Renders coupon detail rows. Each item is a string map whose coupon name, expiry date, sn and
 * detail fill a recycled row. The expiry and sn are wrapped in formatted string resources. The
 * picture is loaded from a URL built from the resid and a fixed width.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;

import java.util.WeakHashMap;

public class CouponDetailAdapter extends BaseListAdapter {
	
	/**
	 * Dimension resource converted to whole pixels, with the fraction truncated by the cast, and
	 * used as the requested width in every image URL.
	 */
	private int imageWidth;
	
	public CouponDetailAdapter(Activity activity) {
		super(activity);
		Resources res = activity.getResources();
		imageWidth = (int) res.getDimension(R.dimen.flash_coupon_image_width);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponDetailHolder holder;
		// A fresh row is inflated and its child views cached in a holder tag. Recycled rows reuse
		// the holder, so every field below must be set again for each position.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.row_show_coupon, null);
			
			holder = new CouponDetailHolder();
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_coupon_pic);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_coupon_title);
			holder.expireView = (TextView) convertView.findViewById(R.id.tv_coupon_expire);
			holder.usageView = (TextView) convertView.findViewById(R.id.tv_coupon_usage_info);
			holder.detailView = (TextView) convertView.findViewById(R.id.tv_coupon_detail);
			
			convertView.setTag(holder);
		} else {
			holder = (CouponDetailHolder) convertView.getTag();
		}
		
		WeakHashMap<String, String> data = (WeakHashMap<String, String>) items.get(position);
		String couponName = (String) data.get("couponName");
		String resid = (String) data.get("resid");
		String expireDate = (String) data.get("expireDate");
		String sn = (String) data.get("sn");
		String couponDetail = (String) data.get("couponDetail");
		
		String couponExpireText = String.format(activity.getString(R.string.coupon_validity_period2), expireDate);
		// A missing sn becomes an empty string so String.format doesn't print "null" into the
		// usage text.
		if(sn == null) {
			sn = "";
		}
		String usageInfoText = String.format(activity.getString(R.string.coupon_usage_info_content), sn);
		
		holder.titleView.setText(couponName);
		holder.expireView.setText(couponExpireText);
		holder.usageView.setText(usageInfoText);
		holder.detailView.setText(couponDetail);
		
		String url = UrlUtils.buildImageUrl(resid, imageWidth, activity);
		ImageUtils.displayImage(url, holder.picView, false, true, activity);
		
		return convertView;
	}


}
