package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GET_ACTIVITYS entry, with every field kept as the string received. Any field may be null.
 */
public class CmdGetActivitys$Items implements Parcelable{
	
	String itemId;
	String itemName;
	String startDate;
	String endDate;
	String resId;
	String url;
	
	public static final Parcelable.Creator CREATOR = new GetActivitysItemCreator();
	
	public CmdGetActivitys$Items() {
		super ();
	} 

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Six strings in this fixed order; CREATOR must read them back in the same order or the fields
	 * shift.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(itemId);
		out.writeString(itemName);
		out.writeString(startDate);
		out.writeString(endDate);
		out.writeString(resId);
		out.writeString(url);
	}
}
