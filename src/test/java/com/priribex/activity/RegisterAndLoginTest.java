package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.vo.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A new number registers (code, password) and then logs in with that password; a password
 * reset takes over from it; a wrong password does not log in.
 */
public class RegisterAndLoginTest extends WithBackend {
	private static final String MOBILE = "13900000123";
	private static void type(Activity activity, int fieldId, String text) {
		EditText field = (EditText) activity.findViewById(fieldId).findViewById(R.id.view_input);
		field.setText(text);
	}

	private Intent login(String password) {
		return next(logIn(MOBILE, password));
	}

	@Test
	public void registeredPasswordLogsInAndResetPasswordReplacesIt() throws Exception {
		RegisterGainAuthCodeActivity gain = Robolectric.buildActivity(RegisterGainAuthCodeActivity.class).setup().get();
		type(gain, R.id.edit_put_in_phone, MOBILE);
		Intent submitIntent = clickAndWait(gain, R.id.button_login);
		assertEquals(RegisterSubmitAuthCodeActivity.class.getName(), submitIntent.getComponent().getClassName());

		RegisterSubmitAuthCodeActivity submit = Robolectric.buildActivity(RegisterSubmitAuthCodeActivity.class, submitIntent).setup().get();
		type(submit, R.id.edit_put_in_auth_code, server.verificationCode(MOBILE));
		Intent passwordIntent = clickAndWait(submit, R.id.button_submit_auth_code);
		String gid = passwordIntent.getStringExtra("userRegisterGid");
		assertNotNull(gid);

		RegisterSetPasswordActivity setPassword = Robolectric.buildActivity(RegisterSetPasswordActivity.class, passwordIntent).setup().get();
		type(setPassword, R.id.put_in_new_pw, "secret1");
		type(setPassword, R.id.put_in_new_pw_again, "secret1");
		assertNotNull(clickAndWait(setPassword, R.id.button_next));

		PreferenceUtil.putString(setPassword, "gid", null);
		assertNull(login("wrong1"));
		assertNull(PreferenceUtil.getString(setPassword, "gid", null));
		assertEquals(MainActivity.class.getName(), login("secret1").getComponent().getClassName());
		assertEquals(gid, PreferenceUtil.getString(setPassword, "gid", null));

		ForgetPasswordGetCodeActivity forget = Robolectric.buildActivity(ForgetPasswordGetCodeActivity.class).setup().get();
		type(forget, R.id.edit_put_in_phone, MOBILE);
		Intent codeIntent = clickAndWait(forget, R.id.button_login);
		ForgetPasswordSubmitCodeActivity code = Robolectric.buildActivity(ForgetPasswordSubmitCodeActivity.class, codeIntent).setup().get();
		type(code, R.id.edit_put_in_auth_code, server.verificationCode(MOBILE));
		Intent resetIntent = clickAndWait(code, R.id.button_submit_auth_code);
		ForgetPasswordResetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordResetPasswordActivity.class, resetIntent).setup().get();
		type(reset, R.id.put_in_new_pw, "secret2");
		type(reset, R.id.put_in_new_pw_again, "secret2");
		assertEquals(LoginActivity.class.getName(), clickAndWait(reset, R.id.button_next).getComponent().getClassName());

		assertNull(login("secret1"));
		assertEquals(MainActivity.class.getName(), login("secret2").getComponent().getClassName());
	}
}
