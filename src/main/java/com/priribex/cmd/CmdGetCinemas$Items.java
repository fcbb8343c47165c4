package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A district name with the cinemas in it; the list is replaced by reference through setCinemas.
 */
public class CmdGetCinemas$Items implements Parcelable {
	String distName;
	List cinemas = new ArrayList();

	public String getDistName() {
		return distName;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	public void setCinemas(List cinemas) {
		this.cinemas = cinemas;
	}

	public List getCinemas() {
		return cinemas;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * writeList requires the cinema entries to be parcelable; order must match
	 * CinemasItemsCreator.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(distName);
		dest.writeList(cinemas);
	}
	public static final Parcelable.Creator CREATOR = new CinemasItemsCreator();
}
