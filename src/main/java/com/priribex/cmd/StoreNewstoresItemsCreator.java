package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetStoreNewstores.Items from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class StoreNewstoresItemsCreator implements Parcelable.Creator<CmdGetStoreNewstores.Items> {

	@Override
	public CmdGetStoreNewstores.Items createFromParcel(Parcel parcel) {
		final CmdGetStoreNewstores.Items item = new CmdGetStoreNewstores.Items();
		item.setId(parcel.readString());
		item.setType(parcel.readString());
		item.setBizId(parcel.readString());
		item.setBizName(parcel.readString());
		item.setStoreId(parcel.readString());
		item.setStoreName(parcel.readString());
		item.setTitle(parcel.readString());
		item.setResId(parcel.readString());
		item.setImgHit(parcel.readString());
		item.setImgWid(parcel.readString());
		item.setDate(parcel.readString());
		item.setPubDate(parcel.readString());
		item.setBrowseNum(parcel.readString());
		item.setCouponNum(parcel.readString());
		return item;
	}

	@Override
	public CmdGetStoreNewstores.Items[] newArray(int size) {
		return new CmdGetStoreNewstores.Items[size];
	}
}
