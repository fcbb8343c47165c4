/*
 * Builds the parameterless GET_ACTIVITYS request and turns its reply into a Results object holding
 * a list of Items, which goes to the callback given at construction. handleResponse turns the
 * reply's items value back into text, parses it as a JSON array and reads six string fields from
 * each entry. Items and Results are Parcelable, so the parsed list can be written into a Parcel.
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

/**
 * 活動列表
 */
public class CmdGetActivitys implements Command{
	
	CmdCallback callback;
	
	public CmdGetActivitys(CmdCallback callback) {
		this.callback = callback;
	}
	
    /**
     * Returns null when the key is absent. A key that is present is read with getString, so unlike
     * the isNull check in the other commands, an explicit JSON null is not turned into null here.
     */
    private String optString(JSONObject obj, String key) throws JSONException{
    	String result = null;
    	if(obj.has(key)){
    		result = obj.getString(key);
    	}
    	return result;
    }
	
	//外部呼叫
	@Override
	public JSONObject buildRequest() throws JSONException {
		// Produces a request whose cmd is GET_ACTIVITYS and whose params is an empty array. The
		// empty array is still sent, so the request has the same shape as commands that take
		// parameters.
		JSONObject objRoot = new JSONObject();

		JSONArray array = new JSONArray();
		objRoot.put("cmd", "GET_ACTIVITYS");
		objRoot.put("params", array);
		return objRoot;
	}

	@Override
	public void handleResponse(HashMap result){
		// A null result or a missing items value ends here without calling the callback, so
		// callers get no notice in either case.
		if(result != null){
			// The cast throws ClassCastException if totalNum is not a String; an absent key gives
			// null.
			String totalNum = (String) result.get("totalNum"); 
			String items = result.get("items") == null ? null : result.get("items").toString();
			
			if(items != null){
				List<CmdGetActivitys.Items> list = new ArrayList<CmdGetActivitys.Items>();
				try {
					JSONArray array = new JSONArray(items);
					int size = array.length();
					for(int i=0;i<size;i++){
						JSONObject obj1 = array.getJSONObject(i);
						CmdGetActivitys.Items item = new CmdGetActivitys.Items();
						item.setItemId(optString(obj1, "id"));
						item.setItemName(optString(obj1, "name"));
						item.setStartDate(optString(obj1, "datstart"));
						item.setEndDate(optString(obj1, "datend"));
						item.setResId(optString(obj1, "resid"));
						item.setUrl(optString(obj1, "url"));
						list.add(item);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				CmdGetActivitys.Results results = new CmdGetActivitys.Results();
				results.setTotalNum(totalNum);
				results.setItems(list);
				
				callback.onCmdExecuted(results);
			}
		}
	}	

    public static class Items implements Parcelable{

    	String itemId;
    	String itemName;
    	String startDate;
    	String endDate;
    	String resId;
    	String url;

    	/**
    	 * The creator has to read the six strings back in the order writeToParcel writes them.
    	 */
    	public static final Parcelable.Creator CREATOR = new GetActivitysItemCreator();

    	public Items() {
    		super ();
    	} 

    	public String getItemId() {
    		return itemId;
    	}

    	public void setItemId(String itemId) {
    		this.itemId = itemId;
    	}

    	public String getItemName() {
    		return itemName;
    	}

    	public void setItemName(String itemName) {
    		this.itemName = itemName;
    	}

    	public String getStartDate() {
    		return startDate;
    	}

    	public void setStartDate(String startDate) {
    		this.startDate = startDate;
    	}

    	public String getEndDate() {
    		return endDate;
    	}

    	public void setEndDate(String endDate) {
    		this.endDate = endDate;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	public String getResId() {
    		return resId;
    	}

    	public void setResId(String resId) {
    		this.resId = resId;
    	}

    	public String getUrl() {
    		return url;
    	}

    	public void setUrl(String url) {
    		this.url = url;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		out.writeString(itemId);
    		out.writeString(itemName);
    		out.writeString(startDate);
    		out.writeString(endDate);
    		out.writeString(resId);
    		out.writeString(url);
    	}
    }

    public static class Results implements Parcelable{

    	String totalNum;
    	List items = new ArrayList();

    	public static final Parcelable.Creator CREATOR = new GetActivitysResultsCreator();

    	public Results() {
    		super ();
    	} 

    	public List getItems() {
    		return items;
    	}

    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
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
    		out.writeString(totalNum);
    		out.writeList(items);
    	}
    }
}
