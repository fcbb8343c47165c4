package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetStorePromotions.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class StorePromotionResultsCreator implements Parcelable.Creator<CmdGetStorePromotions.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetStorePromotions.Results createFromParcel(Parcel parcel) {
		final CmdGetStorePromotions.Results item = new CmdGetStorePromotions.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetStorePromotions.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetStorePromotions.Results[] newArray(int size) {
		return new CmdGetStorePromotions.Results[size];
	}
}
