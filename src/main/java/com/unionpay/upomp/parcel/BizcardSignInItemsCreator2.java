/*
 * Creator that rebuilds a CmdGetBizcardSignIn.Items from five strings (id, name, address, phone
 * and distance), the same sequence the two AroundStoreSignIn item creators read.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetBizcardSignIn;

public final class BizcardSignInItemsCreator2 implements
        Parcelable.Creator<CmdGetBizcardSignIn.Items> {
    public CmdGetBizcardSignIn.Items createFromParcel(Parcel parcel) {
        CmdGetBizcardSignIn.Items items = new CmdGetBizcardSignIn.Items();
        // Reads are positional; any change to this order must be mirrored wherever these items are
        // written.
        CmdGetBizcardSignIn.Items.setId(items, parcel.readString());
        CmdGetBizcardSignIn.Items.setName(items, parcel.readString());
        CmdGetBizcardSignIn.Items.setAddress(items, parcel.readString());
        CmdGetBizcardSignIn.Items.setPhone(items, parcel.readString());
        CmdGetBizcardSignIn.Items.setDistance(items, parcel.readString());
        return items;
    }

    public CmdGetBizcardSignIn.Items[] newArray(int size) {
        return new CmdGetBizcardSignIn.Items[size];
    }
}
