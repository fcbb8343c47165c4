package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Film name with its district groups, passed to the callback by CmdGetCinemas.
 */
public class CmdGetCinemas$Results implements Parcelable {
	String filmName;
	List items = new ArrayList();

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order must match CinemasResultsCreator; items must be parcelable for writeList.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filmName);
		dest.writeList(items);
	}
	public static final Parcelable.Creator CREATOR = new CinemasResultsCreator();
}
