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
        
        // The order is bizcard id, name, resid, dux, duy, address, tel. dux and duy are strings,
        // so the writer must not use writeDouble.
        CmdGetStoreDetail.Results.setBizcardId(bean, in.readString());
        CmdGetStoreDetail.Results.setStoreName(bean, in.readString());
        CmdGetStoreDetail.Results.setResid(bean, in.readString());
        CmdGetStoreDetail.Results.setDux(bean, in.readString());
        CmdGetStoreDetail.Results.setDuy(bean, in.readString());
        CmdGetStoreDetail.Results.setStoreAddr(bean, in.readString());
        CmdGetStoreDetail.Results.setStoreTel(bean, in.readString());
        
        return bean;
    }

	public CmdGetStoreDetail.Results[] createArray(int size) {
		return new CmdGetStoreDetail.Results[size];
	}

}
