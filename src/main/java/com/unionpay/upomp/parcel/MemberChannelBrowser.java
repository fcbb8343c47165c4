/*
 * Browser widget for the member channel that supplies the loading, container and web view resource
 * ids and, once a page is ready, updates the member channel title bar.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;

import com.priribex.R;
import com.priribex.activity.MainActivity;
import com.priribex.activity.MemberChannelActivity;
import com.priribex.widget.MyBrowser;

public class MemberChannelBrowser extends MyBrowser {
	
	final MemberChannelActivity memberChannelActivity;
	
	final MainActivity mainActivity;
	
	public MemberChannelBrowser(MemberChannelActivity memberChannelActivity, String url, Activity context, MainActivity mainActivity) {
		super(url, context);
		this.memberChannelActivity = memberChannelActivity;
		this.mainActivity = mainActivity;
	}
	
	@Override
	protected int getLoadingViewId() {
		return R.id.iv_loading;
	}

	@Override
	protected void onPageReady(String title, String url, String backUrl, String hint) {
		// Title bar changes apply only while the main activity's current child is a
		// MemberChannelActivity, compared by class name; a null mainActivity skips the update
		// entirely.
		if (mainActivity != null && mainActivity.getCurrentActivity().getClass().getName().equals(MemberChannelActivity.class.getName())) {
			MemberChannelActivity.getTitleBar(memberChannelActivity).setTitle(title);
			// For the two fixed member pages the back button is hidden; any other url, including
			// null, shows it with backUrl as its target.
			if (url != null && (url.equals("http://3g.coupons.example/mobile/member/index.jsp") || url.equals("http://3g.coupons.example/mobile/login.jsp"))) {
				MemberChannelActivity.getTitleBar(memberChannelActivity).hideBackButton();
			} else {
				MemberChannelActivity.getTitleBar(memberChannelActivity).showBackButton(backUrl);
			}
		}
	}

	@Override
	protected int getContainerId() {
		return R.id.layout_loading_bar;
	}

	@Override
	protected int getWebViewId() {
		return R.id.webview_common;
	}

}
