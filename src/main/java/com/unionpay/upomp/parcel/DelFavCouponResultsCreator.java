/*
 * Parcelable creator that rebuilds CmdDelFavCoupon.Results from one string read from the Parcel
 * and passed to setResult. The Creator overrides simply delegate to the public helpers.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdDelFavCoupon;

public final class DelFavCouponResultsCreator implements
		Parcelable.Creator<CmdDelFavCoupon.Results> {

	public CmdDelFavCoupon.Results createResults(Parcel parcel) {
		CmdDelFavCoupon.Results results = new CmdDelFavCoupon.Results();
		CmdDelFavCoupon.Results.setResult(results, parcel.readString());
		return results;
	}

	public CmdDelFavCoupon.Results[] newResultsArray(int size) {
		return new CmdDelFavCoupon.Results[size];
	}

	@Override
	public CmdDelFavCoupon.Results createFromParcel(Parcel source) {
		return createResults(source);
	}

	@Override
	public CmdDelFavCoupon.Results[] newArray(int size) {
		return newResultsArray(size);
	}

}
