package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.CouponAdPositionsItemCreator;

/**
 * One ad position entry, written to a Parcel as five strings.
 */
public class CmdGetCouponAdPositions$Items implements Parcelable {
	private String adId;
	private String adpId;
	private String cityId;
	private String picName;
	private String targetUrl;

	// Static setters that also return the stored value.
	public static String assignAdId(CmdGetCouponAdPositions$Items item, String adId) {
		item.adId = adId;
		return adId;
	}

	public static String assignAdpId(CmdGetCouponAdPositions$Items item, String adpId) {
		item.adpId = adpId;
		return adpId;
	}

	public static String assignCityId(CmdGetCouponAdPositions$Items item, String cityId) {
		item.cityId = cityId;
		return cityId;
	}

	public static String assignPicName(CmdGetCouponAdPositions$Items item, String picName) {
		item.picName = picName;
		return picName;
	}

	public static String assignTargetUrl(CmdGetCouponAdPositions$Items item, String targetUrl) {
		item.targetUrl = targetUrl;
		return targetUrl;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdpId() {
		return adpId;
	}

	public void setAdpId(String adpId) {
		this.adpId = adpId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(this.adId);
		out.writeString(this.adpId);
		out.writeString(this.cityId);
		out.writeString(this.picName);
		out.writeString(this.targetUrl);
	}

	public static final Creator CREATOR = new CouponAdPositionsItemCreator();
}
