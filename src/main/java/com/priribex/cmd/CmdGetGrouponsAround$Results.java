package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Total count as a string plus the parsed offers, which may be fewer than the total.
 */
public class CmdGetGrouponsAround$Results implements Parcelable {
	String totalNum;
	List items = new ArrayList();

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getTotalNum() {
		return totalNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order must match GrouponsAroundResultsCreator; items must be parcelable.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(totalNum);
		dest.writeList(items);
	}
	public static final Parcelable.Creator CREATOR = new GrouponsAroundResultsCreator();
}
