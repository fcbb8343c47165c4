package com.priribex;

import static com.priribex.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.priribex.activity.AccountActivity;
import com.priribex.activity.IndexActivity;
import com.priribex.activity.LoginActivity;
import com.priribex.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** J09: the account screen changes the member's password; the new one then logs in on both login screens. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeJobTest {
	private static final String MOBILE = "13800000001";
	private BackendServer server;

	@Before
	public void startBackend() {
		server = BackendServer.start(0);
		System.setProperty("priribex.server", server.url());
	}

	@After
	public void stopBackend() {
		server.stop();
		System.clearProperty("priribex.server");
	}

	/** Clicks, then runs the main looper for up to 3 s until the screen starts another one. */
	private static Intent clickAndWait(Activity activity, int buttonId) throws InterruptedException {
		activity.findViewById(buttonId).performClick();
		for (int i = 0; i < 300; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return null;
	}

	private static Intent oldLogin(String password) throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edit_put_in_phone).findViewById(R.id.view_input)).setText(MOBILE);
		((EditText) login.findViewById(R.id.edit_put_paw)).setText(password);
		return clickAndWait(login, R.id.button_login);
	}

	private static Intent newLogin(String password) throws InterruptedException {
		Activity login = Robolectric.buildActivity(com.priribex.activity.login.LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_user_id)).setText(MOBILE);
		((EditText) login.findViewById(R.id.login_password_id)).setText(password);
		return clickAndWait(login, R.id.login_button_id);
	}

	/** Logs in, then fills the account screen's password dialog and waits for the answer's toast. */
	private static String changePassword(String oldPassword, String newPassword) throws InterruptedException {
		assertEquals(MainActivity.class.getName(), oldLogin("123456").getComponent().getClassName());
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		ListView list = (ListView) account.findViewById(R.id.lv_account_list);
		list.performItemClick(list.getChildAt(0), 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.et_oldPW)).setText(oldPassword);
		((EditText) dialog.findViewById(R.id.et_newPW)).setText(newPassword);
		((EditText) dialog.findViewById(R.id.et_newPW2)).setText(newPassword);
		ShadowToast.reset();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theRightOldPasswordChangesItForBothLoginScreens() throws Exception {
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_password_changed), changePassword("123456", "654321"));
		assertNull(oldLogin("123456"));
		assertNull(newLogin("123456"));
		assertEquals(MainActivity.class.getName(), oldLogin("654321").getComponent().getClassName());
		assertEquals(IndexActivity.class.getName(), newLogin("654321").getComponent().getClassName());
	}

	@Test
	public void aWrongOldPasswordIsRefusedAndKeepsThePassword() throws Exception {
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_password_old_is_wrong), changePassword("111111", "654321"));
		assertNull(oldLogin("654321"));
		assertEquals(MainActivity.class.getName(), oldLogin("123456").getComponent().getClassName());
	}
}
