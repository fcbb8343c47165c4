package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetStoreCards.Items from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class StoreCardsItemsCreator implements Parcelable.Creator<CmdGetStoreCards.Items> {

	@Override
	public CmdGetStoreCards.Items createFromParcel(Parcel parcel) {
		final CmdGetStoreCards.Items item = new CmdGetStoreCards.Items();
		item.setCardId(parcel.readString());
		item.setCardName(parcel.readString());
		item.setDesc(parcel.readString());
		item.setOwnerName(parcel.readString());
		item.setMemberFlag(parcel.readString());
		item.setTag(parcel.readString());
		return item;
	}

	@Override
	public CmdGetStoreCards.Items[] newArray(int size) {
		return new CmdGetStoreCards.Items[size];
	}
}
