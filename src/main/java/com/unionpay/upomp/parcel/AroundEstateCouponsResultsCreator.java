/*
 * Creator that rebuilds a CmdGetAroundEstateCoupons.Results whose only parcelled content is its
 * item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetAroundEstateCoupons;

public final class AroundEstateCouponsResultsCreator implements
        Parcelable.Creator<CmdGetAroundEstateCoupons.Results> {
    public CmdGetAroundEstateCoupons.Results createFromParcel(Parcel parcel) {
        CmdGetAroundEstateCoupons.Results results = new CmdGetAroundEstateCoupons.Results();
        // The Results class's loader resolves each element's class while reading; readArrayList
        // returns null when a null list was written, so items may be null.
        CmdGetAroundEstateCoupons.Results.setItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
        return results;
    }

    public CmdGetAroundEstateCoupons.Results[] newArray(int size) {
        return new CmdGetAroundEstateCoupons.Results[size];
    }
}
