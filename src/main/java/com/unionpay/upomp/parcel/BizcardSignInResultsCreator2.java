/*
 * Creator that rebuilds a CmdGetBizcardSignIn.Results from a string total followed by the item
 * list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetBizcardSignIn;

public final class BizcardSignInResultsCreator2 implements
        Parcelable.Creator<CmdGetBizcardSignIn.Results> {
    public CmdGetBizcardSignIn.Results createFromParcel(Parcel parcel) {
        CmdGetBizcardSignIn.Results results = new CmdGetBizcardSignIn.Results();
        CmdGetBizcardSignIn.Results.setTotalNum(results, parcel.readString());
        // The Results class's loader resolves element classes; a list written as null reads back
        // as null.
        CmdGetBizcardSignIn.Results.setItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetBizcardSignIn.Results[] newArray(int size) {
        return new CmdGetBizcardSignIn.Results[size];
    }
}
