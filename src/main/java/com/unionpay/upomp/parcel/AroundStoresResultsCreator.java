/*
 * Creator that rebuilds a CmdGetAroundStores.Results from a total count as a string, followed by
 * the item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundStores;

public final class AroundStoresResultsCreator implements
        Parcelable.Creator<CmdGetAroundStores.Results> {
    public CmdGetAroundStores.Results createFromParcel(Parcel parcel) {
        CmdGetAroundStores.Results results = new CmdGetAroundStores.Results();
        CmdGetAroundStores.Results.assignTotalNum(results, parcel.readString());
        // Read after the total, matching the write order; element classes come from the Results
        // class's loader.
        CmdGetAroundStores.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetAroundStores.Results[] newArray(int size) {
        return new CmdGetAroundStores.Results[size];
    }
}
