/*
 * Rebuilds CmdGetGrouponCategory.Results from a Parcel, reading only its item list into a fresh
 * Results.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetGrouponCategory;

public final class GrouponCategoryResultsCreator implements Parcelable.Creator<CmdGetGrouponCategory.Results> {

	@Override
	public CmdGetGrouponCategory.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetGrouponCategory.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetGrouponCategory.Results readResults(Parcel parcel) {
		final CmdGetGrouponCategory.Results results = new CmdGetGrouponCategory.Results();
		// The Results class loader lets the parcel find the app's item classes, which a framework
		// loader cannot. The list is raw, hence the unchecked suppression.
		CmdGetGrouponCategory.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetGrouponCategory.Results[] newResultsArray(int size) {
		return new CmdGetGrouponCategory.Results[size];
	}

}
