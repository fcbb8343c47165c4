package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemasSeen.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemasSeenResultsCreator implements Parcelable.Creator<CmdGetCinemasSeen.Results> {

	@Override
	public CmdGetCinemasSeen.Results createFromParcel(Parcel parcel) {
		final CmdGetCinemasSeen.Results item = new CmdGetCinemasSeen.Results();
		item.setFilmName(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetCinemasSeen.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetCinemasSeen.Results[] newArray(int size) {
		return new CmdGetCinemasSeen.Results[size];
	}
}
