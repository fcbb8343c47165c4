package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cinema within a district of a GET_CINEMAS_SEEN reply.
 */
public class CmdGetCinemasSeen$Cinemas implements Parcelable {
	String cinemaId;
	String cinemaName;
	String address;
	String longitude;
	String latitude;

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	/**
	 * Longitude precedes latitude; CinemasSeenCinemaCreator must read in this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cinemaId);
		dest.writeString(cinemaName);
		dest.writeString(address);
		dest.writeString(longitude);
		dest.writeString(latitude);
	}
	public static final Parcelable.Creator CREATOR = new CinemasSeenCinemaCreator();
}
