/*
 * Creator for CmdGetAroundStoresEstate.Items. It reads the same eight-string sequence that
 * AroundStoresItemsCreator starts with, then stops, without the ad, lat, lon and appraise fields.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundStoresEstate;

/**
 * Rebuilds an Items from eight strings: bizcard id, store id, store name, coupon name, place,
 * distance, resid and coupon number, in that order.
 */
public final class AroundStoresEstateItemsCreator implements
        Parcelable.Creator<CmdGetAroundStoresEstate.Items> {
    public CmdGetAroundStoresEstate.Items createFromParcel(Parcel parcel) {
        CmdGetAroundStoresEstate.Items items = new CmdGetAroundStoresEstate.Items();
        // Inside a list, items are read one after another, so reading one extra or one fewer
        // string here would misalign every following item.
        CmdGetAroundStoresEstate.Items.assignBizcardId(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.assignStoreId(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.assignStoreName(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.assignCouponName(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.assignPlace(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.assignDistance(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.assignResid(items, parcel.readString());
        CmdGetAroundStoresEstate.Items.assignCouponNum(items, parcel.readString());
        return items;
    }

    /**
     * Returns an array of nulls of the given length, as the Creator contract requires; a negative
     * size throws NegativeArraySizeException.
     */
    public CmdGetAroundStoresEstate.Items[] newArray(int size) {
        return new CmdGetAroundStoresEstate.Items[size];
    }
}
