package com.priribex.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priribex.R;

/**
 * A tap on a province row of ChooseResidenceActivity opens or closes the list of its cities (the
 * child after the row, whose index the row keeps as a tag) and turns the row's arrow.
 */
public class ProvinceClickListener implements View.OnClickListener {

	private final ImageView arrowImage;
	private final LinearLayout areaListLayout;
	private final ImageView dividerImage;

	public ProvinceClickListener(ImageView arrowImage, LinearLayout areaListLayout, ImageView dividerImage) {
		this.arrowImage = arrowImage;
		this.areaListLayout = areaListLayout;
		this.dividerImage = dividerImage;
	}

	@Override
	public void onClick(View v) {
		int index = ((Integer) v.getTag(R.id.layout_list_choose_area)).intValue();
		View cityList = areaListLayout.getChildAt(index + 1);
		boolean open = cityList.getVisibility() != View.VISIBLE;
		cityList.setVisibility(open ? View.VISIBLE : View.GONE);
		arrowImage.startAnimation((Animation) v.getTag(open ? R.id.xlistview_status_bar_arrow
				: R.id.xlistview_status_bar_content));
		// The last province shows its divider only while its cities are open.
		if (index + 2 == areaListLayout.getChildCount()) {
			dividerImage.setVisibility(open ? View.VISIBLE : View.GONE);
		}
	}
}
