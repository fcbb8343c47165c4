package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetUserSignInData.Results;

/**
 * Rebuilds a Results from the max page and total strings followed by the item list, in the order
 * they were written.
 */
public final class UserSignInResultsCreator implements Parcelable.Creator
{
    public Results readResults(Parcel parcel)
    {
        Results results = new Results();
        Results.assignMaxPage(results, parcel.readString());
        Results.assignTotalNum(results, parcel.readString());
        Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));

        return results;
    }

    public Results[] newResultsArray(int length)
    {
        return new Results[length];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return this.readResults(parcel);
    }

    @Override
    public Object[] newArray(int length)
    {
        return this.newResultsArray(length);
    }
}
