/*
 * Looks up places for one diId and delivers them as a parsed Results. buildJson wraps the diId
 * from the constructor's map in a GET_PLACE request and returns null when the listener-only
 * constructor was used. setParams reads the reply's "items" array, maps each esId/esName entry
 * onto an Items, and passes a Results to onSuccess.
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
import com.unionpay.upomp.parcel.GetPlaceItemsCreator;
import com.unionpay.upomp.parcel.GetPlaceResultsCreator;

public class CmdGetPlace implements ApiCommand{

    ResultListener listener;
    
    public CmdGetPlace(ResultListener listener) {
        // Leaves params null, so buildJson returns null for instances created through this
        // constructor.
        this.listener = listener;
    }

    /**
     * Declared between the constructors and read only by buildJson.
     */
    HashMap params;
    public CmdGetPlace(HashMap params,ResultListener listener){
        this.params = params;
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject jRequest = null;
        if (params == null) {
            jRequest = null;
        } else {
            jRequest = new JSONObject();
            JSONArray jParams = new JSONArray();
            JSONObject param1 = new JSONObject();
            // diId is the only parameter; for example a map holding diId "12" produces
            // {"cmd":"GET_PLACE","params":[{"diId":"12"}]}.
            param1.put("diId", params.get("diId"));
            jParams.put(param1);
            jRequest.put("cmd", "GET_PLACE");
            jRequest.put("params", jParams);
        }
        
        return jRequest; 
    }
    
    @Override
    public void setParams(HashMap params) {
        if(params!=null){
            String items=(String)params.get("items");
            // Only an "items" string in the reply leads to a callback.
            if(items!=null){
                List<CmdGetPlace.Items> getPlaceItemList = new ArrayList<CmdGetPlace.Items>();
                try{
                    JSONArray getPlaceList = new JSONArray(items);
                    int length = getPlaceList.length();
                    for(int j=0;j<length;j++){
                        JSONObject getPlace = getPlaceList.getJSONObject(j);
                        CmdGetPlace.Items placeItem = new CmdGetPlace.Items();
                        // The reply keys esId and esName fill placeId and placeName; a missing key
                        // throws JSONException and ends the loop at that entry.
                        String placeId = getPlace.getString("esId");
                        placeItem.setPlaceId(placeId);
                        String placeName = getPlace.getString("esName");
                        placeItem.setPlaceName(placeName);
                        getPlaceItemList.add(placeItem);
                    }
                } catch (JSONException e) {
                    // After a parse error the list built so far, possibly empty, is still
                    // delivered to onSuccess.
                    e.printStackTrace();
                }
                CmdGetPlace.Results r = new CmdGetPlace.Results();
                r.setItems(getPlaceItemList);
                listener.onSuccess(r);
            }
        }
    }
    

    public static class Items implements android.os.Parcelable{
        /**
         * Creator that the Parcelable contract uses to rebuild Items from a Parcel.
         */
        public static final Parcelable.Creator CREATOR= new GetPlaceItemsCreator();
        private String placeId;
        private String placeName;

        /**
         * Static setter that writes the field on the given instance and returns the value it
         * stored.
         */
        public static String assignPlaceId(CmdGetPlace.Items items, String placeId) {
            items.placeId = placeId;
            return placeId;
        }

        public static String assignPlaceName(CmdGetPlace.Items items, String placeName) {
            items.placeName = placeName;
            return placeName;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // placeId is written before placeName; readers must use the same order.
            dest.writeString(placeId);
            dest.writeString(placeName);
        }
    }

    /**
     * Parcelable wrapper around the parsed list of CmdGetPlace.Items.
     */
    public static class Results implements android.os.Parcelable{
        public static final Parcelable.Creator CREATOR= new GetPlaceResultsCreator();
        /**
         * Empty by default, so getItems returns a non-null list until setItems replaces it.
         */
        private List items = new ArrayList();

        public static List assignItems(CmdGetPlace.Results results, List items) {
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
            dest.writeList(items);
        }


    }
}
