package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.GetSecondCategoryItemsCreator;
import com.unionpay.upomp.parcel.GetSecondCategoryResultsCreator;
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
 * GET_SECOND_CATEGORY: the sub-categories of a category. Sent by both command layers.
 */
public class CmdGetSecondCategory implements ApiCommand, Command {
    Map params;
    ResultListener listener;
    CmdCallback callback;

    public CmdGetSecondCategory(ResultListener listener) {
        this(null, listener);
    }

    public CmdGetSecondCategory(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public CmdGetSecondCategory(CmdCallback callback) {
        this(null, callback);
    }

    public CmdGetSecondCategory(Map params, CmdCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "c1Id" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "GET_SECOND_CATEGORY").put("params", array);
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
        r.parentId = (String) map.get("parentId");
        try {
            Object value = map.get("items");
            JSONArray array = value instanceof JSONArray ? (JSONArray) value : new JSONArray((String) value);
            for (int i = 0; i < array.length(); i++) {
                Items item = new Items();
                JSONObject itemJson = array.getJSONObject(i);
                item.id = itemJson.optString("id", null);
                item.name = itemJson.optString("name", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * The sub-categories and the id of their category, which does not travel in a Parcel.
     */
    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new GetSecondCategoryResultsCreator();

        List items = new ArrayList();
        String parentId;

        public static List assignItems(Results o, List v) {
            return o.items = v;
        }

        public List getItems() {
            return items;
        }

        public String getParentId() {
            return parentId;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(items);
        }
    }

    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new GetSecondCategoryItemsCreator();

        String id;
        String name;

        public static String assignCategoryId(Items o, String v) {
            return o.id = v;
        }

        public String getId() {
            return id;
        }

        public static String assignCategoryName(Items o, String v) {
            return o.name = v;
        }

        public String getName() {
            return name;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }
    }
}
