package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetStoreCreditcards.Items from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class StoreCreditcardsItemsCreator implements Parcelable.Creator<CmdGetStoreCreditcards.Items> {

	@Override
	public CmdGetStoreCreditcards.Items createFromParcel(Parcel parcel) {
		final CmdGetStoreCreditcards.Items item = new CmdGetStoreCreditcards.Items();
		item.setId(parcel.readString());
		item.setType(parcel.readString());
		item.setCardName(parcel.readString());
		item.setTitle(parcel.readString());
		item.setResId(parcel.readString());
		item.setImgHit(parcel.readString());
		item.setImgWid(parcel.readString());
		item.setDate(parcel.readString());
		item.setPubDate(parcel.readString());
		item.setBrowseNum(parcel.readString());
		return item;
	}

	@Override
	public CmdGetStoreCreditcards.Items[] newArray(int size) {
		return new CmdGetStoreCreditcards.Items[size];
	}
}
