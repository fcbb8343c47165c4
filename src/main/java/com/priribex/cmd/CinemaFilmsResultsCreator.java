package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemaFilms.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemaFilmsResultsCreator implements Parcelable.Creator<CmdGetCinemaFilms.Results> {

	@Override
	public CmdGetCinemaFilms.Results createFromParcel(Parcel parcel) {
		final CmdGetCinemaFilms.Results item = new CmdGetCinemaFilms.Results();
		item.setCinemaName(parcel.readString());
		item.setAddress(parcel.readString());
		item.setLongitude(parcel.readString());
		item.setLatitude(parcel.readString());
		item.setFilms(parcel.readArrayList(CmdGetCinemaFilms.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetCinemaFilms.Results[] newArray(int size) {
		return new CmdGetCinemaFilms.Results[size];
	}
}
