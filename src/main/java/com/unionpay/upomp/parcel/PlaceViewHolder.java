/*
 * Caches the title and arrow views of one place row.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

class PlaceViewHolder {
	TextView title;
	ImageView arrow;
}
