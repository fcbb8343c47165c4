package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.HotCitiesResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper around the parsed list of CmdGetHotCities$Items.
 */
public class CmdGetHotCities$Results implements android.os.Parcelable {
    public static final Parcelable.Creator CREATOR= new HotCitiesResultsCreator();
    private List items=new ArrayList();

    public static List assignItems(CmdGetHotCities$Results results, List items) {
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
        // Each element goes through Parcel.writeValue, so the list may hold only types a Parcel
        // can write. A null list from setItems is written as null.
        dest.writeList(items);
    }
}
