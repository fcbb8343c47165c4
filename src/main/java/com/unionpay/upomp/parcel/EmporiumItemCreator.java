/*
 * Rebuilds one CmdGetEmporium.Items from a Parcel by reading two strings; the Creator callbacks
 * forward to readItem and newItemArray.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetEmporium;

public final class EmporiumItemCreator implements Parcelable.Creator<CmdGetEmporium.Items>{

	@Override
	public CmdGetEmporium.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetEmporium.Items[] newArray(int size) {
		return newItemArray(size);
	}

	public CmdGetEmporium.Items readItem(Parcel parcel) {
		final CmdGetEmporium.Items items = new CmdGetEmporium.Items();
		// The id must be the first string written and the name the second, or the two fields swap.
		CmdGetEmporium.Items.assignEmporiumId(items, parcel.readString());
		CmdGetEmporium.Items.assignEmporiumName(items, parcel.readString());
		return items;
	}	

	public CmdGetEmporium.Items[] newItemArray(int size) {
		return new CmdGetEmporium.Items[size];
	}
}
