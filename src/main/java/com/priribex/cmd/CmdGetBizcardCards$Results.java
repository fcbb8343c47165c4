package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The card list with its server total. There is no getter for totalNum, so it is only readable
 * after the object has been parceled and rebuilt.
 */
public class CmdGetBizcardCards$Results implements Parcelable {

	String totalNum;
	List items = new ArrayList();

	/**
	 * @param totalNum
	 *            the totalNum to set
	 */
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * @return the items
	 */
	public List getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(totalNum);
		dest.writeList(items);
	}

	public static final Parcelable.Creator CREATOR = new BizcardCardsResultsCreator();
}
