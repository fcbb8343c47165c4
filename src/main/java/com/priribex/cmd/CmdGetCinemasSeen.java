/*
 * Builds a GET_CINEMAS_SEEN request from a film id and a coupon flag, and parses the reply into a
 * Results holding the film name and a list of districts, each with its Cinemas. The request and
 * reply shapes match those of the GET_CINEMAS command, but the nested types here are separate
 * classes with their own creators. buildRequest reads the params map given at construction.
 * handleResponse walks the "items" array and each nested "cinemas" array, then passes the Results
 * to the stored callback.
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

public class CmdGetCinemasSeen implements Command {
	/**
	 * Only "filmId" and "couponFlag" are read; a null map, as left by the one-argument
	 * constructor, makes buildRequest return null.
	 */
	HashMap params;
	/**
	 * Invoked without a null check once "items" is present, so it must be set for such replies.
	 */
	CmdCallback callback;

    public CmdGetCinemasSeen(CmdCallback callback) {
        this(null, callback);
    }
	public CmdGetCinemasSeen(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}
	@Override
	public JSONObject buildRequest() throws JSONException {
// <pre>
//				{
//					"cmd": "GET_CINEMAS_SEEN", 
//					"params":[
//						{"filmId":"57"},{"couponFlag":"1"}
//					]
//				}
// </pre>
		if (this.params == null) return null;
		JSONObject cmd = new JSONObject();
		JSONArray prms = new JSONArray();
		JSONObject tmp = new JSONObject();
		// Values go in as separate one-key objects in a fixed order. Example: a map with
		// couponFlag "1" and no filmId gives [{},{"couponFlag":"1"}], because org.json omits null
		// values.
		tmp.put("filmId", this.params.get("filmId"));
		prms.put(tmp);
		
		tmp = new JSONObject();
		tmp.put("couponFlag", this.params.get("couponFlag"));
		prms.put(tmp);

		cmd.put("cmd", "GET_CINEMAS_SEEN");
		cmd.put("params", prms);

		return cmd;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		if (response == null) return;
		CmdGetCinemasSeen.Results results = null;
		// The cast requires "filmName" to be a String or absent.
		String filmName = (String)response.get("filmName");
		// Using toString lets "items" be either a JSONArray or its text. Without "items", the
		// method returns without calling the callback.
		String itemsStr = response.get("items") == null ? null : response.get("items").toString();
		if (itemsStr != null) {
			List items = new ArrayList();
			CmdGetCinemasSeen.Items item = null;
			CmdGetCinemasSeen.Cinemas childItem = null;
			try {
				JSONArray itemsArr = new JSONArray(itemsStr);
				JSONObject itemObj = null;
				int size = itemsArr.length();
				for (int i=0; i<size; i++) {
					itemObj = itemsArr.getJSONObject(i);
					item = new CmdGetCinemasSeen.Items();
					item.setDistName(itemObj.getString("distName"));
					
					// The nested "cinemas" value is turned into text and parsed again, so both a
					// nested array and JSON text work.
					JSONArray childItemsArr = new JSONArray(itemObj.getString("cinemas"));
					JSONObject childItemObj = null;
					List childItems = new ArrayList();
					for (int j=0; j<childItemsArr.length(); j++) {
						childItem = new CmdGetCinemasSeen.Cinemas();
						childItemObj = childItemsArr.getJSONObject(j);
						// All five keys are fetched with getString, so any missing one throws and
						// ends parsing for the rest of the reply.
						childItem.setCinemaId(childItemObj.getString("cId"));
						childItem.setCinemaName(childItemObj.getString("cName"));
						childItem.setAddress(childItemObj.getString("addr"));
						childItem.setLongitude(childItemObj.getString("lon"));
						childItem.setLatitude(childItemObj.getString("lat"));
						childItems.add(childItem);
					}
					// The district joins the list only after its cinemas parse. A failure drops it
					// and all later districts, and the districts parsed before it are still
					// delivered.
					item.setCinemas(childItems);
					items.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			results = new CmdGetCinemasSeen.Results();
			results.setFilmName(filmName);
			results.setItems(items);
			this.callback.onCmdExecuted(results);
		}
	}

    /**
     * One cinema inside a district.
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
    		// Written as id, name, address, longitude, latitude; a reader has to use the same
    		// order.
    		dest.writeString(cinemaId);
    		dest.writeString(cinemaName);
    		dest.writeString(address);
    		dest.writeString(longitude);
    		dest.writeString(latitude);
    	}
    	public static final Parcelable.Creator CREATOR = new CinemasSeenCinemaCreator();
    }

    /**
     * A district name with its cinemas.
     */
    public static class Items implements Parcelable {
        String distName;
    	/**
    	 * Empty by default, so getCinemas is non-null before setCinemas is called.
    	 */
    	List cinemas = new ArrayList();

    	public List getCinemas() {
    		return cinemas;
    	}

    	public void setDistName(String distName) {
    		this.distName = distName;
    	}

    	public void setCinemas(List cinemas) {
    		this.cinemas = cinemas;
    	}

        @Override
    	public int describeContents() {
    		return 0;
    	}
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
            // distName is written before the list, so a reader must take the string first.
            dest.writeString(distName);
    		dest.writeList(cinemas);
    	}
    	public static final Parcelable.Creator CREATOR = new CinemasSeenItemsCreator();
    }

    public static class Results implements Parcelable {
    	String filmName;
    	/**
    	 * Empty by default, so getItems returns a list even if setItems is never called.
    	 */
    	List items = new ArrayList();

    	public List getItems() {
    		return items;
    	}

    	public void setFilmName(String filmName) {
    		this.filmName = filmName;
    	}

    	public void setItems(List items) {
    		this.items = items;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// filmName, then the districts with their nested cinema lists.
    		dest.writeString(filmName);
    		dest.writeList(items);
    	}
    	public static final Parcelable.Creator CREATOR = new CinemasSeenResultsCreator();
    }
}
