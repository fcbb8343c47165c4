package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A card list page. totalNum stays a string as received.
 */
public class CmdGetCards$Results implements Parcelable {
		public static final Parcelable.Creator CREATOR = new CardsResultsCreator();

		String totalNum;
		List items = new ArrayList();
		
		public String getTotalNum() {
			return totalNum;
		}
		
		public void setTotalNum(String totalNum) {
			this.totalNum = totalNum;
		}

		public void setItems(List items) {
			this.items = items;
		}
		
		public List getItems() {
			return items;
		}
		
		public int describeContents() {
			return 0;
		}

		/**
		 * writeList needs each element to be writable to a Parcel, which is why the items are
		 * Parcelable.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(totalNum);
			dest.writeList(items);
		}
}
