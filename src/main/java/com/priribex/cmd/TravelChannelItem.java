package com.priribex.cmd;

/**
 * One travel channel: its id and name.
 */
public class TravelChannelItem {
	String id;
	String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
