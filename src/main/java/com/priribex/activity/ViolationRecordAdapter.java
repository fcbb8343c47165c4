package com.priribex.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.RowAdapter;

import java.util.List;
import java.util.Map;

/**
 * 违章记录列表（violation_item）：序号与描述、地点、时间、罚款、滞纳金和服务费。
 * 可代缴的记录（status 为空）有勾选框，勾选状态按待缴序号清单显示，点击即把该条加入或移出代缴。
 */
public class ViolationRecordAdapter extends RowAdapter {

	private final StoppedVehicleRecordActivity screen;
	private List selectedSeqs;

	public ViolationRecordAdapter(Activity activity, StoppedVehicleRecordActivity screen) {
		super(activity, R.layout.violation_item, new int[0], new String[0]);
		this.screen = screen;
	}

	public void setData(List violations, List selectedSeqs) {
		this.selectedSeqs = selectedSeqs;
		setData(violations);
	}

	private void text(View row, int id, String text) {
		((TextView) row.findViewById(id)).setText(text);
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		final String seq = (String) item.get("seq");
		String fee = (String) item.get("fee");
		String lateFee = (String) item.get("late_fee");
		String serviceFee = (String) item.get("service_fee");
		text(row, R.id.violation_desc_text, "[" + seq + "]\t" + item.get("desc"));
		text(row, R.id.violation_address_text, activity.getString(R.string.violation_item_address_text) + item.get("location"));
		text(row, R.id.violation_time_text, activity.getString(R.string.violation_item_time_text) + item.get("time"));
		text(row, R.id.violation_fine_money_text, activity.getString(R.string.tuangou_price_unit, fee));
		text(row, R.id.violation_overdue_fine_money_text, activity.getString(R.string.tuangou_price_unit, lateFee));
		text(row, R.id.violation_service_charge_money_text, activity.getString(R.string.tuangou_price_unit, serviceFee));

		View box = row.findViewById(R.id.violation_check_box);
		String status = (String) item.get("status");
		if (status != null && status.length() > 0) {
			box.setVisibility(View.GONE);
			return;
		}
		box.setVisibility(View.VISIBLE);
		final boolean selected = selectedSeqs != null && selectedSeqs.contains(seq);
		box.setSelected(selected);
		final int money = Integer.parseInt(fee) + Integer.parseInt(lateFee) + Integer.parseInt(serviceFee);
		box.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (selected) {
					screen.removeSelected(seq, money);
				} else {
					screen.addSelected(seq, money);
				}
			}
		});
	}
}
