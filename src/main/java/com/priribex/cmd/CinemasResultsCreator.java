package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemas.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemasResultsCreator implements Parcelable.Creator<CmdGetCinemas.Results> {

	@Override
	public CmdGetCinemas.Results createFromParcel(Parcel parcel) {
		final CmdGetCinemas.Results item = new CmdGetCinemas.Results();
		item.setFilmName(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetCinemas.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetCinemas.Results[] newArray(int size) {
		return new CmdGetCinemas.Results[size];
	}
}
