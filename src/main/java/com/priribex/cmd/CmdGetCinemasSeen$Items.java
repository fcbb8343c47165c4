package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * District group for GET_CINEMAS_SEEN; distName can be set and parcelled but has no getter here.
 */
public class CmdGetCinemasSeen$Items implements Parcelable {
    String distName;
	List cinemas = new ArrayList();

	public List getCinemas() {
		return cinemas;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	public void setCinemas(List cinemas) {
		this.cinemas = cinemas;
	}

    @Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Order must match CinemasSeenItemsCreator; cinema entries must be parcelable.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distName);
		dest.writeList(cinemas);
	}
	public static final Parcelable.Creator CREATOR = new CinemasSeenItemsCreator();
}
