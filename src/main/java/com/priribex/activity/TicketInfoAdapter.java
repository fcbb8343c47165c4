package com.priribex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.adapter.RowAdapter;

import java.util.Map;

/**
 * 影城的电影券列表：券名、价格、有效期和供应商。点击购买打开选择数量页，带上影城与这张券的信息。
 */
public class TicketInfoAdapter extends RowAdapter {

	private final DistrictCirculMovieTicketInfoActivity screen;

	public TicketInfoAdapter(Activity activity, DistrictCirculMovieTicketInfoActivity screen) {
		super(activity, R.layout.item_ticket, new int[] { R.id.tv_name, R.id.tv_price, R.id.tv_validate, R.id.tv_cpname },
				new String[] { "name", "price", "validate", "cpname" });
		this.screen = screen;
	}

	@Override
	protected void bindRow(View row, View[] views, final Map item, int position) {
		row.findViewById(R.id.bt_buy).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle extras = new Bundle();
				extras.putString("districtCinemasName", screen.cinemaName);
				extras.putString("districtCinemasAddr", screen.cinemaAddr);
				// the coupon reply's latitude and longitude are kept in cinemaTime and cinemaPhone
				extras.putString("districtCinemasLat", screen.cinemaTime);
				extras.putString("districtCinemasLon", screen.cinemaPhone);
				extras.putString("cinemaCouponsId", (String) item.get("id"));
				extras.putString("cinemaCouponsName", (String) item.get("name"));
				extras.putString("cinemaCouponsPrice", (String) item.get("price"));
				extras.putString("cinemaCouponsType", (String) item.get("type"));
				extras.putString("cinemaCouponsValidate", (String) item.get("validate"));
				extras.putString("cinemaCouponsCpname", (String) item.get("cpname"));
				DistrictCirculMovieChooseNumActivity.start(activity, extras);
			}
		});
	}
}
