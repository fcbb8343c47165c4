package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One film shown at a cinema, with every field held as the raw string from the reply.
 */
public class CmdGetCinemaFilms$Items implements Parcelable {
	String filmId;
	String filmName;
	String price;
	String img;

	public String getFilmId() {
		return filmId;
	}

	public void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Field order here is what CinemaFilmsItemCreator must read back; changing either side alone
	 * scrambles the fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filmId);
		dest.writeString(filmName);
		dest.writeString(price);
		dest.writeString(img);
	}
	public static final Parcelable.Creator CREATOR = new CinemaFilmsItemCreator();
}
