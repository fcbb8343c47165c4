package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.UnionpaySigndataResultsCreator;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * GET_UNIONPAY_SIGNDATA: the reply carrying the signed data of a payment.
 */
public class CmdGetUnionpaySigndata implements ApiCommand {
    ResultListener listener;

    public CmdGetUnionpaySigndata(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        return new JSONObject().put("cmd", "GET_UNIONPAY_SIGNDATA").put("params", array);
    }

    @Override
    public void setParams(HashMap map) {
        if (map == null)
            return;
        Results r = new Results();
        r.result = (String) map.get("result");
        r.errorDesc = (String) map.get("errorDesc");
        r.data = (String) map.get("data");
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new UnionpaySigndataResultsCreator();

        String result;
        String errorDesc;
        String data;

        public static String assignResult(Results o, String v) {
            return o.result = v;
        }

        public static String assignErrorDesc(Results o, String v) {
            return o.errorDesc = v;
        }

        public static String assignData(Results o, String v) {
            return o.data = v;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(result);
            dest.writeString(errorDesc);
            dest.writeString(data);
        }
    }
}
