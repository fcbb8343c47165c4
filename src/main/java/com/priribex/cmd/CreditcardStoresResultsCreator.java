package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardCreditcardStores.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CreditcardStoresResultsCreator implements Parcelable.Creator<CmdGetBizcardCreditcardStores.Results> {

	@Override
	public CmdGetBizcardCreditcardStores.Results createFromParcel(Parcel parcel) {
		final CmdGetBizcardCreditcardStores.Results item = new CmdGetBizcardCreditcardStores.Results();
		item.setCreditcardName(parcel.readString());
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetBizcardCreditcardStores.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetBizcardCreditcardStores.Results[] newArray(int size) {
		return new CmdGetBizcardCreditcardStores.Results[size];
	}
}
