/*
 * Binds merchant rows with coupon details; subclasses give the map keys through getKeys, and a
 * sixth key, when present, fills the nearby line. The coupon count is rendered as HTML, and the
 * picture is loaded from a URL built from the image id.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;

import java.util.WeakHashMap;

/**
 * 查看商户优惠券
 */
public abstract class StoreListAdapter extends BaseListAdapter {

    public StoreListAdapter(Activity activity) {
        super(activity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        StoreViewHolder holder = null;
        // A recycled row already carries its StoreViewHolder, so the view lookups run only for
        // newly inflated rows.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_stores, null);
            holder = new StoreViewHolder();
            holder.picture = (ImageView) view.findViewById(R.id.iv_pic);
            holder.storeName = (TextView) view.findViewById(R.id.tv_store);
            holder.coupon = (TextView) view.findViewById(R.id.tv_coupon);
            holder.storeInfo = (TextView) view.findViewById(R.id.tv_some_info);
            holder.nearby = (TextView) view.findViewById(R.id.tv_around);
            holder.couponCount = (TextView) view.findViewById(R.id.tv_coupon_num);
            view.setTag(holder);
        } else {
            holder = (StoreViewHolder) view.getTag();
        }

        WeakHashMap<String, String> store = (WeakHashMap<String, String>) items.get(position);
        // Keys are used by index: 0 image id, 1 coupon count, 2 store name, 3 store info, 4 coupon
        // text, so getKeys must return at least five names.
        final String[] keys = getKeys();
        String resid = store.get(keys[0]);
        String couponCount = store.get(keys[1]);
        String storeName = store.get(keys[2]);
        String storeInfo = store.get(keys[3]);
        String coupon = store.get(keys[4]);

        holder.storeName.setText(storeName);
        holder.coupon.setText(coupon);
        holder.storeInfo.setText(storeInfo);
        // Html.fromHtml turns markup in the count into styled text, e.g. "<b>3</b>" shows a bold
        // 3.
        holder.couponCount.setText(Html.fromHtml(couponCount));

        // the optional sixth key holds the nearby info
        if (keys.length >= 5 + 1) {
            // With exactly five keys this branch is skipped and the nearby view is not set here.
            String nearby = store.get(keys[5]);
            holder.nearby.setText(nearby);
        }

        String url = UrlUtils.buildDefaultImageUrl(resid, activity);
        ImageUtils.displayInList(url, holder.picture, position, getListView(), true, activity);
        return view;
    }

    /**
     * Keys of the item fields
     */
    protected abstract String[] getKeys();

}
