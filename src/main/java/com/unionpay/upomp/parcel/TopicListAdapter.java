/*
 * Binds sign-in topic rows: each shows a title from hdOrg, the joinCount value and the hdDesc
 * description, a logo built from hdId, and an expired label shown only when expireFlag is exactly
 * "Y".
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
 * 签到有礼活动列表
 * 显示活动LOGO图、参与人数、描述和过期标志
 */
public class TopicListAdapter extends BaseListAdapter {

    public TopicListAdapter(Activity activity) {
        super(activity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TopicViewHolder holder = null;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_topics, null);
            holder = new TopicViewHolder();
            holder.picture = (ImageView) view.findViewById(R.id.iv_pic);
            holder.topicTitle = (TextView) view.findViewById(R.id.tv_topic_title);
            holder.joinCount = (TextView) view.findViewById(R.id.tv_join_count);
            holder.topicDesc = (TextView) view.findViewById(R.id.tv_topic_desc);
            holder.expireFlag = (TextView) view.findViewById(R.id.tv_expire_flag);
            view.setTag(holder);
        } else {
            holder = (TopicViewHolder) view.getTag();
        }

        WeakHashMap<String, String> coupon = (WeakHashMap<String, String>) items.get(position);
        // The picture id here is the item's hdId, used with buildTopicLogoUrl instead of the
        // default image URL.
        String resid = coupon.get("hdId");
        String topicTitle = coupon.get("hdOrg");
        String joinCount = coupon.get("joinCount");
        String topicDesc = coupon.get("hdDesc");
        String expireFlag = coupon.get("expireFlag");

        holder.topicTitle.setText(topicTitle);
        holder.joinCount.setText(joinCount);
        holder.topicDesc.setText(topicDesc);

        // The check is null-safe and case-sensitive: "Y" shows the label, while null, "y" or "N"
        // hide it.
        if (expireFlag != null && expireFlag.equals("Y")) {
            holder.expireFlag.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the hidden label takes no space; this branch also resets a
            // recycled row that had shown it.
            holder.expireFlag.setVisibility(View.GONE);
        }

        String url = UrlUtils.buildTopicLogoUrl(resid, activity);
        ImageUtils.displayInList(url, holder.picture, position, getListView(), true, activity);
        return view;
    }

}
