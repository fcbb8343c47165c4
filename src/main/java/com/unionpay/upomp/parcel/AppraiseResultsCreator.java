/*
 * Rebuilds CmdAppraise.Results from a Parcel by reading one string and passing it to the static
 * setResult. The Creator overrides createFromParcel and newArray only delegate to the two public
 * helpers.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdAppraise;

public final class AppraiseResultsCreator implements
		Parcelable.Creator<CmdAppraise.Results> {

	public CmdAppraise.Results createResults(Parcel parcel) {
		CmdAppraise.Results results = new CmdAppraise.Results();
		CmdAppraise.Results.setResult(results, parcel.readString());
		return results;
	}

	public CmdAppraise.Results[] newResultsArray(int size) {
		return new CmdAppraise.Results[size];
	}

	@Override
	public CmdAppraise.Results createFromParcel(Parcel source) {
		return createResults(source);
	}

	@Override
	public CmdAppraise.Results[] newArray(int size) {
		return newResultsArray(size);
	}

}
