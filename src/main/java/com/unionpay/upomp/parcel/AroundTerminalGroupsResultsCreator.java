/*
 * Creator that rebuilds a CmdGetAroundTerminalGroups.Results from a string total and then the item
 * list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundTerminalGroups;

public final class AroundTerminalGroupsResultsCreator implements
        Parcelable.Creator<CmdGetAroundTerminalGroups.Results> {
    public CmdGetAroundTerminalGroups.Results createFromParcel(Parcel parcel) {
        CmdGetAroundTerminalGroups.Results results = new CmdGetAroundTerminalGroups.Results();
        CmdGetAroundTerminalGroups.Results.assignTotalNum(results, parcel.readString());
        // readArrayList uses the Results class's loader to find each element's class; a list
        // written as null comes back as null.
        CmdGetAroundTerminalGroups.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetAroundTerminalGroups.Results[] newArray(int size) {
        return new CmdGetAroundTerminalGroups.Results[size];
    }
}
