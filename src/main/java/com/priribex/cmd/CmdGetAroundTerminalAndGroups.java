/*
 * Sends GET_AROUND_TERMINAL_AND_GROUPS with lon, lat and curPage from the params map, and turns
 * the answer's items array into a Results of Items for the listener. buildRequest reads only
 * params and returns null when there are none. handleResponse calls onCmdExecuted only when both
 * the answer and its items array are present. Items and Results write themselves to a Parcel in a
 * fixed field order.
 */
package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

public class CmdGetAroundTerminalAndGroups implements Command {

    /**
     * Request inputs keyed by "lon", "lat" and "curPage"; it is null after the one-argument
     * constructor.
     */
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
        // With no params there is nothing to send, so null is returned instead of a request, and
        // the caller has to handle that.
        if (params == null) {
            return null;
        }

        JSONObject reqJson = new JSONObject();
        JSONArray parameter = new JSONArray();

        JSONObject lon = new JSONObject();
        JSONObject lat = new JSONObject();
        JSONObject curPage = new JSONObject();

        // For lon "121.5", lat "25.0" and curPage 1 the request is
        // {"cmd":"GET_AROUND_TERMINAL_AND_GROUPS","params":[{"lon":"121.5"},{"lat":"25.0"},{"curPage":1}]}.
        // A key missing from params leaves an empty object in its slot, because put drops null
        // values.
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
            // A missing items array skips the callback entirely, just as a null answer does, so
            // the listener hears nothing for that answer.
            if (jArray != null) {

                List items = new ArrayList();
                try {

                    CmdGetAroundTerminalAndGroups.Items obj = null;
                    JSONObject tmpObj = null;
                    int length = jArray.length();
                    for (int i = 0; i < length; i++) {
                        // A non-object element throws JSONException, caught below. Items built
                        // before it are kept and still delivered.
                        tmpObj = jArray.getJSONObject(i);
                        obj = new CmdGetAroundTerminalAndGroups.Items();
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

                CmdGetAroundTerminalAndGroups.Results ret = new CmdGetAroundTerminalAndGroups.Results();
                ret.setItems(items);
                // Assigned on the field directly because Results has no setter for it. A
                // non-String value under "totalNum" fails the cast.
                ret.totalNum = (String) rspHash.get("totalNum");

                listener.onCmdExecuted(ret);
            }
        }
    }

    /**
     * One nearby place. name, address, type, distance, lon and lat are kept as the strings
     * optString returned, so "" stands for a missing key.
     */
    public static class Items implements Parcelable {

        String name;
        String address;
        String type;
        String distance;
        String lon;
        String lat;

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param name
         *            the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return the address
         */
        public String getAddress() {
            return address;
        }

        /**
         * @param address
         *            the address to set
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * @return the distance
         */
        public String getDistance() {
            return distance;
        }

        /**
         * @param distance
         *            the distance to set
         */
        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * @return the type
         */
        public String getType() {
            return type;
        }

        /**
         * @param type
         *            the type to set
         */
        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;

        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        /**
         * Writes lat before lon, the reverse of declaration order; a reader of this parcel must
         * follow the same six-step sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(address);
            dest.writeString(type);
            dest.writeString(distance);
            dest.writeString(lat);
            dest.writeString(lon);
        }

        public static final Parcelable.Creator CREATOR = new AroundTerminalItemCreator();

    }

    /**
     * Holds the nearby places and the answer's totalNum (null when the answer has none).
     */
    public static class Results implements Parcelable {

        String totalNum;
        List items = new ArrayList();

        /**
         * @return the totalNum
         */
        public String getTotalNum() {
            return totalNum;
        }

        /**
         * @param items
         *            the items to set
         */
        public void setItems(List items) {
            this.items = items;
        }

        /**
         * @return the items
         */
        public List getItems() {
            return items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(totalNum);
            // totalNum is written first, then the list with each Items stored as a Parcelable
            // value.
            dest.writeList(items);
        }

        public static final Parcelable.Creator CREATOR = new AroundTerminalResultsCreator();
    }
}
