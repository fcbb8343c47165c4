package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetPlaceResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper around the parsed list of CmdGetPlace$Items.
 */
public class CmdGetPlace$Results implements android.os.Parcelable{
    public static final Parcelable.Creator CREATOR= new GetPlaceResultsCreator();
    private List items = new ArrayList();

    public static List assignItems(CmdGetPlace$Results results, List items) {
        results.items = items;
        return items;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements pass through Parcel.writeValue. A null list from setItems is written as null.
        dest.writeList(items);
    }


}
