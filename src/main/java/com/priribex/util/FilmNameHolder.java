package com.priribex.util;

/**
 * The name of the film whose cinemas are being shown.
 */
public class FilmNameHolder {

	private static final FilmNameHolder instance = new FilmNameHolder();

	private String filmName;

	public static FilmNameHolder getInstance() {
		return instance;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}
}
