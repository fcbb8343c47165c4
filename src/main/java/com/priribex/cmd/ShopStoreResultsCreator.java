package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetShopStore.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class ShopStoreResultsCreator implements Parcelable.Creator<CmdGetShopStore.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetShopStore.Results createFromParcel(Parcel parcel) {
		final CmdGetShopStore.Results item = new CmdGetShopStore.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetShopStore.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetShopStore.Results[] newArray(int size) {
		return new CmdGetShopStore.Results[size];
	}
}
