package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outcome of opening a VIP card: the result code, card details, opening gift and error text.
 */
public class CmdOpenVipCard$Results implements Parcelable {

	String result = null;
	String cardNo = null;
	String expire = null;
	String giftTitle = null;
	String giftDesc = null;
	String giftExpireDate = null;
	String openGiftId = null;
	String errorDesc = null;

	public static final Parcelable.Creator CREATOR = new OpenVipCardResultsCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// OpenVipCardResultsCreator must read these eight strings back in this order.
		out.writeString(this.result);
		out.writeString(this.cardNo);
		out.writeString(this.expire);
		out.writeString(this.giftTitle);
		out.writeString(this.giftDesc);
		out.writeString(this.giftExpireDate);
		out.writeString(this.openGiftId);
		out.writeString(this.errorDesc);
	}

	public String getResult() {
		return this.result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getCardNo() {
		return this.cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getExpire() {
		return this.expire;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	/**
	 * The gift fields are set and parcelled, but this class has no getters for them.
	 */
	public String getErrorDesc() {
		return this.errorDesc;
	}

	public void setGiftTitle(String giftTitle) {
		this.giftTitle = giftTitle;
	}

	public void setGiftDesc(String giftDesc) {
		this.giftDesc = giftDesc;
	}

	public void setGiftExpireDate(String giftExpireDate) {
		this.giftExpireDate = giftExpireDate;
	}

	/**
	 * The parameter name differs from the field; both refer to openGiftId.
	 */
	public void setOpenGiftId(String openVipCardGiftId) {
		this.openGiftId = openVipCardGiftId;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
}
