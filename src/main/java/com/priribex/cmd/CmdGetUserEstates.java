package com.priribex.cmd;

import com.unionpay.upomp.parcel.UserEstatesItemsCreator;
import com.unionpay.upomp.parcel.UserEstatesResultsCreator;

import java.util.ArrayList;
import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the parcelable result types of GET_USER_ESTATES (the user's places), which the parcel
 * creators rebuild; no screen of this version sends the request.
 */
public class CmdGetUserEstates {

    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new UserEstatesItemsCreator();

        String placeId;
        String placeName;

        public static String assignPlaceId(Items o, String v) {
            return o.placeId = v;
        }

        public static String assignPlaceName(Items o, String v) {
            return o.placeName = v;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(placeId);
            dest.writeString(placeName);
        }
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new UserEstatesResultsCreator();

        List items = new ArrayList();

        public static List assignItems(Results o, List v) {
            return o.items = v;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(items);
        }
    }
}
