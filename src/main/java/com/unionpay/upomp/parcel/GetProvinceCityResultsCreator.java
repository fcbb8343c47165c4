/*
 * Rebuilds a CmdGetProvinceCity.Results from a Parcel. Its only content is the list of province
 * items, and each item carries its own city list.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetProvinceCity;

public final class GetProvinceCityResultsCreator implements Parcelable.Creator<CmdGetProvinceCity.Results> {
    @Override
    public CmdGetProvinceCity.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetProvinceCity.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetProvinceCity.Results readFromParcel(Parcel in) {
    	CmdGetProvinceCity.Results bean = new CmdGetProvinceCity.Results();
        // One readArrayList call restores the whole nested structure, because each Parcelable
        // element is read through its own creator. The Results class's loader is used to find the
        // element classes.
        ArrayList<CmdGetProvinceCity.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        CmdGetProvinceCity.Results.assignItems(bean, array);
        
        return bean;
    }

	public CmdGetProvinceCity.Results[] createArray(int size) {
		return new CmdGetProvinceCity.Results[size];
	}

}
