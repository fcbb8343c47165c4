/*
 * Parcelable.Creator that rebuilds a CmdSearch.Items from six strings read in fixed order.
 * newArray returns an Items array of the given length.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdSearch.Items;

public final class SearchItemsCreator implements Parcelable.Creator
{
    public Items readItems(Parcel parcel)
    {
        Items items = new Items();
        // The reads must follow the write order: bizcard id, districts, coupon number, resid,
        // store id, store name. Swapping any two lines would put values in the wrong fields.
        Items.assignBizcardId(items, parcel.readString());
        Items.assignDistricts(items, parcel.readString());
        Items.assignCouponNum(items, parcel.readString());
        Items.assignResid(items, parcel.readString());
        Items.assignStoreId(items, parcel.readString());
        Items.assignStoreName(items, parcel.readString());

        return items;
    }

    public Items[] newItemsArray(int length)
    {
        return new Items[length];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return this.readItems(parcel);
    }

    @Override
    public Object[] newArray(int length)
    {
        return this.newItemsArray(length);
    }
}
