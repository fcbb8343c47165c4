package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdOpenVipCard.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class OpenVipCardResultsCreator implements Parcelable.Creator<CmdOpenVipCard.Results> {

	@Override
	public CmdOpenVipCard.Results createFromParcel(Parcel parcel) {
		final CmdOpenVipCard.Results item = new CmdOpenVipCard.Results();
		item.setResult(parcel.readString());
		item.setCardNo(parcel.readString());
		item.setExpire(parcel.readString());
		item.setGiftTitle(parcel.readString());
		item.setGiftDesc(parcel.readString());
		item.setGiftExpireDate(parcel.readString());
		item.setOpenGiftId(parcel.readString());
		item.setErrorDesc(parcel.readString());
		return item;
	}

	@Override
	public CmdOpenVipCard.Results[] newArray(int size) {
		return new CmdOpenVipCard.Results[size];
	}
}
