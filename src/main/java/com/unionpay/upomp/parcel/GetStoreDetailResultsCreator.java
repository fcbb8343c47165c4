package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetStoreDetail;

/**
 * Parcelable creator for CmdGetStoreDetail.Results. It reads seven string fields and no list, in
 * the written order.
 */
public final class GetStoreDetailResultsCreator implements Parcelable.Creator<CmdGetStoreDetail.Results> {
    @Override
    public CmdGetStoreDetail.Results createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public CmdGetStoreDetail.Results[] newArray(int size) {
        return createArray(size);
    }
    public CmdGetStoreDetail.Results readFromParcel(Parcel in) {
        CmdGetStoreDetail.Results bean = new CmdGetStoreDetail.Results();
        
        // The order is bizcard id, name, address, resid, dux, duy, tel, as writeToParcel writes
        // them. dux and duy are strings, so the writer must not use writeDouble.
        bean.setBizcardId(in.readString());
        bean.setStoreName(in.readString());
        bean.setStoreAddr(in.readString());
        bean.setResid(in.readString());
        bean.setDux(in.readString());
        bean.setDuy(in.readString());
        bean.setStoreTel(in.readString());
        
        return bean;
    }

	public CmdGetStoreDetail.Results[] createArray(int size) {
		return new CmdGetStoreDetail.Results[size];
	}

}
