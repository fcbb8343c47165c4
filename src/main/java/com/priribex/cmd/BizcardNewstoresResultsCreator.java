package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardNewstores.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class BizcardNewstoresResultsCreator implements Parcelable.Creator<CmdGetBizcardNewstores.Results> {

	@Override
	public CmdGetBizcardNewstores.Results createFromParcel(Parcel parcel) {
		final CmdGetBizcardNewstores.Results item = new CmdGetBizcardNewstores.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetBizcardNewstores.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetBizcardNewstores.Results[] newArray(int size) {
		return new CmdGetBizcardNewstores.Results[size];
	}
}
