package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One activity entry from the GET_ACTIVITIES_BIZCARD response. Every field, including sizes and
 * counts, is kept as the raw string from the server.
 */
public class CmdGetActivitiesBizcard$Items implements Parcelable {

    String id;
    String type;
    String bizId;
    String bizName;
    String storeId;
    String storeName;
    String title;
    String date;
    String resid;
    String imgHit;
    String imgWid;
    String pubDate;
    String browseNum;
    String couponNum;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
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

    @Override
    public int describeContents() {
        return 0;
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
     * The fields are written in this order: id, type, bizId, bizName, storeId, storeName, title,
     * resid, imgHit, imgWid, date, pubDate, browseNum, couponNum. Note that date comes after
     * imgWid, which is not the order the fields are declared in. ActivitiesBizcardItemCreator must
     * read them back in exactly this order, or values land in the wrong fields without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(bizId);
        dest.writeString(bizName);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(title);
        dest.writeString(resid);
        dest.writeString(imgHit);
        dest.writeString(imgWid);
        dest.writeString(date);
        dest.writeString(pubDate);
        dest.writeString(browseNum);
        dest.writeString(couponNum);
    }

    public static final Parcelable.Creator CREATOR = new ActivitiesBizcardItemCreator();
}
