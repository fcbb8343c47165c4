package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Xinpins entry with six string fields.
 */
public class CmdGetXinpins$Items implements Parcelable {
	String id = null;
	String title = null;
	String resid = null;
	String browseNum = null;
	String imgHit = null;
	String imgWid = null;

	public static final Parcelable.Creator CREATOR = new XinpinsItemCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// XinpinsItemCreator must read the six strings back in this order.
		out.writeString(this.id);
		out.writeString(this.title);
		out.writeString(this.resid);
		out.writeString(this.browseNum);
		out.writeString(this.imgHit);
		out.writeString(this.imgWid);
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

	public String getResid() {
		return this.resid;
	}

	public void setResid(String resid) {
		this.resid = resid;
	}

	public String getBrowseNum() {
		return this.browseNum;
	}

	public void setBrowseNum(String browseNum) {
		this.browseNum = browseNum;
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
}
