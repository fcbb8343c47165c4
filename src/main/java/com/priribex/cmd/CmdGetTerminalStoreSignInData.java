package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.GetTerminalStoreSignInDataItemsCreator;
import com.unionpay.upomp.parcel.GetTerminalStoreSignInDataResultsCreator;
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
 * GET_TERMINAL_STORE_SIGNIN_DATA: the reply listing the sign-in stores near a terminal.
 */
public class CmdGetTerminalStoreSignInData implements ApiCommand {
    ResultListener listener;

    public CmdGetTerminalStoreSignInData(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        return new JSONObject().put("cmd", "GET_TERMINAL_STORE_SIGNIN_DATA").put("params", array);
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
                item.totalCount = itemJson.optString("totalCount", null);
                item.resid = itemJson.optString("resid", null);
                item.addr = itemJson.optString("addr", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new GetTerminalStoreSignInDataResultsCreator();

        String totalNum;
        List items = new ArrayList();

        public static String assignTotalNum(Results o, String v) {
            return o.totalNum = v;
        }

        public static List assignItems(Results o, List v) {
            return o.items = v;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(totalNum);
            dest.writeList(items);
        }
    }

    public static class Items implements Parcelable {
        public static final Parcelable.Creator CREATOR = new GetTerminalStoreSignInDataItemsCreator();

        String storeId;
        String storeName;
        String totalCount;
        String resid;
        String addr;

        public static String assignStoreId(Items o, String v) {
            return o.storeId = v;
        }

        public static String assignStoreName(Items o, String v) {
            return o.storeName = v;
        }

        public static String assignTotalCount(Items o, String v) {
            return o.totalCount = v;
        }

        public static String assignResid(Items o, String v) {
            return o.resid = v;
        }

        public static String assignAddr(Items o, String v) {
            return o.addr = v;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(storeId);
            dest.writeString(storeName);
            dest.writeString(totalCount);
            dest.writeString(resid);
            dest.writeString(addr);
        }
    }
}
