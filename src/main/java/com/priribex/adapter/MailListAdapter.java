package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 站内信与推送消息列表：标题、发送日期和内容。
 */
public class MailListAdapter extends AttentionAdapter {

	public MailListAdapter(Activity activity) {
		super(activity, R.layout.item_mail, new int[] { R.id.tv_title, R.id.tv_date, R.id.tv_content },
				new String[] { "title", "sendDate", "content" });
	}
}
