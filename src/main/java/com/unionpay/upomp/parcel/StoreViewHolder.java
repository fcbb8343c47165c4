/*
 * Caches the six views of a merchant row between binds.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

class StoreViewHolder {
	ImageView picture;
	TextView storeName;
	TextView coupon;
	TextView storeInfo;
	TextView nearby;
	TextView couponCount;
}
