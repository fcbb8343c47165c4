/*
 * Rebuilds CmdGetDistrict.Results from a Parcel, where the item list is the only field read.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetDistrict;

public final class DistrictResultsCreator implements Parcelable.Creator<CmdGetDistrict.Results> {

	@Override
	public CmdGetDistrict.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetDistrict.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetDistrict.Results readResults(Parcel parcel) {
		final CmdGetDistrict.Results results = new CmdGetDistrict.Results();
		// Uses the Results class loader so the app's item classes resolve. The raw list from
		// readArrayList is why the method suppresses unchecked warnings.
		CmdGetDistrict.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetDistrict.Results[] newResultsArray(int size) {
		return new CmdGetDistrict.Results[size];
	}

}
