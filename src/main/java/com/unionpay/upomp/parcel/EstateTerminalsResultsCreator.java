/*
 * Rebuilds CmdGetEstateTerminals.Results from a Parcel by reading a single list and storing it on
 * a new Results.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetEstateTerminals;

public final class EstateTerminalsResultsCreator implements Parcelable.Creator<CmdGetEstateTerminals.Results> {

	@Override
	public CmdGetEstateTerminals.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetEstateTerminals.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetEstateTerminals.Results readResults(Parcel parcel) {
		final CmdGetEstateTerminals.Results results = new CmdGetEstateTerminals.Results();
		// Passing the Results class loader lets the parcel load the app's own classes for the list
		// elements. The list arrives raw, hence the suppression above.
		CmdGetEstateTerminals.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetEstateTerminals.Results[] newResultsArray(int size) {
		return new CmdGetEstateTerminals.Results[size];
	}

}
