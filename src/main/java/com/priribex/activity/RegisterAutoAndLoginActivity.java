/*
 * Runs automatic login behind a loading animation, then routes to the next screen. onCreate hooks
 * the animation to a pre-draw listener and starts a thread built from AutoLoginRunnable.
 * requestLogin sends the login check and the recommendation request as one command batch, and all
 * replies come back through onCmdExecuted. A login result whose gid is present and not "0" starts
 * four further batches: attentions, counts, favourite coupons and user info. Each of those saves
 * its reply into local storage. onCmdFinishAll reads the shared fields autoLoginResult,
 * hasRecommendations, nextScreenStarted and retryCount to decide between opening a screen,
 * restarting the thread, or giving up.
 */
package com.priribex.activity;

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
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdCheckAutoLogin;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetAttentionMailNum;
import com.priribex.cmd.CmdGetAttentions;
import com.priribex.cmd.CmdGetFavCoupons;
import com.priribex.cmd.CmdGetRecommandAttentions;
import com.priribex.cmd.CmdGetUserInfo;
import com.priribex.db.AttentionDatabase;
import com.priribex.db.CouponDatabase;
import com.priribex.storage.DatabaseHelper;
import com.priribex.widget.LoginStateSubject;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 自动登錄画面<br>
 * 
 */
public class RegisterAutoAndLoginActivity extends Activity implements CmdCallback {

	/** 自动登录结果信息 */
	private CmdCheckAutoLogin.Results autoLoginResult;

	/** 異常再抓取用 */
	private int retryCount;

	/**
	 * Its drawable is cast to AnimationDrawable in onCreate, so the layout's image must be an
	 * animation list.
	 */
	private ImageView loadingView;

	Handler handler;

	/**
	 * Set only by the recommendation reply: true when the item list is non-null and non-empty.
	 * onCmdFinishAll uses it to choose between RecommendShopOrMarketActivity and MainActivity.
	 */
	private boolean hasRecommendations = false;

	/** 下一画面是否已开启 */
	private boolean nextScreenStarted = false;

	/**
	 * 开启自动登录画面
	 * 
	 * @param parent
	 * @param bundle
	 */
	public static void start(final Activity parent, final Bundle bundle) {
		// Opens this screen with a right-to-left slide.
		Intent intent = new Intent(parent, RegisterAutoAndLoginActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		parent.startActivity(intent);
		parent.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 处理自动登录
	 */
	private void handleAutoLogin(final CmdCheckAutoLogin.Results autoLoginResult) {
		String gid = autoLoginResult.getGid();
		// A null gid or "0" skips all account data loading, but the mobile and gid below are still
		// stored.
		if (gid != null && !gid.equals("0")) {
			// 更新所有的关注记录
			loadAttentions(gid);
			// 更新关注计数、收藏计数和未读件数
			loadAttentionMailNum(gid);
			// load fav coupon
			loadFavCoupons(gid);
			// Login observers are notified here and again when the user info reply is saved.
			LoginStateSubject.getInstance().notifyLogin();
			// 读取用户信息
			loadUserInfo(null, R.string.sys_network_exception, gid);
		}
		// 保存手机号码
		PreferenceUtil.putString(getApplicationContext(), "mobile", autoLoginResult.getMobile());
		// The gid stored here is what RecommendShopOrMarketActivity later reads back as "gid".
		PreferenceUtil.putString(getApplicationContext(), "gid", autoLoginResult.getGid());
		// Each call inserts a new MC_Base row with gid, mobile and nickname; the helper is closed
		// right after.
		DatabaseHelper vehicleInfoStore = new DatabaseHelper(this);
		ContentValues values = new ContentValues();
		values.put("vc2Gid", autoLoginResult.getGid());
		values.put("vc2Mobile", autoLoginResult.getMobile());
		values.put("vc2Nickname", autoLoginResult.getNickname());
		vehicleInfoStore.insert("MC_Base", null, values);
		vehicleInfoStore.close();
	}

	/**
	 * 自动登錄
	 */
	final void requestLogin() {
		// Both commands share one executor, so the login check and the recommendation request
		// belong to a single batch.
		List commands = new ArrayList();
		commands.add(new CmdCheckAutoLogin(this));
		// 请求推荐
		commands.add(new CmdGetRecommandAttentions(this));
		CmdExecutor cmdExe = new CmdExecutor(commands, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取用户关注信息实现方法
	 */
	private void loadAttentions(String gid) {
		// Each load helper builds a map holding only gid and runs a one-command batch whose
		// replies return to onCmdExecuted.
		HashMap<String, Object> cmdCondition = new HashMap<String, Object>();
		cmdCondition.put("gid", gid);
		List commands = new ArrayList();
		commands.add(new CmdGetAttentions(cmdCondition, this));
		CmdExecutor cmdExe = new CmdExecutor(commands, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户关注的邮件数 优惠券 等的个数读取实现的方法
	 */
	private void loadAttentionMailNum(String gid) {
		HashMap<String, Object> cmdCondition = new HashMap<String, Object>();
		cmdCondition.put("gid", gid);
		List commands = new ArrayList();
		commands.add(new CmdGetAttentionMailNum(cmdCondition, this));
		CmdExecutor cmdExe = new CmdExecutor(commands, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置 关注次数 收藏次数 和 未读件数 保存数据库
	 */
	private void saveCounts(final String attentionNum,final String collectionNum,final String mailNum) {
		DatabaseHelper vehicleInfoStore = new DatabaseHelper(getApplicationContext());
		// Column and value arrays are matched by index, so the three entries must stay in the same
		// order: attention, collection, mail.
		String[] columns = new String[3];
		columns[0] = "intAttentionNum";
		columns[1] = "intCollectionNum";
		columns[2] = "intMailNum";

		String[] values = new String[3];
		values[0] = attentionNum;
		values[1] = collectionNum;
		values[2] = mailNum;
		vehicleInfoStore.update(columns, values);
		vehicleInfoStore.close();
	}

	/**
	 * 保存关注息
	 */
	private void saveAttentions(List<CmdGetAttentions.Items> items) {
		// All MC_Attention rows are deleted first, so the table mirrors only the latest reply; an
		// empty list leaves it empty.
		AttentionDatabase adapter = new AttentionDatabase(getApplicationContext());
		// clear the former saved record
		adapter.delete("MC_Attention", null, null);
		for (CmdGetAttentions.Items item : items) {
			// 关注的类型
			String type = item.getType();
			List<CmdGetAttentions.ContentId> ids = item.getContentIds();
			// Writes one row per content id, repeating the item's type. For example, a type with
			// ids [a, b] produces two rows.
			for (CmdGetAttentions.ContentId id : ids) {
				ContentValues values = new ContentValues();
				values.put("vc2Type", type);
				values.put("vc2ContentId", id.getId());
				adapter.insert("MC_Attention", null, values);
			}
		}
		adapter.close();
	}

	/**
	 * Used here as the routing point after a run: with gid and mobile present it opens the
	 * recommend screen (if any) or MainActivity, otherwise it retries up to 3 times, then toasts
	 * and finishes. A missing autoLoginResult is treated as a failed attempt.
	 */
	@Override
	public void onCmdFinishAll(List cmds) {
		if (autoLoginResult != null && autoLoginResult.getGid() != null && autoLoginResult.getMobile() != null) {
			// Routing happens once: later calls to onCmdFinishAll, for example from the per-gid
			// batches that also report here, return early.
			if (nextScreenStarted) {
				return;
			}
			nextScreenStarted = true;
			if (hasRecommendations) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isBeforeIndex", true);
				RecommendShopOrMarketActivity.start(this, bundle);
			} else {
				MainActivity.start(this, null);
			}
			stopLoadingAnimation();
		} else if (retryCount < 3) {
			startLoadingThread();
			retryCount++;
		} else {
			ToastUtil.show(this, getResources().getString(R.string.service_register_error));
			finish();
		}
	}

	@Override
	public void onCmdException(Exception e) {
		// 不处理
	}

	@Override
	public void onCmdExecuted(final Object item) {
		if (item != null) {
			if (item instanceof CmdCheckAutoLogin.Results) {
				// 做为会员自动登录结果返回
				autoLoginResult = (CmdCheckAutoLogin.Results) item;
				// 登录结果不为空
				if (autoLoginResult != null) {
					// The result is kept in autoLoginResult before processing, because
					// onCmdFinishAll checks its gid and mobile.
					handleAutoLogin(autoLoginResult);
				}
			} else if (item instanceof CmdGetRecommandAttentions.Results) {
				List<CmdGetRecommandAttentions.Items> items = ((CmdGetRecommandAttentions.Results) item).getItems();
				if (items != null && items.size() != 0 && items.size() > 0) {
					hasRecommendations = true;
				} else {
					hasRecommendations = false;
				}
			} else if (item instanceof CmdGetAttentionMailNum.Results) {
				CmdGetAttentionMailNum.Results comResult = (CmdGetAttentionMailNum.Results) item;
				// 传入相关参数进行保存
				String attentionNum =comResult.getAttentionNum();
				String mailNum = comResult.getMailNum();
				String collectionNum =comResult.getCollectionNum();
				saveCounts(attentionNum, collectionNum, mailNum);
			} else if (item instanceof CmdGetAttentions.Results) {
				List<com.priribex.cmd.CmdGetAttentions.Items> resultList = ((com.priribex.cmd.CmdGetAttentions.Results) item).getItems();
				// 进行分类别 保存
				saveAttentions(resultList);
			} else if (item instanceof CmdGetUserInfo.Results) {
				CmdGetUserInfo.Results comResult = (com.priribex.cmd.CmdGetUserInfo.Results) item;
				String nullName = getResources().getString(R.string.member_me);
				if (comResult != null) {
					String nickname = comResult.getNickname();
					// saveUserInfo parses gender with Integer.valueOf, so a null gender is turned
					// into "0" first.
					String gender = null == comResult.getGender() ? "0" : comResult.getGender();
					String logoId = comResult.getLogo();
					saveUserInfo(nickname, gender, logoId);
					LoginStateSubject.getInstance().notifyLogin();
				}
			} else if (item instanceof CmdGetFavCoupons.Results) {
				List<com.priribex.cmd.CmdGetFavCoupons.Items> resultList = ((com.priribex.cmd.CmdGetFavCoupons.Results) item).getItems();
				// MC_FavCoupons is cleared and refilled from the reply, one row per coupon with
				// seven columns.
				CouponDatabase cdb = new CouponDatabase(this);
				// clear the former saved coupons
				cdb.delete("MC_FavCoupons", null, null);
				for (com.priribex.cmd.CmdGetFavCoupons.Items elem : resultList) {
					ContentValues values = new ContentValues();
					values.put("couponId", elem.getCouponId());
					values.put("couponName", elem.getCouponName());
					values.put("couponDetail", elem.getCouponDetail());
					values.put("sn", elem.getSn());
					values.put("expireDate", elem.getExpireDate());
					values.put("resid", elem.getResid());
					values.put("desc", elem.getDesc());
					cdb.insert("MC_FavCoupons", null, values);
				}
				cdb.close();
			}
		}
	}

	/**
	 * 保存用户信息
	 * 
	 * @param nickname
	 * @param gender
	 * @param logoId
	 */
	private void saveUserInfo(final String nickname,final String gender,final String logoId) {
		DatabaseHelper vehicleInfoStore = new DatabaseHelper(getApplicationContext());
		String[] columns = new String[3];
		columns[0] = "vc2LogoId";
		columns[1] = "intGender";
		columns[2] = "vc2Nickname";
		Object[] values = new Object[3];
		values[0] = logoId;
		// Gender is stored as an Integer, so it must be a numeric string by this point.
		values[1] = Integer.valueOf(gender);
		values[2] = nickname;
		vehicleInfoStore.update(columns, values);
		vehicleInfoStore.close();
	}

	/**
	 * 读取用户信息实现方法
	 */
	private void loadUserInfo(final String loginGender,final int errorMessage,final String gid) {
		// Only gid goes into the request; the other two parameters are not read.
		HashMap<String, Object> cmdCondition = new HashMap<String, Object>();
		cmdCondition.put("gid", gid);
		List commands = new ArrayList();
		commands.add(new CmdGetUserInfo(cmdCondition, this));
		CmdExecutor cmdExe = new CmdExecutor(commands, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void stopLoadingAnimation() {
		// Stops the animation only when the drawable is an AnimationDrawable and running; the view
		// is hidden either way.
		Drawable animi = loadingView.getDrawable();
		if(animi instanceof AnimationDrawable){
			AnimationDrawable loadingAnimation = (AnimationDrawable)animi;
			if (loadingAnimation != null && loadingAnimation.isRunning()) {
				loadingAnimation.stop();
			}
		}
		loadingView.setVisibility(View.INVISIBLE);

	}

	/**
	 * load fav coupon info
	 */
	private void loadFavCoupons(String gid) {
		HashMap<String, Object> cmdCondition = new HashMap<String, Object>();
		cmdCondition.put("gid", gid);
		List commands = new ArrayList();
		commands.add(new CmdGetFavCoupons(cmdCondition, this));
		CmdExecutor cmdExe = new CmdExecutor(commands, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(final Bundle icicle) {

		super.onCreate(icicle);
		setContentView(R.layout.register);

		loadingView = (ImageView) findViewById(R.id.iv_loading);
		AnimationDrawable loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
		// The listener receives the animation object taken from loadingView.
		loadingView.getViewTreeObserver().addOnPreDrawListener(new LoadingPreDrawListener(this, loadingAnimation));

		// The handler is assigned before startLoadingThread, which receives this activity.
		handler = new AutoLoginHandler(this);
		startLoadingThread();
	}

	private void startLoadingThread() {
		// A new thread is created on every call, including each retry from onCmdFinishAll.
		Thread thread = new Thread(new AutoLoginRunnable(this));
		thread.start();
	}
}
