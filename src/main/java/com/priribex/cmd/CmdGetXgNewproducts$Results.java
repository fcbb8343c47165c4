package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the new-product total and the item list for the listener.
 */
public class CmdGetXgNewproducts$Results implements Parcelable {

	String totalNum = null;
	/**
	 * Starts empty so getItems does not return null before setItems is called.
	 */
	List items = new ArrayList();

	public static final Parcelable.Creator CREATOR = new XgNewproductsResultsCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.totalNum);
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
