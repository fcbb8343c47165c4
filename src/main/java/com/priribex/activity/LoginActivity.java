package com.priribex.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetAttentionMailNum;
import com.priribex.cmd.CmdGetAttentions;
import com.priribex.cmd.CmdGetFavCoupons;
import com.priribex.cmd.CmdGetUserInfo;
import com.priribex.cmd.CmdLogin;
import com.priribex.db.AttentionDatabase;
import com.priribex.db.CouponDatabase;
import com.priribex.storage.DatabaseHelper;
import com.priribex.util.PasswordEncryptor;
import com.priribex.util.ToastUtil;
import com.priribex.widget.LoginStateSubject;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyEditTextView;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

	public class LoginActivity extends MyActivity implements CmdCallback{
		// 输入的手机号
		private MyEditTextView phoneInput;
		// 输入的手机号内容
		private EditText phoneEditText;
		// 输入的密码
		private EditText passwordEditText;
		
		// 获取输入的手机号
		private String mobile;
		private String gid;


		// 登录按钮
		private Button loginButton;
		// 忘记密码
		private ImageView forgetPasswordButton;

		
		public static void launch(Activity activity, Bundle bundle){
			Intent intent = new Intent(activity, LoginActivity.class);
			if(bundle != null){
				intent.putExtras(bundle);
			}
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
		
		@Override
		protected void setLayout() {
			setContentView(R.layout.login);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			bindViews();
			phoneInput = (MyEditTextView) findViewById(R.id.edit_put_in_phone);//手机号输入框
			phoneEditText = (EditText) phoneInput.findViewById(R.id.view_input);
			passwordEditText = (EditText) findViewById(R.id.edit_put_paw);//密码输入框
			titleBar.setRightButtonText(R.string.button_register);
			titleBar.showRightButton();
		}
		/***
		 * 初始化
		 */
		private void bindViews() {
			forgetPasswordButton = (ImageView) findViewById(R.id.iamge_forget_paw);
			loginButton = (Button) findViewById(R.id.button_login);
			forgetPasswordButton.setOnClickListener(this);//忘记密码监听
			loginButton.setOnClickListener(this);//登录监听
		}
		
		private boolean canSubmit = true;


		private void loadMailNum(String gid) {
			HashMap ps = new HashMap();
			ps.put("gid", gid);
			List cs = new ArrayList();
			cs.add(new CmdGetAttentionMailNum(ps, LoginActivity.this));
			CmdExecutor e = new CmdExecutor(cs, LoginActivity.this, this);
			try {
				e.execute();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		private void requestUserInfo(String imgWidth, int networkErrorResId,
				String gid) {
			HashMap ps = new HashMap();
			ps.put("gid", gid);
			List cs = new ArrayList();
			cs.add(new CmdGetUserInfo(ps, LoginActivity.this));
			CmdExecutor exe = new CmdExecutor(cs, LoginActivity.this, this);
			try {
				exe.execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		


		/**
		 * The argument order differs from the column order. The first argument goes to
		 * intAttentionNum, the second to intCollectionNum and the third to intMailNum, matching
		 * the call in onResult.
		 */
		private void saveCounts(String stringForResults1,
				String stringForResults3, String stringForResults2) {
			DatabaseHelper db = new DatabaseHelper(getApplicationContext());
			String[] cs = new String[] { "intAttentionNum", "intCollectionNum",
					"intMailNum" };
			String[] vs = new String[] { stringForResults1, stringForResults3,
					stringForResults2 };
			db.update(cs, vs);
			db.close();
		}

		/**
		 * This replaces the whole MC_Attention table. Every content id under each type becomes one
		 * row holding that type.
		 */
		private void saveAttentions(List attentions) {
			AttentionDatabase db = new AttentionDatabase(getApplicationContext());
			db.delete("MC_Attention", (String) null, (String[]) null);
			for (Iterator it = attentions.iterator(); it.hasNext();) {
				CmdGetAttentions.Items item = (CmdGetAttentions.Items) it
						.next();
				String type = item.getType();
				List bizcardList = item.getContentIds();
				for (Iterator bizcardIt = bizcardList.iterator(); bizcardIt
						.hasNext();) {
					CmdGetAttentions.ContentId contentId = (CmdGetAttentions.ContentId) bizcardIt
							.next();
					ContentValues cv = new ContentValues();
					cv.put("vc2Type", type);
					cv.put("vc2ContentId", contentId.getId());
					db.insert("MC_Attention", null, cv);
				}

			}
			db.close();

		}

		private boolean validateInput(String phoneNumber,
				String password) {
			boolean valid = true;
			// The number must be 11 digits starting with 1 and then 3, 5 or 8. The check below
			// repeats the length and blank-password rules without showing a toast.
			if (!(phoneNumber.matches("1[358]\\d{9}"))) {
				ToastUtil
				.showToast(this,
						getResources().getString(
								R.string.toast_code_unlegal));
				valid = false;
			} else if (password.trim().length() == 0) {
				ToastUtil
				.showToast(this,
						getResources().getString(
								R.string.toast_put_in_password_error));
				valid = false;
			}
			if (phoneNumber.trim().length() != 11
					|| password.trim().length() == 0) {
				valid = false;
			}
			return valid;
		}


		private void loadAttentions(String gid) {
			HashMap params = new HashMap();
			params.put("gid", gid);
			List cs = new ArrayList();
			cs.add(new CmdGetAttentions(params, LoginActivity.this));
			CmdExecutor exe = new CmdExecutor(cs, LoginActivity.this, this);
			try {
				exe.execute();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		
		private void login(String phoneNumber, String entryptedPassword) {
			HashMap params = new HashMap();
			params.put("mobile", phoneNumber);
			params.put("passwd", entryptedPassword);
			List cs = new ArrayList();
			cs.add(new CmdLogin(params, LoginActivity.this));
			CmdExecutor exe = new CmdExecutor(cs, LoginActivity.this, this);
			try {
				exe.execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}



		/**
		 * The first argument is the gender and must parse as an integer. The caller substitutes
		 * "0" when the server sends none.
		 */
		private void saveUserProfile(String stringForResults2,
				String stringForResults1, String stringForResults3) {

			DatabaseHelper db = new DatabaseHelper(getApplicationContext());
			String[] names = new String[] { "vc2LogoId", "intGender",
					"vc2Nickname" };
			Object[] values = new Object[] { stringForResults2,
					Integer.valueOf(stringForResults1),
					stringForResults3 };
			db.update(names, values);
			db.close();

		}

		private void loadFavCoupons(String gid) {
			HashMap params = new HashMap();
			params.put("gid", gid);
			List cs = new ArrayList();
			cs.add(new CmdGetFavCoupons(params, LoginActivity.this));
			CmdExecutor exe = new CmdExecutor(cs, LoginActivity.this, this);
			try {
				exe.execute();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		
		/***
		 * 注册、忘记密码或登录点击处理
		 */
		@Override
		public void onClick(View v) {
			super.onClick(v);
			switch (v.getId())// 用户点击操作
			{
			case 3:
			{
				RegisterGainAuthCodeActivity.start(this, null);
				break;
			}
			// 点击忘记密码
			case R.id.iamge_forget_paw: {
				openForgetPassword();
				break;
			}
			// 用户点击登录事件
			case R.id.button_login: {
				submitLogin();
				break;
			}
			}
		}
		// 忘记密码
		private void openForgetPassword() {
			Bundle b = new Bundle();
			// The typed number is passed on so the reset screen can prefill it. The key is spelled
			// "phoneNumer", and the receiver must use the same key.
			b.putString("phoneNumer", phoneEditText.getText().toString());// 传入手机号参数
			ForgetPasswordGetCodeActivity.launch(this, b);
		}
		// 用户点击了登录处理业务
		private void submitLogin() {
				mobile = phoneEditText.getText().toString();
				String password = passwordEditText.getText().toString();
					if (validateInput(mobile, password)) {
						// canSubmit blocks repeat submissions until onComplete reports that the
						// command finished. If hashing throws, the flag stays true and the user
						// can try again.
						if (canSubmit) {
							try {
								// The password goes out as PasswordEncryptor's digest, as register
								// and reset send it.
								String signedCredential = PasswordEncryptor.encrypt(password, mobile);
								ToastUtil
										.showToast(
												this,
												getResources()
														.getString(
																R.string.toast_handling));
								login(mobile, signedCredential);
								canSubmit = false;
							} catch (NoSuchAlgorithmException e) {
								e.printStackTrace();
							}
						}
					}
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void onCmdExecuted(Object result) {
			if (result != null) {
				if (result instanceof CmdLogin.Results) {
					CmdLogin.Results results = (CmdLogin.Results) result;
					if (results != null) {
						String rspCode = results.getResult();
						gid = results.getGid();
						// rspCode must be numeric, because parseInt throws on null or non-numeric
						// text. Only the value 1 counts as success.
						if (Integer.parseInt(rspCode) == 1) {
							// 账号和密码正确
							// 存入手机号
							PreferenceUtil.putString(getApplicationContext(),
									"mobile", mobile);
							PreferenceUtil.putString(getApplicationContext(),
									"gid", gid);
							LoginStateSubject.getInstance()
									.notifyLogin();

							// When the login was opened from a web page, the activity only stores
							// the session and closes. No profile, attention or coupon data is
							// fetched.
							boolean isStartByWebkit = getIntent().getBooleanExtra("isStartByWebkit", false);
							if(isStartByWebkit){
								finish();
							}else{
								// The four requests run independently, and their results arrive
								// through onResult in any order. Navigation to MainActivity is
								// tied only to the mail-count result.
								loadAttentions(gid);
								loadMailNum(gid);// 请求信箱数量
								loadFavCoupons(gid);
								LoginStateSubject.getInstance().notifyLogin();
								requestUserInfo(null,
										R.string.sys_network_exception, gid);
							}
						} else {
							ToastUtil
									.showToast(
											this,
											getResources()
													.getString(
															R.string.toast_put_in_password_or_phone_error));
						}
					}
				} else if (result instanceof CmdGetAttentionMailNum.Results) {
					CmdGetAttentionMailNum.Results results = (CmdGetAttentionMailNum.Results) result;
					saveCounts(results.getAttentionNum(), results.getCollectionNum(), results.getMailNum());
					MainActivity.start(this, null);
				} else if (result instanceof CmdGetAttentions.Results) {
					CmdGetAttentions.Results results = (CmdGetAttentions.Results) result;
					List attentionList = results.getItems();
					saveAttentions(attentionList);
				} else if (result instanceof CmdGetUserInfo.Results) {
					CmdGetUserInfo.Results results = (CmdGetUserInfo.Results) result;
					String nickname = getResources().getString(R.string.member_me);
					String logoId, gender;
					if (results != null) {
						nickname = results.getNickname();
						gender = results.getGender();
						logoId = results.getLogoId();
						if (gender == null) {
							gender = "0";
						}
						saveUserProfile(logoId, gender, nickname);
						LoginStateSubject.getInstance().notifyLogin();
					}
				} else if (result instanceof CmdGetFavCoupons.Results) {
					CmdGetFavCoupons.Results results = (CmdGetFavCoupons.Results) result;
					List couponList = results.getItems();
					CouponDatabase db = new CouponDatabase(this);
					// Saved coupons are fully replaced by the server list on each login.
					db.delete("MC_FavCoupons", (String) null, (String[]) null);
					for (@SuppressWarnings("rawtypes")
					Iterator it = couponList.iterator(); it.hasNext();) {
						CmdGetFavCoupons.Items item = (CmdGetFavCoupons.Items) it
								.next();
						ContentValues values = new ContentValues();
						values.put("couponId", item.getCouponId());
						values.put("couponName", item.getCouponName());
						values.put("couponDetail", item.getCouponDetail());
						values.put("sn", item.getSn());
						values.put("expireDate", item.getExpireDate());
						values.put("resid", item.getResid());
						values.put("desc", item.getDesc());
						db.insert("MC_FavCoupons", null, values);
					}
					db.close();
				}
			}

		}

		@Override
		public void onCmdException(Exception e) {
			// Every command error, including errors from the post-login requests, shows the
			// login-error toast with the exception text appended.
			ToastUtil.showToast(this,
					getResources().getString(R.string.toast_login_error) + " - "
							+ e);
		}


		@Override
		public void onCmdFinishAll(List cmds) {
			// Runs after any command completes, which re-enables the login button.
			canSubmit = true;
		}
		@Override
		protected String getTitleText() {
			return getResources().getString(R.string.button_login);
		}
	}
