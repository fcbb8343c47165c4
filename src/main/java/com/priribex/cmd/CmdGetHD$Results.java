package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.HdResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity list; the reply gives no total count for it.
 */
public class CmdGetHD$Results implements Parcelable {
    private List items = new ArrayList();

    // Getter and setter
    public List getItems() {
        return items;
    }

    public static List assignItems(CmdGetHD$Results results, List items) {
        return results.items = items;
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
        // The list is the only content of the parcel.
        out.writeList(items);
    }

    public static final Creator CREATOR = new HdResultsCreator();
}
