package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One traffic violation entry; all values stay as strings, including the fees.
 */
public class CmdGetTrafficViolations$Data implements Parcelable {
	String fee = null;
	String lateFee = null;
	String time = null;
	String desc = null;
	String serviceFee = null;
	String status = null;
	String location = null;
	String seq = null;
	String city = null;

	public static final Parcelable.Creator CREATOR = new TrafficViolationDataCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// TrafficViolationDataCreator must read these nine strings back in this order.
		out.writeString(this.fee);
		out.writeString(this.lateFee);
		out.writeString(this.time);
		out.writeString(this.desc);
		out.writeString(this.serviceFee);
		out.writeString(this.status);
		out.writeString(this.location);
		out.writeString(this.seq);
		out.writeString(this.city);
	}

	public String getFee() {
		return this.fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getLateFee() {
		return this.lateFee;
	}

	public void setLateFee(String lateFee) {
		this.lateFee = lateFee;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getServiceFee() {
		return this.serviceFee;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSeq() {
		return this.seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}
	
	/**
	 * city is set and written to the Parcel, but this class has no getter for it.
	 */
	public void setCity(String city) {
		this.city = city;
	}
}
