package com.priribex.cmd;

import java.util.List;

/**
 * A cinema with the films it shows (FilmItem), as the reply of GET_CINEMA_FILMS gives it.
 */
public interface CinemaInfoResult {
	public String getCinemaName();

	public String getName();

	public String getAddress();

	public String getCinemaAddress();

	public String getLat();

	public String getLon();

	public List getFilms();
}
