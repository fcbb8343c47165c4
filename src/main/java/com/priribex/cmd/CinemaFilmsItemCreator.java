package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemaFilms.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemaFilmsItemCreator implements Parcelable.Creator<CmdGetCinemaFilms.Items> {

	@Override
	public CmdGetCinemaFilms.Items createFromParcel(Parcel parcel) {
		final CmdGetCinemaFilms.Items item = new CmdGetCinemaFilms.Items();
		item.setFilmId(parcel.readString());
		item.setFilmName(parcel.readString());
		item.setPrice(parcel.readString());
		item.setImg(parcel.readString());
		item.actor = parcel.readString();
		item.show = parcel.readString();
		item.intro = parcel.readString();
		return item;
	}

	@Override
	public CmdGetCinemaFilms.Items[] newArray(int size) {
		return new CmdGetCinemaFilms.Items[size];
	}
}
