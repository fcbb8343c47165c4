/*
 * Holds an area entry with a name, a detail text and a count, and writes them to a Parcel as name,
 * detail, count. The static assign helpers set each private field from outside and return the
 * stored value, alongside ordinary getters and setters.
 */
package com.priribex.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.RoundListViewItemCreator;

public class ParcelableRoundListViewItem implements Parcelable {

	/** 分区名 */
	private String name;
	/** 分区内容 */
	private String detail;
	/** 商户数量 */
	private int count;

	/**
	 * Returns the value it stored, so a caller can assign it and use it in one expression.
	 */
	public static int assignCount(ParcelableRoundListViewItem item, int count) {
		item.count = count;
		return count;
	}

	public static String assignName(ParcelableRoundListViewItem item, String name) {
		item.name = name;
		return name;
	}

	public static String assignDetail(ParcelableRoundListViewItem item, String detail) {
		item.detail = detail;
		return detail;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Parcel values carry no keys, so any reader must take name, detail and count back in
		// exactly this order.
		out.writeString(this.name);
		out.writeString(this.detail);
		out.writeInt(this.count);
	}

	public static final Parcelable.Creator CREATOR = new RoundListViewItemCreator();


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getDetail() {
		return detail;
	}


	public void setDetail(String detail) {
		this.detail = detail;
	}


	public int getCount() {
		return count;
	}


	public void setCount(int count) {
		this.count = count;
	}
}
