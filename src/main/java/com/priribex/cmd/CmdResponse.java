package com.priribex.cmd;

import java.util.List;

/**
 * A page of the member's messages (PushMessage), the date of the newest one and the number
 * of pages.
 */
public class CmdResponse {
	List messages;
	String lastUpdate;
	String pageCount;

	public List getMessages() {
		return messages;
	}

	public List getMessageList() {
		return messages;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public String getPageCount() {
		return pageCount;
	}
}
