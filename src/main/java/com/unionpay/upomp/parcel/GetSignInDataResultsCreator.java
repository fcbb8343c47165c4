/*
 * Rebuilds a CmdGetSignInData.Results from a Parcel whose only content is the list of sign-in
 * items, set through setItems.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetSignInData;

public final class GetSignInDataResultsCreator implements Parcelable.Creator<CmdGetSignInData.Results> {
    @Override
    public CmdGetSignInData.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetSignInData.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetSignInData.Results readFromParcel(Parcel in) {
    	CmdGetSignInData.Results bean = new CmdGetSignInData.Results();
        // The Results class's loader is passed so Parcelable elements can be found. An empty
        // written list yields an empty list, and a null one yields null.
        ArrayList<CmdGetSignInData.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        bean.setItems(array);
        
        return bean;
    }

	public CmdGetSignInData.Results[] createArray(int size) {
		return new CmdGetSignInData.Results[size];
	}

}
