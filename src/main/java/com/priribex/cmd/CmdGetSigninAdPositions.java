/*
 * Builds a GET_SIGNIN_AD_POSITIONS request carrying an "os" value, and turns the reply into a
 * parcelable list of ad entries. buildJson reads the params map without checking it, so it needs
 * the two-argument constructor with a non-null map. setParams parses the reply's "items" JSON text
 * into Items and passes a Results to the listener.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.GetSigninAdPositionsItemsCreator;
import com.unionpay.upomp.parcel.GetSigninAdPositionsResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * CmdGetSigninAdPositions 获取广告图片接口，供签到时加载。
 */
public class CmdGetSigninAdPositions implements ApiCommand {

	/**
	 * 
	 * Results 定义返回结果。
	 */
	public static class Results implements Parcelable {
		/**
		 * The creator reads back the single list written by writeToParcel.
		 */
		public static final Creator CREATOR = new GetSigninAdPositionsResultsCreator();
		private List items = new ArrayList();

		public List getItems()
		{
			return this.items;
		}
		public void setItems( List value){
			this.items = value;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeList(this.items);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/** end of inner class Results */
	}

	/**
	 * 
	 * Items 定义items列表的实体类
	 */
	public static class Items implements Parcelable {
		/**
		 * The creator must read adId, adpId, cityId, picName and targetUrl in that order.
		 */
		public static final Creator CREATOR = new GetSigninAdPositionsItemsCreator();
		private String adId;
		private String adpId;
		private String cityId;
		private String picName;
		private String targetUrl;

		/** 广告标识。 */
		public String getAdId()
		{
			return this.adId;
		}
		public void setAdId( String value){
			this.adId = value;
		}

		/** 广告位标识，用于区分不同广告位。 */
		public String getAdpId()
		{
			return this.adpId;
		}
		public void setAdpId( String value){
			this.adpId = value;
		}

		/** 城市ID */
		public String getCityId()
		{
			return this.cityId;
		}
		public void setCityId( String value){
			this.cityId = value;
		}

		/** 图片名称 */
		public String getPicName()
		{
			return this.picName;
		}
		public void setPicName( String value){
			this.picName = value;
		}

		/** 广告图片跳转地址。 */
		public String getTargetUrl()
		{
			return this.targetUrl;
		}
		public void setTargetUrl( String value){
			this.targetUrl = value;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(this.adId);
			out.writeString(this.adpId);
			out.writeString(this.cityId);
			out.writeString(this.picName);
			out.writeString(this.targetUrl);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/** end of inner class Items */
	}

	HashMap params;
	ResultListener callback;

	public CmdGetSigninAdPositions( ResultListener listener ){
		// Leaves params null, so only setParams may be called on a command built this way.
		this( null, listener );
	}

	public CmdGetSigninAdPositions(HashMap params, ResultListener listener) {
		this.params = params;
		this.callback = listener;
	}

	/* (non-Javadoc)
	 * @see com.unionpay.upomp.parcel.ApiCommand#buildJson()
	 */
	@Override
	public JSONObject buildJson() throws JSONException {
		// params is not checked for null, so it must be set before this method is called.
		JSONObject obj = new JSONObject();
		JSONArray ja = new JSONArray();
		JSONObject pobj1;

		pobj1 = new JSONObject();
		// If "os" is absent, putting null drops the key and the request carries [{}].
		pobj1.put("os", params.get("os"));
		ja.put(pobj1);

		obj.put("cmd", "GET_SIGNIN_AD_POSITIONS");
		obj.put("params", ja);

		return obj;
	}

	/* (non-Javadoc)
	 * @see com.unionpay.upomp.parcel.ApiCommand#setParams(java.util.HashMap)
	 */
	@Override
	public void setParams(HashMap params) {
		if( params != null ){
			String items = ( String )params.get( "items" );
			if( items != null ){
				List list = new ArrayList();
				try {
					Items item;
					JSONArray ja = new JSONArray(items);
					JSONObject j;
					int len = ja.length();
					for( int i = 0; i < len; i++ ){
						// Each entry must be an object holding all five keys; a missing key throws
						// and ends the loop.
						j = ja.getJSONObject(i);
						item = new Items();
						item.setAdId( j.getString("adId") );
						item.setAdpId( j.getString("adpId") );
						item.setCityId( j.getString("cityId") );
						item.setPicName( j.getString("picName") );
						item.setTargetUrl( j.getString("targetUrl") );
						list.add( item );
					}
				} catch (JSONException e) {
					// Entries parsed before an error stay in the list, and the listener is still
					// called with it.
					e.printStackTrace();
				}

				Results rets = new Results();
				rets.setItems( list );
				// The listener must be non-null here.
				callback.onSuccess( rets );
			}
		}
	}

	/** end of class CmdGetSigninAdPositions */
}
