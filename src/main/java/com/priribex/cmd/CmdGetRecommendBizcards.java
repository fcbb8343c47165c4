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
 * Sends GET_RECOMMAND_BIZCARDS with an empty params array and parses the reply into bizcard items.
 */
public class CmdGetRecommendBizcards implements ApiCommand{

    
    ResultListener listener;
    
    public CmdGetRecommendBizcards(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject jRequest = new JSONObject();
        JSONArray jParams = new JSONArray();
        jRequest.put("cmd", "GET_RECOMMAND_BIZCARDS");
        jRequest.put("params", jParams);
        return jRequest; 
    }
    
    @Override
    public void setParams(HashMap params) {
        // The listener is called only when params and its "items" string are both non-null.
        if(params!=null){
            String items=(String)params.get("items");
            if(items!=null){
                List<CmdGetRecommendBizcards$Items> recommendBizcardsList = new ArrayList<CmdGetRecommendBizcards$Items>();
                try {
                    JSONArray bizcardList = new JSONArray(items);
                    int length = bizcardList.length();
                    for(int j=0;j<length;j++){
                        JSONObject bizcard = bizcardList.getJSONObject(j);
                        CmdGetRecommendBizcards$Items recommendBizcardItem = new CmdGetRecommendBizcards$Items();
                        // All four keys are required, and the id key is the lower-case "resid". A
                        // missing key throws and ends the loop.
                        recommendBizcardItem.setBizcardId(bizcard.getString("bizcardId"));
                        recommendBizcardItem.setResId(bizcard.getString("resid"));
                        // isShowCoupon and isFood are kept as the strings received, not converted
                        // to booleans.
                        recommendBizcardItem.setShowCoupon(bizcard.getString("isShowCoupon"));
                        recommendBizcardItem.setFood(bizcard.getString("isFood"));
                        recommendBizcardsList.add(recommendBizcardItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a parse failure too. count is never set here, so these results
                // always carry 0.
                CmdGetRecommendBizcards$Results r = new CmdGetRecommendBizcards$Results();
                r.setItems(recommendBizcardsList);
                listener.onSuccess(r);
            }
        
        }

    }
    
}
