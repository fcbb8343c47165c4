/*
 * Rebuilds one CmdGetHotCities.Items from a Parcel by reading two strings; the Creator callbacks
 * forward to readItem and newItemArray.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetHotCities;

public final class HotCitiesItemCreator implements Parcelable.Creator<CmdGetHotCities.Items>{

	@Override
	public CmdGetHotCities.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetHotCities.Items[] newArray(int size) {
		return newItemArray(size);
	}

	public CmdGetHotCities.Items readItem(Parcel parcel) {
		final CmdGetHotCities.Items items = new CmdGetHotCities.Items();
		// cityId comes first and cityName second; the writing side must keep that order, or the
		// fields swap.
		CmdGetHotCities.Items.assignCityId(items, parcel.readString());
		CmdGetHotCities.Items.assignCityName(items, parcel.readString());
		return items;
	}	

	public CmdGetHotCities.Items[] newItemArray(int size) {
		return new CmdGetHotCities.Items[size];
	}
}
