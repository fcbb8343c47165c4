/*
 * Rebuilds a CmdGetPlace.Results from a Parcel. Its only content is a list of place items, read in
 * one readArrayList call.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetPlace;

public final class GetPlaceResultsCreator implements Parcelable.Creator<CmdGetPlace.Results> {
    @Override
    public CmdGetPlace.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetPlace.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetPlace.Results readFromParcel(Parcel in) {
    	CmdGetPlace.Results bean = new CmdGetPlace.Results();
        // The Results class's loader lets Parcel find the classes of Parcelable elements. A null
        // list written by the sender comes back as null.
        ArrayList<CmdGetPlace.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        CmdGetPlace.Results.assignItems(bean, array);
        
        return bean;
    }

	public CmdGetPlace.Results[] createArray(int size) {
		return new CmdGetPlace.Results[size];
	}

}
