package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetXgNewproducts.Items from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class XgNewproductsItemCreator implements Parcelable.Creator<CmdGetXgNewproducts.Items> {

	@Override
	public CmdGetXgNewproducts.Items createFromParcel(Parcel parcel) {
		final CmdGetXgNewproducts.Items item = new CmdGetXgNewproducts.Items();
		item.setId(parcel.readString());
		item.setTitle(parcel.readString());
		item.setDesc(parcel.readString());
		item.setResid(parcel.readString());
		item.setResids(parcel.createStringArrayList());
		item.setSourceLink(parcel.readString());
		item.setShareUrl(parcel.readString());
		item.setFavFlag(parcel.readString());
		item.setImgHit(parcel.readString());
		item.setImgWid(parcel.readString());
		item.setPubDate(parcel.readString());
		item.setBrowseNum(parcel.readString());
		return item;
	}

	@Override
	public CmdGetXgNewproducts.Items[] newArray(int size) {
		return new CmdGetXgNewproducts.Items[size];
	}
}
