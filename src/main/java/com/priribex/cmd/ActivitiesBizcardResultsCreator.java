package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetActivitiesBizcard.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class ActivitiesBizcardResultsCreator implements Parcelable.Creator<CmdGetActivitiesBizcard.Results> {

	@Override
	public CmdGetActivitiesBizcard.Results createFromParcel(Parcel parcel) {
		final CmdGetActivitiesBizcard.Results item = new CmdGetActivitiesBizcard.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetActivitiesBizcard.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetActivitiesBizcard.Results[] newArray(int size) {
		return new CmdGetActivitiesBizcard.Results[size];
	}
}
