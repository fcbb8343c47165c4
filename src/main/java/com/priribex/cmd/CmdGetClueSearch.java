package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ClueSearchItemsCreator;
import com.unionpay.upomp.parcel.ClueSearchResultsCreator;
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
 * GET_CLUE_SEARCH: keyword suggestions for what the user is typing. Sent by both command layers.
 */
public class CmdGetClueSearch implements ApiCommand, Command {
    Map params;
    ResultListener listener;
    CmdCallback callback;

    public CmdGetClueSearch(ResultListener listener) {
        this(null, listener);
    }

    public CmdGetClueSearch(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public CmdGetClueSearch(CmdCallback callback) {
        this(null, callback);
    }

    public CmdGetClueSearch(Map params, CmdCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "key" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "GET_CLUE_SEARCH").put("params", array);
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
                item.key = array.getJSONObject(i).optString("key", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ClueSearchResultsCreator();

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
        public static final Parcelable.Creator CREATOR = new ClueSearchItemsCreator();

        String key;

        public static String setName(Items o, String v) {
            return o.key = v;
        }

        public String getKey() {
            return key;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
        }
    }
}
