package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One new-product entry; resids is a list of strings, the rest are single strings.
 */
public class CmdGetXgNewproducts$Items implements Parcelable {
	String id = null;
	String title = null;
	String desc = null;
	String resid = null;
	List resids = null;
	String sourceLink = null;
	String shareUrl = null;
	String imgHit = null;
	String imgWid = null;
	String favFlag = null;
	String pubDate = null;
	String browseNum = null;

	public static final Parcelable.Creator CREATOR = new XgNewproductsItemCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order differs from the field order: favFlag comes before imgHit and imgWid.
		// XgNewproductsItemCreator must read in this write order.
		out.writeString(this.id);
		out.writeString(this.title);
		out.writeString(this.desc);
		out.writeString(this.resid);
		// writeStringList handles a null list, so an item whose resids were never set can still be
		// parcelled.
		out.writeStringList(this.resids);
		out.writeString(this.sourceLink);
		out.writeString(this.shareUrl);
		out.writeString(this.favFlag);
		out.writeString(this.imgHit);
		out.writeString(this.imgWid);
		out.writeString(this.pubDate);
		out.writeString(this.browseNum);
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(final String desc) {
		this.desc = desc;
	}

	public String getResid() {
		return this.resid;
	}

	public void setResid(String resid) {
		this.resid = resid;
	}

	public void setResids(List resids) {
		this.resids = resids;
	}
	
	public List getResids() {
		return this.resids;
	}

	public String getSourceLink() {
		return this.sourceLink;
	}

	public void setSourceLink(String sourceLink) {
		this.sourceLink = sourceLink;
	}

	public String getShareUrl() {
		return this.shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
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

	public void setFavFlag(String favFlag) {
		this.favFlag = favFlag;
	}

	public String getFavFlag() {
		return this.favFlag;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getPubDate() {
		return this.pubDate;
	}

	public void setBrowseNum(String browseNum) {
		this.browseNum = browseNum;
	}

	public String getBrowseNum() {
		return this.browseNum;
	}
}
