package com.priribex.cmd;

import com.unionpay.upomp.parcel.AlterPasswordResultsCreator;
import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * ALTER_PASSWORD: changes the user's password; code "8000" done, "8013" wrong old password, "8012" the two new ones differ.
 */
public class CmdAlterPassword implements ApiCommand {
    Map params;
    ResultListener listener;

    public CmdAlterPassword(ResultListener listener) {
        this(null, listener);
    }

    public CmdAlterPassword(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "gid", "oldPW", "newPW", "newPW2" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "ALTER_PASSWORD").put("params", array);
    }

    @Override
    public void setParams(HashMap map) {
        if (map == null)
            return;
        Results r = new Results();
        r.code = (String) map.get("code");
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new AlterPasswordResultsCreator();

        String code;

        public static String setResult(Results o, String v) {
            return o.code = v;
        }

        public String getCode() {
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
