/*
 * Lets the user edit text and post it as a Weibo status. startShare opens the screen with optional
 * extras, whose "shareContent" pre-fills the editor. Tapping the title bar's right text posts the
 * text with the latitude and longitude stored in preferences when a token is present; otherwise it
 * starts SSO authorization. A successful authorization stores the token so the next tap posts. A
 * completed post closes the screen, and an error hides the title-bar progress.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.priribex.R;
import com.priribex.auth.TokenStore;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithText;
import com.priribex.util.MyUtil;
import com.priribex.vo.PreferenceUtil;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.IOException;

public class WeiboShareActivity extends MyActivity implements View.OnClickListener,
		RequestListener {

	private Weibo weibo;
	/**
	 * 新浪微博应用的APP key
	 */
	public static final String CONSUMER_KEY = "YOUR_WEIBO_APP_KEY";
	/**
	 * The app key and redirect URL are also used by WeiboBindSettingActivity to obtain its Weibo
	 * instance.
	 */
	public static final String REDIRECT_URL = "http://www.redirect.example";

	private String shareContent;
	/**
	 * Extra key whose value pre-fills the editor.
	 */
	public static final String INTENT_SHARE_CONTENT = "shareContent";

	/**
	 * 微博授权对象
	 */
	private SsoHandler ssoHandler;

	/**
	 * Set together with WeiboBindSettingActivity.accessToken after authorization.
	 */
	public static Oauth2AccessToken accessToken;

	/**
	 * A non-empty value lets the send tap post. It is set in onCreate from a valid stored session
	 * or after authorization.
	 */
	String token;
	EditText contentEdit;

	/**
	 * Extras are copied only when non-null, and the screen slides in from the right.
	 */
	public static void startShare(Activity activity, Bundle extras) {
		Intent intent = new Intent(activity, WeiboShareActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * 获取Intent中的内容
	 * */
	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			shareContent = extras.getString(INTENT_SHARE_CONTENT);
		}
	}

	/**
	 * Casts the title bar, which createActivityConfig supplies as an ActivityStyleWithText.
	 */
	protected void showProgress() {
		((ActivityStyleWithText) titleBar).showProgress();
	}

	protected void hideProgress() {
		((ActivityStyleWithText) titleBar).hideProgress();
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityStyleWithText();
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.weibo_share);
	}

	/**
	 * Hands the result to the SSO handler, if one was created by a send tap, so AuthDialogListener
	 * gets called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.view_right_layout_text:
			MyUtil.showToast(this, this.getResources().getString(
					R.string.toast_handling));
			/**
			 * 先检查本地是否有验证信息，如果没有，则走认证路线
			 */
			StatusesAPI status = new StatusesAPI(
					WeiboBindSettingActivity.accessToken);
			// The check is on the token field, but the post uses
			// WeiboBindSettingActivity.accessToken; onCreate and the auth listener set both
			// together.
			if (!TextUtils.isEmpty(token)) {
				String content = contentEdit.getText().toString();
				if (TextUtils.isEmpty(content)) {
					MyUtil.showToast(this, this.getResources().getString(
							R.string.toast_weibo_please_put_share_content));
					break;
				}
				// Coordinates come from the "lon" and "lat" preferences, default 0.0, and are
				// passed as strings, latitude first.
				float longitude = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0.0F);
				float latitude = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0.0F);
				status.update(content, String.valueOf(latitude),
						String.valueOf(longitude), this);
			} else {
				ssoHandler = new SsoHandler(WeiboShareActivity.this, weibo);
				ssoHandler.authorize(new AuthDialogListener());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The request listener's success callback closes the screen.
	 */
	@Override
	public void onComplete(String response) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
		finish();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (titleBar instanceof ActivityStyleWithText) {
			((ActivityStyleWithText) titleBar).setTitleText(this.getResources().getString(R.string.weibo_share_title));
			((ActivityStyleWithText) titleBar).setRightText(this.getResources().getString(R.string.weibo_share_content_confirm_text));
		}
		weibo = Weibo.getInstance(CONSUMER_KEY, REDIRECT_URL);
		// Reads the stored token into WeiboBindSettingActivity's static field and copies its token
		// string only when the session is valid.
		WeiboBindSettingActivity.accessToken = TokenStore.readAccessToken(this);
		if (WeiboBindSettingActivity.accessToken.isSessionValid()) {
			token = WeiboBindSettingActivity.accessToken.getToken();
		}
		contentEdit = (EditText) this.findViewById(R.id.share_content_text);
		// All three watcher callbacks are empty.
		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Pre-fills the editor with the text from the intent extra.
		contentEdit.setText(shareContent);
	}

	/**
	 * Prints the error and hides the progress on the UI thread.
	 */
	@Override
	public void onError(WeiboException error) {
		System.out.println(error);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideProgress();
			}
		});
	}

	@Override
	public void onIOException(IOException error) {

	}

	/**
	 * 微博认证授权回调类
	 */
	class AuthDialogListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			String token = values.getString(Weibo.KEY_TOKEN);
			String expires_in = values.getString(Weibo.KEY_EXPIRES);
			// Writes both this class's static token and WeiboBindSettingActivity.accessToken, which
			// is the one the post uses.
			accessToken = new Oauth2AccessToken(token, expires_in);
			WeiboBindSettingActivity.accessToken = accessToken;
			TokenStore.keepAccessToken(WeiboShareActivity.this, accessToken);
			// Setting the token field lets the next send tap post instead of authorizing again.
			WeiboShareActivity.this.token = accessToken.getToken();
		}

		@Override
		public void onCancel() {
			// Cancelling leaves the screen as it is; the user may tap send again to authorize.
		}

		/**
		 * Both auth failure callbacks show the error message as a toast and leave the token unset.
		 */
		@Override
		public void onError(WeiboDialogError e) {
			MyUtil.showToast(WeiboShareActivity.this, "Auth error : " + e.getMessage());
		}

		@Override
		public void onWeiboException(WeiboException e) {
			MyUtil.showToast(WeiboShareActivity.this, "Auth exception : " + e.getMessage());
		}

	}

}
