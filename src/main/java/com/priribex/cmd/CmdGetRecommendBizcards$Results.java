package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetRecommendBizcardsResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper holding a count alongside the list of CmdGetRecommendBizcards$Items.
 */
public class CmdGetRecommendBizcards$Results implements android.os.Parcelable{

    public static final Parcelable.Creator CREATOR= new GetRecommendBizcardsResultsCreator();
    /**
     * Written only by assignCount and has no getter. Results built by CmdGetRecommendBizcards
     * leave it at 0.
     */
    private int count;
    private List items=new ArrayList();

    public static int assignCount(CmdGetRecommendBizcards$Results results, int count) {
        results.count = count;
        return count;
    }

    public static List assignItems(CmdGetRecommendBizcards$Results results, List items) {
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout is the int count first, then the list. Readers must take them in that
        // order.
        dest.writeInt(count);
        dest.writeList(items);
    }

}
