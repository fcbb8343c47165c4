package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdCheckAutoLogin;

/**
 * Rebuilds auto-login check results from five strings in a fixed order.
 */
public final class CheckAutoLoginResultsCreator implements
		Parcelable.Creator<CmdCheckAutoLogin.Results> {
	/**
	 * Order is status, user id, user name, session id, message; a change on the writing side must
	 * be matched here.
	 */
	public CmdCheckAutoLogin.Results createResults(Parcel paramParcel) {
		CmdCheckAutoLogin.Results localResults = new CmdCheckAutoLogin.Results();
		CmdCheckAutoLogin.Results.setStatus(localResults, paramParcel.readString());
		CmdCheckAutoLogin.Results.setUserId(localResults, paramParcel.readString());
		CmdCheckAutoLogin.Results.setUserName(localResults, paramParcel.readString());
		CmdCheckAutoLogin.Results.setSessionId(localResults, paramParcel.readString());
		CmdCheckAutoLogin.Results.setMessage(localResults, paramParcel.readString());
		return localResults;
	}

	public CmdCheckAutoLogin.Results[] newResultsArray(int paramInt) {
		return new CmdCheckAutoLogin.Results[paramInt];
	}

	@Override
	public CmdCheckAutoLogin.Results createFromParcel(Parcel source) {
		return createResults(source);
	}

	@Override
	public CmdCheckAutoLogin.Results[] newArray(int size) {
		return newResultsArray(size);
	}
}
