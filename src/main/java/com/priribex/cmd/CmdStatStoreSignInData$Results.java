package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ij;

import java.util.ArrayList;
import java.util.List;

public class CmdStatStoreSignInData$Results
    implements Parcelable
{

    public static List assignItems(CmdStatStoreSignInData$Results results, List items)
    {
        results.items = items;
        return items;
    }

    public void setItems(List items)
    {
        this.items = items;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeList(items);
    }

    public static final Parcelable.Creator CREATOR = new ij();
    private List items = new ArrayList();

}
