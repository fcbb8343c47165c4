package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetAttentionBizcardsShop.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class AttentionBizcardsShopResultsCreator implements Parcelable.Creator<CmdGetAttentionBizcardsShop.Results> {

	@Override
	public CmdGetAttentionBizcardsShop.Results createFromParcel(Parcel parcel) {
		final CmdGetAttentionBizcardsShop.Results item = new CmdGetAttentionBizcardsShop.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetAttentionBizcardsShop.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetAttentionBizcardsShop.Results[] newArray(int size) {
		return new CmdGetAttentionBizcardsShop.Results[size];
	}
}
