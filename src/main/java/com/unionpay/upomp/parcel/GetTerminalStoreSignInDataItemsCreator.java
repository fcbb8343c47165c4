/*
 * Rebuilds a CmdGetTerminalStoreSignInData.Items from a Parcel by reading five strings through
 * static assign helpers: store id, store name, total count, resid and address.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetTerminalStoreSignInData;

public final class GetTerminalStoreSignInDataItemsCreator implements Parcelable.Creator<CmdGetTerminalStoreSignInData.Items> {
    @Override
    public CmdGetTerminalStoreSignInData.Items createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetTerminalStoreSignInData.Items[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetTerminalStoreSignInData.Items readFromParcel(Parcel in) {
    	CmdGetTerminalStoreSignInData.Items bean = new CmdGetTerminalStoreSignInData.Items();
       
    	CmdGetTerminalStoreSignInData.Items.assignStoreId(bean, in.readString());
    	CmdGetTerminalStoreSignInData.Items.assignStoreName(bean, in.readString());
    	// This order differs from the printed-store creator, which reads resid and address before
    	// total count. Each writer must match its own reader.
    	CmdGetTerminalStoreSignInData.Items.assignTotalCount(bean, in.readString());
    	CmdGetTerminalStoreSignInData.Items.assignResid(bean, in.readString());
    	// Address is the last string. A field added to the writer must be read here at the same
    	// position.
    	CmdGetTerminalStoreSignInData.Items.assignAddr(bean, in.readString());
        
        return bean;
    }

	public CmdGetTerminalStoreSignInData.Items[] createArray(int size) {
		return new CmdGetTerminalStoreSignInData.Items[size];
	}

}
