/*
 * Gathers static helpers shared across the app: point-string parsing, unit conversion, device and
 * screen queries, and page navigation. It also builds bottom and quit dialogs and keeps a client
 * id, gid, mobile and version name in preferences and in the MC_Base table. Client id lookup falls
 * back from preferences to the database and then to a generated value, and the request header
 * string is built on top of it. quitApp sets the preference that showQuitConfirmDialog reads to
 * decide whether to offer the shortcut checkbox.
 */
package com.priribex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.activity.IndexActivity;
import com.priribex.activity.SortActivity;
import com.priribex.activity.WebViewActivity;
import com.priribex.activity.brand.BrandActivity;
import com.priribex.activity.market.MarketActivity;
import com.priribex.activity.user.UserActivity;
import com.priribex.animation.ActivityTransition;
import com.unionpay.upomp.parcel.AppUtils;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.NextUrlRequest;
import com.priribex.util.ActivityRegistry;
import com.priribex.vo.PreferenceUtil;
import com.priribex.storage.DatabaseHelper;
import com.priribex.storage.UserInfo;
import com.priribex.widget.MyDialog;
import com.priribex.widget.QuitDialog;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 工具类，包含诸多实用方法。
 */
public class MyUtil implements OriginalPriribex {

	/**
	 * Parses "x,y" into a PointF; for example "12.5,30" gives (12.5, 30). Null or blank input
	 * returns null, and fields after the second are ignored. A string without a comma, or with
	 * non-numeric fields, throws at parse time.
	 */
	public static PointF convert2Point(String strPoint) {
		PointF point = null;
		if (null != strPoint && 0 != strPoint.trim().length()) {
			String[] strPoints = strPoint.split(",");
			float x = Float.parseFloat(strPoints[0]);
			float y = Float.parseFloat(strPoints[1]);
			point = new PointF(x, y);
		}
		return point;
	}
	
	/**
	 * Splits on ";" and turns each part into points. A part with "|" adds two points, so
	 * "1,2|3,4;5,6" yields [(1,2),(3,4),(5,6)]. Null or blank input returns null rather than an
	 * empty list.
	 */
	public static List convert2PointList(String strPoints) {
		List list = null;
		if (null != strPoints && 0 != strPoints.trim().length()) {
			String[] points = strPoints.split(";");
			list = new ArrayList();
			for (String strPoint : points) {
				int index = strPoint.indexOf("|");
				// A blank half on either side of "|" makes convert2Point return null, and that
				// null is still added to the list.
				if (-1 != index) {
					String strPoint1 = strPoint.substring(0, index);
					String strPoint2 = strPoint.substring(index + 1);
					PointF point1 = MyUtil.convert2Point(strPoint1);
					PointF point2 = MyUtil.convert2Point(strPoint2);
					list.add(point1);
					list.add(point2);
				} else {
					// Empty segments, such as the one from a leading ";", are skipped instead of
					// being parsed.
					if (null != strPoint && 0 < strPoint.length()) {
						PointF point = MyUtil.convert2Point(strPoint);
						list.add(point);
					}
				}
			}
		}
		return list;
	}

	/**
	 * 把WeakHashMap中的数据转换成Bundle中的数据
	 */
	public static Bundle convertWeakHashMap2Bundle(WeakHashMap weakHashMap) {
		Bundle bundle = null;
		if (null != weakHashMap) {
			bundle = new Bundle();
			Set<Map.Entry> entrySets = weakHashMap.entrySet();
			for (Map.Entry entry : entrySets) {
				// Every key and value is cast to String, so a non-String entry throws
				// ClassCastException.
				bundle.putString((String)entry.getKey(), (String)entry.getValue());
			}
		}

		return bundle;
	}

	/**
	 * 创建请求头部的设备型号
	 * 
	 * @return String
	 */
	public static String createHeaderDeviceModel(Context context) {
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		StringBuffer buff = new StringBuffer();
		String manufacturer = android.os.Build.MANUFACTURER;
		String model = android.os.Build.MODEL;
		String sysVersion = android.os.Build.VERSION.RELEASE;
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		String clientId = getClientId(context);
		String defaultCityId = context.getString(R.string.default_city_id);

		String curCityId = PreferenceUtil.getString(context.getApplicationContext(), "cityId", defaultCityId);
		// Produces "<clientId> [<cityId>] <manufacturer> <model> Linux; U; Android  (<release>)
		// <w>*<h>", with two spaces after "Android". getClientId may generate and persist an id as
		// a side effect.
		return buff.append(clientId).append(" ").append("[").append(curCityId).append("]").append(" ").append(manufacturer).append(" ").append(model).append(" ").append("Linux; U; Android ").append(" (").append(sysVersion).append(") ").append(screenWidth).append("*").append(screenHeight).toString();
	}

	/**
	 * <pre>
	 * 创建字符串的"<font color='red'></font>"标签样式。
	 * </pre>
	 * 
	 * @param text
	 * @return 字符串的"<font color='red'></font>"标签样式
	 */
	public static String createHtmlRedColor(String text) {
		return "<font color='red'>" + text + "</font>";
	}

	/**
	 * <pre>
	 * 创建桌面的快捷方式。
	 * </pre>
	 * 
	 * @param activity
	 */
	public static void createShortcut(Activity activity) {
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(activity, R.drawable.icon);
		Intent destIntent = new Intent(activity, PriribexActivity.class);
		destIntent.setAction("android.intent.action.MAIN");
		destIntent.addCategory("android.intent.category.LAUNCHER");
		// 快捷方式名称
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		// False asks the launcher not to add a second icon if one already exists.
		shortcutIntent.putExtra("duplicate", false);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, destIntent);
		activity.sendBroadcast(shortcutIntent);
	}

	/**
	 * <pre>
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)。
	 * </pre>
	 * 
	 * @param context
	 * @param dpValue
	 * @return 返回dpValue的像素值
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
		// density 1.5 gives 15.5, which becomes 15.
		return (int)(dpValue * scale + 0.5f);
	}

	/**
	 * <pre>
	 * 获得客户标识id。
	 * 优先从SharedPreferences读取，其次从数据库读取；都没有时根据设备信息生成，并保存。
	 * </pre>
	 * 
	 * @param context
	 * @return 返回客户标识id
	 */
	public static String getClientId(Context context) {
		String clientId = PreferenceUtil.getString(context, "clientId", null);
		if (null == clientId) {
			// A database row can supply the id before one is generated; whatever it holds is
			// copied into preferences for the next call.
			UserInfo baseInfo = MyUtil.queryBaseInfo(context);
			if (null != baseInfo) {
				clientId = baseInfo.getClientId();
				PreferenceUtil.putString(context, "clientId", clientId);
			} else {
				StringBuffer buff = new StringBuffer();
				// The prefix "8" plus ten digits, each a Build field length mod 10, gives 11
				// characters before any identifier tail is added.
				buff.append("8");
				buff.append(android.os.Build.BOARD.length() % 10);
				buff.append(android.os.Build.BRAND.length() % 10);
				buff.append(android.os.Build.USER.length() % 10);
				buff.append(android.os.Build.DEVICE.length() % 10);
				buff.append(android.os.Build.DISPLAY.length() % 10);
				buff.append(android.os.Build.HOST.length() % 10);
				buff.append(android.os.Build.ID.length() % 10);
				buff.append(android.os.Build.MANUFACTURER.length() % 10);
				buff.append(android.os.Build.MODEL.length() % 10);
				buff.append(android.os.Build.PRODUCT.length() % 10);
				TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				if (null != tm) {
					String getDeviceId = tm.getDeviceId();
					if (null != getDeviceId) {
						int length = getDeviceId.length();
						// Only identifiers longer than four characters contribute their last four,
						// which brings the id to 15 characters.
						if (4 < length) {
							buff.append(getDeviceId.substring(length - 4));
						}
					}
				}
				int subBuffLength = buff.length();
				// The Android id is consulted only when the device id added nothing, that is, when
				// the length is still 11.
				if (subBuffLength < 15) {
					String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
					if (null != androidId) {
						int length = androidId.length();
						if (4 < length) {
							buff.append(androidId.substring(length - 4));
						}
					}
				}
				subBuffLength = buff.length();
				// When neither tail was added, "0000" pads the id from 11 to 15 characters, so
				// every generated id has that length.
				if (subBuffLength < 15) {
					buff.append("0000");
				}

				clientId = buff.toString();
				PreferenceUtil.putString(context, "clientId", clientId);
				/**
				 * 更新数据库记录
				 */
				DatabaseHelper dbHelper = new DatabaseHelper(context);
				ContentValues values = new ContentValues();
				values.put("vc2ClientId", clientId);
				// Writes the generated id into MC_Base with no selection, so it is not limited to
				// one row.
				dbHelper.update("MC_Base", values, null, null);
				dbHelper.close();
			}
		}
		return clientId;
	}

	/**
	 * 
	 * @param context
	 * @return 返回屏幕密度
	 */
	public static int getDensity(Context context) {
		// Returns dots per inch, such as 240 or 320, not the scale factor that dip2px uses.
		int screenDensity = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
		return screenDensity;
	}

	public static String getGid(Context context) {
		UserInfo baseInfo = MyUtil.queryBaseInfo(context);
		String gid = null;
		if (null != baseInfo) {
			gid = baseInfo.getGid(); // gid
		}
		return gid;
	}

	public static int getScreenWidth(Context context) {
		int screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		return screenWidth;
	}

	public static String getMobile(Context context) {
		UserInfo baseInfo = MyUtil.queryBaseInfo(context);
		String mobile = null;
		if (null != baseInfo) {
			mobile = baseInfo.getMobile();
		}
		return mobile;
	}

	public static UserInfo queryBaseInfo(Context context) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		// Each call opens and closes its own helper, so getGid, getMobile and getVersionName each
		// do a separate database read.
		UserInfo baseInfo = dbHelper.queryUserInfo();
		dbHelper.close();
		return baseInfo;
	}

	/**
	 * <pre>
	 * 获取状态栏高度 。
	 * </pre>
	 * 
	 * @return 返回状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the platform's internal status_bar_height resource id by reflection; any
			// failure is logged and the height stays 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * <pre>
	 * 获取内容区域高度（屏幕高度减去状态栏和标题栏的高度）。
	 * </pre>
	 * 
	 * @return 返回内容区域高度
	 */
	public static int getContentViewHeight(Context context) {
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		int statusBarHeight = getStatusBarHeight(context);
		int titleBarHeight = (int)context.getResources().getDimension(R.dimen.title_bar_height);
		// For example, 1280 - 50 status bar - 96 title bar gives 1134. If the status bar lookup
		// failed, only the title bar is subtracted.
		return dm.heightPixels - statusBarHeight - titleBarHeight;
	}

	/**
	 * <pre>
	 * 获取当前客户端系统版本。
	 * </pre>
	 * 
	 * @return String 返回应用的版本名称。
	 */
	public static String getSysVersion(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			return packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// On failure a long toast names the package, and the method returns null instead of a
			// version name.
			String info = context.getString(R.string.sys_package_not_found) + "com.priribex";
			Toast.makeText(context, info, Toast.LENGTH_LONG).show();
		}
		return null;
	}

	public static String getVersionName(Context context) {
		UserInfo baseInfo = MyUtil.queryBaseInfo(context);
		String versionName = null;
		if (null != baseInfo) {
			versionName = baseInfo.getVersionName(); // versionName
		}
		return versionName;
	}

	/**
	 * <pre>
	 * 判断手机的网络状态，返回相应的网络连接类型。
	 * </pre>
	 * 
	 * @param context
	 * @return network
	 */
	public static String getNetConnectionType(Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the type stays null and the string resource fallback is returned
		// in its place.
		NetworkInfo activeInfo = cm.getActiveNetworkInfo();
		String type = null;
		if (null != activeInfo) {
			type = activeInfo.getTypeName();
		}

		if (null == type) {
			type = context.getString(R.string.default_network);
		}
		return type;
	}

	/**
	 * <pre>
	 * 根据父类型，获取该类型的标识串。
	 * </pre>
	 * 
	 * @param parentApi
	 *            父类型
	 * @return 该类型的标识串
	 */
	public static String getPageFlag(Activity parentApi) {
		String flag = null;
		if (null != parentApi) {
			// Returns null for a null activity or for any activity outside these five types.
			if (parentApi instanceof IndexActivity) { // 首页
				flag = "index";
			} else if (parentApi instanceof BrandActivity) { // 品牌
				flag = "brand";
			} else if (parentApi instanceof MarketActivity) { // 馆页
				flag = "mall";
			} else if (parentApi instanceof SortActivity) { // 分类
				flag = "classify";
			} else if (parentApi instanceof UserActivity) { // 我
				flag = "member";
			}
		}
		return flag;
	}

	/**
	 * <pre>
	 * 判断当前的cityName是否包含不需要的单位，如果有则去除，然后返回。
	 * </pre>
	 * 
	 * @param currentCityName
	 *            有单位的原始cityName
	 * @param context
	 * @return 去除了单位的cityName
	 */
	public static String handleCurrentCityName(String currentCityName, Context context) {
		// Requires a non-empty name, since its last character is read directly. Only one trailing
		// unit character is removed.
		String strLastCharOfCityName = String.valueOf(currentCityName.charAt(currentCityName.length() - 1));
		String cityUnit = context.getResources().getString(R.string.sys_city_unit);
		if (strLastCharOfCityName.equals(cityUnit)) {
			currentCityName = currentCityName.substring(0, currentCityName.length() - 1);
		}
		return currentCityName;
	}

	/**
	 * <pre>
	 * 判断当前用户是否登陆过。
	 * 如果gid值和mobile值都存在，则视为登陆过。
	 * </pre>
	 * 
	 * @return boolean 登陆过返回true，否则返回false。
	 */
	public static boolean isLogin(Context context) {
		String gid = MyUtil.getGid(context);
		String mobile = MyUtil.getMobile(context);
		// Makes two separate database reads; the user counts as logged in only if both values are
		// non-null.
		return null != gid && null != mobile;
	}

	public static boolean isToday(String compareDateString) {
		boolean isToday = false;
		if (null != compareDateString && 0 != compareDateString.trim().length()) {
			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			GregorianCalendar calendar = null;
			try {
				calendar = new GregorianCalendar(Locale.CHINA);
				// Today's year and day are read before setTime, because the same calendar instance
				// is then reused for the parsed date.
				int todayYear = calendar.get(Calendar.YEAR);
				int todayDays = calendar.get(Calendar.DAY_OF_YEAR);
				calendar.setTime(dateFormatter.parse(compareDateString));
				int compareDays = calendar.get(Calendar.DAY_OF_YEAR);
				// Both year and day-of-year must match. A parse failure is logged and leaves the
				// result false.
				isToday = todayYear == calendar.get(Calendar.YEAR) && todayDays == compareDays;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return isToday;
	}

	/**
	 * <pre>
	 * 判断当前TouChange事件是否在某个View里面。
	 * </pre>
	 * 
	 * @param v
	 * @param event
	 * @return boolean 判断当前TouChange事件是否在某个View里面 。
	 */
	public static boolean isTouchInView(View v, MotionEvent event) {
		boolean isInView = false;
		if (null != v && null != event) {
			int[] location = new int[2];
			// Screen location and raw event coordinates are both in screen space, so the
			// comparison holds regardless of the view's parents.
			v.getLocationOnScreen(location);
			int left = location[0], top = location[1], right = left + v.getWidth(), bottom = top + v.getHeight();
			int x = (int)event.getRawX(), y = (int)event.getRawY();
			// The bounds are strict: for a 50x40 view at (100,200), the point (120,210) is inside,
			// but (100,210) on the left edge is not.
			isInView = x > left && x < right && y > top && y < bottom;
		}
		return isInView;
	}

	/**
	 * <pre>
	 * 跳转到指定URL。
	 * </pre>
	 * 
	 * @param destUrl
	 * @param parentApi
	 */
	public static void openWindow(String destUrl, Activity parentApi) {
		if (null != destUrl) {
			if (destUrl.startsWith("ccap://")) {
				ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
				AppUtils.openUrl(destUrl, parentApi);
				// The slide animation is overridden straight after the launch call so that it
				// applies to the new screen.
				parentApi.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} else if (destUrl.startsWith("http://")) {
				ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
				openUrlInWebView(destUrl, parentApi);
				parentApi.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	}

	private static void openUrlInWebView(String destUrl, Activity parentApi) {
		// When already inside the web view screen, the URL is loaded there instead of stacking
		// another instance.
		if (parentApi instanceof WebViewActivity) {
			WebViewActivity activity = (WebViewActivity)parentApi;
			activity.loadUrl(destUrl);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("destUrl", destUrl);
			WebViewActivity.start(parentApi, bundle);
		}
	}

	/**
	 * <pre>
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp。
	 * </pre>
	 * 
	 * @param context
	 * @param pxValue
	 * @return 返回pxValue的sp值
	 */
	public static int px2sp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Truncates rather than rounds: 20px at scaledDensity 1.5 gives 13.
		return (int)(pxValue / scale);
	}

	/**
	 * <pre>
	 * 退出应用客户端。
	 * </pre>
	 */
	public static void quitApp(Context context, boolean isExit) {
		// Setting this flag to 1 stops showQuitConfirmDialog from offering the shortcut checkbox
		// again.
		PreferenceUtil.putInt(context, "isFirstQuitApp", 1);
		PreferenceUtil.putString(context, "outerUrl", null);
		PreferenceUtil.putBoolean(context, "appSeatIsQuit", true);
		PreferenceUtil.putBoolean(context, "appTicketIsQuit", true);

		DatabaseHelper helper = new DatabaseHelper(context);
		helper.clear();
		// Preferences and the database are cleared first, because killing the process ends
		// everything that would run afterwards.
		ActivityRegistry.finishAll();
		if (isExit) {
			Process.killProcess(Process.myPid());
		}
	}

	/**
	 * 保存nextUrl及其有效期。
	 */
	public static void saveNextUrl(String nextUrl, int lifecycle, Activity parentApi, CmdCallback commonHandler) {
		// Does nothing unless the URL is non-null and the lifecycle is at least 1; the lifecycle
		// travels as a string in the request map.
		if (null != nextUrl && 1 <= lifecycle) {
			String value = String.valueOf(lifecycle);
			HashMap hashMap = new HashMap();
			hashMap.put("nextUrl", nextUrl);
			hashMap.put("lifecycle", value);

			List list = new ArrayList();
			list.add(new NextUrlRequest(hashMap, commonHandler));
			CmdExecutor executor = new CmdExecutor(list, parentApi, commonHandler);
			try {
				// A JSONException from building the request is logged, and nothing else is done.
				executor.execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static void showDialog(final Activity parentApi, String title, String info, String btnTextCancel, String btnTextNext) {
		Dialog dialog = new MyDialog(parentApi, R.style.MyDialogStyleBottom);
		dialog.show();
		Window window2 = dialog.getWindow();
		window2.setGravity(Gravity.BOTTOM);

		final TextView textTitle = (TextView)dialog.findViewById(R.id.text_title);
		final TextView textInfo = (TextView)dialog.findViewById(R.id.text_info);
		final Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
		final Button btnNext = (Button)dialog.findViewById(R.id.btn_next);

		// A null title, cancel text or next text hides that view. A null info leaves the layout's
		// own text in place.
		if (null != title) {
			textTitle.setText(title);
		} else {
			textTitle.setVisibility(View.GONE);
		}

		if (null != info) {
			textInfo.setText(info);
		}

		if (null != btnTextCancel) {
			btnCancel.setText(btnTextCancel);
			OnClickListener listener = new DismissDialogListener(dialog);
			btnCancel.setOnClickListener(listener);
		} else {
			btnCancel.setVisibility(View.GONE);
		}

		if (null != btnTextNext) {
			btnNext.setText(btnTextNext);
			// The next button gets both the activity and the dialog, while the cancel button gets
			// only the dialog.
			OnClickListener listener = new NextStepListener(parentApi, dialog);
			btnNext.setOnClickListener(listener);
		} else {
			btnNext.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示断网警告框
	 * @param activity
	 */
	public static void showNetworkErrorDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.sys_title));
		builder.setMessage(activity.getString(R.string.sys_no_network_info));
		builder.setPositiveButton(activity.getString(R.string.button_ok), new NetworkErrorOkListener(activity));
		// Showing a dialog on an activity that is finishing would fail, so in that case the
		// builder is discarded.
		if (!activity.isFinishing()) {
			builder.show();
		}
	}

	/**
	 * <pre>
	 * 退出应用的确认弹出对话框。
	 * </pre>
	 */
	public static void showQuitConfirmDialog(final Activity activity) {
		Dialog dialog = new QuitDialog(activity, R.style.MyDialogStyleBottom);
		dialog.show();
		final CheckBox checkBox = (CheckBox)dialog.findViewById(R.id.checkBoxButton);
		LinearLayout checkBoxLayout = (LinearLayout)dialog.findViewById(R.id.linear_layout_checkBox);
		int isFirstQuitApp = PreferenceUtil.getInt(activity, "isFirstQuitApp", 0);
		// Only before the first quit, when the preference is still 0, is the checkbox labelled and
		// tagged "shortcut"; otherwise its whole row is hidden.
		if (0 == isFirstQuitApp) { // 首次退出
			checkBox.setText(R.string.sys_create_shortcut);
			checkBox.setTag("shortcut");
		} else {
			checkBoxLayout.setVisibility(View.GONE);
		}
		// The listener is attached even when the row is hidden.
		OnCheckedChangeListener changeListener = new ShortcutCheckListener(checkBox);
		checkBox.setOnCheckedChangeListener(changeListener);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER_VERTICAL);
		final Button btnQuitApp = (Button)dialog.findViewById(R.id.btn_quit_app);
		final Button btnCancelQuit = (Button)dialog.findViewById(R.id.btn_cancel_quit);

		// The quit listener receives the checkbox so it can read its state when the quit button is
		// clicked.
		OnClickListener quitListener = new QuitAppListener(checkBox, activity, dialog);
		btnQuitApp.setOnClickListener(quitListener);

		OnClickListener cancelListener = new DismissDialogListener(dialog);
		btnCancelQuit.setOnClickListener(cancelListener);
	}

	/**
	 * <pre>
	 * 显示Toast信息。
	 * </pre>
	 */
	public static void showToast(Context context, String info) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the toast takes its size from the my_toast layout itself.
		View layout = inflater.inflate(R.layout.my_toast, null);

		TextView toastText = (TextView)layout.findViewById(R.id.my_toast_text);
		toastText.setText(info);

		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void updateOrSaveGid(Context context, String gid) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		ContentValues values = new ContentValues();
		values.put("vc2Gid", gid);
		// Tries an update first and inserts a new row with only this column when no row was
		// changed. updateOrSaveMobile and updateOrSaveVersionName follow the same pattern.
		int nums = dbHelper.update("MC_Base", values, null, null);
		if (1 > nums) {
			dbHelper.insert("MC_Base", null, values);
		}
		dbHelper.close();
	}

	public static void updateOrSaveMobile(Context context, String mobile) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		ContentValues values = new ContentValues();
		values.put("vc2Mobile", mobile);
		int nums = dbHelper.update("MC_Base", values, null, null);
		if (1 > nums) {
			dbHelper.insert("MC_Base", null, values);
		}
		dbHelper.close();
	}

	public static void updateOrSaveVersionName(Context context, String versionName) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		ContentValues values = new ContentValues();
		values.put("vc2VersionName", versionName);
		int nums = dbHelper.update("MC_Base", values, null, null);
		if (1 > nums) {
			dbHelper.insert("MC_Base", null, values);
		}
		dbHelper.close();
	}

}
