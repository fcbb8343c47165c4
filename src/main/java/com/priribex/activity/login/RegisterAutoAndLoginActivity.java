/*
 * Runs an automatic registration and login while a loading animation plays, then opens the next
 * screen. Work starts on a background thread through AutoLoginRunnable. autoLogin sends a
 * CmdCheckAutoLogin command; its result is stored in autoLoginResults and the MC_Base table, and a
 * gid other than 0 also triggers a user-info request saved to local columns. onCmdFinishAll then
 * opens the next screen when gid and mobile came back, or else retries up to three times before
 * giving up.
 */
package com.priribex.activity.login;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.activity.IndexActivity;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdCheckAutoLogin;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetUserInfo;
import com.priribex.storage.DatabaseHelper;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 自动注册界面
 */
public class RegisterAutoAndLoginActivity extends Activity implements CmdCallback {
	private ImageView loadingImage;
	/**
	 * Counts retries after the first attempt; compared with 3 in onCmdFinishAll.
	 */
	private int retryCount;
	/**
	 * Latest auto-login result; stays null until one arrives and is not cleared between retries.
	 */
	private com.priribex.cmd.CmdCheckAutoLogin.Results autoLoginResults;
	// 异步Handler
	Handler handler;
	// 判断之前是从哪儿来到达当前页面的
	private boolean isBeforeIndex = false;
	// 是否已经跳转到下一个页面
	private boolean nextScreenStarted = false;
	

/**
 * isBeforeIndex in the bundle decides which screen opens after a successful login.
 */
public static void start3(Activity from,Bundle bundle){
	Intent intent = new Intent(from, RegisterAutoAndLoginActivity.class);
	if (bundle != null){
		intent.putExtras(bundle);
	}
	from.startActivity(intent);
	from.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
}

final void autoLogin() {
	List cmds = new ArrayList();
	cmds.add(new CmdCheckAutoLogin(this));
	CmdExecutor executor = new CmdExecutor(cmds, this, this);
	try {
		executor.execute();
	} catch (JSONException e) {
		e.printStackTrace();
	}
}
/**
 * 自动登录返回
 * 将服务端的返回值保存在数据库
 */
private void saveAutoLoginResult(CmdCheckAutoLogin.Results results) {
	String gid = results.getGid();
	// A gid of null or 0 skips the profile fetch, but the row below is still inserted.
	if (gid != null && !gid.equals("0")) {
		// 如果自动登录成功，获取当前用户的服务端信息，如果获取成功则更新本地数据
		fetchUserInfo(null, R.string.sys_network_exception, gid);
	}
	// 保存自动登录返回的数据
	DatabaseHelper databaseHelper = new DatabaseHelper(this);
	ContentValues values = new ContentValues();
	values.put("vc2Gid", results.getGid());
	values.put("vc2Mobile", results.getMobile());
	values.put("vc2Nickname", results.getNickname());
	// A row is added for every auto-login result, holding whatever gid, mobile and nickname came
	// back, null included.
	databaseHelper.insert("MC_Base", null, values);
	databaseHelper.close();
}
/**
 * 获取用户信息
 */
private void fetchUserInfo(String title, int messageResId, String gid){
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
 */
private void saveUserInfo(String vc2Nickname, String intGender, String vc2LogoId){
	DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
	// Names and values are parallel arrays; a null gender was turned into 0 first so
	// Integer.valueOf gets digits.
	databaseHelper.saveColumns(new String[]{"vc2LogoId","intGender","vc2Nickname"},new Object[]{
			vc2LogoId,Integer.valueOf(intGender),vc2Nickname}); 
	databaseHelper.close();
}
@Override
public void onCmdException(Exception ex) {
	
}
@Override
public void onCmdExecuted(Object result) {
	if (result != null) {
		if (result instanceof CmdCheckAutoLogin.Results) {
			autoLoginResults = (CmdCheckAutoLogin.Results) result;
			if (autoLoginResults != null) {
				saveAutoLoginResult(autoLoginResults);
			}
		} else if (result instanceof CmdGetUserInfo.Results) {
			CmdGetUserInfo.Results userInfo = (CmdGetUserInfo.Results) result;
			 getResources().getString(R.string.member_me);
			if(userInfo != null){
				String vc2Nickname = userInfo.getNickname();
				String intGender = userInfo.getGender();
				String vc2LogoId = userInfo.getLogoId();
				if (intGender == null){
					intGender = "0";
				}
				saveUserInfo(vc2Nickname, intGender, vc2LogoId);
			}
		} 
	}
}

@Override
public void onCmdFinishAll(List cmds) {
	// Once the next screen is opened, later batches such as the user-info fetch stop here and
	// neither retry nor finish again.
	if (nextScreenStarted) {
		return;
	}
	// autoLoginResults is set only in onCmdExecuted; if no result arrived, it is handled like a
	// missing gid.
	if (autoLoginResults == null || autoLoginResults.getGid() == null ||
			autoLoginResults.getMobile() == null) {
		// 无法得到返回的gid或mobile
		if (retryCount < 3) {
			startAutoLoginThread();
			retryCount++;
			return;
		} else {
			MyUtil.showToast(this, getResources().getString(R.string.service_register_error));
			finish();
		}
	} else {
		// A gid of 0 with a mobile still passes the check above, so the next screen opens even
		// though no profile was fetched.
		nextScreenStarted = true;
		if (isBeforeIndex){
			Bundle bundle = new Bundle();
			bundle.putBoolean("isBeforeIndex", true);
			RecommendShopOrMarketActivity.start(this, bundle);
		}else{
			IndexActivity.start(this);
		}
		// Stopping the animation also hides the image.
		stopLoadingAnimation();
	}
	// The screen finishes once no retry is pending.
	finish();
}
/**
 * 停止动画播放
 */
private void stopLoadingAnimation() {
	Drawable drawable = loadingImage.getDrawable();
	if (drawable instanceof AnimationDrawable) {
		AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
		if (animationDrawable != null
				&& animationDrawable.isRunning()) {
			animationDrawable.stop();
		}
	}
	loadingImage.setVisibility(View.INVISIBLE);	
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.register);
	isBeforeIndex = getIntent().getBooleanExtra("isBeforeIndex", false);
	loadingImage=(ImageView)findViewById(R.id.iv_loading);
	// The layout's drawable must be an AnimationDrawable or this cast throws ClassCastException;
	// it is handed to PreDrawListener on the view tree observer.
	AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
	loadingImage.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, animationDrawable));
	// Created before the first thread starts.
	handler = new AutoLoginHandler(this);
	startAutoLoginThread();
}
/**
 * 在新线程中运行自动登录
 */
private void startAutoLoginThread() {
	new Thread(new AutoLoginRunnable(this)).start();
}
}
