package com.priribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.priribex.activity.ChangeCityActivity;
import com.priribex.activity.GuideActivity;
import com.priribex.activity.IndexChannelActivity;
import com.priribex.activity.MainActivity;
import com.priribex.activity.MemberChannelActivity;
import com.priribex.activity.SettingChannelActivity;
import com.priribex.activity.SignInChannelActivity;
import com.priribex.activity.TuangouChannelActivity;
import com.priribex.cmd.CmdGetCities;
import com.unionpay.upomp.parcel.CategoryDao;
import com.unionpay.upomp.parcel.CityDao;
import com.unionpay.upomp.parcel.CityRecord;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start sends its batch, guides a first run to a city and opens the five channels. */
public class StartTest extends WithBackend {
	private static void swipeLeft(GuideActivity guide) {
		View root = guide.findViewById(R.id.layout_guide);
		long t = SystemClock.uptimeMillis();
		guide.onTouch(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		guide.onTouch(root, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
	}

	private static List cachedCities(Activity activity) {
		CityDao dao = new CityDao(activity);
		List cities = dao.queryByCityId(null);
		dao.close();
		return cities;
	}

	@Test
	public void firstLaunchGuidesToACityAndOpensTheFiveChannels() {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		Intent guideIntent = nextStarted(start);
		assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
		assertEquals(3, cachedCities(start).size());
		CategoryDao categories = new CategoryDao(start);
		assertTrue(categories.queryByCategoryId(null).size() > 0);
		categories.close();
		assertEquals("0.0", SharedPrefs.getValue(start, "offsetLon", null));

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		swipeLeft(guide);
		swipeLeft(guide);
		assertNull(shadowOf(guide).getNextStartedActivity());
		swipeLeft(guide);
		Intent cityIntent = shadowOf(guide).getNextStartedActivity();
		assertEquals(ChangeCityActivity.class.getName(), cityIntent.getComponent().getClassName());

		ChangeCityActivity city = Robolectric.buildActivity(ChangeCityActivity.class, cityIntent).setup().get();
		LinearLayout gps = (LinearLayout) city.findViewById(R.id.layout_gps_current_city_data);
		LinearLayout hot = (LinearLayout) city.findViewById(R.id.layout_list_hot_data);
		LinearLayout provinces = (LinearLayout) city.findViewById(R.id.layout_list_data);
		await(() -> hot.getChildCount() == 2 && provinces.getChildCount() == 6 && gps.getChildCount() == 1);
		assertEquals("Beijing", ((TextView) gps.getChildAt(0).findViewById(R.id.tv_title_name)).getText().toString());

		// Guangdong, the third province: its row opens its city list, and its city is chosen.
		provinces.getChildAt(4).performClick();
		LinearLayout guangdong = (LinearLayout) provinces.getChildAt(5);
		assertEquals(View.VISIBLE, guangdong.getVisibility());
		guangdong.getChildAt(0).performClick();
		assertEquals("3", SharedPrefs.getValue(city, "cityId", null));
		assertEquals("Guangzhou", SharedPrefs.getValue(city, "cityName", null));

		Intent mainIntent = shadowOf(city).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
		TabHost tabs = (TabHost) main.findViewById(R.id.tabhost);
		Class<? extends Activity>[] channels = new Class[] { IndexChannelActivity.class, SignInChannelActivity.class,
				TuangouChannelActivity.class, MemberChannelActivity.class, SettingChannelActivity.class };
		// Robolectric's TabHost keeps the tabs without starting them: each opens as the tab would.
		String[] titles = { "优惠券-Guangzhou", "签到", "团购-Guangzhou", "会员", "更多" };
		TextView title = (TextView) main.findViewById(R.id.tv_common_title);
		for (int i = 0; i < channels.length; i++) {
			Intent tab = shadowOf(shadowOf(tabs).getSpecByTag(MainActivity.tabClasses[i])).getContentAsIntent();
			assertEquals(channels[i].getName(), tab.getComponent().getClassName());
			ActivityController<? extends Activity> channel = Robolectric.buildActivity(channels[i], tab);
			shadowOf(channel.get()).setParent(main);
			channel.setup();
			assertEquals(titles[i], title.getText().toString());
		}
	}

	@Test
	public void onlyTheFirstLaunchIsGuided() {
		PriribexActivity first = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		assertEquals(GuideActivity.class.getName(), nextStarted(first).getComponent().getClassName());

		// The client record that the first start stored sends the next one straight to the channels.
		PriribexActivity later = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), nextStarted(later).getComponent().getClassName());
		assertEquals("Beijing", SharedPrefs.getValue(later, "cityName", null));
	}

	@Test
	public void anEmptyCityListKeepsTheCachedCities() {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		nextStarted(start);
		CmdGetCities.Results none = new CmdGetCities.Results();
		CmdGetCities.Results.setItems(none, new ArrayList());
		start.onSuccess(none);
		List cities = cachedCities(start);
		assertEquals(3, cities.size());
		assertEquals("Beijing", ((CityRecord) cities.get(0)).getCityName());
	}

	@Test
	public void onlyNetworkErrorsShowTheNoNetworkDialog() {
		server.stop();
		server = null;
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(start.getString(R.string.sys_no_network_info), shadowOf(dialog).getMessage().toString());
		assertNull(shadowOf(start).getNextStartedActivity());

		ShadowAlertDialog.reset();
		start.onError("org.json.JSONException: Value <html> is not a JSONObject");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
