/*
 * A balloon view with title, ad and recommendation lines, inflated from balloon_overlay_3_line.
 * bindItem splits the item's snippet into a tag, a detail value and ad text. The ad text fills the
 * ad line, and the tag follows a recommendation prefix taken from resources. The detail is kept in
 * a field that getDetail returns to outside code; the close image's click goes to a
 * BalloonDetailListener built with this view and the context.
 */
package com.priribex.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.OverlayItem;
import com.priribex.R;
import com.unionpay.upomp.parcel.BalloonDetailListener;

public class BalloonOverlayViewWith3Line extends BalloonOverlayView {

	private LinearLayout container;
	private TextView titleView, adView, snippetView;

	/**
	 * The last snippet seen. tag, detail and adText below are overwritten on each bind with a
	 * non-null snippet; otherwise they keep their previous values.
	 */
	private String snippet;
	
	private String tag;
	
	private String detail;
	
	private String adText;
	
	public BalloonOverlayViewWith3Line(Context context) {
		super(context);
		// Sets padding only on the right and bottom, 10 pixels each.
		this.setPadding(0, 0, 10, 10);

		container = new LinearLayout(context);
		container.setVisibility(VISIBLE);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.balloon_overlay_3_line, container);
		titleView = (TextView) view.findViewById(R.id.tv_balloon_item_title);
		adView = (TextView) view.findViewById(R.id.tv_balloon_item_ad);
		snippetView = (TextView) view.findViewById(R.id.tv_balloon_item_snippet);

		ImageView btn = (ImageView) view.findViewById(R.id.iv_close_img_button);
		btn.setOnClickListener(new BalloonDetailListener(BalloonOverlayViewWith3Line.this, context));

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.NO_GRAVITY;

		addView(container, params);
	}

	@Override
	public void bindItem(OverlayItem item) {
		container.setVisibility(VISIBLE);
		if (item.getTitle() != null) {
			titleView.setVisibility(VISIBLE);
			titleView.setText(item.getTitle());
		} else {
			titleView.setVisibility(GONE);
		}

		if (item.getSnippet() != null) {
			snippet = item.getSnippet();
			// the snippet holds tag, detail and ad text separated by whitespace
			String[] tagDetailAdText = snippet.split("\\s+", 3);
			tag = tagDetailAdText[0];
			detail = tagDetailAdText[1];
			adText = tagDetailAdText[2];
			adView.setVisibility(VISIBLE);
			adView.setText(adText);
			
			String recommend = this.getResources().getString(R.string.coupon_recommend);
			snippetView.setVisibility(VISIBLE);
			// The resource string is prepended with no separator, so any spacing must come from
			// the resource text.
			snippetView.setText(recommend + tag);
			
		} else {
			// With a null snippet, only the recommendation line is hidden; the ad line keeps its
			// earlier visibility and text.
			snippetView.setVisibility(GONE);
		}
	}

	public static LinearLayout getContainer(BalloonOverlayViewWith3Line view) {
		return view.container;
	}
	
	public static String getDetail(BalloonOverlayViewWith3Line view){
		return view.detail;
	}
}
