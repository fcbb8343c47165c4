package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.priribex.R;
import com.priribex.WithBackend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * 扫码有礼 on the coupon tab; its 1D and 2D scans reach the scanner the manifest declares and,
 * with a code set, open the same barcode page as manual entry; with none, the scan is cancelled.
 * SortActivity's scan icon reaches the same scanner and opens the same page.
 */
public class BarcodeScanJobTest extends WithBackend {
	@After
	public void clearScan() {
		System.clearProperty("priribex.scan");
	}

	/** Starts the scan with the given view, runs the scanner that the intent resolves to, hands its answer back. */
	private static void scan(Activity screen, int viewId) {
		screen.findViewById(viewId).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(1002, scan.requestCode);
		shadowOf(screen).getNextStartedActivity(); // the scan itself, so that only the page it opens follows
		ResolveInfo scanner = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(scan.intent, 0);
		assertEquals("com.google.zxing.client.android.CaptureActivity", scanner.activityInfo.name);
		Activity capture = Robolectric.buildActivity(com.google.zxing.client.android.CaptureActivity.class, new Intent(scan.intent)).setup().get();
		shadowOf(screen).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}

	private static Intent nextPage() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void scansOpenTheBarcodePageOfTheScannedCode() {
		IndexChannelActivity coupons = openTab(IndexChannelActivity.class);
		coupons.findViewById(R.id.iv_index_barcode).performClick();
		Intent giftIntent = shadowOf(coupons).getNextStartedActivity();
		BarcodeGiftActivity gift = Robolectric.buildActivity(BarcodeGiftActivity.class, giftIntent).setup().get();

		BarcodeInputActivity manual = Robolectric.buildActivity(BarcodeInputActivity.class).setup().get();
		((EditText) manual.findViewById(R.id.et_barcode)).setText("6901234567892");
		manual.findViewById(R.id.btn_commit).performClick();
		String page = nextPage().getStringExtra("destUrl");

		System.setProperty("priribex.scan", "6901234567892");
		scan(gift, R.id.tv_code_1d);
		assertEquals(page, nextPage().getStringExtra("destUrl"));
		scan(gift, R.id.tv_code_2d);
		assertEquals(page, nextPage().getStringExtra("destUrl"));

		System.clearProperty("priribex.scan");
		scan(gift, R.id.tv_code_1d);
		assertNull(nextPage());

		SortActivity sort = Robolectric.buildActivity(SortActivity.class).setup().get();
		System.setProperty("priribex.scan", "6901234567892");
		scan(sort, R.id.view_right_layout_icon);
		assertEquals(page, nextPage().getStringExtra("destUrl"));
	}
}
