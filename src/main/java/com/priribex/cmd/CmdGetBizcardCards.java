/*
 * Sends GET_BIZCARD_CARDS with one id parameter and turns the answer into a Results holding
 * totalNum and one Items per card. buildRequest uses the params map given at construction.
 * handleResponse reads the answer map and hands the Results to the listener for a non-null answer,
 * even when parsing stops partway. Items and Results write their fields to a Parcel in a fixed
 * order.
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

public class CmdGetBizcardCards implements Command {

	/**
	 * Expected to hold an "id" entry; it is null after the one-argument constructor.
	 */
	HashMap params;
	CmdCallback listener;

	public CmdGetBizcardCards(CmdCallback listener) {
		this(null, listener);
	}

	/**
	 * 取得Bizcard下的所有卡友卡
	 * @param params
	 *            {id}
	 * @param listener
	 */
	public CmdGetBizcardCards(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject reqJson = new JSONObject();
		JSONArray parameter = new JSONArray();

		JSONObject id = new JSONObject();

		// The request is {"cmd":"GET_BIZCARD_CARDS","params":[{"id":...}]}. When params has no id,
		// put drops the null value and the array holds an empty object.
		id.put("id", params.get("id"));

		parameter.put(id);

		reqJson.put("cmd", "GET_BIZCARD_CARDS");

		reqJson.put("params", parameter);

		return reqJson;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResponse(HashMap rspHash) {
		if (rspHash != null) {

			// Must be a String or absent; any other type throws ClassCastException here, before
			// the listener is reached.
			String totalNum = (String) rspHash.get("totalNum");

			CmdGetBizcardCards.Items obj = null;
			JSONObject tmpObj = null;
			List items = new ArrayList();
			try {
				// A missing items array leaves the list empty, but the Results is still sent.
				JSONArray jArray = (JSONArray) rspHash.get("items");
				if (jArray != null) {
					int length = jArray.length();
					for (int i = 0; i < length; i++) {
						tmpObj = jArray.getJSONObject(i);
						obj = new CmdGetBizcardCards.Items();
						// The answer key is lower-case "cardid" while the field and setter use
						// cardId, so the two spellings must stay as they are for the mapping to
						// hold.
						obj.setCardId(tmpObj.optString("cardid"));
						obj.setCardName(tmpObj.optString("cardName"));
						obj.setDesc(tmpObj.optString("desc"));
						obj.setOwnerName(tmpObj.optString("ownerName"));
						obj.setMemberFlag(tmpObj.optString("memberFlag"));
						obj.setTag(tmpObj.optString("tag"));
						items.add(obj);
					}
				}
			} catch (JSONException e) {
				// The error is only printed. Items read before the bad element stay in the list
				// that is delivered.
				e.printStackTrace();
			}

			CmdGetBizcardCards.Results ret = new CmdGetBizcardCards.Results();
			ret.setTotalNum(totalNum);
			ret.setItems(items);

			listener.onCmdExecuted(ret);
		}
	}

    /**
     * One card; every field holds the optString value, which is "" when the key is absent.
     */
    public static class Items implements Parcelable {

    	String cardId;
    	String cardName;
    	String desc;
    	String ownerName;
    	String tag;
    	String memberFlag;

    	public String getTag(){
    	    return tag;
    	}

    	public void setTag(String t){
    	    this.tag = t;
    	}

    	/**
    	 * @return the cardId
    	 */
    	public String getCardId() {
    		return cardId;
    	}

    	/**
    	 * @param cardId
    	 *            the cardId to set
    	 */
    	public void setCardId(String cardId) {
    		this.cardId = cardId;
    	}

    	/**
    	 * @return the cardName
    	 */
    	public String getCardName() {
    		return cardName;
    	}

    	/**
    	 * @param cardName
    	 *            the cardName to set
    	 */
    	public void setCardName(String cardName) {
    		this.cardName = cardName;
    	}

    	/**
    	 * @return the desc
    	 */
    	public String getDesc() {
    		return desc;
    	}

    	/**
    	 * @param desc
    	 *            the desc to set
    	 */
    	public void setDesc(String desc) {
    		this.desc = desc;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	public String getOwnerName() {
    		return ownerName;
    	}

    	public void setOwnerName(String ownerName) {
    		this.ownerName = ownerName;
    	}

    	public String getMemberFlag() {
    		return memberFlag;
    	}

    	public void setMemberFlag(String memberFlag) {
    		this.memberFlag = memberFlag;
    	}

    	/**
    	 * tag is written last although it is declared before memberFlag; the reader of this parcel
    	 * must use this exact order.
    	 */
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		dest.writeString(cardId);
    		dest.writeString(cardName);
    		dest.writeString(desc);
    		dest.writeString(ownerName);
    		dest.writeString(memberFlag);
            dest.writeString(tag);
    	}

    	public static final Parcelable.Creator CREATOR = new BizcardCardsItemCreator();
    }

    public static class Results implements Parcelable {

    	String totalNum;
    	/**
    	 * Empty by default; setItems swaps in the list from handleResponse without copying it.
    	 */
    	List items = new ArrayList();

    	/**
    	 * @param totalNum
    	 *            the totalNum to set
    	 */
    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
    	}

    	/**
    	 * @param items
    	 *            the items to set
    	 */
    	public void setItems(List items) {
    		this.items = items;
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
    		dest.writeString(totalNum);
    		dest.writeList(items);
    	}

    	public static final Parcelable.Creator CREATOR = new BizcardCardsResultsCreator();
    }
}
