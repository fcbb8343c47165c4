package com.priribex.cmd;

import java.util.ArrayList;

/**
 * The unpaid traffic violations of a car (CmdGetTrafficViolations): result "1" with the
 * violations (CmdGetTrafficViolations.Data) and the car's number, or "0" with the error text.
 * The reply names neither the frame number nor the car type, so those stay null.
 */
public class TrafficViolationsResult {
	String result;
	String errorDesc;
	String totalNum;
	String no;
	String rackNo;
	String carType;
	ArrayList items;

	public String getStatus() {
		return result;
	}

	public String getErrorCode() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getErrorInfo() {
		return errorDesc;
	}

	public String getReason() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getCarNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getRackNo() {
		return rackNo;
	}

	public String getCarType() {
		return carType;
	}

	public ArrayList getVehicleData() {
		return items;
	}

	public ArrayList getViolations() {
		return items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}
}
