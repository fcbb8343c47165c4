/*
 * Parcelable.Creator for CmdSuggest.Results. It reads one result string, and newArray returns a
 * Results array of the given length.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdSuggest.Results;

public final class SuggestResultsCreator implements Parcelable.Creator
{
    public Results readResults(Parcel parcel)
    {
        Results results = new Results();
        // Consumes one string, so the parcel must start with the result string.
        Results.assignResult(results, parcel.readString());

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
