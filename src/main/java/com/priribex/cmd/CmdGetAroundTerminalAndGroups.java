package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command that asks for nearby store locations and offer groups.
 */
public class CmdGetAroundTerminalAndGroups implements Command {

    HashMap params;
    CmdCallback listener;

    public CmdGetAroundTerminalAndGroups(CmdCallback listener) {
        this(null, listener);
    }

    /**
     * 取得附近的商店位址，優惠群組
     * 
     * @param params
     *            {lon,lat,curPage}
     * @param listener
     */
    public CmdGetAroundTerminalAndGroups(HashMap params, CmdCallback listener) {
        this.params = params;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public JSONObject buildRequest() throws JSONException {
        // With no params the method returns null instead of a request, so the caller has to handle
        // a null request.
        if (params == null) {
            return null;
        }

        JSONObject reqJson = new JSONObject();
        // The parameters go out as an array of one-key objects in the order lon, lat, curPage.
        JSONArray parameter = new JSONArray();

        JSONObject lon = new JSONObject();
        JSONObject lat = new JSONObject();
        JSONObject curPage = new JSONObject();

        lon.put("lon", params.get("lon"));
        parameter.put(lon);

        lat.put("lat", params.get("lat"));
        parameter.put(lat);

        curPage.put("curPage", params.get("curPage"));
        parameter.put(curPage);

        reqJson.put("cmd", "GET_AROUND_TERMINAL_AND_GROUPS");
        reqJson.put("params", parameter);

        return reqJson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResponse(HashMap rspHash) {
        if (rspHash != null) {

            JSONArray jArray = (JSONArray) rspHash.get("items");
            // When "items" is missing, nothing is delivered: the listener is not called at all.
            // This differs from the other commands, which send an empty result.
            if (jArray != null) {

                List items = new ArrayList();
                try {

                    CmdGetAroundTerminalAndGroups$Items obj = null;
                    JSONObject tmpObj = null;
                    int length = jArray.length();
                    for (int i = 0; i < length; i++) {
                        tmpObj = jArray.getJSONObject(i);
                        obj = new CmdGetAroundTerminalAndGroups$Items();
                        obj.setName(tmpObj.optString("name"));
                        obj.setAddress(tmpObj.optString("address"));
                        obj.setDistance(tmpObj.optString("distance"));
                        obj.setLon(tmpObj.optString("lon"));
                        obj.setLat(tmpObj.optString("lat"));
                        obj.setType(tmpObj.optString("type"));
                        items.add(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This response's totalNum is never read, so the result's totalNum stays null.
                CmdGetAroundTerminalAndGroups$Results ret = new CmdGetAroundTerminalAndGroups$Results();
                ret.setItems(items);

                listener.onCmdExecuted(ret);
            }
        }
    }
}
