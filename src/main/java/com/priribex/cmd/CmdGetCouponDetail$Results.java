package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coupon detail. The Parcel order is nine strings, then the owner, then praiseFlag.
 */
public class CmdGetCouponDetail$Results implements Parcelable {
		public static final Parcelable.Creator CREATOR = new CouponDetailResultsCreator();

		String title;
		String expire;
		String type;
		String use;
		String range;
		String resId;
		String desc;
		String shareUrl;
		String favFlag;
		CmdGetCouponDetail$Owner owner;
		String praiseFlag;
		
		public String getTitle() {
			return title;
		}
		
		public void setOwner(CmdGetCouponDetail$Owner owner) {
			this.owner = owner;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}
		
		public String getExpire() {
			return expire;
		}

		public void setExpire(String expire) {
			this.expire = expire;
		}
		
		public String getRange() {
			return range;
		}

		public void setRange(String range) {
			this.range = range;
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
		
		public int describeContents() {
			return 0;
		}
		
		public String getShareUrl() {
			return shareUrl;
		}
		
		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}
		
		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
		
		public String getUse() {
			return use;
		}

		public void setUse(String use) {
			this.use = use;
		}
		
		public String getFavFlag() {
			return favFlag;
		}

		public void setFavFlag(String favFlag) {
			this.favFlag = favFlag;
		}
		
		public CmdGetCouponDetail$Owner getOwner() {
			return owner;
		}
		
		public void setPraiseFlag(String praiseFlag) {
			this.praiseFlag = praiseFlag;
		}
		
		public String getPraiseFlag() {
			return praiseFlag;
		}
		
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(title);
			dest.writeString(expire);
			dest.writeString(type);
			dest.writeString(use);
			dest.writeString(range);
			dest.writeString(resId);
			dest.writeString(desc);
			dest.writeString(shareUrl);
			dest.writeString(favFlag);
			// writeValue records the owner's type along with its data, so the reader has to use
			// readValue with a suitable class loader at this same position.
			dest.writeValue(owner);
			// praiseFlag comes after the owner, not grouped with the other flags. Moving it breaks
			// CouponDetailResultsCreator.
			dest.writeString(praiseFlag);
		}
}//end public class CmdGetCouponDetail$Results implements Parcelable {
