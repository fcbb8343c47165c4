/*
 * Rebuilds CmdGetHD.Results from a Parcel, whose only parceled field is the item list.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetHD;

public final class HdResultsCreator implements Parcelable.Creator<CmdGetHD.Results> {

	@Override
	public CmdGetHD.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetHD.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetHD.Results readResults(Parcel parcel) {
		final CmdGetHD.Results results = new CmdGetHD.Results();
		// The Results class loader resolves the app's item classes here; the raw ArrayList is why
		// unchecked warnings are suppressed.
		CmdGetHD.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetHD.Results[] newResultsArray(int size) {
		return new CmdGetHD.Results[size];
	}

}
