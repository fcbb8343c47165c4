package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.AroundEstateCouponsItemsCreator;
import com.unionpay.upomp.parcel.AroundEstateCouponsResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * GET_AROUND_ESTATES_COUPONS: the places with coupons within "around" km of a point.
 */
public class CmdGetAroundEstateCoupons implements ApiCommand {
    Map params;
    ResultListener listener;

    public CmdGetAroundEstateCoupons(ResultListener listener) {
        this(null, listener);
    }

    public CmdGetAroundEstateCoupons(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "lon", "lat", "around" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "GET_AROUND_ESTATES_COUPONS").put("params", array);
    }

    @Override
    public void setParams(HashMap map) {
        if (map == null)
            return;
        Results r = new Results();
        try {
            Object value = map.get("items");
            JSONArray array = new JSONArray((String) value);
            for (int i = 0; i < array.length(); i++) {
                Items item = new Items();
                JSONObject itemJson = array.getJSONObject(i);
                item.placeId = itemJson.optString("placeId", null);
                item.placeName = itemJson.optString("placeName", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new AroundEstateCouponsResultsCreator();

        List items = new ArrayList();

        public static List setItems(Results o, List v) {
            return o.items = v;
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

    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new AroundEstateCouponsItemsCreator();

        String placeId;
        String placeName;

        public static String setId(Items o, String v) {
            return o.placeId = v;
        }

        public String getPlaceId() {
            return placeId;
        }

        public static String setName(Items o, String v) {
            return o.placeName = v;
        }

        public String getPlaceName() {
            return placeName;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(placeId);
            dest.writeString(placeName);
        }
    }
}
