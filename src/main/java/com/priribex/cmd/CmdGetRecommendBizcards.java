/*
 * Requests recommended bizcards with an empty parameter list and delivers them parsed. setParams
 * reads each entry of the reply's "items" array into an Items with four string fields and passes a
 * Results to onSuccess. Results carries an int count besides the list. setParams does not set
 * count, so it stays 0 unless assignCount is called, and it is written to a Parcel ahead of the
 * list.
 */
package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;
import com.unionpay.upomp.parcel.GetRecommendBizcardsItemsCreator;
import com.unionpay.upomp.parcel.GetRecommendBizcardsResultsCreator;

public class CmdGetRecommendBizcards implements ApiCommand{

    
    ResultListener listener;
    
    public CmdGetRecommendBizcards(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        // Always builds a request, since this command takes no inputs.
        JSONObject jRequest = new JSONObject();
        JSONArray jParams = new JSONArray();
        jRequest.put("cmd", "GET_RECOMMAND_BIZCARDS");
        jRequest.put("params", jParams);
        return jRequest; 
    }
    
    @Override
    public void setParams(HashMap params) {
        if(params!=null){
            String items=(String)params.get("items");
            // The listener is called only when the reply map holds an "items" string.
            if(items!=null){
                List<CmdGetRecommendBizcards.Items> recommendBizcardsList = new ArrayList<CmdGetRecommendBizcards.Items>();
                try {
                    JSONArray bizcardList = new JSONArray(items);
                    int length = bizcardList.length();
                    for(int j=0;j<length;j++){
                        JSONObject bizcard = bizcardList.getJSONObject(j);
                        CmdGetRecommendBizcards.Items recommendBizcardItem = new CmdGetRecommendBizcards.Items();
                        // Reply keys map to fields as follows: bizcardId to bizcardId, lowercase
                        // "resid" to resId, "isShowCoupon" to showCoupon and "isFood" to food.
                        // getString coerces non-string values, so true becomes "true". Any missing
                        // key throws and ends the loop.
                        recommendBizcardItem.setBizcardId(bizcard.getString("bizcardId"));
                        recommendBizcardItem.setResId(bizcard.getString("resid"));
                        recommendBizcardItem.setShowCoupon(bizcard.getString("isShowCoupon"));
                        recommendBizcardItem.setFood(bizcard.getString("isFood"));
                        recommendBizcardsList.add(recommendBizcardItem);
                    }
                } catch (JSONException e) {
                    // On a parse error the trace is printed and the list parsed so far, possibly
                    // empty, is still delivered.
                    e.printStackTrace();
                }
                CmdGetRecommendBizcards.Results r = new CmdGetRecommendBizcards.Results();
                r.setItems(recommendBizcardsList);
                listener.onSuccess(r);
            }
        
        }

    }
    

    public static class Items implements android.os.Parcelable{

        /**
         * Creator that the Parcelable contract uses to rebuild Items from a Parcel.
         */
        public static final Parcelable.Creator CREATOR= new GetRecommendBizcardsItemsCreator();
        private String bizcardId;
        private String resId;
        private String showCoupon;
        private String food;

        /**
         * Static setter that writes the field on the given instance and returns the value it
         * stored.
         */
        public static String assignBizcardId(CmdGetRecommendBizcards.Items items, String bizcardId) {
            items.bizcardId = bizcardId;
            return bizcardId;
        }

        public static String assignResId(CmdGetRecommendBizcards.Items items, String resId) {
            items.resId = resId;
            return resId;
        }

        public static String assignShowCoupon(CmdGetRecommendBizcards.Items items, String showCoupon) {
            items.showCoupon = showCoupon;
            return showCoupon;
        }

        public static String assignFood(CmdGetRecommendBizcards.Items items, String food) {
            items.food = food;
            return food;
        }

        public String getBizcardId() {
            return bizcardId;
        }

        public void setBizcardId(String bizcardId) {
            this.bizcardId = bizcardId;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getShowCoupon() {
            return showCoupon;
        }

        public void setShowCoupon(String showCoupon) {
            this.showCoupon = showCoupon;
        }

        public String getFood() {
            return food;
        }

        public void setFood(String food) {
            this.food = food;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four strings are written in a fixed order (bizcardId, resId, showCoupon, food),
            // and readers must follow it.
            dest.writeString(bizcardId);
            dest.writeString(resId);
            dest.writeString(showCoupon);
            dest.writeString(food);
        }

    }

    /**
     * Parcelable wrapper holding a count alongside the list of CmdGetRecommendBizcards.Items.
     */
    public static class Results implements android.os.Parcelable{

        public static final Parcelable.Creator CREATOR= new GetRecommendBizcardsResultsCreator();
        /**
         * Defaults to 0; only assignCount changes it, and this class has no getter for it.
         */
        private int count;
        /**
         * Empty by default, so getItems returns a non-null list until setItems replaces it.
         */
        private List items=new ArrayList();

        /**
         * Static setter that is the only way count changes; it returns the value it stored.
         */
        public static int assignCount(CmdGetRecommendBizcards.Results results, int count) {
            results.count = count;
            return count;
        }

        public static List assignItems(CmdGetRecommendBizcards.Results results, List items) {
            results.items = items;
            return items;
        }

        public List getItems() {
            return items;
        }

        public void setItems(List items) {
            this.items = items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // count is written as an int before the list, so a reader must take the int first.
            dest.writeInt(count);
            dest.writeList(items);
        }

    }
}
