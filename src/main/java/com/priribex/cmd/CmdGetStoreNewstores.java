package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command for GET_STORE_NEWSTORES; with null params buildRequest returns null.
 */
public class CmdGetStoreNewstores implements Command {
    HashMap params = null;
    CmdCallback listener;
    public CmdGetStoreNewstores(CmdCallback listener) {
        this(null, listener);
    }
    public CmdGetStoreNewstores(HashMap params, CmdCallback listener) {
        super();
        this.params = params;
        this.listener = listener;
    }
    @Override
    public JSONObject buildRequest() throws JSONException {
        // A null request means there is nothing to send, and the caller must check for it.
        JSONObject jsRequest = null;
        if (params != null) {
            jsRequest = new JSONObject();
            JSONArray jsParams = new JSONArray();
            JSONObject jp = new JSONObject();
            jp.put("id", params.get("id"));
            jsParams.put(jp);
            jsRequest.put("cmd", "GET_STORE_NEWSTORES");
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
            // Created before parsing, so a JSONException still delivers an object, but with no
            // items and a null totalNum.
            CmdGetStoreNewstores$Results results = new CmdGetStoreNewstores$Results();
            try {
                // A missing "items" array raises a NullPointerException, which the catch below
                // does not handle.
                int len = json.length();
                for (int i = 0; i < len; i++) {
                    CmdGetStoreNewstores$Items item = new CmdGetStoreNewstores$Items();
                    JSONObject jitem = json.getJSONObject(i);
                    String id = jitem.optString("id");
                    String type = jitem.optString("type");
                    String bizId = jitem.optString("bizId");
                    String bizName = jitem.optString("bizName");
                    String storeId = jitem.optString("storeId");
                    String storeName = jitem.optString("storeName");
                    String title = jitem.optString("title");
                    // The resource id key is lower-case "resid", while the other keys are
                    // camelCase.
                    String resId = jitem.optString("resid");
                    String imgHit = jitem.optString("imgHit");
                    String imgWid = jitem.optString("imgWid");

                    String date = jitem.optString("date");
                    String pubDate = jitem.optString("pubDate");
                    String browseNum = jitem.optString("browseNum");
                    String couponNum = jitem.optString("couponNum");
                    item.setId(id);
                    item.setType(type);
                    item.setBizId(bizId);
                    item.setBizName(bizName);
                    item.setStoreId(storeId);
                    item.setStoreName(storeName);
                    item.setTitle(title);
                    item.setResId(resId);
                    item.setImgHit(imgHit);
                    item.setImgWid(imgWid);
                    item.setDate(date);
                    item.setPubDate(pubDate);
                    item.setBrowseNum(browseNum);
                    item.setCouponNum(couponNum);

                    items.add(item);
                }
                // Skipped when parsing fails, so callers can't tell a failed parse from an empty
                // result except by the null totalNum.
                results.setTotalNum(totalNum);
                results.setItems(items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onCmdExecuted(results);
        }
    }
}
