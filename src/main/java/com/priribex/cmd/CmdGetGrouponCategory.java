package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.GrouponCategoryItemCreator;
import com.unionpay.upomp.parcel.GrouponCategoryResultsCreator;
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
 * GET_GROUPON_CATEGORY: the categories of the group-buys.
 */
public class CmdGetGrouponCategory implements ApiCommand {
    ResultListener listener;

    public CmdGetGrouponCategory(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        return new JSONObject().put("cmd", "GET_GROUPON_CATEGORY").put("params", array);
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
                item.categoryId = itemJson.optString("id", null);
                item.categoryName = itemJson.optString("name", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new GrouponCategoryResultsCreator();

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
        public static final Parcelable.Creator CREATOR = new GrouponCategoryItemCreator();

        String categoryId;
        String categoryName;

        public Items() {
        }

        public static String assignCategoryId(Items o, String v) {
            return o.categoryId = v;
        }

        public String getId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public static String assignCategoryName(Items o, String v) {
            return o.categoryName = v;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(categoryId);
            dest.writeString(categoryName);
        }
    }
}
