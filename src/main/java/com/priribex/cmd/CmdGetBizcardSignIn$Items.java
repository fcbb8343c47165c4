package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.BizcardSignInItemsCreator;

/**
 * One sign-in entry, written to a Parcel as five strings.
 */
public class CmdGetBizcardSignIn$Items implements Parcelable {

	private String storeId;
	private String storeName;
	private String resid;
	private String addr;
	private String totalCount;

	// Static setters that also return the stored value.
	public static String assignStoreId(CmdGetBizcardSignIn$Items item, String storeId) {
		item.storeId = storeId;
		return storeId;
	}

	public static String assignStoreName(CmdGetBizcardSignIn$Items item, String storeName) {
		item.storeName = storeName;
		return storeName;
	}

	public static String assignResid(CmdGetBizcardSignIn$Items item, String resid) {
		item.resid = resid;
		return resid;
	}

	public static String assignAddr(CmdGetBizcardSignIn$Items item, String addr) {
		item.addr = addr;
		return addr;
	}

	public static String assignTotalCount(CmdGetBizcardSignIn$Items item, String totalCount) {
		item.totalCount = totalCount;
		return totalCount;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getResid() {
		return resid;
	}

	public void setResid(String resid) {
		this.resid = resid;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(this.storeId);
		out.writeString(this.storeName);
		out.writeString(this.resid);
		out.writeString(this.addr);
		out.writeString(this.totalCount);
	}

	public static final Creator CREATOR = new BizcardSignInItemsCreator();
}
