package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One credit card entry; missing keys become empty strings through optString.
 */
public class CmdGetStoreCreditcards$Items implements Parcelable {
    String id;
    String type;
    String cardName;
    String title;
    String resId;
    String date;
    String pubDate;
    String browseNum;
    String imgHit;
    String imgWid;
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getImgHit() {
        return imgHit;
    }

    public void setImgHit(String imgHit) {
        this.imgHit = imgHit;
    }

    public String getImgWid() {
        return imgWid;
    }

    public void setImgWid(String imgWid) {
        this.imgWid = imgWid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String date) {
        this.pubDate = date;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CmdGetStoreCreditcards$Items() { }

    public int describeContents() {
        return 0;
    }
    /**
     * This write order (id, type, cardName, title, resId, imgHit, imgWid, date, pubDate,
     * browseNum) is not the field declaration order, and StoreCreditcardsItemsCreator must read in
     * exactly this order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeString(cardName);
        parcel.writeString(title);
        parcel.writeString(resId);
        parcel.writeString(imgHit);
        parcel.writeString(imgWid);
        parcel.writeString(date);
        parcel.writeString(pubDate);
        parcel.writeString(browseNum);
    }

    public static final Creator CREATOR = new StoreCreditcardsItemsCreator();
}
