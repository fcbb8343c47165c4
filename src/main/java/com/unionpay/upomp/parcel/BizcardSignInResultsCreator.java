package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdBizcardSignIn;

/**
 * Rebuilds sign-in results whose only content is a list of items.
 */
public final class BizcardSignInResultsCreator implements
		Parcelable.Creator<CmdBizcardSignIn.Results> {
	public CmdBizcardSignIn.Results createResults(Parcel paramParcel) {
		CmdBizcardSignIn.Results localResults = new CmdBizcardSignIn.Results();
		// The list elements are loaded with this class's class loader, so item classes must be
		// visible to it.
		CmdBizcardSignIn.Results.setItems(localResults,
				paramParcel.readArrayList(localResults.getClass()
						.getClassLoader()));
		return localResults;
	}

	public CmdBizcardSignIn.Results[] newResultsArray(int paramInt) {
		return new CmdBizcardSignIn.Results[paramInt];
	}

	@Override
	public CmdBizcardSignIn.Results createFromParcel(Parcel source) {
		return createResults(source);
	}

	@Override
	public CmdBizcardSignIn.Results[] newArray(int size) {
		return newResultsArray(size);
	}
}
