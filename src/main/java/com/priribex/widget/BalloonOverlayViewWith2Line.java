/*
 * A balloon view with a title line and a snippet line, inflated from balloon_overlay_2_line into
 * an inner LinearLayout. bindItem shows each line only when the item has that text. The close
 * image's click goes to a BalloonCloseListener that receives this view, and getContainer exposes
 * the inner layout to outside code.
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
import com.unionpay.upomp.parcel.BalloonCloseListener;

public class BalloonOverlayViewWith2Line extends BalloonOverlayView {

	private LinearLayout container;
	private TextView titleView, snippetView;

	public BalloonOverlayViewWith2Line(Context context) {
		super(context);
		// Sets 10 pixels of padding on the left and right, and none at the top or bottom.
		setPadding(10, 0, 10, 0);

		container = new LinearLayout(context);
		container.setVisibility(VISIBLE);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with container as the root attaches the layout to it and returns the
		// container, so the lookups below search inside it.
		View view = layoutInflater.inflate(R.layout.balloon_overlay_2_line, container);
		titleView = (TextView) view.findViewById(R.id.tv_balloon_item_title);
		snippetView = (TextView) view.findViewById(R.id.tv_balloon_item_snippet);
		
		ImageView btn = (ImageView) view.findViewById(R.id.iv_close_img_button);
		btn.setOnClickListener(new BalloonCloseListener(BalloonOverlayViewWith2Line.this));
		
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.NO_GRAVITY;

		addView(container, params);
	}

	@Override
	public void bindItem(OverlayItem item) {
		container.setVisibility(VISIBLE);
		// A null title hides the line with GONE so it takes no space; an empty string still shows
		// an empty line.
		if (item.getTitle() != null) {
			titleView.setVisibility(VISIBLE);
			titleView.setText(item.getTitle());
		} else {
			titleView.setVisibility(GONE);
		}
		
		// The snippet line follows the same rule: it is shown only for a non-null snippet.
		if (item.getSnippet() != null) {
			snippetView.setVisibility(VISIBLE);
			snippetView.setText(item.getSnippet());
		} else {
			snippetView.setVisibility(GONE);
		}
	}

	public static LinearLayout getContainer(BalloonOverlayViewWith2Line view) {
		return view.container;
	}
}
