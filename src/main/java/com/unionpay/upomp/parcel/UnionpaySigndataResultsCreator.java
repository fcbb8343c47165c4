/*
 * Parcelable.Creator for the signdata Results imported here. It reads three strings, and newArray
 * returns a Results array of the given length.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetUnionpaySigndata.Results;

public final class UnionpaySigndataResultsCreator implements Parcelable.Creator
{
    public Results readResults(Parcel parcel)
    {
        Results results = new Results();
        // Read order is result, error description, data, matching the order the parcel was written
        // in.
        Results.assignResult(results, parcel.readString());
        Results.assignErrorDesc(results, parcel.readString());
        Results.assignData(results, parcel.readString());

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
