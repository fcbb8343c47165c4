package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardCreditcards.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class CreditcardsItemCreator implements Parcelable.Creator<CmdGetBizcardCreditcards.Items> {

	@Override
	public CmdGetBizcardCreditcards.Items createFromParcel(Parcel parcel) {
		final CmdGetBizcardCreditcards.Items item = new CmdGetBizcardCreditcards.Items();
		item.setId(parcel.readString());
		item.extraInfo = parcel.readString();
		item.setCardName(parcel.readString());
		item.setTitle(parcel.readString());
		item.setResid(parcel.readString());
		item.setImgHit(parcel.readString());
		item.setImgWid(parcel.readString());
		item.setDate(parcel.readString());
		item.setPubDate(parcel.readString());
		item.setBrowseNum(parcel.readString());
		item.setCouponNum(parcel.readString());
		return item;
	}

	@Override
	public CmdGetBizcardCreditcards.Items[] newArray(int size) {
		return new CmdGetBizcardCreditcards.Items[size];
	}
}
