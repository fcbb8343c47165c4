package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mixed search hit carrying bizcard and market fields; type is always set by
 * CmdSearchBizcardsShop, the others may be null.
 */
public class CmdSearchBizcardsShop$Items implements Parcelable {
	String type;
	String bizcardId;
	String bizcardName;
	String resid;
	String marketId;
	String marketName;
	String couponName;
	String attentionNum;
	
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
	public String getBizcardName() {
		return bizcardName;
	}
	public void setBizcardName(String bizcardName) {
		this.bizcardName = bizcardName;
	}
	public String getResid() {
		return resid;
	}
	public void setResid(String resid) {
		this.resid = resid;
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
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(bizcardId);
		dest.writeString(bizcardName);
		dest.writeString(resid);
		dest.writeString(marketId);
		dest.writeString(marketName);
		dest.writeString(couponName);
		dest.writeString(attentionNum);
	}
	
	public static final Parcelable.Creator CREATOR = new CmdSearchBizcardsShopItemsCreator();
}
