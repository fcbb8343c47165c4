package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper for the new-store results: the server totalNum string plus the parsed items.
 */
public class CmdGetStoreNewstores$Results implements Parcelable {
    String totalNum;
    List items = new ArrayList();

    public CmdGetStoreNewstores$Results() { }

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
     * StoreNewstoresResultsCreator must read totalNum first, then the list.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(totalNum);
        parcel.writeList(items);
    }

    public static final Creator CREATOR = new StoreNewstoresResultsCreator();
}
