package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One travel group-buy.
 */
public class ChildDestinationItem {
	String tgId;
	String tgName;
	String resid;
	String price;
	String old_price;
	String discount;
	String join_num;
	String endDate;
	String desc;

	ChildDestinationItem(JSONObject jo) {
		tgId = jo.optString("tgId", null);
		tgName = jo.optString("tgName", null);
		resid = jo.optString("resid", null);
		price = jo.optString("price", null);
		old_price = jo.optString("old_price", null);
		discount = jo.optString("discount", null);
		join_num = jo.optString("join_num", null);
		endDate = jo.optString("endDate", null);
		desc = jo.optString("desc", null);
	}

	public String getTgId() {
		return tgId;
	}

	public String getTgName() {
		return tgName;
	}

	public String getResid() {
		return resid;
	}

	public String getPrice() {
		return price;
	}

	public String getOldPrice() {
		return old_price;
	}

	public String getDiscount() {
		return discount;
	}

	public String getJoinNum() {
		return join_num;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getDesc() {
		return desc;
	}
}
