package com.priribex.vo;

/**
 * The tag of an attention's delete button: the followed id and its type ("BIZ", "MALL", "C1", "C2").
 */
public class TagInfo {

	private final String id;
	private final String type;

	public TagInfo(String id, String type) {
		this.id = id;
		this.type = type;
	}

	public String getId() { return id; }
	public String getType() { return type; }
}
