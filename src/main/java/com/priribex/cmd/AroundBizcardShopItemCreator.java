package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetAroundBizcardShop.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class AroundBizcardShopItemCreator implements Parcelable.Creator<CmdGetAroundBizcardShop.Items> {

	@Override
	public CmdGetAroundBizcardShop.Items createFromParcel(Parcel parcel) {
		final CmdGetAroundBizcardShop.Items item = new CmdGetAroundBizcardShop.Items();
		item.setType(parcel.readString());
		item.setBizcardId(parcel.readString());
		item.setStoreId(parcel.readString());
		item.setStoreName(parcel.readString());
		item.setResId(parcel.readString());
		item.setMarketId(parcel.readString());
		item.setMarketName(parcel.readString());
		item.setBizcardNum(parcel.readString());
		item.setCouponName(parcel.readString());
		item.setDistance(parcel.readString());
		item.setPlace(parcel.readString());
		item.setLon(parcel.readString());
		item.setLat(parcel.readString());
		item.setAttentionNum(parcel.readString());
		return item;
	}

	@Override
	public CmdGetAroundBizcardShop.Items[] newArray(int size) {
		return new CmdGetAroundBizcardShop.Items[size];
	}
}
