package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdBizcardSignIn;

/**
 * Rebuilds one sign-in item from a parcel of five strings.
 */
public final class BizcardSignInItemsCreator implements
		Parcelable.Creator<CmdBizcardSignIn.Items> {
	/**
	 * Order is fixed: store id, store name, resid, address, total count; the writer must use the
	 * same order or the fields shift.
	 */
	public CmdBizcardSignIn.Items createItems(Parcel paramParcel) {
		CmdBizcardSignIn.Items localItems = new CmdBizcardSignIn.Items();
		CmdBizcardSignIn.Items.setStoreId(localItems, paramParcel.readString());
		CmdBizcardSignIn.Items.setStoreName(localItems,
				paramParcel.readString());
		CmdBizcardSignIn.Items.setResid(localItems, paramParcel.readString());
		CmdBizcardSignIn.Items.setAddr(localItems, paramParcel.readString());
		CmdBizcardSignIn.Items.setTotalCount(localItems,
				paramParcel.readString());
		return localItems;
	}

	public CmdBizcardSignIn.Items[] newItemsArray(int paramInt) {
		return new CmdBizcardSignIn.Items[paramInt];
	}

	@Override
	public CmdBizcardSignIn.Items createFromParcel(Parcel source) {
		return createItems(source);
	}

	@Override
	public CmdBizcardSignIn.Items[] newArray(int size) {
		return newItemsArray(size);
	}
}
