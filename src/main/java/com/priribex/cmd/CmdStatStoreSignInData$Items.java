package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ii;

public class CmdStatStoreSignInData$Items
    implements Parcelable
{

    public static String assignStoreId(CmdStatStoreSignInData$Items items, String storeId)
    {
        items.storeId = storeId;
        return storeId;
    }

    public static String assignStoreName(CmdStatStoreSignInData$Items items, String storeName)
    {
        items.storeName = storeName;
        return storeName;
    }

    public static String assignResid(CmdStatStoreSignInData$Items items, String resid)
    {
        items.resid = resid;
        return resid;
    }

    public static String assignTotalCount(CmdStatStoreSignInData$Items items, String totalCount)
    {
        items.totalCount = totalCount;
        return totalCount;
    }

    public static String assignAddr(CmdStatStoreSignInData$Items items, String addr)
    {
        items.addr = addr;
        return addr;
    }

    public void setStoreId(String storeId)
    {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName)
    {
        this.storeName = storeName;
    }

    public void setResid(String resid)
    {
        totalCount = resid;
    }

    public void setTotalCount(String totalCount)
    {
        resid = totalCount;
    }

    public int describeContents()
    {
        return 0;
    }

    public void setAddr(String addr)
    {
        this.addr = addr;
    }

    public void writeToParcel(Parcel out, int arg1)
    {
        out.writeString(storeId);
        out.writeString(storeName);
        out.writeString(resid);
        out.writeString(totalCount);
        out.writeString(addr);
    }

    public static final Parcelable.Creator CREATOR = new ii();
    private String resid;
    private String addr;
    private String totalCount;
    private String storeName;
    private String storeId;

}
