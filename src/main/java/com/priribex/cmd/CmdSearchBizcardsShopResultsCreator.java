package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdSearchBizcardsShop.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class CmdSearchBizcardsShopResultsCreator implements Parcelable.Creator<CmdSearchBizcardsShop.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdSearchBizcardsShop.Results createFromParcel(Parcel parcel) {
		final CmdSearchBizcardsShop.Results item = new CmdSearchBizcardsShop.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdSearchBizcardsShop.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdSearchBizcardsShop.Results[] newArray(int size) {
		return new CmdSearchBizcardsShop.Results[size];
	}
}
