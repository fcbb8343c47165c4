package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.HdItemCreator;

/**
 * One activity entry; all values, including counts and flags, are kept as strings.
 */
public class CmdGetHD$Items implements Parcelable {

    private String hdId;
    private String hdName;
    private String hdDesc;
    private String hdOrg;
    private String joinCount;
    private String expireFlag;

    public String getHdId() {
        return hdId;
    }

    /**
     * The static assign helpers store the value and return it.
     */
    public static String assignHdId(CmdGetHD$Items items, String s) {
        return items.hdId = s;
    }

    public void setHdId(String hdId) {
        this.hdId = hdId;
    }

    public String getHdName() {
        return hdName;
    }

    public static String assignHdName(CmdGetHD$Items items, String s) {
        return items.hdName = s;
    }

    public void setHdName(String hdName) {
        this.hdName = hdName;
    }

    public String getHdDesc() {
        return hdDesc;
    }

    public static String assignHdDesc(CmdGetHD$Items items, String s) {
        return items.hdDesc = s;
    }

    public void setHdDesc(String hdDesc) {
        this.hdDesc = hdDesc;
    }

    public String getHdOrg() {
        return hdOrg;
    }

    public static String assignHdOrg(CmdGetHD$Items items, String s) {
        return items.hdOrg = s;
    }

    public void setHdOrg(String hdOrg) {
        this.hdOrg = hdOrg;
    }

    /**
     * The creator has to read the fields in the order used by writeToParcel.
     */
    public static final Creator CREATOR = new HdItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public String getJoinCount() {
        return joinCount;
    }

    public static String assignJoinCount(CmdGetHD$Items items, String s) {
        return items.joinCount = s;
    }

    public void setJoinCount(String joinCount) {
        this.joinCount = joinCount;
    }

    public String getExpireFlag() {
        return expireFlag;
    }

    public static String assignExpireFlag(CmdGetHD$Items items, String s) {
        return items.expireFlag = s;
    }

    public void setExpireFlag(String expireFlag) {
        this.expireFlag = expireFlag;
    }

    /**
     * The write order is the parcel layout; keep it in step with the creator.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(hdId);
        out.writeString(hdName);
        out.writeString(hdDesc);
        out.writeString(hdOrg);
        out.writeString(joinCount);
        out.writeString(expireFlag);
    }
}
