/*
 * Sends GET_STORE_NEWSTORES for one store id and turns each element of the reply's "items" array
 * into an Items. Each Items holds fourteen string fields: id, type, business id and name, store id
 * and name, title, resource id, imgHit, imgWid, date, pubDate, browse count and coupon count.
 * buildRequest must run with params set, or it returns null. handleResponse takes the parsed reply
 * map, fills a Results with totalNum and the item list, and calls the listener once per non-null
 * map. Both nested types are Parcelable, and Results writes its Items list after totalNum so it
 * can cross a Parcel.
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

public class CmdGetStoreNewstores implements Command {
    /**
     * Holds the request arguments, of which only "id" is used. It is null after the one-argument
     * constructor.
     */
    HashMap params = null;
    CmdCallback listener;
    public CmdGetStoreNewstores(CmdCallback listener) {
        this(null, listener);
    }
    public CmdGetStoreNewstores(HashMap params, CmdCallback listener) {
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
            jsRequest.put("cmd", "GET_STORE_NEWSTORES");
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
            // Created ahead of the try, so the listener receives a Results even if an element
            // fails to parse.
            CmdGetStoreNewstores.Results results = new CmdGetStoreNewstores.Results();
            try {
                // A missing "items" array is read as an empty list.
                int len = json == null ? 0 : json.length();
                for (int i = 0; i < len; i++) {
                    CmdGetStoreNewstores.Items item = new CmdGetStoreNewstores.Items();
                    JSONObject jitem = json.getJSONObject(i);
                    String id = jitem.optString("id");
                    String type = jitem.optString("type");
                    // Key spellings must match the reply exactly: "bizId" and "storeId" are
                    // camelCase, while "resid" is lowercase. optString gives "" for any key the
                    // element lacks.
                    String bizId = jitem.optString("bizId");
                    String bizName = jitem.optString("bizName");
                    String storeId = jitem.optString("storeId");
                    String storeName = jitem.optString("storeName");
                    String title = jitem.optString("title");
                    String resId = jitem.optString("resid");
                    String imgHit = jitem.optString("imgHit");
                    String imgWid = jitem.optString("imgWid");

                    // Numeric reply values become text, so couponNum 0 becomes "0", which a
                    // consumer can tell apart from the "" of a missing key.
                    String date = jitem.optString("date");
                    String pubDate = jitem.optString("pubDate");
                    String browseNum = jitem.optString("browseNum");
                    String couponNum = jitem.optString("couponNum");
                    item.setId(id);
                    item.setType(type);
                    item.setBizId(bizId);
                    item.setBizName(bizName);
                    item.setStoreId(storeId);
                    item.setStoreName(storeName);
                    item.setTitle(title);
                    item.setResId(resId);
                    item.setImgHit(imgHit);
                    item.setImgWid(imgWid);
                    item.setDate(date);
                    item.setPubDate(pubDate);
                    item.setBrowseNum(browseNum);
                    item.setCouponNum(couponNum);

                    items.add(item);
                }
                // Runs only when every element parsed. After a JSONException the listener gets
                // totalNum null and the empty default list, and the partial items are discarded.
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
        String bizId;
        String bizName;
        String storeId;
        String storeName;
        String title;
        String resId;
        String date;
        String pubDate;
        String browseNum;
        String couponNum;
        String imgHit;
        String imgWid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public String getBizName() {
            return bizName;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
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

        public void setPubDate(String pubDate) {
            this.pubDate = pubDate;
        }

        public String getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(String browseNum) {
            this.browseNum = browseNum;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }

        public Items() { }

        public int describeContents() {
            return 0;
        }
        /**
         * The write order is id, type, bizId, bizName, storeId, storeName, title, resId, imgHit,
         * imgWid, date, pubDate, browseNum, couponNum. This differs from the field declaration
         * order, because imgHit and imgWid come before date. The CREATOR must read in exactly this
         * order.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(type);
            parcel.writeString(bizId);
            parcel.writeString(bizName);
            parcel.writeString(storeId);
            parcel.writeString(storeName);
            parcel.writeString(title);
            parcel.writeString(resId);
            parcel.writeString(imgHit);
            parcel.writeString(imgWid);
            parcel.writeString(date);
            parcel.writeString(pubDate);
            parcel.writeString(browseNum);
            parcel.writeString(couponNum);
        }

        public static final Creator CREATOR = new StoreNewstoresItemsCreator();

    }

    public static class Results implements Parcelable {
        String totalNum;
        /**
         * Empty by default, so getItems returns an empty list rather than null when a parse fails.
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
            // totalNum goes first, then the list. writeList writes each element with its class
            // name and its own writeToParcel output, so every entry must be Parcelable.
            parcel.writeString(totalNum);
            parcel.writeList(items);
        }

        public static final Creator CREATOR = new StoreNewstoresResultsCreator();
    }
}
