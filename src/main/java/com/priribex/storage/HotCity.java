package com.priribex.storage;

/**
 * A hot city of the hot-city store.
 */
public class HotCity {

	private final String id;
	private final String name;

	public HotCity(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
