package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One new-store entry with 14 string fields; optString turns missing keys into empty strings.
 */
public class CmdGetStoreNewstores$Items implements Parcelable {
    String id;
    String type;
    String bizId;
    String bizName;
    String storeId;
    String storeName;
    String title;
    String resId;
    String date;
    String pubDate;
    String browseNum;
    String couponNum;
    String imgHit;
    String imgWid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public CmdGetStoreNewstores$Items() { }

    public int describeContents() {
        return 0;
    }
    /**
     * The write order moves imgHit and imgWid ahead of date, pubDate, browseNum and couponNum, so
     * it differs from the declaration order. StoreNewstoresItemsCreator must read all 14 strings
     * in this exact order, or later fields shift by position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeString(bizId);
        parcel.writeString(bizName);
        parcel.writeString(storeId);
        parcel.writeString(storeName);
        parcel.writeString(title);
        parcel.writeString(resId);
        parcel.writeString(imgHit);
        parcel.writeString(imgWid);
        parcel.writeString(date);
        parcel.writeString(pubDate);
        parcel.writeString(browseNum);
        parcel.writeString(couponNum);
    }

    public static final Creator CREATOR = new StoreNewstoresItemsCreator();

}
