package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.DelFavCouponResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * DEL_FAV_COUPON: the reply to removing a coupon from the user's favourites.
 */
public class CmdDelFavCoupon implements ApiCommand {
    ResultListener listener;

    public CmdDelFavCoupon(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        return new JSONObject().put("cmd", "DEL_FAV_COUPON").put("params", array);
    }

    @Override
    public void setParams(HashMap map) {
        if (map == null)
            return;
        Results r = new Results();
        r.result = (String) map.get("result");
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new DelFavCouponResultsCreator();

        String result;

        public static String setResult(Results o, String v) {
            return o.result = v;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(result);
        }
    }
}
