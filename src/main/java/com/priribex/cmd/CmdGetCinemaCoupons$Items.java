package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cinema coupon. The Parcel order is id, name, price, type, validate, cpname, and it must
 * match CinemaCouponItemCreator.
 */
public class CmdGetCinemaCoupons$Items implements Parcelable {
		public static final Parcelable.Creator CREATOR = new CinemaCouponItemCreator();

		String id;
		String name;
		String price;
		String type;
		String validate;
		String cpname;
		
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
		
		public String getPrice() {
			return price;
		}
		
		public void setPrice(String price) {
			this.price = price;
		}
		
		public String getType() {
			return type;
		}
		
		public void setType(String type) {
			this.type = type;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		public String getValidate() {
			return validate;
		}
	
		public void setValidate(String validate) {
			this.validate = validate;
		}
		
		public String getCpname() {
			return cpname;
		}
	
		public void setCpname(String cpname) {
			this.cpname = cpname;
		}
	
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(name);
			dest.writeString(price);
			dest.writeString(type);
			dest.writeString(validate);
			dest.writeString(cpname);
		}
}
