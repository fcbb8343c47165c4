package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetShopDetail.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class ShopDetailResultsCreator implements Parcelable.Creator<CmdGetShopDetail.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetShopDetail.Results createFromParcel(Parcel parcel) {
		final CmdGetShopDetail.Results item = new CmdGetShopDetail.Results();
		item.setName(parcel.readString());
		item.setLogoResid(parcel.readString());
		item.setAd(parcel.readString());
		item.setCinemaId(parcel.readString());
		item.setAttentionNum(parcel.readString());
		item.setIsAttention(parcel.readString());
		item.setDemoResids(parcel.readArrayList(CmdGetShopDetail.Results.class.getClassLoader()));
		item.setLon(parcel.readString());
		item.setLat(parcel.readString());
		item.setPhoneno(parcel.readString());
		item.setAddress(parcel.readString());
		item.setBusDown(parcel.readString());
		item.setBus(parcel.readString());
		item.setSubwayDown(parcel.readString());
		item.setSubway(parcel.readString());
		item.setOpenTime(parcel.readString());
		item.setPark(parcel.readString());
		item.setIntro(parcel.readString());
		item.setWeibo(parcel.readString());
		item.setWebsite(parcel.readString());
		item.setConsumeLevel(parcel.readString());
		item.setSuitFor(parcel.readString());
		item.setFloorNum(parcel.readString());
		item.setShow2D(parcel.readString());
		item.setShowCar(parcel.readString());
		return item;
	}

	@Override
	public CmdGetShopDetail.Results[] newArray(int size) {
		return new CmdGetShopDetail.Results[size];
	}
}
