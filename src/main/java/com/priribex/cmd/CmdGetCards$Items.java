package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One card entry. The Parcel field order here must match CardsItemCreator's read order.
 */
public class CmdGetCards$Items implements Parcelable {
		public static final Parcelable.Creator CREATOR = new CardsItemCreator();

		String cardId;
		String cardName;
		String desc;
		String ownerName;
		String memberFlag;
		String tag;
	
		public String getTag() {
			return tag;
		}
	
		public void setTag(String tag) {
			this.tag = tag;
		}
	
		public String getCardId() {
			return cardId;
		}
		
		public void setCardId(String cardId) {
			this.cardId = cardId;
		}
	
		public String getCardName() {
			return cardName;
		}
		
		public void setCardName(String cardName) {
			this.cardName = cardName;
		}
		
		public String getDesc() {
			return desc;
		}
		
		public void setDesc(String desc) {
			this.desc = desc;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		public String getOwnerName() {
			return ownerName;
		}
	
		public void setOwnerName(String ownerName) {
			this.ownerName = ownerName;
		}
		
		public String getMemberFlag() {
			return memberFlag;
		}
	
		public void setMemberFlag(String memberFlag) {
			this.memberFlag = memberFlag;
		}
	
		/**
		 * The write order is cardId, cardName, desc, ownerName, memberFlag, tag. Reordering these
		 * lines breaks unparcelling.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(cardId);
			dest.writeString(cardName);
			dest.writeString(desc);
			dest.writeString(ownerName);
			dest.writeString(memberFlag);
			dest.writeString(tag);
		}
}
