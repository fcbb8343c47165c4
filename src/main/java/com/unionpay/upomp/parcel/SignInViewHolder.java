/*
 * Caches the picture, store name, comment, date and sign-in button views of one row.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

class SignInViewHolder {
	ImageView picView;
	TextView storeNameView;
	TextView commentView;
	TextView dateView;
	ImageView signInView;
}
