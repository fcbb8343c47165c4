package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetPlaceItemsCreator;

/**
 * One place, with the reply's esId and esName stored as placeId and placeName.
 */
public class CmdGetPlace$Items implements android.os.Parcelable{
    public static final Parcelable.Creator CREATOR= new GetPlaceItemsCreator();
    private String placeId;
    private String placeName;

    /**
     * Static twin of setPlaceId that also returns the value it stored.
     */
    public static String assignPlaceId(CmdGetPlace$Items items, String placeId) {
        items.placeId = placeId;
        return placeId;
    }

    public static String assignPlaceName(CmdGetPlace$Items items, String placeName) {
        items.placeName = placeName;
        return placeName;
    }
    
    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(placeName);
    }
}
