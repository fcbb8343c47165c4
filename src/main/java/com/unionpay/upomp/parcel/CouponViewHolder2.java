/*
 * Caches a coupon row's picture, title and expiry views between binds.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

class CouponViewHolder2 {
    ImageView picture;
    TextView couponTitle;
    TextView expireDate;
}
