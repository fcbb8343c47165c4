/*
 * Requests the GET_ATTENTION_BIZCARDS_SHOP list for one gid, with paging values taken from
 * requestParams, and converts the reply into a Results of Items delivered to the callback given at
 * construction. buildRequest builds the request and handleResponse consumes the reply map; nothing
 * passes between the two except the constructor fields. Items and Results are Parcelable, so the
 * parsed data can travel in a Parcel.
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

/**
 * 取得特約店
 */
public class CmdGetAttentionBizcardsShop implements Command {

	CmdCallback callback;
	HashMap requestParams;
	
	/**
	 * requestParams stays null with this constructor and has no setter, while buildRequest reads
	 * from it without a check.
	 */
	public CmdGetAttentionBizcardsShop(CmdCallback callback) {
		this(null, callback);
	}
	
	public CmdGetAttentionBizcardsShop(HashMap requestParams, CmdCallback callback) {
		this.requestParams = requestParams;
		this.callback = callback;
	}
	
    /**
     * Treats an absent key and a JSON null alike, returning null for both.
     */
    private String optString(JSONObject obj, String key) throws JSONException{
    	String result = null;
    	if(!obj.isNull(key)){
    		result = obj.getString(key);
    	}
    	return result;
    }

	// 外部呼叫
	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject requestObj = new JSONObject();

		// Three one-key objects in the order gid, curPage, num. A missing map value makes put drop
		// the key, leaving an empty object in that position.
		JSONArray params = new JSONArray();
		JSONObject gid = new JSONObject();
		gid.put("gid", requestParams.get("gid"));
		params.put(gid);
		
		JSONObject curPage = new JSONObject();
		curPage.put("curPage", requestParams.get("curPage"));
		params.put(curPage);
		
		JSONObject num = new JSONObject();
		num.put("num", requestParams.get("num"));
		params.put(num);
		
		requestObj.put("cmd", "GET_ATTENTION_BIZCARDS_SHOP");
		requestObj.put("params", params);
		return requestObj;
	}

	@Override
	public void handleResponse(HashMap result) {
		if (result != null) {
			String totalNum = (String) result.get("totalNum");
			// The items value is stringified and parsed again as a JSONArray. A null items value
			// skips parsing and the callback entirely.
			String items = result.get("items") == null ? null : result.get("items").toString();

			if (items != null) {
				List<CmdGetAttentionBizcardsShop.Items> list = new ArrayList<CmdGetAttentionBizcardsShop.Items>();
				try {
					JSONArray array = new JSONArray(items);
					int size = array.length();
					for (int i = 0; i < size; i++) {
						// getJSONObject throws if an entry is not an object, which ends parsing
						// the same way a missing type does.
						JSONObject obj1 = array.getJSONObject(i);
						CmdGetAttentionBizcardsShop.Items item = new CmdGetAttentionBizcardsShop.Items();
						// type is required: getString throws when it is missing, the catch below
						// ends parsing, and only the entries before it reach the callback.
						item.setType(obj1.getString("type"));
						item.setBizcardId(optString(obj1, "bizcardId"));
						item.setBizcardName(optString(obj1, "bizcardName"));
						item.setAd(optString(obj1, "ad"));
						item.setCouponNum(optString(obj1, "couponNum"));
						// Reply keys resid, market_id and market_name feed the resId, marketId and
						// marketName fields.
						item.setResId(optString(obj1, "resid"));
						item.setMarketId(optString(obj1, "market_id"));
						item.setMarketName(optString(obj1, "market_name"));
						item.setBizcardNum(optString(obj1, "bizcardNum"));
						item.setCouponName(optString(obj1, "couponName"));
						item.setAttentionNum(optString(obj1, "attentionNum"));
						list.add(item);
					}
				} catch (JSONException e) {
					// Any parse failure is only logged; the partial list is still passed on.
					e.printStackTrace();
				}

				CmdGetAttentionBizcardsShop.Results results = new CmdGetAttentionBizcardsShop.Results();
				results.setTotalNum(totalNum);
				results.setItems(list);

				callback.onCmdExecuted(results);
			}
		}
	}


    /**
     * One shop entry with its card, coupon and market fields, all kept as strings exactly as the
     * reply gave them.
     */
    public static class Items implements Parcelable {

    	String type;
    	String bizcardId;
    	String bizcardName;
    	String ad;
    	String couponNum;
    	String bizcardNum;
    	String couponName;
    	String resId;
    	String marketId;
    	String marketName;
    	String attentionNum;

    	/**
    	 * The creator has to follow the order of writeToParcel, not the field order: bizcardNum is
    	 * declared before resId but written after marketName.
    	 */
    	public static final Parcelable.Creator CREATOR = new AttentionBizcardsShopItemCreator();

    	public Items() {

    	}

    	public String getType() {
    		return type;
    	}

    	public void setType(String type) {
    		this.type = type;
    	}

    	public String getBizcardId() {
    		return bizcardId;
    	}

    	public void setBizcardId(String bizcardId) {
    		this.bizcardId = bizcardId;
    	}

    	public String getAd() {
    		return ad;
    	}

    	public void setAd(String ad) {
    		this.ad = ad;
    	}

    	public String getCouponNum() {
    		return couponNum;
    	}

    	public void setCouponNum(String couponNum) {
    		this.couponNum = couponNum;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	public String getBizcardNum() {
    		return bizcardNum;
    	}

    	public void setBizcardNum(String bizcardNum) {
    		this.bizcardNum = bizcardNum;
    	}

    	public String getBizcardName() {
    		return bizcardName;
    	}

    	public void setBizcardName(String bizcardName) {
    		this.bizcardName = bizcardName;
    	}

    	public String getResId() {
    		return resId;
    	}

    	public void setResId(String resId) {
    		this.resId = resId;
    	}

    	public String getMarketId() {
    		return marketId;
    	}

    	public void setMarketId(String marketId) {
    		this.marketId = marketId;
    	}

    	public String getMarketName() {
    		return marketName;
    	}

    	public void setMarketName(String marketName) {
    		this.marketName = marketName;
    	}

    	public String getCouponName() {
    		return couponName;
    	}

    	public void setCouponName(String couponName) {
    		this.couponName = couponName;
    	}

    	public String getAttentionNum() {
    		return attentionNum;
    	}

    	public void setAttentionNum(String attentionNum) {
    		this.attentionNum = attentionNum;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		out.writeString(this.type);
    		out.writeString(this.bizcardId);
    		out.writeString(this.bizcardName);
    		out.writeString(this.ad);
    		out.writeString(this.couponNum);
    		out.writeString(this.resId);
    		out.writeString(this.marketId);
    		out.writeString(this.marketName);
    		out.writeString(this.bizcardNum);
    		out.writeString(this.couponName);
    		out.writeString(this.attentionNum);
    	}
    }

    /**
     * Holds totalNum as text, with no getter, alongside the Items list, which setItems replaces
     * rather than copies.
     */
    public static class Results implements Parcelable {

    	String totalNum;
    	List items = new ArrayList();

    	public static final Parcelable.Creator CREATOR = new AttentionBizcardsShopResultsCreator();

    	public Results() {

    	}

    	public List getItems() {
    		return items;
    	}

    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
    	}

    	public void setItems(List items) {
    		this.items = items;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		out.writeString(totalNum);
    		out.writeList(items);
    	}
    }
}
