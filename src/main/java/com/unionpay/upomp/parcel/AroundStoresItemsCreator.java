package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundStores;

/**
 * Rebuilds an Items from twelve strings read in a fixed order. The writer must emit the same
 * twelve in that order.
 */
public final class AroundStoresItemsCreator implements
        Parcelable.Creator<CmdGetAroundStores.Items> {
    /**
     * Latitude, longitude and both counts are read as strings here, not as numbers.
     */
    public CmdGetAroundStores.Items createFromParcel(Parcel parcel) {
        CmdGetAroundStores.Items items = new CmdGetAroundStores.Items();
        CmdGetAroundStores.Items.setId(items, parcel.readString());
        CmdGetAroundStores.Items.setName(items, parcel.readString());
        CmdGetAroundStores.Items.setAddress(items, parcel.readString());
        CmdGetAroundStores.Items.setPhone(items, parcel.readString());
        CmdGetAroundStores.Items.setDistance(items, parcel.readString());
        CmdGetAroundStores.Items.setImageUrl(items, parcel.readString());
        CmdGetAroundStores.Items.setCategory(items, parcel.readString());
        CmdGetAroundStores.Items.setDescription(items, parcel.readString());
        // If a latitude or longitude were written as a double, the reads would fall out of step
        // from this point on.
        CmdGetAroundStores.Items.setLatitude(items, parcel.readString());
        CmdGetAroundStores.Items.setLongitude(items, parcel.readString());
        CmdGetAroundStores.Items.setCouponCount(items, parcel.readString());
        CmdGetAroundStores.Items.setSignInCount(items, parcel.readString());
        return items;
    }

    public CmdGetAroundStores.Items[] newArray(int size) {
        return new CmdGetAroundStores.Items[size];
    }
}
