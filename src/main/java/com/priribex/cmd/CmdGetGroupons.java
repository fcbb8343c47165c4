/*
 * Builds the GET_GROUPONS request and turns its reply into parcelable results. buildRequest and
 * buildJson produce a cmd name plus a params array of one-key objects, with cId first and curPage
 * second. handleResponse hands the reply map to setParams. setParams parses the items array into
 * Items, wraps them with totalNum in Results, and passes that to cmdCallback when it is set,
 * otherwise to callback. Items and Results write their fields to a Parcel in a fixed order for
 * their creators to read back.
 */
package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;
import com.unionpay.upomp.parcel.GrouponsItemCreator;
import com.unionpay.upomp.parcel.GrouponsResultsCreator;

/**
 * 获取团购信息
 * 
 */

public class CmdGetGroupons implements ApiCommand, Command {
    /**
     * Request arguments; when null, buildJson returns null instead of a request.
     */
    HashMap args;
    /**
     * Each constructor sets exactly one of callback and cmdCallback and leaves the other null;
     * setParams checks cmdCallback first.
     */
    ResultListener callback;
    CmdCallback cmdCallback;

    public CmdGetGroupons(ResultListener callback) {
        this(null, callback);
    }

    public CmdGetGroupons(HashMap args, ResultListener callback) {
        this.args = args;
        this.callback = callback;
    }

    public CmdGetGroupons(CmdCallback callback) {
        this(null, callback);
    }

    public CmdGetGroupons(HashMap args, CmdCallback callback) {
        this.args = args;
        this.cmdCallback = callback;
    }

    @Override
    public JSONObject buildRequest() throws JSONException {
        return buildJson();
    }

    /** Arrays of the reply may come as a JSON string or as a JSONArray. */
    @Override
    public void handleResponse(HashMap response) {
        setParams(response);
    }

    /*
     * Returns the value of key as a string, or null when the key is absent
     */
    private String optString(JSONObject json, String key) throws JSONException {
        // getString also converts a present non-string value, such as a number, to its string
        // form, while an absent key yields null instead of a JSONException, so a missing field
        // leaves that Items field null.
        if (json.has(key))
            return json.getString(key);
        else
            return null;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject result = null;
        if (null == args) {
        } else {
            result = new JSONObject();

            // Each parameter sits in its own object, with cId always first and curPage second; a
            // missing value leaves an empty object in its slot. Example: args {cId=5, curPage=1,
            // lat=30} gives params [{"cId":5},{"curPage":1},{"lat":30}].
            JSONArray array = new JSONArray();
            JSONObject cId = new JSONObject();
            cId.put("cId", args.get("cId"));
            array.put(cId);

            JSONObject curPage = new JSONObject();
            curPage.put("curPage", args.get("curPage"));
            array.put(curPage);
            // Then every other key the caller put in (groupId, order, lat, lon, ...).
            for (Object key : args.keySet()) {
                // cId and curPage were already added at the front, so skipping them here keeps
                // them from appearing twice.
                if (!"cId".equals(key) && !"curPage".equals(key)) {
                    array.put(new JSONObject().put((String) key, args.get(key)));
                }
            }

            result.put("cmd", "GET_GROUPONS");
            result.put("params", array);
        }
        return result;
    }

    @Override
    public void setParams(HashMap result) {
        if (result == null)
            return;

        // totalNum is cast, so it must be a String or absent; any other type throws
        // ClassCastException.
        String totalNum = (String) result.get("totalNum");
        String itemsStr = result.get("items") == null ? null : result.get("items").toString();
        // When the reply has no items key, neither callback is invoked, even if totalNum is
        // present.
        if (itemsStr != null) {
            List list = new ArrayList();
            // A JSONException, from unparsable text or an element that is not an object, ends the
            // loop, but the items parsed so far are still delivered. Example: with three elements
            // where the second is a number, the list holds only the first.
            try {
                JSONArray itemsJsonArray = new JSONArray(itemsStr);
                int length = itemsJsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = itemsJsonArray.getJSONObject(i);
                    CmdGetGroupons.Items item = new CmdGetGroupons.Items();
                    item.setTgId(optString(jsonObj, "tgId"));
                    item.setTgName(optString(jsonObj, "tgName"));
                    // The reply uses old_price and join_num here, while the other keys are
                    // camelCase.
                    item.setOldPrice(optString(jsonObj, "old_price"));
                    item.setPrice(optString(jsonObj, "price"));
                    item.setDiscount(optString(jsonObj, "discount"));
                    item.setJoinNum(optString(jsonObj, "join_num"));
                    item.setEndDate(optString(jsonObj, "endDate"));
                    item.setResid(optString(jsonObj, "resid"));
                    item.setDesc(optString(jsonObj, "desc"));
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CmdGetGroupons.Results results = new CmdGetGroupons.Results();
            results.setTotalNum(totalNum);
            results.setItems(list);
            if (cmdCallback != null) {
                cmdCallback.onCmdExecuted(results);
            } else {
                callback.onSuccess(results);
            }
        }
    }

    /**
     * One groupon entry; every field is a string read from the reply, or null when its key was
     * absent.
     */
    public static class Items implements Parcelable {
        private String tgId;
        private String tgName;
        private String oldPrice;
        private String price;
        private String discount;
        private String joinNum;
        private String endDate;
        private String resid;
        private String desc;

        public String getTgId() {
            return tgId;
        }

        /**
         * Each static assign helper sets one field on the given instance and returns the assigned
         * value; the plain setters do the same without a return value.
         */
        public static String assignTgId(CmdGetGroupons.Items items, String s) {
            return items.tgId = s;
        }

        public void setTgId(String tgId) {
            this.tgId = tgId;
        }

        public String getTgName() {
            return tgName;
        }

        public static String assignTgName(CmdGetGroupons.Items items, String s) {
            return items.tgName = s;
        }

        public void setTgName(String tgName) {
            this.tgName = tgName;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public static String assignOldPrice(CmdGetGroupons.Items items, String s) {
            return items.oldPrice = s;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public static String assignPrice(CmdGetGroupons.Items items, String s) {
            return items.price = s;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * CREATOR rebuilds Items from a Parcel and has to read the nine strings in the order
         * writeToParcel writes them.
         */
        public static final Creator CREATOR = new GrouponsItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDiscount() {
            return discount;
        }

        public static String assignDiscount(CmdGetGroupons.Items items, String discount) {
            return items.discount = discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public static String assignJoinNum(CmdGetGroupons.Items items, String joinNum) {
            return items.joinNum = joinNum;
        }

        public void setJoinNum(String joinNum) {
            this.joinNum = joinNum;
        }

        public String getEndDate() {
            return endDate;
        }

        public static String assignEndDate(CmdGetGroupons.Items items, String endDate) {
            return items.endDate = endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getResid() {
            return resid;
        }

        public static String assignResid(CmdGetGroupons.Items items, String resid) {
            return items.resid = resid;
        }

        public void setResid(String resid) {
            this.resid = resid;
        }

        public String getDesc() {
            return desc;
        }

        public static String assignDesc(CmdGetGroupons.Items items, String desc) {
            return items.desc = desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // This order is the Parcel layout, so adding, removing or reordering a field needs the
            // same change on the reading side.
            out.writeString(tgId);
            out.writeString(tgName);
            out.writeString(oldPrice);
            out.writeString(price);
            out.writeString(discount);
            out.writeString(joinNum);
            out.writeString(endDate);
            out.writeString(resid);
            out.writeString(desc);
        }
    }

    public static class Results implements Parcelable {
        private String totalNum;
        /**
         * Starts empty, so getItems returns a list before setItems is called; setItems replaces
         * the reference.
         */
        private List items = new ArrayList();

        // Getter and setter
        public List getItems() {
            return items;
        }

        public static List assignItems(CmdGetGroupons.Results results, List items) {
            return results.items = items;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public void setItems(List items) {
            this.items = items;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public static String assignTotalNum(CmdGetGroupons.Results results, String s) {
            return results.totalNum = s;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // totalNum goes first, then the list; writeList writes each element through
            // Parcel.writeValue, so the Items elements are written as Parcelables.
            out.writeString(totalNum);
            out.writeList(items);
        }

        public static final Creator CREATOR = new GrouponsResultsCreator();
    }
}
