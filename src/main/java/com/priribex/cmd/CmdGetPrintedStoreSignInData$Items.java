package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetPrintedStoreSignInItemsCreator;

/**
 * One store sign-in record; counts stay strings as received.
 */
public class CmdGetPrintedStoreSignInData$Items implements Parcelable {
    private String     storeId;
    private String     storeName;
    private String     resid;
    private String     addr;
    private String     totalCount;

    /**
     * The static assign helpers set a field and return the value.
     */
    public static String assignStoreId(CmdGetPrintedStoreSignInData$Items items, String storeId) {
        return items.storeId = storeId;
    }

    public static String assignStoreName(CmdGetPrintedStoreSignInData$Items items, String storeName) {
        return items.storeName = storeName;
    }

    public static String assignResid(CmdGetPrintedStoreSignInData$Items items, String resid) {
        return items.resid = resid;
    }

    public static String assignAddr(CmdGetPrintedStoreSignInData$Items items, String addr) {
        return items.addr = addr;
    }

    public static String assignTotalCount(CmdGetPrintedStoreSignInData$Items items, String totalCount) {
        return items.totalCount = totalCount;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The creator must read back the five strings in the order they are written.
     */
    public static final Creator CREATOR = new GetPrintedStoreSignInItemsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the parcel layout and has to match the creator.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(storeId);
        out.writeString(storeName);
        out.writeString(resid);
        out.writeString(addr);
        out.writeString(totalCount);
    }
}
