package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper for the groupon results: the server totalNum string plus the items list.
 */
public class CmdGetStoreGroupons$Results implements Parcelable {
    String totalNum;
    List items = new ArrayList();

    public CmdGetStoreGroupons$Results() { }

    public List getItems() {
        return items;
    }
    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
    public void setItems(List items) {
        this.items = items;
    }

    public int describeContents() {
        return 0;
    }
    /**
     * StoreGrouponsResultsCreator must read totalNum first, then the list.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(totalNum);
        parcel.writeList(items);
    }

    public static final Creator CREATOR = new StoreGrouponsResultsCreator();

}
