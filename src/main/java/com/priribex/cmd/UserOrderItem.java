package com.priribex.cmd;

/**
 * One order of the member: a film, ticket, card or traffic fine order (type), its fees and its
 * state.
 */
public class UserOrderItem {
	String id;
	String type;
	String typeName;
	String title;
	String status;
	String code;
	String num;
	String fee;
	String serviceFee;
	String lateFee;
	String penalFee;
	String payTime;
	String violateTime;
	String address;
	String cinema;
	String film;
	String show;
	String corp;
	String reason;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getTitle() {
		return title;
	}

	public String getStatus() {
		return status;
	}

	public String getCode() {
		return code;
	}

	public String getNum() {
		return num;
	}

	public String getFee() {
		return fee;
	}

	public String getServiceFee() {
		return serviceFee;
	}

	public String getLateFee() {
		return lateFee;
	}

	public String getPenalFee() {
		return penalFee;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getViolateTime() {
		return violateTime;
	}

	public String getAddress() {
		return address;
	}

	public String getCinema() {
		return cinema;
	}

	public String getFilm() {
		return film;
	}

	public String getShow() {
		return show;
	}

	public String getCorp() {
		return corp;
	}

	public String getReason() {
		return reason;
	}
}
