package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Outcome of GET_HISTORY_VIOLATIONS; errorDesc is set only for result "0", totalNum and items only
 * for "1".
 */
public class CmdGetHistoryViolations$Results implements Parcelable {
	String result;
	String totalNum;
	String errorDesc;
	
	ArrayList items = new ArrayList();
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setItems(ArrayList items) {
		this.items = items;
	}
	public String getErrorDesc() {
		return errorDesc;
	}
	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
	public ArrayList getItems() {
		return items;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(result);
		dest.writeString(errorDesc);
		dest.writeString(totalNum);
		dest.writeList(items);
	}
	
	public static final Parcelable.Creator CREATOR = new CmdGetHistoryViolationsResultsCreator();
}
