package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A cinema header with coupon items. items defaults to an empty list, and setItems replaces that
 * reference rather than copying it.
 */
public class CmdGetCinemaCoupons$Results implements Parcelable {
		public static final Parcelable.Creator CREATOR = new CinemaCouponResultsCreator();

		String desc;
		String cName;
		String addr;
		String lon;
		String lat;
		List items = new ArrayList();
		
		public String getDesc() {
			return desc;
		}

		public void setItems(List items) {
			this.items = items;
		}
		
		public void setDesc(String desc) {
			this.desc = desc;
		}
		
		public String getCName() {
			return cName;
		}
		
		public void setCName(String cName) {
			this.cName = cName;
		}
		
		public String getAddr() {
			return addr;
		}
		
		public void setAddr(String addr) {
			this.addr = addr;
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
		
		public int describeContents() {
			return 0;
		}

		public List getItems() {
			return items;
		}

		/**
		 * The five strings come first and the item list last. CinemaCouponResultsCreator has to
		 * read them in exactly this order.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(desc);
			dest.writeString(cName);
			dest.writeString(addr);
			dest.writeString(lon);
			dest.writeString(lat);
			dest.writeList(items);
		}
	}
