/*
 * Builds a GET_STORE_GROUPONS request for a store id, and converts the parsed reply into Items.
 * Each Items holds tgId, tgName, old and current price, discount, join count, end date, resource
 * id and description, all kept as strings. Construction stores params and the listener.
 * buildRequest reads params and returns null without them. handleResponse reads the reply map and,
 * for any non-null map, passes one Results to the listener. Items and Results implement
 * Parcelable, and Results nests its Items list after totalNum.
 */
package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

public class CmdGetStoreGroupons implements Command {
    /**
     * Only "id" is read from this map. It is null after the one-argument constructor, which makes
     * buildRequest return null.
     */
    HashMap params = null;
    CmdCallback listener;
    public CmdGetStoreGroupons(CmdCallback listener) {
        this(null, listener);
    }
    public CmdGetStoreGroupons(HashMap params, CmdCallback listener) {
        super();
        this.params = params;
        this.listener = listener;
    }
    @Override
    public JSONObject buildRequest() throws JSONException {
        JSONObject jsRequest = null;
        if (params != null) {
            jsRequest = new JSONObject();
            JSONArray jsParams = new JSONArray();
            JSONObject jp = new JSONObject();
            jp.put("id", params.get("id"));
            jsParams.put(jp);
            jsRequest.put("cmd", "GET_STORE_GROUPONS");
            jsRequest.put("params", jsParams);
        }
        return jsRequest;
    }

    @Override
    public void handleResponse(HashMap parsed) {
        if (parsed != null) {
            String totalNum = (String)parsed.get("totalNum");
            JSONArray json = (JSONArray)parsed.get("items");
            List items = new ArrayList();
            // Made before parsing starts, so the listener is still called when a JSONException
            // interrupts the loop.
            CmdGetStoreGroupons.Results results = new CmdGetStoreGroupons.Results();
            try {
                // A null "items" entry is read as an empty list.
                int len = json == null ? 0 : json.length();
                for (int i = 0; i < len; i++) {
                    CmdGetStoreGroupons.Items item = new CmdGetStoreGroupons.Items();
                    JSONObject jitem = json.getJSONObject(i);
                    String tgId = jitem.optString("tgId");
                    String tgName = jitem.optString("tgName");
                    // "old_price" and "join_num" use underscores while the other keys are
                    // camelCase. optString keeps prices as text, so "old_price": 99.5 becomes
                    // "99.5", and a missing "discount" becomes "".
                    String oldPrice = jitem.optString("old_price");
                    String price = jitem.optString("price");
                    String resId = jitem.optString("resid");
                    String discount = jitem.optString("discount");
                    String joinNum = jitem.optString("join_num");
                    String endDate = jitem.optString("endDate");
                    String desc = jitem.optString("desc");
                    item.setTgId(tgId);
                    item.setTgName(tgName);
                    item.setResId(resId);
                    item.setDiscount(discount);
                    item.setJoinNum(joinNum);
                    item.setOldPrice(oldPrice);
                    item.setPrice(price);
                    item.setDesc(desc);
                    item.setEndDate(endDate);
                    items.add(item);
                }
                // Skipped when a JSONException is thrown. The listener then gets totalNum null and
                // the empty default list rather than the items parsed so far.
                results.setTotalNum(totalNum);
                results.setItems(items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onCmdExecuted(results);
        }
    }

    public static class Items implements Parcelable {
        String tgId;
        String tgName;
        String oldPrice;
        String price;
        String discount;
        String joinNum;
        String endDate;
        String resId;
        String desc;

        public String getTgId() {
            return tgId;
        }

        public void setTgId(String tgId) {
            this.tgId = tgId;
        }

        public String getTgName() {
            return tgName;
        }

        public void setTgName(String tgName) {
            this.tgName = tgName;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(String joinNum) {
            this.joinNum = joinNum;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Items() { }

        public int describeContents() {
            return 0;
        }
        /**
         * The nine strings are written in declaration order. The CREATOR must read them back in
         * this same sequence, so reordering here without matching it corrupts every later field.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(tgId);
            parcel.writeString(tgName);
            parcel.writeString(oldPrice);
            parcel.writeString(price);
            parcel.writeString(discount);
            parcel.writeString(joinNum);
            parcel.writeString(endDate);
            parcel.writeString(resId);
            parcel.writeString(desc);
        }

        public static final Creator CREATOR = new StoreGrouponsItemsCreator();

    }

    public static class Results implements Parcelable {
        String totalNum;
        /**
         * Defaults to an empty list, which is what a failed parse leaves in place.
         */
        List items = new ArrayList();

        public Results() { }

        public List getItems() {
            return items;
        }
        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }
        public void setItems(List items) {
            this.items = items;
        }

        public int describeContents() {
            return 0;
        }
        public void writeToParcel(Parcel parcel, int i) {
            // writeList writes each Items with its class name and writeToParcel output, so list
            // entries must stay Parcelable.
            parcel.writeString(totalNum);
            parcel.writeList(items);
        }

        public static final Creator CREATOR = new StoreGrouponsResultsCreator();

    }
}
