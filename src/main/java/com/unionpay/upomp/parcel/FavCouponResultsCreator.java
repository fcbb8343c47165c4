/*
 * Creator that rebuilds a CmdFavCoupon.Results from one string, its status, with no item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdFavCoupon;

public final class FavCouponResultsCreator implements
        Parcelable.Creator<CmdFavCoupon.Results> {
    public CmdFavCoupon.Results createFromParcel(Parcel parcel) {
        CmdFavCoupon.Results results = new CmdFavCoupon.Results();
        // The status stays raw text here; readString gives null if null was written.
        CmdFavCoupon.Results.setStatus(results, parcel.readString());
        return results;
    }

    public CmdFavCoupon.Results[] newArray(int size) {
        return new CmdFavCoupon.Results[size];
    }
}
