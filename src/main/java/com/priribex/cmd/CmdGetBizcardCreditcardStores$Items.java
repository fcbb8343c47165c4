package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One store under a credit card offer.
 */
public class CmdGetBizcardCreditcardStores$Items implements Parcelable {

	String id;	
	String storeName;
	String title;
	String resid;
	
	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}	

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the resid
	 */
	public String getResid() {
		return resid;
	}

	/**
	 * @param resid
	 *            the resid to set
	 */
	public void setResid(String resid) {
		this.resid = resid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The fields are written in the order id, storeName, title, resid, and
	 * CreditcardStoresItemCreator must read them in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(storeName);
		dest.writeString(title);
		dest.writeString(resid);
	}

	public static final Parcelable.Creator CREATOR = new CreditcardStoresItemCreator();
}
