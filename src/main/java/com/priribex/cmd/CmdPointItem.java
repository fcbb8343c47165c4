package com.priribex.cmd;

/**
 * One shop point of a distributor (CmdDistributorItem.getItems): its id, name, address and
 * position.
 */
public class CmdPointItem {
	String id;
	String name;
	String address;
	String lat;
	String lon;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}
}
