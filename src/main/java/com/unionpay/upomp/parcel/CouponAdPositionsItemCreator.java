/*
 * Rebuilds one CmdGetCouponAdPositions.Items from a Parcel for Android's Parcelable mechanism.
 * Both Creator callbacks delegate to public helpers, which can also be called directly.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetCouponAdPositions;

public final class CouponAdPositionsItemCreator implements Parcelable.Creator<CmdGetCouponAdPositions.Items>{

	@Override
	public CmdGetCouponAdPositions.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetCouponAdPositions.Items[] newArray(int size) {
		return newItemArray(size);
	}

	/**
	 * Reads five strings in a fixed order: adId, adpId, cityId, picName, targetUrl. The writing
	 * side must use the same order, or values land in the wrong fields.
	 */
	public CmdGetCouponAdPositions.Items readItem(Parcel parcel) {
		final CmdGetCouponAdPositions.Items items = new CmdGetCouponAdPositions.Items();
		CmdGetCouponAdPositions.Items.assignAdId(items, parcel.readString());
		CmdGetCouponAdPositions.Items.assignAdpId(items, parcel.readString());
		CmdGetCouponAdPositions.Items.assignCityId(items, parcel.readString());
		CmdGetCouponAdPositions.Items.assignPicName(items, parcel.readString());
		CmdGetCouponAdPositions.Items.assignTargetUrl(items, parcel.readString());
		return items;
	}	

	public CmdGetCouponAdPositions.Items[] newItemArray(int size) {
		return new CmdGetCouponAdPositions.Items[size];
	}
}
