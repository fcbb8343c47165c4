package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.LogoutResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * LOGOUT: ends the user's session; code "1" done. Sent by both command layers.
 */
public class CmdLogout implements ApiCommand, Command {
    ResultListener listener;
    CmdCallback callback;

    public CmdLogout(ResultListener listener) {
        this(null, listener);
    }

    public CmdLogout(Map params, ResultListener listener) {
        this.listener = listener;
    }

    public CmdLogout(CmdCallback callback) {
        this(null, callback);
    }

    public CmdLogout(Map params, CmdCallback callback) {
        this.callback = callback;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        return new JSONObject().put("cmd", "LOGOUT").put("params", array);
    }

    @Override
    public JSONObject buildRequest() throws JSONException {
        return buildJson();
    }

    @Override
    public void setParams(HashMap map) {
        if (map != null)
            listener.onSuccess(parse(map));
    }

    @Override
    public void handleResponse(HashMap map) {
        if (map != null)
            callback.onCmdExecuted(parse(map));
    }

    private Results parse(HashMap map) {
        Results r = new Results();
        r.code = (String) map.get("code");
        return r;
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new LogoutResultsCreator();

        String code;

        public static String assignResult(Results o, String v) {
            return o.code = v;
        }

        public String getCode() {
            return code;
        }

        public String getRetCode() {
            return code;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
        }
    }
}
