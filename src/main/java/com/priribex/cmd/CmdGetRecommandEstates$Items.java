package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetRecommandEstatesItemsCreator;

/**
 * A recommended place: its id and name as strings.
 */
public class CmdGetRecommandEstates$Items implements Parcelable {
    private String placeId;
    private String placeName;

    public String getPlaceId() {
        return placeId;
    }

    /**
     * The static assign helpers store the value and return it.
     */
    public static String assignPlaceId(CmdGetRecommandEstates$Items items, String placeId) {
        return items.placeId = placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public static String assignPlaceName(CmdGetRecommandEstates$Items items, String placeName) {
        return items.placeName = placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public static final Creator CREATOR = new GetRecommandEstatesItemsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The id goes before the name; the creator must read them back in that order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(placeId);
        out.writeString(placeName);
    }
}
