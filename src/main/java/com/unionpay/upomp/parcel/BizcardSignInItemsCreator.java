package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetBizcardSignIn;

/**
 * Rebuilds one sign-in item from a parcel of five strings.
 */
public final class BizcardSignInItemsCreator implements
		Parcelable.Creator<CmdGetBizcardSignIn.Items> {
	/**
	 * Order is fixed: store id, store name, resid, address, total count; the writer must use the
	 * same order or the fields shift.
	 */
	public CmdGetBizcardSignIn.Items createItems(Parcel paramParcel) {
		CmdGetBizcardSignIn.Items localItems = new CmdGetBizcardSignIn.Items();
		CmdGetBizcardSignIn.Items.assignStoreId(localItems, paramParcel.readString());
		CmdGetBizcardSignIn.Items.assignStoreName(localItems,
				paramParcel.readString());
		CmdGetBizcardSignIn.Items.assignResid(localItems, paramParcel.readString());
		CmdGetBizcardSignIn.Items.assignAddr(localItems, paramParcel.readString());
		CmdGetBizcardSignIn.Items.assignTotalCount(localItems,
				paramParcel.readString());
		return localItems;
	}

	public CmdGetBizcardSignIn.Items[] newItemsArray(int paramInt) {
		return new CmdGetBizcardSignIn.Items[paramInt];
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
