/*
 * Rebuilds a CmdGetProvinceCity.Items from a Parcel: province id and province name as strings,
 * then the province's list of CityInfo entries. It sits between Results, which holds a list of
 * these items, and CityInfo.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetProvinceCity;

public final class GetProvinceCityItemsCreator implements Parcelable.Creator<CmdGetProvinceCity.Items> {
    @Override
    public CmdGetProvinceCity.Items createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetProvinceCity.Items[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetProvinceCity.Items readFromParcel(Parcel in) {
    	CmdGetProvinceCity.Items bean = new CmdGetProvinceCity.Items();
        // The two strings must come before the list, in the same order the writer used.
        CmdGetProvinceCity.Items.assignProvinceId(bean, in.readString());
        CmdGetProvinceCity.Items.assignProvinceName(bean, in.readString());
        // The element type comes only from this declaration and is not checked at runtime. A
        // wrongly written list fails later, when an element is used, not here.
        ArrayList<CmdGetProvinceCity.CityInfo> cities = in.readArrayList(bean.getClass().getClassLoader());
        CmdGetProvinceCity.Items.assignCities(bean, cities);
        
        return bean;
    }

	public CmdGetProvinceCity.Items[] createArray(int size) {
		return new CmdGetProvinceCity.Items[size];
	}

}
