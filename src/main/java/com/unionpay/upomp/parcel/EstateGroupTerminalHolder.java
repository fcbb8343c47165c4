/*
 * Caches the name, address and arrow views of one row.
 */
package com.unionpay.upomp.parcel;

import android.widget.ImageView;
import android.widget.TextView;

/**
* 物业分组终端列表条目的视图持有器
*/
class EstateGroupTerminalHolder {
	TextView nameView;
	TextView addressView;
	ImageView arrowView;
}
