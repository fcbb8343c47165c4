/*
 * Parcelable creator for CmdGetBizcardSignIn.Items. createFromParcel builds an empty Items and
 * fills it through static assign methods, and newArray allocates an array whose slots are all
 * null.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetBizcardSignIn;

public final class BizcardSignInItemsCreator implements
		Parcelable.Creator<CmdGetBizcardSignIn.Items> {
	/**
	 * Reads five strings in a fixed order: store id, store name, resid, addr, total count. Parcel
	 * reads are positional, so the writer must use this same order or values land in the wrong
	 * assign methods.
	 */
	public CmdGetBizcardSignIn.Items createItems(Parcel parcel) {
		CmdGetBizcardSignIn.Items items = new CmdGetBizcardSignIn.Items();
		CmdGetBizcardSignIn.Items.assignStoreId(items, parcel.readString());
		CmdGetBizcardSignIn.Items.assignStoreName(items,
				parcel.readString());
		CmdGetBizcardSignIn.Items.assignResid(items, parcel.readString());
		CmdGetBizcardSignIn.Items.assignAddr(items, parcel.readString());
		CmdGetBizcardSignIn.Items.assignTotalCount(items,
				parcel.readString());
		return items;
	}

	public CmdGetBizcardSignIn.Items[] newItemsArray(int size) {
		return new CmdGetBizcardSignIn.Items[size];
	}

	@Override
	public CmdGetBizcardSignIn.Items createFromParcel(Parcel source) {
		return createItems(source);
	}

	@Override
	public CmdGetBizcardSignIn.Items[] newArray(int size) {
		return newItemsArray(size);
	}
}
