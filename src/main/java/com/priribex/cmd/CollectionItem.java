package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One collected thing.
 */
public class CollectionItem {
	String id;
	String title;
	String type;
	String resid;
	String imgHit;
	String imgWid;
	CollectionLocation location;

	CollectionItem(JSONObject jo) {
		id = jo.optString("id", null);
		title = jo.optString("title", null);
		type = jo.optString("type", null);
		resid = jo.optString("resid", null);
		imgHit = jo.optString("imgHit", null);
		imgWid = jo.optString("imgWid", null);
		JSONObject o = jo.optJSONObject("location");
		if (o != null)
			location = new CollectionLocation(o);
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getResId() {
		return resid;
	}

	public String getImgHit() {
		return imgHit;
	}

	public String getImgWid() {
		return imgWid;
	}

	public CollectionLocation getLocation() {
		return location;
	}
}
