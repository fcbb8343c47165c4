package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * User profile; cityId and cityName have setters only, so they leave this object only through the
 * parcel.
 */
public class CmdGetUserInfo$Results implements Parcelable {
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
		dest.writeString(nickname);
		dest.writeString(gender);
		dest.writeString(cityId);
		dest.writeString(cityName);
		dest.writeString(logo);
	}
	
	public static final Parcelable.Creator CREATOR = new CmdGetUserInfoResultsCreator();
}
