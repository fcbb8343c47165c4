package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.util.AttentionCancelListener;

import java.util.Map;

/**
 * 用户关注列表的适配器，也是关注类列表适配器的父类。
 * 编辑模式下每行的按钮变为删除，点击后由界面（AttentionCancelListener）把该行移入待取消清单。
 */
public class AttentionAdapter extends EditableListAdapter {

	public AttentionAdapter(Activity activity) {
		this(activity, R.layout.item_attention, new int[] { R.id.iv_pic, R.id.tv_name, R.id.tv_ad, R.id.tv_flag, R.id.tv_flag2 },
				new String[] { "resid", "name", "ad", "contentFlag", "contentFlag2" });
	}

	protected AttentionAdapter(Activity activity, int layoutId, int[] viewIds, String[] keys) {
		super(activity, layoutId, viewIds, keys);
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, final int position) {
		ImageView button = (ImageView) row.findViewById(R.id.view_button_icon);
		if (button == null) {
			return;
		}
		// 列表点击时从按钮的tag读取关注对象的id与类型
		button.setTag(R.string.app_name, item.get("id"));
		button.setTag(R.string.title_home, item.get("type"));
		button.setImageResource(editMode ? R.drawable.minus : R.drawable.arrow2);
		if (editMode && activity instanceof AttentionCancelListener) {
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					((AttentionCancelListener) activity).onReady2Cancel(position);
				}
			});
		} else {
			button.setOnClickListener(null);
			button.setClickable(false);
		}
	}
}
