package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One violation record. All fields are strings and any may be null when the server omits it.
 */
public class CmdGetHistoryViolations$Data implements Parcelable {
	String fee;
	String id;
	String lateFee;
	String time;
	String desc;
	String serviceFee;
	String status;
	String location;
	String seq;
	String updateDate;
	String payDate;
	String code;
	
	
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getLateFee() {
		return lateFee;
	}
	public void setLateFee(String lateFee) {
		this.lateFee = lateFee;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	public String getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getId() {
		return id;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public String getPayDate() {
		return payDate;
	}
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fee);
		dest.writeString(id);
		dest.writeString(lateFee);
		dest.writeString(time);
		dest.writeString(desc);
		dest.writeString(serviceFee);
		dest.writeString(status);
		dest.writeString(location);
		dest.writeString(seq);
		dest.writeString(updateDate);
		dest.writeString(payDate);
		dest.writeString(code);
	}
	
	public static final Parcelable.Creator CREATOR = new CmdGetHistoryViolationsDataCreator();
}
