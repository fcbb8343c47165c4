/*
 * Builds a GET_CREDITCARD_DETAIL request from a single "id" parameter, and copies fourteen string
 * fields of the reply map into a Results object for the callback. The listener is called only when
 * the reply map is non-null and non-empty. Results is a flat Parcelable whose parcel layout is the
 * fourteen strings in the order they are set.
 */
package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

public class CmdGetCreditcardDetail implements Command {
	/**
	 * Only its "id" entry is read, when the request is built.
	 */
	HashMap params;
	CmdCallback listener;
	
	public CmdGetCreditcardDetail(CmdCallback listener) {
		this(null, listener);
	}
	
	public CmdGetCreditcardDetail(HashMap params, CmdCallback cbFunction) {
		this.params = params;
		this.listener = cbFunction;
	}
	
	@Override
	public JSONObject buildRequest() throws JSONException {
		// Yields {"cmd":"GET_CREDITCARD_DETAIL","params":[{"id":...}]}; a null id leaves the array
		// holding one empty object.
		JSONObject json = new JSONObject();
			
		JSONArray jsonArray = new JSONArray();
        
		JSONObject jo_0 = new JSONObject();
		jo_0.put("id", params.get("id"));
        jsonArray.put(jo_0);
        
        json.put("cmd", "GET_CREDITCARD_DETAIL");
		json.put("params", jsonArray);
		
		return json;
	}//end public JSONObject buildRequest() throws JSONException {

	@Override
	public void handleResponse(HashMap asyncResults) {
		if(asyncResults != null) {
			// Created before the size check, but handed on only when the map has entries.
			CmdGetCreditcardDetail.Results r = new CmdGetCreditcardDetail.Results();
			
			// An empty reply map produces no callback, whereas the list commands still report an
			// empty result.
			if(asyncResults.size() > 0) {
				// Each value is cast to String, and an absent key gives null. A non-String value
				// throws ClassCastException here, and nothing in this method catches it.
				String storeId = (String)asyncResults.get("storeId");
				String storeName = (String)asyncResults.get("storeName");
				String address = (String)asyncResults.get("address");
				// Reply keys do not all match field names: "resid" fills resId and "cardname"
				// fills cardName.
				String resId = (String)asyncResults.get("resid");
				String lon = (String)asyncResults.get("lon");
				String lat = (String)asyncResults.get("lat");
				String cardName = (String)asyncResults.get("cardname");
				String title = (String)asyncResults.get("title");
				String date = (String)asyncResults.get("date");
				String desc = (String)asyncResults.get("desc");
				String url = (String)asyncResults.get("url");
				String shareUrl = (String)asyncResults.get("shareUrl");
				String favFlag = (String)asyncResults.get("favFlag");
				String praiseFlag = (String)asyncResults.get("praiseFlag");
				
				r.setStoreId(storeId);
				r.setStoreName(storeName);
				r.setAddress(address);
				r.setResId(resId);
				r.setLon(lon);
				r.setLat(lat);
				r.setCardName(cardName);
				r.setTitle(title);
				r.setDate(date);
				r.setDesc(desc);
				r.setUrl(url);
				r.setShareUrl(shareUrl);
				r.setFavFlag(favFlag);
				r.setPraiseFlag(praiseFlag);
				
				// Called once per non-empty reply with every field copied, null wherever the reply
				// lacked the key.
				listener.onCmdExecuted(r);
			}//end if(asyncResults.size() > 0) {
		}//end if(asyncResults != null) {
	}//end public void handleResponse(HashMap asyncResults) {


    /**
     * A flat holder of store, card and sharing details from the reply, all kept as strings.
     */
    public static class Results implements Parcelable {
    		public static final Parcelable.Creator CREATOR = new CreditcardResultsCreator();

    		String storeId;
    		String storeName;
    		String address;
    		String resId;
    		String lon;
    		String lat;
    		String cardName;
    		String title;
    		String date;
    		String desc;
    		String url;
    		String shareUrl;
    		String favFlag;
    		String praiseFlag;

    		public String getStoreId() {
    			return storeId;
    		}

    		public void setStoreId(String storeId) {
    			this.storeId = storeId;
    		}

    		public String getStoreName() {
    			return storeName;
    		}

    		public void setStoreName(String storeName) {
    			this.storeName = storeName;
    		}

    		public String getAddress() {
    			return address;
    		}

    		public void setAddress(String address) {
    			this.address = address;
    		}

    		public String getResId() {
    			return resId;
    		}

    		public void setResId(String resId) {
    			this.resId = resId;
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

    		public String getCardName() {
    			return cardName;
    		}

    		public void setCardName(String cardName) {
    			this.cardName = cardName;
    		}

    		public String getTitle() {
    			return title;
    		}

    		public void setTitle(String title) {
    			this.title = title;
    		}

    		public String getDate() {
    			return date;
    		}

    		public void setDate(String date) {
    			this.date = date;
    		}

    		public String getDesc() {
    			return desc;
    		}

    		public void setDesc(String desc) {
    			this.desc = desc;
    		}

    		public String getUrl() {
    			return url;
    		}

    		public void setUrl(String url) {
    			this.url = url;
    		}

    		public String getShareUrl() {
    			return shareUrl;
    		}

    		public void setShareUrl(String shareUrl) {
    			this.shareUrl = shareUrl;
    		}

    		public String getFavFlag() {
    			return favFlag;
    		}

    	   public void setFavFlag(String favFlag) {
    			this.favFlag = favFlag;
    		}

    		public int describeContents() {
    			// Zero because the parcel holds only strings.
    			return 0;
    		}

    		public String getPraiseFlag() {
    			return praiseFlag;
    		}

    		public void setPraiseFlag(String praiseFlag) {
    			this.praiseFlag = praiseFlag;
    		}

    		public void writeToParcel(Parcel dest, int flags) {
    			// The parcel layout is these fourteen strings in this order, and any reader must
    			// take them back in the same sequence. A new field has to be written here and read
    			// back at the matching position.
    			dest.writeString(storeId);
    			dest.writeString(storeName);
    			dest.writeString(address);
    			dest.writeString(resId);
    			dest.writeString(lon);
    			dest.writeString(lat);
    			dest.writeString(cardName);
    			dest.writeString(title);
    			dest.writeString(date);
    			dest.writeString(desc);
    			dest.writeString(url);
    			dest.writeString(shareUrl);
    			dest.writeString(favFlag);
    			dest.writeString(praiseFlag);
    		}
    }//end public class CmdGetCreditcardDetail.Results implements Parcelable {
}//end public class CmdGetCreditcardDetail implements Command {
