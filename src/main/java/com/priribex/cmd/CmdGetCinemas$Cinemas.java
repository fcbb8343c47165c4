package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cinema inside a district group of a GET_CINEMAS reply.
 */
public class CmdGetCinemas$Cinemas implements Parcelable {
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
	 * Longitude comes before latitude; CinemasCinemaCreator must read the fields in this same
	 * five-field order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cinemaId);
		dest.writeString(cinemaName);
		dest.writeString(address);
		dest.writeString(longitude);
		dest.writeString(latitude);
	}
	public static final Parcelable.Creator CREATOR = new CinemasCinemaCreator();
}
