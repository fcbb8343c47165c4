/*
 * Rebuilds CmdGetFavCoupons.Results from a Parcel: a total-count string, then the item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetFavCoupons;

public final class FavCouponsResultsCreator implements Parcelable.Creator<CmdGetFavCoupons.Results> {

	@Override
	public CmdGetFavCoupons.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetFavCoupons.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetFavCoupons.Results readResults(Parcel parcel) {
		final CmdGetFavCoupons.Results results = new CmdGetFavCoupons.Results();
		// totalNum must be the first value written, ahead of the list; it is kept as a string.
		CmdGetFavCoupons.Results.assignTotalNum(results, parcel.readString());
		// The Results class loader lets the app's item classes load; the raw list explains the
		// unchecked suppression.
		CmdGetFavCoupons.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetFavCoupons.Results[] newResultsArray(int size) {
		return new CmdGetFavCoupons.Results[size];
	}

}
