package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetTrafficViolations.Data from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class TrafficViolationDataCreator implements Parcelable.Creator<CmdGetTrafficViolations.Data> {

	@Override
	public CmdGetTrafficViolations.Data createFromParcel(Parcel parcel) {
		final CmdGetTrafficViolations.Data item = new CmdGetTrafficViolations.Data();
		item.setFee(parcel.readString());
		item.setLateFee(parcel.readString());
		item.setTime(parcel.readString());
		item.setDesc(parcel.readString());
		item.setServiceFee(parcel.readString());
		item.setStatus(parcel.readString());
		item.setLocation(parcel.readString());
		item.setSeq(parcel.readString());
		item.setCity(parcel.readString());
		return item;
	}

	@Override
	public CmdGetTrafficViolations.Data[] newArray(int size) {
		return new CmdGetTrafficViolations.Data[size];
	}
}
