/*
 * Caches the picture, name, address, count and button views of a sign-in store row.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

class SignInViewHolder2 {
    ImageView picture;
    TextView storeName;
    TextView storeAddr;
    TextView signInCount;
    ImageView signInButton;
}
