package com.priribex.cmd;

/**
 * One seat of a hall: its id, status, row and column, and its place (x, y) on the map.
 */
public class SeatItem {
	String id;
	String status;
	String row;
	String col;
	String x;
	String y;

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public String getRow() {
		return row;
	}

	public String getCol() {
		return col;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}
}
