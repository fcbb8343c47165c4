/*
 * Requests an offset pair and hands the reply's "lon" and "lat" strings to the listener as a
 * single Items, with no Results wrapper. buildJson always returns a request with an empty params
 * array. Items writes lon and then lat when parcelled.
 */
package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;
import com.unionpay.upomp.parcel.OffsetItemCreator;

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
        // The params array is always empty because this request takes no arguments.
        jRequest.put("params", jParams);
        return jRequest; 
    }

    @Override
    public void setParams(HashMap map) {
        if(map!=null){

            // The Items object is created before the try block, so the listener receives an object
            // even when setting a field fails.
            CmdGetOffset.Items o=new CmdGetOffset.Items();
            try{
                o.setLon((String)map.get("lon"));
                o.setLat((String)map.get("lat"));
            }catch (Exception e) {
                e.printStackTrace();
            }
            listener.onSuccess(o);
        }
    }
    

    public static class Items implements android.os.Parcelable{

        public static final Parcelable.Creator CREATOR= new OffsetItemCreator();
        private String lon;
        private String lat;

        public static String assignLon(CmdGetOffset.Items items, String lon) {
            items.lon = lon;
            return lon;
        }

        public static String assignLat(CmdGetOffset.Items items, String lat) {
            items.lat = lat;
            return lat;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // lon is written before lat, the reverse of the getter order in this class; readers
            // must follow this write order.
            dest.writeString(lon);
            dest.writeString(lat);
        }

    }
}
