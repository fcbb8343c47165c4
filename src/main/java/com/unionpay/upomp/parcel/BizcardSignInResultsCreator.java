/*
 * Parcelable creator for CmdGetBizcardSignIn.Results. The whole content is one list, read from the
 * Parcel and stored with assignItems.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetBizcardSignIn;

public final class BizcardSignInResultsCreator implements
		Parcelable.Creator<CmdGetBizcardSignIn.Results> {
	public CmdGetBizcardSignIn.Results createResults(Parcel parcel) {
		CmdGetBizcardSignIn.Results results = new CmdGetBizcardSignIn.Results();
		// The list is unmarshalled with the class loader of Results, so element classes defined by
		// the app can be resolved.
		CmdGetBizcardSignIn.Results.assignItems(results,
				parcel.readArrayList(results.getClass()
						.getClassLoader()));
		return results;
	}

	public CmdGetBizcardSignIn.Results[] newResultsArray(int size) {
		return new CmdGetBizcardSignIn.Results[size];
	}

	@Override
	public CmdGetBizcardSignIn.Results createFromParcel(Parcel source) {
		return createResults(source);
	}

	@Override
	public CmdGetBizcardSignIn.Results[] newArray(int size) {
		return newResultsArray(size);
	}
}
