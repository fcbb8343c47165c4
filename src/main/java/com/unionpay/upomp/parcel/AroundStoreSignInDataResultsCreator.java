/*
 * Creator that rebuilds a CmdGetAroundStoreSignInData.Results: a total count as a string, then the
 * list of items.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundStoreSignInData;

public final class AroundStoreSignInDataResultsCreator implements
        Parcelable.Creator<CmdGetAroundStoreSignInData.Results> {
    public CmdGetAroundStoreSignInData.Results createFromParcel(Parcel parcel) {
        CmdGetAroundStoreSignInData.Results results = new CmdGetAroundStoreSignInData.Results();
        CmdGetAroundStoreSignInData.Results.setTotalNum(results, parcel.readString());
        // The Results class's loader resolves each element's class; a list written as null reads
        // back as null, so items may be null.
        CmdGetAroundStoreSignInData.Results.setItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetAroundStoreSignInData.Results[] newArray(int size) {
        return new CmdGetAroundStoreSignInData.Results[size];
    }
}
