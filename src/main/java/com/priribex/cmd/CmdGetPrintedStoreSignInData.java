package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.Logger;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得在实体店的签到信息
 * 
 */
public class CmdGetPrintedStoreSignInData implements ApiCommand {
    HashMap args;
    ResultListener callback;

    public CmdGetPrintedStoreSignInData(ResultListener callback) {
        this(null, callback);
    }

    public CmdGetPrintedStoreSignInData(HashMap args, ResultListener callback) {
        this.args = args;
        this.callback = callback;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        // args is read directly, so the one-argument constructor fails here.
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();

        // The parameters go out as separate single-key objects, mobile first, then curPage.
        JSONObject mobile = new JSONObject();
        mobile.put("mobile", args.get("mobile"));
        array.put(mobile);

        JSONObject curPage = new JSONObject();
        curPage.put("curPage", args.get("curPage"));
        array.put(curPage);

        result.put("cmd", "GET_PRINTED_STORE_SIGNIN_DATA");
        result.put("params", array);
        return result;
    }

    @Override
    public void setParams(HashMap result) {
        if (result == null)
            return;

        // totalNum may be null if the reply lacks it, and it is still forwarded.
        String totalNum = (String) result.get("totalNum");
        String itemsStr = (String) result.get("items");
        // The callback fires only when the reply contains an items string.
        if (itemsStr != null) {
            List list = new ArrayList();
            try {
                JSONArray itemsJsonArray = new JSONArray(itemsStr);
                int length = itemsJsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject itemsObj = itemsJsonArray.getJSONObject(i);
                    CmdGetPrintedStoreSignInData$Items item = new CmdGetPrintedStoreSignInData$Items();
                    // Every field is required; a missing key throws JSONException and ends parsing
                    // early.
                    item.setStoreId(itemsObj.getString("storeId"));
                    item.setStoreName(itemsObj.getString("storeName"));
                    item.setResid(itemsObj.getString("resid"));
                    item.setAddr(itemsObj.getString("addr"));
                    item.setTotalCount(itemsObj.getString("totalCount"));
                    list.add(item);
                }
            } catch (JSONException e) {
                // On error it logs and still reports success with the items parsed so far.
                Logger.logError(this.getClass().getName(), e);
            }

            CmdGetPrintedStoreSignInData$Results results = new CmdGetPrintedStoreSignInData$Results();
            results.setTotalNum(totalNum);
            results.setItems(list);
            callback.onSuccess(results);
        }
    }
}
