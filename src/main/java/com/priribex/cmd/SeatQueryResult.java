package com.priribex.cmd;

import java.util.List;

/**
 * The seats of a show (SeatItem), or the error that kept them back.
 */
public class SeatQueryResult {
	String error;
	List seats;

	public String getError() {
		return error;
	}

	public List getSeats() {
		return seats;
	}
}
