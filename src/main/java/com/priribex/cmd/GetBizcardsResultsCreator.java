package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcards.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class GetBizcardsResultsCreator implements Parcelable.Creator<CmdGetBizcards.Results> {

	@Override
	public CmdGetBizcards.Results createFromParcel(Parcel parcel) {
		final CmdGetBizcards.Results item = new CmdGetBizcards.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetBizcards.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetBizcards.Results[] newArray(int size) {
		return new CmdGetBizcards.Results[size];
	}
}
