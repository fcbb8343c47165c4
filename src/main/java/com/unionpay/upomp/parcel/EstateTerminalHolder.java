/*
 * Caches the number, name and arrow views of one row.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

/**
* 物业终端列表条目的视图持有器
*/
class EstateTerminalHolder {
	TextView numberView;
	TextView nameView;
	ImageView arrowView;
}
