package com.priribex.vo;

/**
 * The tag of a followed category row: its first- and second-level category.
 */
public class ClassTagInfo {

	private final String c1Id;
	private final String c1Name;
	private final String c2Id;
	private final String c2Name;

	public ClassTagInfo(String c1Id, String c1Name, String c2Id, String c2Name) {
		this.c1Id = c1Id;
		this.c1Name = c1Name;
		this.c2Id = c2Id;
		this.c2Name = c2Name;
	}

	public String getC1Id() { return c1Id; }
	public String getC1Name() { return c1Name; }
	public String getC2Id() { return c2Id; }
	public String getC2Name() { return c2Name; }
}
