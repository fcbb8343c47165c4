/*
 * Builds a GET_CINEMA_FILMS request for one cinema id and turns the reply into a parcelable
 * Results. The Results holds the cinema's name, address and coordinates, plus a list of Items with
 * one entry per film. buildRequest reads the "cId" entry of the params map given at construction.
 * Later, handleResponse receives the reply as a map, parses its "items" array into Items and hands
 * the finished Results to the stored callback. Both nested classes write their fields to a Parcel
 * in a fixed order, and anything that reads them back has to follow that same order.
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

public class CmdGetCinemaFilms implements Command {
	/**
	 * Request values keyed by name; only "cId" is read. A null map makes buildRequest return null,
	 * which is what the one-argument constructor leads to.
	 */
	HashMap params;
	/**
	 * Receives the Results from handleResponse. It is called without a null check, so it must be
	 * set whenever a reply carries "items".
	 */
	CmdCallback callback;

    public CmdGetCinemaFilms(CmdCallback callback) {
        this(null, callback);
    }
	public CmdGetCinemaFilms(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}
	@Override
	public JSONObject buildRequest() throws JSONException {
// <pre>
//				{
//					"cmd": "GET_CINEMA_FILMS", 
//					"params":[
//						{"cId":"320"}
//					]
//				}
// </pre>
		if (this.params == null) return null;
		JSONObject cmd = new JSONObject();
		JSONArray prms = new JSONArray();
		JSONObject tmp = new JSONObject();
		// If params holds no "cId", org.json's put with a null value leaves the key out, so the
		// array becomes [{}] rather than failing.
		tmp.put("cId", this.params.get("cId"));
		prms.put(tmp);

		cmd.put("cmd", "GET_CINEMA_FILMS");
		cmd.put("params", prms);

		return cmd;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		if (response == null) return;
		CmdGetCinemaFilms.Results results = null;
		
		// The casts mean each of these reply values must be a String or absent; absent ones stay
		// null in the Results.
		String cName = (String)response.get("cName");
		String addr = (String)response.get("addr");
		String lat = (String)response.get("lat");
		String lon = (String)response.get("lon");
		// Calling toString and parsing again lets "items" arrive either as a JSONArray or as its
		// JSON text. Without "items", no Results is built and the callback is never called.
		String itemsStr = response.get("items") == null ? null : response.get("items").toString();
		if (itemsStr != null) {
			List items = new ArrayList();
			CmdGetCinemaFilms.Items item = null;
			try {
				JSONArray itemsArr = new JSONArray(itemsStr);
				JSONObject itemObj = null;
				int size = itemsArr.length();
				for (int i=0; i<size; i++) {
					itemObj = itemsArr.getJSONObject(i);
					item = new CmdGetCinemaFilms.Items();
					// getString throws when a key is missing, which ends the loop. Films parsed
					// before that stay in the list, and the callback still fires with them.
					// Example: with three entries where the second lacks "price", the Results
					// holds one film.
					item.setFilmId(itemObj.getString("filmId"));
					item.setFilmName(itemObj.getString("filmName"));
					item.setPrice(itemObj.getString("price"));
					item.setImg(itemObj.getString("img"));
					// These three fields are optional: optString with a null fallback leaves them
					// null when absent instead of aborting the parse.
					item.actor = itemObj.optString("actor", null);
					item.show = itemObj.optString("show", null);
					item.intro = itemObj.optString("intro", null);
					items.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			results = new CmdGetCinemaFilms.Results();
			results.setCinemaName(cName);
			results.setAddress(addr);
			results.setLatitude(lat);
			results.setLongitude(lon);
			results.setFilms(items);
			this.callback.onCmdExecuted(results);
		}
	}

    /**
     * One film row. actor, show and intro have no setters and are assigned directly by
     * handleResponse.
     */
    public static class Items implements Parcelable, FilmItem {
    	String filmId;
    	String filmName;
    	String price;
    	String img;
    	String actor;
    	String show;
    	String intro;

    	public String getActor() {
    		return actor;
    	}

    	public String getShow() {
    		return show;
    	}

    	public String getIntro() {
    		return intro;
    	}

    	public String getFilmId() {
    		return filmId;
    	}

    	public void setFilmId(String filmId) {
    		this.filmId = filmId;
    	}

    	public String getFilmName() {
    		return filmName;
    	}

    	public void setFilmName(String filmName) {
    		this.filmName = filmName;
    	}

    	public String getPrice() {
    		return price;
    	}

    	public void setPrice(String price) {
    		this.price = price;
    	}

    	public String getImg() {
    		return img;
    	}

    	public void setImg(String img) {
    		this.img = img;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// Seven strings in field order; a matching reader has to take them back in exactly
    		// this order.
    		dest.writeString(filmId);
    		dest.writeString(filmName);
    		dest.writeString(price);
    		dest.writeString(img);
    		dest.writeString(actor);
    		dest.writeString(show);
    		dest.writeString(intro);
    	}
    	public static final Parcelable.Creator CREATOR = new CinemaFilmsItemCreator();
    }

    /**
     * Cinema header plus its films. getName, getCinemaAddress, getLat and getLon return the same
     * fields as getCinemaName, getAddress, getLatitude and getLongitude.
     */
    public static class Results implements Parcelable, CinemaInfoResult {
    	String cinemaName;
    	String address;
    	String latitude;
    	String longitude;

    	public String getName() {
    		return cinemaName;
    	}

    	public String getCinemaAddress() {
    		return address;
    	}

    	public String getLat() {
    		return latitude;
    	}

    	public String getLon() {
    		return longitude;
    	}
    	/**
    	 * Starts as an empty list, so getFilms returns a list even before setFilms is called.
    	 */
    	List films = new ArrayList();

    	public String getAddress() {
    		return address;
    	}

    	public void setAddress(String address) {
    		this.address = address;
    	}

    	public List getFilms() {
    		return films;
    	}

    	public void setFilms(List films) {
    		this.films = films;
    	}

    	public String getLatitude() {
    		return latitude;
    	}

    	public void setLatitude(String latitude) {
    		this.latitude = latitude;
    	}

    	public String getLongitude() {
    		return longitude;
    	}

    	public void setLongitude(String longitude) {
    		this.longitude = longitude;
    	}

    	public String getCinemaName() {
    		return cinemaName;
    	}

    	public void setCinemaName(String cinemaName) {
    		this.cinemaName = cinemaName;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		dest.writeString(cinemaName);
    		dest.writeString(address);
    		// Longitude is written before latitude here, unlike the field declarations; any reader
    		// must follow this write order.
    		dest.writeString(longitude);
    		dest.writeString(latitude);
    		// writeList writes each film as a Parcelable value, so the list must hold objects a
    		// Parcel can write, such as Items.
    		dest.writeList(films);
    	}
    	public static final Parcelable.Creator CREATOR = new CinemaFilmsResultsCreator();
    }
}
