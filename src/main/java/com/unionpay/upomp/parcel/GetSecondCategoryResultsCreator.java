/*
 * Rebuilds a CmdGetSecondCategory.Results from a Parcel whose only content is a list of category
 * items.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetSecondCategory;

public final class GetSecondCategoryResultsCreator implements Parcelable.Creator<CmdGetSecondCategory.Results> {
    @Override
    public CmdGetSecondCategory.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetSecondCategory.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetSecondCategory.Results readFromParcel(Parcel in) {
    	CmdGetSecondCategory.Results bean = new CmdGetSecondCategory.Results();
        // The list is read in one call, and its elements are resolved through the Results class's
        // loader. The generic type is not checked at runtime, so a list of another type would fail
        // only when an element is used.
        ArrayList<CmdGetSecondCategory.Items> array = in.readArrayList(bean.getClass().getClassLoader());
        CmdGetSecondCategory.Results.assignItems(bean, array);
        
        return bean;
    }

	public CmdGetSecondCategory.Results[] createArray(int size) {
		return new CmdGetSecondCategory.Results[size];
	}

}
