package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取团购信息
 * 
 */

public class CmdGetGroupons implements ApiCommand {
    HashMap args;
    ResultListener callback;

    public CmdGetGroupons(ResultListener callback) {
        this(null, callback);
    }

    /**
     * args may be null; buildJson then returns null instead of a request.
     */
    public CmdGetGroupons(HashMap args, ResultListener callback) {
        this.args = args;
        this.callback = callback;
    }

    /*
     * Returns the value of key as a string, or null when the key is absent
     */
    private String optString(JSONObject json, String key) throws JSONException {
        if (json.has(key))
            return json.getString(key);
        else
            return null;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject result = null;
        // With no args there is nothing to send, so the request stays null.
        if (null == args) {
        } else {
            result = new JSONObject();

            // Each parameter goes in its own single-key object inside the array, in the order cId
            // then curPage.
            JSONArray array = new JSONArray();
            JSONObject cId = new JSONObject();
            cId.put("cId", args.get("cId"));
            array.put(cId);

            JSONObject curPage = new JSONObject();
            curPage.put("curPage", args.get("curPage"));
            array.put(curPage);

            result.put("cmd", "GET_GROUPONS");
            result.put("params", array);
        }
        return result;
    }

    @Override
    public void setParams(HashMap result) {
        if (result == null)
            return;

        // totalNum is passed through as a string and may be null when the reply lacks it.
        String totalNum = (String) result.get("totalNum");
        String itemsStr = (String) result.get("items");
        // When the reply has no items string, the callback is never called.
        if (itemsStr != null) {
            List list = new ArrayList();
            // A parse error stops the loop, but the items read so far are still delivered through
            // onSuccess.
            try {
                JSONArray itemsJsonArray = new JSONArray(itemsStr);
                int length = itemsJsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = itemsJsonArray.getJSONObject(i);
                    CmdGetGroupons$Items item = new CmdGetGroupons$Items();
                    // Missing fields become null here instead of failing the whole item.
                    item.setTgId(optString(jsonObj, "tgId"));
                    item.setTgName(optString(jsonObj, "tgName"));
                    item.setOldPrice(optString(jsonObj, "old_price"));
                    item.setPrice(optString(jsonObj, "price"));
                    item.setDiscount(optString(jsonObj, "discount"));
                    item.setJoinNum(optString(jsonObj, "join_num"));
                    item.setEndDate(optString(jsonObj, "endDate"));
                    item.setResid(optString(jsonObj, "resid"));
                    item.setDesc(optString(jsonObj, "desc"));
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CmdGetGroupons$Results results = new CmdGetGroupons$Results();
            results.setTotalNum(totalNum);
            results.setItems(list);
            callback.onSuccess(results);
        }
    }
}
