package com.priribex.cmd;

/**
 * One message to the member, with the page it links to and what opening the app shows.
 */
public class PushMessage {
	String id;
	String title;
	String content;
	String send;
	String sendDate;
	String url;
	String startAppContent;
	String startAppUrl;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getSend() {
		return send;
	}

	public String getSendDate() {
		return sendDate;
	}

	public String getUrl() {
		return url;
	}

	public String getStartAppContent() {
		return startAppContent;
	}

	public String getStartAppUrl() {
		return startAppUrl;
	}
}
