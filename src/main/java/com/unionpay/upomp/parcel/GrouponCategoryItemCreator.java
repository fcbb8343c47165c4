/*
 * Rebuilds one CmdGetGrouponCategory.Items from a Parcel by reading two strings; the Creator
 * callbacks forward to readItem and newItemArray.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetGrouponCategory;

public final class GrouponCategoryItemCreator implements Parcelable.Creator<CmdGetGrouponCategory.Items>{

	@Override
	public CmdGetGrouponCategory.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetGrouponCategory.Items[] newArray(int size) {
		return newItemArray(size);
	}

	public CmdGetGrouponCategory.Items readItem(Parcel parcel) {
		final CmdGetGrouponCategory.Items items = new CmdGetGrouponCategory.Items();
		// categoryId is read first and categoryName second; writing them in the other order would
		// swap the two fields.
		CmdGetGrouponCategory.Items.assignCategoryId(items, parcel.readString());
		CmdGetGrouponCategory.Items.assignCategoryName(items, parcel.readString());
		return items;
	}	

	public CmdGetGrouponCategory.Items[] newItemArray(int size) {
		return new CmdGetGrouponCategory.Items[size];
	}
}
