package com.priribex.vo;

/**
 * A row of the city list: the city and the index letter it is listed under.
 */
public class CityVo {

	private String id;
	private String name;
	private String letter;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getLetter() { return letter; }
	public void setLetter(String letter) { this.letter = letter; }
}
