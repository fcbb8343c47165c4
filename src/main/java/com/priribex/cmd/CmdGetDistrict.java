package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.DistrictItemCreator;
import com.unionpay.upomp.parcel.DistrictResultsCreator;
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
 * GET_DISTRICT: the districts of the client's city (the batch carries the city id).
 */
public class CmdGetDistrict implements ApiCommand {
    ResultListener listener;

    public CmdGetDistrict(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("cmd", "GET_DISTRICT");
        json.put("params", new JSONArray());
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
                item.districtId = jo.getString("districtId");
                item.districtName = jo.getString("districtName");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Results r = new Results();
        r.items = items;
        listener.onSuccess(r);
    }

    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new DistrictItemCreator();

        String districtId;
        String districtName;

        public static String assignDistrictId(Items item, String s) {
            return item.districtId = s;
        }

        public static String assignDistrictName(Items item, String s) {
            return item.districtName = s;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getDistrictName() {
            return districtName;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(districtId);
            dest.writeString(districtName);
        }
    }

    /**
     * The district list, under two names: getItems and getDistricts.
     */
    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new DistrictResultsCreator();

        List items = new ArrayList();

        public static List assignItems(Results r, List items) {
            return r.items = items;
        }

        public List getItems() {
            return items;
        }

        public List getDistricts() {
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
