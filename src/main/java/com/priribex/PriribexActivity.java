/*
 * Starts the app by deciding whether this is a first run, requesting startup data and then opening
 * the next screen. onCreate sets clientId and isFirstRun, then requestInitialData sends one
 * CommandRequest that reports to this activity, and runs a separate CmdExecutor for brand
 * categories. onSuccess dispatches each result by its runtime type to a method that writes
 * SharedPrefs or replaces a cached database table. onFinish then uses isFirstRun to open the guide
 * or the main screen. District saving reads cityId from preferences at that moment, and that value
 * is written either by onCreate from the stored record or by saveCityResult.
 */
package com.priribex;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.priribex.activity.GuideActivity;
import com.priribex.activity.MainActivity;
import com.priribex.activity.brand.SaveCategoriesThread;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdCategoryResult;
import com.priribex.cmd.CmdCheckAutoLogin;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetBrandCategories;
import com.priribex.cmd.CmdGetCities;
import com.priribex.cmd.CmdGetDistrict;
import com.priribex.cmd.CmdGetOffset;
import com.priribex.cmd.CmdGetParentCategory;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.InitCommand;
import com.unionpay.upomp.parcel.CityInfo;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.BaseDao2;
import com.unionpay.upomp.parcel.BaseRecord;
import com.unionpay.upomp.parcel.CategoryDao;
import com.unionpay.upomp.parcel.CityDao;
import com.unionpay.upomp.parcel.ChannelUtil;
import com.unionpay.upomp.parcel.DistrictCache;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Launch screen: it reads any saved client record, fires the startup command batch and then opens
 * the guide on a first run or the main screen otherwise. It receives command results through the
 * ResultListener callbacks.
 */
public class PriribexActivity extends Activity implements ResultListener {
	/**
	 * Set in onCreate, either from the stored client record or from AppUtils.getClientId on a
	 * first run. saveCityResult writes it into the MC_Base row.
	 */
	private String clientId;
	/**
	 * True only when onCreate finds no stored client record. It adds InitCommand to the startup
	 * batch and makes onFinish open the guide instead of the main screen.
	 */
	private boolean isFirstRun;
	/**
	 * Only saveCityResult assigns this field and cityName.
	 */
	private String cityId;
	private String cityName;

	/**
	 * CLEAR_TOP with NEW_TASK drops any activities above an existing instance. The bundle can
	 * carry the isForceQuit extra that onResume reads.
	 */
	public static void start(Context context, Bundle bundle, boolean isClearTop) {
		Intent intent = new Intent(context, PriribexActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (bundle != null)
			intent.putExtras(bundle);
		context.startActivity(intent);
		// The process is killed right after the start request, so no code after this call runs in
		// the caller's process.
		if (isClearTop)
			Process.killProcess(Process.myPid());
	}

	/**
	 * Each value is written only when usable, so a missing value keeps whatever was stored before.
	 * For example, a gid of "0" or "-1" leaves the previous gid in place.
	 */
	private void saveLoginResult(CmdCheckAutoLogin.Results results) {
		String gid = results.getGid();
		String username = results.getUsername();
		String mobile = results.getMobile();
		if ((gid != null) && (!(gid.equals("0"))) && (!(gid.equals("-1"))))
			SharedPrefs.putValue(getApplicationContext(), "gid", gid);
		if (username != null)
			SharedPrefs.putValue(getApplicationContext(), "username", username);
		if (mobile != null)
			SharedPrefs.putValue(getApplicationContext(), "mobile", mobile);
	}

	// Replaces the cached city table with the received list
	private void saveCities(List list) {
		// A null or empty list returns before the delete, so the existing cached rows survive a
		// failed or empty reply.
		if ((list == null) || (list.size() == 0))
			return;
		CityDao dao = new CityDao(this);
		// A null where clause deletes every row, so the table ends up holding exactly the received
		// items.
		dao.delete("MC_City", (String) null, (String[]) null);
		int i = 0;
		int size = list.size();
		while (i < size) {
			CmdGetCities.Items item = (CmdGetCities.Items) list.get(i);
			ContentValues values = new ContentValues();
			values.put("vc2CityId", item.getCityId());
			values.put("vc2CityName", item.getCityName());

			dao.insert("MC_City", null, values);
			++i;
		}

		dao.close();
	}

	// Replaces the cached category table with the received list
	private void saveCategories(List list) {
		if ((list == null) || (list.size() == 0))
			return;
		// The same replace-all pattern as saveCities, applied to MC_Category with the category id
		// and name columns.
		CategoryDao dao = new CategoryDao(getApplicationContext());
		dao.delete("MC_Category", (String) null, (String[]) null);
		int i = 0;
		int size = list.size();
		while (i < size) {
			CmdGetParentCategory.Items item = (CmdGetParentCategory.Items) list.get(i);
			ContentValues values = new ContentValues();
			values.put("vc2C1Id", item.getCategoryId());
			values.put("vc2C1Name", item.getCategoryName());

			dao.insert("MC_Category", null, values);
			++i;
		}

		dao.close();
	}

	/**
	 * Stores the city in two places: the preferences, and a single row in MC_Base. Deleting every
	 * row before the insert keeps MC_Base at one row. The two distance columns are written as
	 * fixed strings.
	 */
	private void saveCityResult(CityInfo cityInfo) {
		cityId = cityInfo.getCityId();
		cityName = cityInfo.getCityName();
		SharedPrefs.putValue(getApplicationContext(), "cityId", cityId);
		SharedPrefs.putValue(getApplicationContext(), "cityName", cityName);
		ContentValues values = new ContentValues();
		values.put("vc2ClientId", clientId);
		values.put("vc2CityId", cityId);
		values.put("vc2CityName", cityName);
		values.put("vc2AroundDistance", "1.5");
		values.put("vc2RefreshDistance", "1000");
		BaseDao2 dao = new BaseDao2(this);
		dao.delete("MC_Base", (String) null, (String[]) null);
		dao.insert("MC_Base", null, values);
		dao.close();
	}

	private void requestInitialData(boolean firstRun) {
		List list = new ArrayList();
		// Device information is sent only on a first run, ahead of the other commands in the same
		// batch.
		if (firstRun) {
			HashMap hashMap = buildDeviceInfo();
			list.add(new InitCommand(hashMap, this));
		}
		HashMap params = new HashMap();
		// These parameters go only to CmdGetCities.
		params.put("testFlag", "N");
		params.put("os", "Android");
		list.add(new CmdCheckAutoLogin(this));
		list.add(new CmdGetCities(params, this));
		list.add(new CmdGetParentCategory(this));
		list.add(new CmdGetDistrict(this));
		list.add(new CmdGetOffset(this));
		CommandRequest commandRequest = new CommandRequest(
				list, this, this);
		// The sub-categories that the category filters offer are stored before any filter shows.
		CmdCallback saveCategories = new CmdCallback() {
			public void onCmdExecuted(Object result) {
				new SaveCategoriesThread(PriribexActivity.this, ((CmdCategoryResult) result).getCategories()).start();
			}

			public void onCmdException(Exception e) {
			}

			public void onCmdFinishAll(List cmds) {
			}
		};
		List categories = new ArrayList();
		categories.add(new CmdGetBrandCategories(saveCategories));
		// If send throws JSONException, the CmdExecutor line is skipped, so brand categories are
		// not requested on that launch.
		try {
			commandRequest.send();
			new CmdExecutor(categories, this, saveCategories).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects device and build details into a map for InitCommand. Resolution is width then
	 * height in pixels, for example 1080 and 1920 give "1080x1920".
	 */
	private HashMap buildDeviceInfo() {
		DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
		PackageInfo pi = null;
		try {
			// Looks up this app's own package by a fixed name to read its versionName. A failed
			// lookup only shows a toast naming the package.
			pi = getPackageManager().getPackageInfo("com.priribex", PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException ex) {
			Toast.makeText(this, getString(R.string.sys_package_not_found) + "com.priribex",
					Toast.LENGTH_LONG).show();
		}
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String osVersion = Build.VERSION.RELEASE;
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		String appVersion = pi.versionName;
		String channel = ChannelUtil.getChannel();

		HashMap deviceInfo = new HashMap();
		deviceInfo.put("manufacturer", manufacturer);
		deviceInfo.put("model", model);
		deviceInfo.put("sdkVersion", osVersion);
		deviceInfo.put("resolution", screenWidth + "x" + screenHeight);
		deviceInfo.put("appVersion", appVersion);
		deviceInfo.put("os", "Android");
		deviceInfo.put("channel", channel);
		return deviceInfo;
	}

	/**
	 * Runs once the command batch completes. The choice between guide and main screen depends only
	 * on isFirstRun.
	 */
	@Override
	public void onFinish() {
		if (isFirstRun)
			GuideActivity.start(this);
		else
			MainActivity.start(this, null);
	}

	/**
	 * Results are matched by their class; a null result or an unrecognised type is ignored.
	 */
	@Override
	public void onSuccess(Object result) {
		if (result == null)
			return;
		if (result instanceof CityInfo)
			saveCityResult((CityInfo) result);
		else if (result instanceof CmdCheckAutoLogin.Results)
			saveLoginResult((CmdCheckAutoLogin.Results) result);
		else if (result instanceof CmdGetCities.Results)
			saveCities(((CmdGetCities.Results) result).getItems());
		else if (result instanceof CmdGetParentCategory.Results)
			saveCategories(((CmdGetParentCategory.Results) result).getItems());
		else if (result instanceof CmdGetDistrict.Results)
			DistrictCache.saveDistricts(((CmdGetDistrict.Results) result).getDistricts(),
					SharedPrefs.getValue(getApplicationContext(), "cityId", null),
					getApplicationContext());
		else if (result instanceof CmdGetOffset.Items) {
			// The offset longitude and latitude are kept in preferences for use elsewhere in the
			// app.
			CmdGetOffset.Items item = (CmdGetOffset.Items) result;
			SharedPrefs.putValue(getApplicationContext(), "offsetLon", item.getLon());
			SharedPrefs.putValue(getApplicationContext(), "offsetLat", item.getLat());
		}
	}

	@Override
	public void onError(String exceptionMsg) {
		// Only exception messages starting with "java.net", meaning network failures, trigger
		// AppUtils.showNoNetworkDialog. All other errors are ignored here.
		if ((exceptionMsg != null) && (exceptionMsg.startsWith("java.net")))
			AppUtils.showNoNetworkDialog(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both must be applied before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.priribex);
		BaseRecord record = AppUtils.findClientRecord((Context) this);
		// No stored record marks a first run, and a new client id comes from AppUtils.getClientId. Otherwise the
		// stored id, city and username are copied into preferences for the rest of the app.
		if (record == null) {
			isFirstRun = true;
			// Only a first run takes this path; clientId is not written to preferences here.
			clientId = AppUtils.getClientId((Context) this);
		} else {
			clientId = record.getClientId();
			SharedPrefs.putValue(getApplicationContext(), "clientId", clientId);
			SharedPrefs.putValue(getApplicationContext(), "cityId", record.getCityId());
			SharedPrefs.putValue(getApplicationContext(), "cityName", record.getCityName());
			SharedPrefs.putValue(getApplicationContext(), "username", record
					.getUserName());
			// Resets locationInfo to the "locating" string until a real location is known.
			SharedPrefs.putValue(getApplicationContext(), "locationInfo", getString(R.string.geo_locating));
		}

		requestInitialData(isFirstRun);
	}

	@Override
	protected void onResume() {
		// Set by a caller through start's bundle. When it is true, the activity waits one second,
		// finishes and kills the process before super.onResume is reached.
		boolean isForceQuit = getIntent().getBooleanExtra("isForceQuit", false);
		if (isForceQuit) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			finish();
			Process.killProcess(Process.myPid());
		}
		super.onResume();
	}
}
