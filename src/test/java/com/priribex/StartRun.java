package com.priribex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.priribex.activity.ChangeCityActivity;
import com.priribex.activity.GuideActivity;
import com.priribex.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, run under Robolectric (its host here) against the backend that the system
 * property priribex.server names; not a test. It prints each screen it reaches and what it
 * shows: a first launch through the guide and the city choice to the five channels, then a
 * second launch. Run: mvn -B -q test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 * -Dpriribex.server=http://127.0.0.1:8123 (with the backend stand-in running on that port).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

	@Test
	public void run() throws Exception {
		System.out.println("backend: " + System.getProperty("priribex.server"));
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		show("launch screen", start);
		Intent next = next(start);
		if (next == null)
			return;

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		for (int page = 1; shadowOf(guide).peekNextStartedActivity() == null; page++) {
			System.out.println("== guide, page " + page + " (swiped left)");
			View root = guide.findViewById(R.id.layout_guide);
			long t = SystemClock.uptimeMillis();
			guide.onTouch(root, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
			guide.onTouch(root, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
		}

		ChangeCityActivity city = Robolectric.buildActivity(ChangeCityActivity.class, next(guide)).setup().get();
		LinearLayout provinces = (LinearLayout) city.findViewById(R.id.layout_list_data);
		await(() -> provinces.getChildCount() > 0
				&& ((ViewGroup) city.findViewById(R.id.layout_list_hot_data)).getChildCount() > 0);
		show("city choice", city);
		View province = provinces.getChildAt(0);
		System.out.println("-- opens the province " + texts(province));
		province.performClick();
		View chosen = ((ViewGroup) provinces.getChildAt(1)).getChildAt(0);
		System.out.println("-- chooses " + texts(chosen));
		chosen.performClick();

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next(city)).setup().get();
		TabHost tabs = (TabHost) main.findViewById(R.id.tabhost);
		for (String tag : MainActivity.tabClasses) {
			// Robolectric's TabHost keeps the tabs without starting them: each opens as the tab would.
			TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(tag);
			ActivityController<? extends Activity> channel = Robolectric.buildActivity(
					Class.forName(tag).asSubclass(Activity.class), shadowOf(spec).getContentAsIntent());
			shadowOf(channel.get()).setParent(main);
			channel.setup();
			await(() -> false, 1500);
			show("main, tab \"" + texts(shadowOf(spec).getIndicatorAsView()) + "\": "
					+ channel.get().getClass().getSimpleName() + ", title \""
					+ texts(main.findViewById(R.id.tv_common_title)) + "\"", channel.get());
		}

		PriribexActivity again = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		System.out.println("== second launch opens " + next(again).getComponent().getShortClassName());
	}

	/** The next screen that the given one opens, once its requests are answered. */
	private static Intent next(Activity activity) {
		await(() -> shadowOf(activity).peekNextStartedActivity() != null
				|| ShadowAlertDialog.getLatestAlertDialog() != null);
		if (ShadowAlertDialog.getLatestAlertDialog() != null) {
			System.out.println("== dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			return null;
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void await(BooleanSupplier done) {
		await(done, 10000);
	}

	private static void await(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void show(String screen, Activity activity) {
		System.out.println("== " + screen);
		collect(activity.getWindow().getDecorView(), "   ");
		if (ShadowAlertDialog.getLatestAlertDialog() != null) {
			System.out.println("   [dialog] " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + ": "
					+ shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			ShadowAlertDialog.reset();
		}
	}

	/** Prints the shown text of each row: a layout whose texts are all on one line. */
	private static void collect(View view, String indent) {
		if (!view.isShown())
			return;
		if (view instanceof TextView) {
			String text = ((TextView) view).getText().toString().trim();
			if (text.length() > 0)
				System.out.println(indent + text);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				collect(group.getChildAt(i), indent);
		}
	}

	private static String texts(View view) {
		List<String> out = new ArrayList<>();
		if (view instanceof TextView)
			out.add(((TextView) view).getText().toString());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.add(texts(((ViewGroup) view).getChildAt(i)));
		out.removeIf(String::isEmpty);
		return String.join(" ", out);
	}
}
