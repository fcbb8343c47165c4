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
 * 获取推荐园区
 * 
 */
public class CmdGetRecommandEstates implements ApiCommand {
    HashMap args;
    ResultListener callback;

    public CmdGetRecommandEstates(ResultListener callback) {
        this(null, callback);
    }

    public CmdGetRecommandEstates(HashMap args, ResultListener callback) {
        this.args = args;
        this.callback = callback;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        // A null args gives a null request instead of an exception.
        JSONObject result = null;
        if (null == args) {
        } else {
            result = new JSONObject();

            // The parameters are one-key objects in the order lon, lat, userId.
            JSONArray array = new JSONArray();

            JSONObject lon = new JSONObject();
            lon.put("lon", args.get("lon"));
            array.put(lon);

            JSONObject lat = new JSONObject();
            lat.put("lat", args.get("lat"));
            array.put(lat);

            JSONObject userId = new JSONObject();
            userId.put("userId", args.get("userId"));
            array.put(userId);

            result.put("cmd", "GET_RECOMMAND_ESTATES");
            result.put("params", array);
        }
        return result;
    }

    @Override
    public void setParams(HashMap result) {
        if (result == null)
            return;

        String itemsStr = (String) result.get("items");
        // The callback fires only if the reply contains an items string.
        if (itemsStr != null) {
            List list = new ArrayList();
            // A missing placeId or placeName throws and ends the loop; the partial list is still
            // delivered.
            try {
                JSONArray itemsJsonArray = new JSONArray(itemsStr);
                int length = itemsJsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = itemsJsonArray.getJSONObject(i);
                    CmdGetRecommandEstates$Items item = new CmdGetRecommandEstates$Items();
                    item.setPlaceId(jsonObj.getString("placeId"));
                    item.setPlaceName(jsonObj.getString("placeName"));
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CmdGetRecommandEstates$Results results = new CmdGetRecommandEstates$Results();
            results.setItems(list);
            callback.onSuccess(results);
        }
    }
}
