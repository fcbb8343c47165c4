/*
 * Offers four ways into a barcode lookup: a 1D scan, a 2D scan, manual entry and a help page. Both
 * scans launch the same scan intent action with request code 1002 and differ only in the SCAN_INFO
 * prompt text. Because of that, onActivityResult handles them alike and opens WebViewActivity on a
 * URL built from the scanned text under the parameter bar. Manual entry is handed to
 * BarcodeInputActivity.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.Logger;
import com.unionpay.upomp.parcel.UrlUtils;
import com.unionpay.upomp.parcel.BarcodeGiftTitleBar;

public class BarcodeGiftActivity extends MyActivity {
	private TextView code1dView;
	private TextView code2dView;
	private TextView manualInputView;
	private TextView whereView;

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new BarcodeGiftTitleBar(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.barcode_gift;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for other request codes are left alone, since 1002 is the only code this
		// activity starts with.
		if (requestCode != 1002){
			return;
		}
		// The data intent is only read on success, where the scanner supplies SCAN_RESULT.
		if (resultCode == RESULT_OK) {
			String barcode = data.getStringExtra("SCAN_RESULT");
			String url = UrlUtils.buildUrl("http://3g.portal.example/mobile/activity/barcode.jsp", -1, new String[]{ "bar" }, new String[]{ barcode });
			Bundle bundle = new Bundle();
			bundle.putString("destUrl", url);
			WebViewActivity.start(this.getApplicationContext(), bundle);
		} else if (resultCode == RESULT_CANCELED) {
			Logger.logInfo(this.getClass().getSimpleName(), "user cancel to scan the barcode!");
		}
	}

	@Override
	public void onClick(View v) {
		// The base handling runs first. Ids not listed in the switch get nothing more here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_barcode_is_where:
			Bundle bundle = new Bundle();
			bundle.putString("destUrl", "http://3g.portal.example/mobile/activity/barcodeintro.jsp");
			WebViewActivity.start(this, bundle);
			break;
		case R.id.tv_code_1d:
			scan1D();
			break;
		case R.id.tv_code_2d:
			scan2D();
			break;
		case R.id.tv_manual_input:
			BarcodeInputActivity.start(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.code1dView = (TextView) this.findViewById(R.id.tv_code_1d);
		this.code2dView = (TextView) this.findViewById(R.id.tv_code_2d);
		this.manualInputView = (TextView) this.findViewById(R.id.tv_manual_input);
		this.whereView = (TextView) this.findViewById(R.id.tv_barcode_is_where);
		// All four views send clicks to this activity's onClick, which tells them apart by view
		// id.
		this.code1dView.setOnClickListener(this);
		this.code2dView.setOnClickListener(this);
		this.manualInputView.setOnClickListener(this);
		this.whereView.setOnClickListener(this);
	}
	
	public static void start(Context context) {
		Intent intent = new Intent(context, BarcodeGiftActivity.class);
		context.startActivity(intent);
    }
	
	private void scan1D(){
		Intent it=new Intent("com.google.zxing.client.android.SCAN.priribex");
		it.putExtra("SCAN_INFO", this.getString(R.string.barcode_scan_1d_info));
		// The scan result comes back in onActivityResult under code 1002, the same code scan2D
		// uses.
		this.startActivityForResult(it,1002);
	}
	
	private void scan2D(){
		Intent it=new Intent("com.google.zxing.client.android.SCAN.priribex");
		it.putExtra("SCAN_INFO", this.getString(R.string.barcode_scan_2d_info));
		this.startActivityForResult(it,1002);
	}
}
