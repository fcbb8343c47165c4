package com.priribex.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.priribex.R;

import java.util.Map;

/**
 * 影片某天的场次列表：放映时间、影厅、语言、供应商、价格和划掉的原价。
 */
public class ShowListAdapter extends RowAdapter {

	public ShowListAdapter(Activity activity) {
		super(activity, R.layout.item_show, new int[] { R.id.tv_time, R.id.tv_hall, R.id.tv_language, R.id.tv_cpname, R.id.tv_price,
				R.id.tv_old_price }, new String[] { "time", "hall", "language", "cpname", "price", "oldPrice" });
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		TextView oldPrice = (TextView) views[5];
		oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}
}
