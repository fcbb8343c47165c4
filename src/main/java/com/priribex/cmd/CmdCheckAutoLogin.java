package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.CheckAutoLoginResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * CHECK_AUTO_LOGIN: asks the server whether this client is still signed in. Sent by both
 * command layers, so it takes either a ResultListener or a CmdCallback.
 */
public class CmdCheckAutoLogin implements ApiCommand, Command {
    ResultListener listener;
    CmdCallback callback;

    public CmdCheckAutoLogin(ResultListener listener) {
        this.listener = listener;
    }

    public CmdCheckAutoLogin(CmdCallback callback) {
        this.callback = callback;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("cmd", "CHECK_AUTO_LOGIN");
        json.put("params", new JSONArray());
        return json;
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
        r.status = (String) map.get("status");
        r.gid = (String) map.get("gid");
        r.username = (String) map.get("username");
        r.sessionId = (String) map.get("sessionId");
        r.message = (String) map.get("message");
        r.mobile = (String) map.get("mobile");
        r.nickname = (String) map.get("nickname");
        return r;
    }

    /**
     * The login state; the user id is the gid. Only the first five fields travel in a Parcel.
     */
    public static class Results implements Parcelable {
        public static final Parcelable.Creator CREATOR = new CheckAutoLoginResultsCreator();

        String status;
        String gid;
        String username;
        String sessionId;
        String message;
        String mobile;
        String nickname;

        public static String setStatus(Results r, String s) {
            return r.status = s;
        }

        public static String setUserId(Results r, String s) {
            return r.gid = s;
        }

        public static String setUserName(Results r, String s) {
            return r.username = s;
        }

        public static String setSessionId(Results r, String s) {
            return r.sessionId = s;
        }

        public static String setMessage(Results r, String s) {
            return r.message = s;
        }

        public String getGid() {
            return gid;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(gid);
            dest.writeString(username);
            dest.writeString(sessionId);
            dest.writeString(message);
        }
    }
}
