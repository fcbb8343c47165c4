/*
 * Rebuilds a CmdGetStoreSignInData.Items from a Parcel by reading user id, username, comment and
 * sign-in date as strings, in that order.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetStoreSignInData;

public final class GetStoreSignInDataItemsCreator implements Parcelable.Creator<CmdGetStoreSignInData.Items> {
    @Override
    public CmdGetStoreSignInData.Items createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetStoreSignInData.Items[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetStoreSignInData.Items readFromParcel(Parcel in) {
    	CmdGetStoreSignInData.Items bean = new CmdGetStoreSignInData.Items();
        // Reads are positional, so these four must match the writer's order exactly.
        bean.setUserId(in.readString());
        bean.setUsername(in.readString());
        bean.setComment(in.readString());
        // The date is kept as the raw string and is not parsed here, so a malformed date is not
        // detected at this point.
        bean.setSignInDate(in.readString());
        
        return bean;
    }

	public CmdGetStoreSignInData.Items[] createArray(int size) {
		return new CmdGetStoreSignInData.Items[size];
	}

}
