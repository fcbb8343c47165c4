package com.priribex.vo;

/**
 * One choice of a filter list (category, district, order): its id and the name shown.
 */
public class CategoryItem {

	private String id;
	private String name;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	/** What the filter shows once the item is chosen. */
	public String getValue() { return name; }
}
