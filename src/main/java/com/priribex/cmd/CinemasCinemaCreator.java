package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemas.Cinemas from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemasCinemaCreator implements Parcelable.Creator<CmdGetCinemas.Cinemas> {

	@Override
	public CmdGetCinemas.Cinemas createFromParcel(Parcel parcel) {
		final CmdGetCinemas.Cinemas item = new CmdGetCinemas.Cinemas();
		item.setCinemaId(parcel.readString());
		item.setCinemaName(parcel.readString());
		item.setAddress(parcel.readString());
		item.setLongitude(parcel.readString());
		item.setLatitude(parcel.readString());
		return item;
	}

	@Override
	public CmdGetCinemas.Cinemas[] newArray(int size) {
		return new CmdGetCinemas.Cinemas[size];
	}
}
