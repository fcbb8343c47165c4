package com.priribex.cmd;

/**
 * One postal address of the member; defaultFlag "Y" marks the default one.
 */
public class PostAddressItem {
	String id;
	String name;
	String mobile;
	String address;
	String defaultFlag;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}
}
