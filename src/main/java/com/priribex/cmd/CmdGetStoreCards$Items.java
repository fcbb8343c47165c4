package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One card entry; every field is a string, and optString turns a missing key into an empty string.
 */
public class CmdGetStoreCards$Items implements Parcelable {
    String cardId;
    String cardName;
    String desc;
    String ownerName;
    String memberFlag;
    String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public int describeContents() {
        return 0;
    }
    /**
     * Fields are written in a fixed order, and StoreCardsItemsCreator must read them back in this
     * same order or values land in the wrong fields.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cardId);
        parcel.writeString(cardName);
        parcel.writeString(desc);
        parcel.writeString(ownerName);
        parcel.writeString(memberFlag);
        parcel.writeString(tag);
    }

    public static final Creator CREATOR = new StoreCardsItemsCreator();
}
