package com.priribex.cmd;

import java.util.List;

/**
 * A page of search results (SortSearchItem) and the number of pages.
 */
public class SortSearchResponse {
	List items;
	String pageNumber;

	public List getItems() {
		return items;
	}

	public String getPageNumber() {
		return pageNumber;
	}
}
