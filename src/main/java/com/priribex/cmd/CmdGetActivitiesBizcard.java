/*
 * Sends a GET_ACTIVITIES_BIZCARD command and turns its answer into a Results of Items for the
 * listener. The params map given at construction is read only by buildRequest, which copies its
 * cid, keyword, curPage and num entries into the request. The listener is used only by
 * handleResponse, which reads totalNum and the items array from the answer map, builds one Items
 * per array element and hands the Results to onCmdExecuted. Items and Results write their fields
 * to a Parcel in a fixed order.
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

public class CmdGetActivitiesBizcard implements Command {

    /**
     * Request inputs keyed by "cid", "keyword", "curPage" and "num"; it is null after the
     * one-argument constructor.
     */
    HashMap params;
    /**
     * Receives the Results built by handleResponse.
     */
    CmdCallback listener;

    public CmdGetActivitiesBizcard(CmdCallback listener) {
        this(null, listener);
    }

    /**
     * 取得ActivitiesBizcard
     * 
     * @param params
     *            {cid,keyword,curPage,num}
     * @param listener
     */
    public CmdGetActivitiesBizcard(HashMap params, CmdCallback listener) {
        this.params = params;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public JSONObject buildRequest() throws JSONException {
        JSONObject reqJson = new JSONObject();
        // Each parameter goes in its own one-key object inside this array, in the order cid,
        // keyword, curPage, num. For cid "7", keyword "tea", curPage 1 and num 10 the request is
        // {"cmd":"GET_ACTIVITIES_BIZCARD","params":[{"cid":"7"},{"keyword":"tea"},{"curPage":1},{"num":10}]}.
        JSONArray parameter = new JSONArray();

        JSONObject cidJson = new JSONObject();
        JSONObject curPage = new JSONObject();
        JSONObject keyword = new JSONObject();
        JSONObject num = new JSONObject();

        // A key missing from params gives null here, and org.json's put removes a key whose value
        // is null. That slot then becomes an empty object {}, and the array still holds four
        // entries.
        cidJson.put("cid", params.get("cid"));
        parameter.put(cidJson);

        keyword.put("keyword", params.get("keyword"));
        parameter.put(keyword);
        curPage.put("curPage", params.get("curPage"));
        parameter.put(curPage);
        num.put("num", params.get("num"));
        parameter.put(num);

        reqJson.put("cmd", "GET_ACTIVITIES_BIZCARD");
        reqJson.put("params", parameter);

        return reqJson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResponse(HashMap rspHash) {
        // A null answer map ends the call without notifying the listener.
        if (rspHash != null) {

            // totalNum must be a String or absent, which gives null; any other type throws
            // ClassCastException before the listener is reached.
            String totalNum = (String) rspHash.get("totalNum");
            CmdGetActivitiesBizcard.Items obj = null;
            JSONObject tmpObj = null;
            List items = new ArrayList();
            try {
                // "items" must hold a JSONArray or nothing. When it is absent the list stays empty
                // and the Results is still sent.
                JSONArray jArray = (JSONArray) rspHash.get("items");
                if (jArray != null) {
                    int length = jArray.length();
                    for (int i = 0; i < length; i++) {
                        // getJSONObject throws JSONException when an element is not a JSON object,
                        // and the catch below stops the loop there. With three good elements and a
                        // bad fourth, only the first three are delivered.
                        tmpObj = jArray.getJSONObject(i);
                        obj = new CmdGetActivitiesBizcard.Items();
                        // optString yields "" for a missing key and turns a number such as 42 into
                        // "42".
                        obj.setId(tmpObj.optString("id"));
                        obj.setType(tmpObj.optString("type"));
                        obj.setBizId(tmpObj.optString("bizId"));
                        obj.setBizName(tmpObj.optString("bizName"));
                        obj.setStoreId(tmpObj.optString("storeId"));
                        obj.setStoreName(tmpObj.optString("storeName"));
                        obj.setTitle(tmpObj.optString("title"));
                        obj.setDate(tmpObj.optString("date"));
                        obj.setResid(tmpObj.optString("resid"));
                        obj.setImgHit(tmpObj.optString("imgHit"));
                        obj.setImgWid(tmpObj.optString("imgWid"));
                        obj.setPubDate(tmpObj.optString("pubDate"));
                        obj.setBrowseNum(tmpObj.optString("browseNum"));
                        obj.setCouponNum(tmpObj.optString("couponNum"));
                        items.add(obj);
                    }
                }
            } catch (JSONException e) {
                // The error is only printed; control falls through, so the listener still gets the
                // Items built before the failure.
                e.printStackTrace();
            }

            // Built after the try, so it is delivered whether parsing finished or stopped early.
            CmdGetActivitiesBizcard.Results ret = new CmdGetActivitiesBizcard.Results();
            ret.setTotalNum(totalNum);
            ret.setItems(items);

            listener.onCmdExecuted(ret);
        }
    }

    /**
     * One activity entry from the answer's items array; every field is a String taken through
     * optString in handleResponse.
     */
    public static class Items implements Parcelable {

        String id;
        String type;
        String bizId;
        String bizName;
        String storeId;
        String storeName;
        String title;
        String date;
        String resid;
        String imgHit;
        String imgWid;
        String pubDate;
        String browseNum;
        String couponNum;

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

        @Override
        public int describeContents() {
            return 0;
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
         * Writes the fourteen fields in a fixed order that differs from declaration order: resid,
         * imgHit and imgWid come before date. Whatever reads this parcel must read in exactly this
         * sequence, or values land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(bizId);
            dest.writeString(bizName);
            dest.writeString(storeId);
            dest.writeString(storeName);
            dest.writeString(title);
            dest.writeString(resid);
            dest.writeString(imgHit);
            dest.writeString(imgWid);
            dest.writeString(date);
            dest.writeString(pubDate);
            dest.writeString(browseNum);
            dest.writeString(couponNum);
        }

        /**
         * Parcelable requires a public static CREATOR to rebuild Items from a parcel; here it is
         * an ActivitiesBizcardItemCreator.
         */
        public static final Parcelable.Creator CREATOR = new ActivitiesBizcardItemCreator();
    }

    /**
     * Holds one page of activities: the totalNum string from the answer and the Items list built
     * in handleResponse.
     */
    public static class Results implements Parcelable {

        String totalNum;
        /**
         * Starts as an empty list, so getItems returns a list even if setItems is never called.
         * setItems replaces it with the caller's list rather than copying it.
         */
        List items = new ArrayList();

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
            // totalNum goes first and the list second. writeList writes each Items as a Parcelable
            // value, so a reader must take them in the same order.
            dest.writeString(totalNum);
            dest.writeList(items);
        }

        public static final Parcelable.Creator CREATOR = new ActivitiesBizcardResultsCreator();
    }
}
