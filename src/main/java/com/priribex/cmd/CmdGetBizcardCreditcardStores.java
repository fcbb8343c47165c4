/*
 * Sends GET_BIZCARD_CREDITCARD_STORES with id and card_id from the params map. It turns the answer
 * into a Results of store Items plus the answer's creditcard_name. buildRequest returns null when
 * no params were given, and handleResponse notifies the listener for a non-null answer. The
 * Results is created before parsing but filled only after the loop finishes, so a parsing failure
 * delivers it with its defaults.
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

public class CmdGetBizcardCreditcardStores implements Command {

	/**
	 * Expected to hold "id" and "card_id"; it is null after the one-argument constructor.
	 */
	HashMap params;
	CmdCallback listener;

	public CmdGetBizcardCreditcardStores(CmdCallback listener) {
		this(null, listener);
	}

	/**
	 * 取得Bizcard Creditcard下的所有門市
	 * @param params
	 *            {id,card_id}
	 * @param listener
	 */
	public CmdGetBizcardCreditcardStores(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public JSONObject buildRequest() throws JSONException {
		// No params means no request: null is returned and the caller must check for it.
		if (params == null) {
			return null;
		}

		JSONObject reqJson = new JSONObject();
		JSONArray parameter = new JSONArray();

		// The locals cardid and cardName carry the "id" and "card_id" parameters respectively. The
		// request is
		// {"cmd":"GET_BIZCARD_CREDITCARD_STORES","params":[{"id":...},{"card_id":...}]}.
		JSONObject cardid = new JSONObject();
		JSONObject cardName = new JSONObject();

		cardid.put("id", params.get("id"));
		parameter.put(cardid);
		cardName.put("card_id", params.get("card_id"));
		parameter.put(cardName);

		reqJson.put("cmd", "GET_BIZCARD_CREDITCARD_STORES");
		reqJson.put("params", parameter);

		return reqJson;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResponse(HashMap rspHash) {
		if (rspHash != null) {

			String totalNum = (String) rspHash.get("totalNum");
			JSONArray jArray = (JSONArray) rspHash.get("items");				
			// Stored on the Results as its creditcardName. It is null when the key is missing, and
			// a non-String value fails the cast.
			String cardName = (String) rspHash.get("creditcard_name");
			List items = new ArrayList();
			CmdGetBizcardCreditcardStores.Items obj = null;
			// Created before the try so there is always an object to hand to the listener.
			CmdGetBizcardCreditcardStores.Results ret = new CmdGetBizcardCreditcardStores.Results();
			
			try {
				// A missing "items" entry is treated as an empty store list.
				int length = jArray == null ? 0 : jArray.length();
				for (int i = 0; i < length; i++) {
					obj = new CmdGetBizcardCreditcardStores.Items();
					// A non-object element throws JSONException and skips the three setters after
					// the loop. The listener then gets a Results with an empty list and null
					// totalNum and creditcardName, even if earlier elements parsed.
					JSONObject tmpObj = jArray.getJSONObject(i);					
					// optString already returns a String, giving "" for a missing key.
					String id = (String)tmpObj.optString("id");	
					String storeName = (String)tmpObj.optString("storeName");					
					String title = (String)tmpObj.optString("title");
					String resid = (String)tmpObj.optString("resid");
					obj.setId(id);
					obj.setStoreName(storeName);
					obj.setTitle(title);
					obj.setResid(resid);
					items.add(obj);
				}
				
				ret.setTotalNum(totalNum);
				ret.setItems(items);	
				ret.setCreditcardName(cardName);	
			} catch (JSONException e) {
				e.printStackTrace();
			}			
			listener.onCmdExecuted(ret);
		}
	}

    /**
     * One store entry with four string fields taken from the answer through optString.
     */
    public static class Items implements Parcelable {

    	String id;	
    	String storeName;
    	String title;
    	String resid;

    	public String getStoreName() {
    		return storeName;
    	}

    	public void setStoreName(String storeName) {
    		this.storeName = storeName;
    	}

    	/**
    	 * @return the id
    	 */
    	public String getId() {
    		return id;
    	}

    	/**
    	 * @param id
    	 *            the id to set
    	 */
    	public void setId(String id) {
    		this.id = id;
    	}	

    	/**
    	 * @return the title
    	 */
    	public String getTitle() {
    		return title;
    	}

    	/**
    	 * @param title
    	 *            the title to set
    	 */
    	public void setTitle(String title) {
    		this.title = title;
    	}

    	/**
    	 * @return the resid
    	 */
    	public String getResid() {
    		return resid;
    	}

    	/**
    	 * @param resid
    	 *            the resid to set
    	 */
    	public void setResid(String resid) {
    		this.resid = resid;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		dest.writeString(id);
    		dest.writeString(storeName);
    		dest.writeString(title);
    		dest.writeString(resid);
    	}

    	public static final Parcelable.Creator CREATOR = new CreditcardStoresItemCreator();
    }

    public static class Results implements Parcelable {

    	String totalNum;
    	List items = new ArrayList();
    	String creditcardName;	

    	public String getCreditcardName() {
    		return creditcardName;
    	}

    	public void setCreditcardName(String creditcardName) {
    		this.creditcardName = creditcardName;
    	}

    	/**
    	 * @param items
    	 *            the items to set
    	 */
    	public void setItems(List items) {
    		this.items = items;
    	}

    	/**
    	 * @return the totalNum
    	 */
    	public String getTotalNum() {
    		return totalNum;
    	}

    	/**
    	 * @param totalNum
    	 *            the totalNum to set
    	 */
    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
    	}

    	/**
    	 * @return the items
    	 */
    	public List getItems() {
    		return items;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@SuppressWarnings("unchecked")
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		// creditcardName is written before totalNum, opposite to declaration order, and then
    		// the list; a reader must follow the same order.
    		dest.writeString(creditcardName);
    		dest.writeString(totalNum);
    		dest.writeList(items);
    	}

    	public static final Parcelable.Creator CREATOR = new CreditcardStoresResultsCreator();
    }
}
