package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One groupon entry. Prices, discount and join count stay strings, so nothing here checks or
 * converts them.
 */
public class CmdGetStoreGroupons$Items implements Parcelable {
    String tgId;
    String tgName;
    String oldPrice;
    String price;
    String discount;
    String joinNum;
    String endDate;
    String resId;
    String desc;

    public String getTgId() {
        return tgId;
    }

    public void setTgId(String tgId) {
        this.tgId = tgId;
    }

    public String getTgName() {
        return tgName;
    }

    public void setTgName(String tgName) {
        this.tgName = tgName;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public CmdGetStoreGroupons$Items() { }

    public int describeContents() {
        return 0;
    }
    /**
     * Written in declaration order, which StoreGrouponsItemsCreator must match exactly when
     * reading.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tgId);
        parcel.writeString(tgName);
        parcel.writeString(oldPrice);
        parcel.writeString(price);
        parcel.writeString(discount);
        parcel.writeString(joinNum);
        parcel.writeString(endDate);
        parcel.writeString(resId);
        parcel.writeString(desc);
    }

    public static final Creator CREATOR = new StoreGrouponsItemsCreator();

}
