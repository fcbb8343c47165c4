/*
 * Holds one row of the MC_AdInfo table as filled by AdInfoDao.fillAdInfos; every field is written
 * through a setter, and BaseModel adds nothing to it.
 */
package com.unionpay.upomp.parcel;

/**
 * Ad record model; getters for the id, picture name and target URL.
 */
public class AdInfo extends BaseModel 
{
	private String adId;
	/**
	 * The ad position, city and client position are set from the cursor but have no getter here;
	 * AdInfoDao filters on city and client position in its query instead.
	 */
	private String adpId;
	private String cityId;
	private String picName;
	private String targetUrl;
	private String clientPosition;
	
	public String getAdId() {
		return adId;
	}
	public void setAdId(String adId) {
		this.adId = adId;
	}	
	public String getPicName() {
		return picName;
	}
	public String getTargetUrl() {
		return targetUrl;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setPicName(String picName) {
		this.picName = picName;
	}
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
	public void setAdpId(String adpId) {
		this.adpId = adpId;
	}
	public void setClientPosition(String clientPosition) {
		this.clientPosition = clientPosition;
	}		
	
}
