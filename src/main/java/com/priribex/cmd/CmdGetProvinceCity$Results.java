package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetProvinceCityResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper around the list of CmdGetProvinceCity$Items, each carrying its own cities.
 */
public class CmdGetProvinceCity$Results implements android.os.Parcelable{
    public static final Parcelable.Creator CREATOR= new GetProvinceCityResultsCreator();
    private List items = new ArrayList();

    public static List assignItems(CmdGetProvinceCity$Results results, List items) {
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
        // Writes the nested structure in one go: each province parcels its own city list.
        dest.writeList(items);
    }

}
