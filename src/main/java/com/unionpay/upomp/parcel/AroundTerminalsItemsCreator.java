package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundTerminals;

/**
 * Rebuilds an Items from id, name and address as strings, then latitude and longitude as doubles.
 */
public final class AroundTerminalsItemsCreator implements
        Parcelable.Creator<CmdGetAroundTerminals.Items> {
    public CmdGetAroundTerminals.Items createFromParcel(Parcel parcel) {
        CmdGetAroundTerminals.Items items = new CmdGetAroundTerminals.Items();
        CmdGetAroundTerminals.Items.setId(items, parcel.readString());
        CmdGetAroundTerminals.Items.setName(items, parcel.readString());
        CmdGetAroundTerminals.Items.setAddress(items, parcel.readString());
        // The doubles must come after the three strings and in this order, or the coordinates come
        // out wrong.
        CmdGetAroundTerminals.Items.setLatitude(items, parcel.readDouble());
        CmdGetAroundTerminals.Items.setLongitude(items, parcel.readDouble());
        return items;
    }

    public CmdGetAroundTerminals.Items[] newArray(int size) {
        return new CmdGetAroundTerminals.Items[size];
    }
}
