package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetAttentionBizcardsShop.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class AttentionBizcardsShopItemCreator implements Parcelable.Creator<CmdGetAttentionBizcardsShop.Items> {

	@Override
	public CmdGetAttentionBizcardsShop.Items createFromParcel(Parcel parcel) {
		final CmdGetAttentionBizcardsShop.Items item = new CmdGetAttentionBizcardsShop.Items();
		item.setType(parcel.readString());
		item.setBizcardId(parcel.readString());
		item.setBizcardName(parcel.readString());
		item.setAd(parcel.readString());
		item.setCouponNum(parcel.readString());
		item.setResId(parcel.readString());
		item.setMarketId(parcel.readString());
		item.setMarketName(parcel.readString());
		item.setBizcardNum(parcel.readString());
		item.setCouponName(parcel.readString());
		item.setAttentionNum(parcel.readString());
		return item;
	}

	@Override
	public CmdGetAttentionBizcardsShop.Items[] newArray(int size) {
		return new CmdGetAttentionBizcardsShop.Items[size];
	}
}
