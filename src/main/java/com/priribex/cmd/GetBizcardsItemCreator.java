package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcards.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class GetBizcardsItemCreator implements Parcelable.Creator<CmdGetBizcards.Items> {

	@Override
	public CmdGetBizcards.Items createFromParcel(Parcel parcel) {
		final CmdGetBizcards.Items item = new CmdGetBizcards.Items();
		item.setBizcardId(parcel.readString());
		item.setBizcardName(parcel.readString());
		item.setCouponName(parcel.readString());
		item.setResId(parcel.readString());
		item.setAd(parcel.readString());
		item.setAttentionNum(parcel.readString());
		return item;
	}

	@Override
	public CmdGetBizcards.Items[] newArray(int size) {
		return new CmdGetBizcards.Items[size];
	}
}
