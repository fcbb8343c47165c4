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
 * 获取当前活动和优惠信息
 * 
 */

public class CmdGetHD implements ApiCommand {
    HashMap args;
    ResultListener callback;

    public CmdGetHD(ResultListener callback) {
        this(null, callback);
    }

    public CmdGetHD(HashMap args, ResultListener callback) {
        this.args = args;
        this.callback = callback;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        // Unlike the other commands, args is read without a null check, so the one-argument
        // constructor leads to a NullPointerException here.
        JSONObject result = new JSONObject();

        JSONArray array = new JSONArray();
        JSONObject testFlag = new JSONObject();
        testFlag.put("testFlag", args.get("testFlag"));
        array.put(testFlag);

        result.put("cmd", "GET_HD");
        result.put("params", array);
        return result;
    }

    @Override
    public void setParams(HashMap result) {
        if (result == null)
            return;

        // No items string in the reply means the callback is never called.
        String itemsStr = (String) result.get("items");
        if (itemsStr != null) {
            List list = new ArrayList();
            // The first item missing any field throws, stops the loop, and only the items read
            // before it are delivered.
            try {
                JSONArray itemsJsonArray = new JSONArray(itemsStr);
                int length = itemsJsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = itemsJsonArray.getJSONObject(i);
                    CmdGetHD$Items item = new CmdGetHD$Items();
                    // getString throws when a key is absent, so all six fields are required.
                    item.setHdId(jsonObj.getString("hdId"));
                    item.setHdName(jsonObj.getString("hdName"));
                    item.setHdDesc(jsonObj.getString("hdDesc"));
                    item.setHdOrg(jsonObj.getString("hdOrg"));
                    item.setJoinCount(jsonObj.getString("joinCount"));
                    item.setExpireFlag(jsonObj.getString("expireFlag"));
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CmdGetHD$Results results = new CmdGetHD$Results();
            results.setItems(list);
            callback.onSuccess(results);
        }
    }
}
