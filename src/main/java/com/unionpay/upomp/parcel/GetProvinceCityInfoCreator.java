/*
 * Rebuilds a CmdGetProvinceCity.CityInfo from a Parcel by reading city id then city name. CityInfo
 * is the element type of a province item's city list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetProvinceCity;

public final class GetProvinceCityInfoCreator implements Parcelable.Creator<CmdGetProvinceCity.CityInfo> {
    @Override
    public CmdGetProvinceCity.CityInfo createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetProvinceCity.CityInfo[] newArray(int size) {
        // Android calls this to allocate a typed array, and its slots start null.
        return createArray(size);
    }
    public CmdGetProvinceCity.CityInfo readFromParcel(Parcel in) {
    	CmdGetProvinceCity.CityInfo bean = new CmdGetProvinceCity.CityInfo();
        // The read is positional, so the id must be written before the name.
        CmdGetProvinceCity.CityInfo.assignCityId(bean, in.readString());
        CmdGetProvinceCity.CityInfo.assignCityName(bean, in.readString());
        
        return bean;
    }

	public CmdGetProvinceCity.CityInfo[] createArray(int size) {
		return new CmdGetProvinceCity.CityInfo[size];
	}

}
