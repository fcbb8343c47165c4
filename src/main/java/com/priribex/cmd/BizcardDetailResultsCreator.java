package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardDetail.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class BizcardDetailResultsCreator implements Parcelable.Creator<CmdGetBizcardDetail.Results> {

	@Override
	public CmdGetBizcardDetail.Results createFromParcel(Parcel parcel) {
		final CmdGetBizcardDetail.Results item = new CmdGetBizcardDetail.Results();
		item.setTag(parcel.readString());
		item.setAd(parcel.readString());
		item.setLogoResid(parcel.readString());
		item.setProductResid(parcel.readString());
		item.setName(parcel.readString());
		item.setProductIntro(parcel.readString());
		item.setWebsite(parcel.readString());
		item.setWeibo(parcel.readString());
		item.setCid(parcel.readString());
		item.setAttentionNum(parcel.readString());
		item.setIsAttention(parcel.readString());
		item.tag2 = parcel.readString();
		item.setEname(parcel.readString());
		item.setCountry(parcel.readString());
		item.setStoreNum(parcel.readString());
		return item;
	}

	@Override
	public CmdGetBizcardDetail.Results[] newArray(int size) {
		return new CmdGetBizcardDetail.Results[size];
	}
}
