package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemaSeats.Seats from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemaSeatsSeatCreator implements Parcelable.Creator<CmdGetCinemaSeats.Seats> {

	@Override
	public CmdGetCinemaSeats.Seats createFromParcel(Parcel parcel) {
		final CmdGetCinemaSeats.Seats item = new CmdGetCinemaSeats.Seats();
		item.setId(parcel.readString());
		item.setStatus(parcel.readString());
		item.setCol(parcel.readString());
		item.setRow(parcel.readString());
		item.setPosX(parcel.readString());
		item.setPosY(parcel.readString());
		return item;
	}

	@Override
	public CmdGetCinemaSeats.Seats[] newArray(int size) {
		return new CmdGetCinemaSeats.Seats[size];
	}
}
