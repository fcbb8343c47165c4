/*
 * Creator that rebuilds a CmdGetAroundStores.Items from twelve strings read in a fixed sequence;
 * the first eight match AroundStoresEstateItemsCreator, followed by ad, lat, lon and appraise.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundStores;

public final class AroundStoresItemsCreator implements
        Parcelable.Creator<CmdGetAroundStores.Items> {
    public CmdGetAroundStores.Items createFromParcel(Parcel parcel) {
        CmdGetAroundStores.Items items = new CmdGetAroundStores.Items();
        CmdGetAroundStores.Items.assignBizcardId(items, parcel.readString());
        CmdGetAroundStores.Items.assignStoreId(items, parcel.readString());
        CmdGetAroundStores.Items.assignStoreName(items, parcel.readString());
        CmdGetAroundStores.Items.assignCouponName(items, parcel.readString());
        CmdGetAroundStores.Items.assignPlace(items, parcel.readString());
        CmdGetAroundStores.Items.assignDistance(items, parcel.readString());
        CmdGetAroundStores.Items.assignResid(items, parcel.readString());
        CmdGetAroundStores.Items.assignCouponNum(items, parcel.readString());
        CmdGetAroundStores.Items.assignAd(items, parcel.readString());
        // Lat and lon are read as strings, with lat before lon, unlike the terminal creators,
        // which read lon then lat as doubles.
        CmdGetAroundStores.Items.assignLat(items, parcel.readString());
        CmdGetAroundStores.Items.assignLon(items, parcel.readString());
        // This is the last of the twelve reads; afterwards the cursor sits just past this item,
        // where whatever was written next begins.
        CmdGetAroundStores.Items.assignAppraise(items, parcel.readString());
        return items;
    }

    public CmdGetAroundStores.Items[] newArray(int size) {
        return new CmdGetAroundStores.Items[size];
    }
}
