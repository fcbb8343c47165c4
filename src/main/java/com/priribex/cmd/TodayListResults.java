package com.priribex.cmd;

import java.util.List;

/**
 * A page of today's contents (CmdGetTodayList): TodayListItem entries.
 */
public class TodayListResults {
	List items;

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
