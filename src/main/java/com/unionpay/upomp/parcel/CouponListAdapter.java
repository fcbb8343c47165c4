/*
 * Renders coupon rows from string maps, showing name and expiry and loading the picture through
 * the list-aware image helper. A row gets a flag when its coupon id is in the hosting
 * CouponListView's selected list.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.widget.CouponListView;

import java.util.List;
import java.util.WeakHashMap;

public class CouponListAdapter extends BaseListAdapter {
	
	public CouponListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_coupons, null);
			
			holder = new CouponViewHolder();
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_coupon_title);
			holder.expireView = (TextView) convertView.findViewById(R.id.tv_expire_date);
			holder.flagView = (ImageView) convertView.findViewById(R.id.iv_flag);
			
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		
		WeakHashMap<String, String> data = (WeakHashMap<String, String>) items.get(position);
		String couponId = (String) data.get("couponId");
		String resid = (String) data.get("resid");
		String couponName = (String) data.get("couponName");
		String expireDate = (String) data.get("expireDate");
		
		holder.titleView.setText(couponName);
		holder.expireView.setText(expireDate);
		
		String url = UrlUtils.buildDefaultImageUrl(resid, activity);
		ImageUtils.displayInList(url, holder.picView, position, getListView(), true, activity);
		
		// setListView must have been called with a CouponListView before rows are drawn; otherwise
		// this cast or the next call fails.
		CouponListView clv = (CouponListView) getListView();
		List<String> selectedCoupons = clv.getSelectedCoupons();
		// Visibility is set in both branches because a recycled row may still show the previous
		// item's flag, and INVISIBLE keeps the flag's space. A null selection list flags no row.
		if (selectedCoupons != null
				&& selectedCoupons.indexOf(couponId) != -1) {
			holder.flagView.setVisibility(View.VISIBLE);
		} else {
			holder.flagView.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
}
