package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.EmporiumItemCreator;
import com.unionpay.upomp.parcel.EmporiumResultsCreator;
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
 * GET_EMPORIUM: the business areas of the client's city. Sent by both command layers.
 */
public class CmdGetEmporium implements ApiCommand, Command {
    ResultListener listener;
    CmdCallback callback;

    public CmdGetEmporium(ResultListener listener) {
        this.listener = listener;
    }

    public CmdGetEmporium(CmdCallback callback) {
        this.callback = callback;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        return new JSONObject().put("cmd", "GET_EMPORIUM").put("params", array);
    }

    @Override
    public JSONObject buildRequest() throws JSONException {
        return buildJson();
    }

    @Override
    public void setParams(HashMap map) {
        if (map != null)
            listener.onSuccess(parse(map));
    }

    @Override
    public void handleResponse(HashMap map) {
        if (map != null)
            callback.onCmdExecuted(parse(map));
    }

    /**
     * The old layer hands arrays over as strings, the new one as JSONArrays.
     */
    private Results parse(HashMap map) {
        Results r = new Results();
        try {
            Object value = map.get("items");
            JSONArray array = value instanceof JSONArray ? (JSONArray) value : new JSONArray((String) value);
            for (int i = 0; i < array.length(); i++) {
                Items item = new Items();
                JSONObject itemJson = array.getJSONObject(i);
                item.emId = itemJson.optString("emId", null);
                item.emName = itemJson.optString("emName", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new EmporiumResultsCreator();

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

    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new EmporiumItemCreator();

        String emId;
        String emName;

        public static String assignEmporiumId(Items o, String v) {
            return o.emId = v;
        }

        public String getEmId() {
            return emId;
        }

        public String getId() {
            return emId;
        }

        public static String assignEmporiumName(Items o, String v) {
            return o.emName = v;
        }

        public String getEmName() {
            return emName;
        }

        public String getName() {
            return emName;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(emId);
            dest.writeString(emName);
        }
    }
}
