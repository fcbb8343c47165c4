package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command that asks for the activities of a business card. The single-argument constructor leaves
 * params null, and buildRequest here has no null check, so that form throws a NullPointerException
 * when the request is built.
 */
public class CmdGetActivitiesBizcard implements Command {

    HashMap params;
    CmdCallback listener;

    public CmdGetActivitiesBizcard(CmdCallback listener) {
        this(null, listener);
    }

    /**
     * 取得ActivitiesBizcard
     * 
     * @param params
     *            {cid,keyword,curPage,num}
     * @param listener
     */
    public CmdGetActivitiesBizcard(HashMap params, CmdCallback listener) {
        this.params = params;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public JSONObject buildRequest() throws JSONException {
        JSONObject reqJson = new JSONObject();
        // The server receives params as an array of one-key objects, for example
        // [{"cid":..},{"keyword":..},{"curPage":..},{"num":..}], in this fixed order, rather than
        // as a single object.
        JSONArray parameter = new JSONArray();

        JSONObject cidJson = new JSONObject();
        JSONObject curPage = new JSONObject();
        JSONObject keyword = new JSONObject();
        JSONObject num = new JSONObject();

        // A key missing from params gives null, and JSONObject.put with a null value removes the
        // key, so that element goes out as an empty object {}.
        cidJson.put("cid", params.get("cid"));
        parameter.put(cidJson);

        keyword.put("keyword", params.get("keyword"));
        parameter.put(keyword);
        curPage.put("curPage", params.get("curPage"));
        parameter.put(curPage);
        num.put("num", params.get("num"));
        parameter.put(num);

        reqJson.put("cmd", "GET_ACTIVITIES_BIZCARD");
        reqJson.put("params", parameter);

        return reqJson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResponse(HashMap rspHash) {
        if (rspHash != null) {

            // The cast fails with a ClassCastException if the response holds totalNum as anything
            // other than a String. A missing key gives null.
            String totalNum = (String) rspHash.get("totalNum");
            CmdGetActivitiesBizcard$Items obj = null;
            JSONObject tmpObj = null;
            List items = new ArrayList();
            try {
                // A missing "items" entry leaves the list empty, but the callback still fires.
                JSONArray jArray = (JSONArray) rspHash.get("items");
                if (jArray != null) {
                    int length = jArray.length();
                    for (int i = 0; i < length; i++) {
                        tmpObj = jArray.getJSONObject(i);
                        obj = new CmdGetActivitiesBizcard$Items();
                        // optString returns "" for a missing field, so the item setters never
                        // receive null from this loop.
                        obj.setId(tmpObj.optString("id"));
                        obj.setType(tmpObj.optString("type"));
                        obj.setBizId(tmpObj.optString("bizId"));
                        obj.setBizName(tmpObj.optString("bizName"));
                        obj.setStoreId(tmpObj.optString("storeId"));
                        obj.setStoreName(tmpObj.optString("storeName"));
                        obj.setTitle(tmpObj.optString("title"));
                        obj.setDate(tmpObj.optString("date"));
                        obj.setResid(tmpObj.optString("resid"));
                        obj.setImgHit(tmpObj.optString("imgHit"));
                        obj.setImgWid(tmpObj.optString("imgWid"));
                        obj.setPubDate(tmpObj.optString("pubDate"));
                        obj.setBrowseNum(tmpObj.optString("browseNum"));
                        obj.setCouponNum(tmpObj.optString("couponNum"));
                        items.add(obj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CmdGetActivitiesBizcard$Results ret = new CmdGetActivitiesBizcard$Results();
            ret.setTotalNum(totalNum);
            ret.setItems(items);

            listener.onCmdExecuted(ret);
        }
    }
}
