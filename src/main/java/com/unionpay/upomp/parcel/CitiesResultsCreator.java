/*
 * Creator that rebuilds a CmdGetCities.Results; as in the estate-coupons and clue-search results
 * creators, no total is read, only the item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetCities;

public final class CitiesResultsCreator implements
        Parcelable.Creator<CmdGetCities.Results> {
    public CmdGetCities.Results createFromParcel(Parcel parcel) {
        CmdGetCities.Results results = new CmdGetCities.Results();
        // readArrayList uses the Results class's loader and returns null for a list written as
        // null.
        CmdGetCities.Results.setItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetCities.Results[] newArray(int size) {
        return new CmdGetCities.Results[size];
    }
}
