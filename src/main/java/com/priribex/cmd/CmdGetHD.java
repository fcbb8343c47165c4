/*
 * Builds the GET_HD request, whose only parameter is testFlag, and parses the reply's items into
 * Items wrapped in Results for a ResultListener. buildJson reads args directly, so the command
 * must be built with the two-argument constructor and a non-null map. setParams turns each element
 * of the items JSON text into an Items through strict getString lookups and passes the list to
 * callback.onSuccess. Items and Results write themselves to a Parcel for their creators.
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
import com.unionpay.upomp.parcel.HdItemCreator;
import com.unionpay.upomp.parcel.HdResultsCreator;

/**
 * 获取当前活动和优惠信息
 * 
 */

public class CmdGetHD implements ApiCommand {
    /**
     * Request arguments; only testFlag is read.
     */
    HashMap args;
    ResultListener callback;

    public CmdGetHD(ResultListener callback) {
        this(null, callback);
    }

    public CmdGetHD(HashMap args, ResultListener callback) {
        this.args = args;
        this.callback = callback;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject result = new JSONObject();

        JSONArray array = new JSONArray();
        JSONObject testFlag = new JSONObject();
        // args is read without a null check, so it must be non-null here; a missing testFlag
        // leaves the params entry an empty object.
        testFlag.put("testFlag", args.get("testFlag"));
        array.put(testFlag);

        result.put("cmd", "GET_HD");
        result.put("params", array);
        return result;
    }

    @Override
    public void setParams(HashMap result) {
        if (result == null)
            return;

        // items is cast to String, so a value of any other type throws ClassCastException; an
        // absent items key means no callback at all.
        String itemsStr = (String) result.get("items");
        if (itemsStr != null) {
            List list = new ArrayList();
            try {
                JSONArray itemsJsonArray = new JSONArray(itemsStr);
                int length = itemsJsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = itemsJsonArray.getJSONObject(i);
                    CmdGetHD.Items item = new CmdGetHD.Items();
                    // getString throws JSONException when a key is missing, which ends the loop,
                    // but entries already added are still delivered. Example: if the second of
                    // three elements lacks hdOrg, the list holds just the first.
                    item.setHdId(jsonObj.getString("hdId"));
                    item.setHdName(jsonObj.getString("hdName"));
                    item.setHdDesc(jsonObj.getString("hdDesc"));
                    item.setHdOrg(jsonObj.getString("hdOrg"));
                    item.setJoinCount(jsonObj.getString("joinCount"));
                    item.setExpireFlag(jsonObj.getString("expireFlag"));
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CmdGetHD.Results results = new CmdGetHD.Results();
            results.setItems(list);
            // Reached even when parsing stopped partway, possibly with an empty list.
            callback.onSuccess(results);
        }
    }

    public static class Items implements Parcelable {

        private String hdId;
        private String hdName;
        private String hdDesc;
        private String hdOrg;
        private String joinCount;
        private String expireFlag;

        public String getHdId() {
            return hdId;
        }

        public static String assignHdId(CmdGetHD.Items items, String s) {
            return items.hdId = s;
        }

        public void setHdId(String hdId) {
            this.hdId = hdId;
        }

        public String getHdName() {
            return hdName;
        }

        public static String assignHdName(CmdGetHD.Items items, String s) {
            return items.hdName = s;
        }

        public void setHdName(String hdName) {
            this.hdName = hdName;
        }

        public String getHdDesc() {
            return hdDesc;
        }

        public static String assignHdDesc(CmdGetHD.Items items, String s) {
            return items.hdDesc = s;
        }

        public void setHdDesc(String hdDesc) {
            this.hdDesc = hdDesc;
        }

        public String getHdOrg() {
            return hdOrg;
        }

        public static String assignHdOrg(CmdGetHD.Items items, String s) {
            return items.hdOrg = s;
        }

        public void setHdOrg(String hdOrg) {
            this.hdOrg = hdOrg;
        }

        /**
         * CREATOR has to read the six strings in the order writeToParcel writes them.
         */
        public static final Creator CREATOR = new HdItemCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public String getJoinCount() {
            return joinCount;
        }

        public static String assignJoinCount(CmdGetHD.Items items, String s) {
            return items.joinCount = s;
        }

        public void setJoinCount(String joinCount) {
            this.joinCount = joinCount;
        }

        public String getExpireFlag() {
            return expireFlag;
        }

        public static String assignExpireFlag(CmdGetHD.Items items, String s) {
            return items.expireFlag = s;
        }

        public void setExpireFlag(String expireFlag) {
            this.expireFlag = expireFlag;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // This order defines the Parcel layout read back through HdItemCreator.
            out.writeString(hdId);
            out.writeString(hdName);
            out.writeString(hdDesc);
            out.writeString(hdOrg);
            out.writeString(joinCount);
            out.writeString(expireFlag);
        }
    }

    public static class Results implements Parcelable {
        /**
         * Starts empty; setItems and assignItems replace the reference.
         */
        private List items = new ArrayList();

        // Getter and setter
        public List getItems() {
            return items;
        }

        public static List assignItems(CmdGetHD.Results results, List items) {
            return results.items = items;
        }

        public void setItems(List items) {
            this.items = items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Only the list is written, since Results has no other field; its elements go through
            // Parcel.writeValue.
            out.writeList(items);
        }

        public static final Creator CREATOR = new HdResultsCreator();
    }
}
