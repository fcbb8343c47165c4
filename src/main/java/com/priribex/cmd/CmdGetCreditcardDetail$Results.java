package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Credit card offer detail with 14 string fields.
 */
public class CmdGetCreditcardDetail$Results implements Parcelable {
		public static final Parcelable.Creator CREATOR = new CreditcardResultsCreator();

		String storeId;
		String storeName;
		String address;
		String resId;
		String lon;
		String lat;
		String cardName;
		String title;
		String date;
		String desc;
		String url;
		String shareUrl;
		String favFlag;
		String praiseFlag;
		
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
		
		public String getAddress() {
			return address;
		}
		
		public void setAddress(String address) {
			this.address = address;
		}
		
		public String getResId() {
			return resId;
		}
		
		public void setResId(String resId) {
			this.resId = resId;
		}
		
		public String getLon() {
			return lon;
		}
		
		public void setLon(String lon) {
			this.lon = lon;
		}
		
		public String getLat() {
			return lat;
		}
		
		public void setLat(String lat) {
			this.lat = lat;
		}
		
		public String getCardName() {
			return cardName;
		}
		
		public void setCardName(String cardName) {
			this.cardName = cardName;
		}
		
		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		
		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}
		
		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}
		
		public String getUrl() {
			return url;
		}
		
		public void setUrl(String url) {
			this.url = url;
		}
		
		public String getShareUrl() {
			return shareUrl;
		}
		
		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}
		
		public String getFavFlag() {
			return favFlag;
		}
		
	   public void setFavFlag(String favFlag) {
			this.favFlag = favFlag;
		}
		
		public int describeContents() {
			return 0;
		}
		
		public String getPraiseFlag() {
			return praiseFlag;
		}
		
		public void setPraiseFlag(String praiseFlag) {
			this.praiseFlag = praiseFlag;
		}
		
		/**
		 * These 14 strings are written in the same order as the field declarations.
		 * CreditcardResultsCreator must read them in that order, and any new field must be added
		 * at the same place on both sides.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(storeId);
			dest.writeString(storeName);
			dest.writeString(address);
			dest.writeString(resId);
			dest.writeString(lon);
			dest.writeString(lat);
			dest.writeString(cardName);
			dest.writeString(title);
			dest.writeString(date);
			dest.writeString(desc);
			dest.writeString(url);
			dest.writeString(shareUrl);
			dest.writeString(favFlag);
			dest.writeString(praiseFlag);
		}
}//end public class CmdGetCreditcardDetail$Results implements Parcelable {
