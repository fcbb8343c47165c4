/*
 * Renders rows from string maps: store name, comment, sign-in date and a picture loaded through
 * the list-aware image helper. Each row also has a sign-in button whose click listener is bound to
 * the row's position.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;

import java.util.WeakHashMap;

public class SignInListAdapter extends BaseListAdapter {
	
	public SignInListAdapter(Activity activity) {
		super(activity);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SignInViewHolder holder;
		
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.list_my_sign_in_with_button, null);
			
			holder = new SignInViewHolder();
			holder.picView = (ImageView) view.findViewById(R.id.iv_pic);
			holder.storeNameView = (TextView) view.findViewById(R.id.tv_store_name);
			holder.commentView = (TextView) view.findViewById(R.id.tv_store_comment);
			holder.dateView = (TextView) view.findViewById(R.id.tv_sign_date);
			holder.signInView = (ImageView) view.findViewById(R.id.iv_sign_in);
			
			view.setTag(holder);
		} else {
			holder = (SignInViewHolder) view.getTag();
		}
		
		WeakHashMap<String, String> data = (WeakHashMap<String, String>) items.get(position);
		String resid = (String) data.get("resid");
		String storeName = (String) data.get("storeName");
		String comment = (String) data.get("comment");
		String dateText = (String) data.get("signInDate");
		
		// The loading drawable is set first so a recycled row doesn't show the previous store's
		// picture while the new one loads.
		holder.picView.setImageResource(R.drawable.loading);
		
		holder.storeNameView.setText(storeName);
		
		holder.commentView.setText(comment);
		
		holder.dateView.setText(dateText);
		
		// A new listener is attached on each bind because recycled rows change position. It reads
		// the item from this adapter's list when clicked, so the list must still hold that
		// position.
		holder.signInView.setOnClickListener(new SignInClickListener(this, position));
		
		String url = UrlUtils.buildDefaultImageUrl(resid, activity);
		ImageUtils.displayInList(url, holder.picView, position, getListView(), true, activity);
		
		return view;
	}

}
