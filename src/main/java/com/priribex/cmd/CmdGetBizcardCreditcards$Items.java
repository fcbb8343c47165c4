package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One credit card offer. extraInfo has no setter and the response never fills it, so it is always
 * null, but it still takes its slot in the parcel.
 */
public class CmdGetBizcardCreditcards$Items implements Parcelable {

	String id;
	String extraInfo;
	String cardName;
	String title;
	String resid;
	String imgHit;
	String imgWid;
	String date;
	String pubDate;
	String browseNum;
	String couponNum;
	

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	
	public String getCardName(){
		return cardName;
	}
	
	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the couponNum
	 */
	public String getCouponNum() {
		return couponNum;
	}

	/**
	 * @param couponNum
	 *            the couponNum to set
	 */
	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the resid
	 */
	public String getResid() {
		return resid;
	}

	/**
	 * @param resid
	 *            the resid to set
	 */
	public void setResid(String resid) {
		this.resid = resid;
	}

	/**
	 * @return the imgHit
	 */
	public String getImgHit() {
		return imgHit;
	}

	/**
	 * @param imgHit
	 *            the imgHit to set
	 */
	public void setImgHit(String imgHit) {
		this.imgHit = imgHit;
	}

	/**
	 * @return the imgWid
	 */
	public String getImgWid() {
		return imgWid;
	}

	/**
	 * @param imgWid
	 *            the imgWid to set
	 */
	public void setImgWid(String imgWid) {
		this.imgWid = imgWid;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @return the pubDate
	 */
	public String getPubDate() {
		return pubDate;
	}

	/**
	 * @param pubDate
	 *            the pubDate to set
	 */
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	/**
	 * @return the browseNum
	 */
	public String getBrowseNum() {
		return browseNum;
	}

	/**
	 * @param browseNum
	 *            the browseNum to set
	 */
	public void setBrowseNum(String browseNum) {
		this.browseNum = browseNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * There are eleven strings, with extraInfo second. CreditcardsItemCreator must read the same
	 * count in the same order, including the null extraInfo.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(extraInfo);
		dest.writeString(cardName);
		dest.writeString(title);
		dest.writeString(resid);
		dest.writeString(imgHit);
		dest.writeString(imgWid);
		dest.writeString(date);
		dest.writeString(pubDate);
		dest.writeString(browseNum);
		dest.writeString(couponNum);
	}

	public static final Parcelable.Creator CREATOR = new CreditcardsItemCreator();
}
