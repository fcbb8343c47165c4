/*
 * Holds a city's id and name. InitCommand.setParams fills one and hands it to its callback.
 */
package com.unionpay.upomp.parcel;

public class CityInfo 
{
	private String cityId;
	private String cityName;
	
	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
