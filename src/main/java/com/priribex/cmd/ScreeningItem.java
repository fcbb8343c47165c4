package com.priribex.cmd;

/**
 * One screening of a film: time, hall, language, edition, prices.
 */
public class ScreeningItem {
	String id;
	String time;
	String hall;
	String language;
	String edition;
	String price;
	String oldPrice;
	String cpname;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getHall() {
		return hall;
	}

	public void setHall(String hall) {
		this.hall = hall;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getEdition() {
		return edition;
	}

	public void setEdition(String edition) {
		this.edition = edition;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getCpname() {
		return cpname;
	}

	public String getCpName() {
		return cpname;
	}

	public void setCpname(String cpname) {
		this.cpname = cpname;
	}
}
