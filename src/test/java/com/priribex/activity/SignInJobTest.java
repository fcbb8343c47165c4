package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.WithBackend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A campaign store's sign-in succeeds and shows in the live tab, newest first; only a
 * sign-in that wins shows the prize and its button, which opens the prize's page.
 */
public class SignInJobTest extends WithBackend {
	@Before
	public void logInMember() {
		assertEquals(MainActivity.class.getName(), logIn().getComponent().getClassName());
	}

	private static Intent next(Activity activity, Class<?> expected) {
		Intent started = nextStarted(activity);
		assertEquals(expected.getName(), started.getComponent().getClassName());
		return started;
	}

	/** Signs in on the sign-in page with a comment and returns the result dialog. */
	private static AlertDialog signIn(Intent intent) throws InterruptedException {
		SignInActivity page = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
		((EditText) page.findViewById(R.id.et_comment)).setText("Nice place");
		ShadowAlertDialog.reset();
		page.findViewById(R.id.tv_sign_in).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static Intent signInPage(String storeId) {
		return new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("storeId", storeId).putExtra("hdId", "14001");
	}

	private static boolean hasWinButton(AlertDialog dialog) {
		View win = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		return win != null && win.getVisibility() == View.VISIBLE;
	}

	@Test
	public void aCampaignStoresSignInSucceedsAndLeadsTheLiveTab() throws Exception {
		Intent stores = new Intent(RuntimeEnvironment.getApplication(), SignInActivityStoreActivity.class).putExtra("hdId", "14001");
		SignInActivityStoreActivity storeList = Robolectric.buildActivity(SignInActivityStoreActivity.class, stores).setup().get();
		final ListView list = (ListView) storeList.findViewById(R.id.lv_sign_in);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
		int row = list.getHeaderViewsCount() + 1;
		View store = list.getAdapter().getView(row, null, list);
		assertEquals("Bubble Tea Lab Wangfujing", ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
		store.findViewById(R.id.iv_sign_in).performClick();

		AlertDialog result = signIn(next(storeList, SignInActivity.class));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_in_ok), shadowOf(result).getMessage().toString());
		assertTrue(!hasWinButton(result));

		SignInLiveActivity live = Robolectric.buildActivity(SignInLiveActivity.class).setup().get();
		final ListView liveList = (ListView) live.findViewById(R.id.lv_sign_in_live);
		await(() -> liveList.getAdapter() != null && liveList.getAdapter().getCount() > liveList.getHeaderViewsCount() + 2);
		int first = liveList.getHeaderViewsCount();
		View newest = liveList.getAdapter().getView(first, null, liveList);
		assertEquals("Tester", ((TextView) newest.findViewById(R.id.tv_type)).getText().toString());
		assertTrue(((TextView) newest.findViewById(R.id.tv_title)).getText().toString().startsWith("Bubble Tea Lab Wangfujing"));
		View older = liveList.getAdapter().getView(first + 1, null, liveList);
		assertTrue(((TextView) older.findViewById(R.id.tv_title)).getText().toString().contains("2024-06-03"));
	}

	@Test
	public void onlyAWinningSignInShowsThePrizeAndItsButton() throws Exception {
		AlertDialog second = signIn(signInPage("3004"));
		assertTrue(!shadowOf(second).getMessage().toString().contains("A free milk tea"));
		assertTrue(!hasWinButton(second));

		AlertDialog third = signIn(signInPage("3006"));
		assertTrue(shadowOf(third).getMessage().toString().contains("You won: A free milk tea"));
		assertTrue(hasWinButton(third));
		third.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent prize = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("http://tealab.example/prize", prize.getStringExtra("destUrl"));
	}
}
