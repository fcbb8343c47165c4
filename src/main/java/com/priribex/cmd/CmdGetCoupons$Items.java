package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.CouponsItemCreator;

/**
 * One coupon entry, written to a Parcel as six strings.
 */
public class CmdGetCoupons$Items implements Parcelable {

	private String bizcardId;
	private String storeName;
	private String couponName;
	private String resid;
	private String couponNum;
	private String ad;

	// Static setters that also return the stored value.
	public static String assignBizcardId(CmdGetCoupons$Items item, String bizcardId) {
		item.bizcardId = bizcardId;
		return bizcardId;
	}

	public static String assignStoreName(CmdGetCoupons$Items item, String storeName) {
		item.storeName = storeName;
		return storeName;
	}

	public static String assignCouponName(CmdGetCoupons$Items item, String couponName) {
		item.couponName = couponName;
		return couponName;
	}

	public static String assignResid(CmdGetCoupons$Items item, String resid) {
		item.resid = resid;
		return resid;
	}

	public static String assignCouponNum(CmdGetCoupons$Items item, String couponNum) {
		item.couponNum = couponNum;
		return couponNum;
	}

	public static String assignAd(CmdGetCoupons$Items item, String ad) {
		item.ad = ad;
		return ad;
	}

	public String getBizcardId() {
		return bizcardId;
	}

	public void setBizcardId(String bizcardId) {
		this.bizcardId = bizcardId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getResid() {
		return resid;
	}

	public void setResid(String resid) {
		this.resid = resid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	public String getAd() {
		return ad;
	}

	public void setAd(String ad) {
		this.ad = ad;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(this.bizcardId);
		out.writeString(this.storeName);
		out.writeString(this.couponName);
		out.writeString(this.resid);
		out.writeString(this.couponNum);
		out.writeString(this.ad);
	}

	public static final Creator CREATOR = new CouponsItemCreator();
}
