package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCards.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class CardsItemCreator implements Parcelable.Creator<CmdGetCards.Items> {

	@Override
	public CmdGetCards.Items createFromParcel(Parcel parcel) {
		final CmdGetCards.Items item = new CmdGetCards.Items();
		item.setCardId(parcel.readString());
		item.setCardName(parcel.readString());
		item.setDesc(parcel.readString());
		item.setOwnerName(parcel.readString());
		item.setMemberFlag(parcel.readString());
		item.setTag(parcel.readString());
		return item;
	}

	@Override
	public CmdGetCards.Items[] newArray(int size) {
		return new CmdGetCards.Items[size];
	}
}
