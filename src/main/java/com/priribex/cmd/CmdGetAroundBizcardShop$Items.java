package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GET_AROUND_BIZCARD_SHOP entry. distance, lon and lat are kept as the strings received and
 * are not parsed as numbers.
 */
public class CmdGetAroundBizcardShop$Items implements Parcelable {
	
	/**
	 * type comes from a required key; every other field may be null.
	 */
	String type;
	String bizcardId;
	String storeId;
	String storeName;
	String resId;
	String marketId;
	String marketName;
	String bizcardNum;
	String couponName;
	String distance;
	String place;
	String lon;
	String lat;
	String attentionNum;
	
	public static final Parcelable.Creator CREATOR = new AroundBizcardShopItemCreator();
	
	public CmdGetAroundBizcardShop$Items() {
		
	}
	
	public String getAttentionNum() {
		return attentionNum;
	}

	public void setAttentionNum(String attentionNum) {
		this.attentionNum = attentionNum;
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

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	@Override
	public int describeContents() {
		return 0;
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
	
	public String getBizcardNum() {
		return bizcardNum;
	}

	public void setBizcardNum(String bizcardNum) {
		this.bizcardNum = bizcardNum;
	}
	
	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}
	
	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}
	
	/**
	 * Fourteen strings in this order. CREATOR must read them identically, so a new field must be
	 * added at the same position in both places.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.type);
		out.writeString(this.bizcardId);
		out.writeString(this.storeId);
		out.writeString(this.storeName);
		out.writeString(this.resId);
		out.writeString(this.marketId);
		out.writeString(this.marketName);
		out.writeString(this.bizcardNum);
		out.writeString(this.couponName);
		out.writeString(this.distance);
		out.writeString(this.place);
		out.writeString(this.lon);
		out.writeString(this.lat);
		out.writeString(this.attentionNum);
	}
}
