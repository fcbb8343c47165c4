package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.EstateTerminalGroupsItemCreator;
import com.unionpay.upomp.parcel.EstateTerminalGroupsResultsCreator;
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
 * GET_ESTATE_TERMINAL_GROUPS: the terminal groups of a district.
 */
public class CmdGetEstateTerminalGroups implements ApiCommand {
    Map params;
    ResultListener listener;

    public CmdGetEstateTerminalGroups(ResultListener listener) {
        this(null, listener);
    }

    public CmdGetEstateTerminalGroups(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "diId" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "GET_ESTATE_TERMINAL_GROUPS").put("params", array);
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
                item.groupId = itemJson.optString("groupId", null);
                item.name = itemJson.optString("name", null);
                item.lat = itemJson.optDouble("lat", 0);
                item.lon = itemJson.optDouble("lon", 0);
                item.address = itemJson.optString("address", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new EstateTerminalGroupsResultsCreator();

        List items = new ArrayList();

        public static List assignItems(Results o, List v) {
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

    /**
     * One terminal group; its address does not travel in a Parcel.
     */
    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new EstateTerminalGroupsItemCreator();

        String groupId;
        String name;
        double lat;
        double lon;
        String address;

        public static String assignGroupId(Items o, String v) {
            return o.groupId = v;
        }

        public static String assignGroupName(Items o, String v) {
            return o.name = v;
        }

        public String getName() {
            return name;
        }

        public static double assignLatitude(Items o, double v) {
            return o.lat = v;
        }

        public double getLat() {
            return lat;
        }

        public static double assignLongitude(Items o, double v) {
            return o.lon = v;
        }

        public double getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupId);
            dest.writeString(name);
            dest.writeDouble(lat);
            dest.writeDouble(lon);
        }
    }
}
