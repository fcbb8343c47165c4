/*
 * Shows one group-buy deal, whose id comes from the "tgid" extra, directly in the activity's
 * layout and lets the user collect it. onCreate sets the title-bar icons, sends one
 * CmdGetGrouponDetail, then binds the widgets. onCmdExecuted fills them from the detail result, or
 * turns a CollectResult status into a toast. Tapping the collect icon sends
 * CmdAddCreditcardCollect with the same id.
 */
package com.priribex.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdAddCreditcardCollect;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetGrouponDetail;
import com.priribex.cmd.CollectResult;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityDetailPresenter;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class TouristDestinationDetailActivity extends MyActivity implements CmdCallback {
	
	/**
	 * Deal id from the "tgid" extra, sent by both the detail and the favorite requests.
	 */
	private String tgid;
	private ImageView logoImage;
	private TextView titleText;
	private TextView contentText;
	private TextView timeText;
	private TextView orderText;
	private TextView lightsportText;
	private TextView instructionsText;
	private TextView bizTitleText;
	private TextView bizAdText;
	private ImageView bizLogoImage;
	private ImageView bizMapButton;
	private TextView totalText;
	private TextView orderTotalText;
	private Button buyButton;

	/**
	 * 绑定View事件
	 * */
	private void bindViews() {
		// Looks up the widgets in the activity's own content view and registers this activity for
		// their clicks. onCmdExecuted writes into these fields, so they must be set before a
		// detail result is handled.
		logoImage = (ImageView) this.findViewById(R.id.tourist_destination_info_logo_id);
		titleText = (TextView) this.findViewById(R.id.tuangou_info_title_id);
		contentText = (TextView) this.findViewById(R.id.tuangou_info_content_id);
		timeText = (TextView) this.findViewById(R.id.tourist_destination_time_text_id);
		orderText = (TextView) this.findViewById(R.id.tourist_destination_order_text_id);
		lightsportText = (TextView) this.findViewById(R.id.tv_lightsport_content_id);
		instructionsText = (TextView) this.findViewById(R.id.text_instructions_id);
		bizTitleText = (TextView) this.findViewById(R.id.tuangou_detail_biz_title_id);
		bizAdText = (TextView) this.findViewById(R.id.tuangou_detail_biz_ad_id);
		bizLogoImage = (ImageView) this.findViewById(R.id.tuangou_detail_biz_logo_icon);
		bizMapButton = (ImageView) this.findViewById(R.id.tuangou_detail_biz_map_button_id);
		totalText = (TextView) this.findViewById(R.id.text_view_total_id);
		orderTotalText = (TextView) this.findViewById(R.id.tourist_order_total_num_id);
		buyButton = (Button) this.findViewById(R.id.button_buy_now);
		
		logoImage.setOnClickListener(this);
		bizLogoImage.setOnClickListener(this);
		bizMapButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}
	
	/**
	 * 显示提示信息
	 */
	private void showToast(String message) {
		MyUtil.showToast(getApplicationContext(), message);
	}
	
	/**
	 * 获取团购剩余时间
	 */
	private long getRemainingMillis(String expire) {
		// Same computation as the pager screen's version, but the formatter uses the default
		// locale. Null or unparseable input returns 0, and a past date returns a negative value.
		long remainingTime = 0;
		
		if (expire != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");        
			try {
				long expiretime = sdf.parse(expire).getTime();
				remainingTime = expiretime - System.currentTimeMillis();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return remainingTime;
	}
	
	/**
	 * 请求详情数据
	 * */
	private void requestDetails() {
		// 注册请求
		List cmdList = new ArrayList();
		// Sends a single detail command keyed by "id" without showing any loading view. A
		// JSONException from execute is only printed.
		HashMap parms = new HashMap();
		parms.put("id", tgid);
		cmdList.add(new CmdGetGrouponDetail(parms,this));

		CmdExecutor cmdExe = new CmdExecutor(cmdList, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 收藏
	 * */
	private void requestFavorite() {
		// Sends a collect request carrying only "tid" = tgid, with pid, cid and xid as null. The
		// CollectResult branch of onCmdExecuted shows the outcome.
		List cmdList = new ArrayList();
		Map parms = new HashMap();
		
		parms.put("pid", null);
		parms.put("tid", tgid);
		parms.put("cid", null);
		parms.put("xid", null);
		
		cmdList.add(new CmdAddCreditcardCollect(parms, this));
		
		CmdExecutor cmdExe = new CmdExecutor(cmdList, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * 获取Intent中的内容
	 * */
	@Override
	protected void readIntentExtras(){
		// Without extras, tgid stays null and is sent as null in both requests.
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			tgid = extras.getString("tgid");
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityDetailPresenter();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.tourist_destination_detail_layout);
	}

	/**
	 * The collect icon shows a toast and then sends the favorite request. No other id is handled
	 * here.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch(v.getId()) {
		case R.id.view_icon_left:
			this.showToast(this.getResources().getString(R.string.add_fav_toast_bundle_text));
			
			requestFavorite();
			break;
		}
	}

	/**
	 * Failures are ignored, so the screen keeps whatever it last showed.
	 */
	@Override
	public void onCmdException(Exception error) {
	}

	/**
	 * Fills the widgets from a detail result. The time thresholds are three days (259,200,000 ms)
	 * and one day (86,400,000 ms); for example, 5,400,000 ms left shows 1 hour 30 minutes.
	 */
	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof CmdGetGrouponDetail.Results) {
				CmdGetGrouponDetail.Results results = (CmdGetGrouponDetail.Results) result;

				String name = results.getName();
				String desc = results.getDesc();
				String resId = results.getResId();
				String expire = results.getExpire();
				String joinNum = results.getJoinNum();
				String feature = results.getFeature();
				String instruction = results.getInstruction();
				String oldPrice = results.getOldPrice();
				String price = results.getPrice();
				String bizName = results.getBizName();
				String bizAd = results.getBizAd();
				String resIdAlt = results.getResIdAlt();

				titleText.setText(name);
				contentText.setText(desc);
				
				long remainingTime = getRemainingMillis(expire);
				String textContent = "";
				if(remainingTime > 259200000){
					textContent = getResources().getString(R.string.tuangou_remind_3_day_more);
				}
				else if(remainingTime > 86400000) {
					long day = remainingTime / 86400000;
					textContent = String.format(getString(R.string.tuangou_remind_day), day);
				} else {
					int h = (int) (remainingTime / 3600000);
					int m = (int) ((remainingTime / (60 * 1000)) % 60);
					textContent = String.format(getString(R.string.tuangou_remind_time), h, m);
				}				
				timeText.setText(textContent);
				
				String orderString = joinNum + getResources().getString(R.string.tuangou_has_ordered);
				orderText.setText(orderString);
				
				lightsportText.setText(feature);
				instructionsText.setText(instruction);
				
				bizTitleText.setText(bizName);
				bizAdText.setText(bizAd);
				totalText.setText(getResources().getString(R.string.tuangou_price_unit, price));
				orderTotalText.setText(oldPrice);
				orderTotalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				
				// Both images use the list-row width. resId and resIdAlt go to buildImageUrl
				// without a null check.
				int defaultListWidth = MyUtil.dip2px(getApplicationContext(),getResources().getDimension(R.dimen.listview_row_image_width));
				String logoUrl = ImageUrlUtil.buildImageUrl(resId, defaultListWidth, this);
				ImageUtil.showImage(logoImage, logoUrl, R.drawable.tourist_destination_info_loading, true, getApplicationContext());
				String altUrl = ImageUrlUtil.buildImageUrl(resIdAlt, defaultListWidth, this);
				ImageUtil.showImage(bizLogoImage, altUrl, R.drawable.loading_image_default, true, getApplicationContext());
			} else if (result instanceof CollectResult) {
				CollectResult results = (CollectResult) result;
				String status = results.getStatus();
				
				String message;
				// "1" means success, "0" shows the server message, and anything else shows the
				// failure string.
				if ("1".equals(status)) {
					message = getResources().getString(R.string.add_fav_toast_success_text);
				} else if ("0".equals(status)) {
					message = results.getMessage();
				} else {
					message = getResources().getString(R.string.add_fav_toast_failed_text);
				}
				this.showToast(message);
			}
		}
	}

	/**
	 * Nothing needs to happen after the single command finishes.
	 */
	@Override
	public void onCmdFinishAll(List result) {
	}

	/**
	 * Sets the collect and share icons only when the title bar is an ActivityDetailPresenter, then
	 * requests details before binding the widgets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (titleBar instanceof ActivityDetailPresenter) {
			((ActivityDetailPresenter)titleBar).setLeftIcon(R.drawable.collect_pin);
			((ActivityDetailPresenter)titleBar).setRightIcon(R.drawable.share_pin);
			this.setTitleText(getResources().getString(R.string.tuangou_detail_title_text));
		}
		
		/**
		 * 请求详情数据
		 * */
		requestDetails();

		bindViews();
	}

}
