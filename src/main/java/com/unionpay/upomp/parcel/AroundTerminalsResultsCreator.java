/*
 * Creator that rebuilds a CmdGetAroundTerminals.Results from a string total, then the item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundTerminals;

public final class AroundTerminalsResultsCreator implements
        Parcelable.Creator<CmdGetAroundTerminals.Results> {
    public CmdGetAroundTerminals.Results createFromParcel(Parcel parcel) {
        CmdGetAroundTerminals.Results results = new CmdGetAroundTerminals.Results();
        CmdGetAroundTerminals.Results.assignTotalNum(results, parcel.readString());
        // Element classes resolve through the Results class's loader, so that loader must see the
        // element type; a list written as null reads back as null.
        CmdGetAroundTerminals.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetAroundTerminals.Results[] newArray(int size) {
        return new CmdGetAroundTerminals.Results[size];
    }
}
