package com.priribex.cmd;

/**
 * One search result: a brand, mall or shop (type) with its logo, slogan and label.
 */
public class SortSearchItem {
	String id;
	String name;
	String type;
	String resId;
	String ad;
	String contentFlag2;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getResId() {
		return resId;
	}

	public String getAd() {
		return ad;
	}

	public String getContentFlag2() {
		return contentFlag2;
	}
}
