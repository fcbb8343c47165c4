package com.priribex.adapter;

import android.app.Activity;
import android.view.View;

import com.priribex.R;

import java.util.Map;

/**
 * 商场首页的今日列表：图片、标题、名称、发布日期和浏览数（第一行可以是商场的影城）。
 * 行的tag带着打开该行所需的值（id、类型、名称、所属门店、图片尺寸、影城及其选座与电影券标记），列表点击时读取。
 */
public class HomeListAdapter extends RowAdapter {

	public HomeListAdapter(Activity activity) {
		super(activity, R.layout.item_home, new int[] { R.id.iv_pic, R.id.tv_title, R.id.tv_name, R.id.tv_date, R.id.tv_browse_num },
				new String[] { "resid", "title", "name", "pubDate", "browseNum" });
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		row.setTag(R.string.app_name, item.get("id"));
		row.setTag(R.string.title_home, item.get("type"));
		row.setTag(R.string.back, item.get("name"));
		row.setTag(R.string.help, item.get("ownerid"));
		row.setTag(R.string.user_terminal, item.get("imgHit"));
		row.setTag(R.string.user_information, item.get("imgWid"));
		row.setTag(R.string.user_portrait, item.get("name"));
		row.setTag(R.string.exit, item.get("districtCinemaId"));
		row.setTag(R.string.user_card_package, item.get("districtCinemasisCoupon"));
		row.setTag(R.string.user_attention, item.get("districtCinemasisSeat"));
	}
}
