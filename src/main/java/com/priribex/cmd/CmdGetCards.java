/*
 * Turns a parameter map into a GET_CARDS request, and turns the decoded reply map into a Results
 * object handed to the callback. buildRequest is the outbound half. It reads six keys from params
 * and wraps each one in its own single-entry object inside the "params" array. handleResponse is
 * the inbound half. It reads "totalNum" and the "items" array, converts each array element into an
 * Items, and calls the listener once with the collected Results. Items and Results are Parcelable
 * and write their fields in a fixed order.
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
 * Builds a GET_CARDS request from a parameter map and turns the reply map into a
 * CmdGetCards.Results passed to the listener.
 */
public class CmdGetCards implements Command {
	/**
	 * Request parameters, read by key in buildRequest; the one-argument constructor leaves this
	 * null.
	 */
	HashMap params;
	/**
	 * Receives the one Results object that handleResponse builds for each non-null reply.
	 */
	CmdCallback listener;
	
	public CmdGetCards(CmdCallback listener) {
		this(null, listener);
	}
	
	public CmdGetCards(HashMap params, CmdCallback cbFunction) {
		this.params = params;
		this.listener = cbFunction;
	}
	
	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray jsonArray = new JSONArray();
		
        // Each parameter gets its own single-key object, in the fixed order cid, distId, key, num,
        // curPage, order. For example, params {cid:"7", num:"20"} gives
        // [{"cid":"7"},{},{},{"num":"20"},{},{}]. org.json drops a key whose value is null, so
        // absent entries leave empty objects while the array keeps all six slots.
        JSONObject jo_0 = new JSONObject();
        jo_0.put("cid", params.get("cid"));
        jsonArray.put(jo_0);
        
        JSONObject jo_1 = new JSONObject();
        jo_1.put("distId", params.get("distId"));
        jsonArray.put(jo_1);
        
        JSONObject jo_2 = new JSONObject();
        jo_2.put("key", params.get("key"));
        jsonArray.put(jo_2);
        
        JSONObject jo_3 = new JSONObject();
        jo_3.put("num", params.get("num"));
        jsonArray.put(jo_3);
        
        JSONObject jo_4 = new JSONObject();
        jo_4.put("curPage", params.get("curPage"));
        jsonArray.put(jo_4);
        
        JSONObject jo_5 = new JSONObject();
        jo_5.put("order", params.get("order"));
        jsonArray.put(jo_5);
        
        // The command name sits beside the array, giving {"cmd":"GET_CARDS","params":[...]}.
        json.put("cmd", "GET_CARDS");
		json.put("params", jsonArray);
		
		return json;
	}//end public JSONObject buildRequest() throws JSONException {

	@Override
	public void handleResponse(HashMap asyncResults) {
		// A null reply map produces no callback at all.
		if(asyncResults != null) {
			// Cast to String; an absent key leaves totalNum null, and that null is still passed on
			// in Results.
			String totalNum = (String)asyncResults.get("totalNum");
			List items = new ArrayList();
			
			try {
				// Only JSONException is caught below, so a value under "items" that is not a
				// JSONArray propagates out of this method.
				JSONArray jsonArray = (JSONArray)asyncResults.get("items");
				
				// When "items" is missing, the list stays empty and the callback still fires with
				// totalNum.
				if(jsonArray != null) {
					int len = jsonArray.length();
					for(int i = 0; i < len; i++) {
						// getJSONObject throws when element i is not an object, which ends the
						// loop. With elements [obj, 5, obj], only the first Items is kept and the
						// listener is still called below.
						JSONObject jo = jsonArray.getJSONObject(i);
			            
			            CmdGetCards.Items item = new CmdGetCards.Items();
			            // optString returns a string for absent keys instead of throwing, so a
			            // card missing any field is still added. The reply key read here is
			            // lower-case "cardid".
			            item.setCardId(jo.optString("cardid"));
			            item.setCardName(jo.optString("cardName"));
			            item.setDesc(jo.optString("desc"));
			            item.setOwnerName(jo.optString("ownerName"));
			            item.setMemberFlag(jo.optString("memberFlag"));
			            item.setTag(jo.optString("tag"));

			            items.add(item);
			        }//end for(int i = 0; i < len; i++) {	
				}
			} catch(JSONException je) {
				je.printStackTrace();
			}
			
			CmdGetCards.Results r = new CmdGetCards.Results();
			r.setTotalNum(totalNum);
			r.setItems(items);
			
			// Called exactly once per non-null reply, even when parsing stopped early.
			listener.onCmdExecuted(r);
		}//end if(asyncResults != null) {
	}//end public void handleResponse(HashMap asyncResults) {


    /**
     * One card row from the reply; all six fields are plain strings copied from a JSON element.
     */
    public static class Items implements Parcelable {
    		public static final Parcelable.Creator CREATOR = new CardsItemCreator();

    		String cardId;
    		String cardName;
    		String desc;
    		String ownerName;
    		String memberFlag;
    		String tag;

    		public String getTag() {
    			return tag;
    		}

    		public void setTag(String tag) {
    			this.tag = tag;
    		}

    		public String getCardId() {
    			return cardId;
    		}

    		public void setCardId(String cardId) {
    			this.cardId = cardId;
    		}

    		public String getCardName() {
    			return cardName;
    		}

    		public void setCardName(String cardName) {
    			this.cardName = cardName;
    		}

    		public String getDesc() {
    			return desc;
    		}

    		public void setDesc(String desc) {
    			this.desc = desc;
    		}

    		@Override
    		public int describeContents() {
    			// Zero because no file descriptors are written into the parcel.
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

    		@Override
    		public void writeToParcel(Parcel dest, int flags) {
    			// This field order defines the parcel layout; a reader must take the six strings
    			// back in this same sequence.
    			dest.writeString(cardId);
    			dest.writeString(cardName);
    			dest.writeString(desc);
    			dest.writeString(ownerName);
    			dest.writeString(memberFlag);
    			dest.writeString(tag);
    		}
    }

    /**
     * Holds the reported total and the parsed list; items starts as an empty list, so getItems is
     * non-null until setItems replaces it.
     */
    public static class Results implements Parcelable {
    		public static final Parcelable.Creator CREATOR = new CardsResultsCreator();

    		String totalNum;
    		List items = new ArrayList();

    		public String getTotalNum() {
    			return totalNum;
    		}

    		public void setTotalNum(String totalNum) {
    			this.totalNum = totalNum;
    		}

    		public void setItems(List items) {
    			this.items = items;
    		}

    		public List getItems() {
    			return items;
    		}

    		public int describeContents() {
    			return 0;
    		}

    		public void writeToParcel(Parcel dest, int flags) {
    			dest.writeString(totalNum);
    			// writeList writes each element through writeValue, so every Items in the list
    			// goes out through its own writeToParcel.
    			dest.writeList(items);
    		}
    }
}//end public class CmdGetCards implements Command {
