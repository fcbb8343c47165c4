package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemasSeen.Cinemas from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemasSeenCinemaCreator implements Parcelable.Creator<CmdGetCinemasSeen.Cinemas> {

	@Override
	public CmdGetCinemasSeen.Cinemas createFromParcel(Parcel parcel) {
		final CmdGetCinemasSeen.Cinemas item = new CmdGetCinemasSeen.Cinemas();
		item.setCinemaId(parcel.readString());
		item.setCinemaName(parcel.readString());
		item.setAddress(parcel.readString());
		item.setLongitude(parcel.readString());
		item.setLatitude(parcel.readString());
		return item;
	}

	@Override
	public CmdGetCinemasSeen.Cinemas[] newArray(int size) {
		return new CmdGetCinemasSeen.Cinemas[size];
	}
}
