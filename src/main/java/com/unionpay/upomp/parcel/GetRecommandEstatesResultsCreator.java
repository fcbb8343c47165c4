/*
 * Rebuilds a CmdGetRecommandEstates.Results from a Parcel whose only content is the list of estate
 * items.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetRecommandEstates;

public final class GetRecommandEstatesResultsCreator implements Parcelable.Creator<CmdGetRecommandEstates.Results> {
    @Override
    public CmdGetRecommandEstates.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetRecommandEstates.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetRecommandEstates.Results readFromParcel(Parcel in) {
    	CmdGetRecommandEstates.Results bean = new CmdGetRecommandEstates.Results();
        // readArrayList is unchecked, so the list is typed only by this declaration. The Results
        // class's loader is passed so Parcelable elements can be found. A null list written by the
        // sender is returned as null.
        ArrayList<CmdGetRecommandEstates.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        CmdGetRecommandEstates.Results.assignItems(bean, array);
        
        return bean;
    }

	public CmdGetRecommandEstates.Results[] createArray(int size) {
		return new CmdGetRecommandEstates.Results[size];
	}

}
