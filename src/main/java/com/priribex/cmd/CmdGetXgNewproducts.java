/*
 * Wraps the GET_XG_NEWPRODUCTS call. buildRequest sends the "id" from the params map inside a
 * one-element "params" array. handleResponse turns the reply's "items" array into Items, each with
 * its own list of resid strings, and wraps them with the total in a Results for the listener.
 * Results is built after the parsing step, so the listener sees whatever entries were read even if
 * parsing stopped early.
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
 * 新品集合
 */
public class CmdGetXgNewproducts implements Command {

	HashMap params = null;
	CmdCallback listener = null;

	public CmdGetXgNewproducts(CmdCallback listener) {
		this(null, listener);
	}

	public CmdGetXgNewproducts(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		// params must be non-null, since "id" is read from it without a null check.
		JSONObject request = new JSONObject();

		JSONArray paramArray = new JSONArray();

		JSONObject id = new JSONObject();
		// A missing "id" gives [{}] as the params array, because put with a null value stores
		// nothing.
		id.put("id", this.params.get("id"));
		paramArray.put(id);

		request.put("cmd", "GET_XG_NEWPRODUCTS");
		request.put("params", paramArray);

		return request;
	}

	@Override
	public void handleResponse(HashMap result) {
		if (result != null) {

			// Cast from the reply map, and null when the key is absent.
			String totalNum = (String) result.get("totalNum");

			List items = new ArrayList();

			try {
				// A missing "items" leaves the list empty and skips the loop.
				JSONArray itemArray = (JSONArray) result.get("items");
				if (itemArray != null) {
					int itemCount = itemArray.length();
					for (int i = 0; i < itemCount; i++) {
						// A non-object element throws JSONException and ends the loop, while
						// entries added before it stay in items.
						JSONObject itemJsonObj = itemArray.getJSONObject(i);

						CmdGetXgNewproducts.Items item = new CmdGetXgNewproducts.Items();
						item.setId(itemJsonObj.optString("id"));
						item.setTitle(itemJsonObj.optString("title"));
						item.setDesc(itemJsonObj.optString("desc"));
						item.setResid(itemJsonObj.optString("resid"));
						item.setPubDate(itemJsonObj.optString("pubDate"));
						item.setBrowseNum(itemJsonObj.optString("browseNum"));

						// optJSONArray returns null when "resids" is absent or not an array, and
						// the resid list is then left empty.
						JSONArray resids = itemJsonObj.optJSONArray("resids");
						List residList = new ArrayList();
						// The null check sits in the loop condition, so a missing array runs zero
						// times. optString(j) turns a non-string element into its text, so [12,
						// "ab"] gives ["12", "ab"].
						for (int j = 0; resids != null && j < resids.length(); j++) {
							residList.add(resids.optString(j));
						}

						item.setResids(residList);

						// The reply key is source_link, while the field is sourceLink.
						item.setSourceLink(itemJsonObj.optString("source_link"));
						item.setShareUrl(itemJsonObj.optString("shareUrl"));
						item.setImgHit(itemJsonObj.optString("imgHit"));
						item.setImgWid(itemJsonObj.optString("imgWid"));
						item.setFavFlag(itemJsonObj.optString("favFlag"));

						items.add(item);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Built outside the try, so it is delivered after a JSONException too, with the
			// entries read up to that point.
			CmdGetXgNewproducts.Results results = new CmdGetXgNewproducts.Results();
			results.setTotalNum(totalNum);
			results.setItems(items);

			this.listener.onCmdExecuted(results);
		}
	}

    /**
     * One new-product entry. resid is a single value, while resids is the list parsed from the
     * "resids" array.
     */
    public static class Items implements Parcelable {
    	String id = null;
    	String title = null;
    	String desc = null;
    	String resid = null;
    	/**
    	 * Null until setResids runs. handleResponse sets it to a list for every parsed entry,
    	 * possibly an empty one.
    	 */
    	List resids = null;
    	String sourceLink = null;
    	String shareUrl = null;
    	String imgHit = null;
    	String imgWid = null;
    	String favFlag = null;
    	String pubDate = null;
    	String browseNum = null;

    	public static final Parcelable.Creator CREATOR = new XgNewproductsItemCreator();

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		// This order puts favFlag before imgHit and imgWid, unlike the field declarations, and
    		// the paired creator must read the values back in exactly this order.
    		out.writeString(this.id);
    		out.writeString(this.title);
    		out.writeString(this.desc);
    		out.writeString(this.resid);
    		// writeStringList expects string elements, and handleResponse adds only strings, taken
    		// from optString.
    		out.writeStringList(this.resids);
    		out.writeString(this.sourceLink);
    		out.writeString(this.shareUrl);
    		out.writeString(this.favFlag);
    		out.writeString(this.imgHit);
    		out.writeString(this.imgWid);
    		out.writeString(this.pubDate);
    		out.writeString(this.browseNum);
    	}

    	public String getId() {
    		return this.id;
    	}

    	public void setId(String id) {
    		this.id = id;
    	}

    	public String getTitle() {
    		return this.title;
    	}

    	public void setTitle(String title) {
    		this.title = title;
    	}

    	public String getDesc() {
    		return this.desc;
    	}

    	public void setDesc(final String desc) {
    		this.desc = desc;
    	}

    	public String getResid() {
    		return this.resid;
    	}

    	public void setResid(String resid) {
    		this.resid = resid;
    	}

    	public void setResids(List resids) {
    		this.resids = resids;
    	}

    	public List getResids() {
    		return this.resids;
    	}

    	public String getSourceLink() {
    		return this.sourceLink;
    	}

    	public void setSourceLink(String sourceLink) {
    		this.sourceLink = sourceLink;
    	}

    	public String getShareUrl() {
    		return this.shareUrl;
    	}

    	public void setShareUrl(String shareUrl) {
    		this.shareUrl = shareUrl;
    	}

    	public String getImgHit() {
    		return this.imgHit;
    	}

    	public void setImgHit(String imgHit) {
    		this.imgHit = imgHit;
    	}

    	public String getImgWid() {
    		return this.imgWid;
    	}

    	public void setImgWid(String imgWid) {
    		this.imgWid = imgWid;
    	}

    	public void setFavFlag(String favFlag) {
    		this.favFlag = favFlag;
    	}

    	public String getFavFlag() {
    		return this.favFlag;
    	}

    	public void setPubDate(String pubDate) {
    		this.pubDate = pubDate;
    	}

    	public String getPubDate() {
    		return this.pubDate;
    	}

    	public void setBrowseNum(String browseNum) {
    		this.browseNum = browseNum;
    	}

    	public String getBrowseNum() {
    		return this.browseNum;
    	}
    }

    public static class Results implements Parcelable {

    	String totalNum = null;
    	/**
    	 * Starts empty, so getItems returns a list even before setItems runs.
    	 */
    	List items = new ArrayList();

    	public static final Parcelable.Creator CREATOR = new XgNewproductsResultsCreator();

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		out.writeString(this.totalNum);
    		out.writeList(this.items);
    	}

    	public List getItems() {
    		return this.items;
    	}

    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
    	}

    	public void setItems(List items) {
    		this.items = items;
    	}
    }
}
