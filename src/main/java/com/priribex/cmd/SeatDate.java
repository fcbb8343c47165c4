package com.priribex.cmd;

import java.util.List;

/**
 * One show date of a film at a cinema with its screenings (ScreeningItem).
 */
public class SeatDate {
	String date;
	List screenings;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List getScreenings() {
		return screenings;
	}

	public void setScreenings(List screenings) {
		this.screenings = screenings;
	}
}
