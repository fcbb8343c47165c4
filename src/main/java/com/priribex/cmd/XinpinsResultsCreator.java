package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetXinpins.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class XinpinsResultsCreator implements Parcelable.Creator<CmdGetXinpins.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetXinpins.Results createFromParcel(Parcel parcel) {
		final CmdGetXinpins.Results item = new CmdGetXinpins.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetXinpins.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetXinpins.Results[] newArray(int size) {
		return new CmdGetXinpins.Results[size];
	}
}
