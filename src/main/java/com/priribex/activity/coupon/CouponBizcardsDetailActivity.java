/*
 * Shows the details of one or more coupons as swipeable pages, loading each page from a server
 * detail command. onCreate checks couponIds, which are read from the intent extras along with a
 * start position, bizcard id and store id, then sends one CmdGetCouponDetail per id in one
 * executor run. Each detail result inflates a page, binds its praise, collect, share and action
 * controls, appends it to pageViews and notifies the pager adapter. When the commands finish, the
 * pager jumps to the requested page. A flipper switches between loading, content and error, and
 * the same callback also handles replies to the coupon SMS request.
 */
package com.priribex.activity.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.adapter.ViewPagerAdapter;
import com.priribex.activity.MyActivity;
import com.priribex.activity.brand.BrandHomeActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.activity.market.MarketChildMallFragmentActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CardFavoriteCmd;
import com.priribex.cmd.CmdAddCreditcardCollect;
import com.priribex.cmd.CmdAddCreditcardPraise;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCouponDetail;
import com.priribex.cmd.CmdSendCouponSms;
import com.priribex.cmd.CmdSendCouponSmsResults;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;
import com.priribex.widget.BottomDialog4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the CmdCallback for the detail and SMS commands, while the card-info, collect and praise
 * commands report to separate listener objects.
 */
public class CouponBizcardsDetailActivity extends MyActivity implements  CmdCallback 
{
	private ViewPager pager;
	private ViewPagerAdapter pagerAdapter;
	
	private LayoutInflater inflater;
	/**
	 * Coupon ids from the intent extras; each id gets one detail request, and position indexes
	 * into this list.
	 */
	ArrayList couponIds;
	/**
	 * Pages in the order their detail results arrive; it backs pagerAdapter, and onCmdException
	 * checks it to tell whether anything has loaded yet.
	 */
	private List pageViews = new ArrayList();
	
	/**
	 * Child 0 is loading, child 1 is content and child 2 is error, as switched by showLoadingView,
	 * showContentView and showErrorView.
	 */
	private ViewFlipper flipper;
	
	/**
	 * Zero-based page index once readIntentExtras has run; the default 1 remains only when the
	 * intent carries no extras.
	 */
	int position = 1;
	/**
	 * The owner fields are overwritten by every detail result, so the shop-info click opens the
	 * owner of the last page processed, not necessarily the page on screen.
	 */
	private String ownerId;
	private String ownerType;
	private String ownerTitle;
	private String ownerAd;
	
	private String bizcardId;
	private String storeId;

	/**
	 * Counts pages whose large image was requested immediately; onCmdExecuted stops requesting at
	 * 8.
	 */
	private int loadedCount = 0;
	
	/**
	 * Width in pixels requested for each large coupon image, taken from the default display in
	 * onCreate.
	 */
	private int screenWidth;
	
	/**
	 * Holds each page's image resource id and image view, added for every page, including those
	 * past the eager-load limit.
	 */
	ArrayList pageInfos;
	
	/**
	 * Set in onCmdFinishAll from couponIds and used by praiseCoupon as the coupon to praise.
	 */
	String currentCouponId;
	
	String collectFlag;
	String praiseFlag;
	
	/**
	 * Cleared when an SMS send reports success and set back on any other outcome.
	 */
	boolean canSendSms = true;
	
	String couponTitle;
	
	String couponStatus;
	
	/**
	 * Copies the optional bundle into the intent extras that readIntentExtras reads; the
	 * right-to-left slide is registered with ActivityTransition and also applied through
	 * overridePendingTransition.
	 */
	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, CouponBizcardsDetailActivity.class);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * Asks the user to confirm cancelling a favorite: OK hands the collect image, tip text and
	 * dialog to CancelCollectConfirmListener, and Cancel only dismisses through
	 * DismissDialogListener.
	 */
	void showCancelFavDialog(final ImageView collectImage, final TextView nextText) {
		Dialog dialog = new BottomDialog4(this, R.style.MyDialogStyleBottom);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		Button commitButton = (Button) dialog.findViewById(R.id.project_dialog_button_id_1);
		Button cancelButton = (Button) dialog.findViewById(R.id.project_dialog_button_id_2);

		ImageView imageView = (ImageView) dialog.findViewById(R.id.project_two_dialog_image_id);
		TextView textView = (TextView) dialog.findViewById(R.id.project_two_dialog_text_id);

		imageView.setImageResource(R.drawable.bundle_fail_pin);
		textView.setText(getResources().getString(R.string.project_cancel_fav_tip));
		
		commitButton.setText(getResources().getString(R.string.button_ok));
		cancelButton.setText(getResources().getString(R.string.button_cancel));

		commitButton.setOnClickListener(new CancelCollectConfirmListener(this, collectImage, nextText, dialog));
		
		cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));
	}
	
	/**
	 * Runs a single CardFavoriteCmd in which only cid carries a value and the other keys are sent
	 * as null; the reply goes to CardInfoResultListener with collectImage. A JSONException from
	 * execute is only printed.
	 */
	void loadCardInfo(String couponId, ImageView collectImage){
		List cmds = new ArrayList();
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pid", null);
		map.put("cardid", null);
		map.put("cid", couponId);
		map.put("xid", null);
		
		CmdCallback callback = new CardInfoResultListener(this, collectImage);
		CardFavoriteCmd cmd = new CardFavoriteCmd(map,callback);
		cmds.add(cmd);
		CmdExecutor executor = new CmdExecutor(cmds, this, callback);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Builds the same request shape as loadCardInfo but through CmdAddCreditcardCollect;
	 * CollectResultListener receives the tip text and image it updates.
	 */
	final void collectCoupon(String couponId, ImageView collectImage, TextView collectTip) {
		List cmds = new ArrayList();
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pid", null);
		map.put("tid", null);
		map.put("cid", couponId);
		map.put("xid", null);
		
		CmdCallback callback = new CollectResultListener(this, collectTip, collectImage);
		CmdAddCreditcardCollect cmd = new CmdAddCreditcardCollect(map,callback);
		cmds.add(cmd);
		CmdExecutor executor = new CmdExecutor(cmds, this, callback);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike collectCoupon it takes no id and praises currentCouponId, which is only assigned in
	 * onCmdFinishAll and is null before that.
	 */
	final void praiseCoupon(ImageView praiseImage, TextView praiseTip) {
		List cmds = new ArrayList();
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pid", null);
		map.put("tid", null);
		map.put("cid", currentCouponId);
		map.put("xid", null);
		
		CmdCallback callback = new PraiseResultListener(this, praiseTip, praiseImage);
		CmdAddCreditcardPraise cmd = new CmdAddCreditcardPraise(map,callback);
		cmds.add(cmd);
		CmdExecutor executor = new CmdExecutor(cmds, this, callback);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 发送优惠的短信
	 * 
	 * @param couponId
	 */
	final void sendCouponSms(String couponId) {
		// The activity itself is the callback, so the reply is handled by the
		// CmdSendCouponSmsResults branch of onCmdExecuted.
		List cmds = new ArrayList();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cid", couponId);
		CmdSendCouponSms cmd = new CmdSendCouponSms(map, this);
		cmds.add(cmd);

		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void showToast(String msg) {
		MyUtil.showToast(getApplicationContext(), msg);
	}

	/**
	 * Shows the loading child, then sends one CmdGetCouponDetail per coupon id in a single
	 * executor run; every request carries the same bizcard and store ids, and each result is
	 * turned into a page by onCmdExecuted.
	 */
	private void loadCouponDetails() {
		showLoadingView();
		
		List cmds = new ArrayList();
		for (int i = 0; i < couponIds.size(); i++) {
			String id = (String)couponIds.get(i);
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("id", id);
			param.put("bid", bizcardId);
			param.put("storeid", storeId);
			
			CmdGetCouponDetail cmd = new CmdGetCouponDetail(param, this);
			cmds.add(cmd);
		}
		
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCmdExecuted(Object result) {
		// A null result shows the error view even when earlier pages have loaded; results of any
		// other type are ignored.
		if (null != result) {
			if (result instanceof CmdGetCouponDetail.Results) {
				CmdGetCouponDetail.Results ret = (CmdGetCouponDetail.Results) result;
				
				// Each detail result becomes a new page built from coupon_bizcard_detail_layout,
				// with the activity handling clicks on its shop-info area.
				View layoutView = inflater.inflate(R.layout.coupon_bizcard_detail_layout, null);
			
				RelativeLayout logoNormalLayout = (RelativeLayout)layoutView.findViewById(R.id.coupon_logo_layout_id);
				ImageView logoImageView = (ImageView)layoutView.findViewById(R.id.coupon_bizcard_detail_logo_id);
				
				TextView couponTitleTextView = (TextView)layoutView.findViewById(R.id.coupon_bizcard_detail_title_id);
				TextView useTypeTextView = (TextView)layoutView.findViewById(R.id.use_type_info_id);
				TextView couponExpireTextView = (TextView)layoutView.findViewById(R.id.coupon_bizcard_detail_expire_text_id);
				TextView couponRangeTextView = (TextView)layoutView.findViewById(R.id.coupon_bizcard_detail_address_text_id);
				TextView useContentTextView = (TextView)layoutView.findViewById(R.id.text_instructions_id);
				
				TextView useTextView = (TextView)layoutView.findViewById(R.id.next_text_id);
				
				ImageView logoIcon = (ImageView)layoutView.findViewById(R.id.coupon_bizcard_detail_item_logo_icon);
				TextView ownerTitleTextView = (TextView)layoutView.findViewById(R.id.coupon_bizcard_detail_item_title_id);
				TextView ownerAdTextView = (TextView)layoutView.findViewById(R.id.coupon_bizcard_detail_item_ad_id);
				
				ImageView praiseImageView = (ImageView)layoutView.findViewById(R.id.praise_image_id);
				ImageView collectImageView = (ImageView)layoutView.findViewById(R.id.collect_image_id);
				ImageView shareImgeView = (ImageView)layoutView.findViewById(R.id.share_image_id);
				RelativeLayout shopInfoLayout = (RelativeLayout)layoutView.findViewById(R.id.shop_info_layout_id);
				shopInfoLayout.setOnClickListener(this);
				
				// The first detail result switches the flipper from loading to content.
				showContentView();
				
				String title = ret.getTitle();
				String expireDate = ret.getExpire();
				// Only the text before the first space of the expiry is shown later; a null expiry
				// leaves the expiry text view as inflated.
				String[] expireDateArray = null;
				if(null != expireDate){
					expireDateArray = expireDate.split(" ");
				}
				String range = ret.getRange();
				String statusType = ret.getType();
				collectFlag = ret.getFavFlag();
				String useType = ret.getUse();
				String resId = ret.getResId();
				String desc = ret.getDesc();
				final String shareUrl = ret.getShareUrl();
				CmdGetCouponDetail.Owner owner = ret.getOwner();
				ownerType = owner.getType();
				ownerId = owner.getId();
				ownerTitle = owner.getName();
				String logoResId = owner.getLogoResid();
				ownerAd = owner.getAd();
				owner.getContentFlag();
				praiseFlag = ret.getPraiseFlag();
				
				//赞
				if("Y".equals(praiseFlag)){
					praiseImageView.setImageResource(R.drawable.already_praise);
					praiseImageView.setClickable(false);
				} else if("N".equals(praiseFlag)){
					praiseImageView.setImageResource(R.drawable.no_praise);
					praiseImageView.setClickable(true);
				} 
				praiseImageView.setOnClickListener(new PraiseClickListener(this, praiseImageView));

				
				//收藏
				if("Y".equals(collectFlag)){
					collectImageView.setImageResource(R.drawable.already_collect_pin);
					collectImageView.setClickable(false);
				} else if ("N".equals(collectFlag)){
					collectImageView.setImageResource(R.drawable.no_collect_pin);
					collectImageView.setClickable(true);
				}
				collectImageView.setOnClickListener(new CollectClickListener(this, collectImageView, useTextView));

				//分享
				shareImgeView.setOnClickListener(new ShareClickListener(this, title, shareUrl));
				
				useTypeTextView.setText(useType);
				// The coupon type picks the action button: SHOW offers collecting, or a gray
				// unclickable label when already collected; SMS sends a text through
				// SmsNextClickListener; NORMAL leads to printing; any other type leaves the button
				// as the layout defines it.
				if(statusType.equals("SHOW")){
					//领取
					if ("Y".equals(collectFlag)) {
						useTextView.setText(getResources().getString(R.string.coupon_collect_already_tip));
						useTextView.setBackgroundResource(R.drawable.button_gray_bg);
						useTextView.setPadding(10, 0, 10, 0);
						useTextView.setClickable(false);
					} else if ("N".equals(collectFlag)) {
						useTextView.setText(getResources().getString(R.string.coupon_collect_content_next));
						useTextView.setBackgroundResource(R.drawable.button_normal);
						useTextView.setPadding(10, 0, 10, 0);
						useTextView.setClickable(true);
					}
					
					useTextView.setVisibility(View.VISIBLE);
					useTextView.setOnClickListener(new CollectNextClickListener(this, collectImageView, useTextView));
				}else if(statusType.equals("SMS")){
					//短信确认
					useTextView.setText(getResources().getString(R.string.coupon_around_downLoad_next));
					useTextView.setBackgroundResource(R.drawable.button_normal);
					useTextView.setPadding(10, 0, 10, 0);
					
					useTextView.setVisibility(View.VISIBLE);
					useTextView.setOnClickListener(new SmsNextClickListener(this));
				}else if(statusType.equals("NORMAL")){
					//打印确认
					useTextView.setText(getResources().getString(R.string.coupon_around_print_next));
					useTextView.setBackgroundResource(R.drawable.button_normal);
					useTextView.setPadding(10, 0, 10, 0);
					
					useTextView.setVisibility(View.VISIBLE);
					useTextView.setOnClickListener(new PrintNextClickListener(this));
				}
				
				// The image id and view are recorded for every page, whether or not the image is
				// fetched below.
				PageInfo pageInfo = new PageInfo(resId, logoImageView);
				pageInfos.add(pageInfo);
				
				// Only the first 8 pages fetch their large image now, sized to screenWidth; with
				// 10 coupons, for example, the 9th and 10th results skip this block. A null resId
				// hides the image area.
				if(loadedCount<8){
					loadedCount++;
					if (null != resId) {
						logoNormalLayout.setVisibility(View.VISIBLE);

						ImageUtil.showImage(logoImageView, ImageUrlUtil.getImageUrl(resId, screenWidth, this),
								R.drawable.tourist_destination_info_loading, false, getApplicationContext());
					} else {
						logoNormalLayout.setVisibility(View.GONE);
					}
				}
				
				// The owner logo is sized from listview_row_image_width passed through
				// MyUtil.dip2px; a null logo id leaves the icon as inflated.
				if(null != logoResId){
					ImageUtil.showImage(logoIcon, ImageUrlUtil.getImageUrl(logoResId, MyUtil.dip2px(getApplicationContext(), getResources().getDimensionPixelSize(R.dimen.listview_row_image_width)), this),
							R.drawable.loading_image_default, true, getApplicationContext());
				}
				
				couponTitleTextView.setText(title);
				if(null != expireDateArray){
					couponExpireTextView.setText(expireDateArray[0]);
				}
				couponRangeTextView.setText(range);
				useContentTextView.setText(desc);
				ownerTitleTextView.setText(ownerTitle);
				ownerAdTextView.setText(ownerAd);
				
				// Appending to the shared list and notifying the adapter adds the page to the
				// pager without rebuilding the adapter.
				pageViews.add(layoutView);
				pagerAdapter.notifyDataSetChanged();
				
			} else if (result instanceof CmdSendCouponSmsResults) {
				//短信
				CmdSendCouponSmsResults ret = (CmdSendCouponSmsResults) result;
				String msg = null;
				String resultTemp = ret.getResult();
				// Result 1 means the text was sent and blocks further sends through canSendSms; 0
				// shows the server's own message; anything else shows the generic failure text.
				// Both failure cases allow sending again.
				if ("1".equals(resultTemp)) {
					msg = getResources().getString(R.string.send_sms_toast_success_text);
					canSendSms = false;
				} else if("0".equals(resultTemp)){
					msg = ret.getMessage();
					canSendSms = true;
				} else {
					msg = getResources().getString(R.string.send_sms_toast_failed_text);
					canSendSms = true;
				}
				showToast(msg);
			}
		} else {
			showErrorView();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.coupon_detail_title_text));
		
		inflater = LayoutInflater.from(this);
		
		pager = (ViewPager)findViewById(R.id.vPager);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		
		flipper = (ViewFlipper) findViewById(R.id.vf_listView_tourist_destination_detail);
		
		// couponIds must already hold the extras here; with none, the error view is shown and no
		// request, adapter, screen width or pageInfos is set up.
		if(null == couponIds || couponIds.size()<=0){
			showErrorView();
		}else{
			loadCouponDetails();
			
			// The adapter wraps the shared pageViews list, which onCmdExecuted grows one page per
			// result.
			pagerAdapter = new ViewPagerAdapter(pageViews);
			pager.setAdapter(pagerAdapter);
			
			// screenWidth and pageInfos are read by onCmdExecuted while it builds each page.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth = dm.widthPixels;
			pageInfos = new ArrayList();
		}
	}

	@Override
	public void onCmdException(Exception ex) {
		// A failed command shows the error view only while no page exists, so pages that already
		// loaded stay visible.
		if (pageViews.isEmpty()) {
			showErrorView();
		}
	}

	@Override
	public void onCmdFinishAll(List cmdList) {
		// Opens the requested page and records its coupon id for praiseCoupon; with extra position
		// 3, for example, this selects index 2 of both the pager and couponIds.
		pager.setCurrentItem(position);
		currentCouponId = (String) couponIds.get(position);
	}

	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			couponIds = bundle.getStringArrayList("couponIds");
			position = bundle.getInt("position");
			bizcardId = bundle.getString("bizcardId");
			storeId = bundle.getString("storeId");
			
			// The extra is one-based, so 3 becomes 2; 0, or a missing int that Bundle reads as 0,
			// becomes -1 and is clamped to 0.
			position--;
			if(position<0){
				position = 0;
			}
		}
	}
	
	public void showLoadingView() {
		this.flipper.setDisplayedChild(0);
	}

	public void showContentView() {
		this.flipper.setDisplayedChild(1);
	}

	public void showErrorView() {
		this.flipper.setDisplayedChild(2);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.tourist_destination_child_detail_layout);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.shop_info_layout_id:
				// ownerType picks both the target screen and the extra key that carries ownerId:
				// SHOP opens the store home, VBIZ the brand home and MALL the mall screen; any
				// other type does nothing.
				if(ownerType.equals("SHOP")){
					bundle.putString("shopId", ownerId);
					BrandStoreHomeActivity.start(this, bundle);
				} else if(ownerType.equals("VBIZ")){
					bundle.putString("marketChildBrandId", ownerId);
					BrandHomeActivity.start(this, bundle);
				} else if(ownerType.equals("MALL")){
					bundle.putString("marketChildMallId", ownerId);
					MarketChildMallFragmentActivity.start(this, bundle);
				}
			break;
			
			default:
			break;
		}
	}
	
}
