package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.CheckVersionResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * CHECK_VERSION: asks for a newer version of the app than versionCode.
 */
public class CmdCheckVersion implements ApiCommand {
    Map params;
    ResultListener listener;

    public CmdCheckVersion(ResultListener listener) {
        this(null, listener);
    }

    public CmdCheckVersion(Map params, ResultListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (String key : new String[] { "versionCode", "os" })
            array.put(new JSONObject().put(key, params.get(key)));
        return new JSONObject().put("cmd", "CHECK_VERSION").put("params", array);
    }

    @Override
    public void setParams(HashMap map) {
        if (map == null)
            return;
        Results r = new Results();
        r.version = (String) map.get("version");
        r.versionName = (String) map.get("versionName");
        r.description = (String) map.get("description");
        r.downloadUrl = (String) map.get("downloadUrl");
        r.updateType = (String) map.get("updateType");
        listener.onSuccess(r);
    }

    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new CheckVersionResultsCreator();

        String version;
        String versionName;
        String description;
        String downloadUrl;
        String updateType;

        public static String setAppVersion(Results o, String v) {
            return o.version = v;
        }

        public String getVersion() {
            return version;
        }

        public static String setVersionCode(Results o, String v) {
            return o.versionName = v;
        }

        public String getVersionName() {
            return versionName;
        }

        public static String setIntro(Results o, String v) {
            return o.description = v;
        }

        public String getDescription() {
            return description;
        }

        public static String setUrl(Results o, String v) {
            return o.downloadUrl = v;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public static String setForceFlag(Results o, String v) {
            return o.updateType = v;
        }

        public String getUpdateType() {
            return updateType;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(version);
            dest.writeString(versionName);
            dest.writeString(description);
            dest.writeString(downloadUrl);
            dest.writeString(updateType);
        }
    }
}
