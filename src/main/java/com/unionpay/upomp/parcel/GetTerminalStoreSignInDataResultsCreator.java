/*
 * Rebuilds a CmdGetTerminalStoreSignInData.Results from a Parcel: a total number string first,
 * then the item list.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetTerminalStoreSignInData;

public final class GetTerminalStoreSignInDataResultsCreator implements Parcelable.Creator<CmdGetTerminalStoreSignInData.Results> {
    @Override
    public CmdGetTerminalStoreSignInData.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetTerminalStoreSignInData.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetTerminalStoreSignInData.Results readFromParcel(Parcel in) {
    	CmdGetTerminalStoreSignInData.Results bean = new CmdGetTerminalStoreSignInData.Results();
    	// The total number is stored as read and is not compared with the list size. It must be
    	// written before the list.
    	CmdGetTerminalStoreSignInData.Results.assignTotalNum(bean, in.readString());
        // Elements are resolved through the Results class's loader. A null list written by the
        // sender comes back as null.
        ArrayList<CmdGetTerminalStoreSignInData.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        CmdGetTerminalStoreSignInData.Results.assignItems(bean, array);
        
        return bean;
    }

	public CmdGetTerminalStoreSignInData.Results[] createArray(int size) {
		return new CmdGetTerminalStoreSignInData.Results[size];
	}

}
