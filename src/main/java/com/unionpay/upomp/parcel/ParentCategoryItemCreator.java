/*
 * Rebuilds one CmdGetParentCategory.Items from a Parcel by reading two strings; the Creator
 * callbacks forward to readItem and newItemArray.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetParentCategory;

public final class ParentCategoryItemCreator implements Parcelable.Creator<CmdGetParentCategory.Items>{

	@Override
	public CmdGetParentCategory.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetParentCategory.Items[] newArray(int size) {
		return newItemArray(size);
	}

	public CmdGetParentCategory.Items readItem(Parcel parcel) {
		final CmdGetParentCategory.Items items = new CmdGetParentCategory.Items();
		// categoryId must be the first string written and categoryName the second, or the two
		// fields trade places.
		CmdGetParentCategory.Items.assignCategoryId(items, parcel.readString());
		CmdGetParentCategory.Items.assignCategoryName(items, parcel.readString());
		return items;
	}	

	/**
	 * Returns a null-filled array.
	 */
	public CmdGetParentCategory.Items[] newItemArray(int size) {
		return new CmdGetParentCategory.Items[size];
	}
}
