/*
 * Rebuilds CmdGetGroupons.Results from a Parcel: a total-count string, then the item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetGroupons;

public final class GrouponsResultsCreator implements Parcelable.Creator<CmdGetGroupons.Results> {

	@Override
	public CmdGetGroupons.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetGroupons.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetGroupons.Results readResults(Parcel parcel) {
		final CmdGetGroupons.Results results = new CmdGetGroupons.Results();
		// totalNum precedes the list in the parcel, so the writer must emit it first.
		CmdGetGroupons.Results.assignTotalNum(results, parcel.readString());
		// The Results class loader lets the app's item classes load; the raw list is why unchecked
		// warnings are suppressed.
		CmdGetGroupons.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetGroupons.Results[] newResultsArray(int size) {
		return new CmdGetGroupons.Results[size];
	}

}
