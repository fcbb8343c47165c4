package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetAroundBizcardShop.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class AroundBizcardShopResultsCreator implements Parcelable.Creator<CmdGetAroundBizcardShop.Results> {

	@Override
	public CmdGetAroundBizcardShop.Results createFromParcel(Parcel parcel) {
		final CmdGetAroundBizcardShop.Results item = new CmdGetAroundBizcardShop.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetAroundBizcardShop.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetAroundBizcardShop.Results[] newArray(int size) {
		return new CmdGetAroundBizcardShop.Results[size];
	}
}
