package com.priribex.activity;

/**
 * The tag of one seat view of a seat map: the seat's id, its status ("0" free, "-2" a cell with
 * no seat, else taken), and its column and row labels.
 */
public class SeatTag {

	private String seatId;
	private String status;
	private String col;
	private String row;

	/**
	 * The fifth value is the cell's grid position, which the seat views keep by their place in
	 * the grid.
	 */
	public SeatTag(String seatId, String status, String col, String row, String position) {
		this.seatId = seatId;
		this.status = status;
		this.col = col;
		this.row = row;
	}

	public String getSeatId() { return seatId; }
	public void setSeatId(String seatId) { this.seatId = seatId; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getCol() { return col; }
	public void setCol(String col) { this.col = col; }
	public String getRow() { return row; }
	public void setRow(String row) { this.row = row; }
}
