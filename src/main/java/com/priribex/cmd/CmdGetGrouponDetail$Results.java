package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Groupon detail. Some fields, such as id, bizId, partnerCode, outerCode and needDateFlag, have
 * setters but no getters, so they are available only through the Parcel.
 */
public class CmdGetGrouponDetail$Results implements Parcelable {
		public static final Parcelable.Creator CREATOR = new GrouponResultsCreator();

		String id;
		String name;
		String desc;
		String resId;
		String expire;
		String joinNum;
		String feature;
		String instruction;
		String oldPrice;
		String price;
		String bizId;
		String bizName;
		String bizAd;
		String resIdAlt;
		String partnerCode;
		String outerCode;
		String needDateFlag;

		public String getName() {
			return name;
		}
		
		public void setId(String id) {
			this.id = id;
		}
		
		public String getDesc() {
			return desc;
		}
		
		public void setName(String name) {
			this.name = name;
		}
		
		public String getResId() {
			return resId;
		}
		
		public void setDesc(String desc) {
			this.desc = desc;
		}
		
		public String getExpire() {
			return expire;
		}
		
		public void setResId(String resId) {
			this.resId = resId;
		}
		
		public String getJoinNum() {
			return joinNum;
		}
		
		public void setExpire(String expire) {
			this.expire = expire;
		}
		
		public String getFeature() {
			return feature;
		}
		
		public void setJoinNum(String joinNum) {
			this.joinNum = joinNum;
		}
		
		public String getInstruction() {
			return instruction;
		}
		
		public void setFeature(String feature) {
			this.feature = feature;
		}
		
		public String getOldPrice() {
			return oldPrice;
		}
		
		public void setInstruction(String instruction) {
			this.instruction = instruction;
		}
		
		public String getPrice() {
			return price;
		}

		public void setOldPrice(String oldPrice) {
			this.oldPrice = oldPrice;
		}
		
		public String getBizName() {
			return bizName;
		}

		public void setPrice(String price) {
			this.price = price;
		}
		
		public String getBizAd() {
			return bizAd;
		}
		
		public void setBizId(String bizId) {
			this.bizId = bizId;
		}
		
		public String getResIdAlt() {
			return resIdAlt;
		}
		
		public void setBizName(String bizName) {
			this.bizName = bizName;
		}
		
		public void setBizAd(String bizAd) {
			this.bizAd = bizAd;
		}
		
		public void setResIdAlt(String resIdAlt) {
			this.resIdAlt = resIdAlt;
		}
		
		public void setPartnerCode(String partnerCode) {
			this.partnerCode = partnerCode;
		}
		
		public void setOuterCode(String outerCode) {
			this.outerCode = outerCode;
		}
		
		public void setNeedDateFlag(String needDateFlag) {
			this.needDateFlag = needDateFlag;
		}
		
		public int describeContents() {
			return 0;
		}
		
		/**
		 * The 17 strings are written in declaration order. GrouponResultsCreator must read them in
		 * exactly this sequence.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(name);
			dest.writeString(desc);
			dest.writeString(resId);
			dest.writeString(expire);
			dest.writeString(joinNum);
			dest.writeString(feature);
			dest.writeString(instruction);
			dest.writeString(oldPrice);
			dest.writeString(price);
			dest.writeString(bizId);
			dest.writeString(bizName);
			dest.writeString(bizAd);
			dest.writeString(resIdAlt);
			dest.writeString(partnerCode);
			dest.writeString(outerCode);
			dest.writeString(needDateFlag);
		}
}//end public class CmdGetGrouponDetail$Results implements Parcelable {
