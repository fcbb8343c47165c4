package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.HotCitiesItemCreator;

/**
 * One hot city from the reply. Both cityId and cityName must be present for it to be built there.
 */
public class CmdGetHotCities$Items implements android.os.Parcelable{
    public static final Parcelable.Creator CREATOR= new HotCitiesItemCreator();
    private String cityId;
    private String cityName;

    /**
     * Static twin of setCityId that also returns the value it stored.
     */
    public static String assignCityId(CmdGetHotCities$Items items, String cityId) {
        items.cityId = cityId;
        return cityId;
    }

    public static String assignCityName(CmdGetHotCities$Items items, String cityName) {
        items.cityName = cityName;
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
