package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Film name and district groups; filmName is written to the parcel but has no getter here.
 */
public class CmdGetCinemasSeen$Results implements Parcelable {
	String filmName;
	List items = new ArrayList();

	public List getItems() {
		return items;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order must match CinemasSeenResultsCreator.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filmName);
		dest.writeList(items);
	}
	public static final Parcelable.Creator CREATOR = new CinemasSeenResultsCreator();
}
