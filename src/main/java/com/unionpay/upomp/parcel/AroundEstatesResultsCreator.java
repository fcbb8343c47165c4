/*
 * Creator that rebuilds a CmdGetAroundEstates.Results from a total count stored as a string,
 * followed by the item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundEstates;

public final class AroundEstatesResultsCreator implements
        Parcelable.Creator<CmdGetAroundEstates.Results> {
    public CmdGetAroundEstates.Results createFromParcel(Parcel parcel) {
        CmdGetAroundEstates.Results results = new CmdGetAroundEstates.Results();
        CmdGetAroundEstates.Results.setTotalNum(results, parcel.readString());
        // Read second, after the total; element classes are resolved through the Results class's
        // loader.
        CmdGetAroundEstates.Results.setItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetAroundEstates.Results[] newArray(int size) {
        return new CmdGetAroundEstates.Results[size];
    }
}
