/*
 * Rebuilds a CmdGetSigninAdPositions.Items from a Parcel by reading five strings in order: ad id,
 * adp id, city id, pic name and target url.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetSigninAdPositions;

public final class GetSigninAdPositionsItemsCreator implements Parcelable.Creator<CmdGetSigninAdPositions.Items> {
    @Override
    public CmdGetSigninAdPositions.Items createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetSigninAdPositions.Items[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetSigninAdPositions.Items readFromParcel(Parcel in) {
    	CmdGetSigninAdPositions.Items bean = new CmdGetSigninAdPositions.Items();
        bean.setAdId(in.readString());
        bean.setAdpId(in.readString());
        // The city id is read as a string, so the writer must use writeString for it, not
        // writeInt.
        bean.setCityId(in.readString());
        bean.setPicName(in.readString());
        // This is the last field. The writer must have written exactly these five strings in this
        // order, or the reads drift.
        bean.setTargetUrl(in.readString());
        
        return bean;
    }

	public CmdGetSigninAdPositions.Items[] createArray(int size) {
		return new CmdGetSigninAdPositions.Items[size];
	}

}
