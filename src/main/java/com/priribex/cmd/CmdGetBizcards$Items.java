package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GET_BIZCARDS entry; every field may be null.
 */
public class CmdGetBizcards$Items implements Parcelable{
	
	String bizcardId;
	String bizcardName;
	String ad;
	String couponName;
	String resId;
	String attentionNum;
	
	public static final Parcelable.Creator CREATOR = new GetBizcardsItemCreator();
	
	public CmdGetBizcards$Items() {
		super ();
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
	
	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}
	
	public String getAd() {
		return ad;
	}

	public void setAd(String ad) {
		this.ad = ad;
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
	
	/**
	 * Written as bizcardId, bizcardName, couponName, resId, ad, attentionNum, which is not the
	 * field order. CREATOR must read them back in exactly this sequence.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(bizcardId);
		out.writeString(bizcardName);
		out.writeString(couponName);
		out.writeString(resId);
		out.writeString(ad);
		out.writeString(attentionNum);
	}
}
