package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdSearchBizcardsShop.Items from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class CmdSearchBizcardsShopItemsCreator implements Parcelable.Creator<CmdSearchBizcardsShop.Items> {

	@Override
	public CmdSearchBizcardsShop.Items createFromParcel(Parcel parcel) {
		final CmdSearchBizcardsShop.Items item = new CmdSearchBizcardsShop.Items();
		item.setType(parcel.readString());
		item.setBizcardId(parcel.readString());
		item.setBizcardName(parcel.readString());
		item.setResid(parcel.readString());
		item.setMarketId(parcel.readString());
		item.setMarketName(parcel.readString());
		item.setCouponName(parcel.readString());
		item.setAttentionNum(parcel.readString());
		return item;
	}

	@Override
	public CmdSearchBizcardsShop.Items[] newArray(int size) {
		return new CmdSearchBizcardsShop.Items[size];
	}
}
