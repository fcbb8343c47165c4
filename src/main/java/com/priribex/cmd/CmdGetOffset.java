package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends GET_OFFSET with an empty params array and reports the lon and lat from the reply.
 */
public class CmdGetOffset implements ApiCommand{


    ResultListener listener;

    public CmdGetOffset(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject jRequest = new JSONObject();
        JSONArray jParams = new JSONArray();
        jRequest.put("cmd", "GET_OFFSET");
        jRequest.put("params", jParams);
        return jRequest; 
    }

    @Override
    public void setParams(HashMap map) {
        // The listener is called whenever map is non-null. Absent keys just leave lon or lat null.
        if(map!=null){

            CmdGetOffset$Items o=new CmdGetOffset$Items();
            try{
                o.setLon((String)map.get("lon"));
                o.setLat((String)map.get("lat"));
            }catch (Exception e) {
                e.printStackTrace();
            }
            listener.onSuccess(o);
        }
    }
    
}
