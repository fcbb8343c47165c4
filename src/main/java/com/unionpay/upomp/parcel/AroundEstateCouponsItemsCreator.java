/*
 * Parcelable.Creator that rebuilds a CmdGetAroundEstateCoupons.Items by reading two strings from
 * the Parcel, id first and then name.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundEstateCoupons;

public final class AroundEstateCouponsItemsCreator implements
        Parcelable.Creator<CmdGetAroundEstateCoupons.Items> {
    public CmdGetAroundEstateCoupons.Items createFromParcel(Parcel parcel) {
        CmdGetAroundEstateCoupons.Items items = new CmdGetAroundEstateCoupons.Items();
        // Parcel reads are positional, so this order must match the write order; if the two reads
        // were swapped, the name would land in the id.
        CmdGetAroundEstateCoupons.Items.setId(items, parcel.readString());
        CmdGetAroundEstateCoupons.Items.setName(items, parcel.readString());
        return items;
    }

    public CmdGetAroundEstateCoupons.Items[] newArray(int size) {
        return new CmdGetAroundEstateCoupons.Items[size];
    }
}
