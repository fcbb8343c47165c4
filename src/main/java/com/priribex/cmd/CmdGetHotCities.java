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
 * Builds the GET_HOT_CITIES request and turns the "items" reply string into a
 * CmdGetHotCities$Results for the listener.
 */
public class CmdGetHotCities implements ApiCommand{

    HashMap params;
    ResultListener listener;
    
    /**
     * Leaves params null, so buildJson returns null for a command made this way.
     */
    public CmdGetHotCities(ResultListener listener){
        this(null,listener);
    }
    
    public CmdGetHotCities(HashMap params,ResultListener listener){
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        // Each value goes in its own one-key object, giving params like
        // [{"testFlag":...},{"os":...}]. A key absent from params leaves its object empty, because
        // JSONObject.put with a null value stores nothing.
        JSONObject json = null;
        if (params == null) {
            json = null;
        } else {
            json = new JSONObject();
            JSONArray paramsArray = new JSONArray();
            JSONObject param1 = new JSONObject();
            param1.put("testFlag", params.get("testFlag"));
            paramsArray.put(param1);
            JSONObject param2 = new JSONObject();
            param2.put("os", params.get("os"));
            paramsArray.put(param2);
            json.put("cmd", "GET_HOT_CITIES");
            json.put("params", paramsArray);
        }
        return json;
    }
    
    @Override
    public void setParams(HashMap params) {
        // The listener is called only when both params and its "items" string are non-null. An
        // empty array yields empty results.
        if(params!=null){
            String items=(String)params.get("items");
            if(items!=null){
                List<CmdGetHotCities$Items> hotCitiesItems = new ArrayList<CmdGetHotCities$Items>();
                try {
                    JSONArray hotCitiesList = new JSONArray(items);
                    int length = hotCitiesList.length();
                    for(int j=0; j<length; j++){
                        JSONObject hotCity = hotCitiesList.getJSONObject(j);
                        CmdGetHotCities$Items hotCitiesItem = new CmdGetHotCities$Items();
                        // getString throws when a key is missing, which ends the loop.
                        String cityId = hotCity.getString("cityId");
                        hotCitiesItem.setCityId(cityId);
                        String cityName = hotCity.getString("cityName");
                        hotCitiesItem.setCityName(cityName);
                        hotCitiesItems.add(hotCitiesItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CmdGetHotCities$Results r = new CmdGetHotCities$Results();
                r.setItems(hotCitiesItems);
                listener.onSuccess(r);
            }
        }
    }

}
