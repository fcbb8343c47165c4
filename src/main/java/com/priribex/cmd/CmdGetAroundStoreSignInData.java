package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.AroundStoreSignInDataItemsCreator;
import com.unionpay.upomp.parcel.AroundStoreSignInDataResultsCreator;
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
 * GET_AROUND_STORE_SIGNIN_DATA: the reply listing the sign-in stores around the user.
 */
public class CmdGetAroundStoreSignInData implements ApiCommand {
    ResultListener listener;

    public CmdGetAroundStoreSignInData(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        return new JSONObject().put("cmd", "GET_AROUND_STORE_SIGNIN_DATA").put("params", array);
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
                item.id = itemJson.optString("id", null);
                item.name = itemJson.optString("name", null);
                item.address = itemJson.optString("address", null);
                item.phone = itemJson.optString("phone", null);
                item.distance = itemJson.optString("distance", null);
                r.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new AroundStoreSignInDataResultsCreator();

        String totalNum;
        List items = new ArrayList();

        public static String setTotalNum(Results o, String v) {
            return o.totalNum = v;
        }

        public static List setItems(Results o, List v) {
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
        public static final Parcelable.Creator CREATOR = new AroundStoreSignInDataItemsCreator();

        String id;
        String name;
        String address;
        String phone;
        String distance;

        public static String setId(Items o, String v) {
            return o.id = v;
        }

        public static String setName(Items o, String v) {
            return o.name = v;
        }

        public static String setAddress(Items o, String v) {
            return o.address = v;
        }

        public static String setPhone(Items o, String v) {
            return o.phone = v;
        }

        public static String setDistance(Items o, String v) {
            return o.distance = v;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(address);
            dest.writeString(phone);
            dest.writeString(distance);
        }
    }
}
