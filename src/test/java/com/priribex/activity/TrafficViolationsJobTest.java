package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.user.UserOrderActivity;
import com.priribex.activity.user.UserOrderDetailActivity;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * In activity/ and activity/vehicle/, the stand-in's car, typed as a user types it, lists
 * its unpaid violations; paying the ticked ones orders those only and opens the payment page, so
 * they leave the unpaid list and join the history, whose record opens its detail. A wrong mobile
 * and an unticked instructions box are refused.
 */
public class TrafficViolationsJobTest extends WithBackend {
	private static Intent click(Activity activity, View view) throws InterruptedException {
		view.performClick();
		return next(activity);
	}

	/** Types the car on the query screen and returns the records tab's intent, as the tab host builds it. */
	private static Intent query(Activity form, Class<?> recordScreen) throws InterruptedException {
		((EditText) form.findViewById(R.id.vehicle_edit_text)).setText("A12345");
		((EditText) form.findViewById(R.id.vehicle_frame_edit_text)).setText("001234");
		((EditText) form.findViewById(R.id.vehicle_engine_edit_text)).setText("5678");
		Intent info = click(form, form.findViewById(R.id.vehicle_query_button));
		ArrayList data = info.getParcelableArrayListExtra("vehicleData");
		return new Intent(form, recordScreen).putParcelableArrayListExtra("vehicleData", data);
	}

	private static void order(Activity confirm, int phoneId) throws InterruptedException {
		EditText phone = (EditText) confirm.findViewById(phoneId);
		phone.setText("12800000001");
		assertNull(click(confirm, confirm.findViewById(R.id.vehicle_button_buy_now)));
		assertEquals(confirm.getString(R.string.toast_code_unlegal), toastText());
		phone.setText("13800000001");
		Intent pay = click(confirm, confirm.findViewById(R.id.vehicle_button_buy_now));
		assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
		assertTrue(pay.getStringExtra("destUrl").startsWith("https://") && pay.getStringExtra("destUrl").contains("order_type=violation"));
	}

	@Test
	public void payingTheTickedViolationsOrdersThoseOnly() throws Exception {
		logIn();
		StoppedVehicleActivity form = Robolectric.buildActivity(StoppedVehicleActivity.class).setup().get();
		PreferenceUtil.putString(form, "gid", "90001");
		StoppedVehicleRecordActivity records = Robolectric
				.buildActivity(StoppedVehicleRecordActivity.class, query(form, StoppedVehicleRecordActivity.class)).setup().get();
		ListView list = (ListView) records.findViewById(R.id.lv_record_list);
		shadowOf(list).populateItems();
		assertEquals(2, list.getAdapter().getCount());
		list.getChildAt(0).findViewById(R.id.violation_check_box).performClick();
		CheckBox box = (CheckBox) records.findViewById(R.id.user_instruction_checkbox);
		box.setChecked(false);
		assertNull(click(records, records.findViewById(R.id.vehicle_pay_button)));
		assertEquals(records.getString(R.string.toast_violation_instruction_info_text), toastText());
		box.setChecked(true);
		Intent confirmIntent = click(records, records.findViewById(R.id.vehicle_pay_button));
		assertEquals("2", confirmIntent.getStringExtra("punishIdList"));
		assertEquals("京A12345", confirmIntent.getStringExtra("carNo"));
		order(Robolectric.buildActivity(StoppedVehicleCofirmOrderActivity.class, confirmIntent).setup().get(), R.id.phone_edite_text);

		Intent left = query(Robolectric.buildActivity(StoppedVehicleActivity.class).setup().get(), StoppedVehicleRecordActivity.class);
		assertEquals(1, left.getParcelableArrayListExtra("vehicleData").size());

		// The order shows in the user centre's unpaid orders, and its detail names the violation.
		UserOrderActivity orders = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
		ListView unpaid = (ListView) orders.findViewById(R.id.view_user_order_list);
		await(() -> !MyListActivity.isLoading(orders));
		orders.findViewById(R.id.layout_unpay).performClick();
		await(() -> unpaid.getAdapter().getCount() > unpaid.getHeaderViewsCount() + unpaid.getFooterViewsCount());
		int first = unpaid.getHeaderViewsCount();
		unpaid.performItemClick(unpaid.getAdapter().getView(first, null, unpaid), first, first);
		Activity detail = Robolectric.buildActivity(UserOrderDetailActivity.class, nextStarted(orders)).setup().get();
		assertTrue(shown(detail).contains("Speeding up to 20%"));

		StoppedVehicleHistoryRecordActivity history = Robolectric.buildActivity(StoppedVehicleHistoryRecordActivity.class).setup().get();
		ListView past = (ListView) history.findViewById(R.id.lv_record_history_list);
		await(() -> past.getVisibility() == View.VISIBLE);
		assertEquals(2, past.getAdapter().getCount());
		shadowOf(past).performItemClick(0);
		assertEquals(StoppedVehicleHistoryRecordDetailsActivity.class.getName(), next(history).getComponent().getClassName());
	}

	@Test
	public void vehicleVersionPaysTheTickedViolationsOnly() throws Exception {
		com.priribex.activity.vehicle.StoppedVehicleActivity form = Robolectric
				.buildActivity(com.priribex.activity.vehicle.StoppedVehicleActivity.class).setup().get();
		PreferenceUtil.putString(form, "gid", "90001");
		Activity records = Robolectric.buildActivity(com.priribex.activity.vehicle.StoppedVehicleRecordActivity.class,
				query(form, com.priribex.activity.vehicle.StoppedVehicleRecordActivity.class)).setup().get();
		ViewGroup rows = (ViewGroup) records.findViewById(R.id.lv_record_list);
		assertEquals(3, rows.getChildCount()); // two violations and the instructions
		rows.getChildAt(1).findViewById(R.id.violation_check_box).performClick();
		TextView total = (TextView) records.findViewById(R.id.vehicle_total_money_text);
		assertEquals(records.getString(R.string.tuangou_price_unit, 210), total.getText().toString());
		CheckBox box = (CheckBox) records.findViewById(R.id.user_instruction_checkbox);
		box.setChecked(false);
		assertNull(click(records, records.findViewById(R.id.vehicle_pay_button)));
		assertEquals(records.getString(R.string.toast_violation_instruction_info_text), toastText());
		box.setChecked(true);
		Intent confirmIntent = click(records, records.findViewById(R.id.vehicle_pay_button));
		assertEquals("1", confirmIntent.getStringExtra("punishIdList"));
		order(Robolectric.buildActivity(com.priribex.activity.vehicle.StoppedVehicleCofirmOrderActivity.class, confirmIntent)
				.setup().get(), R.id.edite_text_confirm);

		Intent left = query(Robolectric.buildActivity(com.priribex.activity.vehicle.StoppedVehicleActivity.class).setup().get(),
				com.priribex.activity.vehicle.StoppedVehicleRecordActivity.class);
		assertEquals(1, left.getParcelableArrayListExtra("vehicleData").size());

		Activity history = Robolectric.buildActivity(com.priribex.activity.vehicle.StoppedVehicleHistoryRecordActivity.class).setup().get();
		ListView past = (ListView) history.findViewById(R.id.lv_record_history_list);
		await(() -> past.getVisibility() == View.VISIBLE);
		assertEquals(2, past.getAdapter().getCount());
		shadowOf(past).performItemClick(0);
		assertEquals("com.priribex.activity.vehicle.StoppedVehicleHistoryRecordDetailsActivity", next(history).getComponent().getClassName());
	}
}
