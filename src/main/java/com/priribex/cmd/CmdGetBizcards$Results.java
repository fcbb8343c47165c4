package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CmdGetBizcards$Results implements Parcelable{
	
	String totalNum;
	/**
	 * Starts empty, so getItems stays non-null unless setItems is given null.
	 */
	List items = new ArrayList();
	
	public static final Parcelable.Creator CREATOR = new GetBizcardsResultsCreator();
	
	public CmdGetBizcards$Results() {
		super ();
	} 
	
	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	public List getItems() {
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(totalNum);
		out.writeList(items);
	}
}
