/*
 * Binds group-buy rows: title, price, old price, end date, discount, order count and description
 * come from each item's map, the old price is struck through, and the picture is loaded from a URL
 * built from resid.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;

import java.util.WeakHashMap;

/**
 * <em>团购</em>适配器，显示团购基本信息
 */
public class TuangouListAdapter extends BaseListAdapter {

	public TuangouListAdapter(Activity activity) {
        super(activity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TuangouViewHolder holder = null;
        // New rows inflate list_tuangous and look up all eight views once; recycled rows take them
        // from the tag.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_tuangous, null);
            holder = new TuangouViewHolder();
            holder.picture = (ImageView) view.findViewById(R.id.iv_pic);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.price = (TextView) view.findViewById(R.id.tv_price);
            holder.oldPrice = (TextView) view.findViewById(R.id.tv_old_price);
            holder.remindTime = (TextView) view.findViewById(R.id.tv_remind_time);
            holder.discount = (TextView) view.findViewById(R.id.tv_discount);
            holder.numOrdered = (TextView) view.findViewById(R.id.tv_num_ordered);
            holder.desc = (TextView) view.findViewById(R.id.tv_desc);
            view.setTag(holder);
        } else {
            holder = (TuangouViewHolder) view.getTag();
        }

        WeakHashMap<String, String> coupon = (WeakHashMap<String, String>) items.get(position);
        String resid = coupon.get("resid");
        // Map keys differ from the holder names: tgName is the title, old_price the old price,
        // endDate the remind time and join_num the order count.
        String title = coupon.get("tgName");
        String price = coupon.get("price");
        String oldPrice = coupon.get("old_price");
        String remindTime = coupon.get("endDate");
        String discount = coupon.get("discount");
        String numOrdered = coupon.get("join_num");
        String desc = coupon.get("desc");

        holder.title.setText(title);
        holder.price.setText(price);
        holder.oldPrice.setText(oldPrice);
        holder.remindTime.setText(remindTime);
        holder.discount.setText(discount);
        // The ordered count is HTML text; a missing value shows as empty.
        holder.numOrdered.setText(Html.fromHtml(numOrdered == null ? "" : numOrdered));
        holder.desc.setText(desc);
        // Applied on every bind, so new and recycled rows alike show the old price struck through.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        String url = UrlUtils.buildDefaultImageUrl(resid, activity);
        ImageUtils.displayInList(url, holder.picture, position, getListView(), true, activity);
        return view;
    }

}
