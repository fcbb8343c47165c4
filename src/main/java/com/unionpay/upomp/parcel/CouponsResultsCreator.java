/*
 * Rebuilds CmdGetCoupons.Results from a Parcel: a total-count string followed by the item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetCoupons;

public final class CouponsResultsCreator implements Parcelable.Creator<CmdGetCoupons.Results> {

	@Override
	public CmdGetCoupons.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetCoupons.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetCoupons.Results readResults(Parcel parcel) {
		final CmdGetCoupons.Results results = new CmdGetCoupons.Results();
		// totalNum is read before the list, so the writer must put it first; it stays a string
		// here.
		CmdGetCoupons.Results.assignTotalNum(results, parcel.readString());
		// The Results class loader is needed so the app's item classes can be loaded from the
		// parcel.
		CmdGetCoupons.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetCoupons.Results[] newResultsArray(int size) {
		return new CmdGetCoupons.Results[size];
	}

}
