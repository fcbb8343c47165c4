/*
 * Caches a sign-in activity row's type and title views.
 */
package com.unionpay.upomp.parcel;

import android.widget.TextView;

class SignInLiveViewHolder {
    TextView type;
    TextView title;
}
