/*
 * Rebuilds a CmdGetSignInData.Items from a Parcel by reading type, title and url as strings, in
 * that order, through the bean's setters.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetSignInData;

public final class GetSignInDataItemsCreator implements Parcelable.Creator<CmdGetSignInData.Items> {
    @Override
    public CmdGetSignInData.Items createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetSignInData.Items[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetSignInData.Items readFromParcel(Parcel in) {
    	CmdGetSignInData.Items bean = new CmdGetSignInData.Items();
        // Type is read as a string, so the writer must use writeString for it. All three reads
        // must match the written order.
        bean.setType(in.readString());
        bean.setTitle(in.readString());
        bean.setUrl(in.readString());
        
        return bean;
    }

	public CmdGetSignInData.Items[] createArray(int size) {
		return new CmdGetSignInData.Items[size];
	}

}
