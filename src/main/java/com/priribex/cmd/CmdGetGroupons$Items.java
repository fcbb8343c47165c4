package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GrouponsItemCreator;

/**
 * One groupon item; every field stays a string exactly as it came from the reply.
 */
public class CmdGetGroupons$Items implements Parcelable {
    private String tgId;
    private String tgName;
    private String oldPrice;
    private String price;
    private String discount;
    private String joinNum;
    private String endDate;
    private String resid;
    private String desc;

    public String getTgId() {
        return tgId;
    }

    /**
     * The static assign helpers set a field and return the value just stored.
     */
    public static String assignTgId(CmdGetGroupons$Items items, String s) {
        return items.tgId = s;
    }

    public void setTgId(String tgId) {
        this.tgId = tgId;
    }

    public String getTgName() {
        return tgName;
    }

    public static String assignTgName(CmdGetGroupons$Items items, String s) {
        return items.tgName = s;
    }

    public void setTgName(String tgName) {
        this.tgName = tgName;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public static String assignOldPrice(CmdGetGroupons$Items items, String s) {
        return items.oldPrice = s;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getPrice() {
        return price;
    }

    public static String assignPrice(CmdGetGroupons$Items items, String s) {
        return items.price = s;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The creator must read the strings back in the same order writeToParcel writes them.
     */
    public static final Creator CREATOR = new GrouponsItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDiscount() {
        return discount;
    }

    public static String assignDiscount(CmdGetGroupons$Items items, String discount) {
        return items.discount = discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public static String assignJoinNum(CmdGetGroupons$Items items, String joinNum) {
        return items.joinNum = joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getEndDate() {
        return endDate;
    }

    public static String assignEndDate(CmdGetGroupons$Items items, String endDate) {
        return items.endDate = endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getResid() {
        return resid;
    }

    public static String assignResid(CmdGetGroupons$Items items, String resid) {
        return items.resid = resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public String getDesc() {
        return desc;
    }

    public static String assignDesc(CmdGetGroupons$Items items, String desc) {
        return items.desc = desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Field order here is the wire format; reordering or adding a field needs the same change in
     * the creator.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each field is written with writeString, so a null field is written as null and not
        // skipped.
        out.writeString(tgId);
        out.writeString(tgName);
        out.writeString(oldPrice);
        out.writeString(price);
        out.writeString(discount);
        out.writeString(joinNum);
        out.writeString(endDate);
        out.writeString(resid);
        out.writeString(desc);
    }
}
