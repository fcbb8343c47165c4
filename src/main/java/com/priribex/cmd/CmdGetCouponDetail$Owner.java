package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The coupon's owner. It has no lon or lat getters, so those fields are reachable only through the
 * Parcel.
 */
public class CmdGetCouponDetail$Owner implements Parcelable {
		public static final Parcelable.Creator CREATOR = new CouponOwnerCreator();

		String type;
		String id;
		String name;
		String logoResid;
		String ad;
		String contentFlag;
		String lat;
		String lon;
		
		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
		
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}
		
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
		
		public String getLogoResid() {
			return logoResid;
		}

		public void setLogoResid(String logoResid) {
			this.logoResid = logoResid;
		}
		
		public String getAd() {
			return ad;
		}

		public void setAd(String ad) {
			this.ad = ad;
		}
		
		public int describeContents() {
			return 0;
		}
		
		public String getContentFlag() {
			return contentFlag;
		}
		
		public void setContentFlag(String contentFlag) {
			this.contentFlag = contentFlag;
		}
		
		public void setLon(String lon) {
			this.lon = lon;
		}
		
		public void setLat(String lat) {
			this.lat = lat;
		}
		
		/**
		 * lon is written before lat, which is the opposite of the field declaration order.
		 * CouponOwnerCreator must read lon first.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(type);
			dest.writeString(id);
			dest.writeString(name);
			dest.writeString(logoResid);
			dest.writeString(ad);
			dest.writeString(contentFlag);
			dest.writeString(lon);
			dest.writeString(lat);
		}
}//end public class CmdGetCouponDetail$Owner implements Parcelable {
