/*
 * Rebuilds a CmdGetPlace.Items from a Parcel by reading two strings, place id then place name.
 * createFromParcel and newArray are the Parcelable.Creator entry points, and they only delegate to
 * the public helpers.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetPlace;

public final class GetPlaceItemsCreator implements Parcelable.Creator<CmdGetPlace.Items> {
    @Override
    public CmdGetPlace.Items createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetPlace.Items[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetPlace.Items readFromParcel(Parcel in) {
    	CmdGetPlace.Items bean = new CmdGetPlace.Items();
        // Parcel reads by position, so the writer must put the id before the name.
        CmdGetPlace.Items.assignPlaceId(bean, in.readString());
        CmdGetPlace.Items.assignPlaceName(bean, in.readString());
        
        return bean;
    }

	public CmdGetPlace.Items[] createArray(int size) {
		return new CmdGetPlace.Items[size];
	}

}
