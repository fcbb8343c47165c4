/*
 * Creator that rebuilds a CmdGetAroundStoreSignInData.Items from five strings read in order: id,
 * name, address, phone, distance.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundStoreSignInData;

public final class AroundStoreSignInDataItemsCreator implements
        Parcelable.Creator<CmdGetAroundStoreSignInData.Items> {
    public CmdGetAroundStoreSignInData.Items createFromParcel(Parcel parcel) {
        CmdGetAroundStoreSignInData.Items items = new CmdGetAroundStoreSignInData.Items();
        // Each readString consumes the next string in the Parcel, so inserting, dropping or
        // reordering a read shifts every later field.
        CmdGetAroundStoreSignInData.Items.setId(items, parcel.readString());
        CmdGetAroundStoreSignInData.Items.setName(items, parcel.readString());
        CmdGetAroundStoreSignInData.Items.setAddress(items, parcel.readString());
        CmdGetAroundStoreSignInData.Items.setPhone(items, parcel.readString());
        // Distance comes back as a string, not a number.
        CmdGetAroundStoreSignInData.Items.setDistance(items, parcel.readString());
        return items;
    }

    public CmdGetAroundStoreSignInData.Items[] newArray(int size) {
        return new CmdGetAroundStoreSignInData.Items[size];
    }
}
