package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetUserInfo.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class CmdGetUserInfoResultsCreator implements Parcelable.Creator<CmdGetUserInfo.Results> {

	@Override
	public CmdGetUserInfo.Results createFromParcel(Parcel parcel) {
		final CmdGetUserInfo.Results item = new CmdGetUserInfo.Results();
		item.setNickname(parcel.readString());
		item.setGender(parcel.readString());
		item.setCityId(parcel.readString());
		item.setCityName(parcel.readString());
		item.setLogo(parcel.readString());
		return item;
	}

	@Override
	public CmdGetUserInfo.Results[] newArray(int size) {
		return new CmdGetUserInfo.Results[size];
	}
}
