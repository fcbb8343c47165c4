/*
 * Builds a GET_STORE_DETAIL request for a storeId and turns the reply into a parcelable Results.
 * setParams copies seven string fields from the reply and also keeps the whole reply map as
 * detail. The text getters, getBiz, getMall, getImages and getItems read that map on each call.
 * Two call styles share the same logic: the ResultListener path, and the
 * buildRequest/handleResponse path with a CmdCallback, which only delegate to buildJson and
 * setParams. When a CmdCallback is set, it receives the result and the listener does not.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.GetStoreDetailResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * CmdGetStoreDetail 获取门店详情接口。
 */
public class CmdGetStoreDetail implements ApiCommand, Command {

	/**
	 * 
	 * Results 定义返回结果。
	 */
	public static class Results implements Parcelable {
		/**
		 * The creator must read the seven strings in the order writeToParcel writes them, which
		 * differs from the order the fields are declared, and then the detail as JSON text.
		 */
		public static final Creator CREATOR = new GetStoreDetailResultsCreator();
		private String bizcardId;
		private String storeName;
		private String resid;
		private String dux;
		private String duy;
		private String storeAddr;
		private String storeTel;

		public void setBizcardId( String value){
			this.bizcardId = value;
		}

		/** 商家名称 */
		public String getStoreName()
		{
			return this.storeName;
		}
		public void setStoreName( String value){
			this.storeName = value;
		}

		public String getResid()
		{
			return this.resid;
		}
		public void setResid( String value){
			this.resid = value;
		}

		public void setDux( String value){
			this.dux = value;
		}

		public void setDuy( String value){
			this.duy = value;
		}

		/** 地址 */
		public String getStoreAddr()
		{
			return this.storeAddr;
		}
		public void setStoreAddr( String value){
			this.storeAddr = value;
		}

		/** 电话号码 */
		public String getStoreTel()
		{
			return this.storeTel;
		}
		public void setStoreTel( String value){
			this.storeTel = value;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(this.bizcardId);
			out.writeString(this.storeName);
			out.writeString(this.storeAddr);
			out.writeString(this.resid);
			out.writeString(this.dux);
			out.writeString(this.duy);
			out.writeString(this.storeTel);
			// JSONObject turns the map into one JSON text, nested JSONObject and JSONArray values
			// included, so the reader must parse it back into a map.
			out.writeString(new JSONObject(this.detail).toString());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/** The reply's other values, which the store's home shows (BrandStoreHomeActivity). */
		private HashMap detail = new HashMap();

		public void setDetail(HashMap detail) {
			this.detail = detail;
		}

		/**
		 * Returns null for a missing key or JSON null; any other value goes through toString, so a
		 * number 12 comes back as "12".
		 */
		private String text(String key) {
			Object value = detail.get(key);
			return value == null || value == JSONObject.NULL ? null : value.toString();
		}

		public String getHeadText() { return text("storeName"); }
		public String getAddress() { return text("address"); }
		public String getPhone() { return text("phone"); }
		public String getOpenTime() { return text("openTime"); }
		public String getBrowseNum() { return text("attentionNum"); }
		public String getAttentionState() { return text("isAttention"); }
		public String getParkingInfo() { return text("parkingInfo"); }
		public String getBusInfo() { return text("busInfo"); }
		public String getTaxiInfo() { return text("taxiInfo"); }
		public String getSubwayInfo() { return text("subwayInfo"); }
		public String getBrandCode() { return text("brandCode"); }
		public String getOfficialAddress() { return text("officialAddress"); }
		public String getOfficialPhone() { return text("officialPhone"); }
		public String getBranchTag() { return text("tag"); }
		public String getAvgCost() { return text("cost"); }
		public String getPosition() { return text("floor"); }
		public String getIntro() { return text("ad"); }
		public String getShareUrl() { return text("shareUrl"); }
		public String getShareTitle() { return text("shareTitle"); }
		public String getLogoUrl() { return text("logo_resid"); }

		/** The brand of the store; null when the reply has none. */
		public Biz getBiz() {
			// Only a JSONObject value counts: a string holding JSON text yields null. Each call
			// builds a new wrapper.
			Object biz = detail.get("biz");
			return biz instanceof JSONObject ? new Biz((JSONObject) biz) : null;
		}

		/** The mall the store is in; null when the reply has none. */
		public Mall getMall() {
			Object mall = detail.get("mall");
			return mall instanceof JSONObject ? new Mall((JSONObject) mall) : null;
		}

		/** The cover pictures' ids. */
		public ArrayList getImages() {
			ArrayList images = new ArrayList();
			Object array = detail.get("images");
			// The type check in the loop condition gives an empty list when "images" is missing or
			// is not an array.
			for (int i = 0; array instanceof JSONArray && i < ((JSONArray) array).length(); i++) {
				images.add(((JSONArray) array).optString(i));
			}
			return images;
		}

		/** The store's items, one map each with the keys of the reply's items. */
		public ArrayList getItems() {
			ArrayList items = new ArrayList();
			Object array = detail.get("items");
			for (int i = 0; array instanceof JSONArray && i < ((JSONArray) array).length(); i++) {
				// Every entry must be a JSON object: for any other entry optJSONObject gives null
				// and the next optString call throws.
				JSONObject item = ((JSONArray) array).optJSONObject(i);
				WeakHashMap map = new WeakHashMap();
				for (String key : new String[] { "id", "type", "name", "ownerid", "title", "resid",
						"couponNum", "imgHit", "imgWid" }) {
					// Every map holds all nine keys, and a key missing from the entry maps to
					// null.
					map.put(key, item.optString(key, null));
				}
				items.add(map);
			}
			return items;
		}

		/** end of inner class Results */
	}

	/**
	 * The brand of a store (or, as Mall, its mall): id, name and the type shown by its icon.
	 */
	public static class Biz {
		/**
		 * Held by reference, so the getters read the current contents on every call.
		 */
		private final JSONObject owner;

		Biz(JSONObject owner) {
			this.owner = owner;
		}

		/**
		 * Each getter returns null when its key is absent.
		 */
		public String getId() { return owner.optString("id", null); }
		public String getName() { return owner.optString("name", null); }
		public String getType() { return owner.optString("type", null); }
		public String getTypeCode() { return owner.optString("typeCode", null); }
	}

	/**
	 * Reads the same four keys as Biz, from the reply's mall object.
	 */
	public static class Mall extends Biz {
		Mall(JSONObject owner) {
			super(owner);
		}
	}

	HashMap params;
	ResultListener callback;
	/**
	 * Exactly one of callback and cmdCallback is set, depending on which constructor was used.
	 */
	CmdCallback cmdCallback;

	public CmdGetStoreDetail( ResultListener listener ){
		this( null, listener );
	}

	public CmdGetStoreDetail(HashMap params, ResultListener listener) {
		this.params = params;
		this.callback = listener;
	}

	public CmdGetStoreDetail(CmdCallback callback) {
		// Leaves params null, so buildJson will return null.
		this(null, callback);
	}

	public CmdGetStoreDetail(HashMap params, CmdCallback callback) {
		this.params = params;
		this.cmdCallback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		return buildJson();
	}

	@Override
	public void handleResponse(HashMap response) {
		// Goes through setParams, so both call styles produce the same Results.
		setParams(response);
	}

	/* (non-Javadoc)
	 * @see com.unionpay.upomp.parcel.ApiCommand#buildJson()
	 */
	@Override
	public JSONObject buildJson() throws JSONException {
		JSONObject obj = null;

		// A null map gives a null request.
		if (params != null) {
			obj = new JSONObject();
			JSONArray ja = new JSONArray();
			JSONObject pobj1;

			pobj1 = new JSONObject();
			pobj1.put("storeId", params.get("storeId"));
			ja.put(pobj1);

			obj.put("cmd", "GET_STORE_DETAIL");
			obj.put("params", ja);
		}

		return obj;
	}

	/* (non-Javadoc)
	 * @see com.unionpay.upomp.parcel.ApiCommand#setParams(java.util.HashMap)
	 */
	@Override
	public void setParams(HashMap params) {
		if( params != null ){
			// The seven values must be Strings or absent; any other type throws
			// ClassCastException.
			String bizcardId = ( String )params.get( "bizcardId" );
			String storeName = ( String )params.get( "storeName" );
			String storeAddr = ( String )params.get( "storeAddr" );
			String storeTel = ( String )params.get( "storeTel" );
			String resid = ( String )params.get( "resid" );
			String dux = ( String )params.get( "dux" );
			String duy = ( String )params.get( "duy" );
			
			Results rets = new Results();
			rets.setBizcardId( bizcardId );
			rets.setStoreName( storeName );
			rets.setStoreAddr( storeAddr );
			rets.setStoreTel( storeTel );
			rets.setResid( resid );
			rets.setDux( dux );
			rets.setDuy( duy );
			// The whole reply is kept by reference, including the seven keys already copied, so
			// later changes to the map show through the getters.
			rets.setDetail( params );
			// When neither callback is set, the listener branch runs, so a non-null listener is
			// required.
			if (cmdCallback != null) {
				cmdCallback.onCmdExecuted(rets);
			} else {
				callback.onSuccess( rets );
			}
		}
	}

	/** end of class CmdGetStoreDetail */
}
