package com.priribex.cmd;

import java.util.List;

/**
 * A page of malls (MallItem) and the number of all malls found.
 */
public class MallListResult {
	List items;
	String total;

	public List getItems() {
		return items;
	}

	public List getList() {
		return items;
	}

	public String getTotal() {
		return total;
	}
}
