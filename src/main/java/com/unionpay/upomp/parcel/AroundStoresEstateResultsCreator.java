/*
 * Creator that rebuilds a CmdGetAroundStoresEstate.Results from a string total and then the item
 * list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundStoresEstate;

public final class AroundStoresEstateResultsCreator implements
        Parcelable.Creator<CmdGetAroundStoresEstate.Results> {
    public CmdGetAroundStoresEstate.Results createFromParcel(Parcel parcel) {
        CmdGetAroundStoresEstate.Results results = new CmdGetAroundStoresEstate.Results();
        CmdGetAroundStoresEstate.Results.assignTotalNum(results, parcel.readString());
        // The Results class's loader must also be able to load the element classes; if the list
        // was written as null, readArrayList returns null.
        CmdGetAroundStoresEstate.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetAroundStoresEstate.Results[] newArray(int size) {
        return new CmdGetAroundStoresEstate.Results[size];
    }
}
