package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardCreditcards.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CreditcardsResultsCreator implements Parcelable.Creator<CmdGetBizcardCreditcards.Results> {

	@Override
	public CmdGetBizcardCreditcards.Results createFromParcel(Parcel parcel) {
		final CmdGetBizcardCreditcards.Results item = new CmdGetBizcardCreditcards.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetBizcardCreditcards.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetBizcardCreditcards.Results[] newArray(int size) {
		return new CmdGetBizcardCreditcards.Results[size];
	}
}
