/*
 * Rebuilds CmdGetHotCities.Results from a Parcel by reading its item list into a new Results.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetHotCities;

public final class HotCitiesResultsCreator implements Parcelable.Creator<CmdGetHotCities.Results> {

	@Override
	public CmdGetHotCities.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetHotCities.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetHotCities.Results readResults(Parcel parcel) {
		final CmdGetHotCities.Results results = new CmdGetHotCities.Results();
		// The Results class loader lets the parcel load the app's item classes, which the
		// framework loader cannot. The list is raw, hence the suppression.
		CmdGetHotCities.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetHotCities.Results[] newResultsArray(int size) {
		return new CmdGetHotCities.Results[size];
	}

}
