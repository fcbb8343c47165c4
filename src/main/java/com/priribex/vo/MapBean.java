package com.priribex.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.MapBeanCreator;

/**
 * A store to show on the map; MapBeanCreator reads it back in the order writeToParcel writes it.
 */
public class MapBean implements Parcelable {

	private String id;
	private String name;
	private String address;
	private String latitude;
	private String longitude;
	private String phone;

	public static final Parcelable.Creator CREATOR = new MapBeanCreator();

	public MapBean() {
	}

	public MapBean(String latitude, String longitude, String address, String name, String phone, String id) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
		this.name = name;
		this.phone = phone;
		this.id = id;
	}

	public String getName() { return name; }
	public String getAddress() { return address; }
	public String getLatitude() { return latitude; }
	public String getLongitude() { return longitude; }

	public static void assignId(MapBean bean, String value) { bean.id = value; }
	public static void assignName(MapBean bean, String value) { bean.name = value; }
	public static void assignAddress(MapBean bean, String value) { bean.address = value; }
	public static void assignLatitude(MapBean bean, String value) { bean.latitude = value; }
	public static void assignLongitude(MapBean bean, String value) { bean.longitude = value; }
	public static void assignPhone(MapBean bean, String value) { bean.phone = value; }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(phone);
	}
}
