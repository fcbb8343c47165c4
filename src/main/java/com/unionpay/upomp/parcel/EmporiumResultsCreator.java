/*
 * Rebuilds CmdGetEmporium.Results from a Parcel by reading one list of items and storing it on a
 * new Results.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetEmporium;

public final class EmporiumResultsCreator implements Parcelable.Creator<CmdGetEmporium.Results> {

	@Override
	public CmdGetEmporium.Results createFromParcel(Parcel source) {
		return readResults(source);
	}

	@Override
	public CmdGetEmporium.Results[] newArray(int size) {
		return newResultsArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetEmporium.Results readResults(Parcel parcel) {
		final CmdGetEmporium.Results results = new CmdGetEmporium.Results();
		// The class loader of Results lets the parcel load the app's item classes; unchecked
		// warnings are suppressed for the raw list.
		CmdGetEmporium.Results.assignItems(results, parcel.readArrayList(results.getClass().getClassLoader()));
		return results;
	}

	public CmdGetEmporium.Results[] newResultsArray(int size) {
		return new CmdGetEmporium.Results[size];
	}

}
