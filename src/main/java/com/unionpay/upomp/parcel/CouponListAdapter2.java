/*
 * Binds each coupon row of a list: a recycled row reuses the CouponViewHolder2 stored in its tag,
 * a new row is inflated from list_coupons, and the item's map fills the title, expiry date and
 * picture.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;

import java.util.WeakHashMap;

/**
 * <em>优惠券列表</em>适配器，显示优惠券基本信息
 */
public class CouponListAdapter2 extends BaseListAdapter {

    public CouponListAdapter2(Activity activity) {
        super(activity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CouponViewHolder2 holder = null;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are looked up once and cached in the tag.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_coupons, null);
            holder = new CouponViewHolder2();
            holder.picture = (ImageView) view.findViewById(R.id.iv_pic);
            holder.couponTitle = (TextView) view.findViewById(R.id.tv_coupon_title);
            holder.expireDate = (TextView) view.findViewById(R.id.tv_expire_date);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder2) view.getTag();
        }

        // Each item must be a WeakHashMap of strings; any other type fails this cast with a
        // ClassCastException.
        WeakHashMap<String, String> coupon = (WeakHashMap<String, String>) items.get(position);
        String resid = coupon.get("resid");
        String couponName = coupon.get("couponName");
        String expireDate = coupon.get("expireDate");

        holder.couponTitle.setText(couponName);
        holder.expireDate.setText(expireDate);

        String url = UrlUtils.buildDefaultImageUrl(resid, activity);
        // The picture is loaded from a URL built from resid, passing false as the last flag where
        // the other list adapters here pass true.
        ImageUtils.displayInList(url, holder.picture, position, getListView(), false, activity);
        return view;
    }

}
