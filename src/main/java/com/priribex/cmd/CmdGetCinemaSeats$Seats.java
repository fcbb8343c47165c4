package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One seat in a seat map, with every value kept as the string sent in the reply.
 */
public class CmdGetCinemaSeats$Seats implements Parcelable {
	// seat id
	String id;
	// seat status
	String status;
	// seat column
	String col;
	// seat row
	String row;
	// seat position x
	String posX;
	// seat position y
	String posY;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCol() {
		return col;
	}

	public void setCol(String col) {
		this.col = col;
	}

	public String getRow() {
		return row;
	}

	public void setRow(String row) {
		this.row = row;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	public String getPosX() {
		return posX;
	}
	public void setPosX(String posX) {
		this.posX = posX;
	}
	public String getPosY() {
		return posY;
	}
	public void setPosY(String posY) {
		this.posY = posY;
	}
	/**
	 * These six strings must be read back in this same order by CinemaSeatsSeatCreator.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(status);
		dest.writeString(col);
		dest.writeString(row);
		dest.writeString(posX);
		dest.writeString(posY);
	}
	public static final Parcelable.Creator CREATOR = new CinemaSeatsSeatCreator();
}
