/*
 * Builds the request for the STAT_STORE_SIGNIN_DATA command and turns its response into parcelable
 * results. buildJson produces an object holding the command name and an empty params array. The
 * response arrives through setParams as a map whose "items" entry is a JSON array string. Each
 * array element becomes an Items record, and the records are wrapped in a Results object that is
 * handed to the ResultListener given at construction. Items and Results write their fields to a
 * Parcel in a fixed order, and their static assign helpers let code outside the class fill their
 * private fields.
 */
package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;
import com.unionpay.upomp.parcel.StatStoreSignInItemsCreator;
import com.unionpay.upomp.parcel.StatStoreSignInResultsCreator;

public class CmdStatStoreSignInData implements ApiCommand {

	
	/**
	 * Delegates to the two-argument constructor with a null params map.
	 */
	public CmdStatStoreSignInData(ResultListener callback){
		this(null, callback);
	}
	
	public CmdStatStoreSignInData(HashMap params, ResultListener callback){
		this.params = params;
		this.callback = callback;
	}
	
	/**
	 * The request carries no arguments: the result holds cmd "STAT_STORE_SIGNIN_DATA" and an empty
	 * params array.
	 */
	public JSONObject buildJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray _params = new JSONArray();
		
	
		json.put("cmd", "STAT_STORE_SIGNIN_DATA");
		json.put("params", _params);
		return json;
	}
	
	/**
	 * Parses the response map. A null map, or a map with no "items" entry, returns without calling
	 * the listener.
	 */
	public void setParams(HashMap params){
		if(params == null)
			return;

		// The items must arrive as a JSON array string, not as an already parsed array; the cast
		// throws ClassCastException for any other type.
		String strJsonArray = (String)params.get("items");
		if(strJsonArray != null){
			List<CmdStatStoreSignInData.Items> items = new ArrayList();
			
			try {
				JSONArray jsonArray = new JSONArray(strJsonArray);
				int num = jsonArray.length();
				for(int i = 0; i < num; i++){
					// Every element must carry all five keys. getString throws on a missing key,
					// which ends the loop at that element.
					JSONObject jsonItem = jsonArray.getJSONObject(i);
					
					CmdStatStoreSignInData.Items item = new CmdStatStoreSignInData.Items();
					item.setStoreId(jsonItem.getString("storeId"));
					item.setStoreName(jsonItem.getString("storeName"));
					item.setTotalCount(jsonItem.getString("totalCount"));
					item.setResid(jsonItem.getString("resid"));
					item.setAddr(jsonItem.getString("addr"));
					items.add(item);
				}
				
			} catch (JSONException e) {
				// The parse error is logged and not rethrown, so the listener still receives the
				// items parsed before the failure. For example, if the third element lacks addr,
				// the results hold only the first two.
				Logger.logError(this.getClass().getName(),e);
			}				
			CmdStatStoreSignInData.Results results = new CmdStatStoreSignInData.Results();
			results.setItems(items);
			// The listener is called once for each non-null items string, even when the list is
			// empty.
			callback.onSuccess(results);
		}
	}


	private ResultListener callback;
	private HashMap params;
	

    /**
     * One store entry from the response; all five fields are kept as strings, including
     * totalCount.
     */
    public static class Items
        implements Parcelable
    {

        /**
         * Sets the field on the given instance and returns the assigned value, so code outside the
         * class can fill a private field in one expression.
         */
        public static String assignStoreId(CmdStatStoreSignInData.Items items, String storeId)
        {
            items.storeId = storeId;
            return storeId;
        }

        public static String assignStoreName(CmdStatStoreSignInData.Items items, String storeName)
        {
            items.storeName = storeName;
            return storeName;
        }

        public static String assignResid(CmdStatStoreSignInData.Items items, String resid)
        {
            items.resid = resid;
            return resid;
        }

        public static String assignTotalCount(CmdStatStoreSignInData.Items items, String totalCount)
        {
            items.totalCount = totalCount;
            return totalCount;
        }

        public static String assignAddr(CmdStatStoreSignInData.Items items, String addr)
        {
            items.addr = addr;
            return addr;
        }

        public void setStoreId(String storeId)
        {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName)
        {
            this.storeName = storeName;
        }

        public void setResid(String resid)
        {
            this.resid = resid;
        }

        public void setTotalCount(String totalCount)
        {
            this.totalCount = totalCount;
        }

        public int describeContents()
        {
            return 0;
        }

        public void setAddr(String addr)
        {
            this.addr = addr;
        }

        public void writeToParcel(Parcel out, int flags)
        {
            // Writes storeId, storeName, resid, totalCount, addr in that order, which differs from
            // the field declaration order below. Parcel values carry no keys, so anything that
            // reads them back must use this same order.
            out.writeString(storeId);
            out.writeString(storeName);
            out.writeString(resid);
            out.writeString(totalCount);
            out.writeString(addr);
        }

        public static final Parcelable.Creator CREATOR = new StatStoreSignInItemsCreator();
        private String resid;
        private String addr;
        private String totalCount;
        private String storeName;
        private String storeId;

    }

    /**
     * Wraps the parsed item list for delivery through the listener.
     */
    public static class Results
        implements Parcelable
    {

        public static List assignItems(CmdStatStoreSignInData.Results results, List items)
        {
            results.items = items;
            return items;
        }

        public void setItems(List items)
        {
            this.items = items;
        }

        public int describeContents()
        {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags)
        {
            // writeList writes each element; Items elements are Parcelable, so each one is written
            // through its own writeToParcel.
            out.writeList(items);
        }

        public static final Parcelable.Creator CREATOR = new StatStoreSignInResultsCreator();
        /**
         * Starts as an empty list so writeToParcel has something to write before setItems is
         * called.
         */
        private List items = new ArrayList();

    }
}
