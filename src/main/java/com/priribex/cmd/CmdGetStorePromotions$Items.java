package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promotion entry; fields are written to the Parcel in a fixed order.
 */
public class CmdGetStorePromotions$Items implements Parcelable {
	String id = null;
	String type = null;
	String bizId = null;
	String bizName = null;
	String storeId = null;
	String storeName = null;
	String title = null;
	String resid = null;
	String imgHit = null;
	String imgWid = null;
	String date = null;
	String pubDate = null;
	String browseNum = null;
	String couponNum = null;

	public static final Parcelable.Creator CREATOR = new StorePromotionItemCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// StorePromotionItemCreator must read the fields back in exactly this order, id first and
		// couponNum last; reordering either side mixes up the values.
		out.writeString(this.id);
		out.writeString(this.type);
		out.writeString(this.bizId);
		out.writeString(this.bizName);
		out.writeString(this.storeId);
		out.writeString(this.storeName);
		out.writeString(this.title);
		out.writeString(this.resid);
		out.writeString(this.imgHit);
		out.writeString(this.imgWid);
		out.writeString(this.date);
		out.writeString(this.pubDate);
		out.writeString(this.browseNum);
		out.writeString(this.couponNum);
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBizId() {
		return this.bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public String getBizName() {
		return this.bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getStoreId() {
		return this.storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return this.storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getResid() {
		return this.resid;
	}

	public void setResid(String resid) {
		this.resid = resid;
	}

	public String getImgHit() {
		return this.imgHit;
	}

	public void setImgHit(String imgHit) {
		this.imgHit = imgHit;
	}

	public String getImgWid() {
		return this.imgWid;
	}

	public void setImgWid(String imgWid) {
		this.imgWid = imgWid;
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPubDate() {
		return this.pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getBrowseNum() {
		return this.browseNum;
	}

	public void setBrowseNum(String browseNum) {
		this.browseNum = browseNum;
	}

	public String getCouponNum() {
		return this.couponNum;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}
}
