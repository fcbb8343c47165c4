package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetHistoryViolations.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class CmdGetHistoryViolationsResultsCreator implements Parcelable.Creator<CmdGetHistoryViolations.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetHistoryViolations.Results createFromParcel(Parcel parcel) {
		final CmdGetHistoryViolations.Results item = new CmdGetHistoryViolations.Results();
		item.setResult(parcel.readString());
		item.setErrorDesc(parcel.readString());
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetHistoryViolations.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetHistoryViolations.Results[] newArray(int size) {
		return new CmdGetHistoryViolations.Results[size];
	}
}
