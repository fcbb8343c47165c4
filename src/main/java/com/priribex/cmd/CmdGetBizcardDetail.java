/*
 * Builds the GET_BIZCARD_DETAIL request from the "id" in the caller's params map and turns the
 * decoded response map into a Parcelable Results handed to the callback. A caller supplies params
 * and callback at construction, calls buildRequest to get the JSON object to send, and later
 * passes the decoded reply to handleResponse. Results only keeps the copied strings and writes
 * them to a Parcel in a fixed order.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmdGetBizcardDetail implements Command {
	/**
	 * Request inputs; buildRequest reads only its "id" entry.
	 */
	HashMap params;
	CmdCallback listener;
	
	/**
	 * Leaves params null, while buildRequest reads params without a null check, so requests need
	 * the two-argument constructor.
	 */
	public CmdGetBizcardDetail(CmdCallback cb) {
		this(null, cb);
	}
	
	public CmdGetBizcardDetail(HashMap params, CmdCallback cb) {
		this.params = params;
		this.listener = cb;
	}
	
	/**
	 * Produces {"cmd":"GET_BIZCARD_DETAIL","params":[{"id":...}]}, always with one object in the
	 * array. If params has no "id", put receives null and stores no mapping, so that object is
	 * empty.
	 */
	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject jsonRequest;
		jsonRequest = new JSONObject();
		JSONArray jsonParams = new JSONArray();
		
		JSONObject param = new JSONObject();
		param.put("id", params.get("id"));
		jsonParams.put(param);
		
		jsonRequest.put("cmd", "GET_BIZCARD_DETAIL");
		jsonRequest.put("params", jsonParams);
		return jsonRequest;
	}

	/**
	 * Copies fifteen keys from the response map into a new Results. Each value is cast to String,
	 * so a non-string value throws ClassCastException and an absent key leaves that field null. A
	 * null or empty map produces no callback.
	 */
	@Override
	public void handleResponse(HashMap jsonResponse) {
		if(jsonResponse != null) {

			Results results = new Results();
			
			if (jsonResponse.size() > 0) {
				// Keys mix snake_case, as in logo_resid, with camelCase, as in attentionNum; each
				// must match the response exactly.
				String name = (String) jsonResponse.get("name");
				String ad = (String) jsonResponse.get("ad");
				String logoResid = (String) jsonResponse.get("logo_resid");
				String productResid = (String) jsonResponse.get("product_resid");
				String bizIntro = (String) jsonResponse.get("biz_intro");
				String productIntro = (String) jsonResponse.get("product_intro");
				String website = (String) jsonResponse.get("website");
				String cid = (String) jsonResponse.get("cid");
				String weibo = (String) jsonResponse.get("weibo");
				String attentionNum = (String) jsonResponse.get("attentionNum");
				String isAttention = (String) jsonResponse.get("isAttention");
				String tag = (String) jsonResponse.get("tag");
				String ename = (String) jsonResponse.get("ename");
				String country = (String) jsonResponse.get("country");
				String storeNum = (String) jsonResponse.get("storeNum");
				
				// Setter names differ from the fields they fill: setName stores into tag,
				// setBizIntro into name and setTag into tag2.
				results.setName(name);
				results.setAd(ad);
				results.setLogoResid(logoResid);
				results.setProductResid(productResid);
				results.setBizIntro(bizIntro);
				results.setProductIntro(productIntro);
				results.setWebsite(website);
				results.setCid(cid);
				results.setWeibo(weibo);
				results.setAttentionNum(attentionNum);
				results.setIsAttention(isAttention);
				results.setTag(tag);
				results.setEname(ename);
				results.setCountry(country);
				results.setStoreNum(storeNum);

				// only a non-empty response is reported
				this.listener.onCmdExecuted(results);
			}
		}
	}
	
	/**
	 * Holder of the detail strings; none is parsed, so attentionNum and storeNum stay strings as
	 * received.
	 */
	public static class Results implements Parcelable{
		
		String tag; // business name
		String ad;
		String logoResid; 
		String productResid; 
		String name; // business intro
		String productIntro;
		String website;
		String cid;
		String weibo;
		String attentionNum;
		String isAttention;
		String tag2; // tag
		String ename;
		String country;
		String storeNum;
		
		/**
		 * Returns tag2, the field setTag fills, not the field named tag.
		 */
		public String getTag() {
			return tag2;
		}

		public void setTag(String tag) {
			this.tag2 = tag;
		}

		public String getEname() {
			return ename;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public String getStoreNum() {
			return storeNum;
		}

		public void setStoreNum(String storeNum) {
			this.storeNum = storeNum;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Returns the field tag, which setName fills; getName and getTag read different fields.
		 */
		public String getName() {
			return tag;
		}
		
		public void setName(String tag) {
			this.tag = tag;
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

		public void setLogoResid(String logoResid) {
			this.logoResid = logoResid;
		}

		public String getProductResid() {
			return productResid;
		}

		public void setProductResid(String productResid) {
			this.productResid = productResid;
		}

		/**
		 * Returns the field name, which setBizIntro fills.
		 */
		public String getBizIntro() {
			return name;
		}
		
		public void setWeibo(String weibo) {
			this.weibo = weibo;
		}
		
		public String getWeibo() {
			return weibo;
		}

		public void setBizIntro(String name) {
			this.name = name;
		}

		public String getWebsite() {
			return website;
		}
		
		public void setProductIntro(String productIntro) {
			this.productIntro = productIntro;
		}
				
		public String getCid() {
			return this.cid;
		}
		
		public void setWebsite(String website) {
			this.website = website;
		}
		
		public String getAttentionNum() {
			return attentionNum;
		}
		
		public void setCid(String cid) {
			this.cid = cid;
		}
		
		public String getIsAttention() {
			return isAttention;
		}
		
		public void setAttentionNum(String attentionNum) {
			this.attentionNum = attentionNum;
		}
		
		public void setIsAttention(String isAttention) {
			this.isAttention = isAttention;
		}
		
		public Results() {
			super();
		}

		public static final Parcelable.Creator CREATOR = new BizcardDetailResultsCreator();

		/**
		 * Writes all fifteen fields as strings; a reader of the Parcel must take them back in this
		 * exact order, where weibo comes before cid.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(tag);
			dest.writeString(ad);
			dest.writeString(logoResid);
			dest.writeString(productResid);
			dest.writeString(name);
			dest.writeString(productIntro);
			dest.writeString(website);
			dest.writeString(weibo);
			dest.writeString(cid);
			dest.writeString(attentionNum);
			dest.writeString(isAttention);
			dest.writeString(tag2);
			dest.writeString(ename);
			dest.writeString(country);
			dest.writeString(storeNum);
		}
	}	
	
}
