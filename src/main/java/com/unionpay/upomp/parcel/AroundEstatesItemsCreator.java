/*
 * Creator that rebuilds a CmdGetAroundEstates.Items from two sequential strings: place id, then
 * place name.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundEstates;

public final class AroundEstatesItemsCreator implements
        Parcelable.Creator<CmdGetAroundEstates.Items> {
    public CmdGetAroundEstates.Items createFromParcel(Parcel parcel) {
        CmdGetAroundEstates.Items items = new CmdGetAroundEstates.Items();
        // Parcel keeps one read cursor and no field names, so these reads must follow the exact
        // write order.
        CmdGetAroundEstates.Items.setPlaceId(items, parcel.readString());
        CmdGetAroundEstates.Items.setPlaceName(items, parcel.readString());
        return items;
    }

    public CmdGetAroundEstates.Items[] newArray(int size) {
        return new CmdGetAroundEstates.Items[size];
    }
}
