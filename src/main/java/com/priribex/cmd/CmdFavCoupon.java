package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.FavCouponResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * FAV_COUPON: adds a coupon to the user's favourites.
 */
public class CmdFavCoupon implements ApiCommand {
    Map params;
    ResultListener listener;

    public CmdFavCoupon(ResultListener listener) {
        this(null, listener);
    }

    public CmdFavCoupon(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "userId", "mobile", "couponId" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "FAV_COUPON").put("params", array);
    }

    @Override
    public void setParams(HashMap map) {
        if (map == null)
            return;
        Results r = new Results();
        r.status = (String) map.get("status");
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new FavCouponResultsCreator();

        String status;

        public static String setStatus(Results o, String v) {
            return o.status = v;
        }

        public String getStatus() {
            return status;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
        }
    }
}
