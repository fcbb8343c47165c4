package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the GET_CINEMA_SEATS request from the "sid" param and reports the seat map or an error
 * description to the callback.
 */
public class CmdGetCinemaSeats implements ApiCommand {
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
		tmp.put("sid", this.params.get("sid"));
		prms.put(tmp);

		cmd.put("cmd", "GET_CINEMA_SEATS");
		cmd.put("params", prms);

		return cmd;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		if (response == null) return;
		CmdGetCinemaSeats$Results results = null;
		// The "result" value is cast and compared without a null check, so a reply missing
		// "result" throws here.
		String result = (String)response.get("result");
		String errorDesc = (String)response.get("errorDesc");
		String seatsStr = (String)response.get("seats");

		results = new CmdGetCinemaSeats$Results();
		// "0" marks failure: only errorDesc is filled and the seat list stays empty.
		if (result.equals("0")) {
			results.setErrorDesc(errorDesc);
			this.callback.onResult(results);
			return;
		}
		else if (result.equals("1") && seatsStr != null) {
			List seats = new ArrayList();
			CmdGetCinemaSeats$Seats seat = null;
			// A parse error keeps the seats read so far and still reports them.
			try {
				JSONArray seatsArr = new JSONArray(seatsStr);
				JSONObject seatObj = null;
				int size = seatsArr.length();
				for (int i=0; i<size; i++) {
					seatObj = seatsArr.getJSONObject(i);
					seat = new CmdGetCinemaSeats$Seats();
					seat.setId(seatObj.getString("id"));
					seat.setStatus(seatObj.getString("status"));
					seat.setCol(seatObj.getString("col"));
					seat.setRow(seatObj.getString("row"));
					// The reply keys "x" and "y" are stored as posX and posY.
					seat.setPosX(seatObj.getString("x"));
					seat.setPosY(seatObj.getString("y"));
					seats.add(seat);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			results.setSeats(seats);
			this.callback.onResult(results);
		}
	}
}
