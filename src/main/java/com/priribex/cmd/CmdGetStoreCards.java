package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command for the GET_STORE_CARDS request: builds the request from params and hands a
 * CmdGetStoreCards$Results to the listener.
 */
public class CmdGetStoreCards implements Command {
    HashMap params = null;
    CmdCallback listener;
    /**
     * With this constructor params stays null, so buildRequest would throw a NullPointerException
     * here.
     */
    public CmdGetStoreCards(CmdCallback listener) {
        this(null, listener);
    }
    public CmdGetStoreCards(HashMap params, CmdCallback listener) {
        super();
        this.params = params;
        this.listener = listener;
    }
    @Override
    public JSONObject buildRequest() throws JSONException {
        JSONObject jsRequest = new JSONObject();
        JSONArray jsParams = new JSONArray();
        JSONObject jp = new JSONObject();
        // The "id" value goes into the request as the map holds it; a missing key puts nothing
        // under "id", since JSONObject.put with null removes the key.
        jp.put("id", params.get("id"));
        jsParams.put(jp);
        jsRequest.put("cmd", "GET_STORE_CARDS");
        jsRequest.put("params", jsParams);
        return jsRequest;
    }

    @Override
    public void handleResponse(HashMap parsed) {
        // A null response is dropped, and the listener is never called for it.
        if (parsed != null) {
            String totalNum = (String)parsed.get("totalNum");
            JSONArray json = (JSONArray)parsed.get("items");
            List items = new ArrayList();
            try {
                // A missing "items" array yields an empty list, so the listener still gets a
                // result with zero items.
                if (json != null) {
                    int len = json.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jitem = json.getJSONObject(i);
                        CmdGetStoreCards$Items item = new CmdGetStoreCards$Items();
                        item.setCardId(jitem.optString("cardid"));
                        item.setCardName(jitem.optString("cardName"));
                        item.setDesc(jitem.optString("desc"));
                        item.setOwnerName(jitem.optString("ownerName"));
                        item.setMemberFlag(jitem.optString("memberFlag"));
                        item.setTag(jitem.optString("tag"));
                        items.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CmdGetStoreCards$Results results = new CmdGetStoreCards$Results();
            results.setTotalNum(totalNum);
            results.setItems(items);
            listener.onCmdExecuted(results);
        }
    }
}
