/*
 * Shows a sharing chooser that offers Weibo, WeChat moments (pengyouquan), WeChat chat and SMS,
 * and it closes itself on any choice. onCreate reads the share fields from the launching extras
 * and wires the buttons, and onClick builds the content for the chosen channel and hands it to the
 * matching target. A prepared "shareContent" extra overrides generated text for Weibo and SMS, and
 * the WeChat paths use title, logo, description and URL instead.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.util.MyUtil;
import com.priribex.util.ShareTextBuilder;
import com.priribex.util.WeixinShareHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 选择分享类型、取消
 */
public class ShareActivity extends android.app.Activity implements View.OnClickListener {
	 private ImageView weiboButton,circleButton,weixinButton,messageButton;
	 private Button cancelButton;
	 /**
	  * All six fields stay null unless present in the extras; the WeChat paths pass them on as
	  * they are.
	  */
	 private  String shareType,shareUrl,shareTitle,shareDesc,shareLogoResId,shareContent;
	 private void initViews() {
		 weiboButton=(ImageView) findViewById(R.id.weibo_share_type_id);
		 circleButton=(ImageView) findViewById(R.id.pengyouquan_share_type_id);
		 weixinButton=(ImageView) findViewById(R.id.weixin_share_type_id);
		 messageButton=(ImageView) findViewById(R.id.message_share_type_id);
		 cancelButton=(Button) findViewById(R.id.cancel_share_id);
		 
		 weiboButton.setOnClickListener(this);
		 circleButton.setOnClickListener(this);
		 weixinButton.setOnClickListener(this);
		 messageButton.setOnClickListener(this);
		 cancelButton.setOnClickListener(new CancelClickListener(this));
	 }

	public static void start(Activity activity,Bundle parms) {
		Intent intent = new Intent(activity, ShareActivity.class);
		if(parms != null)
			intent.putExtras(parms);	
		activity.startActivity(intent);
	}
	 @Override
	public void onClick(View v) {

			IWXAPI api = WeixinShareHelper.createApi(this);
			// Both WeChat buttons go by this timeline-support check, not only the moments button.
			boolean bln = WeixinShareHelper.supportsTimeline(this, api);
			 
			switch (v.getId()) {
			case R.id.weibo_share_type_id:
				// finish() only schedules closing, so the rest of the case still runs and starts
				// the next screen.
				finish();
				// Uses the ready-made shareContent when given; otherwise ShareTextBuilder composes
				// Weibo text from type, title and description.
				String wbtxt = shareContent!=null ? shareContent :ShareTextBuilder.build("WEIBO", shareType, shareTitle, shareDesc, getApplicationContext()  );
				Bundle bundle = new Bundle();
				bundle.putString("shareContent", wbtxt);
				WeiboShareActivity.startShare(this,bundle);
				break;
			case R.id.pengyouquan_share_type_id:
				finish();
				// Without WeChat support the user is sent to the WeChat web page in
				// WebViewActivity instead of sharing.
				if (!bln) {
					Bundle parms = new Bundle();
					parms.putString("destUrl", "http://weixin.qq.com/");
					WebViewActivity.start(this, parms);
				} else {
					// The moments path also checks the WeChat version and shows a toast when it is
					// too low; the chat path below skips this check.
					if (WeixinShareHelper.isWeixinVersionSupported(api)) {
						 WeixinShareHelper.shareToWeixin(shareTitle, shareLogoResId, shareDesc, shareUrl, this, true, api);
					} 
					// 微信版本过低！
					else { 
						MyUtil.showToast(this,
								getResources().getString(
										R.string.toast_weixin_version_too_low));
					}
				}
				break;
			case R.id.weixin_share_type_id:
				finish();
				if (!bln) {
					Bundle parms = new Bundle();
					parms.putString("destUrl", "http://weixin.qq.com/");
					WebViewActivity.start(this, parms);
				} else {
					 // Same call as the moments path but with false in place of true.
					 WeixinShareHelper.shareToWeixin(shareTitle, shareLogoResId, shareDesc, shareUrl, this, false, api);
				}
				break;
			case R.id.message_share_type_id:
				finish();
				// SMS text follows the same rule as Weibo, with "SMS" as the channel.
				String content = shareContent!=null ? shareContent :ShareTextBuilder.build("SMS", shareType, shareTitle, shareDesc, getApplicationContext()  );
				// An empty "smsto:" address opens the messaging app with no recipient, so the user
				// picks one; only the body is filled in.
				Uri uri = Uri.parse("smsto:");
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				it.putExtra("sms_body", content);//初始化短信内容
				startActivity(it);
				break;
			default:
				break;
			}
	}
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_popu_layout);
		//带回数值
		Intent intent=getIntent();
		Bundle parms = intent.getExtras();
		if (parms != null) {
			shareTitle=parms.getString("shareTitle");
			shareDesc=parms.getString("shareDesc");
			shareType=parms.getString("shareType");
			shareUrl=parms.getString("shareUrl");
			shareLogoResId =parms.getString("shareLogoResid");
			shareContent =parms.getString("shareContent");
		}
		initViews();
	}
	 @Override
	public boolean onTouchEvent(MotionEvent event) {
	        // Touches that no button consumes reach the activity, so tapping outside the choices
	        // dismisses the chooser.
	        finish();    
	return true;
	}
	
}
