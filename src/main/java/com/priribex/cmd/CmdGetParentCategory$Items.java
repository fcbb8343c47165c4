package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ParentCategoryItemCreator;

/**
 * One top-level category. The reply keys c1Id and c1Name are stored as categoryId and
 * categoryName.
 */
public class CmdGetParentCategory$Items implements android.os.Parcelable{
    public static final Parcelable.Creator CREATOR= new ParentCategoryItemCreator();
    private String categoryId;
    private String categoryName;

    /**
     * Static twin of setCategoryId that also returns the value it stored.
     */
    public static String assignCategoryId(CmdGetParentCategory$Items items, String categoryId) {
        items.categoryId = categoryId;
        return categoryId;
    }

    public static String assignCategoryName(CmdGetParentCategory$Items items, String categoryName) {
        items.categoryName = categoryName;
        return categoryName;
    }
    
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
    }
}
