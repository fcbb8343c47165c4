/*
 * Rebuilds a CmdGetPrintedStoreSignInData.Results from a Parcel: a total number string first, then
 * the item list.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetPrintedStoreSignInData;

public final class GetPrintedStoreSignInResultsCreator implements Parcelable.Creator<CmdGetPrintedStoreSignInData.Results> {
    @Override
    public CmdGetPrintedStoreSignInData.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetPrintedStoreSignInData.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetPrintedStoreSignInData.Results readFromParcel(Parcel in) {
    	CmdGetPrintedStoreSignInData.Results bean = new CmdGetPrintedStoreSignInData.Results();
        // This is read first because the writer must write it before the list. Reversing the order
        // would misread both values.
        CmdGetPrintedStoreSignInData.Results.assignTotalNum(bean, in.readString());
        // Elements are resolved through the Results class's loader. A null list written by the
        // sender comes back as null.
        ArrayList<CmdGetPrintedStoreSignInData.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        CmdGetPrintedStoreSignInData.Results.assignItems(bean, array);
        
        return bean;
    }

	public CmdGetPrintedStoreSignInData.Results[] createArray(int size) {
		return new CmdGetPrintedStoreSignInData.Results[size];
	}

}
