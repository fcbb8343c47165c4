package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of GET_ACTIVITIES_BIZCARD: the total count as sent by the server, plus the items of one
 * page.
 */
public class CmdGetActivitiesBizcard$Results implements Parcelable {

    String totalNum;
    List items = new ArrayList();

    /**
     * @return the totalNum
     */
    public String getTotalNum() {
        return totalNum;
    }

    /**
     * @param totalNum
     *            the totalNum to set
     */
    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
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
        // writeList stores each element as a Parcelable, so the list should hold only Items
        // objects.
        dest.writeList(items);
    }

    public static final Parcelable.Creator CREATOR = new ActivitiesBizcardResultsCreator();
}
