package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.FavCouponsItemCreator;

/**
 * One favourite coupon entry, written to a Parcel as six strings.
 */
public class CmdGetFavCoupons$Items implements Parcelable {
	private String couponId;
	private String sn;
	private String couponName;
	private String couponDetail;
	private String resid;
	private String expireDate;

	// Static setters that also return the stored value.
	public static String assignCouponId(CmdGetFavCoupons$Items item, String couponId) {
		item.couponId = couponId;
		return couponId;
	}

	public static String assignSn(CmdGetFavCoupons$Items item, String sn) {
		item.sn = sn;
		return sn;
	}

	public static String assignCouponName(CmdGetFavCoupons$Items item, String couponName) {
		item.couponName = couponName;
		return couponName;
	}

	public static String assignCouponDetail(CmdGetFavCoupons$Items item, String couponDetail) {
		item.couponDetail = couponDetail;
		return couponDetail;
	}

	public static String assignResid(CmdGetFavCoupons$Items item, String resid) {
		item.resid = resid;
		return resid;
	}

	public static String assignExpireDate(CmdGetFavCoupons$Items item, String expireDate) {
		item.expireDate = expireDate;
		return expireDate;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getSn() {
		return sn;
	}
	
	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getCouponDetail() {
		return couponDetail;
	}

	public void setCouponDetail(String couponDetail) {
		this.couponDetail = couponDetail;
	}

	public String getResid() {
		return resid;
	}

	public void setResid(String resid) {
		this.resid = resid;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(this.couponId);
		out.writeString(this.sn);
		out.writeString(this.couponName);
		out.writeString(this.couponDetail);
		out.writeString(this.resid);
		out.writeString(this.expireDate);
	}

	public static final Creator CREATOR = new FavCouponsItemCreator();
}
