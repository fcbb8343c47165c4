/*
 * Builds the GET_RECOMMAND_ESTATES request from lon, lat and userId, and parses the reply's items
 * into place entries for a ResultListener. buildJson returns null when no args were given;
 * otherwise params lists lon, lat and userId in that order, one key per object. setParams builds
 * an Items with placeId and placeName for each element and passes them in a Results to
 * callback.onSuccess.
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
import com.unionpay.upomp.parcel.GetRecommandEstatesItemsCreator;
import com.unionpay.upomp.parcel.GetRecommandEstatesResultsCreator;

/**
 * 获取推荐园区
 * 
 */
public class CmdGetRecommandEstates implements ApiCommand {
    /**
     * May be null, in which case buildJson yields null instead of a request.
     */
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
        JSONObject result = null;
        if (null == args) {
        } else {
            result = new JSONObject();

            JSONArray array = new JSONArray();

            // Example: {lat=30, lon=120, userId=u} gives [{"lon":120},{"lat":30},{"userId":"u"}];
            // a missing value leaves an empty object in its slot.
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

        // items must be a String of JSON array text; another type throws ClassCastException, and
        // an absent key means no callback.
        String itemsStr = (String) result.get("items");
        if (itemsStr != null) {
            List list = new ArrayList();
            try {
                JSONArray itemsJsonArray = new JSONArray(itemsStr);
                int length = itemsJsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = itemsJsonArray.getJSONObject(i);
                    CmdGetRecommandEstates.Items item = new CmdGetRecommandEstates.Items();
                    // Both keys are required: a missing one throws JSONException, which is printed
                    // and ends the loop, and the entries read before it are still delivered.
                    item.setPlaceId(jsonObj.getString("placeId"));
                    item.setPlaceName(jsonObj.getString("placeName"));
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CmdGetRecommandEstates.Results results = new CmdGetRecommandEstates.Results();
            results.setItems(list);
            // Invoked with whatever was parsed, possibly an empty list.
            callback.onSuccess(results);
        }
    }

    public static class Items implements Parcelable {
        private String placeId;
        private String placeName;

        public String getPlaceId() {
            return placeId;
        }

        public static String assignPlaceId(CmdGetRecommandEstates.Items items, String placeId) {
            return items.placeId = placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getPlaceName() {
            return placeName;
        }

        public static String assignPlaceName(CmdGetRecommandEstates.Items items, String placeName) {
            return items.placeName = placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        /**
         * CREATOR must read placeId then placeName, matching writeToParcel.
         */
        public static final Creator CREATOR = new GetRecommandEstatesItemsCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(placeId);
            out.writeString(placeName);
        }
    }

    public static class Results implements Parcelable {
        /**
         * Starts empty; setItems and assignItems replace the reference.
         */
        private List items = new ArrayList();

        // Getter and setter
        public List getItems() {
            return items;
        }

        public static List assignItems(CmdGetRecommandEstates.Results results, List items) {
            return results.items = items;
        }

        public void setItems(List items) {
            this.items = items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The list is the only field written, and its elements go through Parcel.writeValue.
            out.writeList(items);
        }

        public static final Creator CREATOR = new GetRecommandEstatesResultsCreator();
    }
}
