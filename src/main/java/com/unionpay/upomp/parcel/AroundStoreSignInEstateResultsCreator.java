/*
 * Creator that rebuilds a CmdGetAroundStoreSignInEstate.Results from a string total followed by
 * the item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundStoreSignInEstate;

public final class AroundStoreSignInEstateResultsCreator implements
        Parcelable.Creator<CmdGetAroundStoreSignInEstate.Results> {
    public CmdGetAroundStoreSignInEstate.Results createFromParcel(Parcel parcel) {
        CmdGetAroundStoreSignInEstate.Results results = new CmdGetAroundStoreSignInEstate.Results();
        // Read first because it was written first; the value is kept as text and is not checked
        // against the list size.
        CmdGetAroundStoreSignInEstate.Results.setTotalNum(results, parcel.readString());
        CmdGetAroundStoreSignInEstate.Results.setItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetAroundStoreSignInEstate.Results[] newArray(int size) {
        return new CmdGetAroundStoreSignInEstate.Results[size];
    }
}
