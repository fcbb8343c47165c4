package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper holding the server totalNum string and the parsed credit card items.
 */
public class CmdGetStoreCreditcards$Results implements Parcelable {
    String totalNum;
    List items = new ArrayList();

    public CmdGetStoreCreditcards$Results() { }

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
     * totalNum is written before the list, and StoreCreditcardsResultsCreator must read them in
     * that order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(totalNum);
        parcel.writeList(items);
    }

    public static final Creator CREATOR = new StoreCreditcardsResultsCreator();

}
