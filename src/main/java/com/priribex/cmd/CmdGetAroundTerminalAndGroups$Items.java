package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One nearby place. distance, lon and lat are kept as the strings the server sent, not as numbers.
 */
public class CmdGetAroundTerminalAndGroups$Items implements Parcelable {

    String name;
    String address;
    String type;
    String distance;
    String lon;
    String lat;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address
     *            the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return the distance
     */
    public String getDistance() {
        return distance;
    }

    /**
     * @param distance
     *            the distance to set
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;

    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * lat is written before lon here. AroundTerminalItemCreator has to read them in that same
     * order, or the coordinates come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(type);
        dest.writeString(distance);
        dest.writeString(lat);
        dest.writeString(lon);
    }

    public static final Parcelable.Creator CREATOR = new AroundTerminalItemCreator();

}
