package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetProvinceCityItemsCreator;

import java.util.List;

/**
 * One province with its list of CmdGetProvinceCity$CityInfo.
 */
public class CmdGetProvinceCity$Items implements android.os.Parcelable{
    public static final Parcelable.Creator CREATOR= new GetProvinceCityItemsCreator();
    private String provinceId;
    private String provinceName;
    /**
     * Null until setCities or assignCities is called. writeList then records a null list.
     */
    private List cities;

    public static String assignProvinceId(CmdGetProvinceCity$Items items, String provinceId) {
        items.provinceId = provinceId;
        return provinceId;
    }

    /**
     * Static twin of setCities that also returns the list it stored.
     */
    public static List assignCities(CmdGetProvinceCity$Items items, List cities) {
        items.cities = cities;
        return cities;
    }

    public static String assignProvinceName(CmdGetProvinceCity$Items items, String provinceName) {
        items.provinceName = provinceName;
        return provinceName;
    }
    
    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List getCities() {
        return cities;
    }

    public void setCities(List cities) {
        this.cities = cities;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeList(cities);
    }
}
