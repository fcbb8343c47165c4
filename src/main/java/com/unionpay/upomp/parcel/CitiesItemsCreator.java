/*
 * Creator that rebuilds a CmdGetCities.Items from two strings, id then name.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetCities;

public final class CitiesItemsCreator implements
        Parcelable.Creator<CmdGetCities.Items> {
    public CmdGetCities.Items createFromParcel(Parcel parcel) {
        CmdGetCities.Items items = new CmdGetCities.Items();
        // The id is read first; the two reads must keep the order in which the strings were
        // written.
        CmdGetCities.Items.setId(items, parcel.readString());
        CmdGetCities.Items.setName(items, parcel.readString());
        return items;
    }

    public CmdGetCities.Items[] newArray(int size) {
        return new CmdGetCities.Items[size];
    }
}
