package com.priribex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.priribex.activity.LoginActivity;
import com.priribex.activity.MainActivity;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** What the tests share: the backend stand-in started for each test, and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {
	/** The stand-in's test member, whose password is 123456. */
	public static final String MEMBER = "13800000001";
	protected BackendServer server;

	@Before
	public void startBackend() {
		server = BackendServer.start(0);
		System.setProperty("priribex.server", server.url());
	}

	@After
	public void stopBackend() {
		System.clearProperty("priribex.server");
		if (server != null)
			server.stop();
	}

	/** Runs the main looper until done holds or the time is up; whether it holds. */
	public static boolean idleUntil(BooleanSupplier done, long millis) {
		for (long end = System.currentTimeMillis() + millis;; ) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper until the answers of the background requests have come in (10 s at most). */
	public static void await(BooleanSupplier done) {
		if (!idleUntil(done, 10000))
			throw new AssertionError("timed out");
	}

	/** The screen that the activity starts next, once it does. */
	public static Intent nextStarted(Activity activity) {
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The screen that the activity starts within 3 s, or null. */
	public static Intent next(Activity activity) {
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 3000);
		return shadowOf(activity).getNextStartedActivity();
	}

	public static Intent clickAndWait(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		return nextStarted(activity);
	}

	/** The main screen's tab of the given screen, made as the tab host makes it, with Beijing chosen. */
	public static <T extends Activity> T openTab(Class<T> screen) {
		SharedPrefs.putValue(RuntimeEnvironment.getApplication(), "cityId", "10");
		SharedPrefs.putValue(RuntimeEnvironment.getApplication(), "cityName", "Beijing");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = (TabHost) main.findViewById(R.id.tabhost);
		Intent tab = shadowOf(shadowOf(tabs).getSpecByTag(screen.getName())).getContentAsIntent();
		ActivityController<T> controller = Robolectric.buildActivity(screen, tab);
		shadowOf(controller.get()).setParent(main);
		return controller.setup().get();
	}

	/** The login screen, with the mobile and password typed in and its button clicked. */
	public static LoginActivity logIn(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edit_put_in_phone).findViewById(R.id.view_input)).setText(mobile);
		((EditText) login.findViewById(R.id.edit_put_paw)).setText(password);
		login.findViewById(R.id.button_login).performClick();
		return login;
	}

	/** Logs the test member in; the screen the login opens. */
	public static Intent logIn() {
		return nextStarted(logIn(MEMBER, "123456"));
	}

	/** The value of the named field, declared in the owner's class or a super class. */
	public static Object field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// in a super class
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** The text of the app's own toast view, or null. */
	public static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.my_toast_text)).getText().toString();
	}

	/** Every text and list row the screen shows. */
	public static String shown(Activity activity) {
		StringBuilder text = new StringBuilder();
		collect(activity.getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		if (view instanceof TextView) {
			text.append(((TextView) view).getText()).append('\n');
		}
		Adapter adapter = view instanceof AdapterView ? ((AdapterView) view).getAdapter() : null;
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			text.append(adapter.getItem(i)).append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), text);
		}
	}
}
