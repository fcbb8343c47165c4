/*
 * Signs a user in by phone number and password, then loads their profile and picks the next
 * screen. A login click validates the input, digests the password with the mobile number and sends
 * a login command. A success result stores gid and mobile and chains a user-info command, whose
 * result is written to the local database and sets hasGender. Navigation waits until
 * onCmdFinishAll reports the user-info command, and canSubmit blocks a second login until a batch
 * finishes. Back is handled as press-twice-to-quit through static flags and a timer.
 */
package com.priribex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.IndexActivity;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetUserInfo;
import com.priribex.cmd.CmdLogin;
import com.priribex.vo.PreferenceUtil;
import com.priribex.storage.DatabaseHelper;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.PasswordEncryptor;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class LoginActivity extends MyActivity implements CmdCallback {
	private TextView rightText;
	private EditText mobileInput;
	private EditText passwordInput;
	private Button loginButton;
	private TextView registerText;
	private TextView forgetPasswordText;
	private String mobile;
	/**
	 * Static, so the double-back-to-quit state is shared by every instance of this screen; set by
	 * the first back press.
	 */
	static boolean quitPressed;
	/**
	 * Also static; keeps a second quit task from being scheduled while one is pending.
	 */
	static boolean quitTaskScheduled;
	private Timer timer;
	private TimerTask quitTask;
	private String appVersionName;
	private String currentAppVersionName;
	private String extraGid;// 用于长按菜单键时显示当前gid
	/**
	 * Set from the user-info result: false when the server sent no gender; read in onCmdFinishAll
	 * to choose the next screen.
	 */
	private boolean hasGender;

	public static void start(Activity from) {
		startWithBundle(from, null);
	}

	/**
	 * Bundle keys read by this screen are appversionName, currentappversionName, gid and mobile.
	 * The transition is registered with ActivityTransition and also applied on the calling
	 * activity.
	 */
	public static void startWithBundle(Activity from, Bundle bundle) {
		Intent intent = new Intent(from, LoginActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		from.startActivity(intent);
		from.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 提交用户名和密码
	 */
	private void submitLogin() {
		mobile = mobileInput.getText().toString();
		String password = passwordInput.getText().toString();
		// Both checks must pass, and validateInput shows its own toast on failure. canSubmit stays
		// false from the moment a login is sent until onCmdFinishAll, so repeated taps send one
		// request.
		if (validateInput(mobile, password) && canSubmit) {
			try {
				// The password goes out as PasswordEncryptor's digest, as register and reset send it.
				String key = PasswordEncryptor.encrypt(password, mobile);
				MyUtil.showToast(this, getResources().getString(
						R.string.toast_handling));
				login(mobile, key);
				// Cleared only after login() returns; a NoSuchAlgorithmException leaves it true so
				// the user can try again.
				canSubmit = false;
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts true and is reset in onCmdFinishAll after each executed command batch.
	 */
	private boolean canSubmit = true;

	/**
	 * 登录
	 * 
	 * @param vc2Mobile
	 * @param vc2Passwd
	 */
	private void login(String vc2Mobile, String vc2Passwd) {
		// Keys mobile and passwd form the login request; passwd carries the digest, not the typed
		// text.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", vc2Mobile);
		params.put("passwd", vc2Passwd);
		List cmds = new ArrayList();
		cmds.add(new CmdLogin(params, this));
		// This activity is the callback, so results come back through onCmdExecuted and
		// onCmdFinishAll.
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Last gid returned by the login command, kept even when the login result is not 1.
	 */
	private String gid;

	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof CmdLogin.Results) {
				CmdLogin.Results results = (CmdLogin.Results) result;
				if (results != null) {
					String serviceResult = results.getResult();
					gid = results.getGid();
					// Only the string 1 counts as success; any other value, null included, shows
					// the wrong-phone-or-password toast and leaves the stored gid and mobile
					// untouched.
					if ("1".equals(serviceResult)) {
						// gid and mobile are saved before the profile is fetched, because
						// onCmdFinishAll reads the gid back through MyUtil.getGid for users
						// without a gender.
						MyUtil.updateOrSaveGid(getApplicationContext(), gid);
						MyUtil.updateOrSaveMobile(getApplicationContext(),
								mobile);
						fetchUserInfo(null, R.string.sys_network_exception, gid);
					} else {
						MyUtil.showToast(this, getResources().getString(
								R.string.toast_put_in_password_or_phone_error));
					}
				}
			} else if (result instanceof CmdGetUserInfo.Results) {
				CmdGetUserInfo.Results userInfo = (CmdGetUserInfo.Results) result;
				getResources().getString(R.string.member_me);
				if (userInfo != null) {
					String vc2Nickname = userInfo.getNickname();
					String intGender = userInfo.getGender();
					String vc2LogoId = userInfo.getLogoId();
					// A missing gender is stored as 0 so Integer.valueOf in saveUserInfo gets
					// digits, and hasGender false later routes to SetAccountNumberInfoActivity.
					if (intGender == null) {
						intGender = "0";
						hasGender = false;
					} else {
						hasGender = true;
					}
					saveUserInfo(vc2Nickname, intGender, vc2LogoId);
				}
			}
		}
	}

	@Override
	public void onCmdException(Exception ex) {

	}

	/**
	 * 获取用户信息
	 */
	private void fetchUserInfo(String title, int messageResId, String gid) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gid", gid);
		CmdGetUserInfo cmdGetUserInfo = new CmdGetUserInfo(params, this);
		List cmds = new ArrayList();
		cmds.add(cmdGetUserInfo);
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存用户信息
	 * 
	 * @param vc2Nickname
	 * @param vc2LogoId
	 */
	private void saveUserInfo(String vc2Nickname, String intGender,
			String vc2LogoId) {
		// Column names and values are parallel arrays and must stay aligned: logo id, gender as
		// Integer, nickname. A non-numeric gender string makes Integer.valueOf throw
		// NumberFormatException.
		DatabaseHelper databaseHelper = new DatabaseHelper(
				getApplicationContext());
		databaseHelper.updateColumns(new String[] { "vc2LogoId", "intGender",
				"vc2Nickname" }, new Object[] { vc2LogoId, Integer
				.valueOf(intGender), vc2Nickname });
		databaseHelper.close();
		// The head image is then loaded from the URL that ImageUrlUtil builds for the logo id.
		ImageUtil.loadHeadImage(ImageUrlUtil.getImageUrl(vc2LogoId,
				getApplicationContext()), null, false, getApplicationContext());
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		// Runs after each executed batch, so the login batch re-enables the button even when the
		// login failed.
		canSubmit = true;
		for (int i = 0; i < cmds.size(); i++) {
			// The list holds command names as strings. Only a finished GET_USERINFO batch
			// navigates, so the login batch alone never leaves this screen.
			String cmd = (String) cmds.get(i);
			if (cmd.equals("GET_USERINFO")) {
				// Example: a gender present opens IndexActivity; a null gender opens account setup
				// with loginType newUserType and the saved gid.
				if (hasGender) {
					IndexActivity.start(this);
				} else {
					String gid = MyUtil.getGid(getApplicationContext());
					Bundle oldBundle = new Bundle();
					oldBundle.putString("loginType", "newUserType");
					oldBundle.putString(
							"userRegisterSubmitGid", gid);
					SetAccountNumberInfoActivity.start(this, oldBundle);
				}
			}
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return null;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.logincopy);
	}

	@Override
	protected void readIntentExtras() {
		Bundle extrasBundle = getIntent().getExtras();
		if (extrasBundle != null) {
			appVersionName = extrasBundle.getString("appversionName");
			currentAppVersionName = extrasBundle
					.getString("currentappversionName");
			extraGid = extrasBundle.getString("gid");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A long press on menu shows the values read in readIntentExtras; any that were absent
		// print as null.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress()) {
			StringBuilder sb = new StringBuilder();
			sb.append(" appversionCode = " + appVersionName).append("\n")
					.append(" currentVersionCode = " + currentAppVersionName)
					.append("\n").append(" gid = " + extraGid);
			MyUtil.showToast(getApplicationContext(), sb.toString());
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of a back press is taken here; key-up and repeated events go
		// to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			// The first press shows a toast and schedules QuitTimerTask 2000 ms later; a press
			// while quitPressed is still true quits the app.
			if (!quitPressed) {
				quitPressed = true;
				String toastMsg = getResources().getString(
						R.string.toast_quit_app_info_text);
				MyUtil.showToast(getApplicationContext(), toastMsg);
				if (!quitTaskScheduled) {
					quitTaskScheduled = true;
					// Any earlier task is cancelled before a new one replaces it on the shared
					// timer.
					if (quitTask != null) {
						quitTask.cancel();
					}
					quitTask = new QuitTimerTask(this);
					timer.schedule(quitTask, 2000);
				}
			} else {
				// PreferenceUtil returns 0 when the key is absent, so the shortcut is created
				// unless isFirstQuitApp holds another value.
				int isFirstQuitApp = PreferenceUtil.getInt(this,
						"isFirstQuitApp", 0);
				if (isFirstQuitApp == 0) {
					MyUtil.createShortcut(this);
				}
				MyUtil.quitApp(this, false);
			}
			// Consuming the event stops the default back handling that would finish the activity.
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 跳转到注册
		case R.id.right_text_id:
			RegisterAutoInputUserInfoActivity.start(this, null);
			break;
		case R.id.login_button_id:
			submitLogin();
			break;
		// 注册账号
		case R.id.login_register_text_id:
			RegisterGainAuthCodeActivity.start(this, null);
			break;
		// 忘记密码
		case R.id.login_forget_password_text_id:
			Bundle bundle = new Bundle();
			// Whatever is typed, even empty or invalid, is passed under phoneNumer to prefill the
			// reset screen.
			String phoneNumer = mobileInput.getText().toString();
			bundle.putString("phoneNumer", phoneNumer);
			GetAuthCodeActivity.start(this, bundle);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// The timer must exist before any back press, since dispatchKeyEvent schedules on it
		// directly.
		timer = new Timer();
	}

	private void initViews() {
		rightText = (TextView) findViewById(R.id.right_text_id);
		mobileInput = (EditText) findViewById(R.id.login_user_id);
		passwordInput = (EditText) findViewById(R.id.login_password_id);
		loginButton = (Button) findViewById(R.id.login_button_id);
		registerText = (TextView) findViewById(R.id.login_register_text_id);
		forgetPasswordText = (TextView) findViewById(R.id.login_forget_password_text_id);

		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		rightText.setOnClickListener(this);
		// setFlags replaces all paint flags with underline only, so anti-aliasing is set again
		// right after each call.
		registerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		registerText.getPaint().setAntiAlias(true);
		forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgetPasswordText.getPaint().setAntiAlias(true);
		rightText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		rightText.getPaint().setAntiAlias(true);

		String tempMobile = getIntent().getStringExtra("mobile");
		if (tempMobile != null) {
			mobileInput.setText(tempMobile);
		}
	}

	/**
	 * 验证用户登录信息，并做相关提示
	 * 
	 * @param vc2Mobile
	 * @param vc2Password
	 * @return 验证通过返回true,否则返回false
	 */
	private boolean validateInput(String vc2Mobile, String vc2Password) {
		boolean isValid = false;
		Resources resources = getResources();
		// The mobile number must be exactly 11 digits: 1, then 3, 5 or 8, then nine more. A number
		// starting 12, or one with 10 digits, fails here. The password only needs one non-space
		// character.
		if (!vc2Mobile
				.matches("1[358]\\d{9}")) {
			MyUtil.showToast(this, resources
					.getString(R.string.toast_code_unlegal));
		} else if (vc2Password.trim().length() == 0) {
			MyUtil.showToast(this, resources
					.getString(R.string.toast_put_in_password_error));
		} else if (vc2Mobile.trim().length() == 11
				&& vc2Password.trim().length() != 0) {
			isValid = true;
		}
		return isValid;
	}
}
