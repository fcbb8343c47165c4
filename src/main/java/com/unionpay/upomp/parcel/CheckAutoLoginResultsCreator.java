/*
 * Parcelable creator for CmdCheckAutoLogin.Results. It fills a new Results through static setters,
 * one string per field.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdCheckAutoLogin;

public final class CheckAutoLoginResultsCreator implements
		Parcelable.Creator<CmdCheckAutoLogin.Results> {
	/**
	 * Reads five strings in the order status, user id, user name, session id, message. Reads are
	 * sequential, so reordering these calls without changing the writer would, for example, put
	 * the session id into the user name.
	 */
	public CmdCheckAutoLogin.Results createResults(Parcel parcel) {
		CmdCheckAutoLogin.Results results = new CmdCheckAutoLogin.Results();
		CmdCheckAutoLogin.Results.setStatus(results, parcel.readString());
		CmdCheckAutoLogin.Results.setUserId(results, parcel.readString());
		CmdCheckAutoLogin.Results.setUserName(results, parcel.readString());
		CmdCheckAutoLogin.Results.setSessionId(results, parcel.readString());
		CmdCheckAutoLogin.Results.setMessage(results, parcel.readString());
		return results;
	}

	public CmdCheckAutoLogin.Results[] newResultsArray(int size) {
		return new CmdCheckAutoLogin.Results[size];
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
