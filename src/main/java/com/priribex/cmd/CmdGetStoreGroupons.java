package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command for GET_STORE_GROUPONS; with null params buildRequest returns null.
 */
public class CmdGetStoreGroupons implements Command {
    HashMap params = null;
    CmdCallback listener;
    public CmdGetStoreGroupons(CmdCallback listener) {
        this(null, listener);
    }
    public CmdGetStoreGroupons(HashMap params, CmdCallback listener) {
        super();
        this.params = params;
        this.listener = listener;
    }
    @Override
    public JSONObject buildRequest() throws JSONException {
        // Callers using the listener-only constructor get a null request.
        JSONObject jsRequest = null;
        if (params != null) {
            jsRequest = new JSONObject();
            JSONArray jsParams = new JSONArray();
            JSONObject jp = new JSONObject();
            jp.put("id", params.get("id"));
            jsParams.put(jp);
            jsRequest.put("cmd", "GET_STORE_GROUPONS");
            jsRequest.put("params", jsParams);
        }
        return jsRequest;
    }

    @Override
    public void handleResponse(HashMap parsed) {
        if (parsed != null) {
            String totalNum = (String)parsed.get("totalNum");
            JSONArray json = (JSONArray)parsed.get("items");
            List items = new ArrayList();
            // Created before parsing, so a JSONException still delivers an object, with no items
            // and a null totalNum.
            CmdGetStoreGroupons$Results results = new CmdGetStoreGroupons$Results();
            try {
                // A null "items" entry throws a NullPointerException, which escapes the
                // JSONException catch.
                int len = json.length();
                for (int i = 0; i < len; i++) {
                    CmdGetStoreGroupons$Items item = new CmdGetStoreGroupons$Items();
                    JSONObject jitem = json.getJSONObject(i);
                    String tgId = jitem.optString("tgId");
                    String tgName = jitem.optString("tgName");
                    // The server keys mix styles: "old_price" and "join_num" use underscores,
                    // "resid" is lower-case.
                    String oldPrice = jitem.optString("old_price");
                    String price = jitem.optString("price");
                    String resId = jitem.optString("resid");
                    String discount = jitem.optString("discount");
                    String joinNum = jitem.optString("join_num");
                    String endDate = jitem.optString("endDate");
                    String desc = jitem.optString("desc");
                    item.setTgId(tgId);
                    item.setTgName(tgName);
                    item.setResId(resId);
                    item.setDiscount(discount);
                    item.setJoinNum(joinNum);
                    item.setOldPrice(oldPrice);
                    item.setPrice(price);
                    item.setDesc(desc);
                    item.setEndDate(endDate);
                    items.add(item);
                }
                results.setTotalNum(totalNum);
                results.setItems(items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onCmdExecuted(results);
        }
    }
}
