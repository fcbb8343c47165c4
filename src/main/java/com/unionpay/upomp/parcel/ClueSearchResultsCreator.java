/*
 * Creator that rebuilds a CmdGetClueSearch.Results holding only an item list, with no total read
 * first.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetClueSearch;

public final class ClueSearchResultsCreator implements
        Parcelable.Creator<CmdGetClueSearch.Results> {
    public CmdGetClueSearch.Results createFromParcel(Parcel parcel) {
        CmdGetClueSearch.Results results = new CmdGetClueSearch.Results();
        // Element classes resolve through the Results class's loader; a list written as null
        // yields null items.
        CmdGetClueSearch.Results.setItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetClueSearch.Results[] newArray(int size) {
        return new CmdGetClueSearch.Results[size];
    }
}
