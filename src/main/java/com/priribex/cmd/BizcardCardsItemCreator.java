package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardCards.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class BizcardCardsItemCreator implements Parcelable.Creator<CmdGetBizcardCards.Items> {

	@Override
	public CmdGetBizcardCards.Items createFromParcel(Parcel parcel) {
		final CmdGetBizcardCards.Items item = new CmdGetBizcardCards.Items();
		item.setCardId(parcel.readString());
		item.setCardName(parcel.readString());
		item.setDesc(parcel.readString());
		item.setOwnerName(parcel.readString());
		item.setMemberFlag(parcel.readString());
		item.setTag(parcel.readString());
		return item;
	}

	@Override
	public CmdGetBizcardCards.Items[] newArray(int size) {
		return new CmdGetBizcardCards.Items[size];
	}
}
