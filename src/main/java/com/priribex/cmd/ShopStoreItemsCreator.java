package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetShopStore.Items from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class ShopStoreItemsCreator implements Parcelable.Creator<CmdGetShopStore.Items> {

	@Override
	public CmdGetShopStore.Items createFromParcel(Parcel parcel) {
		final CmdGetShopStore.Items item = new CmdGetShopStore.Items();
		item.setShopId(parcel.readString());
		item.setStoreId(parcel.readString());
		item.setFloorId(parcel.readString());
		item.setStoreName(parcel.readString());
		item.setTag(parcel.readString());
		item.setCost(parcel.readString());
		item.setContent(parcel.readString());
		item.setResid(parcel.readString());
		item.setPhoneno(parcel.readString());
		item.setFloor(parcel.readString());
		item.setContentFlag(parcel.readString());
		item.shapeType = parcel.readString();
		item.rect = parcel.readString();
		return item;
	}

	@Override
	public CmdGetShopStore.Items[] newArray(int size) {
		return new CmdGetShopStore.Items[size];
	}
}
