/*
 * Builds a GET_COUPON_DETAIL request from three identifiers, and converts the reply map into a
 * Results object with a nested Owner. buildRequest puts "id", "bid" and "storeid" each into its
 * own single-entry object inside the "params" array. handleResponse reads ten top-level strings
 * plus an "owner" JSON object. It copies the owner's eight fields into an Owner, attaches it to
 * Results and calls the listener. Unlike the two list commands, it calls the listener only for a
 * non-empty reply map, so an empty reply produces no callback. Results writes its Owner into the
 * parcel as a nested value between favFlag and praiseFlag.
 */
package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

public class CmdGetCouponDetail implements Command {
	/**
	 * Read by key for "id", "bid" and "storeid" when the request is built.
	 */
	HashMap params;
	CmdCallback listener;
	
	public CmdGetCouponDetail(CmdCallback listener) {
		this(null, listener);
	}
	
	public CmdGetCouponDetail(HashMap params, CmdCallback cbFunction) {
		this.params = params;
		this.listener = cbFunction;
	}
	
	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject json = new JSONObject();
			
		JSONArray jsonArray = new JSONArray();
        
		// The array order is id, bid, storeid; a null entry leaves an empty object in its slot,
		// because org.json drops null values.
		JSONObject jo_0 = new JSONObject();
		jo_0.put("id", params.get("id"));
        jsonArray.put(jo_0);
        
        JSONObject jo_1 = new JSONObject();
        jo_1.put("bid", params.get("bid"));
        jsonArray.put(jo_1);
        
        JSONObject jo_2 = new JSONObject();
        jo_2.put("storeid", params.get("storeid"));
        jsonArray.put(jo_2);
        
        // The result has the shape
        // {"cmd":"GET_COUPON_DETAIL","params":[{"id":..},{"bid":..},{"storeid":..}]}.
        json.put("cmd", "GET_COUPON_DETAIL");
		json.put("params", jsonArray);
		
		return json;
	}//end public JSONObject buildRequest() throws JSONException {

	@Override
	public void handleResponse(HashMap asyncResults) {
		if(asyncResults != null) {
			CmdGetCouponDetail.Results r = new CmdGetCouponDetail.Results();
			// The Owner is created up front, so Results always carries one, even when the reply
			// has no "owner" object; in that case all its fields stay null.
			CmdGetCouponDetail.Owner owner = new CmdGetCouponDetail.Owner();
			
			// A null reply map and an empty one both skip the callback entirely.
			if(asyncResults.size() > 0) {
				String title = (String)asyncResults.get("title");
				String expire = (String)asyncResults.get("expire");
				String type = (String)asyncResults.get("type");
				String use = (String)asyncResults.get("use");
				String range = (String)asyncResults.get("range");
				// The reply key is lower-case "resid", stored as resId.
				String resId = (String)asyncResults.get("resid");
				String desc = (String)asyncResults.get("desc");
				String shareUrl = (String)asyncResults.get("shareUrl");
				String favFlag = (String)asyncResults.get("favFlag");
				String praiseFlag = (String)asyncResults.get("praiseFlag");
				// Cast to JSONObject; a missing key gives null and the owner block is skipped.
				JSONObject jsonObj = (JSONObject)asyncResults.get("owner");
				if(jsonObj != null) {
					// optString reads without throwing, so a partial owner object still sets every
					// Owner field.
					String ownerType = jsonObj.optString("type");
					String ownerId = jsonObj.optString("id");
					String ownerName = jsonObj.optString("name");
					// In the reply, the owner's logo key is "logo_resid".
					String ownerLogoResId = jsonObj.optString("logo_resid");
					String ownerAd = jsonObj.optString("ad");
					String contentFlag = jsonObj.optString("contentFlag");
					String lon = jsonObj.optString("lon");
					String lat = jsonObj.optString("lat");
					
					owner.setType(ownerType);
					owner.setId(ownerId);
					owner.setName(ownerName);
					owner.setLogoResid(ownerLogoResId);
					owner.setAd(ownerAd);
					owner.setContentFlag(contentFlag);
					owner.setLon(lon);
					owner.setLat(lat);
				}//end if(jsonObj != null) {
				
				r.setTitle(title);
				r.setExpire(expire);
				r.setType(type);
				r.setUse(use);
				r.setRange(range);
				r.setResId(resId);
				r.setDesc(desc);
				r.setShareUrl(shareUrl);
				r.setFavFlag(favFlag);
				r.setPraiseFlag(praiseFlag);
				r.setOwner(owner);
				
				// Called once, after the owner is attached, and only inside the non-empty branch.
				listener.onCmdExecuted(r);
			}
		}//end if(asyncResults != null) {
	}//end public void handleResponse(HashMap asyncResults) {
	

    /**
     * Details of the coupon's owner as plain strings, filled only from the nested "owner" object.
     */
    public static class Owner implements Parcelable {
    		public static final Parcelable.Creator CREATOR = new CouponOwnerCreator();

    		String type;
    		String id;
    		String name;
    		String logoResid;
    		String ad;
    		String contentFlag;
    		/**
    		 * Declared lat then lon, but parceled lon then lat; the write order is the one a
    		 * reader must follow.
    		 */
    		String lat;
    		String lon;

    		public String getType() {
    			return type;
    		}

    		public void setType(String type) {
    			this.type = type;
    		}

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

    		public String getLogoResid() {
    			return logoResid;
    		}

    		public void setLogoResid(String logoResid) {
    			this.logoResid = logoResid;
    		}

    		public String getAd() {
    			return ad;
    		}

    		public void setAd(String ad) {
    			this.ad = ad;
    		}

    		public int describeContents() {
    			// Zero because only strings are written.
    			return 0;
    		}

    		public String getContentFlag() {
    			return contentFlag;
    		}

    		public void setContentFlag(String contentFlag) {
    			this.contentFlag = contentFlag;
    		}

    		public void setLon(String lon) {
    			this.lon = lon;
    		}

    		public void setLat(String lat) {
    			this.lat = lat;
    		}

    		public void writeToParcel(Parcel dest, int flags) {
    			// Eight strings are written in this order: type, id, name, logoResid, ad,
    			// contentFlag, lon, lat.
    			dest.writeString(type);
    			dest.writeString(id);
    			dest.writeString(name);
    			dest.writeString(logoResid);
    			dest.writeString(ad);
    			dest.writeString(contentFlag);
    			dest.writeString(lon);
    			dest.writeString(lat);
    		}
    }//end public class CmdGetCouponDetail.Owner implements Parcelable {

    /**
     * Top-level coupon fields plus the Owner; every field stays null until handleResponse sets it.
     */
    public static class Results implements Parcelable {
    		public static final Parcelable.Creator CREATOR = new CouponDetailResultsCreator();

    		String title;
    		String expire;
    		String type;
    		String use;
    		String range;
    		String resId;
    		String desc;
    		String shareUrl;
    		String favFlag;
    		CmdGetCouponDetail.Owner owner;
    		String praiseFlag;

    		public String getTitle() {
    			return title;
    		}

    		public void setOwner(CmdGetCouponDetail.Owner owner) {
    			this.owner = owner;
    		}

    		public void setTitle(String title) {
    			this.title = title;
    		}

    		public String getExpire() {
    			return expire;
    		}

    		public void setExpire(String expire) {
    			this.expire = expire;
    		}

    		public String getRange() {
    			return range;
    		}

    		public void setRange(String range) {
    			this.range = range;
    		}

    		public String getResId() {
    			return resId;
    		}

    		public void setResId(String resId) {
    			this.resId = resId;
    		}

    		public String getDesc() {
    			return desc;
    		}

    		public void setDesc(String desc) {
    			this.desc = desc;
    		}

    		public int describeContents() {
    			return 0;
    		}

    		public String getShareUrl() {
    			return shareUrl;
    		}

    		public void setShareUrl(String shareUrl) {
    			this.shareUrl = shareUrl;
    		}

    		public String getType() {
    			return type;
    		}

    		public void setType(String type) {
    			this.type = type;
    		}

    		public String getUse() {
    			return use;
    		}

    		public void setUse(String use) {
    			this.use = use;
    		}

    		public String getFavFlag() {
    			return favFlag;
    		}

    		public void setFavFlag(String favFlag) {
    			this.favFlag = favFlag;
    		}

    		public CmdGetCouponDetail.Owner getOwner() {
    			return owner;
    		}

    		public void setPraiseFlag(String praiseFlag) {
    			this.praiseFlag = praiseFlag;
    		}

    		public String getPraiseFlag() {
    			return praiseFlag;
    		}

    		public void writeToParcel(Parcel dest, int flags) {
    			dest.writeString(title);
    			dest.writeString(expire);
    			dest.writeString(type);
    			dest.writeString(use);
    			dest.writeString(range);
    			dest.writeString(resId);
    			dest.writeString(desc);
    			dest.writeString(shareUrl);
    			dest.writeString(favFlag);
    			// writeValue writes the Owner as a Parcelable value: a type marker, its class
    			// name, then its own fields. praiseFlag therefore follows the owner's data, and a
    			// null owner is written as a null marker.
    			dest.writeValue(owner);
    			dest.writeString(praiseFlag);
    		}
    }//end public class CmdGetCouponDetail.Results implements Parcelable {
}//end public class CmdGetCouponDetail implements Command {
