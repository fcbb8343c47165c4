package com.priribex.cmd;

import org.json.JSONObject;

/**
 * One travel destination.
 */
public class DestinationItem {
	String groupId;
	String groupName;
	String resid;
	String tgid;
	String imgHit;
	String imgWid;

	DestinationItem(JSONObject jo) {
		groupId = jo.optString("groupId", null);
		groupName = jo.optString("groupName", null);
		resid = jo.optString("resid", null);
		tgid = jo.optString("tgid", null);
		imgHit = jo.optString("imgHit", null);
		imgWid = jo.optString("imgWid", null);
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getResid() {
		return resid;
	}

	public String getTgid() {
		return tgid;
	}

	public String getImgHeight() {
		return imgHit;
	}

	public String getImgWidth() {
		return imgWid;
	}
}
