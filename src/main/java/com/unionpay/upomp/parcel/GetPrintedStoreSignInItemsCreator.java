/*
 * Rebuilds a CmdGetPrintedStoreSignInData.Items from a Parcel as five strings: store id, store
 * name, resid, address and total count. The Creator methods delegate to readFromParcel and
 * createArray.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetPrintedStoreSignInData;

public final class GetPrintedStoreSignInItemsCreator implements Parcelable.Creator<CmdGetPrintedStoreSignInData.Items> {
    @Override
    public CmdGetPrintedStoreSignInData.Items createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetPrintedStoreSignInData.Items[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetPrintedStoreSignInData.Items readFromParcel(Parcel in) {
    	CmdGetPrintedStoreSignInData.Items bean = new CmdGetPrintedStoreSignInData.Items();
        // Reads are positional, so this sequence must match the writer exactly. Swapping two lines
        // would silently put one string in the other's field.
        CmdGetPrintedStoreSignInData.Items.assignStoreId(bean, in.readString());
        CmdGetPrintedStoreSignInData.Items.assignStoreName(bean, in.readString());
        CmdGetPrintedStoreSignInData.Items.assignResid(bean, in.readString());
        CmdGetPrintedStoreSignInData.Items.assignAddr(bean, in.readString());
        // The total count travels as a string, not an int, so the writer must use writeString here
        // too.
        CmdGetPrintedStoreSignInData.Items.assignTotalCount(bean, in.readString());
        
        return bean;
    }

	public CmdGetPrintedStoreSignInData.Items[] createArray(int size) {
		return new CmdGetPrintedStoreSignInData.Items[size];
	}

}
