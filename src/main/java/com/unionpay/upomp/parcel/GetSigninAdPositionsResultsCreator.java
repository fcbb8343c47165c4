/*
 * Rebuilds a CmdGetSigninAdPositions.Results from a Parcel whose only content is the ad item list,
 * set through setItems.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetSigninAdPositions;

public final class GetSigninAdPositionsResultsCreator implements Parcelable.Creator<CmdGetSigninAdPositions.Results> {
    @Override
    public CmdGetSigninAdPositions.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetSigninAdPositions.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetSigninAdPositions.Results readFromParcel(Parcel in) {
    	CmdGetSigninAdPositions.Results bean = new CmdGetSigninAdPositions.Results();
        // Elements are found through the Results class's loader, and their generic type is not
        // checked at runtime. A null list written by the sender comes back as null.
        ArrayList<CmdGetSigninAdPositions.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        bean.setItems(array);
        
        return bean;
    }

	public CmdGetSigninAdPositions.Results[] createArray(int size) {
		return new CmdGetSigninAdPositions.Results[size];
	}

}
