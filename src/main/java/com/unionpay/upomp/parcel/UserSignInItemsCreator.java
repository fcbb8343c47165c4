/*
 * Parcelable.Creator that rebuilds a CmdGetUserSignInData.Items from five strings. newArray
 * returns an Items array of the given length.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetUserSignInData.Items;

public final class UserSignInItemsCreator implements Parcelable.Creator
{
    public Items readItems(Parcel parcel)
    {
        Items items = new Items();
        // Read order is store id, store name, resid, comment, sign-in date; a different write
        // order would put values in the wrong fields.
        Items.assignStoreId(items, parcel.readString());
        Items.assignStoreName(items, parcel.readString());
        Items.assignResid(items, parcel.readString());
        Items.assignComment(items, parcel.readString());
        Items.assignSignInDate(items, parcel.readString());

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
