package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemaSeats.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemaSeatsResultsCreator implements Parcelable.Creator<CmdGetCinemaSeats.Results> {

	@Override
	public CmdGetCinemaSeats.Results createFromParcel(Parcel parcel) {
		final CmdGetCinemaSeats.Results item = new CmdGetCinemaSeats.Results();
		item.setErrorDesc(parcel.readString());
		item.setSeats(parcel.readArrayList(CmdGetCinemaSeats.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetCinemaSeats.Results[] newArray(int size) {
		return new CmdGetCinemaSeats.Results[size];
	}
}
