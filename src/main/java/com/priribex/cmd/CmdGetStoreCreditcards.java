/*
 * Builds a GET_STORE_CREDITCARDS request for one store id, and maps the parsed reply's "items"
 * array into Items. Each Items carries id, type, card name, title, resource id, imgHit, imgWid,
 * dates and browse count as strings. The caller calls buildRequest first; it yields null when no
 * params were given. handleResponse later receives the reply as a map and hands one Results to the
 * listener. Items and Results are Parcelable, and Results writes its item list after totalNum.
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

public class CmdGetStoreCreditcards implements Command {

    /**
     * Only "id" is read. This is null when the one-argument constructor is used, and buildRequest
     * then returns null.
     */
    HashMap params = null;
    CmdCallback listener;
    public CmdGetStoreCreditcards(CmdCallback listener) {
        this(null, listener);
    }
    public CmdGetStoreCreditcards(HashMap params, CmdCallback listener) {
        super();
        this.params = params;
        this.listener = listener;
    }
    @Override
    public JSONObject buildRequest() throws JSONException {
        JSONObject jsRequest = null;
        if (params != null) {
            jsRequest = new JSONObject();
            JSONArray jsParams = new JSONArray();
            JSONObject jp = new JSONObject();
            jp.put("id", params.get("id"));
            jsParams.put(jp);
            jsRequest.put("cmd", "GET_STORE_CREDITCARDS");
            jsRequest.put("params", jsParams);
        }
        return jsRequest;
    }

    @Override
    public void handleResponse(HashMap parsed) {
        if (parsed != null) {
            String totalNum = (String)parsed.get("totalNum");
            JSONArray json = (JSONArray)parsed.get("items");
            List items = new ArrayList();
            // Created before the try block, so the listener gets a Results even when parsing stops
            // partway.
            CmdGetStoreCreditcards.Results results = new CmdGetStoreCreditcards.Results();
            try {
                // A missing "items" array makes json null and is treated as an empty list;
                // the catch below handles only JSONException.
                int len = json != null ? json.length() : 0;
                for (int i = 0; i < len; i++) {
                    CmdGetStoreCreditcards.Items item = new CmdGetStoreCreditcards.Items();
                    JSONObject jitem = json.getJSONObject(i);
                    String id = jitem.optString("id");
                    String type = jitem.optString("type");
                    // Keys are read as the reply spells them, with "cardname" and "resid" in
                    // lowercase. optString turns a missing key into "" and a number into text, so
                    // browseNum 40 becomes "40".
                    String cardName = jitem.optString("cardname");
                    String title = jitem.optString("title");
                    String resId = jitem.optString("resid");
                    String date = jitem.optString("date");
                    String pubDate = jitem.optString("pubDate");
                    String browseNum = jitem.optString("browseNum");
                    String imgHit = jitem.optString("imgHit");
                    String imgWid = jitem.optString("imgWid");
                    item.setId(id);
                    item.setType(type);
                    item.setCardName(cardName);
                    item.setTitle(title);
                    item.setResId(resId);
                    item.setImgHit(imgHit);
                    item.setImgWid(imgWid);
                    item.setDate(date);
                    item.setPubDate(pubDate);
                    item.setBrowseNum(browseNum);

                    items.add(item);
                }
                // Reached only if every element parsed. After a JSONException both setters are
                // skipped, so the listener sees totalNum null and the empty default list, and the
                // items already read are dropped.
                results.setTotalNum(totalNum);
                results.setItems(items);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onCmdExecuted(results);
        }
    }

    public static class Items implements Parcelable {
        String id;
        String type;
        String cardName;
        String title;
        String resId;
        String date;
        String pubDate;
        String browseNum;
        String imgHit;
        String imgWid;
        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardName() {
            return cardName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getImgHit() {
            return imgHit;
        }

        public void setImgHit(String imgHit) {
            this.imgHit = imgHit;
        }

        public String getImgWid() {
            return imgWid;
        }

        public void setImgWid(String imgWid) {
            this.imgWid = imgWid;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPubDate() {
            return pubDate;
        }

        public void setPubDate(String date) {
            this.pubDate = date;
        }

        public String getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(String browseNum) {
            this.browseNum = browseNum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Items() { }

        public int describeContents() {
            return 0;
        }
        /**
         * The write order is id, type, cardName, title, resId, imgHit, imgWid, date, pubDate,
         * browseNum, which is not the field declaration order. The CREATOR must read in exactly
         * this sequence, and any new field must be added to both.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(type);
            parcel.writeString(cardName);
            parcel.writeString(title);
            parcel.writeString(resId);
            parcel.writeString(imgHit);
            parcel.writeString(imgWid);
            parcel.writeString(date);
            parcel.writeString(pubDate);
            parcel.writeString(browseNum);
        }

        public static final Creator CREATOR = new StoreCreditcardsItemsCreator();
    }

    public static class Results implements Parcelable {
        String totalNum;
        /**
         * Empty by default. This empty list is what the listener receives when handleResponse hits
         * a JSONException.
         */
        List items = new ArrayList();

        public Results() { }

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
        public void writeToParcel(Parcel parcel, int i) {
            // totalNum is written first, then the list. writeList stores each element with its
            // class name and its own writeToParcel output, so entries must be Parcelable.
            parcel.writeString(totalNum);
            parcel.writeList(items);
        }

        public static final Creator CREATOR = new StoreCreditcardsResultsCreator();

    }
}
