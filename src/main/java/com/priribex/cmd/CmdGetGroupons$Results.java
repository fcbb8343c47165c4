package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GrouponsResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of GET_GROUPONS: the reported total count and the items of one page.
 */
public class CmdGetGroupons$Results implements Parcelable {
    private String totalNum;
    /**
     * Starts as an empty list, but setItems can replace it with any list, including null.
     */
    private List items = new ArrayList();

    // Getter and setter
    public List getItems() {
        return items;
    }

    public static List assignItems(CmdGetGroupons$Results results, List items) {
        return results.items = items;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public static String assignTotalNum(CmdGetGroupons$Results results, String s) {
        return results.totalNum = s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // totalNum comes first, then the item list; the creator must read them in this order.
        out.writeString(totalNum);
        out.writeList(items);
    }

    public static final Creator CREATOR = new GrouponsResultsCreator();
}
