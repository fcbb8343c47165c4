package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundStoresEstate;

/**
 * Rebuilds an Items from eight strings: id, name, address, phone, distance, image URL, category
 * and description, in that order.
 */
public final class AroundStoresEstateItemsCreator implements
        Parcelable.Creator<CmdGetAroundStoresEstate.Items> {
    /**
     * Unlike the store items, there are no coordinates or counts here. The writer must not add
     * them.
     */
    public CmdGetAroundStoresEstate.Items createFromParcel(Parcel parcel) {
        CmdGetAroundStoresEstate.Items items = new CmdGetAroundStoresEstate.Items();
        CmdGetAroundStoresEstate.Items.setId(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.setName(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.setAddress(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.setPhone(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.setDistance(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.setImageUrl(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.setCategory(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.setDescription(items, parcel.readString());
        return items;
    }

    public CmdGetAroundStoresEstate.Items[] newArray(int size) {
        return new CmdGetAroundStoresEstate.Items[size];
    }
}
