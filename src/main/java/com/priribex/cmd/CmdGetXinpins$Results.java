package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Xinpins total and the list of CmdGetXinpins$Items.
 */
public class CmdGetXinpins$Results implements Parcelable {
	String totalNum = null;
	List items = new ArrayList();

	public static final Parcelable.Creator CREATOR = new XinpinsResultsCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// totalNum is written first and the list after; the creator must read them in the same
		// order.
		out.writeString(this.totalNum);
		out.writeList(this.items);
	}

	public String getTotalNum() {
		return this.totalNum;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public List getItems() {
		return this.items;
	}
}
