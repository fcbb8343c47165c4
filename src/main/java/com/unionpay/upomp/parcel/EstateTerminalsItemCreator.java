/*
 * Rebuilds one CmdGetEstateTerminals.Items from a Parcel: a group id string followed by a nested
 * list read back with a class loader.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetEstateTerminals;

public final class EstateTerminalsItemCreator implements Parcelable.Creator<CmdGetEstateTerminals.Items>{

	@Override
	public CmdGetEstateTerminals.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetEstateTerminals.Items[] newArray(int size) {
		return newItemArray(size);
	}

	@SuppressWarnings("unchecked")
	public CmdGetEstateTerminals.Items readItem(Parcel parcel) {
		final CmdGetEstateTerminals.Items items = new CmdGetEstateTerminals.Items();
		CmdGetEstateTerminals.Items.assignGroupId(items, parcel.readString());
		// The nested list is read after groupId and uses the Items class loader so app-defined
		// entries resolve. It comes back raw, hence the unchecked suppression.
		CmdGetEstateTerminals.Items.assignItems(items, parcel.readArrayList(items.getClass().getClassLoader()));
		return items;
	}	

	public CmdGetEstateTerminals.Items[] newItemArray(int size) {
		return new CmdGetEstateTerminals.Items[size];
	}
}
