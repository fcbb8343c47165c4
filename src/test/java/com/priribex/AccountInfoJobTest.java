package com.priribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.priribex.activity.ChangeCityActivity;
import com.priribex.activity.MainActivity;
import com.priribex.activity.PictureActivity;
import com.priribex.activity.RegisterGainAuthCodeActivity;
import com.priribex.activity.RegisterSetPasswordActivity;
import com.priribex.activity.RegisterSubmitAuthCodeActivity;
import com.priribex.activity.RegistersetAccountNumberActivity;
import com.priribex.activity.login.SetAccountNumberInfoActivity;
import com.priribex.storage.DatabaseHelper;
import com.priribex.storage.UserInfo;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.CityHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * After registering, a new member's account screen (old and new) opens with the city
 * chosen at the first launch, refuses an empty nickname and saves a filled form on the backend.
 */
public class AccountInfoJobTest extends WithBackend {
	private static final String MOBILE = "13900000456";

	/** The first launch: start-up, then Shanghai (id 2, not the located Beijing) from the hot cities. */
	private void firstLaunchInShanghai() {
		nextStarted(Robolectric.buildActivity(PriribexActivity.class).setup().get());
		ChangeCityActivity city = Robolectric.buildActivity(ChangeCityActivity.class).setup().get();
		LinearLayout hot = (LinearLayout) city.findViewById(R.id.layout_list_hot_data);
		await(() -> hot.getChildCount() == 2);
		hot.getChildAt(1).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(city).getComponent().getClassName());
	}

	private static EditText field(Activity activity, int id) {
		View field = activity.findViewById(id);
		return (EditText) (field instanceof EditText ? field : field.findViewById(R.id.view_input));
	}

	private static Intent submit(Activity activity, int fieldId, String text, int buttonId) {
		field(activity, fieldId).setText(text);
		activity.findViewById(buttonId).performClick();
		return nextStarted(activity);
	}

	/** Empty nickname refused; a filled one saved, then the screen goes on to the given login screen; the saved profile. */
	private JSONObject fillAccount(Activity account, int nicknameId, int buttonId, Class<?> next) {
		account.findViewById(buttonId).performClick();
		assertEquals(account.getString(R.string.account_put_in_nickname_error), toastText());
		assertNull(shadowOf(account).getNextStartedActivity());
		assertEquals(next.getName(), submit(account, nicknameId, "Ann", buttonId).getComponent().getClassName());
		JSONObject profile = post("GET_USERINFO", "{\"gid\":\"" + account.getIntent().getStringExtra("userRegisterSubmitGid") + "\"}");
		assertEquals("Ann", profile.optString("nickname"));
		assertEquals("2", profile.optString("cityId"));
		return profile;
	}

	private JSONObject post(String cmd, String params) {
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/sa/c").openConnection();
			http.setDoOutput(true);
			try (OutputStream out = http.getOutputStream()) {
				out.write(("{\"clientId\":\"test\",\"cityId\":\"1\",\"cmds\":[{\"cmd\":\"" + cmd + "\",\"params\":[" + params + "]}]}")
						.getBytes(StandardCharsets.UTF_8));
			}
			String body = new String(new GZIPInputStream(http.getInputStream()).readAllBytes(), StandardCharsets.UTF_8);
			return new JSONObject(body).getJSONArray("cmds").getJSONObject(0).getJSONArray("results").getJSONObject(0);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void oldScreensSaveTheNewMembersAccountInTheFirstLaunchCity() {
		firstLaunchInShanghai();
		Intent code = submit(Robolectric.buildActivity(RegisterGainAuthCodeActivity.class).setup().get(),
				R.id.edit_put_in_phone, MOBILE, R.id.button_login);
		Intent password = submit(Robolectric.buildActivity(RegisterSubmitAuthCodeActivity.class, code).setup().get(),
				R.id.edit_put_in_auth_code, server.verificationCode(MOBILE), R.id.button_submit_auth_code);
		RegisterSetPasswordActivity setPassword = Robolectric.buildActivity(RegisterSetPasswordActivity.class, password).setup().get();
		field(setPassword, R.id.put_in_new_pw_again).setText("secret1");
		Intent account = submit(setPassword, R.id.put_in_new_pw, "secret1", R.id.button_next);
		assertEquals(RegistersetAccountNumberActivity.class.getName(), account.getComponent().getClassName());

		fillAccount(Robolectric.buildActivity(RegistersetAccountNumberActivity.class, account).setup().get(),
				R.id.edit_put_in_nickname, R.id.button_setting_number, com.priribex.activity.LoginActivity.class);
	}

	@Test
	public void newScreensSaveTheNewMembersAccountInTheFirstLaunchCity() {
		firstLaunchInShanghai();
		Intent code = submit(Robolectric.buildActivity(com.priribex.activity.login.RegisterGainAuthCodeActivity.class).setup().get(),
				R.id.edit_put_in_phone, MOBILE, R.id.button_login);
		Intent password = submit(Robolectric.buildActivity(com.priribex.activity.login.RegisterSubmitAuthCodeActivity.class, code).setup().get(),
				R.id.edit_put_in_auth_code, server.verificationCode(MOBILE), R.id.button_submit_auth_code);
		Activity setPassword = Robolectric.buildActivity(com.priribex.activity.login.RegisterSetPasswordActivity.class, password).setup().get();
		field(setPassword, R.id.put_in_new_pw_again).setText("secret1");
		Intent account = submit(setPassword, R.id.put_in_new_pw, "secret1", R.id.button_next);
		assertEquals(SetAccountNumberInfoActivity.class.getName(), account.getComponent().getClassName());

		Activity info = Robolectric.buildActivity(SetAccountNumberInfoActivity.class, account).setup().get();
		// A head picture whose crop returns no picture keeps the pop-up open.
		info.findViewById(R.id.head_image_id).performClick();
		PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		picture.findViewById(R.id.btn_photo_ablum).performClick();
		shadowOf(picture).receiveResult(shadowOf(picture).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		shadowOf(picture).receiveResult(shadowOf(picture).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtras(new Bundle()));
		assertFalse(picture.isFinishing());

		// The new member's record has no gender yet, which the form shows as female (0); that is what is saved.
		JSONObject profile = fillAccount(info, R.id.user_name_id, R.id.set_account_all_button_id, com.priribex.activity.login.LoginActivity.class);
		assertEquals("0", profile.optString("gender"));
	}

	/** The start-up's MC_Base row (BaseDao2) is the user record that DatabaseHelper reads and writes. */
	@Test
	public void theStartUpRowIsTheUserRecord() {
		Activity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		nextStarted(start);
		String clientId = AppUtils.findClientRecord(start).getClientId();
		CityHelper.saveCity("2", "Shanghai", start);

		DatabaseHelper store = new DatabaseHelper(start);
		store.update(new String[] { "vc2Gid", "vc2Nickname" }, new Object[] { "77", "Ann" });
		UserInfo user = store.getUserInfo();
		store.close();
		assertEquals(clientId, user.getClientId());
		assertEquals("2", user.getCityId());
		assertEquals("Ann", user.getNickname());
		assertEquals("2", AppUtils.findClientRecord(start).getCityId());
	}
}
