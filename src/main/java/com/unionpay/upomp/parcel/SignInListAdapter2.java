/*
 * Binds sign-in store rows that carry a sign-in button; subclasses choose the map keys through
 * getKeys, and each bind gives the button a new SignInClickListener2 for that position. The
 * picture shows the loading drawable until ImageUtils loads the image from the URL built from the
 * item's image id.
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
 * <em>签到有礼</em>商户列表适配器
 * 
 * 增加了“签到”按钮
 */
public abstract class SignInListAdapter2 extends BaseListAdapter {

    /**
     * Written on every getView call from the row's hdId key and read by SignInClickListener2 at
     * click time, so it holds the last bound row's value.
     */
    String hdId;

    public SignInListAdapter2(Activity activity) {
        super(activity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SignInViewHolder2 holder = null;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_sign_in_with_button, null);
            holder = new SignInViewHolder2();
            holder.picture = (ImageView) view.findViewById(R.id.iv_pic);
            holder.storeName = (TextView) view.findViewById(R.id.tv_store_name);
            holder.storeAddr = (TextView) view.findViewById(R.id.tv_store_addr);
            holder.signInCount = (TextView) view.findViewById(R.id.tv_sign_in_count);
            holder.signInButton = (ImageView) view.findViewById(R.id.iv_sign_in);
            view.setTag(holder);
        } else {
            holder = (SignInViewHolder2) view.getTag();
        }

        WeakHashMap<String, String> coupon = (WeakHashMap<String, String>) items.get(position);
        // Keys are used by index: 0 image id, 1 store name, 2 address, 3 sign-in count, so getKeys
        // must return at least four names.
        final String[] keys = getKeys();
        String resid = coupon.get(keys[0]);
        String storeName = coupon.get(keys[1]);
        String storeAddr = coupon.get(keys[2]);
        String signInCount = coupon.get(keys[3]); // 已签到n次
        hdId = coupon.get("hdId");

        // Set before loading so a recycled row does not keep the previous row's picture while the
        // new one loads.
        holder.picture.setImageResource(R.drawable.loading);
        holder.storeName.setText(storeName);
        holder.storeAddr.setText(storeAddr);
        holder.signInCount.setText(signInCount);
        // A new listener on each bind ties the button to the row's current position.
        holder.signInButton.setOnClickListener(new SignInClickListener2(this, position));

        String url = UrlUtils.buildDefaultImageUrl(resid, activity);
        ImageUtils.displayInList(url, holder.picture, position, getListView(), true, activity);
        return view;
    }

    /**
     * Keys of the item fields
     */
    protected abstract String[] getKeys();

}
