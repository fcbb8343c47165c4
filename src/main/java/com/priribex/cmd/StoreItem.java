package com.priribex.cmd;

/**
 * One content entry of a store: news, coupon, product... told apart by type, with its owner.
 */
public class StoreItem {
	String id;
	String type;
	String title;
	String name;
	String resId;
	String date;
	String pubDate;
	String browseNum;
	String couponNum;
	String imgHit;
	String imgWid;
	String ownerId;
	String ownerType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getBrowseNum() {
		return browseNum;
	}

	public void setBrowseNum(String browseNum) {
		this.browseNum = browseNum;
	}

	public String getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	public String getImgHit() {
		return imgHit;
	}

	public void setImgHit(String imgHit) {
		this.imgHit = imgHit;
	}

	public String getImgWid() {
		return imgWid;
	}

	public void setImgWid(String imgWid) {
		this.imgWid = imgWid;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}
}
