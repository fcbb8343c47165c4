package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the nearby places. It has no setter for totalNum, so totalNum is always null and is
 * parceled as null.
 */
public class CmdGetAroundTerminalAndGroups$Results implements Parcelable {

    String totalNum;
    List items = new ArrayList();

    /**
     * @return the totalNum
     */
    public String getTotalNum() {
        return totalNum;
    }

    /**
     * @param items
     *            the items to set
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * @return the items
     */
    public List getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalNum);
        dest.writeList(items);
    }

    public static final Parcelable.Creator CREATOR = new AroundTerminalResultsCreator();
}
