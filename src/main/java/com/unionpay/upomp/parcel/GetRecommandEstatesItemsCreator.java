/*
 * Rebuilds a CmdGetRecommandEstates.Items from a Parcel by reading a place id and then a place
 * name. The Creator methods only delegate to readFromParcel and createArray.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetRecommandEstates;

public final class GetRecommandEstatesItemsCreator implements Parcelable.Creator<CmdGetRecommandEstates.Items> {
    @Override
    public CmdGetRecommandEstates.Items createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetRecommandEstates.Items[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetRecommandEstates.Items readFromParcel(Parcel in) {
    	CmdGetRecommandEstates.Items bean = new CmdGetRecommandEstates.Items();
        // The writer must put the id first. Parcel reads by position, so a different order would
        // swap the two values without any error.
        CmdGetRecommandEstates.Items.assignPlaceId(bean, in.readString());
        CmdGetRecommandEstates.Items.assignPlaceName(bean, in.readString());
        
        return bean;
    }

	public CmdGetRecommandEstates.Items[] createArray(int size) {
		return new CmdGetRecommandEstates.Items[size];
	}

}
