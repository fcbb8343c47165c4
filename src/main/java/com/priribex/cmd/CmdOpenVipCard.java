/*
 * Wraps the OPEN_VIP_CARD call. buildRequest sends the "cardid" value from the params map in a
 * one-element "params" array, or returns null when no params were given. handleResponse copies
 * eight string fields from the reply map into a Results for the listener. No result code is
 * checked here: the result, card, gift and error fields are all copied whenever the reply map is
 * non-empty.
 */
package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开卡
 */
public class CmdOpenVipCard implements Command {

	HashMap params = null;
	CmdCallback listener = null;

	public CmdOpenVipCard(CmdCallback listener) {
		this(null, listener);
	}

	public CmdOpenVipCard(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject request = null;

		// The one-argument constructor leaves params null, and in that case no request is built.
		if (this.params == null) {
			return request;
		}

		request = new JSONObject();

		JSONArray paramArray = new JSONArray();

		JSONObject cardid = new JSONObject();
		// A missing "cardid" yields [{}], since put with a null value stores nothing.
		cardid.put("cardid", this.params.get("cardid"));
		paramArray.put(cardid);

		request.put("cmd", "OPEN_VIP_CARD");
		request.put("params", paramArray);

		return request;
	}

	@Override
	public void handleResponse(HashMap result) {
		if (result != null) {
			CmdOpenVipCard.Results results = new CmdOpenVipCard.Results();

			// An empty reply map skips the copy, so the listener gets a Results whose fields are
			// all null.
			if (result.size() > 0) {
				// Each value is cast to String. A missing key gives null, and a non-string value
				// throws ClassCastException.
				String respondResult = (String) result.get("result");

				String cardno = (String) result.get("cardno");
				String expire = (String) result.get("expire");
				String giftTitle = (String) result.get("giftTitle");
				String giftDesc = (String) result.get("giftDesc");
				String giftExpireDate = (String) result.get("giftExpireDate");
				String openGiftId = (String) result.get("openGiftId");
				String errorDesc = (String) result.get("errorDesc");

				results.setResult(respondResult);
				results.setCardNo(cardno);
				results.setExpire(expire);
				results.setGiftTitle(giftTitle);
				results.setGiftDesc(giftDesc);
				results.setGiftExpireDate(giftExpireDate);
				results.setOpenGiftId(openGiftId);
				results.setErrorDesc(errorDesc);
			}

			// Reached for every non-null reply, empty or not.
			this.listener.onCmdExecuted(results);
		}
	}

    /**
     * Holds the OPEN_VIP_CARD reply fields as strings, each null when the reply lacked it.
     */
    public static class Results implements Parcelable {

    	String result = null;
    	String cardNo = null;
    	String expire = null;
    	String giftTitle = null;
    	String giftDesc = null;
    	String giftExpireDate = null;
    	String openGiftId = null;
    	String errorDesc = null;

    	public static final Parcelable.Creator CREATOR = new OpenVipCardResultsCreator();

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		// The paired creator must read these eight strings back in this same order.
    		out.writeString(this.result);
    		out.writeString(this.cardNo);
    		out.writeString(this.expire);
    		out.writeString(this.giftTitle);
    		out.writeString(this.giftDesc);
    		out.writeString(this.giftExpireDate);
    		out.writeString(this.openGiftId);
    		out.writeString(this.errorDesc);
    	}

    	public String getResult() {
    		return this.result;
    	}

    	public void setResult(String result) {
    		this.result = result;
    	}

    	public String getCardNo() {
    		return this.cardNo;
    	}

    	public void setCardNo(String cardNo) {
    		this.cardNo = cardNo;
    	}

    	public String getExpire() {
    		return this.expire;
    	}

    	public void setExpire(String expire) {
    		this.expire = expire;
    	}

    	public String getErrorDesc() {
    		return this.errorDesc;
    	}

    	public void setGiftTitle(String giftTitle) {
    		this.giftTitle = giftTitle;
    	}

    	public void setGiftDesc(String giftDesc) {
    		this.giftDesc = giftDesc;
    	}

    	public void setGiftExpireDate(String giftExpireDate) {
    		this.giftExpireDate = giftExpireDate;
    	}

    	public void setOpenGiftId(String openVipCardGiftId) {
    		this.openGiftId = openVipCardGiftId;
    	}

    	public void setErrorDesc(String errorDesc) {
    		this.errorDesc = errorDesc;
    	}
    }
}
