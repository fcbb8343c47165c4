/*
 * Builds a horizontal bar of five tabs, each an icon above a label, and tracks which tab is
 * selected. The constructor builds the tabs through initTabs, which stores them in the static
 * tabViews array and registers this view as their click handler. A click reads the tab's Integer
 * tag, tells the IndicatorListener, then calls setCurrentIndex, which puts the old tab's icon back
 * to its normal image and gives the new tab its selected image. selectedIndex and tabViews are
 * static, so every instance and every static call share the views of the last bar built.
 */
package com.priribex.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;

public class FragmentIndicator extends LinearLayout implements View.OnClickListener {
	/**
	 * Index 0–4 of the tab now shown as selected; setCurrentIndex reads it to find which tab to
	 * revert before overwriting it.
	 */
	private static int selectedIndex;

	private static View[] tabViews;

	/**
	 * Only the constructor reads it, copying it into the static selectedIndex; initTabs styles tab
	 * 0 as selected, so the two must agree.
	 */
	private int defaultIndex = 0;

	/**
	 * Stays null until setListener is called; while it is null, onClick ignores every tab click
	 * and the selection never moves.
	 */
	private IndicatorListener listener;

	public FragmentIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedIndex = defaultIndex;
		setOrientation(LinearLayout.HORIZONTAL);

		initTabs();
	}

	/**
	 * Each of the three views gets weight 1.0, so the five tabs share the bar's leftover width
	 * equally, and icon and label share the tab's height. The icon and label tags are what
	 * setCurrentIndex later finds with findViewWithTag, so they must match the "icon_tag_N"
	 * strings there.
	 */
	private View createTab(int imageId, int labelId, int labelColor, String iconTag, String labelTag) {
		LinearLayout tab = new LinearLayout(getContext());
		tab.setOrientation(LinearLayout.VERTICAL);
		tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		tab.setGravity(Gravity.CENTER);

		ImageView icon = new ImageView(getContext());
		icon.setTag(iconTag);
		icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		icon.setImageResource(imageId);

		TextView label = new TextView(getContext());
		label.setTag(labelTag);
		label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		label.setTextColor(labelColor);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		label.setText(labelId);

		tab.addView(icon);
		tab.addView(label);

		return tab;
	}

	private void initTabs() {
		// Reassigning the static array means a second FragmentIndicator replaces the views that
		// setCurrentIndex works on.
		tabViews = new View[5];

		tabViews[0] = createTab(R.drawable.market_child_mall_today_selected, R.string.market_child_mall_today_text, Color.BLACK, "icon_tag_0", "text_tag_0"); 
		// Tab 0 starts with the selected icon and background to match selectedIndex = 0;
		// Color.alpha(0) used on the other tabs is 0, a fully transparent background.
		tabViews[0].setBackgroundResource(R.drawable.indic_select);
		// The Integer tag is the value onClick switches on, so it must equal the tab's slot in
		// tabViews.
		tabViews[0].setTag(Integer.valueOf(0));
		tabViews[0].setOnClickListener(this);
		addView(tabViews[0]);

		tabViews[1] = createTab(R.drawable.market_child_mall_guide_normal, R.string.market_child_mall_guide_text, Color.BLACK, "icon_tag_1", "text_tag_1");
		tabViews[1].setBackgroundColor(Color.alpha(0));
		tabViews[1].setTag(Integer.valueOf(1));
		tabViews[1].setOnClickListener(this);
		addView(tabViews[1]);

		tabViews[2] = createTab(R.drawable.market_child_mall_shopping_normal, R.string.market_child_mall_shopping_text, Color.BLACK, "icon_tag_2", "text_tag_2");
		tabViews[2].setBackgroundColor(Color.alpha(0));
		tabViews[2].setTag(Integer.valueOf(2));
		tabViews[2].setOnClickListener(this);
		addView(tabViews[2]);

		tabViews[3] = createTab(R.drawable.market_child_mall_party_normal, R.string.market_child_mall_party_text, Color.BLACK, "icon_tag_3", "text_tag_3");
		tabViews[3].setBackgroundColor(Color.alpha(0));
		tabViews[3].setTag(Integer.valueOf(3));
		tabViews[3].setOnClickListener(this);
		addView(tabViews[3]);

		tabViews[4] = createTab(R.drawable.market_child_mall_service_normal, R.string.market_child_mall_service_text, Color.BLACK, "icon_tag_4", "text_tag_4");
		tabViews[4].setBackgroundColor(Color.alpha(0));
		tabViews[4].setTag(Integer.valueOf(4));
		tabViews[4].setOnClickListener(this);
		addView(tabViews[4]);
	}

	/**
	 * Needs a constructed FragmentIndicator first, since tabViews is null until initTabs runs. The
	 * first switch reverts the current tab and the second marks the new one; selectedIndex is
	 * assigned last so the first switch still sees the old value. Example: moving from 2 to 4 sets
	 * the shopping icon to normal and the service icon to selected. A newIndex outside 0–4 matches
	 * no case, so no icon changes, but it is still stored.
	 */
	public static void setCurrentIndex(int newIndex) {
		tabViews[selectedIndex].setBackgroundColor(Color.alpha(0));
		switch (selectedIndex) {
		case 0:
			((ImageView) tabViews[selectedIndex].findViewWithTag("icon_tag_0"))
			.setImageResource(R.drawable.market_child_mall_today_normal);
			break;
		case 1:
			((ImageView) tabViews[selectedIndex].findViewWithTag("icon_tag_1"))
			.setImageResource(R.drawable.market_child_mall_guide_normal);
			break;
		case 2:
			((ImageView) tabViews[selectedIndex].findViewWithTag("icon_tag_2"))
			.setImageResource(R.drawable.market_child_mall_shopping_normal);
			break;
		case 3:
			((ImageView) tabViews[selectedIndex].findViewWithTag("icon_tag_3"))
			.setImageResource(R.drawable.market_child_mall_party_normal);
			break;
		case 4:
			((ImageView) tabViews[selectedIndex].findViewWithTag("icon_tag_4"))
			.setImageResource(R.drawable.market_child_mall_service_normal);
			break;
		}
		switch (newIndex) {
		case 0:
			((ImageView) tabViews[newIndex].findViewWithTag("icon_tag_0"))
			.setImageResource(R.drawable.market_child_mall_today_selected);
			break;
		case 1:
			((ImageView) tabViews[newIndex].findViewWithTag("icon_tag_1"))
			.setImageResource(R.drawable.market_child_mall_guide_selected);
			break;
		case 2:
			((ImageView) tabViews[newIndex].findViewWithTag("icon_tag_2"))
			.setImageResource(R.drawable.market_child_mall_shopping_selected);
			break;
		case 3:
			((ImageView) tabViews[newIndex].findViewWithTag("icon_tag_3"))
			.setImageResource(R.drawable.market_child_mall_party_selected);
			break;
		case 4:
			((ImageView) tabViews[newIndex].findViewWithTag("icon_tag_4"))
			.setImageResource(R.drawable.market_child_mall_service_selected);
			break;
		}
		selectedIndex = newIndex;
	}

	public void setListener(IndicatorListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The listener is told before setCurrentIndex runs, so the icons still show the
			// previous tab during the callback; a click on the tab already selected does nothing.
			switch (((Integer) v.getTag()).intValue()) {
			case 0:
				if (selectedIndex != 0) {
					listener.onIndicatorSelected(v, 0);
					setCurrentIndex(0);
				}
				break;
			case 1:
				if (selectedIndex != 1) {
					listener.onIndicatorSelected(v, 1);
					setCurrentIndex(1);
				}
				break;
			case 2:
				if (selectedIndex != 2) {
					listener.onIndicatorSelected(v, 2);
					setCurrentIndex(2);
				}
				break;
			case 3:
				if (selectedIndex != 3) {
					listener.onIndicatorSelected(v, 3);
					setCurrentIndex(3);
				}
				break;
			case 4:
				if (selectedIndex != 4) {
					listener.onIndicatorSelected(v, 4);
					setCurrentIndex(4);
				}
				break;
			}
		}
	}
}
