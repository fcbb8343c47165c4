package com.priribex.cmd;

import java.util.List;

/**
 * A page of the contents of a store (CmdGetStoreItems): StoreItem entries.
 */
public class StoreItemsResult {
	List items;

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
