/*
 * Takes a barcode typed by the user. When the commit button is pressed, it opens WebViewActivity
 * on the lookup URL with that text as the bar parameter, or shows a short toast when the field is
 * blank.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.priribex.R;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.UrlUtils;
import com.unionpay.upomp.parcel.BarcodeInputTitleBar;

public class BarcodeInputActivity extends MyActivity {

	private EditText barcodeInput;
	private Button commitButton;

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new BarcodeInputTitleBar(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.barcode_manual_input;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_commit:{
			String barcode = this.barcodeInput.getText().toString();
			// Only the trimmed text is checked. So "   " counts as empty, while a value such as "
			// 123 " passes and is sent with its spaces kept.
			if (barcode.trim().length() == 0){
				Toast.makeText(getApplicationContext(),R.string.barcode_is_empty, Toast.LENGTH_SHORT).show();
			}else {
				String url = UrlUtils.buildUrl("http://3g.portal.example/mobile/activity/barcode.jsp", -1, new String[]{ "bar" }, new String[]{ barcode });
				Bundle bundle = new Bundle();
				bundle.putString("destUrl", url);
				WebViewActivity.start(this.getApplicationContext(), bundle);
			}
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.commitButton = (Button) this.findViewById(R.id.btn_commit);
		this.barcodeInput = (EditText) this.findViewById(R.id.et_barcode);
		// Only the commit button is wired to onClick. The text field is read at the moment it is
		// pressed.
		this.commitButton.setOnClickListener(this);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, BarcodeInputActivity.class);
		context.startActivity(intent);
    }
}
