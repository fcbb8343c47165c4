package com.priribex.cmd;

/**
 * One film that a cinema shows, as an entry of CinemaInfoResult.getFilms.
 */
public interface FilmItem {
	public String getFilmId();

	public String getFilmName();

	public String getPrice();

	public String getActor();

	public String getShow();

	public String getImg();

	public String getIntro();
}
