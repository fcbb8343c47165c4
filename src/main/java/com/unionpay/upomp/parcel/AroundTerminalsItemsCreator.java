/*
 * Creator that rebuilds a CmdGetAroundTerminals.Items; its read sequence matches
 * AroundTerminalGroupsItemsCreator field for field.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundTerminals;

/**
 * Rebuilds an Items from name, address and distance as strings, then longitude and latitude as
 * doubles.
 */
public final class AroundTerminalsItemsCreator implements
        Parcelable.Creator<CmdGetAroundTerminals.Items> {
    public CmdGetAroundTerminals.Items createFromParcel(Parcel parcel) {
        CmdGetAroundTerminals.Items items = new CmdGetAroundTerminals.Items();
        CmdGetAroundTerminals.Items.assignName(items, parcel.readString());
        CmdGetAroundTerminals.Items.assignAddress(items, parcel.readString());
        CmdGetAroundTerminals.Items.assignDistance(items, parcel.readString());
        // Longitude is read before latitude; swapping these two reads would not fail, since both
        // are doubles, but it would exchange the coordinates.
        CmdGetAroundTerminals.Items.assignLon(items, parcel.readDouble());
        CmdGetAroundTerminals.Items.assignLat(items, parcel.readDouble());
        return items;
    }

    /**
     * Gives a null-filled array of the requested length, per the Creator contract.
     */
    public CmdGetAroundTerminals.Items[] newArray(int size) {
        return new CmdGetAroundTerminals.Items[size];
    }
}
