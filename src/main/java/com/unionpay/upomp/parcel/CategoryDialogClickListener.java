/*
 * Handles a pick in the category choice dialog. It maps the chosen row to a category from the
 * channel activity's list. Only when that id differs from the current one does it store the new id
 * and name, update the title, notify the activity and reload. The dialog is dismissed in every
 * case.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.content.DialogInterface;

import com.priribex.activity.TuangouChannelActivity;
import com.priribex.cmd.CmdGetGrouponCategory;

/**
* 支持更改“分类”处理对话框的单选列表的“选项单击监听”，提供对选选项的响应效果
*/
public class CategoryDialogClickListener implements
		DialogInterface.OnClickListener {
	
	final Context context;
	final TuangouChannelActivity activity;
	
	public CategoryDialogClickListener(TuangouChannelActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The tab's current category id is compared with the chosen one. When they are equal the
		// reload is skipped.
		String value = TuangouChannelActivity.getCategoryId(activity);
		
		// which indexes the activity's category list directly, so the dialog rows must follow that
		// list's order.
		CmdGetGrouponCategory.Items item = (CmdGetGrouponCategory.Items) TuangouChannelActivity.getCategories(activity).get(which);
		String key = item.getId();
		if (value == null || !value.equals(key)) {
			
			TuangouChannelActivity.setCategoryId(activity, key);
			TuangouChannelActivity.setCategoryName(activity, item.getName());
			
			TuangouChannelActivity.getHelper(activity).setTitle(TuangouChannelActivity.getCategoryName(activity));
			activity.onCategoryChanged();
			
			//执行重新加载
			activity.reload();
		}
		dialog.dismiss();
	}

}
