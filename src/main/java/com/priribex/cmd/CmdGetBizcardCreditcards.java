/*
 * Sends GET_BIZCARD_CREDITCARDS with one id parameter and turns the answer into a Results holding
 * totalNum and one Items per credit-card offer. buildRequest returns null when no params map was
 * given. handleResponse fills an Items from each element of the answer's items array and hands the
 * Results to the listener for a non-null answer. totalNum and the items are set on the Results
 * only after the whole loop succeeds.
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

public class CmdGetBizcardCreditcards implements Command {

	/**
	 * Expected to hold an "id" entry; it is null after the one-argument constructor.
	 */
	HashMap params;
	CmdCallback listener;

	public CmdGetBizcardCreditcards(CmdCallback listener) {
		this(null, listener);
	}

	/**
	 * 取得Bizcard下的所有信用卡優惠
	 * @param params
	 *            {id}
	 * @param listener
	 */
	public CmdGetBizcardCreditcards(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public JSONObject buildRequest() throws JSONException {
		// With no params the method returns null instead of a request.
		if (params == null) {
			return null;
		}

		JSONObject reqJson = new JSONObject();
		JSONArray parameter = new JSONArray();

		JSONObject id = new JSONObject();

		// For id "5" the request is {"cmd":"GET_BIZCARD_CREDITCARDS","params":[{"id":"5"}]}. A
		// missing id leaves an empty object in the array.
		id.put("id", params.get("id"));
		parameter.put(id);

		reqJson.put("cmd", "GET_BIZCARD_CREDITCARDS");
		reqJson.put("params", parameter);

		return reqJson;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResponse(HashMap rspHash) {

		if (rspHash != null) {

			String totalNum = (String) rspHash
					.get("totalNum");
			// Must be a JSONArray or absent. A missing array gives zero loop rounds and an empty
			// list.
			JSONArray jArray = (JSONArray) rspHash.get("items");
			List items = new ArrayList();
			CmdGetBizcardCreditcards.Items obj = null;
			CmdGetBizcardCreditcards.Results ret = new CmdGetBizcardCreditcards.Results();

			try {
				// A missing "items" entry is treated as an empty list.
				int length = jArray == null ? 0 : jArray.length();
				for (int i = 0; i < length; i++) {
					obj = new CmdGetBizcardCreditcards.Items();
					// A non-object element throws JSONException before any of that element's
					// fields are read.
					JSONObject tmpObj = jArray.getJSONObject(i);					
					String id = (String) tmpObj.optString("id");
					// The answer key is lower-case "cardname", unlike the cardName field it fills.
					String cardName = (String) tmpObj.optString("cardname");
					String title = (String) tmpObj.optString("title");
					String resid = (String) tmpObj.optString("resid");
					String date = (String) tmpObj.optString("date");
					String pubDate = (String) tmpObj.optString("pubDate");
					String couponNum = (String) tmpObj.optString("couponNum");
					String browseNum = (String) tmpObj.optString("browseNum");
					String imgHit = (String)tmpObj.optString("imgHit");	
					String imgWid = (String)tmpObj.optString("imgWid");		
					obj.setId(id);
					obj.setCardName(cardName);
					obj.setTitle(title);
					obj.setResid(resid);
					obj.setImgHit(imgHit);
					obj.setImgWid(imgWid);
					obj.setDate(date);
					obj.setPubDate(pubDate);
					obj.setCouponNum(couponNum);
					obj.setBrowseNum(browseNum);

					items.add(obj);
				}
				// Reached only when every element parsed. On failure ret keeps its empty default
				// list and a null totalNum.
				ret.setTotalNum(totalNum);
				ret.setItems(items);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Called for a non-null answer, including one whose parsing failed.
			listener.onCmdExecuted(ret);
		}
	}

    /**
     * One credit-card offer; the fields set in handleResponse hold optString values, which are ""
     * for absent keys.
     */
    public static class Items implements Parcelable {

    	String id;
    	String extraInfo;
    	String cardName;
    	String title;
    	String resid;
    	String imgHit;
    	String imgWid;
    	String date;
    	String pubDate;
    	String browseNum;
    	String couponNum;


    	/**
    	 * @return the id
    	 */
    	public String getId() {
    		return id;
    	}

    	public void setCardName(String cardName) {
    		this.cardName = cardName;
    	}

    	public String getCardName(){
    		return cardName;
    	}

    	/**
    	 * @param id
    	 *            the id to set
    	 */
    	public void setId(String id) {
    		this.id = id;
    	}

    	/**
    	 * @return the couponNum
    	 */
    	public String getCouponNum() {
    		return couponNum;
    	}

    	/**
    	 * @param couponNum
    	 *            the couponNum to set
    	 */
    	public void setCouponNum(String couponNum) {
    		this.couponNum = couponNum;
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

    	/**
    	 * @return the imgHit
    	 */
    	public String getImgHit() {
    		return imgHit;
    	}

    	/**
    	 * @param imgHit
    	 *            the imgHit to set
    	 */
    	public void setImgHit(String imgHit) {
    		this.imgHit = imgHit;
    	}

    	/**
    	 * @return the imgWid
    	 */
    	public String getImgWid() {
    		return imgWid;
    	}

    	/**
    	 * @param imgWid
    	 *            the imgWid to set
    	 */
    	public void setImgWid(String imgWid) {
    		this.imgWid = imgWid;
    	}

    	/**
    	 * @return the date
    	 */
    	public String getDate() {
    		return date;
    	}

    	/**
    	 * @param date
    	 *            the date to set
    	 */
    	public void setDate(String date) {
    		this.date = date;
    	}

    	/**
    	 * @return the pubDate
    	 */
    	public String getPubDate() {
    		return pubDate;
    	}

    	/**
    	 * @param pubDate
    	 *            the pubDate to set
    	 */
    	public void setPubDate(String pubDate) {
    		this.pubDate = pubDate;
    	}

    	/**
    	 * @return the browseNum
    	 */
    	public String getBrowseNum() {
    		return browseNum;
    	}

    	/**
    	 * @param browseNum
    	 *            the browseNum to set
    	 */
    	public void setBrowseNum(String browseNum) {
    		this.browseNum = browseNum;
    	}

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	/**
    	 * Writes eleven strings in this order, with extraInfo second after id; a reader of the
    	 * parcel must take them in the same sequence.
    	 */
    	@Override
    	public void writeToParcel(Parcel dest, int flags) {
    		dest.writeString(id);
    		dest.writeString(extraInfo);
    		dest.writeString(cardName);
    		dest.writeString(title);
    		dest.writeString(resid);
    		dest.writeString(imgHit);
    		dest.writeString(imgWid);
    		dest.writeString(date);
    		dest.writeString(pubDate);
    		dest.writeString(browseNum);
    		dest.writeString(couponNum);
    	}

    	public static final Parcelable.Creator CREATOR = new CreditcardsItemCreator();
    }

    public static class Results implements Parcelable {

    	String totalNum;
    	/**
    	 * Empty by default, so a failed parse still delivers a Results whose getItems returns an
    	 * empty list rather than null.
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

    		// totalNum is written first, then the list with each Items stored as a Parcelable
    		// value.
    		dest.writeString(totalNum);
    		dest.writeList(items);

    	}

    	public static final Parcelable.Creator CREATOR = new CreditcardsResultsCreator();
    }
}
