/*
 * Builds a GET_CINEMA_SEATS request for one "sid" value and turns the reply into a Results that
 * holds either an error description or a list of Seats. buildRequest reads the params map given at
 * construction. handleResponse branches on the reply's "result" code and hands the Results to the
 * stored callback. Both nested classes write their string fields to a Parcel in a fixed order.
 */
package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

public class CmdGetCinemaSeats implements Command {
	/**
	 * Request values keyed by name; only "sid" is read. A null map makes buildRequest return null.
	 */
	HashMap params;
	CmdCallback callback;

    public CmdGetCinemaSeats(CmdCallback callback) {
        this(null, callback);
    }
	public CmdGetCinemaSeats(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}
	@Override
	public JSONObject buildRequest() throws JSONException {
// <pre>
//				{
//					"cmd": "GET_CINEMA_SEATS", 
//					"params":[
//						{"sid":"320"}
//					]
//				}
// </pre>
		if (this.params == null) return null;
		JSONObject cmd = new JSONObject();
		JSONArray prms = new JSONArray();
		JSONObject tmp = new JSONObject();
		// A missing "sid" leaves the key out, because org.json drops null values, giving params
		// [{}].
		tmp.put("sid", this.params.get("sid"));
		prms.put(tmp);

		cmd.put("cmd", "GET_CINEMA_SEATS");
		cmd.put("params", prms);

		return cmd;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		if (response == null) return;
		CmdGetCinemaSeats.Results results = null;
		// "result" is cast to String and compared right away, so the reply must carry it.
		String result = (String)response.get("result");
		String errorDesc = (String)response.get("errorDesc");
		String seatsStr = response.get("seats") == null ? null : response.get("seats").toString();

		// Created before the branch so that both the error path and the success path deliver the
		// same object type.
		results = new CmdGetCinemaSeats.Results();
		// Example: {"result":"0","errorDesc":"x"} gives a Results with errorDesc "x" and the
		// default empty seat list. {"result":"1","seats":[...]} parses the seats. Any other code,
		// or "1" without "seats", calls no callback.
		if (result.equals("0")) {
			results.setErrorDesc(errorDesc);
			this.callback.onCmdExecuted(results);
			return;
		}
		else if (result.equals("1") && seatsStr != null) {
			List seats = new ArrayList();
			CmdGetCinemaSeats.Seats seat = null;
			try {
				// Parsing the toString form lets "seats" arrive as a JSONArray or as its JSON
				// text.
				JSONArray seatsArr = new JSONArray(seatsStr);
				JSONObject seatObj = null;
				int size = seatsArr.length();
				for (int i=0; i<size; i++) {
					seatObj = seatsArr.getJSONObject(i);
					seat = new CmdGetCinemaSeats.Seats();
					// All six keys are required: a missing one throws and stops the loop, and the
					// callback still gets the seats parsed so far. The reply keys "x" and "y" fill
					// posX and posY.
					seat.setId(seatObj.getString("id"));
					seat.setStatus(seatObj.getString("status"));
					seat.setCol(seatObj.getString("col"));
					seat.setRow(seatObj.getString("row"));
					seat.setPosX(seatObj.getString("x"));
					seat.setPosY(seatObj.getString("y"));
					seats.add(seat);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			results.setSeats(seats);
			this.callback.onCmdExecuted(results);
		}
	}

    public static class Results implements Parcelable {
    	String errorDesc;
    	/**
    	 * Empty by default, so on the error path getSeats returns an empty list rather than null.
    	 */
    	List seats = new ArrayList();

    	public String getErrorDesc() {
    		return errorDesc;
    	}

    	public void setErrorDesc(String errorDesc) {
    		this.errorDesc = errorDesc;
    	}

    	public void setSeats(List seats) {
    		this.seats = seats;
    	}

    	public List getSeats() {
    		return seats;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// Written as errorDesc, then the seat list; a reader must match this order.
    		dest.writeString(errorDesc);
    		dest.writeList(seats);
    	}
    	public static final Parcelable.Creator CREATOR = new CinemaSeatsResultsCreator();
    }

    public static class Seats implements Parcelable {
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
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// Six strings in the order id, status, col, row, posX, posY; a reader must take them
    		// back in this order.
    		dest.writeString(id);
    		dest.writeString(status);
    		dest.writeString(col);
    		dest.writeString(row);
    		dest.writeString(posX);
    		dest.writeString(posY);
    	}
    	public static final Parcelable.Creator CREATOR = new CinemaSeatsSeatCreator();
    }
}
