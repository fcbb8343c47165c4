package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetGrouponDetail.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class GrouponResultsCreator implements Parcelable.Creator<CmdGetGrouponDetail.Results> {

	@Override
	public CmdGetGrouponDetail.Results createFromParcel(Parcel parcel) {
		final CmdGetGrouponDetail.Results item = new CmdGetGrouponDetail.Results();
		item.setId(parcel.readString());
		item.setName(parcel.readString());
		item.setDesc(parcel.readString());
		item.setResId(parcel.readString());
		item.setExpire(parcel.readString());
		item.setJoinNum(parcel.readString());
		item.setFeature(parcel.readString());
		item.setInstruction(parcel.readString());
		item.setOldPrice(parcel.readString());
		item.setPrice(parcel.readString());
		item.setBizId(parcel.readString());
		item.setBizName(parcel.readString());
		item.setBizAd(parcel.readString());
		item.setResIdAlt(parcel.readString());
		item.setPartnerCode(parcel.readString());
		item.setOuterCode(parcel.readString());
		item.setNeedDateFlag(parcel.readString());
		return item;
	}

	@Override
	public CmdGetGrouponDetail.Results[] newArray(int size) {
		return new CmdGetGrouponDetail.Results[size];
	}
}
