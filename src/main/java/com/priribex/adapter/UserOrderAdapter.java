package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.priribex.R;

import java.util.Map;

/**
 * 用户订单列表（电影票、电影券、团购、交通违章代缴）：订单名称、类别、金额，已付订单显示付款时间，
 * 未付订单显示状态。行的tag（键R.string.app_name）是整条订单，列表点击时作为订单详情的参数。
 */
public class UserOrderAdapter extends RowAdapter {

	private String payFlag;

	public UserOrderAdapter(Activity activity) {
		super(activity, R.layout.item_order, new int[] { R.id.tv_type, R.id.tv_fee }, new String[] { "type_name", "fee" });
	}

	/** "Y" 已付订单，"N" 未付订单 */
	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		row.setTag(R.string.app_name, item);
		String type = (String) item.get("type");
		String title;
		if ("groupon".equals(type)) {
			title = (String) item.get("title");
		} else if ("traffic".equals(type)) {
			title = (String) item.get("reason");
		} else {
			title = (String) item.get("film");
		}
		((TextView) row.findViewById(R.id.tv_title)).setText(title);
		((TextView) row.findViewById(R.id.tv_time)).setText((String) item.get("Y".equals(payFlag) ? "pay_time" : "status"));
	}
}
