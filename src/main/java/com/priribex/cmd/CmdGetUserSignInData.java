package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.UserSignInItemsCreator;
import com.unionpay.upomp.parcel.UserSignInResultsCreator;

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
 * GET_USER_SIGNIN_DATA: a page of the user's sign-ins.
 */
public class CmdGetUserSignInData implements ApiCommand {
    Map params;
    ResultListener listener;

    public CmdGetUserSignInData(ResultListener listener) {
        this(null, listener);
    }

    public CmdGetUserSignInData(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "curPage" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "GET_USER_SIGNIN_DATA").put("params", array);
    }

    @Override
    public void setParams(HashMap map) {
        if (map == null)
            return;
        Results r = new Results();
        r.maxPage = (String) map.get("maxPage");
        r.totalNum = (String) map.get("totalNum");
        try {
            Object value = map.get("items");
            JSONArray array = new JSONArray((String) value);
            for (int i = 0; i < array.length(); i++) {
                Items item = new Items();
                JSONObject itemJson = array.getJSONObject(i);
                item.storeId = itemJson.optString("storeId", null);
                item.storeName = itemJson.optString("storeName", null);
                item.resid = itemJson.optString("resid", null);
                item.comment = itemJson.optString("comment", null);
                item.signInDate = itemJson.optString("signInDate", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new UserSignInResultsCreator();

        String maxPage;
        String totalNum;
        List items = new ArrayList();

        public static String assignMaxPage(Results o, String v) {
            return o.maxPage = v;
        }

        public String getMaxPage() {
            return maxPage;
        }

        public static String assignTotalNum(Results o, String v) {
            return o.totalNum = v;
        }

        public String getTotalNum() {
            return totalNum;
        }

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
            dest.writeString(maxPage);
            dest.writeString(totalNum);
            dest.writeList(items);
        }
    }

    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new UserSignInItemsCreator();

        String storeId;
        String storeName;
        String resid;
        String comment;
        String signInDate;

        public static String assignStoreId(Items o, String v) {
            return o.storeId = v;
        }

        public String getStoreId() {
            return storeId;
        }

        public static String assignStoreName(Items o, String v) {
            return o.storeName = v;
        }

        public String getStoreName() {
            return storeName;
        }

        public static String assignResid(Items o, String v) {
            return o.resid = v;
        }

        public String getResid() {
            return resid;
        }

        public static String assignComment(Items o, String v) {
            return o.comment = v;
        }

        public String getComment() {
            return comment;
        }

        public static String assignSignInDate(Items o, String v) {
            return o.signInDate = v;
        }

        public String getSignInDate() {
            return signInDate;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(storeId);
            dest.writeString(storeName);
            dest.writeString(resid);
            dest.writeString(comment);
            dest.writeString(signInDate);
        }
    }
}
