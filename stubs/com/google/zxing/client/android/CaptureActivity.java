// Stand-in for the camera barcode scanner that answers the app's scan action; no camera runs here.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Answers "com.google.zxing.client.android.SCAN.priribex": shows the SCAN_INFO prompt, then
 * reads at once the code that the system property {@code priribex.scan} gives and returns it as
 * SCAN_RESULT with RESULT_OK; with no code set the scan is cancelled (RESULT_CANCELED).
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView prompt = new TextView(this);
		prompt.setText(getIntent().getStringExtra("SCAN_INFO"));
		setContentView(prompt);
		String code = System.getProperty("priribex.scan");
		if (code == null || code.length() == 0) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
		}
		finish();
	}
}
