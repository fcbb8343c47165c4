package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a seat query; errorDesc is set only on failure, and seats only on success.
 */
public class CmdGetCinemaSeats$Results implements Parcelable {
	String errorDesc;
	List seats = new ArrayList();

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setSeats(List seats) {
		this.seats = seats;
	}

	public List getSeats() {
		return seats;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order must match CinemaSeatsResultsCreator.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(errorDesc);
		dest.writeList(seats);
	}
	public static final Parcelable.Creator CREATOR = new CinemaSeatsResultsCreator();
}
