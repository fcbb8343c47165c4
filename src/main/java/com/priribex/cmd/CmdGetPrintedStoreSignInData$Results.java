package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetPrintedStoreSignInResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in results: the reported total count plus one page of records.
 */
public class CmdGetPrintedStoreSignInData$Results implements Parcelable {
    private String     totalNum;
    /**
     * Empty by default; setItems may replace it with null.
     */
    private List items = new ArrayList();

    public static String assignTotalNum(CmdGetPrintedStoreSignInData$Results results, String totalNum) {
        return results.totalNum = totalNum;
    }

    public static List assignItems(CmdGetPrintedStoreSignInData$Results results, List items) {
        return results.items = items;
    }

    // Setters
    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // totalNum is written before the list, and the creator must read it first.
        out.writeString(totalNum);
        out.writeList(items);
    }

    public static final Creator CREATOR = new GetPrintedStoreSignInResultsCreator();
}
