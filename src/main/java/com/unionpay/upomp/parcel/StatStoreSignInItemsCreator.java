/*
 * Parcelable.Creator that rebuilds a CmdStatStoreSignInData.Items from five strings. newArray
 * returns an Items array of the given length.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdStatStoreSignInData.Items;

public final class StatStoreSignInItemsCreator implements Parcelable.Creator
{
    public Items readItems(Parcel parcel)
    {
        Items items = new Items();
        // Read order is store id, store name, resid, total count, address; a parcel written in
        // another order puts values in the wrong fields.
        Items.assignStoreId(items, parcel.readString());
        Items.assignStoreName(items, parcel.readString());
        Items.assignResid(items, parcel.readString());
        Items.assignTotalCount(items, parcel.readString());
        Items.assignAddr(items, parcel.readString());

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
