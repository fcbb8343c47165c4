package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.GetRecommendBizcardsItemsCreator;

/**
 * One recommended bizcard: two ids and two flag values, all held as strings.
 */
public class CmdGetRecommendBizcards$Items implements android.os.Parcelable{

    public static final Parcelable.Creator CREATOR= new GetRecommendBizcardsItemsCreator();
    private String bizcardId;
    private String resId;
    private String showCoupon;
    private String food;

    /**
     * Static twin of setBizcardId that also returns the value it stored.
     */
    public static String assignBizcardId(CmdGetRecommendBizcards$Items items, String bizcardId) {
        items.bizcardId = bizcardId;
        return bizcardId;
    }

    /**
     * Static twin of setResId. Like the other assign methods, it returns the value it stored.
     */
    public static String assignResId(CmdGetRecommendBizcards$Items items, String resId) {
        items.resId = resId;
        return resId;
    }

    public static String assignShowCoupon(CmdGetRecommendBizcards$Items items, String showCoupon) {
        items.showCoupon = showCoupon;
        return showCoupon;
    }

    public static String assignFood(CmdGetRecommendBizcards$Items items, String food) {
        items.food = food;
        return food;
    }
   
    public String getBizcardId() {
        return bizcardId;
    }

    public void setBizcardId(String bizcardId) {
        this.bizcardId = bizcardId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(String showCoupon) {
        this.showCoupon = showCoupon;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bizcardId);
        dest.writeString(resId);
        dest.writeString(showCoupon);
        dest.writeString(food);
    }

}
