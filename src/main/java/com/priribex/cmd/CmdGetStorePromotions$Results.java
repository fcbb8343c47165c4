package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the promotion total and the item list for the listener.
 */
public class CmdGetStorePromotions$Results implements Parcelable {

	String totalNum = null;
	/**
	 * Starts as an empty list, so getItems is not null unless setItems is given null.
	 */
	List items = new ArrayList();

	public static final Parcelable.Creator CREATOR = new StorePromotionResultsCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.totalNum);
		// writeList writes each item through its Parcelable form.
		out.writeList(this.items);
	}

	public List getItems() {
		return this.items;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
