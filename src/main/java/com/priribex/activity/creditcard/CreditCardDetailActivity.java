/*
 * Shows credit-card coupon details as swipeable pages, one per id in the couponIds extra, and then
 * selects the page given by position. onCreate wires up the pager and the flipper. loadCoupons
 * then sends one CmdGetCreditcardDetail per id through a single executor. Each result inflates a
 * page, which onCmdExecuted appends to pageViews behind the shared ViewPagerAdapter.
 * onCmdFinishAll moves the pager to position. Collect, cancel-collect and praise each run their
 * own one-command executor with a dedicated callback, all keyed by currentCouponId.
 */
package com.priribex.activity.creditcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.adapter.ViewPagerAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CardFavoriteCmd;
import com.priribex.cmd.CmdAddCreditcardCollect;
import com.priribex.cmd.CmdAddCreditcardPraise;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCreditcardDetail;
import com.priribex.cmd.CmdGetCreditcardDetail;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;
import com.priribex.widget.BottomDialog4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class CreditCardDetailActivity extends MyActivity implements CmdCallback {

	private LayoutInflater inflater;
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	/**
	 * Backing list of the pager adapter; pages are only ever appended to it.
	 */
	private List pageViews = new ArrayList();
	private ViewFlipper viewFlipper;
	private String shopId;
	/**
	 * Ids of the coupons to show, taken from the intent; when null or empty, onCreate shows only
	 * the error view.
	 */
	ArrayList couponIds;
	/**
	 * Page selected after all details have loaded; it stays 0 when the extra is absent.
	 */
	int position = 0;
	/**
	 * Coupon that collect, cancel-collect and praise act on. It is set to the first id in onCreate
	 * and to the id at position once loading finishes.
	 */
	String currentCouponId;
	/**
	 * collectFlag and praiseFlag hold the flags of the last detail result parsed.
	 */
	String collectFlag;
	String praiseFlag;
	ImageView collectImage;

	public static void start(Activity act, Bundle bundle){
		Intent intent = new Intent(act, CreditCardDetailActivity.class);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * Shows a bottom-anchored confirmation dialog. OK goes to CancelCollectListener with the icon
	 * to update, and cancel goes to CancelDialogCancelListener; both listeners receive the dialog
	 * instance.
	 */
	void showCancelCollectDialog(ImageView collectImage){
		Dialog dlg = new BottomDialog4(this, R.style.MyDialogStyleBottom);
		dlg.show();
		Window window = dlg.getWindow();
		window.setGravity(Gravity.BOTTOM);
		Button okBt = (Button)dlg.findViewById(R.id.project_dialog_button_id_1);
		Button cancelBt = (Button)dlg.findViewById(R.id.project_dialog_button_id_2);
		ImageView iconImage = (ImageView)dlg.findViewById(R.id.project_two_dialog_image_id);
		TextView cancelCollectMsg = (TextView)dlg.findViewById(R.id.project_two_dialog_text_id);
		
		iconImage.setImageResource(R.drawable.bundle_fail_pin);
		cancelCollectMsg.setText(getResources().getString(R.string.project_cancel_fav_tip));
		okBt.setText(getResources().getString(R.string.button_ok));
		cancelBt.setText(getResources().getString(R.string.button_cancel));
		
		okBt.setOnClickListener(new CancelCollectListener(this,collectImage, dlg));
		cancelBt.setOnClickListener(new CancelDialogCancelListener(this, dlg));
	}
	
	/**
	 * Sends a CardFavoriteCmd whose only non-null parameter is ccid. CancelCollectCallback serves
	 * as both the command's callback and the executor's callback, and it receives the icon.
	 */
	void cancelCollect(ImageView iv){
        List commands = new ArrayList();
		
		HashMap params = new HashMap();
		params.put("pid", null);
		params.put("cardid", null);
		params.put("cid", null);
		params.put("xid", null);
		params.put("ccid", currentCouponId);
		
		CmdCallback callback = new CancelCollectCallback(this,iv);
		commands.add(new CardFavoriteCmd(params, callback));
		
		CmdExecutor executor = new CmdExecutor(commands, this, callback);

	    try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the application context, so the toast does not depend on this activity's window.
	 */
	void showToast(String msg){
		MyUtil.showToast(getApplicationContext(), msg);
	}
	
	/**
	 * Uses the same parameter shape as cancelCollect, except that "tid" replaces "cardid". The
	 * request goes through CmdAddCreditcardCollect, and CollectCallback receives the icon.
	 */
	final void collect(ImageView iv){
		List commands = new ArrayList();
		
		HashMap params = new HashMap();
		params.put("pid", null);
		params.put("tid", null);
		params.put("cid", null);
		params.put("xid", null);
		params.put("ccid", currentCouponId);
		CmdCallback callback = new CollectCallback(this,iv);
		commands.add(new CmdAddCreditcardCollect(params, callback));
		
		CmdExecutor executor = new CmdExecutor(commands, this, callback);

	    try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Praise request for currentCouponId; PraiseCmdCallback gets the tapped page's praise icon.
	 */
	final void praise(ImageView iv){
		List commands = new ArrayList();
		
		HashMap params = new HashMap();
		params.put("pid", null);
		params.put("tid", null);
		params.put("cid", null);
		params.put("xid", null);
		params.put("ccid", currentCouponId);
		CmdCallback callback = new PraiseCmdCallback(this,iv);
		commands.add(new CmdAddCreditcardPraise(params, callback));
		
		CmdExecutor executor = new CmdExecutor(commands, this, callback);

	    try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds one detail command per coupon id and runs them together. With ids [a, b, c], three
	 * commands run and up to three pages are added, in the order their results reach
	 * onCmdExecuted.
	 */
	private void loadCoupons() {
		showLoading();
		
		List commands = new ArrayList();
		for(int i=0; i<couponIds.size();i++){
			String couponId = (String)couponIds.get(i);
			
			HashMap params = new HashMap();
			params.put("id", couponId);
			commands.add(new CmdGetCreditcardDetail(params, this));
		}
		
		CmdExecutor executor = new CmdExecutor(commands, this, this);

	    try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * getInt returns 0 when "position" is missing, and couponIds stays null when its extra is
	 * missing.
	 */
	@Override
	protected void readIntentExtras() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			couponIds = b.getStringArrayList("couponIds");  
			position = b.getInt("position");
		}
	}
	
	/**
	 * Flipper children are 0 for loading, 1 for content and 2 for error.
	 */
	public void showLoading() {
		viewFlipper.setDisplayedChild(0);
	}

	public void showContent() {
		viewFlipper.setDisplayedChild(1);
	}

	public void showError() {
		viewFlipper.setDisplayedChild(2);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.credit_card_detail_layout);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Bundle bundle = new Bundle();
		switch( view.getId() ){
		case R.id.shop_info_layout_id:
			bundle.putString("shopId", (String)view.getTag());
			BrandStoreHomeActivity.start(this, bundle);
			break;  
		   default:
		   	break;
		}
	}
	
	@Override
	public void onCmdException(Exception e) {
		showError();
	}

	@Override
	public void onCmdExecuted(Object result) {
		// A null result shows the error view; a non-null result of another type is ignored.
		if(result != null){
			if(result instanceof CmdGetCreditcardDetail.Results){
				showContent();
				CmdGetCreditcardDetail.Results r = (CmdGetCreditcardDetail.Results)result;
				
				// Each result inflates a fresh page. Fields such as collectImage are overwritten,
				// so they refer to the last page built, not the visible one; the page's shop info
				// keeps its own store id as its tag.
				View view = inflater.inflate(R.layout.credit_card_detail, null);
				RelativeLayout shopInfo = (RelativeLayout)view.findViewById(R.id.shop_info_layout_id);
				ImageView logo = (ImageView)view.findViewById(R.id.coupon_bizcard_detail_item_logo_icon);
				TextView bizcardName = (TextView)view.findViewById(R.id.coupon_bizcard_detail_item_title_id);
				TextView adText = (TextView)view.findViewById(R.id.coupon_bizcard_detail_item_ad_id);
				TextView tryButton = (TextView)view.findViewById(R.id.next_text_id);
				TextView textInstructions = (TextView)view.findViewById(R.id.text_instructions_id);
				TextView couponTitle = (TextView)view.findViewById(R.id.coupon_bizcard_detail_title_id);
				TextView expireDate = (TextView)view.findViewById(R.id.coupon_bizcard_detail_expire_id);
				TextView address = (TextView)view.findViewById(R.id.coupon_bizcard_detail_address_text_id);
				TextView other_sourse = (TextView)view.findViewById(R.id.text_credit_card_other_sourse_id);
				
				ImageView praise = (ImageView)view.findViewById(R.id.praise_image_id);
				collectImage = (ImageView)view.findViewById(R.id.collect_image_id);
				ImageView share = (ImageView)view.findViewById(R.id.share_image_id);
				
				shopInfo.setOnClickListener(this);
				
				shopId = r.getStoreId();
				shopInfo.setTag(shopId);
				String title = r.getTitle();
				String stadName = r.getStoreName();
				// The values are taken as the getters name them: the share url also feeds the logo
				// image and the share listener, and the lon and lat values are passed to the
				// market detail button.
				String marketSiteName = r.getShareUrl();
				String marketSiteShopId = r.getLon();
				String marketSiteItemId = r.getLat();
				String address2 = r.getAddress();
				String couponTitle2 = r.getTitle();
				String expiryTime = r.getDate();
				String describe = r.getDesc();
				String moreSourceUrl = r.getUrl();
			    String cupponResId = r.getResId();
			    collectFlag = r.getFavFlag();
			    praiseFlag = r.getPraiseFlag();
			    
			    // The more-source link shows only for a non-blank url; otherwise it is INVISIBLE
			    // and keeps its space.
			    if(moreSourceUrl != null && moreSourceUrl.trim().length() > 0){
			    	other_sourse.setVisibility(View.VISIBLE);
			    	other_sourse.setOnClickListener(new MoreSourceClickListener(this, moreSourceUrl));
			    }else{
			    	other_sourse.setVisibility(View.INVISIBLE);
			    }
			    
			    // The market detail button needs both lon and lat to be non-blank; if either is
			    // missing it is set to GONE and takes no space.
			    if(marketSiteShopId != null && marketSiteShopId.trim().length() > 0 && marketSiteItemId != null && marketSiteItemId.trim().length() > 0){
						tryButton.setVisibility(View.VISIBLE);
						tryButton.setText(getResources().getString(R.string.market_activity_detail_button_text));
						tryButton.setBackgroundResource(R.drawable.button_selector);
						tryButton.setPadding(10, 0, 10, 0);
						tryButton.setOnClickListener(new MarketDetailClickListener(this, title, stadName, marketSiteShopId, marketSiteItemId));
				}else{
					tryButton.setVisibility(View.GONE);
				}
				
				bizcardName.setText(title);
				adText.setText(stadName);
				couponTitle.setText(couponTitle2);
				expireDate.setText(expiryTime);
				address.setText(address2);
				textInstructions.setText(describe);
				
				// Only "Y" and "N" change the praise icon; any other flag leaves the layout's
				// default image.
				if("Y".equals(praiseFlag)){
					praise.setImageResource(R.drawable.already_praise);
					praise.setClickable(false);
				}else if("N".equals(praiseFlag)){
					praise.setImageResource(R.drawable.no_praise);
					praise.setClickable(true);
				}
				
				praise.setOnClickListener(new PraiseClickListener(this, praise));
				
				// The collect icon follows the same rule: "Y" marks it collected, "N" uncollected,
				// and other values leave it as it is.
				if("Y".equals(collectFlag)){
					collectImage.setImageResource(R.drawable.already_collect_pin);
					collectImage.setClickable(false);
			      }else if("N".equals(collectFlag)){
					collectImage.setImageResource(R.drawable.no_collect_pin);
					collectImage.setClickable(true);
			      }
				
				// CollectClickListener receives only the activity, while the praise listener also
				// receives its page's icon.
				collectImage.setOnClickListener(new CollectClickListener(this)); 
				
				share.setOnClickListener(new ShareClickListener(this, couponTitle2,describe,cupponResId, marketSiteName));

				// The logo loads only when the share url is non-null. Its requested width is the
				// listview_row_image_width dimension passed through dip2px.
				if(marketSiteName != null){
					String imageUrl = ImageUrlUtil.getImageUrl(marketSiteName, MyUtil.dip2px(getApplicationContext(), getResources().getDimensionPixelSize(R.dimen.listview_row_image_width)),this);
					ImageUtil.showImage(logo, imageUrl, R.drawable.loading_image_default, true, getApplicationContext());
				}
				
				// The page becomes swipeable only after it is added to pageViews and the adapter
				// built on that list is notified.
				pageViews.add(view);
				pagerAdapter.notifyDataSetChanged();
			}
		}else{
			showError();
		}
	}

	@Override
	public void onCmdFinishAll(List result) {
		// Runs once every detail command has finished. For example, ids [a, b, c] with position 2
		// select the third page and make c current. An out-of-range position leaves
		// currentCouponId unchanged.
		viewPager.setCurrentItem(position);
		if(couponIds != null && couponIds.size()>position){
			this.currentCouponId = (String)couponIds.get(position);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.coupon_detail_title_text));
		// inflater must be set before any result arrives, because onCmdExecuted inflates each page
		// with it.
		inflater = LayoutInflater.from(this);
		viewPager = (ViewPager)findViewById(R.id.vPager);
		viewPager.setOnPageChangeListener(new CouponPageChangeListener(this));
		viewFlipper = (ViewFlipper)findViewById(R.id.vf_listView_tourist_destination_detail);
		// pagerAdapter is created after loadCoupons has started the requests, and onCmdExecuted
		// uses it, so results must arrive only after this block completes.
		if(couponIds != null && couponIds.size()>0){
			loadCoupons();
			pagerAdapter = new ViewPagerAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Starts at the first id rather than at position, until onCmdFinishAll sets the id at
			// position.
			this.currentCouponId = (String)couponIds.get(0);
		}else{
			showError();
		}
	}
	
}
