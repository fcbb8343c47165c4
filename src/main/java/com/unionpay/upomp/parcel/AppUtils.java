/*
 * Static helpers shared by the app's activities. They build a device description and a persistent
 * client id, open links either as internal activities or in the in-app web view, send one-command
 * server requests, and run the quit flow. The quit flow reads preference flags in order: isRemind
 * skips the dialog, isFirstQuitApp chooses between a shortcut offer and a do-not-remind box, and
 * forceQuit resets location and page history before restarting the start activity. getClientId
 * supplies the id used by both the device description and the login URL.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.activity.MainActivity;
import com.priribex.activity.WebViewActivity;
import com.priribex.cmd.CmdSaveNextUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class AppUtils
{
	/**
	 * Builds one line describing the device. For example, client "abc", city "10", maker "M",
	 * model "X", release "4.0" and an 480x800 screen give "abc [10] M X Linux; U; Android  (4.0)
	 * 480*800", with two spaces after "Android".
	 */
	public static String getDeviceInfo(final Context context)
	{
		Context applicationContext = context.getApplicationContext();
		Resources resources = applicationContext.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		
		StringBuffer newString = new StringBuffer();
		String model = android.os.Build.MODEL;
		String manufacturer = android.os.Build.MANUFACTURER;
		final String RELEASE = android.os.Build.VERSION.RELEASE;
		
		
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		
		String clientId = getClientId(context);
		String DefaultCityId = context.getString(R.string.default_city_id);
		// The saved city wins; the default_city_id resource is used only until a city has been
		// stored.
		String cityId = SharedPrefs.getValue(context.getApplicationContext(), "cityId", DefaultCityId);
		
		newString.append(clientId)
				 .append(" [").append(cityId).append("]")
				 .append(" ").append(manufacturer)
				 .append(" ").append(model)
				 .append(" Linux; U; Android ")
				 .append(" (").append(RELEASE).append(")")
				 .append(" ").append(screenWidth)
				 .append("*").append(screenHeight);
		return newString.toString();
	}
	
	public static String toRedHtml(String prefix) {
		String HTML_PREFIX = "<font color='red'>";
		String HTML_SUFFIX = "</font>";
		// The text is inserted as is, so any markup it contains stays live in the result.
		return HTML_PREFIX + prefix + HTML_SUFFIX;
	}
	
	public static void openLoginPage(final Activity activity) {
		
		String clientId = AppUtils.getClientId(activity);
		String DefaultCityId = activity.getString(R.string.default_city_id);
		String cityId = SharedPrefs.getValue(activity.getApplicationContext(), "cityId", DefaultCityId);
		
		// Index -1 keeps buildUrl from adding a "$n" part, so the result is the page path followed
		// by "?clientId=...&cityId=..." with the values unencoded.
		String destUrl = UrlUtils.buildUrl("http://3g.portal.example/mobile/login.jsp", -1, 
				new String[] {"clientId", "cityId"}, new String[] {clientId, cityId});
		
		Bundle params = new Bundle();
		params.putString("destUrl", destUrl);
		WebViewActivity.start(activity, params);
	}
	
	/**
	 * Besides the steps in the comment below, forceQuit zeroes the stored location. Setting
	 * isFirstQuitApp to 1 makes every later quit dialog offer "do not remind" instead of the
	 * shortcut box. It then starts the start activity with isForceQuit set, and passes request
	 * through unchanged.
	 */
	public static void forceQuit(final Context context, boolean request) {
		
		SharedPrefs.putValue(context, "lon", 0.0F);
		SharedPrefs.putValue(context, "lat", 0.0F);
		// 标记已退出过应用，并清空历史访问记录
		SharedPrefs.putValue(context, "isFirstQuitApp", 1);
		PageHistory.clearHistory(context);
		
		Bundle params = new Bundle();
		params.putBoolean("isForceQuit", true);
		PriribexActivity.start(context, params, request);
	}
	
	/**
	 * 
	 * @param nextUrl 下个网页全路径URL，注意url不能为null且lifecycle要大于0
	 * @param lifecycle 此url的生命周期
	 */
	public static void saveNextUrl(final String nextUrl, final int lifecycle, final Activity activity, final ResultListener rl) {
		
		// Invalid input is dropped silently, with no callback to rl.
		if (nextUrl == null || lifecycle < 1) return;
		String LifeCycle =String.valueOf(lifecycle);
		
		Map<String, String> data = new HashMap<String, String>();
		data.put("nextUrl", nextUrl);
		data.put("lifecycle", LifeCycle);
		
		List commands = new ArrayList();
		CmdSaveNextUrl cmdSaveNextUrl = new CmdSaveNextUrl(data, rl);
		commands.add(cmdSaveNextUrl);
		
		CommandRequest req = new CommandRequest(commands, activity, rl);
		try {
			// A JSON build failure is only printed; rl is not told about it.
			req.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void openUrl(String url, Activity activity) {
		if (url != null) {
			// URL地址如果以ccap://开始，为内部路径
			if (url.startsWith("ccap://")) {
				openInternalLink(url, activity);
				
			// URL地址如果以http://开始，直接转向WebVeiw浏览器
			} else if (url.startsWith("http://")) {
				openWebPage(url, activity);
			}
		}
	}
	
	private static void openInternalLink(String url, Activity activity) {
		
		if (url != null) {
			
			String className = UrlUtils.extractPath(url);
			int tabId = UrlUtils.parseIndex(url);
			Bundle params = UrlUtils.parseParams(url);
			
			if (tabId != -1) {
				// The main tab screen is not passed the index as an extra. Its static
				// currentTabTag is set before the start instead, so tabId must be a valid index
				// into tabClasses.
				if (className.equalsIgnoreCase(MainActivity.class.getName())) {
					MainActivity.currentTabTag = MainActivity.tabClasses[tabId];
				} else {
					if (params == null) { 
						params = new Bundle();
					}
					params.putInt("tabId", tabId);
				}
			}
			
			try {
				// The path must be a fully qualified class name. An unknown name ends in the error
				// toast below rather than an exception.
				Intent intent = new Intent(activity, Class.forName(className));
				if (params != null) {
					intent.putExtras(params);
				}
				activity.startActivity(intent);
			} catch (ClassNotFoundException e) {
				String errorMsg = activity.getResources().getString(R.string.sys_package_not_found) + className;
				Toast.makeText(activity, "[ERROR] - " + errorMsg, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	private static void openWebPage(String url, Activity activity) {
		Bundle params = new Bundle();
		params.putString("destUrl", url);
		WebViewActivity.start(activity, params);
	}
	
	/**
	 * Resolves the id in a fixed order: cached preference, then the stored base record, then the
	 * phone's device id, then a random UUID. Each fresh value is written back to preferences, so
	 * later calls stop at the first step.
	 */
	public static String getClientId(final Context context) {
		
		String clientId = SharedPrefs.getValue(context, "clientId", null);
		
		if (clientId == null) {
			
			BaseRecord base = AppUtils.findClientRecord(context);
			
			if (base != null) {
				
				clientId = base.getClientId();
				SharedPrefs.putValue(context, "clientId", clientId);
			
			} else {
				
				TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

				//获取IMEI号，IMEI是International Mobile Equipment Identity（国际移动设备标识）的简称
				//IMEI由15位数字组成的”电子串号”，它与每台手机一一对应，而且该code是全世界唯一的
				clientId = "0";
				
				// The catch covers a missing telephony service, in which case clientId stays "0"
				// and is replaced below.
				try {
					 clientId = telephonyManager.getDeviceId(); 
				} catch (NullPointerException e) {
				}
				
				// "null", "0" and fifteen zeros are treated as no usable device id and swapped for
				// a UUID.
				if (clientId == null || clientId.equalsIgnoreCase("null") 
						|| clientId.equals("0") || clientId.equals("000000000000000")) {

					clientId = UUID.randomUUID().toString();
					
					if(clientId != null && clientId.length()>36) {
						clientId = clientId.substring(0, 36);
					}
				}
				SharedPrefs.putValue(context, "clientId", clientId);
				
				// The chosen id is also written into every MC_Base row, because the update has no
				// where clause.
				BaseDao2 baseDao = new BaseDao2(context);
				ContentValues values = new ContentValues();
				values.put("vc2ClientId", clientId);
				baseDao.update("MC_Base", values, null, null);
				baseDao.close();
			}
		}
		return clientId;
	}
	
	public static void showQuitDialog(final Activity activity) {
		
		boolean isRemind = SharedPrefs.getValue(activity, "isRemind", false);
		
		// Once the user has ticked "do not remind", quitting skips the dialog entirely.
		if (isRemind) {
			forceQuit(activity, false);
		} else {
			
			// 是否首次退出标识
			int isFirstQuitApp = SharedPrefs.getValue(activity, "isFirstQuitApp", 0);
			
			LayoutInflater factory = LayoutInflater.from(activity);
			final View view = factory.inflate(R.layout.quit_dialog, null);
			final CheckBox checkBox = (CheckBox)view.findViewById(R.id.checkBoxButton);
			
			if (isFirstQuitApp == 0) {
				// 第一次询问创建桌面快捷方式CheckBox提示信息
				checkBox.setText(R.string.createShortcut);
				// The tag, not the text, tells QuitDialogOkListener what a ticked box means.
				checkBox.setTag("shortcut");
				
			} else {
				// 非第一次询问不再提醒CheckBox提示信息
				checkBox.setText(R.string.next_time_no_remind);
				checkBox.setTag("remind");
			}
			checkBox.setOnCheckedChangeListener(new RemindCheckListener(checkBox));
			
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getString(R.string.sys_title));
			view.setPadding(18, 5, 8, 5);
			builder.setView(view);
			
			builder.setPositiveButton(activity.getString(R.string.button_ok), new QuitDialogOkListener(checkBox, activity));
			builder.setNegativeButton(activity.getString(R.string.button_cancel), null);
			
			// The dialog is only shown while the activity is not closing, so it is never attached
			// to a window that is going away.
			if (!activity.isFinishing()) {
				builder.show();
			}
		}
	}

	/**
	 * Asks the launcher, through a broadcast, to add a home-screen icon that starts the start
	 * activity. The "duplicate" extra set to false asks it not to add a second icon. It is called
	 * from QuitDialogOkListener.
	 */
	static void createShortcut(final Activity activity) {
		// 发送信息给系统，要求添加快捷方式
	    Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT"); 
	    
	    Intent.ShortcutIconResource iconRes = 
	    	    Intent.ShortcutIconResource.fromContext(activity, R.drawable.icon);
	    
	    // 快捷方式对应哪个Activity
	    Intent shortcutIntent = new Intent(activity, PriribexActivity.class);
	    shortcutIntent.setAction(Intent.ACTION_MAIN);
	    shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes); 
	   
	    // 是否允许重复创建
	    shortcut.putExtra("duplicate", false) ;
	    
	    // 快捷方式启动Activity Intent 
	    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
	    // 发送广播
	    activity.sendBroadcast(shortcut);
	}

	public static BaseRecord findClientRecord(final Context context) {
		
		BaseRecord clientRecord = null;
		BaseDao2 baseDao = new BaseDao2(context);
		
		// A null client id is passed as the query key, and only the first returned row is used.
		// The result is null when the table has no rows.
		List<BaseRecord> result = baseDao.queryByClientId(null);
		
		if (result != null && result.size() > 0) {
			clientRecord = result.get(0);
		}
		
		baseDao.close();
		return clientRecord;
	}
	
	public static void showNoNetworkDialog(final Activity activity) {
		
		AlertDialog.Builder nobuilder = new AlertDialog.Builder(activity);
		nobuilder.setTitle(activity.getString(R.string.sys_title));
		nobuilder.setMessage(activity.getString(R.string.sys_no_network_info));
		// The dialog has no cancel button: OK always leads to forceQuit through
		// NoNetworkOkListener.
		nobuilder.setPositiveButton(activity.getString(R.string.button_ok), new NoNetworkOkListener(activity));
	
		if (!activity.isFinishing()) {
			nobuilder.show();
		}
	}
}
