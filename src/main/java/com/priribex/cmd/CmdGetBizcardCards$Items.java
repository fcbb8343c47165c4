package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One member card. memberFlag and tag are stored as raw strings.
 */
public class CmdGetBizcardCards$Items implements Parcelable {

	String cardId;
	String cardName;
	String desc;
	String ownerName;
	String tag;
	String memberFlag;

	public String getTag(){
	    return tag;
	}
	
	public void setTag(String t){
	    this.tag = t;
	}
	
	/**
	 * @return the cardId
	 */
	public String getCardId() {
		return cardId;
	}

	/**
	 * @param cardId
	 *            the cardId to set
	 */
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	/**
	 * @return the cardName
	 */
	public String getCardName() {
		return cardName;
	}

	/**
	 * @param cardName
	 *            the cardName to set
	 */
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param desc
	 *            the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getMemberFlag() {
		return memberFlag;
	}

	public void setMemberFlag(String memberFlag) {
		this.memberFlag = memberFlag;
	}

	/**
	 * memberFlag is written before tag. BizcardCardsItemCreator must read them in this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cardId);
		dest.writeString(cardName);
		dest.writeString(desc);
		dest.writeString(ownerName);
		dest.writeString(memberFlag);
        dest.writeString(tag);
	}

	public static final Parcelable.Creator CREATOR = new BizcardCardsItemCreator();
}
