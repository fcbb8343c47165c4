/*
 * Builds the settings ("more") screen, whose rows come from two resource string arrays, with the
 * stored city name as the first row's detail. Row clicks go to MoreChannelItemClickListener. The
 * public static helpers at the end let that listener and others reach this activity's private
 * actions: the suggestion dialog and its submission through CmdSuggest, help, about and account
 * pages. Opening the account page depends on a stored "gid" preference. When this screen is hosted
 * in MainActivity, onResume puts its title on the host's navigation bar.
 */
package com.priribex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdSuggest;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ReloadListener;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.FeedbackDialogClickListener;
import com.unionpay.upomp.parcel.MainActivityTab;
import com.unionpay.upomp.parcel.MoreChannelDialogCancelListener;
import com.unionpay.upomp.parcel.MoreChannelItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 更多容器。
 * 
 */
public class SettingChannelActivity extends MyActivity implements
		CmdCallback, ReloadListener {

	private ListView listView;
	private SimpleAdapter adapter;
	/**
	 * Row maps last built by buildItems; getChannelItems returns this same list to outside
	 * callers.
	 */
	private List items;

	/**
	 * 启动更多Activity。
	 */
	public static void start(Activity activity, Bundle data) {
		Intent intent = new Intent(activity, SettingChannelActivity.class);
		if (data != null) {
			intent.putExtras(data);
		}
		// The slide transition is registered with ActivityTransition and also applied directly to
		// this start.
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * 提交用户建议。
	 * 
	 * @params email email
	 * @params suggestion suggestion
	 */
	private void submitSuggestion(String email, String suggestion) {
		HashMap data = new HashMap();
		data.put("email", email);
		data.put("suggestion", suggestion);

		List list = new ArrayList();
		list.add(new CmdSuggest(data, this));

		// The CmdCallback methods of this class are empty, so nothing on screen reacts to the
		// outcome of the submission.
		CmdExecutor mgr = new CmdExecutor(list, this, this);
		try {
			mgr.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示建议对话框。
	 */
	final void showSuggestDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		// The inflated form is handed to the commit listener together with this activity, so the
		// typed values can be taken from that view.
		View view = factory.inflate(R.layout.suggest, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(R.string.suggest_title);
		builder.setView(view);
		builder.setPositiveButton(getString(R.string.button_commit),
				new FeedbackDialogClickListener(this, view));
		builder.setNegativeButton(getString(R.string.button_cancel),
				new MoreChannelDialogCancelListener(this));
		// Showing a dialog on an activity that is finishing would fail because its window is going
		// away, so the dialog is skipped then.
		if (!isFinishing()) {
			builder.show();
		}
	}

	/**
	 * 打开帮助界面。
	 */
	final void openHelp() {
		HelpActivity.start(this);
	}

	private List buildItems() {
		// Assigns the field as well as returning the list, so each rebuild also replaces what
		// getChannelItems exposes.
		items = new ArrayList();

		String[] titles = getResources().getStringArray(R.array.more_title);
		String[] details = getResources().getStringArray(R.array.more_detail);
		// The first detail is replaced by the stored city name, which is null when none is saved;
		// details needs at least as many entries as titles, because the loop indexes both with the
		// same i.
		details[0] = PreferenceUtil.getString(getApplicationContext(),
				"cityName", null);

		for (int i = 0; i < titles.length; i++) {
			Map item = new HashMap();
			item.put("title", titles[i]);
			// The arrow is a drawable resource id; SimpleAdapter binds an Integer value to an
			// ImageView as its image resource.
			item.put("arrow", R.drawable.arrow);
			item.put("detail", details[i]);
			items.add(item);
		}
		return items;
	}

	private String[] getFromKeys() {
		// Keys pair with getToIds by position: arrow to iv_arrow, title to tv_title, detail to
		// tv_detail.
		String[] from = { "arrow", "title", "detail" };
		return from;
	}

	private int[] getToIds() {
		int[] to = { R.id.iv_arrow, R.id.tv_title, R.id.tv_detail };
		return to;
	}

	/**
	 * 打开账户界面，未登录时给出提示。
	 */
	final void openAccount() {
		// A missing gid preference is treated as not signed in, and only a toast is shown.
		if (PreferenceUtil.getString(getApplicationContext(), "gid", null) == null) {
			ToastUtil.showToast(getApplicationContext(),
					getString(R.string.toast_login_error));
		} else {
			startActivity(new Intent(this, AccountActivity.class));
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
		}
	}

	/**
	 * 提交反馈请求回调方法。
	 */
	@Override
	public void onCmdExecuted(Object result) {
	}

	/**
	 * 提交反馈请求回调方法。
	 */
	@Override
	public void onCmdFinishAll(List cmds) {
	}

	/**
	 * 提交反馈请求回调方法。
	 */
	@Override
	public void onCmdException(Exception e) {
	}

	/**
	 * 初始化布局文件。
	 */
	@Override
	protected void setLayout() {
		setContentView(R.layout.member_setting);
	}

	/**
	 * 根据资源文件读取标题。
	 * 
	 * @return 标题
	 */
	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.button_setting);
	}

	/**
	 * 刷新适配器。
	 */
	@Override
	public void onReload() {
		// Rebuilding both the rows and the adapter makes a changed city name appear in the first
		// row.
		adapter = new SimpleAdapter(this, buildItems(),
				R.layout.list_more, getFromKeys(), getToIds());
		listView.setAdapter(adapter);
	}

	/**
	 * As the main screen's "more" tab, the title goes on the main screen's navigation bar.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// getParent() is non-null only when this activity is embedded in another; only a
		// MainActivity host has its tab tag cleared, its side buttons hidden and its title set.
		if (getParent() instanceof MainActivity) {
			MainActivity.currentTabTag = null;
			MainActivityTab bar = ((MainActivity) getParent()).getNavigationBar();
			bar.hideLeft();
			bar.hideRight();
			bar.setTitle(getTitleText());
		}
	}

	/**
	 * 在此方法中完成以下操作：1.初始化页面元素。2.初始化页面所需数据。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(R.id.lv_more_list);
		adapter = new SimpleAdapter(this, buildItems(),
				R.layout.list_more, getFromKeys(), getToIds());
		listView.setAdapter(adapter);
		listView
				.setOnItemClickListener(new MoreChannelItemClickListener(this));
		// Registers this activity with the shared ActivityRegistry once its list is ready.
		ActivityRegistry.getInstance().register(this);
	}

	/*
	 * The "more" tab's menu, as its extracted listeners (MoreChannelItemClickListener,
	 * FeedbackDialogClickListener) reach it.
	 */
	public static List getChannelItems(SettingChannelActivity activity) {
		return activity.items;
	}

	public static void showFeedbackDialog(SettingChannelActivity activity) {
		activity.showSuggestDialog();
	}

	public static void sendSuggestion(SettingChannelActivity activity, String email, String suggestion) {
		activity.submitSuggestion(email, suggestion);
	}

	public static void showAbout(SettingChannelActivity activity) {
		AboutActivity.start(activity);
	}

	public static void changeMode(SettingChannelActivity activity) {
		activity.openHelp();
	}

	public static void updateInfo(SettingChannelActivity activity) {
		activity.openAccount();
	}

	/**
	 * Returns the instance it is given, unchanged.
	 */
	public static SettingChannelActivity getSignInHelper(SettingChannelActivity activity) {
		return activity;
	}

	/** Opens the login page, which returns to the member pages once signed in. */
	public void showSignIn(Activity activity) {
		// The activity passed in, not this one, is handed to the login call.
		AppUtils.openLoginPage(activity);
	}
}
