/*
 * Parcelable creator that rebuilds a MapBean from six strings read in this order: id, name,
 * address, latitude, longitude, phone. Parcel reads by position, so the writing side must use the
 * same order or the fields land in the wrong slots.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.vo.MapBean;

public final class MapBeanCreator implements Parcelable.Creator
{
	public MapBean readMapBean(final Parcel source)
	{
		final MapBean mapBean = new MapBean();

		MapBean.assignId(mapBean, source.readString());
		MapBean.assignName(mapBean, source.readString());
		MapBean.assignAddress(mapBean, source.readString());
		MapBean.assignLatitude(mapBean, source.readString());
		MapBean.assignLongitude(mapBean, source.readString());
		MapBean.assignPhone(mapBean, source.readString());

		return mapBean;
	}

	public MapBean[] newMapBeanArray(final int size)
	{
		// The new array holds only nulls, one slot per requested element.
		return new MapBean[size];
	}

	@Override
	public Object createFromParcel(final Parcel source)
	{
		// createFromParcel returns Object because the creator is declared without a type argument.
		return (readMapBean(source));
	}

	@Override
	public Object[] newArray(final int size)
	{
		return newMapBeanArray(size);
	}
}
