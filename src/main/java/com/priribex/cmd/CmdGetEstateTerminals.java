package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.EstateTerminalCreator;
import com.unionpay.upomp.parcel.EstateTerminalsItemCreator;
import com.unionpay.upomp.parcel.EstateTerminalsResultsCreator;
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
 * GET_ESTATE_TERMINALS: the terminals of a district, by group.
 */
public class CmdGetEstateTerminals implements ApiCommand {
    Map params;
    ResultListener listener;

    public CmdGetEstateTerminals(ResultListener listener) {
        this(null, listener);
    }

    public CmdGetEstateTerminals(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "diId" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "GET_ESTATE_TERMINALS").put("params", array);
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
                JSONArray itemList = itemJson.optJSONArray("items");
                for (int j = 0; itemList != null && j < itemList.length(); j++) {
                    EstateTerminal estateTerminal = new EstateTerminal();
                    JSONObject estateTerminalJson = itemList.getJSONObject(j);
                    estateTerminal.terminalId = estateTerminalJson.optString("terminalId", null);
                    estateTerminal.lat = estateTerminalJson.optDouble("lat", 0);
                    estateTerminal.lon = estateTerminalJson.optDouble("lon", 0);
                    estateTerminal.address = estateTerminalJson.optString("address", null);
                    item.terminals.add(estateTerminal);
                }
                item.name = itemJson.optString("name", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new EstateTerminalsResultsCreator();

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
     * One group with its terminals; its name does not travel in a Parcel.
     */
    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new EstateTerminalsItemCreator();

        String groupId;
        List terminals = new ArrayList();
        String name;

        public static String assignGroupId(Items o, String v) {
            return o.groupId = v;
        }

        public static List assignItems(Items o, List v) {
            return o.terminals = v;
        }

        public List getTerminals() {
            return terminals;
        }

        public String getName() {
            return name;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupId);
            dest.writeList(terminals);
        }
    }

    /**
     * One terminal; its address does not travel in a Parcel.
     */
    public static class EstateTerminal implements Parcelable {
        public static final Parcelable.Creator CREATOR = new EstateTerminalCreator();

        String terminalId;
        double lat;
        double lon;
        String address;

        public static String assignTerminalId(EstateTerminal o, String v) {
            return o.terminalId = v;
        }

        public static double assignLatitude(EstateTerminal o, double v) {
            return o.lat = v;
        }

        public double getLat() {
            return lat;
        }

        public static double assignLongitude(EstateTerminal o, double v) {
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
            dest.writeString(terminalId);
            dest.writeDouble(lat);
            dest.writeDouble(lon);
        }
    }
}
