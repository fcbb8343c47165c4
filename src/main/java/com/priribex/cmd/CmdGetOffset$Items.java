package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.OffsetItemCreator;

/**
 * Holds lon and lat exactly as received, as strings, not parsed into numbers.
 */
public class CmdGetOffset$Items implements android.os.Parcelable{

    public static final Parcelable.Creator CREATOR= new OffsetItemCreator();
    private String lon;
    private String lat;

    /**
     * Static twin of setLon that also returns the value it stored.
     */
    public static String assignLon(CmdGetOffset$Items items, String lon) {
        items.lon = lon;
        return lon;
    }

    public static String assignLat(CmdGetOffset$Items items, String lat) {
        items.lat = lat;
        return lat;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lon);
        dest.writeString(lat);
    }

}
