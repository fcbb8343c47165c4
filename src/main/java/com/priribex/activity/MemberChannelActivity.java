package com.priribex.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.priribex.R;
import com.priribex.widget.TabNavigationBarButtonClickObserver;
import com.priribex.widget.TabNavigationBarButtonClickSubject;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.MainActivityTab;
import com.unionpay.upomp.parcel.MemberChannelBrowser;
import com.unionpay.upomp.parcel.PageHistory;

/**
 * The member tab of MainActivity: it shows the member pages in a MemberChannelBrowser. Its title
 * is the main screen's navigation bar; the left button there loads the page that the shown page
 * names as its way back.
 */
public class MemberChannelActivity extends MyActivity implements TabNavigationBarButtonClickObserver {
	private static final String MEMBER_URL = "http://3g.coupons.example/mobile/member/index.jsp";

	private MemberChannelBrowser browser;
	private MemberTitleBar memberTitleBar = new MemberTitleBar();
	private String backUrl;

	/** What the member pages change on the main screen's navigation bar. */
	public class MemberTitleBar {
		public void setTitle(String title) {
			getNavigationBar().setTitle(title);
		}

		public void hideBackButton() {
			backUrl = null;
			getNavigationBar().hideLeft();
		}

		public void showBackButton(String url) {
			backUrl = url;
			getNavigationBar().setLeftText(getString(R.string.button_back));
		}
	}

	public static MemberTitleBar getTitleBar(MemberChannelActivity activity) {
		return activity.memberTitleBar;
	}

	private MainActivityTab getNavigationBar() {
		return ((MainActivity) getParent()).getNavigationBar();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.member_channel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		browser = new MemberChannelBrowser(this, MEMBER_URL, this, (MainActivity) getParent());
		browser.loadUrl(MEMBER_URL);
		TabNavigationBarButtonClickSubject.getInstance().addObserver(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainActivity.currentTabTag = null;
		String title = getString(R.string.tab_class_member);
		getNavigationBar().hideRight();
		getNavigationBar().setTitle(title);
		if (backUrl == null)
			getNavigationBar().hideLeft();
		else
			getNavigationBar().showLeft();
		PageHistory.clearHistory(getApplicationContext());
		PageHistory.addPage(getApplicationContext(), title);
	}

	@Override
	protected void onDestroy() {
		TabNavigationBarButtonClickSubject.getInstance().removeObserver(this);
		super.onDestroy();
		if (browser != null) {
			browser.destroy();
			browser = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks whether to quit, as on the other channels.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.showQuitDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The navigation bar's left button: back to the page the member page named. */
	@Override
	public void onTabReselected() {
		if (backUrl != null)
			browser.loadUrl(backUrl);
	}

	@Override
	public void onTabClicked() {
	}
}
