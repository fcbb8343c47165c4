/*
 * Caches a terminal row's name, distance and arrow views between binds.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

class RoundTerminalViewHolder {
    TextView titleName;
    TextView titleDistance;
    ImageView arrow;
}
