package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdSearchBizcardByShop.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class CmdSearchBizcardByShopResultsCreator implements Parcelable.Creator<CmdSearchBizcardByShop.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdSearchBizcardByShop.Results createFromParcel(Parcel parcel) {
		final CmdSearchBizcardByShop.Results item = new CmdSearchBizcardByShop.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdSearchBizcardByShop.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdSearchBizcardByShop.Results[] newArray(int size) {
		return new CmdSearchBizcardByShop.Results[size];
	}
}
