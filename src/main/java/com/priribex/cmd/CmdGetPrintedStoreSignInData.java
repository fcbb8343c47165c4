/*
 * Builds the GET_PRINTED_STORE_SIGNIN_DATA request from mobile and curPage, and parses the reply
 * into store entries with a total count. buildJson places the two values as one-key objects in the
 * params array. setParams reads totalNum and the items JSON text, builds an Items for each element
 * through strict getString lookups, and passes a Results holding both to callback.onSuccess. Items
 * and Results expose only setters and static assign helpers, and they write their fields to a
 * Parcel in a fixed order.
 */
package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.Logger;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;
import com.unionpay.upomp.parcel.GetPrintedStoreSignInItemsCreator;
import com.unionpay.upomp.parcel.GetPrintedStoreSignInResultsCreator;

/**
 * 获得在实体店的签到信息
 * 
 */
public class CmdGetPrintedStoreSignInData implements ApiCommand {
    /**
     * Must be non-null before buildJson runs; the one-argument constructor leaves it null.
     */
    HashMap args;
    ResultListener callback;

    public CmdGetPrintedStoreSignInData(ResultListener callback) {
        this(null, callback);
    }

    public CmdGetPrintedStoreSignInData(HashMap args, ResultListener callback) {
        this.args = args;
        this.callback = callback;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();

        // mobile comes first and curPage second, each in its own object, and a missing value
        // leaves an empty object in its slot. Example: {mobile=m, curPage=2} gives
        // [{"mobile":"m"},{"curPage":"2"}].
        JSONObject mobile = new JSONObject();
        mobile.put("mobile", args.get("mobile"));
        array.put(mobile);

        JSONObject curPage = new JSONObject();
        curPage.put("curPage", args.get("curPage"));
        array.put(curPage);

        result.put("cmd", "GET_PRINTED_STORE_SIGNIN_DATA");
        result.put("params", array);
        return result;
    }

    @Override
    public void setParams(HashMap result) {
        if (result == null)
            return;

        // Both values are cast to String, so a non-string value throws ClassCastException. A
        // missing items key skips the callback entirely, while a missing totalNum only leaves it
        // null.
        String totalNum = (String) result.get("totalNum");
        String itemsStr = (String) result.get("items");
        if (itemsStr != null) {
            List list = new ArrayList();
            try {
                JSONArray itemsJsonArray = new JSONArray(itemsStr);
                int length = itemsJsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject itemsObj = itemsJsonArray.getJSONObject(i);
                    CmdGetPrintedStoreSignInData.Items item = new CmdGetPrintedStoreSignInData.Items();
                    // Every key is required: getString throws on a missing one, the exception is
                    // logged through Logger under this class name, and entries parsed before it
                    // are still delivered.
                    item.setStoreId(itemsObj.getString("storeId"));
                    item.setStoreName(itemsObj.getString("storeName"));
                    item.setResid(itemsObj.getString("resid"));
                    item.setAddr(itemsObj.getString("addr"));
                    item.setTotalCount(itemsObj.getString("totalCount"));
                    list.add(item);
                }
            } catch (JSONException e) {
                Logger.logError(this.getClass().getName(), e);
            }

            CmdGetPrintedStoreSignInData.Results results = new CmdGetPrintedStoreSignInData.Results();
            results.setTotalNum(totalNum);
            results.setItems(list);
            // Called once per reply that has items, even after a logged parse failure.
            callback.onSuccess(results);
        }
    }

    public static class Items implements Parcelable {
        /**
         * Store entry fields, all strings read from the reply, including totalCount.
         */
        private String     storeId;
        private String     storeName;
        private String     resid;
        private String     addr;
        private String     totalCount;

        /**
         * Each assign helper sets one field of the given instance and returns the assigned value.
         */
        public static String assignStoreId(CmdGetPrintedStoreSignInData.Items items, String storeId) {
            return items.storeId = storeId;
        }

        public static String assignStoreName(CmdGetPrintedStoreSignInData.Items items, String storeName) {
            return items.storeName = storeName;
        }

        public static String assignResid(CmdGetPrintedStoreSignInData.Items items, String resid) {
            return items.resid = resid;
        }

        public static String assignAddr(CmdGetPrintedStoreSignInData.Items items, String addr) {
            return items.addr = addr;
        }

        public static String assignTotalCount(CmdGetPrintedStoreSignInData.Items items, String totalCount) {
            return items.totalCount = totalCount;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setResid(String resid) {
            this.resid = resid;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * CREATOR must read the five strings in the order writeToParcel writes them.
         */
        public static final Creator CREATOR = new GetPrintedStoreSignInItemsCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Field order defines the Parcel layout, so changing it needs the same change where
            // the Parcel is read.
            out.writeString(storeId);
            out.writeString(storeName);
            out.writeString(resid);
            out.writeString(addr);
            out.writeString(totalCount);
        }
    }

    public static class Results implements Parcelable {
        private String     totalNum;
        /**
         * Starts as an empty list; setItems and assignItems replace the reference.
         */
        private List items = new ArrayList();

        public static String assignTotalNum(CmdGetPrintedStoreSignInData.Results results, String totalNum) {
            return results.totalNum = totalNum;
        }

        public static List assignItems(CmdGetPrintedStoreSignInData.Results results, List items) {
            return results.items = items;
        }

        // Setters
        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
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
            // totalNum is written before the list, so the reading side must take them in that
            // order.
            out.writeString(totalNum);
            out.writeList(items);
        }

        public static final Creator CREATOR = new GetPrintedStoreSignInResultsCreator();
    }
}
