package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.CouponsResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon list page: totalNum as the server's string plus the parsed items.
 */
public class CmdGetCoupons$Results implements Parcelable {
	private String totalNum;
	private List items = new ArrayList();

	// Static setters that also return the stored value.
	public static String assignTotalNum(CmdGetCoupons$Results results, String totalNum) {
		results.totalNum = totalNum;
		return totalNum;
	}

	public static List assignItems(CmdGetCoupons$Results results, List items) {
		results.items = items;
		return items;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.totalNum);
		out.writeList(this.items);
	}

	public static final Creator CREATOR = new CouponsResultsCreator();
}
