/*
 * One MC_ShowCoupon row as eight strings, filled column by column by
 * ShowCouponDao.queryByBizcardId. bizcardId has a setter only; the other seven fields can also be
 * read back.
 */
package com.unionpay.upomp.parcel;

public class ShowCouponRecord extends BaseModel {
    private String bizcardId;
    /**
     * Kept as the text read from vc2LastUpdate, at position 1.
     */
    private String lastUpdate;
    private String couponId;
    private String couponName;
    /**
     * The text of the vc2Sn column, read from position 4.
     */
    private String sn;
    private String couponDetail;
    /**
     * Stored as the raw column text; this class does not parse it into a date.
     */
    private String expireDate;
    private String resid;

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setBizcardId(String bizcardId) {
        this.bizcardId = bizcardId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSn() {
        return sn;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponDetail() {
        return couponDetail;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setCouponDetail(String couponDetail) {
        this.couponDetail = couponDetail;
    }

    public String getResid() {
        return resid;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }
}
