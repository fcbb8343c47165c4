/*
 * Creator that rebuilds a CmdGetClueSearch.Items from a single string, its name.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetClueSearch;

public final class ClueSearchItemsCreator implements
        Parcelable.Creator<CmdGetClueSearch.Items> {
    public CmdGetClueSearch.Items createFromParcel(Parcel parcel) {
        CmdGetClueSearch.Items items = new CmdGetClueSearch.Items();
        // This is the only read, so exactly one string must have been written for each item.
        CmdGetClueSearch.Items.setName(items, parcel.readString());
        return items;
    }

    public CmdGetClueSearch.Items[] newArray(int size) {
        return new CmdGetClueSearch.Items[size];
    }
}
