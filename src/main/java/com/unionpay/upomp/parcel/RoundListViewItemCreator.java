/*
 * Parcelable creator that rebuilds a ParcelableRoundListViewItem by reading two strings, name then
 * detail, followed by an int count. Parcel reads values by position, so the write side must use
 * the same order and types.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.vo.ParcelableRoundListViewItem;

public final class RoundListViewItemCreator implements Parcelable.Creator
{
	public ParcelableRoundListViewItem readRoundListViewItem(
			final Parcel source)
	{
		final ParcelableRoundListViewItem roundListViewItem = new ParcelableRoundListViewItem();

		ParcelableRoundListViewItem.assignName(roundListViewItem,
				source.readString());
		ParcelableRoundListViewItem.assignDetail(roundListViewItem,
				source.readString());
		// The count is read with readInt, so it must have been written as an int right after the
		// two strings.
		ParcelableRoundListViewItem.assignCount(roundListViewItem,
				source.readInt());

		return roundListViewItem;
	}

	public ParcelableRoundListViewItem[] newRoundListViewItemArray(
			final int size)
	{
		// Every slot in the returned array starts null.
		return new ParcelableRoundListViewItem[size];
	}

	@Override
	public Object createFromParcel(final Parcel source)
	{
		// The typed reader is wrapped because the untyped creator interface returns Object.
		return (readRoundListViewItem(source));
	}

	@Override
	public Object[] newArray(final int size)
	{
		return newRoundListViewItemArray(size);
	}
}
