package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Search hit for a bizcard; any field may be null because CmdSearchBizcardByShop reads each one as
 * optional.
 */
public class CmdSearchBizcardByShop$Items implements Parcelable {
	String bizcardId;
	String storeName;
	String ad;
	String resid;
	String couponName;
	String couponNum;
	String attentionNum;
	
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
	public String getAd() {
		return ad;
	}
	public void setAd(String ad) {
		this.ad = ad;
	}
	public String getCouponNum() {
		return couponNum;
	}
	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public String getResid() {
		return resid;
	}
	public void setResid(String resid) {
		this.resid = resid;
	}
	public String getCouponName() {
		return couponName;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public String getAttentionNum() {
		return attentionNum;
	}
	public void setAttentionNum(String attentionNum) {
		this.attentionNum = attentionNum;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bizcardId);
		dest.writeString(storeName);
		dest.writeString(ad);
		dest.writeString(resid);
		dest.writeString(couponName);
		dest.writeString(couponNum);
		dest.writeString(attentionNum);
	}
	
	public static final Parcelable.Creator CREATOR = new CmdSearchBizcardByShopItemsCreator();
}
