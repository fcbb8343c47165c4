/*
 * Rebuilds CmdGetEstateTerminalGroups.Results from a Parcel. Only the item list is read, and both
 * Creator callbacks delegate to the public helpers.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetEstateTerminalGroups;

public final class EstateTerminalGroupsResultsCreator implements Parcelable.Creator<CmdGetEstateTerminalGroups.Results> {

	@Override
	public CmdGetEstateTerminalGroups.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetEstateTerminalGroups.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetEstateTerminalGroups.Results readResults(Parcel parcel) {
		final CmdGetEstateTerminalGroups.Results results = new CmdGetEstateTerminalGroups.Results();
		// The Results class loader lets the parcel resolve the app's item classes. The raw
		// ArrayList from readArrayList is why unchecked warnings are suppressed.
		CmdGetEstateTerminalGroups.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetEstateTerminalGroups.Results[] newResultsArray(int size) {
		return new CmdGetEstateTerminalGroups.Results[size];
	}

}
