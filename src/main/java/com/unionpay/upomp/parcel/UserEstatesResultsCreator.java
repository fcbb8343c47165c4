/*
 * Parcelable.Creator for CmdGetUserEstates.Results. It reads the items as one ArrayList, and
 * newArray returns a Results array of the given length.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetUserEstates.Results;

public final class UserEstatesResultsCreator implements Parcelable.Creator
{
    public Results readResults(Parcel parcel)
    {
        Results results = new Results();
        // List elements are unmarshalled with the class loader of Results.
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
