/*
 * Rebuilds one CmdGetHD.Items from a Parcel out of six strings, with the Creator callbacks
 * forwarding to readItem and newItemArray.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetHD;

public final class HdItemCreator implements Parcelable.Creator<CmdGetHD.Items>{

	@Override
	public CmdGetHD.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetHD.Items[] newArray(int size) {
		return newItemArray(size);
	}

	/**
	 * The order is hdId, hdName, hdDesc, hdOrg, joinCount, expireFlag. The count and flag travel
	 * as strings, and the writer must use the same order.
	 */
	public CmdGetHD.Items readItem(Parcel parcel) {
		final CmdGetHD.Items items = new CmdGetHD.Items();
		CmdGetHD.Items.assignHdId(items, parcel.readString());
		CmdGetHD.Items.assignHdName(items, parcel.readString());
		CmdGetHD.Items.assignHdDesc(items, parcel.readString());
		CmdGetHD.Items.assignHdOrg(items, parcel.readString());
		CmdGetHD.Items.assignJoinCount(items, parcel.readString());
		CmdGetHD.Items.assignExpireFlag(items, parcel.readString());
		return items;
	}	

	public CmdGetHD.Items[] newItemArray(int size) {
		return new CmdGetHD.Items[size];
	}
}
