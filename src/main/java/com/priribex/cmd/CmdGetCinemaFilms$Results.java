package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Cinema details plus its film list, as handed to the callback by CmdGetCinemaFilms.
 */
public class CmdGetCinemaFilms$Results implements Parcelable {
	String cinemaName;
	String address;
	String latitude;
	String longitude;
	/**
	 * Starts as an empty list, but setFilms replaces it by reference and accepts null.
	 */
	List films = new ArrayList();

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public List getFilms() {
		return films;
	}

	public void setFilms(List films) {
		this.films = films;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Longitude is written before latitude, the reverse of the field declarations; the reading
	 * creator must follow this exact order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cinemaName);
		dest.writeString(address);
		dest.writeString(longitude);
		dest.writeString(latitude);
		// writeList needs each element to be parcelable, so the list must hold film items.
		dest.writeList(films);
	}
	public static final Parcelable.Creator CREATOR = new CinemaFilmsResultsCreator();
}
