package com.priribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.priribex.activity.AccountActivity;
import com.priribex.activity.IndexActivity;
import com.priribex.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screen changes the member's password; the new one then logs in on both login screens. */
public class PasswordChangeJobTest extends WithBackend {
	private static Intent oldLogin(String password) {
		return next(logIn(MEMBER, password));
	}

	private static Intent newLogin(String password) throws InterruptedException {
		Activity login = Robolectric.buildActivity(com.priribex.activity.login.LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_user_id)).setText(MEMBER);
		((EditText) login.findViewById(R.id.login_password_id)).setText(password);
		login.findViewById(R.id.login_button_id).performClick();
		return next(login);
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
