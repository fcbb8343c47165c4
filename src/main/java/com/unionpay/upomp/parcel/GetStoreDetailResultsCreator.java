package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetStoreDetail;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcelable creator for CmdGetStoreDetail.Results. It reads seven string fields and the detail
 * map's JSON text, in the written order.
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
        try {
            JSONObject detail = new JSONObject(in.readString());
            HashMap map = new HashMap();
            for (Iterator keys = detail.keys(); keys.hasNext();) {
                String key = (String) keys.next();
                map.put(key, detail.opt(key));
            }
            bean.setDetail(map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return bean;
    }

	public CmdGetStoreDetail.Results[] createArray(int size) {
		return new CmdGetStoreDetail.Results[size];
	}

}
