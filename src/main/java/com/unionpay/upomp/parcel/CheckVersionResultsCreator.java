/*
 * Parcelable creator for CmdCheckVersion.Results. It rebuilds the object from five strings through
 * static setters.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdCheckVersion;

public final class CheckVersionResultsCreator implements
		Parcelable.Creator<CmdCheckVersion.Results> {

	/**
	 * Reads app version, version code, intro, url and force flag in that order. The version code
	 * and force flag also arrive as plain strings, not as numbers or booleans.
	 */
	public CmdCheckVersion.Results createResults(Parcel parcel) {
		CmdCheckVersion.Results results = new CmdCheckVersion.Results();
		CmdCheckVersion.Results.setAppVersion(results,
				parcel.readString());
		CmdCheckVersion.Results.setVersionCode(results,
				parcel.readString());
		CmdCheckVersion.Results.setIntro(results,
				parcel.readString());
		CmdCheckVersion.Results.setUrl(results, parcel.readString());
		CmdCheckVersion.Results.setForceFlag(results,
				parcel.readString());
		return results;
	}

	public CmdCheckVersion.Results[] newResultsArray(int size) {
		return new CmdCheckVersion.Results[size];
	}

	@Override
	public CmdCheckVersion.Results createFromParcel(Parcel source) {
		return createResults(source);
	}

	@Override
	public CmdCheckVersion.Results[] newArray(int size) {
		return newResultsArray(size);
	}
}
