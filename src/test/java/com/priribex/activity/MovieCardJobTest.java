package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.movie.MovieActivateCardActivity;
import com.priribex.activity.movie.MovieRechargeCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A member activates a movie card with its code, sees its balance and orders a recharge. */
public class MovieCardJobTest extends WithBackend {
	private static void activate(ActivePriribexMovieCardInfoActivity info, String card, String code) {
		((EditText) info.findViewById(R.id.movie_card_number_text_id)).setText(card);
		((EditText) info.findViewById(R.id.activation_code_text_id)).setText(code);
		info.findViewById(R.id.activate_movie_card_button).performClick();
	}

	@Test
	public void memberActivatesACardSeesItsBalanceAndRechargesIt() {
		logIn();

		PriribexMovieCardActivity card = Robolectric.buildActivity(PriribexMovieCardActivity.class).setup().get();
		Intent infoIntent = clickAndWait(card, R.id.relative_priribex_movie_card_layout);
		ActivePriribexMovieCardInfoActivity info = Robolectric.buildActivity(ActivePriribexMovieCardInfoActivity.class, infoIntent).setup().get();
		activate(info, "600100001", " ");
		assertEquals(info.getString(R.string.member_active_moive_card_activation_number_put_init), toastText());
		activate(info, "600100001", "9999");
		await(() -> "Wrong card number or code.".equals(toastText()));
		assertNull(shadowOf(info).getNextStartedActivity());

		activate(info, "600100001", "1234");
		await(() -> shadowOf(info).peekNextStartedActivity() != null);
		Intent confirmIntent = shadowOf(info).getNextStartedActivity();
		assertEquals("200", confirmIntent.getStringExtra("accountBalance"));
		ActivePriribexMovieCardConfirmActivity confirm = Robolectric.buildActivity(ActivePriribexMovieCardConfirmActivity.class, confirmIntent).setup().get();
		Intent success = clickAndWait(confirm, R.id.activate_movie_card_confirm_button);
		assertEquals(ActivePriribexMovieCardSuccessActivity.class.getName(), success.getComponent().getClassName());

		Intent balanceIntent = clickAndWait(card, R.id.relative_check_card_balance_layout);
		PriribexMovieCardBalanceActivity balance = Robolectric.buildActivity(PriribexMovieCardBalanceActivity.class, balanceIntent).setup().get();
		TextView shown = (TextView) balance.findViewById(R.id.movie_account_balance_id);
		await(() -> shown.getText().toString().contains("200"));

		Intent rechargeIntent = clickAndWait(card, R.id.relative_movice_card_recharge_layout);
		PriribexCardRechargeActivity recharge = Robolectric.buildActivity(PriribexCardRechargeActivity.class, rechargeIntent).setup().get();
		EditText mobile = (EditText) recharge.findViewById(R.id.edit_phone_id);
		assertEquals("13800000001", mobile.getText().toString());
		mobile.setText("");
		recharge.findViewById(R.id.recharge_movie_card_button).performClick();
		assertEquals(recharge.getString(R.string.toast_code_unlegal), toastText());
		assertNull(shadowOf(recharge).getNextStartedActivity());
		mobile.setText("13800000001");
		recharge.findViewById(R.id.button_rmb_500).performClick();
		Intent orderIntent = clickAndWait(recharge, R.id.recharge_movie_card_button);
		assertEquals("500", orderIntent.getStringExtra("rechargeSum"));
		PriribexCardRechargeConfirmActivity order = Robolectric.buildActivity(PriribexCardRechargeConfirmActivity.class, orderIntent).setup().get();
		// The order is made; paying it is an outside service's page.
		assertTrue(clickAndWait(order, R.id.recharge_movie_card_confirm_button).getStringExtra("destUrl").contains("filmcard"));
		// The movie channel's recharge screen opens the same payment page.
		MovieRechargeCardActivity channel = Robolectric.buildActivity(MovieRechargeCardActivity.class).setup().get();
		((EditText) channel.findViewById(R.id.confirm_recharge_phone_edit_id)).setText(MEMBER);
		String pay = clickAndWait(channel, R.id.button_card_recharge_now).getStringExtra("destUrl");
		assertTrue(pay.startsWith("https://") && pay.contains("filmcard"));
	}

	@Test
	public void theMovieChannelsActivationSendsTheRightCodeAfterAWrongOne() {
		logIn();
		MovieActivateCardActivity activate = Robolectric.buildActivity(MovieActivateCardActivity.class).setup().get();
		((EditText) activate.findViewById(R.id.confirm_phone_edit_id)).setText(MEMBER);
		((EditText) activate.findViewById(R.id.confirm_card_edit_id)).setText("600100001");
		((EditText) activate.findViewById(R.id.confirm_activate_edit_id)).setText("9999");
		activate.findViewById(R.id.button_activate_card_now).performClick();
		await(() -> dialogText(R.id.text_title).equals("Wrong card number or code."));
		((EditText) activate.findViewById(R.id.confirm_activate_edit_id)).setText("1234");
		activate.findViewById(R.id.button_activate_card_now).performClick();
		await(() -> dialogText(R.id.text_info).equals("Card activated."));
	}

	private static String dialogText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? "" : ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
