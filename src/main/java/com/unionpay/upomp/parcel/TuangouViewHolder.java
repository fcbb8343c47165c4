/*
 * Caches the eight views of a group-buy row so getView avoids repeated lookups.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

class TuangouViewHolder {
    ImageView picture;
    TextView title;
    TextView price;
    TextView oldPrice;
    TextView remindTime;
    TextView discount;
    TextView numOrdered;
    TextView desc;
}
