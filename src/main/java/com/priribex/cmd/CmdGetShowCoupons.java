/*
 * Builds a GET_SHOW_COUPONS request and turns the reply into a parcelable list of coupons.
 * buildJson reads bizcardId, lastUpdate and type from the params map given at construction, and
 * returns null when there is no map. setParams parses the reply's "items" JSON text into Items
 * objects. It then hands the listener a Results holding them, along with the reply's totalNum and
 * lastUpdate. Results and Items are written to a Parcel field by field, so their creators must
 * read the values back in the same order.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.GetShowCouponsItemsCreator;
import com.unionpay.upomp.parcel.GetShowCouponsResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * CmdGetShowCoupons 获取某分店发放的优惠列表接口。
 */
public class CmdGetShowCoupons implements ApiCommand {

	/**
	 * 
	 * Results 定义返回结果。
	 */
	public static class Results implements Parcelable {
		/**
		 * The creator must read totalNum, then lastUpdate, then the list, matching the order
		 * writeToParcel uses.
		 */
		public static final Creator CREATOR = new GetShowCouponsResultsCreator();
		private String totalNum;
		private String lastUpdate;
		/**
		 * Starts as an empty list, so getItems returns non-null until setItems is given null.
		 */
		private List items = new ArrayList();

		public String getTotalNum()
		{
			return this.totalNum;
		}
		public void setTotalNum( String value){
			this.totalNum = value;
		}

		public List getItems()
		{
			return this.items;
		}
		public void setItems( List value){
			this.items = value;
		}

		public String getLastUpdate()
		{
			return this.lastUpdate;
		}
		public void setLastUpdate( String value){
			this.lastUpdate = value;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(this.totalNum);
			out.writeString(this.lastUpdate);
			// writeList writes each element as a typed value, so each Items goes through its own
			// writeToParcel, and reading the list back needs a class loader that can find Items.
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
		 * The creator must read six strings in this order: couponId, sn, couponName, couponDetail,
		 * resid, expireDate.
		 */
		public static final Creator CREATOR = new GetShowCouponsItemsCreator();
		private String couponId;
		private String sn;
		private String couponName;
		private String couponDetail;
		private String resid;
		private String expireDate;

		public String getCouponId()
		{
			return this.couponId;
		}
		public void setCouponId( String value){
			this.couponId = value;
		}

		public String getSn()
		{
			return this.sn;
		}
		public void setSn( String value){
			this.sn = value;
		}

		public String getCouponName()
		{
			return this.couponName;
		}
		public void setCouponName( String value){
			this.couponName = value;
		}

		public String getCouponDetail()
		{
			return this.couponDetail;
		}
		public void setCouponDetail( String value){
			this.couponDetail = value;
		}

		public String getResid()
		{
			return this.resid;
		}
		public void setResid( String value){
			this.resid = value;
		}

		public String getExpireDate()
		{
			return this.expireDate;
		}
		public void setExpireDate( String value){
			this.expireDate = value;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(this.couponId);
			out.writeString(this.sn);
			out.writeString(this.couponName);
			out.writeString(this.couponDetail);
			out.writeString(this.resid);
			out.writeString(this.expireDate);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/** end of inner class Items */
	}

	HashMap params;
	ResultListener callback;

	public CmdGetShowCoupons( ResultListener listener ){
		// With no params map, buildJson returns null, so a command built this way only parses
		// replies.
		this( null, listener );
	}

	public CmdGetShowCoupons(HashMap params, ResultListener listener) {
		this.params = params;
		this.callback = listener;
	}

	/* (non-Javadoc)
	 * @see com.unionpay.upomp.parcel.ApiCommand#buildJson()
	 */
	@Override
	public JSONObject buildJson() throws JSONException {
		JSONObject obj = null;

		// A null map gives a null request rather than one with empty values.
		if (params != null) {
			obj = new JSONObject();
			JSONArray ja = new JSONArray();
			// Each value sits in its own one-key object, giving a fixed order such as
			// [{"bizcardId":"7"},{"lastUpdate":"0"},{"type":"1"}]. Putting a null value removes
			// the key, so a missing entry becomes {}.
			JSONObject pobj1, pobj2, pobj3;

			pobj1 = new JSONObject();
			pobj1.put("bizcardId", params.get("bizcardId"));
			ja.put(pobj1);

			pobj2 = new JSONObject();
			pobj2.put("lastUpdate", params.get("lastUpdate"));
			ja.put(pobj2);

			pobj3 = new JSONObject();
			pobj3.put("type", params.get("type"));
			ja.put(pobj3);

			obj.put("cmd", "GET_SHOW_COUPONS");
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
			// Each value must be a String or absent; any other type throws ClassCastException
			// here.
			String totalNum = ( String )params.get( "totalNum" );
			String lastUpdate = ( String )params.get( "lastUpdate" );
			String items = ( String )params.get( "items" );

			// Without "items", the listener is not called at all, even when totalNum is present.
			if( items != null ){
				List list = new ArrayList();
				try {
					Items item;
					// couponId, couponName, couponDetail, resid and expireDate are required:
					// getString throws on a missing key, which ends the loop.
					JSONArray ja = new JSONArray(items);
					JSONObject j;
					int len = ja.length();
					for( int i = 0; i < len; i++ ){
						j = ja.getJSONObject(i);
						item = new Items();
						item.setCouponId( j.getString("couponId") );
						item.setCouponName( j.getString("couponName") );
						item.setCouponDetail( j.getString("couponDetail") );
						item.setResid( j.getString("resid") );
						item.setExpireDate( j.getString("expireDate") );
						// isNull is true for a missing key and for JSON null, so sn stays null in
						// both cases.
						if( !j.isNull("sn") ){
							item.setSn( j.getString("sn") );
						}
						list.add( item );
					}
				} catch (JSONException e) {
					// A parse error only prints the trace. Items built before it stay in the list,
					// so a bad third entry still yields a Results with two items.
					e.printStackTrace();
				}

				Results rets = new Results();
				rets.setTotalNum( totalNum );
				rets.setLastUpdate( lastUpdate );
				rets.setItems( list );
				// The listener given at construction must be non-null here.
				callback.onSuccess( rets );
			}
		}
	}

	/** end of class CmdGetShowCoupons */
}
