package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ParentCategoryResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper around the parsed list of CmdGetParentCategory$Items.
 */
public class CmdGetParentCategory$Results implements android.os.Parcelable{
    public static final Parcelable.Creator CREATOR= new ParentCategoryResultsCreator();
    private List items = new ArrayList();

    public static List assignItems(CmdGetParentCategory$Results results, List items) {
        results.items = items;
        return items;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }
    
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements are written through Parcel.writeValue. A null list set via setItems is recorded
        // as null.
        dest.writeList(items);
    }

}
