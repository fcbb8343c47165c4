package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardPromotions.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class BizcardPromotionsItemsCreator implements Parcelable.Creator<CmdGetBizcardPromotions.Items> {

	@Override
	public CmdGetBizcardPromotions.Items createFromParcel(Parcel parcel) {
		final CmdGetBizcardPromotions.Items item = new CmdGetBizcardPromotions.Items();
		item.setId(parcel.readString());
		item.setType(parcel.readString());
		item.setBizId(parcel.readString());
		item.setBizName(parcel.readString());
		item.setStoreId(parcel.readString());
		item.setStoreName(parcel.readString());
		item.setTitle(parcel.readString());
		item.setResid(parcel.readString());
		item.setImgHit(parcel.readString());
		item.setImgWid(parcel.readString());
		item.setDate(parcel.readString());
		item.setPubDate(parcel.readString());
		item.setBrowseNum(parcel.readString());
		item.setCouponNum(parcel.readString());
		return item;
	}

	@Override
	public CmdGetBizcardPromotions.Items[] newArray(int size) {
		return new CmdGetBizcardPromotions.Items[size];
	}
}
