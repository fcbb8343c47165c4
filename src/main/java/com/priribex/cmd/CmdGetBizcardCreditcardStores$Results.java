package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The store list, together with the credit card name taken from "creditcard_name" in the response.
 */
public class CmdGetBizcardCreditcardStores$Results implements Parcelable {

	String totalNum;
	List items = new ArrayList();
	String creditcardName;	
	
	public String getCreditcardName() {
		return creditcardName;
	}

	public void setCreditcardName(String creditcardName) {
		this.creditcardName = creditcardName;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * @return the totalNum
	 */
	public String getTotalNum() {
		return totalNum;
	}

	/**
	 * @param totalNum
	 *            the totalNum to set
	 */
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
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
		// creditcardName is written before totalNum, which is not the order the fields are
		// declared in. CreditcardStoresResultsCreator must read creditcardName first.
		dest.writeString(creditcardName);
		dest.writeString(totalNum);
		dest.writeList(items);
	}

	public static final Parcelable.Creator CREATOR = new CreditcardStoresResultsCreator();
}
