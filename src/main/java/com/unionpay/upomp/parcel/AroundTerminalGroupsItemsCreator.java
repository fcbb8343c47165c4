package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundTerminalGroups;

/**
 * Rebuilds an Items from three strings followed by two doubles. The doubles are latitude and then
 * longitude.
 */
public final class AroundTerminalGroupsItemsCreator implements
        Parcelable.Creator<CmdGetAroundTerminalGroups.Items> {
    public CmdGetAroundTerminalGroups.Items createFromParcel(Parcel parcel) {
        CmdGetAroundTerminalGroups.Items items = new CmdGetAroundTerminalGroups.Items();
        CmdGetAroundTerminalGroups.Items.setId(items, parcel.readString());
        CmdGetAroundTerminalGroups.Items.setName(items, parcel.readString());
        CmdGetAroundTerminalGroups.Items.setAddress(items, parcel.readString());
        // Coordinates are read with readDouble, so the writer must use writeDouble here, not
        // writeString.
        CmdGetAroundTerminalGroups.Items.setLatitude(items, parcel.readDouble());
        CmdGetAroundTerminalGroups.Items.setLongitude(items, parcel.readDouble());
        return items;
    }

    public CmdGetAroundTerminalGroups.Items[] newArray(int size) {
        return new CmdGetAroundTerminalGroups.Items[size];
    }
}
