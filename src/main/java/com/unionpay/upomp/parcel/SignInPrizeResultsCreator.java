/*
 * Parcelable.Creator that rebuilds CmdSignInPrize.Results from four strings. newArray returns a
 * Results array of the given length.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdSignInPrize.Results;

public final class SignInPrizeResultsCreator implements Parcelable.Creator
{
    public Results readResults(Parcel parcel)
    {
        Results results = new Results();
        // Read in the order sign-in result, win code, clue, win address; this must match the order
        // the parcel was written in.
        Results.assignSignInResult(results, parcel.readString());
        Results.assignWinCode(results, parcel.readString());
        Results.assignClue(results, parcel.readString());
        Results.assignWinAddress(results, parcel.readString());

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
