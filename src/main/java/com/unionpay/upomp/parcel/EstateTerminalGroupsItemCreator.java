/*
 * Rebuilds one CmdGetEstateTerminalGroups.Items from a Parcel: two strings for id and name, then
 * two doubles for position.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetEstateTerminalGroups;

public final class EstateTerminalGroupsItemCreator implements Parcelable.Creator<CmdGetEstateTerminalGroups.Items>{

	@Override
	public CmdGetEstateTerminalGroups.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetEstateTerminalGroups.Items[] newArray(int size) {
		return newItemArray(size);
	}

	/**
	 * Field order is groupId, groupName, latitude, longitude. Strings come first, so a writer that
	 * put the doubles first would misread every field rather than just swap two.
	 */
	public CmdGetEstateTerminalGroups.Items readItem(Parcel parcel) {
		final CmdGetEstateTerminalGroups.Items items = new CmdGetEstateTerminalGroups.Items();
		CmdGetEstateTerminalGroups.Items.assignGroupId(items, parcel.readString());
		CmdGetEstateTerminalGroups.Items.assignGroupName(items, parcel.readString());
		CmdGetEstateTerminalGroups.Items.assignLatitude(items, parcel.readDouble());
		CmdGetEstateTerminalGroups.Items.assignLongitude(items, parcel.readDouble());
		return items;
	}	

	/**
	 * Returns a null-filled array.
	 */
	public CmdGetEstateTerminalGroups.Items[] newItemArray(int size) {
		return new CmdGetEstateTerminalGroups.Items[size];
	}
}
