/*
 * Builds the request that asks the server for one new-product detail by id, then turns the
 * server's reply map into a Results object for the callback. A caller creates it with a params map
 * holding "id" and a CmdCallback. buildRequest is called first and returns null when no params
 * were given; handleResponse later receives the parsed reply. Results carries the product's text
 * fields, a list of resid strings and an optional Owner, and both classes can be written to a
 * Parcel.
 */
package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取商品详情
 */
public class CmdGetNewProductDetail implements Command {

	/**
	 * Only the "id" entry is read; a null map makes buildRequest return null.
	 */
	HashMap params;
	CmdCallback listener;

	/**
	 * An instance made here has no params, so its buildRequest returns null.
	 */
	public CmdGetNewProductDetail(CmdCallback listener) {
		this(null, listener);
	}

	public CmdGetNewProductDetail(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		if (params == null) {
			return null;
		}

		JSONObject request = new JSONObject();
		JSONArray paramsJSONArray = new JSONArray();

		// The id travels as a one-key object inside the params array, giving
		// {"cmd":"GET_NEWPRODUCT_DETAIL","params":[{"id":...}]}; if the map has no id, org.json's
		// put with a null value stores nothing, so the array holds an empty object.
		JSONObject idJSONObj = new JSONObject();
		idJSONObj.put("id", params.get("id"));
		paramsJSONArray.put(idJSONObj);

		request.put("cmd", "GET_NEWPRODUCT_DETAIL");

		request.put("params", paramsJSONArray);
		return request;
	}

	@Override
	public void handleResponse(HashMap map) {
		// A null reply returns here without calling the listener.
		if (map == null) {
			return;
		}

		Results results = new Results();

		// An empty map skips all parsing, yet the listener is still called, with a Results whose
		// fields and owner are all null.
		if (map.size() > 0) {
			String title = (String) map.get("title");
			String desc = (String) map.get("desc");
			String date = (String) map.get("date");
			// The casts expect the reply map to hold org.json values: Strings for text and flags,
			// a JSONArray for resids and a JSONObject for owner.
			JSONArray residsArray = (JSONArray) map.get("resids");
			String praiseFlag = (String) map.get("praiseFlag");
			String sourceLink = (String) map.get("source_link");
			String shareUrl = (String) map.get("shareUrl");
			String favFlag = (String) map.get("favFlag");
			JSONObject ownerJSONObject = (JSONObject) map.get("owner");

			ArrayList resids = new ArrayList();
			// If resids is absent, length() throws a NullPointerException that the catch swallows,
			// so resids stays an empty list rather than null; optString turns each element into
			// text, so a number 5 becomes "5".
			try {
				int len = residsArray.length();
				for (int i = 0; i < len; i++) {
					String resid = residsArray.optString(i);
					resids.add(resid);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			Owner owner = null;
			// Owner stays null when the reply has no owner object; when it is present, optString
			// gives "" for any missing key, so no Owner field is null.
			if (ownerJSONObject != null) {
				String type = ownerJSONObject.optString("type");
				String owner_id = ownerJSONObject.optString("id");
				String owner_name = ownerJSONObject.optString("name");
				String logo_resid = ownerJSONObject.optString("logo_resid");
				String ad = ownerJSONObject.optString("ad");
				String contentFlag = ownerJSONObject.optString("contentFlag");
				String contentFlag2 = ownerJSONObject.optString("contentFlag2");
				String lon = ownerJSONObject.optString("lon");
				String lat = ownerJSONObject.optString("lat");

				owner = new Owner();
				owner.setAd(ad);
				owner.setContentFlag(contentFlag);
				owner.setContentFlag2(contentFlag2);
				owner.setId(owner_id);
				owner.setName(owner_name);
				owner.setType(type);
				owner.setLogoResid(logo_resid);

				owner.setLon(lon);
				owner.setLat(lat);
			}

			results.setOwner(owner);
			results.setTitle(title);
			results.setDesc(desc);
			results.setDate(date);
			results.setPraiseFlag(praiseFlag);
			results.setFavFlag(favFlag);
			results.setShareUrl(shareUrl);
			results.setResids(resids);
			results.setSourceLink(sourceLink);
		}

		this.listener.onCmdExecuted(results);
	}

	/**
	 * Parcelable holder of the parsed product detail; the parcel layout is fixed by writeToParcel,
	 * not by the field declarations.
	 */
	static public class Results implements Parcelable {
		String title;
		String desc;
		ArrayList resids;
		String date;
		String praiseFlag;
		String sourceLink;
		String shareUrl;
		String favFlag;
		Owner owner;

		public String getTitle() {
			return title;
		}

		public void setOwner(Owner owner) {
			this.owner = owner;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setResids(ArrayList resids) {
			this.resids = resids;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public ArrayList getResids() {
			return resids;
		}

		public void setSourceLink(String sourceLink) {
			this.sourceLink = sourceLink;
		}

		public String getSourceLink() {
			return sourceLink;
		}

		public void setFavFlag(String favFlag) {
			this.favFlag = favFlag;
		}

		public String getFavFlag() {
			return favFlag;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}

		public String getDate() {
			return date;
		}

		public void setPraiseFlag(String praiseFlag) {
			this.praiseFlag = praiseFlag;
		}

		/**
		 * Creator是一个静态常量，必须有。 并且对象的名称一定要正确。
		 * 就算写错了，系统也不会告诉你错，但是就是无法能得到正确结果。
		 */
		public static final Parcelable.Creator CREATOR = new ProductResultsCreator();

		@Override
		public int describeContents() {
			return 0;
		}

		public Owner getOwner() {
			return owner;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Parcel data carries no field names, so the CREATOR's reader must consume title,
			// desc, date, sourceLink, shareUrl, favFlag, owner, resids and praiseFlag in exactly
			// this sequence; adding a field means changing both sides together.
			out.writeString(title);
			out.writeString(desc);
			out.writeString(date);
			out.writeString(sourceLink);
			out.writeString(shareUrl);
			out.writeString(favFlag);
			// writeValue records a type tag before the Owner's own fields, so a null owner is
			// written as a null marker and survives the round trip.
			out.writeValue(owner);
			// handleResponse fills resids only with Strings, which writeStringList needs; a null
			// list is written as length -1.
			out.writeStringList(resids);
			out.writeString(praiseFlag);
		}

		public String getPraiseFlag() {
			return praiseFlag;
		}

	}

	/**
	 * Parcelable description of the product's owner, built from the reply's owner object; lon and
	 * lat stay the raw strings from the reply.
	 */
	static public class Owner implements Parcelable {
		String type;

		String id;
		String name;
		String ad;
		String contentFlag;
		String contentFlag2;
		String logoResid;
		String lon;
		String lat;

		public String getContentFlag2() {
			return contentFlag2;
		}

		public void setContentFlag2(String contentFlag2) {
			this.contentFlag2 = contentFlag2;
		}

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

		@Override
		public int describeContents() {
			return 0;
		}

		public String getAd() {
			return ad;
		}

		public void setAd(String ad) {
			this.ad = ad;
		}

		public String getLogoResid() {
			return logoResid;
		}

		public void setContentFlag(String contentFlag) {
			this.contentFlag = contentFlag;
		}

		public String getLon() {
			return lon;
		}

		public void setLogoResid(String logoResid) {
			this.logoResid = logoResid;
		}

		public String getLat() {
			return lat;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		/**
		 * Creator是一个静态常量，必须有。 并且对象的名称一定要正确。
		 * 就算写错了，系统也不会告诉你错，但是就是无法能得到正确结果。
		 */
		public static final Parcelable.Creator CREATOR = new ProductOwnerCreator();

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Nine strings in a fixed order that the CREATOR's reader must follow exactly.
			out.writeString(type);
			out.writeString(id);
			out.writeString(name);
			out.writeString(ad);
			out.writeString(contentFlag);
			out.writeString(contentFlag2);
			out.writeString(logoResid);
			out.writeString(lon);
			out.writeString(lat);
		}
	}

}
