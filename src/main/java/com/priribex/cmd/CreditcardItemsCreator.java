package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetShopCreditcardStores.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class CreditcardItemsCreator implements Parcelable.Creator<CmdGetShopCreditcardStores.Items> {

	@Override
	public CmdGetShopCreditcardStores.Items createFromParcel(Parcel parcel) {
		final CmdGetShopCreditcardStores.Items item = new CmdGetShopCreditcardStores.Items();
		item.setId(parcel.readString());
		item.setStoreName(parcel.readString());
		item.setTitle(parcel.readString());
		item.setResid(parcel.readString());
		return item;
	}

	@Override
	public CmdGetShopCreditcardStores.Items[] newArray(int size) {
		return new CmdGetShopCreditcardStores.Items[size];
	}
}
