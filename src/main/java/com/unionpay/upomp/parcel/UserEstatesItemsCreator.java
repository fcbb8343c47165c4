/*
 * Parcelable.Creator that rebuilds a CmdGetUserEstates.Items from two strings. newArray returns an
 * Items array of the given length.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetUserEstates.Items;

public final class UserEstatesItemsCreator implements Parcelable.Creator
{
    public Items readItems(Parcel parcel)
    {
        Items items = new Items();
        // Place id is read before place name; the parcel must have been written in the same order.
        Items.assignPlaceId(items, parcel.readString());
        Items.assignPlaceName(items, parcel.readString());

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
