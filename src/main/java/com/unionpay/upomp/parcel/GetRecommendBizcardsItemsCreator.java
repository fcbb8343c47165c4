/*
 * Rebuilds a CmdGetRecommendBizcards.Items from a Parcel by reading four strings in a fixed order:
 * bizcard id, resid, ShowCoupon and Food.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetRecommendBizcards;

public final class GetRecommendBizcardsItemsCreator implements Parcelable.Creator<CmdGetRecommendBizcards.Items> {
    @Override
    public CmdGetRecommendBizcards.Items createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetRecommendBizcards.Items[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetRecommendBizcards.Items readFromParcel(Parcel in) {
    	CmdGetRecommendBizcards.Items bean = new CmdGetRecommendBizcards.Items();
        CmdGetRecommendBizcards.Items.assignBizcardId(bean, in.readString());
        CmdGetRecommendBizcards.Items.assignResId(bean, in.readString());
        // ShowCoupon is read as a string, not a boolean or int, so the writer must use writeString
        // for it as well.
        CmdGetRecommendBizcards.Items.assignShowCoupon(bean, in.readString());
        // This is the last read. Any field added to the writer must be read here in the same
        // position.
        CmdGetRecommendBizcards.Items.assignFood(bean, in.readString());
      
        return bean;
    }

	public CmdGetRecommendBizcards.Items[] createArray(int size) {
		return new CmdGetRecommendBizcards.Items[size];
	}

}
