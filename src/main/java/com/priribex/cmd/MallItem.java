package com.priribex.cmd;

/**
 * One mall: its name, logo, slogan, number of followers and the date of its newest news.
 */
public class MallItem {
	String id;
	String name;
	String resid;
	String ad;
	String attentionNum;
	String lastUpdate;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getResId() {
		return resid;
	}

	public String getResid() {
		return resid;
	}

	public String getAd() {
		return ad;
	}

	public String getAttentionNum() {
		return attentionNum;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}
}
