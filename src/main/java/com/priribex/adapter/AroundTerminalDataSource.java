package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.priribex.R;

import java.util.Map;

/**
 * 周边终端与终端组的列表：名称与距离（没有距离的显示地址），同 RoundTerminalAdapter 的行。
 */
public class AroundTerminalDataSource extends RowAdapter {

	public AroundTerminalDataSource(Activity activity) {
		super(activity, R.layout.list_round_terminal, new int[] { R.id.tv_title_name }, new String[] { "name" });
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		String distance = (String) item.get("distance");
		((TextView) row.findViewById(R.id.tv_title_distance)).setText(distance != null
				? activity.getString(R.string.more_terminal_distance, distance) : (String) item.get("address"));
	}
}
