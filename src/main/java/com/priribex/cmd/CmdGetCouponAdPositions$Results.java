package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.CouponAdPositionsResultsCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Result holding only the list of ad position items; there is no total count.
 */
public class CmdGetCouponAdPositions$Results implements Parcelable {
	private List items = new ArrayList();

	// Static setter that also returns the stored value.
	public static List assignItems(CmdGetCouponAdPositions$Results results, List items) {
		results.items = items;
		return items;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeList(this.items);
	}

	public static final Creator CREATOR = new CouponAdPositionsResultsCreator();
}
