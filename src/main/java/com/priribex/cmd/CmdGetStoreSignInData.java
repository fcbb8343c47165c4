/*
 * Builds a GET_STORE_SIGNIN_DATA request for a storeId and turns the reply into a parcelable list
 * of users who signed in. buildJson returns null when the command has no params map. setParams
 * parses the reply's "items" JSON text into Items and passes a Results to the listener. In each
 * entry, userId and signInDate are required and username and comment are optional. JSON errors are
 * logged, not thrown.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.GetStoreSignInDataItemsCreator;
import com.unionpay.upomp.parcel.GetStoreSignInDataResultsCreator;
import com.unionpay.upomp.parcel.Logger;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * CmdGetStoreSignInData 获取某商家签到用户列表接口
 */
public class CmdGetStoreSignInData implements ApiCommand {

	/**
	 * 
	 * Results 定义返回结果。
	 */
	public static class Results implements Parcelable {
		/**
		 * The creator reads back the single list written by writeToParcel.
		 */
		public static final Creator CREATOR = new GetStoreSignInDataResultsCreator();
		private List items = new ArrayList();

		/** 签到用户列表 */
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
	 * Items 定义items列表的实体类。
	 */
	public static class Items implements Parcelable {
		/**
		 * The creator must read userId, username, comment and signInDate in that order.
		 */
		public static final Creator CREATOR = new GetStoreSignInDataItemsCreator();
		private String userId;
		private String username;
		private String comment;
		private String signInDate;

		/** 用户名 */
		public String getUsername()
		{
			return this.username;
		}
		public void setUserId( String value){
			this.userId = value;
		}

		/** 签到用户所填写的字符串 */
		public String getComment()
		{
			return this.comment;
		}
		public void setUsername( String value){
			this.username = value;
		}

		/** 签到日期 */
		public String getSignInDate()
		{
			return this.signInDate;
		}
		public void setComment( String value){
			this.comment = value;
		}

		public void setSignInDate( String value){
			this.signInDate = value;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(this.userId);
			out.writeString(this.username);
			out.writeString(this.comment);
			out.writeString(this.signInDate);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/** end of inner class Items */
	}

	HashMap params;
	ResultListener callback;

	public CmdGetStoreSignInData( ResultListener listener ){
		this( null, listener );
	}

	public CmdGetStoreSignInData(HashMap params, ResultListener listener) {
		this.params = params;
		this.callback = listener;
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
			// If storeId is absent, putting null drops the key and the array holds {}.
			pobj1.put("storeId", params.get("storeId"));
			ja.put(pobj1);

			obj.put("cmd", "GET_STORE_SIGNIN_DATA");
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
			String items = ( String )params.get( "items" );

			// Without "items", the listener is never called.
			if( items != null ){
				List list = new ArrayList();
				try {
					Items item;
					JSONArray ja = new JSONArray(items);
					JSONObject j;
					int len = ja.length();
					for( int i = 0; i < len; i++ ){
						j = ja.getJSONObject(i);
						item = new Items();
						// userId and signInDate are required; a missing one throws and ends the
						// loop.
						item.setUserId( j.getString("userId") );
						item.setSignInDate( j.getString("signInDate") );
						// has() is true for a key whose value is JSON null, so such a value still
						// reaches getString.
						if( j.has("username") ){
							item.setUsername( j.getString("username") );
						}
						if( j.has("comment") ){
							item.setComment( j.getString("comment") );
						}
						list.add( item );
					}
				} catch (JSONException e) {
					// The error is logged under this class's name. Entries parsed before it
					// remain, and the listener still gets that partial list.
					Logger.logError(this.getClass().getName(), e);
				}

				Results rets = new Results();
				rets.setItems( list );
				// The listener must be non-null here.
				callback.onSuccess( rets );
			}
		}
	}

	/** end of class CmdGetStoreSignInData */
}
