/*
 * Rebuilds a CmdGetSecondCategory.Items from a Parcel by reading a category id and then a category
 * name. createFromParcel and newArray only delegate to the public helpers.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetSecondCategory;

public final class GetSecondCategoryItemsCreator implements Parcelable.Creator<CmdGetSecondCategory.Items> {
    @Override
    public CmdGetSecondCategory.Items createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetSecondCategory.Items[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetSecondCategory.Items readFromParcel(Parcel in) {
    	CmdGetSecondCategory.Items bean = new CmdGetSecondCategory.Items();
        // The id must be written first. Reads are positional, so a mismatched order would swap the
        // two strings without any error.
        CmdGetSecondCategory.Items.assignCategoryId(bean, in.readString());
        CmdGetSecondCategory.Items.assignCategoryName(bean, in.readString());
        
        return bean;
    }

	public CmdGetSecondCategory.Items[] createArray(int size) {
		return new CmdGetSecondCategory.Items[size];
	}

}
