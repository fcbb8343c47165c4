package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 车辆违章代缴的历史记录：违章描述、地点、时间、罚款、处理状态和缴费日期。
 */
public class HistoryRecordAdapter extends RowAdapter {

	public HistoryRecordAdapter(Activity activity) {
		super(activity, R.layout.item_vehicle_record, new int[] { R.id.tv_desc, R.id.tv_location, R.id.tv_time, R.id.tv_fee,
				R.id.tv_status, R.id.tv_pay_date }, new String[] { "desc", "location", "time", "fee", "status", "pay_date" });
	}
}
