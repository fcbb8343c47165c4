/*
 * Rebuilds a CmdGetStoreSignInData.Results from a Parcel whose only content is the list of sign-in
 * items, set through setItems.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetStoreSignInData;

public final class GetStoreSignInDataResultsCreator implements Parcelable.Creator<CmdGetStoreSignInData.Results> {
    @Override
    public CmdGetStoreSignInData.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetStoreSignInData.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetStoreSignInData.Results readFromParcel(Parcel in) {
    	CmdGetStoreSignInData.Results bean = new CmdGetStoreSignInData.Results();
        // The Results class's loader lets Parcel find the element classes. The generic type is
        // unchecked, and a null list written by the sender comes back as null.
        ArrayList<CmdGetStoreSignInData.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        bean.setItems(array);
        
        return bean;
    }

	public CmdGetStoreSignInData.Results[] createArray(int size) {
		return new CmdGetStoreSignInData.Results[size];
	}

}
