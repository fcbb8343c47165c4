/*
 * Rebuilds CmdGetCouponAdPositions.Results from a Parcel; its only parceled field is the item
 * list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetCouponAdPositions;

public final class CouponAdPositionsResultsCreator implements Parcelable.Creator<CmdGetCouponAdPositions.Results> {

	@Override
	public CmdGetCouponAdPositions.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetCouponAdPositions.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	/**
	 * readArrayList returns a raw ArrayList, so passing it on as a typed list needs this
	 * suppression.
	 */
	@SuppressWarnings("unchecked")
	public CmdGetCouponAdPositions.Results readResults(Parcel parcel) {
		final CmdGetCouponAdPositions.Results results = new CmdGetCouponAdPositions.Results();
		// The Results class loader lets the parcel load the app's own item classes, which the
		// framework loader alone cannot find.
		CmdGetCouponAdPositions.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetCouponAdPositions.Results[] newResultsArray(int size) {
		return new CmdGetCouponAdPositions.Results[size];
	}

}
