/*
 * Click listener bound to one row's sign-in button that reads that row's "storeId". When a "gid"
 * is stored it opens SignInActivity directly. Otherwise it saves a redirect URL to SignInActivity
 * and opens the login page.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.SignInActivity;

import java.util.Map;

class SignInClickListener implements View.OnClickListener {
	
	final SignInListAdapter adapter;
	private int position;
	
	public SignInClickListener(SignInListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
			case R.id.iv_sign_in:
				Map<String, String> data = (Map<String, String>) adapter.items.get(position);
				String storeId = data.get("storeId");
				String gid = SharedPrefs.getValue(adapter.activity.getApplicationContext(), "gid", null);
				
				if(gid == null) {
					//暂时未登录，先登录后操作
					String redirectUrl = UrlUtils.buildUrl("ccap://" + SignInActivity.class.getName(), -1, new String[] { "storeId" }, new String[] { storeId });
					
					AppUtils.saveNextUrl(redirectUrl, 1200, adapter.activity, new EmptyResultCallback());
					
					//打开登录页
					AppUtils.openLoginPage(adapter.activity);
				} else {
					Bundle args = new Bundle();
					args.putString("storeId", storeId);
					SignInActivity.start(adapter.activity, args);
				}
				
				break;
		}
	}

}
