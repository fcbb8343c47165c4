package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.AroundStoreSignInEstateItemsCreator;
import com.unionpay.upomp.parcel.AroundStoreSignInEstateResultsCreator;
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
 * GET_AROUND_STORES_SIGNIN_ESTATE: a page of the sign-in stores of a place.
 */
public class CmdGetAroundStoreSignInEstate implements ApiCommand {
    Map params;
    ResultListener listener;

    public CmdGetAroundStoreSignInEstate(ResultListener listener) {
        this(null, listener);
    }

    public CmdGetAroundStoreSignInEstate(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "placeId", "curPage" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "GET_AROUND_STORES_SIGNIN_ESTATE").put("params", array);
    }

    @Override
    public void setParams(HashMap map) {
        if (map == null)
            return;
        Results r = new Results();
        r.totalNum = (String) map.get("totalNum");
        try {
            Object value = map.get("items");
            JSONArray array = new JSONArray((String) value);
            for (int i = 0; i < array.length(); i++) {
                Items item = new Items();
                JSONObject itemJson = array.getJSONObject(i);
                item.storeId = itemJson.optString("storeId", null);
                item.storeName = itemJson.optString("storeName", null);
                item.addr = itemJson.optString("addr", null);
                item.phone = itemJson.optString("phone", null);
                item.distance = itemJson.optString("distance", null);
                item.totalCount = itemJson.optString("totalCount", null);
                item.resid = itemJson.optString("resid", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new AroundStoreSignInEstateResultsCreator();

        String totalNum;
        List items = new ArrayList();

        public static String setTotalNum(Results o, String v) {
            return o.totalNum = v;
        }

        public String getTotalNum() {
            return totalNum;
        }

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
            dest.writeString(totalNum);
            dest.writeList(items);
        }
    }

    /**
     * One store; only id, name, address, phone and distance travel in a Parcel.
     */
    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new AroundStoreSignInEstateItemsCreator();

        String storeId;
        String storeName;
        String addr;
        String phone;
        String distance;
        String totalCount;
        String resid;

        public static String setId(Items o, String v) {
            return o.storeId = v;
        }

        public String getStoreId() {
            return storeId;
        }

        public static String setName(Items o, String v) {
            return o.storeName = v;
        }

        public String getStoreName() {
            return storeName;
        }

        public static String setAddress(Items o, String v) {
            return o.addr = v;
        }

        public String getAddr() {
            return addr;
        }

        public static String setPhone(Items o, String v) {
            return o.phone = v;
        }

        public static String setDistance(Items o, String v) {
            return o.distance = v;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getResid() {
            return resid;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(storeId);
            dest.writeString(storeName);
            dest.writeString(addr);
            dest.writeString(phone);
            dest.writeString(distance);
        }
    }
}
