package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GET_ATTENTION_BIZCARDS_SHOP entry. type comes from a required key, and every other field may
 * be null.
 */
public class CmdGetAttentionBizcardsShop$Items implements Parcelable {
	
	String type;
	String bizcardId;
	String bizcardName;
	String ad;
	String couponNum;
	String bizcardNum;
	String couponName;
	String resId;
	String marketId;
	String marketName;
	String attentionNum;
	
	public static final Parcelable.Creator CREATOR = new AttentionBizcardsShopItemCreator();
	
	public CmdGetAttentionBizcardsShop$Items() {
		
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBizcardId() {
		return bizcardId;
	}

	public void setBizcardId(String bizcardId) {
		this.bizcardId = bizcardId;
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
	
	public String getBizcardNum() {
		return bizcardNum;
	}

	public void setBizcardNum(String bizcardNum) {
		this.bizcardNum = bizcardNum;
	}
	
	public String getBizcardName() {
		return bizcardName;
	}

	public void setBizcardName(String bizcardName) {
		this.bizcardName = bizcardName;
	}
	
	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}
	
	public String getMarketId() {
		return marketId;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}
	
	public String getMarketName() {
		return marketName;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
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

	/**
	 * Eleven strings. The order puts resId after couponNum and bizcardNum after marketName, which
	 * does not follow the field declarations, so CREATOR must mirror this method rather than the
	 * field list.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.type);
		out.writeString(this.bizcardId);
		out.writeString(this.bizcardName);
		out.writeString(this.ad);
		out.writeString(this.couponNum);
		out.writeString(this.resId);
		out.writeString(this.marketId);
		out.writeString(this.marketName);
		out.writeString(this.bizcardNum);
		out.writeString(this.couponName);
		out.writeString(this.attentionNum);
	}
}
