/*
 * Requests the top-level category list and delivers it as a parsed Results. buildJson takes no
 * inputs and always returns a new request. setParams reads the reply map's "items" string as a
 * JSON array and calls the listener's onSuccess once when that key is present. Items and Results
 * write their fields to a Parcel in a fixed order.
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
import com.unionpay.upomp.parcel.ParentCategoryItemCreator;
import com.unionpay.upomp.parcel.ParentCategoryResultsCreator;

/**
 * Sends GET_PARENT_CATEGORY with no parameters. It maps each reply entry's c1Id and c1Name onto a
 * CmdGetParentCategory.Items.
 */
public class CmdGetParentCategory implements ApiCommand{

    ResultListener listener;
    
    public CmdGetParentCategory(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        // Unlike the commands that take a parameter map, this one never returns null.
        JSONObject jRequest = new JSONObject();
        JSONArray jParams = new JSONArray();
        jRequest.put("cmd", "GET_PARENT_CATEGORY");
        jRequest.put("params", jParams);
        return jRequest; 
    }
    
    @Override
    public void setParams(HashMap params) {
        if(params!=null){
            // When the map has no "items" entry, nothing is parsed and the listener is not called.
            String items=(String)params.get("items");
            if(items!=null){
                List<CmdGetParentCategory.Items> parentCategoryItemList = new ArrayList<CmdGetParentCategory.Items>();
                try {
                    JSONArray parentCategoryList = new JSONArray(items);
                    int length = parentCategoryList.length();
                    for(int j=0; j<length; j++){
                        JSONObject parentCategory = parentCategoryList.getJSONObject(j);
                        CmdGetParentCategory.Items parentCategoryItem = new CmdGetParentCategory.Items();
                        // The reply's c1Id and c1Name keys are stored as categoryId and
                        // categoryName; for example {"c1Id":"7","c1Name":"Food"} gives categoryId
                        // "7" and categoryName "Food". A missing key throws and ends the loop.
                        String categoryId = parentCategory.getString("c1Id");
                        parentCategoryItem.setCategoryId(categoryId);
                        String categoryName = parentCategory.getString("c1Name");
                        parentCategoryItem.setCategoryName(categoryName);
                        parentCategoryItemList.add(parentCategoryItem);
                    }
                } catch (JSONException e) {
                    // On a parse failure the trace is printed and the items parsed so far are
                    // still delivered; a malformed "items" string yields an empty list.
                    e.printStackTrace();
                }
                CmdGetParentCategory.Results r = new CmdGetParentCategory.Results();
                r.setItems(parentCategoryItemList);
                listener.onSuccess(r);
            }
        }
    }
    

    public static class Items implements android.os.Parcelable{
        /**
         * Creator that the Parcelable contract uses to rebuild Items from a Parcel.
         */
        public static final Parcelable.Creator CREATOR= new ParentCategoryItemCreator();
        private String categoryId;
        private String categoryName;

        /**
         * Static setter that writes the field on the given instance and returns the value it
         * stored.
         */
        public static String assignCategoryId(CmdGetParentCategory.Items items, String categoryId) {
            items.categoryId = categoryId;
            return categoryId;
        }

        public static String assignCategoryName(CmdGetParentCategory.Items items, String categoryName) {
            items.categoryName = categoryName;
            return categoryName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The id is written before the name, so readers must take the two strings in that
            // order.
            dest.writeString(categoryId);
            dest.writeString(categoryName);
        }
    }

    /**
     * Parcelable wrapper around the parsed list of CmdGetParentCategory.Items.
     */
    public static class Results implements android.os.Parcelable{
        public static final Parcelable.Creator CREATOR= new ParentCategoryResultsCreator();
        /**
         * Defaults to an empty list, so getItems is non-null until setItems replaces it.
         */
        private List items = new ArrayList();

        public static List assignItems(CmdGetParentCategory.Results results, List items) {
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
        public int describeContents(){
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each element is written through writeList's value encoding, with Items going in as
            // Parcelables.
            dest.writeList(items);
        }

    }
}
