package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardCreditcardStores.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class CreditcardStoresItemCreator implements Parcelable.Creator<CmdGetBizcardCreditcardStores.Items> {

	@Override
	public CmdGetBizcardCreditcardStores.Items createFromParcel(Parcel parcel) {
		final CmdGetBizcardCreditcardStores.Items item = new CmdGetBizcardCreditcardStores.Items();
		item.setId(parcel.readString());
		item.setStoreName(parcel.readString());
		item.setTitle(parcel.readString());
		item.setResid(parcel.readString());
		return item;
	}

	@Override
	public CmdGetBizcardCreditcardStores.Items[] newArray(int size) {
		return new CmdGetBizcardCreditcardStores.Items[size];
	}
}
