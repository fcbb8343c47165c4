/*
 * Builds a GET_CINEMA_COUPONS request holding a single "cId" parameter, and turns the reply map
 * into a Results object for the callback. buildRequest returns null instead of a request when no
 * parameter map was supplied. handleResponse copies five top-level strings from the reply and
 * converts each element of the "items" array into an Items. It then calls the listener once with
 * everything it gathered. Both nested classes are Parcelable and write their strings in
 * declaration order, with Results appending its item list last.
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

public class CmdGetCinemaCoupons implements Command {
	/**
	 * Supplies "cId"; when null, buildRequest yields no request.
	 */
	HashMap params;
	CmdCallback listener;
	
	public CmdGetCinemaCoupons(CmdCallback listener) {
		this(null, listener);
	}
	
	public CmdGetCinemaCoupons(HashMap params, CmdCallback cbFunction) {
		this.params = params;
		this.listener = cbFunction;
	}
	
	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject json;
		
		// A null map short-circuits to a null return, so the caller gets null instead of a
		// JSONObject.
		if(params==null) {
			json = null;
		} else { 
			json = new JSONObject();
			
			JSONArray jsonArray = new JSONArray();
	        
	        // For params {cId:"12"} the request is
	        // {"cmd":"GET_CINEMA_COUPONS","params":[{"cId":"12"}]}; the key is "cId" with a
	        // capital I.
	        JSONObject jo_0 = new JSONObject();
	        jo_0.put("cId", params.get("cId"));
	        jsonArray.put(jo_0);
	        
	        json.put("cmd", "GET_CINEMA_COUPONS");
			json.put("params", jsonArray);
		}
		
		return json;
	}//end public JSONObject buildRequest() throws JSONException {

	@Override
	public void handleResponse(HashMap asyncResults) {
		if(asyncResults != null) {
			// All five header values are cast to String; absent keys become null and are still
			// copied into Results.
			String desc = (String)asyncResults.get("desc");
			String cName = (String)asyncResults.get("cName");
			String addr = (String)asyncResults.get("addr");
			String lon = (String)asyncResults.get("lon");
			String lat = (String)asyncResults.get("lat");
			
			// Read before the try block; only the loop over the array is guarded by the
			// JSONException handler.
			JSONArray jsonArray = (JSONArray)asyncResults.get("items");
			List items = new ArrayList();
			// With no "items" array, the callback still fires with an empty list.
			if(jsonArray!=null) {
				try {
					int len = jsonArray.length();
					for(int i = 0; i < len; i++) {
						// If element i is not a JSON object, the exception ends the loop; items
						// already added are kept and delivered.
						JSONObject jo = jsonArray.getJSONObject(i);
						
						CmdGetCinemaCoupons.Items item = new CmdGetCinemaCoupons.Items();
				        // optString tolerates missing keys, so each object element yields exactly
				        // one Items.
				        item.setId(jo.optString("id"));
				        item.setName(jo.optString("name"));
				        item.setPrice(jo.optString("price"));
				        item.setType(jo.optString("type"));
				        item.setValidate(jo.optString("validate"));
				        item.setCpname(jo.optString("cpname"));
				        
				        items.add(item);
				    }//end for(int i = 0; i < len; i++) {
				} catch(JSONException je) {
					je.printStackTrace();
				}
			}//end if(jsonArray!=null) {
			
			CmdGetCinemaCoupons.Results r = new CmdGetCinemaCoupons.Results();
			r.setDesc(desc);
			r.setCName(cName);
			r.setAddr(addr);
			r.setLon(lon);
			r.setLat(lat);
			r.setItems(items);
			
			// Invoked once for any non-null reply, after the item list is gathered.
			listener.onCmdExecuted(r);
		}//end if(asyncResults != null) {
	}//end public void handleResponse(HashMap asyncResults) {

    /**
     * One coupon row: six strings copied straight from an "items" element.
     */
    public static class Items implements Parcelable {
    		public static final Parcelable.Creator CREATOR = new CinemaCouponItemCreator();

    		String id;
    		String name;
    		String price;
    		String type;
    		String validate;
    		String cpname;

    		public String getId() {
    			return id;
    		}

    		public void setId(String id) {
    			this.id = id;
    		}

    		public String getName() {
    			return name;
    		}

    		public void setName(String name) {
    			this.name = name;
    		}

    		public String getPrice() {
    			return price;
    		}

    		public void setPrice(String price) {
    			this.price = price;
    		}

    		public String getType() {
    			return type;
    		}

    		public void setType(String type) {
    			this.type = type;
    		}

    		@Override
    		public int describeContents() {
    			return 0;
    		}

    		public String getValidate() {
    			return validate;
    		}

    		public void setValidate(String validate) {
    			this.validate = validate;
    		}

    		public String getCpname() {
    			return cpname;
    		}

    		public void setCpname(String cpname) {
    			this.cpname = cpname;
    		}

    		@Override
    		public void writeToParcel(Parcel dest, int flags) {
    			// The parcel layout is these six strings in this order; a reader must consume them
    			// in the same sequence.
    			dest.writeString(id);
    			dest.writeString(name);
    			dest.writeString(price);
    			dest.writeString(type);
    			dest.writeString(validate);
    			dest.writeString(cpname);
    		}
    }

    /**
     * Cinema header fields plus the coupon list; items defaults to an empty list until setItems
     * replaces it.
     */
    public static class Results implements Parcelable {
    		public static final Parcelable.Creator CREATOR = new CinemaCouponResultsCreator();

    		String desc;
    		String cName;
    		String addr;
    		String lon;
    		String lat;
    		List items = new ArrayList();

    		public String getDesc() {
    			return desc;
    		}

    		public void setItems(List items) {
    			this.items = items;
    		}

    		public void setDesc(String desc) {
    			this.desc = desc;
    		}

    		public String getCName() {
    			return cName;
    		}

    		public void setCName(String cName) {
    			this.cName = cName;
    		}

    		public String getAddr() {
    			return addr;
    		}

    		public void setAddr(String addr) {
    			this.addr = addr;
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

    		public int describeContents() {
    			return 0;
    		}

    		public List getItems() {
    			return items;
    		}

    		public void writeToParcel(Parcel dest, int flags) {
    			// Strings go first and the list last; writeList writes each Items through
    			// writeValue, which uses its Parcelable form.
    			dest.writeString(desc);
    			dest.writeString(cName);
    			dest.writeString(addr);
    			dest.writeString(lon);
    			dest.writeString(lat);
    			dest.writeList(items);
    		}
    	}
}
