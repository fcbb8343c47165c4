/*
 * Builds a GET_CINEMAS request from a film id and a coupon flag, and turns the reply into a
 * two-level structure. The top is a Results with the film name and a list of Items; each Items is
 * a district name with its list of Cinemas. buildRequest reads the params map given at
 * construction. handleResponse parses the reply's "items" array and, for each entry, its nested
 * "cinemas" array, then hands the Results to the stored callback. Each nested class writes its
 * fields to a Parcel in a fixed order.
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

public class CmdGetCinemas implements Command {
	/**
	 * Request values keyed by name; only "filmId" and "couponFlag" are read. A null map makes
	 * buildRequest return null.
	 */
	HashMap params;
	CmdCallback callback;

    public CmdGetCinemas(CmdCallback callback) {
        this(null, callback);
    }
	public CmdGetCinemas(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}
	@Override
	public JSONObject buildRequest() throws JSONException {
// <pre>
//				{
//					"cmd": "GET_CINEMAS", 
//					"params":[
//						{"filmId":"57"},{"couponFlag":"1"}
//					]
//				}
// </pre>
		if (this.params == null) return null;
		JSONObject cmd = new JSONObject();
		JSONArray prms = new JSONArray();
		// Each value goes into its own one-key object, filmId first and then couponFlag. Example:
		// params holding only filmId "57" give [{"filmId":"57"},{}], since org.json drops a null
		// value.
		JSONObject tmp = new JSONObject();
		tmp.put("filmId", this.params.get("filmId"));
		prms.put(tmp);
		
		tmp = new JSONObject();
		tmp.put("couponFlag", this.params.get("couponFlag"));
		prms.put(tmp);

		cmd.put("cmd", "GET_CINEMAS");
		cmd.put("params", prms);

		return cmd;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		if (response == null) return;
		CmdGetCinemas.Results results = null;
		// Cast, so "filmName" must be a String or absent.
		String filmName = (String)response.get("filmName");
		// "items" may be a JSONArray or its JSON text. When it is absent, no Results is built and
		// the callback is not called.
		String itemsStr = response.get("items") == null ? null : response.get("items").toString();
		if (itemsStr != null) {
			List items = new ArrayList();
			CmdGetCinemas.Items item = null;
			CmdGetCinemas.Cinemas childItem = null;
			try {
				JSONArray itemsArr = new JSONArray(itemsStr);
				JSONObject itemObj = null;
				int size = itemsArr.length();
				for (int i=0; i<size; i++) {
					itemObj = itemsArr.getJSONObject(i);
					item = new CmdGetCinemas.Items();
					item.setDistName(itemObj.getString("distName"));
					
					// "cinemas" is read as a string and parsed again, so it may arrive as a nested
					// array or as JSON text; a missing key throws.
					JSONArray childItemsArr = new JSONArray(itemObj.getString("cinemas"));
					JSONObject childItemObj = null;
					List childItems = new ArrayList();
					for (int j=0; j<childItemsArr.length(); j++) {
						childItem = new CmdGetCinemas.Cinemas();
						childItemObj = childItemsArr.getJSONObject(j);
						// The reply keys cId, cName, addr, lon and lat fill cinemaId, cinemaName,
						// address, longitude and latitude; any missing one throws.
						childItem.setCinemaId(childItemObj.getString("cId"));
						childItem.setCinemaName(childItemObj.getString("cName"));
						childItem.setAddress(childItemObj.getString("addr"));
						childItem.setLongitude(childItemObj.getString("lon"));
						childItem.setLatitude(childItemObj.getString("lat"));
						childItems.add(childItem);
					}
					// A district is added only after all of its cinemas parse. If one throws, that
					// district and every later one are dropped, while earlier districts stay in
					// the Results that is still delivered.
					item.setCinemas(childItems);
					items.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			results = new CmdGetCinemas.Results();
			results.setFilmName(filmName);
			results.setItems(items);
			this.callback.onCmdExecuted(results);
		}
	}

    /**
     * One cinema within a district.
     */
    public static class Cinemas implements Parcelable {
    	String cinemaId;
    	String cinemaName;
    	String address;
    	String longitude;
    	String latitude;

    	public String getCinemaId() {
    		return cinemaId;
    	}

    	public void setCinemaId(String cinemaId) {
    		this.cinemaId = cinemaId;
    	}

    	public String getCinemaName() {
    		return cinemaName;
    	}

    	public void setCinemaName(String cinemaName) {
    		this.cinemaName = cinemaName;
    	}

    	public String getAddress() {
    		return address;
    	}

    	public void setAddress(String address) {
    		this.address = address;
    	}

    	public String getLongitude() {
    		return longitude;
    	}

    	public void setLongitude(String longitude) {
    		this.longitude = longitude;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}
    	public String getLatitude() {
    		return latitude;
    	}
    	public void setLatitude(String latitude) {
    		this.latitude = latitude;
    	}
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// Write order is id, name, address, longitude, latitude; a reader must follow it.
    		dest.writeString(cinemaId);
    		dest.writeString(cinemaName);
    		dest.writeString(address);
    		dest.writeString(longitude);
    		dest.writeString(latitude);
    	}
    	public static final Parcelable.Creator CREATOR = new CinemasCinemaCreator();
    }

    /**
     * A district name together with its cinemas.
     */
    public static class Items implements Parcelable {
    	String distName;
    	/**
    	 * Empty by default, so getCinemas returns a list before setCinemas is called.
    	 */
    	List cinemas = new ArrayList();

    	public String getDistName() {
    		return distName;
    	}

    	public void setDistName(String distName) {
    		this.distName = distName;
    	}

    	public void setCinemas(List cinemas) {
    		this.cinemas = cinemas;
    	}

    	public List getCinemas() {
    		return cinemas;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		dest.writeString(distName);
    		// The district name comes first, then writeList writes each Cinemas as a Parcelable
    		// value.
    		dest.writeList(cinemas);
    	}
    	public static final Parcelable.Creator CREATOR = new CinemasItemsCreator();
    }

    public static class Results implements Parcelable {
    	String filmName;
    	List items = new ArrayList();

    	public String getFilmName() {
    		return filmName;
    	}

    	public void setFilmName(String filmName) {
    		this.filmName = filmName;
    	}

    	public void setItems(List items) {
    		this.items = items;
    	}

    	public List getItems() {
    		return items;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// filmName first, then the districts, each carrying its own nested cinema list.
    		dest.writeString(filmName);
    		dest.writeList(items);
    	}
    	public static final Parcelable.Creator CREATOR = new CinemasResultsCreator();
    }
}
