package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdCheckVersion;

/**
 * Rebuilds version-check results from five strings read in order.
 */
public final class CheckVersionResultsCreator implements
		Parcelable.Creator<CmdCheckVersion.Results> {

	/**
	 * Order is app version, version code, intro, url, force flag; all are strings, including
	 * version code and force flag.
	 */
	public CmdCheckVersion.Results createResults(Parcel paramParcel) {
		CmdCheckVersion.Results localResults = new CmdCheckVersion.Results();
		CmdCheckVersion.Results.setAppVersion(localResults,
				paramParcel.readString());
		CmdCheckVersion.Results.setVersionCode(localResults,
				paramParcel.readString());
		CmdCheckVersion.Results.setIntro(localResults,
				paramParcel.readString());
		CmdCheckVersion.Results.setUrl(localResults, paramParcel.readString());
		CmdCheckVersion.Results.setForceFlag(localResults,
				paramParcel.readString());
		return localResults;
	}

	public CmdCheckVersion.Results[] newResultsArray(int paramInt) {
		return new CmdCheckVersion.Results[paramInt];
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
