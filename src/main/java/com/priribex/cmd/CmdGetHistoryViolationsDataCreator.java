package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetHistoryViolations.Data from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class CmdGetHistoryViolationsDataCreator implements Parcelable.Creator<CmdGetHistoryViolations.Data> {

	@Override
	public CmdGetHistoryViolations.Data createFromParcel(Parcel parcel) {
		final CmdGetHistoryViolations.Data item = new CmdGetHistoryViolations.Data();
		item.setFee(parcel.readString());
		item.setId(parcel.readString());
		item.setLateFee(parcel.readString());
		item.setTime(parcel.readString());
		item.setDesc(parcel.readString());
		item.setServiceFee(parcel.readString());
		item.setStatus(parcel.readString());
		item.setLocation(parcel.readString());
		item.setSeq(parcel.readString());
		item.setUpdateDate(parcel.readString());
		item.setPayDate(parcel.readString());
		item.setCode(parcel.readString());
		return item;
	}

	@Override
	public CmdGetHistoryViolations.Data[] newArray(int size) {
		return new CmdGetHistoryViolations.Data[size];
	}
}
