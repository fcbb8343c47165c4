package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdSearchBizcardByShop.Items from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class CmdSearchBizcardByShopItemsCreator implements Parcelable.Creator<CmdSearchBizcardByShop.Items> {

	@Override
	public CmdSearchBizcardByShop.Items createFromParcel(Parcel parcel) {
		final CmdSearchBizcardByShop.Items item = new CmdSearchBizcardByShop.Items();
		item.setBizcardId(parcel.readString());
		item.setStoreName(parcel.readString());
		item.setAd(parcel.readString());
		item.setResid(parcel.readString());
		item.setCouponName(parcel.readString());
		item.setCouponNum(parcel.readString());
		item.setAttentionNum(parcel.readString());
		return item;
	}

	@Override
	public CmdSearchBizcardByShop.Items[] newArray(int size) {
		return new CmdSearchBizcardByShop.Items[size];
	}
}
