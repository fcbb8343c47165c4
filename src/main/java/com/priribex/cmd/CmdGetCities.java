package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.CitiesItemsCreator;
import com.unionpay.upomp.parcel.CitiesResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * GET_CITIES: the cities the service covers, sent with testFlag and os.
 */
public class CmdGetCities implements ApiCommand {
    HashMap params;
    ResultListener listener;

    public CmdGetCities(ResultListener listener) {
        this(null, listener);
    }

    public CmdGetCities(HashMap params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        array.put(new JSONObject().put("testFlag", params.get("testFlag")));
        array.put(new JSONObject().put("os", params.get("os")));
        JSONObject json = new JSONObject();
        json.put("cmd", "GET_CITIES");
        json.put("params", array);
        return json;
    }

    @Override
    public void setParams(HashMap map) {
        if (map == null || map.get("items") == null)
            return;
        List items = new ArrayList();
        try {
            JSONArray array = new JSONArray((String) map.get("items"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                Items item = new Items();
                item.cityId = jo.getString("cityId");
                item.cityName = jo.getString("cityName");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Results r = new Results();
        r.items = items;
        listener.onSuccess(r);
    }

    /**
     * One city: id, then name, in the Parcel.
     */
    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new CitiesItemsCreator();

        String cityId;
        String cityName;

        public static String setId(Items item, String s) {
            return item.cityId = s;
        }

        public static String setName(Items item, String s) {
            return item.cityName = s;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cityId);
            dest.writeString(cityName);
        }
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new CitiesResultsCreator();

        List items = new ArrayList();

        public static List setItems(Results r, List items) {
            return r.items = items;
        }

        public List getItems() {
            return items;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(items);
        }
    }
}
