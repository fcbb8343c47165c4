/*
 * Rebuilds CmdGetParentCategory.Results from a Parcel, reading only its item list into a fresh
 * Results.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetParentCategory;

public final class ParentCategoryResultsCreator implements Parcelable.Creator<CmdGetParentCategory.Results> {

	@Override
	public CmdGetParentCategory.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetParentCategory.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetParentCategory.Results readResults(Parcel parcel) {
		final CmdGetParentCategory.Results results = new CmdGetParentCategory.Results();
		// The Results class loader lets the parcel find the app's item classes. readArrayList
		// returns a raw list, hence the unchecked suppression.
		CmdGetParentCategory.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetParentCategory.Results[] newResultsArray(int size) {
		return new CmdGetParentCategory.Results[size];
	}

}
