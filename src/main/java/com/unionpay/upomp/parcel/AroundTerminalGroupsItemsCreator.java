/*
 * Creator that rebuilds a CmdGetAroundTerminalGroups.Items with the same five-field read sequence
 * as AroundTerminalsItemsCreator.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundTerminalGroups;

/**
 * Rebuilds an Items from three strings followed by two doubles. The doubles are longitude and then
 * latitude.
 */
public final class AroundTerminalGroupsItemsCreator implements
        Parcelable.Creator<CmdGetAroundTerminalGroups.Items> {
    public CmdGetAroundTerminalGroups.Items createFromParcel(Parcel parcel) {
        CmdGetAroundTerminalGroups.Items items = new CmdGetAroundTerminalGroups.Items();
        // The three strings are name, address and distance; distance stays text, while the
        // coordinates that follow are numeric.
        CmdGetAroundTerminalGroups.Items.assignName(items, parcel.readString());
        CmdGetAroundTerminalGroups.Items.assignAddress(items, parcel.readString());
        CmdGetAroundTerminalGroups.Items.assignDistance(items, parcel.readString());
        // readDouble takes the next eight bytes as a double, so if these values had been stored as
        // strings, both would be misread.
        CmdGetAroundTerminalGroups.Items.assignLon(items, parcel.readDouble());
        CmdGetAroundTerminalGroups.Items.assignLat(items, parcel.readDouble());
        return items;
    }

    public CmdGetAroundTerminalGroups.Items[] newArray(int size) {
        return new CmdGetAroundTerminalGroups.Items[size];
    }
}
