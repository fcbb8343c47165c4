package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.AppraiseResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * APPRAISE: the user's rating and comment on a shop; result "0" refused.
 */
public class CmdAppraise implements ApiCommand {
    Map params;
    ResultListener listener;

    public CmdAppraise(ResultListener listener) {
        this(null, listener);
    }

    public CmdAppraise(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "gid", "bid", "score", "env_score", "service_score", "comment", "os" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "APPRAISE").put("params", array);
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
        public static final Parcelable.Creator CREATOR = new AppraiseResultsCreator();

        String result;

        public static String setResult(Results o, String v) {
            return o.result = v;
        }

        public String getResult() {
            return result;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(result);
        }
    }
}
