/*
 * Caches a topic row's logo, title, count, description and expired-label views.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

class TopicViewHolder {
    ImageView picture;
    TextView topicTitle;
    TextView joinCount;
    TextView topicDesc;
    TextView expireFlag;
}
