package com.priribex.storage;

/**
 * A city of the city store, with the province it belongs to.
 */
public class CityInfo {

	private final String id;
	private final String name;
	private final String provinceId;
	private final String provinceName;

	public CityInfo(String id, String name, String provinceId, String provinceName) {
		this.id = id;
		this.name = name;
		this.provinceId = provinceId;
		this.provinceName = provinceName;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}
}
