/*
 * Requests a user's profile by gid with GET_USERINFO and copies five profile strings from the
 * reply into a Results object for the callback. No JSON parsing is involved. nickname, gender,
 * cityId, cityName and logo are read as top-level values of the response map.
 */
package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

public class CmdGetUserInfo implements Command  {
	HashMap params;
	
	CmdCallback callback;
	
	public CmdGetUserInfo(CmdCallback callback) {
		this(null, callback);
	}
	
	public CmdGetUserInfo(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject jobj = null;
		
		// Without params no request object is built, and null is returned.
		if (params != null) {
			jobj = new JSONObject();
			JSONArray prms = new JSONArray();
			
			JSONObject o = null;
			o = new JSONObject();
			// The single gid goes into a one-element positional array, [{"gid":…}]. A null gid
			// leaves {}.
			o.put("gid", params.get("gid"));
			prms.put(o);
			
			jobj.put("cmd", "GET_USERINFO");
			jobj.put("params", prms);
		}
		
		return jobj;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		// Each value must be a String or absent, and an absent key leaves that Results field null.
		// A null response skips the callback.
		if (response != null) {
			String nickname = (String) response.get("nickname");
			String gender = (String) response.get("gender");
			String cityId = (String) response.get("cityId");
			String cityName = (String) response.get("cityName");
			String logo = (String) response.get("logo");
			
			CmdGetUserInfo.Results results = new CmdGetUserInfo.Results();
			results.setNickname(nickname);
			results.setGender(gender);
			results.setCityId(cityId);
			results.setCityName(cityName);
			results.setLogo(logo);
			
			callback.onCmdExecuted(results);
		}
	}

    public static class Results implements Parcelable {
    	String nickname;
    	String gender;
    	String cityId;
    	String cityName;
    	String logo;

    	public String getNickname() {
    		return nickname;
    	}
    	public void setNickname(String nickname) {
    		this.nickname = nickname;
    	}
    	public String getGender() {
    		return gender;
    	}
    	public void setGender(String gender) {
    		this.gender = gender;
    	}
    	public String getLogo() {
    		return logo;
    	}
    	/**
    	 * Returns the same logo field as getLogo.
    	 */
    	public String getLogoId() {
    		return logo;
    	}
    	public void setCityId(String cityId) {
    		this.cityId = cityId;
    	}
    	public void setCityName(String cityName) {
    		this.cityName = cityName;
    	}
    	@Override
    	public int describeContents() {
    		return 0;
    	}
    	public void setLogo(String logo) {
    		this.logo = logo;
    	}

    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// Written in the order nickname, gender, cityId, cityName, logo, which a reader must
    		// follow.
    		dest.writeString(nickname);
    		dest.writeString(gender);
    		dest.writeString(cityId);
    		dest.writeString(cityName);
    		dest.writeString(logo);
    	}

    	public static final Parcelable.Creator CREATOR = new CmdGetUserInfoResultsCreator();
    }
}
