package com.priribex.util;

import android.content.Context;

import com.priribex.R;

/**
 * The text shared by Weibo or text message: the title, then the description, then (on Weibo) the
 * app's name as the source.
 */
public class ShareTextBuilder {

	/**
	 * @param channel "WEIBO" or "SMS"
	 * @param type what is shared ("APP", a coupon, a store ...); the text is the same for each
	 */
	public static String build(String channel, String type, String title, String desc,
			Context context) {
		StringBuilder text = new StringBuilder();
		if (title != null) {
			text.append("【").append(title).append("】");
		}
		if (desc != null) {
			text.append(desc);
		}
		if ("WEIBO".equals(channel)) {
			text.append(" —— ").append(context.getString(R.string.app_name));
		}
		return text.toString();
	}
}
