package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One offer near the given position; every field may be null when the reply leaves it out.
 */
public class CmdGetGrouponsAround$Items implements Parcelable {
	String tgId;
	String tgName;
	String oldPrice;
	String price;
	String discount;
	String joinNum;
	String endDate;
	String resId;
	String desc;

	public String getTgId() {
		return tgId;
	}

	public void setTgId(String tgId) {
		this.tgId = tgId;
	}

	public String getTgName() {
		return tgName;
	}

	public void setTgName(String tgName) {
		this.tgName = tgName;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	public String getJoinNum() {
		return joinNum;
	}
	public void setJoinNum(String joinNum) {
		this.joinNum = joinNum;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getResId() {
		return resId;
	}
	public void setResId(String resId) {
		this.resId = resId;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	/**
	 * These nine strings must be read back in this order by GrouponsAroundItemCreator; writeString
	 * accepts null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tgId);
		dest.writeString(tgName);
		dest.writeString(oldPrice);
		dest.writeString(price);
		dest.writeString(discount);
		dest.writeString(joinNum);
		dest.writeString(endDate);
		dest.writeString(resId);
		dest.writeString(desc);
	}
	public static final Parcelable.Creator CREATOR = new GrouponsAroundItemCreator();
}
