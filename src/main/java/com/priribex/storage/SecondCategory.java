package com.priribex.storage;

/**
 * A second-level category.
 */
public class SecondCategory {

	private final String id;
	private final String name;

	SecondCategory(String id, String name) {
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
