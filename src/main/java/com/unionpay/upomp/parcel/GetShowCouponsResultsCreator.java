/*
 * Rebuilds a CmdGetShowCoupons.Results from a Parcel: total number and last update as strings,
 * then the coupon item list, all set through setters.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetShowCoupons;

public final class GetShowCouponsResultsCreator implements Parcelable.Creator<CmdGetShowCoupons.Results> {
    @Override
    public CmdGetShowCoupons.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetShowCoupons.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetShowCoupons.Results readFromParcel(Parcel in) {
    	CmdGetShowCoupons.Results bean = new CmdGetShowCoupons.Results();
        // Both strings must come before the list in the writer, with the total number first.
        bean.setTotalNum(in.readString());
        bean.setLastUpdate(in.readString());
        // The Results class's loader lets Parcel find the element classes. A null list written by
        // the sender comes back as null.
        ArrayList<CmdGetShowCoupons.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        bean.setItems(array);
        
        return bean;
    }

	public CmdGetShowCoupons.Results[] createArray(int size) {
		return new CmdGetShowCoupons.Results[size];
	}

}
