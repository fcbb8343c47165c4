package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shop row; ad and attentionNum may be null, the other fields are always set by CmdGetShops.
 */
public class CmdGetShops$Items implements Parcelable {
	String bid;
	String name;
	String ad;
	String attentionNum;
	String resid;
	
	public String getResid() {
		return resid;
	}
	public void setResid(String resid) {
		this.resid = resid;
	}
	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAd() {
		return ad;
	}
	public void setAd(String ad) {
		this.ad = ad;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public String getAttentionNum() {
		return attentionNum;
	}
	public void setAttentionNum(String attentionNum) {
		this.attentionNum = attentionNum;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bid);
		dest.writeString(name);
		dest.writeString(ad);
		dest.writeString(attentionNum);
		dest.writeString(resid);
	}
	
	public static final Parcelable.Creator CREATOR = new CmdGetShopsItemsCreator();
}
