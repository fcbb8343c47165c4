/*
 * Builds a GET_SIGNIN_DATA request and turns the reply into a parcelable list of sign-in entries,
 * each with a type, title and url. buildJson needs no input and always sends an empty params
 * array. setParams parses the reply's "items" JSON text and passes a Results to the listener given
 * at construction.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.GetSignInDataItemsCreator;
import com.unionpay.upomp.parcel.GetSignInDataResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * CmdGetSignInData 获取签到数据接口。
 */
public class CmdGetSignInData implements ApiCommand {

	/**
	 * 
	 * Results 定义返回结果。
	 */
	public static class Results implements Parcelable {
		/**
		 * The creator reads back the single list written by writeToParcel.
		 */
		public static final Creator CREATOR = new GetSignInDataResultsCreator();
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
		 * The creator must read type, title and url in that order.
		 */
		public static final Creator CREATOR = new GetSignInDataItemsCreator();
		private String type;
		private String title;
		private String url;

		public String getType()
		{
			return this.type;
		}
		public void setType( String value){
			this.type = value;
		}

		public String getTitle()
		{
			return this.title;
		}
		public void setTitle( String value){
			this.title = value;
		}

		public String getUrl()
		{
			return this.url;
		}
		public void setUrl( String value){
			this.url = value;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(this.type);
			out.writeString(this.title);
			out.writeString(this.url);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/** end of inner class Items */
	}

	ResultListener callback;

	public CmdGetSignInData( ResultListener listener ){
		this.callback = listener;
	}

	/* (non-Javadoc)
	 * @see com.unionpay.upomp.parcel.ApiCommand#buildJson()
	 */
	@Override
	public JSONObject buildJson() throws JSONException {
		// The request is built fresh on each call and depends on no fields, so it can be rebuilt
		// any number of times.
		JSONObject obj = new JSONObject();
		JSONArray ja = new JSONArray();

		obj.put("cmd", "GET_SIGNIN_DATA");
		// The params key is sent even though its array is always empty.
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
			// Without "items", the listener is never called.
			if( items != null ){
				List list = new ArrayList();
				try {
					Items item;
					JSONArray ja = new JSONArray(items);
					JSONObject j;
					int len = ja.length();
					for( int i = 0; i < len; i++ ){
						// Each entry must be a JSON object with all three keys; otherwise a
						// JSONException ends the loop.
						j = ja.getJSONObject(i);
						item = new Items();
						item.setType( j.getString("type") );
						item.setTitle( j.getString("title") );
						item.setUrl( j.getString("url") );
						list.add( item );
					}
				} catch (JSONException e) {
					// After an error, entries parsed before the bad one remain, and the listener
					// still receives that partial list.
					e.printStackTrace();
				}

				Results rets = new Results();
				rets.setItems( list );
				// The listener must be non-null here.
				callback.onSuccess( rets );
			}
		}
	}

	/** end of class CmdGetSignInData */
}
