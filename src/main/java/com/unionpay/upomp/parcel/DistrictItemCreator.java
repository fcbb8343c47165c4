/*
 * Rebuilds one CmdGetDistrict.Items from a Parcel by reading two strings, id then name.
 * Parcelable's Creator calls land in readItem and newItemArray.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetDistrict;

public final class DistrictItemCreator implements Parcelable.Creator<CmdGetDistrict.Items>{

	@Override
	public CmdGetDistrict.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetDistrict.Items[] newArray(int size) {
		return newItemArray(size);
	}

	public CmdGetDistrict.Items readItem(Parcel parcel) {
		final CmdGetDistrict.Items items = new CmdGetDistrict.Items();
		// Order matters: the id is the first string in the parcel and the name is the second.
		CmdGetDistrict.Items.assignDistrictId(items, parcel.readString());
		CmdGetDistrict.Items.assignDistrictName(items, parcel.readString());
		return items;
	}	

	public CmdGetDistrict.Items[] newItemArray(int size) {
		return new CmdGetDistrict.Items[size];
	}
}
