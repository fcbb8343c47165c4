package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.AroundEstatesItemsCreator;
import com.unionpay.upomp.parcel.AroundEstatesResultsCreator;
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
 * GET_AROUND_ESTATES: a page of the places around a point.
 */
public class CmdGetAroundEstates implements ApiCommand {
    Map params;
    ResultListener listener;

    public CmdGetAroundEstates(ResultListener listener) {
        this(null, listener);
    }

    public CmdGetAroundEstates(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "lon", "lat", "curPage" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "GET_AROUND_ESTATES").put("params", array);
    }

    @Override
    public void setParams(HashMap map) {
        if (map == null)
            return;
        Results r = new Results();
        r.totalNum = (String) map.get("totalNum");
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
        public static final Parcelable.Creator CREATOR = new AroundEstatesResultsCreator();

        String totalNum;
        List items = new ArrayList();

        public static String setTotalNum(Results o, String v) {
            return o.totalNum = v;
        }

        public static List setItems(Results o, List v) {
            return o.items = v;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public List getItems() {
            return items;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(totalNum);
            dest.writeList(items);
        }
    }

    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new AroundEstatesItemsCreator();

        String placeId;
        String placeName;

        public static String setPlaceId(Items o, String v) {
            return o.placeId = v;
        }

        public String getPlaceId() {
            return placeId;
        }

        public static String setPlaceName(Items o, String v) {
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
