package com.priribex.adapter;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.vo.AttentionItem;

import java.util.List;
import java.util.Map;

/**
 * 推荐关注的网格：每格一个推荐（图片、名称）和关注标记；选中（selected）的格子表示不关注。
 * 给出待关注清单时，点击格子即把该推荐移出或放回清单。
 */
public class AttentionGridAdapter extends RowAdapter {

	private final List attentionItems;

	public AttentionGridAdapter(Activity activity) {
		this(activity, null);
	}

	public AttentionGridAdapter(Activity activity, List attentionItems) {
		super(activity, R.layout.item_attention_grid, new int[] { R.id.iv_pic, R.id.tv_name }, new String[] { "resid", "name" });
		this.attentionItems = attentionItems;
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		if (attentionItems == null) {
			return;
		}
		final AttentionItem attention = new AttentionItem((String) item.get("id"), (String) item.get("type"));
		row.setSelected(!attentionItems.contains(attention));
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (attentionItems.remove(attention)) {
					v.setSelected(true);
				} else {
					attentionItems.add(attention);
					v.setSelected(false);
				}
			}
		});
	}
}
