/*
 * Rebuilds one CmdGetOffset.Items from a Parcel out of two strings; the Creator callbacks forward
 * to the public helpers.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetOffset;

public final class OffsetItemCreator implements Parcelable.Creator<CmdGetOffset.Items>{

	@Override
	public CmdGetOffset.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetOffset.Items[] newArray(int size) {
		return newItemArray(size);
	}

	public CmdGetOffset.Items readItem(Parcel parcel) {
		final CmdGetOffset.Items items = new CmdGetOffset.Items();
		// Longitude is read before latitude, and both stay strings; a writer using
		// latitude-then-longitude order would swap them.
		CmdGetOffset.Items.assignLon(items, parcel.readString());
		CmdGetOffset.Items.assignLat(items, parcel.readString());
		return items;
	}	

	public CmdGetOffset.Items[] newItemArray(int size) {
		return new CmdGetOffset.Items[size];
	}
}
