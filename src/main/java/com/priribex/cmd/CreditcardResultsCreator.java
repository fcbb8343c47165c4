package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCreditcardDetail.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CreditcardResultsCreator implements Parcelable.Creator<CmdGetCreditcardDetail.Results> {

	@Override
	public CmdGetCreditcardDetail.Results createFromParcel(Parcel parcel) {
		final CmdGetCreditcardDetail.Results item = new CmdGetCreditcardDetail.Results();
		item.setStoreId(parcel.readString());
		item.setStoreName(parcel.readString());
		item.setAddress(parcel.readString());
		item.setResId(parcel.readString());
		item.setLon(parcel.readString());
		item.setLat(parcel.readString());
		item.setCardName(parcel.readString());
		item.setTitle(parcel.readString());
		item.setDate(parcel.readString());
		item.setDesc(parcel.readString());
		item.setUrl(parcel.readString());
		item.setShareUrl(parcel.readString());
		item.setFavFlag(parcel.readString());
		item.setPraiseFlag(parcel.readString());
		return item;
	}

	@Override
	public CmdGetCreditcardDetail.Results[] newArray(int size) {
		return new CmdGetCreditcardDetail.Results[size];
	}
}
