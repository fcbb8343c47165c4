package com.priribex.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place to show on the map: coordinates (as text), title and address.
 */
public class PointPosition implements Parcelable {

	private String lat;
	private String lon;
	private String title;
	private String address;

	public String getLatitude() { return lat; }
	public void setLat(String lat) { this.lat = lat; }
	public String getLongitude() { return lon; }
	public void setLon(String lon) { this.lon = lon; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setAddress(String address) { this.address = address; }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(lat);
		dest.writeString(lon);
		dest.writeString(title);
		dest.writeString(address);
	}

	public static final Parcelable.Creator<PointPosition> CREATOR = new Parcelable.Creator<PointPosition>() {
		public PointPosition createFromParcel(Parcel source) {
			PointPosition position = new PointPosition();
			position.lat = source.readString();
			position.lon = source.readString();
			position.title = source.readString();
			position.address = source.readString();
			return position;
		}

		public PointPosition[] newArray(int size) {
			return new PointPosition[size];
		}
	};
}
