package com.priribex.activity;

import android.view.View;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.vo.AttentionItem;

/**
 * The follow button of an industry row of CategoryActivity follows that industry.
 */
public class AttentionButtonClickListener implements View.OnClickListener {

	private final CategoryActivity activity;

	public AttentionButtonClickListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.attentionBrand((AttentionItem) v.getTag(R.id.iv_pic), (String) v.getTag(R.id.tv_name),
				(ImageView) v);
	}
}
