/*
 * Fetches provinces with their cities and delivers them as a two-level result. buildJson sends
 * testFlag and os parameter objects taken from the constructor's map, or returns null when there
 * is no map. setParams parses the reply's "items" array: each province object carries provId,
 * provName and a "cities" array whose entries become CityInfo objects, and these are collected
 * into that province's Items. The list of Items goes to the listener's onSuccess inside a Results.
 * Parcel writing nests the same way, with each Items writing its city list after its two strings.
 */
package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;
import com.unionpay.upomp.parcel.GetProvinceCityInfoCreator;
import com.unionpay.upomp.parcel.GetProvinceCityItemsCreator;
import com.unionpay.upomp.parcel.GetProvinceCityResultsCreator;

public class CmdGetProvinceCity implements ApiCommand{

    ResultListener listener;
    /**
     * Request map, read only by buildJson; it is null when the listener-only constructor is used.
     */
    HashMap params;
    
    public CmdGetProvinceCity(ResultListener listener){
        // Passes a null map, so buildJson returns null for instances built this way.
        this(null,listener);
    }
    
    public CmdGetProvinceCity(HashMap params,ResultListener listener){
        this.params = params;
        this.listener = listener;
    }
    
    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject jRequest = null;
        if (params == null) {
            jRequest = null;
        } else {
            jRequest = new JSONObject();
            // Each parameter is its own one-key object, with testFlag placed before os in the
            // array.
            JSONArray jParams = new JSONArray();
            JSONObject param1 = new JSONObject();
            param1.put("testFlag", params.get("testFlag"));
            jParams.put(param1);
            JSONObject param2 = new JSONObject();
            param2.put("os", params.get("os"));
            jParams.put(param2);
            jRequest.put("cmd", "GET_PROVINCE_CITY");
            jRequest.put("params", jParams);
        }
        return jRequest;
    }

    @Override
    public void setParams(HashMap params) {
        if(params!=null){
            
            String items=(String)params.get("items");
            if(items!=null){
                List<CmdGetProvinceCity.Items> provinceCityItems = new ArrayList<CmdGetProvinceCity.Items>();
                try {
                    JSONArray provinceCityList = new JSONArray(items);
                    
                    int length = provinceCityList.length();
                    for(int j=0;j<length;j++){
                        // A fresh list is created for each province, so cities never carry over
                        // from one province to the next.
                        List<CmdGetProvinceCity.CityInfo> cityInfoItemList = new ArrayList<CmdGetProvinceCity.CityInfo>();
                        JSONObject provinceCity = provinceCityList.getJSONObject(j);
                        // getJSONArray throws JSONException when "cities" is missing or is not an
                        // array; the exception is caught below and stops the parse at this
                        // province.
                        JSONArray cityInfoList = provinceCity.getJSONArray("cities");
                        if(cityInfoList!=null){
                            int cityInfoLength = cityInfoList.length();
                            for(int k=0;k<cityInfoLength;k++){
                                JSONObject cityInfo = cityInfoList.getJSONObject(k);
                                // Each city needs both cityId and cityName, or getString throws.
                                String subCityId = cityInfo.getString("cityId");
                                String subCityName = cityInfo.getString("cityName");
                                CmdGetProvinceCity.CityInfo cityInfoItem = new CmdGetProvinceCity.CityInfo();
                                cityInfoItem.setCityId(subCityId);
                                cityInfoItem.setCityName(subCityName);
                                cityInfoItemList.add(cityInfoItem);
                            }
                        }
                        
                        // The province item is built only after its cities, so a failure inside
                        // the city loop drops the whole province rather than a single city; for
                        // example
                        // [{"provId":"1","provName":"P","cities":[{"cityId":"10","cityName":"C"}]}]
                        // yields one Items holding one CityInfo.
                        CmdGetProvinceCity.Items provinceCityItem = new CmdGetProvinceCity.Items();
                        String provinceId = provinceCity.getString("provId");
                        provinceCityItem.setProvinceId(provinceId);
                        String provinceName = provinceCity.getString("provName");
                        provinceCityItem.setProvinceName(provinceName);
                        provinceCityItem.setCities(cityInfoItemList);
                        provinceCityItems.add(provinceCityItem);
                    }
                } catch (Exception e) {
                    // Any exception, not only JSONException, is caught here; provinces completed
                    // before the failure are kept.
                    e.printStackTrace();
                }
                
                // The Results is built and delivered even after a failure, so it may hold fewer
                // provinces than the reply, or none.
                CmdGetProvinceCity.Results r = new CmdGetProvinceCity.Results();
                r.setItems(provinceCityItems);
                listener.onSuccess(r);
            
            }
            
        }
    }
    

    public static class CityInfo implements android.os.Parcelable{

        /**
         * Creator that the Parcelable contract uses to rebuild CityInfo from a Parcel.
         */
        public static final Parcelable.Creator CREATOR= new GetProvinceCityInfoCreator();
        private String cityId;
        private String cityName;

        /**
         * Static setter that writes the field on the given instance and returns the value it
         * stored.
         */
        public static String assignCityId(CmdGetProvinceCity.CityInfo info, String cityId) {
            info.cityId = cityId;
            return cityId;
        }

        public static String assignCityName(CmdGetProvinceCity.CityInfo info, String cityName) {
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
            // cityId is written before cityName; readers must match this order.
            dest.writeString(cityId);
            dest.writeString(cityName);
        }
    }

    /**
     * One province with its list of CmdGetProvinceCity.CityInfo.
     */
    public static class Items implements android.os.Parcelable{
        public static final Parcelable.Creator CREATOR= new GetProvinceCityItemsCreator();
        private String provinceId;
        private String provinceName;
        /**
         * Holds CityInfo objects in reply order; there is no default, so the field is null until
         * it is set.
         */
        private List cities;

        public static String assignProvinceId(CmdGetProvinceCity.Items items, String provinceId) {
            items.provinceId = provinceId;
            return provinceId;
        }

        /**
         * Static setter for the city list, which stores the given list itself and returns it.
         */
        public static List assignCities(CmdGetProvinceCity.Items items, List cities) {
            items.cities = cities;
            return cities;
        }

        public static String assignProvinceName(CmdGetProvinceCity.Items items, String provinceName) {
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
            // The city list is written last, after the id and the name, so readers must take the
            // two strings before the list.
            dest.writeList(cities);
        }
    }

    /**
     * Parcelable wrapper around the list of CmdGetProvinceCity.Items, each carrying its own cities.
     */
    public static class Results implements android.os.Parcelable{
        public static final Parcelable.Creator CREATOR= new GetProvinceCityResultsCreator();
        /**
         * Empty by default, so getItems returns a non-null list until setItems replaces it.
         */
        private List items = new ArrayList();

        public static List assignItems(CmdGetProvinceCity.Results results, List items) {
            results.items = items;
            return items;
        }

        public List getItems() {
            return items;
        }

        public void setItems(List items) {
            this.items = items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(items);
        }

    }
}
