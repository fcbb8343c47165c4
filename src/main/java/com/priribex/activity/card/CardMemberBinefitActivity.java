/*
 * Shows one member-card benefit with its redeem code, drawn as a QR image. The product id is read
 * from the "pid" extra and sent as "id" in a single CmdGetCardDetail2 request. A CardDetailResult
 * with status "1" fills the title, code, expiry and detail, while status "0" or a command
 * exception switches to the error view. Flipper child 0 is loading, 1 is content and 2 is error.
 */
package com.priribex.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CardDetailResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCardDetail2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 会员卡,优惠详情页面，二维码以及其他说明.
 */
public class CardMemberBinefitActivity extends MyActivity implements CmdCallback {
	private ViewFlipper flipper;
	
	private ImageView codeImage;
	private TextView titleText;
	private TextView codeText;
	private TextView expireText;
	private TextView benefitText;

	/**
	 * Null when the intent has no extras or no "pid", in which case the request carries a null id.
	 */
	private String productId;
	
	public static void start(Activity activity,
			Bundle bundle) {
		
		Intent intent = new Intent(activity, CardMemberBinefitActivity.class);
		
		if (bundle != null)
			intent.putExtras(bundle);
		
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * The activity's configuration, including the title, leftbar icon, views
	 * included by activity.
	 */
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.card_number_binefit_layout);
	}
	
	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			productId = extras.getString("pid");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setTitleText(this.getResources().getString(R.string.card_befinet_title));
		
		bindViews();
		// The loading child stays on screen until the callback picks content or error.
		showLoading();
		
		requestDetail();
	}
	
	private void bindViews() {
		flipper = (ViewFlipper) findViewById(R.id.view_flipper_id);
		codeImage = (ImageView) findViewById(R.id.auth_code_iamge_id);
		codeText = (TextView) findViewById(R.id.code_id);
		titleText = (TextView) findViewById(R.id.title_id);
		expireText = (TextView) findViewById(R.id.coupon_bizcard_detail_expire_text_id);
		benefitText = (TextView) findViewById(R.id.binefit_text_id);
	}
	
	private void requestDetail() {
		List cmdList = new ArrayList();

		HashMap map = new HashMap();

		// add the id into request params.
		map.put("id", productId);

		// The executor reports back through the CmdCallback methods of this activity.
		CmdGetCardDetail2 task = new CmdGetCardDetail2(map, this);
		
		cmdList.add(task);

		CmdExecutor executor = new CmdExecutor(cmdList, this, this);

		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCmdException(Exception e) {
		showError();
	}
	
	@Override
	public void onCmdExecuted(Object result) {
		// get the result category.
		if (result != null) {
			// Only CardDetailResult is handled; a status other than "1" or "0" leaves the loading
			// view showing.
			if (result instanceof CardDetailResult) {
				CardDetailResult task = (CardDetailResult) result;

				String title = task.getTitle();
				String detail = task.getDetail();
				String expire = task.getExpireDate();
				String code = task.getCode();
				String status = task.getStatus();

				if (status.equals("1")) {
					this.showContent();
					
					Bitmap bitmap = null;
					try {
						// If encoding fails, the exception is printed and the image stays empty,
						// while the text fields below are still filled.
						bitmap = createQrCode(code);
						codeImage.setImageBitmap(bitmap);
					} catch (WriterException e) {
						e.printStackTrace();
					}
					
					codeText.setText(code);
					titleText.setText(title);
					expireText.setText(expire);
					benefitText.setText(detail);
				} else if (status.equals("0")) {
					showError();
				}
			}
		}
	}
	
	/**
	 * Encodes the text into a 300 by 300 QR matrix and paints set modules black and the rest
	 * transparent.
	 */
	public Bitmap createQrCode(String url) throws WriterException {
		BitMatrix bitMatrix = new MultiFormatWriter().encode(url,
				BarcodeFormat.QR_CODE, 300, 300);

		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {
			// Pixels are stored row by row: for a width of 300, the point at x 5 and y 2 goes to
			// index 605.
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK
						: Color.TRANSPARENT;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// The stride equals the width because the array holds rows with no padding.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

		return bitmap;
	}
	
	/**
	 * Implemnt the CmdCallback callback.
	 */
	@Override
	public void onCmdFinishAll(List resultList) {
		
	}
	
	public void showLoading() {
		flipper.setDisplayedChild(0);
	}
	
	public void showContent() {
		flipper.setDisplayedChild(1);
	}
	
	public void showError() {
		flipper.setDisplayedChild(2);
	}
}
