/*
 * Parcelable creator that rebuilds a CmdAlterPassword.Results from a Parcel holding a single
 * string, handed to the static setter setResult. The Creator overrides only delegate to the two
 * public helper methods, which do the work.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdAlterPassword;

public final class AlterPasswordResultsCreator implements
		Parcelable.Creator<CmdAlterPassword.Results> {

	public CmdAlterPassword.Results createResults(Parcel parcel) {
		CmdAlterPassword.Results results = new CmdAlterPassword.Results();
		CmdAlterPassword.Results.setResult(results, parcel.readString());
		return results;
	}

	public CmdAlterPassword.Results[] newResultsArray(int size) {
		return new CmdAlterPassword.Results[size];
	}

	@Override
	public CmdAlterPassword.Results createFromParcel(Parcel source) {
		return createResults(source);
	}

	@Override
	public CmdAlterPassword.Results[] newArray(int size) {
		return newResultsArray(size);
	}
}
