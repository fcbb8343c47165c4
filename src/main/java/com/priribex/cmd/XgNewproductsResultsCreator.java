package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetXgNewproducts.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class XgNewproductsResultsCreator implements Parcelable.Creator<CmdGetXgNewproducts.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetXgNewproducts.Results createFromParcel(Parcel parcel) {
		final CmdGetXgNewproducts.Results item = new CmdGetXgNewproducts.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetXgNewproducts.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetXgNewproducts.Results[] newArray(int size) {
		return new CmdGetXgNewproducts.Results[size];
	}
}
