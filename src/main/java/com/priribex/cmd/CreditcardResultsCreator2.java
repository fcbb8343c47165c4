package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetShopCreditcardStores.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CreditcardResultsCreator2 implements Parcelable.Creator<CmdGetShopCreditcardStores.Results> {

	@Override
	public CmdGetShopCreditcardStores.Results createFromParcel(Parcel parcel) {
		final CmdGetShopCreditcardStores.Results item = new CmdGetShopCreditcardStores.Results();
		item.setCreditcardName(parcel.readString());
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetShopCreditcardStores.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetShopCreditcardStores.Results[] newArray(int size) {
		return new CmdGetShopCreditcardStores.Results[size];
	}
}
