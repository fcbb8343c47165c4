package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetRecommandEstatesResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the recommended places; the reply gives no total count.
 */
public class CmdGetRecommandEstates$Results implements Parcelable {
    /**
     * Empty by default, but setItems may replace it with null.
     */
    private List items = new ArrayList();

    // Getter and setter
    public List getItems() {
        return items;
    }

    public static List assignItems(CmdGetRecommandEstates$Results results, List items) {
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
        // The list is the whole parcel content.
        out.writeList(items);
    }

    public static final Creator CREATOR = new GetRecommandEstatesResultsCreator();
}
