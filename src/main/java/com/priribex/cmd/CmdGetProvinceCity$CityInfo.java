package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetProvinceCityInfoCreator;

/**
 * One city inside a province, from the "cities" array's cityId and cityName.
 */
public class CmdGetProvinceCity$CityInfo implements android.os.Parcelable{

    public static final Parcelable.Creator CREATOR= new GetProvinceCityInfoCreator();
    private String cityId;
    private String cityName;

    /**
     * Static twin of setCityId that also returns the value it stored.
     */
    public static String assignCityId(CmdGetProvinceCity$CityInfo info, String cityId) {
        info.cityId = cityId;
        return cityId;
    }

    public static String assignCityName(CmdGetProvinceCity$CityInfo info, String cityName) {
        info.cityName = cityName;
        return cityName;
    }
    
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityId);
        dest.writeString(cityName);
    }
}
