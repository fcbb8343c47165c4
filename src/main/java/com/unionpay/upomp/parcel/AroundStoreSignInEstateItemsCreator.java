/*
 * Creator that rebuilds a CmdGetAroundStoreSignInEstate.Items from five strings (id, name,
 * address, phone and distance), using the same read sequence as AroundStoreSignInDataItemsCreator.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundStoreSignInEstate;

public final class AroundStoreSignInEstateItemsCreator implements
        Parcelable.Creator<CmdGetAroundStoreSignInEstate.Items> {
    public CmdGetAroundStoreSignInEstate.Items createFromParcel(Parcel parcel) {
        CmdGetAroundStoreSignInEstate.Items items = new CmdGetAroundStoreSignInEstate.Items();
        // Reads are positional: if the writer emitted a different field order, these fields would
        // be filled wrongly without any error.
        CmdGetAroundStoreSignInEstate.Items.setId(items, parcel.readString());
        CmdGetAroundStoreSignInEstate.Items.setName(items, parcel.readString());
        CmdGetAroundStoreSignInEstate.Items.setAddress(items, parcel.readString());
        CmdGetAroundStoreSignInEstate.Items.setPhone(items, parcel.readString());
        CmdGetAroundStoreSignInEstate.Items.setDistance(items, parcel.readString());
        return items;
    }

    public CmdGetAroundStoreSignInEstate.Items[] newArray(int size) {
        return new CmdGetAroundStoreSignInEstate.Items[size];
    }
}
