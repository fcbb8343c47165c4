/*
 * Shows whether a Weibo account is bound and lets a slip switch bind or unbind it. The bound state
 * is read from TokenStore in onCreate and again in onResume. Turning the switch on starts SSO
 * authorization; its result comes back through onActivityResult to ssoHandler, which calls
 * AuthDialogListener to store the token. Turning it off asks for confirmation before clearing the
 * store. The static accessToken is shared with WeiboShareActivity, which reads and replaces it.
 */
package com.priribex.activity;

import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.auth.TokenStore;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.MySlipSwitch;
import com.priribex.widget.MySlipSwitchChangeListener;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * 微博绑定设置<br/>
 * 显示微博是否已绑定<br/>
 */
public class WeiboBindSettingActivity extends MyActivity {
	TextView bindText;
	MySlipSwitch slipSwitch;
	Weibo weibo;
	/**
	 * Created each time the switch is turned on. It stays null until then, so onActivityResult
	 * forwards nothing.
	 */
	SsoHandler ssoHandler;
	/**
	 * Public static token, also read and replaced by WeiboShareActivity. Its StatusesAPI posts
	 * with this value.
	 */
	public static Oauth2AccessToken accessToken;

	/**
	 * Returns null, so no title-bar configuration is supplied for this screen.
	 */
	@Override
	protected ActivityConfig createActivityConfig() {
		return null;
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.share_content);
	}

	/**
	 * 接收认证返回的值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Forwards the result so the SSO handler can finish authorization and call
		// AuthDialogListener.
		super.onActivityResult(requestCode, resultCode, data);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the app key and redirect URL defined in WeiboShareActivity.
		weibo = Weibo.getInstance(WeiboShareActivity.CONSUMER_KEY,
				WeiboShareActivity.REDIRECT_URL);
		bindText = (TextView) this.findViewById(R.id.bind_text_info);
		slipSwitch = (MySlipSwitch) this.findViewById(R.id.main_myslipswitch);
		slipSwitch.setBitmaps(R.drawable.bkg_switch, R.drawable.bkg_switch,
				R.drawable.btn_slip);
		// A valid session in the stored token decides the initial switch position and label.
		accessToken = TokenStore.readAccessToken(this);
		if (accessToken.isSessionValid()) {
			slipSwitch.setChecked(true);
			bindText.setText(this.getString(R.string.weibo_setting_weibo_bind));
		} else {
			slipSwitch.setChecked(false);
			bindText.setText(this
					.getString(R.string.weibo_setting_weibo_unbind));
		}
		// Switching on starts authorization. Switching off shows a confirm dialog instead of
		// clearing right away.
		slipSwitch.setOnChangeListener(new MySlipSwitchChangeListener() {

			@Override
			public void onChanged(boolean checkState) {
				if (checkState) {
					// 绑定微博
					ssoHandler = new SsoHandler(
							WeiboBindSettingActivity.this, weibo);
					ssoHandler.authorize(new AuthDialogListener());
				} else {
					// 绑定取消 弹出提示
					new Builder(WeiboBindSettingActivity.this)
							.setMessage(
									"微博绑定可以直接用新浪微博的账号登录" + '\n'
											+ "确定取消绑定吧"
									)
							.setPositiveButton("确定",
									new android.content.DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// 确认取消绑定
											bindText.setText(WeiboBindSettingActivity.this
													.getString(R.string.weibo_setting_weibo_unbind));
											// Only the confirm button clears the stored token.
											TokenStore.clear(WeiboBindSettingActivity.this);
										}
									})
							.setNeutralButton(
									"取消",
									new android.content.DialogInterface.OnClickListener() {
										// Cancelling restores the switch to on and leaves the
										// stored token untouched.
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// 不取消绑定
											slipSwitch.setCheckedAndRedraw(true);
										}
									}).show();

				}
			}
		});

	}

	/**
	 * Re-reads the stored token so the switch and label reflect changes made while this screen was
	 * hidden, for example by WeiboShareActivity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		accessToken = TokenStore.readAccessToken(this);
		if (accessToken.isSessionValid()) {
			slipSwitch.setCheckedAndRedraw(true);
			bindText.setText(this.getString(R.string.weibo_setting_weibo_bind));
		} else {
			slipSwitch.setCheckedAndRedraw(false);
			bindText.setText(this
					.getString(R.string.weibo_setting_weibo_unbind));
		}
	}

	/**
	 * 微博认证授权回调类
	 */
	class AuthDialogListener implements WeiboAuthListener {

		/**
		 * Builds the token from the returned token and expiry strings, persists it, and updates
		 * the label. The switch is already on, since the user turned it on.
		 */
		@Override
		public void onComplete(Bundle values) {
			String token = values.getString(Weibo.KEY_TOKEN);
			String expires_in = values.getString(Weibo.KEY_EXPIRES);
			accessToken = new Oauth2AccessToken(token, expires_in);
			TokenStore.keepAccessToken(WeiboBindSettingActivity.this, accessToken);
			bindText.setText(WeiboBindSettingActivity.this
					.getString(R.string.weibo_setting_weibo_bind));
		}

		@Override
		public void onCancel() {
			// Cancelling backs out of binding and turns the switch back off.
			slipSwitch.setCheckedAndRedraw(false);
		}

		/**
		 * Both error callbacks turn the switch back off, the same as cancelling.
		 */
		@Override
		public void onError(WeiboDialogError e) {
			slipSwitch.setCheckedAndRedraw(false);
		}

		@Override
		public void onWeiboException(WeiboException e) {
			slipSwitch.setCheckedAndRedraw(false);
		}

	}
}
