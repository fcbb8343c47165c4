package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged shop list; items defaults to empty but is replaced by whatever list setItems gets.
 */
public class CmdGetShops$Results implements Parcelable {
	String totalNum;
	List items = new ArrayList();
	
	public String getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public void setItems(List items) {
		this.items = items;
	}
	public List getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(totalNum);
		dest.writeList(items);
	}
	
	public static final Parcelable.Creator CREATOR = new CmdGetShopsResultsCreator();
}
