/*
 * Turns a store id into a GET_STORE_CARDS JSON request, and turns the parsed reply into a list of
 * card entries for the caller's CmdCallback. The caller supplies params at construction and calls
 * buildRequest. Once the reply has been parsed into a map, the caller calls handleResponse, which
 * builds one Items per element of "items" and wraps them with "totalNum" in a Results. Items and
 * Results are Parcelable, so a result can travel through an Android Parcel, and Results writes its
 * Items as a nested list.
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
 * Command for the GET_STORE_CARDS request: builds the request from params and hands a
 * CmdGetStoreCards.Results to the listener.
 */
public class CmdGetStoreCards implements Command {
    /**
     * Only the "id" key is read. The field stays null when the one-argument constructor is used.
     */
    HashMap params = null;
    CmdCallback listener;
    public CmdGetStoreCards(CmdCallback listener) {
        this(null, listener);
    }
    public CmdGetStoreCards(HashMap params, CmdCallback listener) {
        super();
        this.params = params;
        this.listener = listener;
    }
    @Override
    public JSONObject buildRequest() throws JSONException {
        JSONObject jsRequest = new JSONObject();
        JSONArray jsParams = new JSONArray();
        JSONObject jp = new JSONObject();
        jp.put("id", params.get("id"));
        jsParams.put(jp);
        jsRequest.put("cmd", "GET_STORE_CARDS");
        jsRequest.put("params", jsParams);
        return jsRequest;
    }

    @Override
    public void handleResponse(HashMap parsed) {
        if (parsed != null) {
            String totalNum = (String)parsed.get("totalNum");
            JSONArray json = (JSONArray)parsed.get("items");
            List items = new ArrayList();
            try {
                if (json != null) {
                    int len = json.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jitem = json.getJSONObject(i);
                        CmdGetStoreCards.Items item = new CmdGetStoreCards.Items();
                        // The reply keys are spelled as shown, such as lowercase "cardid", and
                        // must stay in step with the server. optString gives "" for a missing key
                        // and text for other values, so {"cardid": 12} yields cardId "12".
                        item.setCardId(jitem.optString("cardid"));
                        item.setCardName(jitem.optString("cardName"));
                        item.setDesc(jitem.optString("desc"));
                        item.setOwnerName(jitem.optString("ownerName"));
                        item.setMemberFlag(jitem.optString("memberFlag"));
                        item.setTag(jitem.optString("tag"));
                        items.add(item);
                    }
                }
            } catch (JSONException e) {
                // An element that is not a JSON object makes getJSONObject throw, which ends the
                // loop early. The items read before it are still delivered below.
                e.printStackTrace();
            }
            // Built even after a JSONException, so each non-null reply calls the listener exactly
            // once.
            CmdGetStoreCards.Results results = new CmdGetStoreCards.Results();
            results.setTotalNum(totalNum);
            results.setItems(items);
            listener.onCmdExecuted(results);
        }
    }

    public static class Items implements Parcelable {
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

        public int describeContents() {
            return 0;
        }
        /**
         * The six strings go out in a fixed order, and the CREATOR must read them back in the same
         * order. Adding or moving a field means changing both.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(cardId);
            parcel.writeString(cardName);
            parcel.writeString(desc);
            parcel.writeString(ownerName);
            parcel.writeString(memberFlag);
            parcel.writeString(tag);
        }

        public static final Creator CREATOR = new StoreCardsItemsCreator();
    }

    public static class Results implements Parcelable {
        String totalNum;
        /**
         * Starts as an empty list, so getItems returns null only if setItems was given null.
         */
        List items = new ArrayList();

        public List getItems() {
            return items;
        }
        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }
        public void setItems(List items) {
            this.items = items;
        }

        public int describeContents() {
            return 0;
        }
        /**
         * writeList writes each element with its class name and its own writeToParcel output, so
         * every entry in items must be Parcelable.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(totalNum);
            parcel.writeList(items);
        }

        public static final Creator CREATOR = new StoreCardsResultsCreator();
    }
}
