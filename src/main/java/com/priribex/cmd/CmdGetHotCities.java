/*
 * Builds the hot-city request and turns its reply into a parsed list for a listener. buildJson
 * reads testFlag and os from the map given to the constructor and returns null when there is no
 * map. setParams handles the reply side: it parses the reply map's "items" string as a JSON array
 * and wraps the resulting Items list in a Results passed to the listener's onSuccess. Items and
 * Results can be written to an Android Parcel with a fixed field order.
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
import com.unionpay.upomp.parcel.HotCitiesItemCreator;
import com.unionpay.upomp.parcel.HotCitiesResultsCreator;

/**
 * Builds the GET_HOT_CITIES request and turns the "items" reply string into a
 * CmdGetHotCities.Results for the listener.
 */
public class CmdGetHotCities implements ApiCommand{

    /**
     * Request map, read only by buildJson; it stays null when the one-argument constructor is
     * used.
     */
    HashMap params;
    ResultListener listener;
    
    public CmdGetHotCities(ResultListener listener){
        // Delegates with a null map, so buildJson on an instance built this way returns null
        // instead of a request.
        this(null,listener);
    }
    
    public CmdGetHotCities(HashMap params,ResultListener listener){
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject json = null;
        if (params == null) {
            json = null;
        } else {
            json = new JSONObject();
            // Each parameter goes in as its own one-key object, giving params
            // [{"testFlag":...},{"os":...}] rather than one object with two keys; the array keeps
            // testFlag before os.
            JSONArray paramsArray = new JSONArray();
            JSONObject param1 = new JSONObject();
            // A key absent from the map yields null, and org.json's put with a null value removes
            // the key, leaving that parameter object empty.
            param1.put("testFlag", params.get("testFlag"));
            paramsArray.put(param1);
            JSONObject param2 = new JSONObject();
            param2.put("os", params.get("os"));
            paramsArray.put(param2);
            json.put("cmd", "GET_HOT_CITIES");
            json.put("params", paramsArray);
        }
        return json;
    }
    
    @Override
    public void setParams(HashMap params) {
        if(params!=null){
            // The listener is called only when the map is non-null and holds an "items" entry;
            // otherwise nothing is delivered.
            String items=(String)params.get("items");
            if(items!=null){
                List<CmdGetHotCities.Items> hotCitiesItems = new ArrayList<CmdGetHotCities.Items>();
                try {
                    JSONArray hotCitiesList = new JSONArray(items);
                    int length = hotCitiesList.length();
                    for(int j=0; j<length; j++){
                        JSONObject hotCity = hotCitiesList.getJSONObject(j);
                        CmdGetHotCities.Items hotCitiesItem = new CmdGetHotCities.Items();
                        // getString throws JSONException when an entry lacks the key, which ends
                        // the loop at that entry; for example
                        // [{"cityId":"1","cityName":"A"},{"cityName":"B"}] yields one item.
                        String cityId = hotCity.getString("cityId");
                        hotCitiesItem.setCityId(cityId);
                        String cityName = hotCity.getString("cityName");
                        hotCitiesItem.setCityName(cityName);
                        hotCitiesItems.add(hotCitiesItem);
                    }
                } catch (JSONException e) {
                    // After a parse error the trace is printed and onSuccess still runs with the
                    // entries parsed before the error, which may be an empty list.
                    e.printStackTrace();
                }
                CmdGetHotCities.Results r = new CmdGetHotCities.Results();
                r.setItems(hotCitiesItems);
                listener.onSuccess(r);
            }
        }
    }


    public static class Items implements android.os.Parcelable{
        /**
         * Creator that the Parcelable contract uses to rebuild Items from a Parcel.
         */
        public static final Parcelable.Creator CREATOR= new HotCitiesItemCreator();
        private String cityId;
        private String cityName;

        /**
         * Static setter that writes the field on the given instance and returns the value it
         * stored.
         */
        public static String assignCityId(CmdGetHotCities.Items items, String cityId) {
            items.cityId = cityId;
            return cityId;
        }

        public static String assignCityName(CmdGetHotCities.Items items, String cityName) {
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
            // Written as two strings, cityId first; any reader of this parcel has to read them
            // back in the same order.
            dest.writeString(cityId);
            dest.writeString(cityName);
        }

    }

    /**
     * Parcelable wrapper around the parsed list of CmdGetHotCities.Items.
     */
    public static class Results implements android.os.Parcelable {
        public static final Parcelable.Creator CREATOR= new HotCitiesResultsCreator();
        /**
         * Starts as an empty list, so getItems returns a non-null list until setItems replaces it.
         */
        private List items=new ArrayList();

        public static List assignItems(CmdGetHotCities.Results results, List items) {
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
            // writeList writes each element with the Parcel's own value encoding, so the Items
            // elements go in as Parcelables.
            dest.writeList(items);
        }
    }
}
