/*
 * Rebuilds one CmdGetGroupons.Items from a Parcel out of nine strings; the Creator callbacks
 * forward to readItem and newItemArray.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetGroupons;

public final class GrouponsItemCreator implements Parcelable.Creator<CmdGetGroupons.Items>{

	@Override
	public CmdGetGroupons.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetGroupons.Items[] newArray(int size) {
		return newItemArray(size);
	}

	/**
	 * Reads tgId, tgName, oldPrice, price, discount, joinNum, endDate, resid and desc, in that
	 * order. Prices and counts stay strings, and adding or dropping a field on one side shifts
	 * every later value.
	 */
	public CmdGetGroupons.Items readItem(Parcel parcel) {
		final CmdGetGroupons.Items items = new CmdGetGroupons.Items();
		CmdGetGroupons.Items.assignTgId(items, parcel.readString());
		CmdGetGroupons.Items.assignTgName(items, parcel.readString());
		CmdGetGroupons.Items.assignOldPrice(items, parcel.readString());
		CmdGetGroupons.Items.assignPrice(items, parcel.readString());
		CmdGetGroupons.Items.assignDiscount(items, parcel.readString());
		CmdGetGroupons.Items.assignJoinNum(items, parcel.readString());
		CmdGetGroupons.Items.assignEndDate(items, parcel.readString());
		CmdGetGroupons.Items.assignResid(items, parcel.readString());
		CmdGetGroupons.Items.assignDesc(items, parcel.readString());
		return items;
	}	

	/**
	 * Elements start as null, and any negative size throws.
	 */
	public CmdGetGroupons.Items[] newItemArray(int size) {
		return new CmdGetGroupons.Items[size];
	}
}
