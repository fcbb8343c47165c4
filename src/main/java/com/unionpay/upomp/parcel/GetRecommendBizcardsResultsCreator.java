/*
 * Rebuilds a CmdGetRecommendBizcards.Results from a Parcel: an int count first, then the item
 * list.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetRecommendBizcards;

public final class GetRecommendBizcardsResultsCreator implements Parcelable.Creator<CmdGetRecommendBizcards.Results> {
    @Override
    public CmdGetRecommendBizcards.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetRecommendBizcards.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetRecommendBizcards.Results readFromParcel(Parcel in) {
    	CmdGetRecommendBizcards.Results bean = new CmdGetRecommendBizcards.Results();
        // The sibling creators read their counts as strings, but this one uses readInt, so the
        // writer must use writeInt. A writeString here would misalign every later read.
        CmdGetRecommendBizcards.Results.assignCount(bean, in.readInt());
        // The count is stored as given and is not compared with the list size. A null list written
        // by the sender is returned as null.
        ArrayList<CmdGetRecommendBizcards.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        CmdGetRecommendBizcards.Results.assignItems(bean, array);
        
        return bean;
    }

	public CmdGetRecommendBizcards.Results[] createArray(int size) {
		return new CmdGetRecommendBizcards.Results[size];
	}

}
