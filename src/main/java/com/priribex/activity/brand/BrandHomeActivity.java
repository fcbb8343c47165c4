/*
 * Shows a brand's home screen. On creation it sends a detail request and a first-page card list
 * request for the brand id taken from the intent, and shows a loading view until results arrive.
 * The detail result fills the header fields and picks one of two header layouts, depending on
 * whether a product image id is present. The list result becomes one row per card, followed by
 * fixed open-time, intro and contact rows. The follow view in the visible header either asks to
 * confirm a cancel or requests a follow through AttentionManager, and the attention callbacks then
 * update the shared favCount, favState and browseView.
 */
package com.priribex.activity.brand;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.cmd.BizcardItem;
import com.priribex.cmd.BizcardListResults;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetBizcardDetail;
import com.priribex.cmd.CmdGetBizcardDetail.Results;
import com.priribex.cmd.CmdGetBizcardList;
import com.priribex.tracker.ActivityConfig;
import com.priribex.manager.AttentionManager;
import com.priribex.animation.ActivityTransition;
import com.priribex.util.AttentionListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.AttentionStateListener;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * Acts as its own command callback and attention listener, and both roles write to the same
 * fields; it registers itself with ListenerRegistry in onCreate and unregisters in onDestroy.
 */
public class BrandHomeActivity extends MyActivity implements com.priribex.cmd.CmdCallback,AttentionStateListener {
	
	/**
	 * Brand id from the "marketChildBrandId" extra; it stays null when no extras were passed and
	 * is then sent as-is in both requests.
	 */
	String brandId;
	/**
	 * bizcardItems holds the detail name used as the title; phone and address are filled from the
	 * detail's website and weibo values and shown in the contact row.
	 */
	String bizcardItems,phone,address;
	private String imageUrl,logoUrl;
	String headImageUrl,typeCode;
	/**
	 * favCountText is the attention count as text, set to "0" when blank; favState is "Y" or "N"
	 * as onClick tests it, and any other value makes the follow view do nothing.
	 */
	private String favCountText,favState;
	/**
	 * Set by addBizcardViews for each row just before showPicture or showBannerPicture reads it,
	 * so during row building it holds the resid of the row being built.
	 */
	private String resId;
	/**
	 * Filled from the detail result's tag, ename and country; addIntroView replaces null values
	 * with the no-data text.
	 */
	String openTime,shopNotice,parkingInfo;
	/**
	 * These point into whichever header layout was shown last, since both header methods rebind
	 * them; the attention callbacks write to browseView, so they need one of those methods to have
	 * run first.
	 */
	private TextView headText,browseView;
	private ImageView logoView,adImage;
	
	/**
	 * favCount mirrors favCountText as a number and moves by one on each successful add or cancel;
	 * screenWidth is measured once in onCreate and sizes every picture.
	 */
	private int favCount,screenWidth;
	private LinearLayout listContainer;
	/**
	 * Collects one WeakHashMap per card from list results; addBizcardViews walks the whole list.
	 */
	private ArrayList bizList;
	private RelativeLayout headLayout;
	
	/**
	 * Child 0 is the loading view and child 1 the content, as showLoading and showContent assume.
	 */
	private ViewFlipper flipper;
	private LayoutInflater inflater;
	
	private RelativeLayout noImageLayout;
	private String storeNum;
	String storeIntro;
	
	/**
	 * Starts the activity with the given extras and sets the slide-in-from-right animation both
	 * through ActivityTransition and on the caller; overridePendingTransition is called right
	 * after startActivity, which is when it takes effect.
	 */
	public static void start(Activity activity, Bundle extras) {
		Intent intent = new Intent(activity, BrandHomeActivity.class);
		if (extras != null){
			intent.putExtras(extras);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	protected void readIntentExtras() {
		// Missing extras leave brandId null.
		Bundle extras = getIntent().getExtras();
		if (extras != null){
			brandId = extras.getString("marketChildBrandId");
		}
	}
	
private void bindViews() {
		
		// Only the fixed containers are looked up here; the header views are looked up later,
		// because which header is used is known only after the detail result.
		flipper = (ViewFlipper)findViewById(R.id.vf_brand_store_home_listView);
		listContainer = (LinearLayout)findViewById(R.id.lv_brand_store_home_list);
		headLayout = (RelativeLayout)findViewById(R.id.head_layout_id);
		noImageLayout = (RelativeLayout)findViewById(R.id.no_image_title_id);
		
	}
	
	public void showLoading() {
		flipper.setDisplayedChild(0);
	}

	public void showContent() {
		flipper.setDisplayedChild(1);
	}
	
	/**
	 * Builds two commands, the brand detail and the first page of up to 20 cards, and runs them
	 * through one CmdExecutor with this activity as callback; results come back through
	 * onCmdExecuted.
	 */
	private void loadData() {

		List cmds = new ArrayList();

		HashMap<String, String> cmdDetail = new HashMap<String, String>();
		cmdDetail.put("id", brandId);
		CmdGetBizcardDetail cmdGetBizcardDetail = new CmdGetBizcardDetail(cmdDetail, this);
		cmds.add(cmdGetBizcardDetail);
		
		HashMap<String, String> cmdList = new HashMap<String, String>();
		cmdList.put("id", brandId);
		cmdList.put("num", "20");
		cmdList.put("curPage", "1");
		CmdGetBizcardList cmdGetBizcardList = new CmdGetBizcardList(cmdList, this);
		cmds.add(cmdGetBizcardList);
		
		CmdExecutor cmdExecutor = new CmdExecutor(cmds, this,this);
		try {
			// A JSONException is printed and otherwise ignored here.
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Fills the image header: headText shows the browser argument, browseView shows imageid as the
	 * follow count, and likeState picks the heart. The ad image first gets a category placeholder
	 * and then, if url is set, a screen-wide picture.
	 */
	private void showHeader(String url,String logoUrl,String browser,String imageid, String likeState){
		
		headLayout.setVisibility(View.VISIBLE);
		noImageLayout.setVisibility(View.GONE);
		adImage = (ImageView) findViewById(R.id.default_image_ad);
		logoView = (ImageView) findViewById(R.id.logo_id);
		headText = (TextView) findViewById(R.id.today_head_text_id);
		browseView = (TextView) findViewById(R.id.today_head_browse_id);
		// Clicks reach onClick, which matches this view's id.
		browseView.setOnClickListener(this);
		
		if(browser!=null){
			headText.setText(browser);
		}
		
		if(imageid!=null){
			browseView.setText(imageid);
		}
		
		// Any likeState other than "Y", including null, shows the empty heart.
		if("Y".equals(likeState)){
			browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);
			
		}else{
			browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);
		}
		browseView.setCompoundDrawablePadding(3);
		
		int defaultImg = R.drawable.brand_no_data;
		
		// A non-empty typeCode must be numeric text, because Integer.valueOf throws otherwise;
		// codes without a case, such as 10002, keep the generic brand_no_data image.
		if(typeCode!=null && typeCode.length()>0){
			switch(Integer.valueOf(typeCode)){
			case 10001:
				defaultImg = R.drawable.brand_no_data_10001;
				break;
			case 10003:
				defaultImg = R.drawable.brand_no_data_10003;
				break;
			case 10004:
				defaultImg = R.drawable.brand_no_data_10004;
				break;
			case 10005:
				defaultImg = R.drawable.brand_no_data_10005;
				break;
			case 10007:
				defaultImg = R.drawable.brand_no_data_10007;
				break;
			case 10008:
				defaultImg = R.drawable.brand_no_data_10008;
				break;
			default:
			}
		}
		
		// Set before any loading, so the placeholder stays when url is null; the same id is passed
		// to showImage as its default image.
		adImage.setImageResource(defaultImg);
		
		if(url != null){
			int width = screenWidth;
			// Height comes from ImageUtil for the full screen width, and the existing layout
			// params are changed in place to that size.
			int height = ImageUtil.getStoreIntroPicHeightByWidth(screenWidth);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)adImage.getLayoutParams();
			params.width = width;
			params.height = height;
			
			// The built URL is stored as the view tag under image_tag before the load, the same
			// pattern each image load in this class follows.
			String url0 = ImageUrlUtil.buildImageUrl(url,screenWidth , this);
			adImage.setTag(R.id.image_tag, url0);	
		    ImageUtil.showImage(adImage, url0, defaultImg, false,getApplicationContext());  
		    
		}
		if(logoUrl!=null){
			int imgWidth 		= getResources().getDimensionPixelSize(R.dimen.listview_row_image_width);
			imgWidth = MyUtil.dip2px(getApplicationContext(), imgWidth);
			String logoUrl0 = ImageUrlUtil.buildImageUrl(logoUrl,imgWidth , this);
			logoView.setTag(R.id.image_tag, logoUrl0);
			ImageUtil.showImage(logoView, logoUrl0, R.drawable.loading_image_default, false,getApplicationContext());  
		}
	}
	
	/**
	 * Inflates one row per card map and tags it with the card's id, type, coupon count, name,
	 * owner id and image size under string resource keys. It then sets text and picture by card
	 * type. The open-time, intro and contact rows are appended after the cards even when the list
	 * is empty.
	 */
	private void addBizcardViews(ArrayList bizs){
		
		int bizMallSize = bizs.size();
		if(bizMallSize>0){
			for(int i=0;i<bizMallSize;i++){
				View childView=inflater.inflate(R.layout.biz_index_layout, null);
				final TextView  bizTitleView    = (TextView)childView.findViewById(R.id.view_title);
				final TextView  bizInfoView     = (TextView)childView.findViewById(R.id.view_info);
				final TextView  bizCouponNumView = (TextView)childView.findViewById(R.id.num_id);
				
				TextView bizRecommendView = (TextView)childView.findViewById(R.id.tv_recommend_id);
				ImageView  introPic    = (ImageView)childView.findViewById(R.id.view_intro_pic);	
				
				// Each row gets its own MapPopupView click listener built with this activity.
				childView.setOnClickListener(new  MapPopupView(this, this));
				
				WeakHashMap map = (WeakHashMap)bizs.get(i);
				
				final String bizcardId   	 = (String)map.get("id");
				final String bizcardOwerId   = (String)map.get("ownerid");
				final String bizcardType 	 = (String)map.get("type");		
				final String bizcardName     = (String)map.get("name");		
				final String bizcardTitle    = (String)map.get("title");
				// Written to the field rather than a local because showPicture and
				// showBannerPicture read resId, so it must be set before their calls below.
				resId           			 = (String)map.get("resid"); 
				final String couponNum       = (String)map.get("couponNum");
				final String imgHit          = (String)map.get("imgHit");
				final String imgWid          = (String)map.get("imgWid");
				
				childView.setTag(R.string.app_name, bizcardId);
				childView.setTag(R.string.title_home, bizcardType);
				childView.setTag(R.string.exit, couponNum);
				childView.setTag(R.string.user_me, bizcardName);
				childView.setTag(R.string.user_priribex_coin_info, bizcardOwerId);
				childView.setTag(R.string.user_movie_card_info, imgWid);
				childView.setTag(R.string.user_order, imgHit);
				
				//设置文字描述
				bizInfoView.setText(bizcardTitle);
				
				// bizcardType must be non-null here, since equals is called on it; "XG" rows show
				// only the title as recommend text plus a picture.
				if(bizcardType.equals("XG")){
				 	bizCouponNumView.setVisibility(View.GONE);
				 	bizRecommendView.setVisibility(View.VISIBLE);
				 	bizRecommendView.setText(bizcardTitle);
				 	bizTitleView.setVisibility(View.GONE);
				 	bizInfoView.setVisibility(View.GONE);
				 	
				 	showPicture(imgHit, imgWid, introPic);
				}else{
					bizCouponNumView.setVisibility(View.VISIBLE);
				 	bizTitleView.setVisibility(View.VISIBLE);			
				 	bizRecommendView.setVisibility(View.GONE);
					 	// The coupon line shows only for a non-blank count other than "0": for
					 	// example, "3" shows the tip with 3, while "" or "0" hides it.
					 	if(couponNum!=null&&couponNum.trim().length()>0 && !couponNum.equals("0")){
					 		bizCouponNumView.setVisibility(View.VISIBLE);
					 		bizCouponNumView.setText(getResources().getString(R.string.market_coupon_num_tip,couponNum));
					 	}else{
					 		bizCouponNumView.setVisibility(View.GONE);
					 	}
					 	
					 	String type = "";
					 	int resPic = 0;
					 	// A "B" row is handled here and then matches none of the branches below,
					 	// so it gets the same label and icon as "C"; a type matching no branch
					 	// gets an empty label, no icon and no picture call.
					 	if(bizcardType.equals("B")){
						 	type = getResources().getString(R.string.market_type_c_biz);
						 	resPic = R.drawable.icon_cu;
						 	bizInfoView.setVisibility(View.VISIBLE);
						 	showPicture(imgHit, imgWid, introPic);
						}					 	
						if(bizcardType.equals("C")){
						 	type = getResources().getString(R.string.market_type_c_biz);
						 	resPic = R.drawable.icon_cu;
						 	bizInfoView.setVisibility(View.VISIBLE);
						 	showPicture(imgHit, imgWid, introPic);
						}else if(bizcardType.equals("K")){
							type = getResources().getString(R.string.market_type_k_biz);
							resPic = R.drawable.icon_ka;
							bizInfoView.setVisibility(View.VISIBLE);
							// Only "K" rows use the banner loader, which keeps a placeholder
							// instead of hiding the image when resId is blank.
							showBannerPicture(imgHit, imgWid, introPic);
						}else if(bizcardType.equals("T")){
							type = getResources().getString(R.string.market_type_t);
							resPic = R.drawable.icon_tuan;
							bizInfoView.setVisibility(View.VISIBLE);
							showPicture(imgHit, imgWid, introPic);
						}else if(bizcardType.equals("Q")){
							type = getResources().getString(R.string.market_type_q);
							resPic = R.drawable.icon_quan;
							bizInfoView.setVisibility(View.VISIBLE);
							showPicture(imgHit, imgWid, introPic);
						}else if(bizcardType.equals("X")){
							type = getResources().getString(R.string.new_product_for_listview_title);
							resPic = R.drawable.icon_xin;
							bizInfoView.setVisibility(View.VISIBLE);
							showPicture(imgHit, imgWid, introPic);
						}else if(bizcardType.equals("XD")){
							type = getResources().getString(R.string.market_type_n);
							resPic = R.drawable.icon_dian;
							bizInfoView.setVisibility(View.VISIBLE);
							showPicture(imgHit, imgWid, introPic);
						}
						
						 bizTitleView.setText(type);
						 bizTitleView.setCompoundDrawablesWithIntrinsicBounds(resPic, 0, 0, 0);
						 bizTitleView.setCompoundDrawablePadding(8); 
				}
				
				listContainer.addView(childView);
			
			}
		}
		// These rows read fields set by the detail result, so they show its values only if that
		// result was handled before the list result.
		addOpenTimeView(listContainer);
		addIntroView(listContainer);
		addContactView(listContainer);		
	}
	
	
	/**
	 * Shows the detail result's store count in the open-time row, and hands clicks on it to a
	 * StoreClickListener.
	 */
	private void addOpenTimeView(LinearLayout container){
	    	
	    	View childView=inflater.inflate(R.layout.shopping_brand_home_open_time, null);
	    	final RelativeLayout layoutHome = (RelativeLayout)childView.findViewById(R.id.layout_info_home);
	    	
	    	TextView hederText = (TextView)childView.findViewById(R.id.view_info);
	    	hederText.setText(getResources().getString(R.string.market_store_num_tip, storeNum));
	    	container.addView(childView);
	    	
	    	layoutHome.setOnClickListener(new StoreClickListener(this));
	   	
	    }
	
/**
 * Copies each BizcardItem into a WeakHashMap under the keys addBizcardViews reads, adds it to
 * bizList, then builds rows from bizList; a null or empty list still adds the three fixed rows.
 */
private void loadBizList(List bizcards) {
		
		if (bizcards != null && bizcards.size() > 0) {
			int num = bizcards.size();

			for (int i = 0; i < num; i++) {

				BizcardItem bizcard = (BizcardItem)bizcards.get(i);

				WeakHashMap map = new WeakHashMap();
				map.put("id", bizcard.getId());
				map.put("type", bizcard.getType());
				map.put("ownerid", bizcard.getOwnerId());
				map.put("ownertype", bizcard.getOwnerType());
				map.put("name", bizcard.getName());
				map.put("title", bizcard.getTitle());
				map.put("date", bizcard.getDate());
				map.put("pubDate", bizcard.getPubDate());
				map.put("resid", bizcard.getResId());
				map.put("browseNum", bizcard.getBrowseNum());
				map.put("couponNum", bizcard.getCouponNum());
				map.put("imgHit", bizcard.getImgHit());
				map.put("imgWid", bizcard.getImgWid());

				bizList.add(map);	
			}
		}
		
		addBizcardViews(bizList);
		
	}
	
	
	/**
	 * Fills the intro row, using the no-data text when storeIntro is null, and sets the open time,
	 * parking and notice fields to that same text when they are null.
	 */
	private void addIntroView(LinearLayout container){
		
    	View childView=inflater.inflate(R.layout.shopping_brand_home_shop_intro, null);
    	final RelativeLayout layoutHome = (RelativeLayout)childView.findViewById(R.id.layout_intro_id);
    	TextView hederText = (TextView)childView.findViewById(R.id.tv_intro_id);
    	
    	String temp = getResources().getString(R.string.market_no_data_tip);
    	if(openTime==null){
    		openTime = temp;
    	}
    	if(parkingInfo==null){
    		parkingInfo = temp;
    	}
    	if(shopNotice==null){
    		shopNotice = temp;
    	}
    	
    	if(storeIntro==null){
    		hederText.setText(getResources().getString(R.string.market_store_intro, temp));
    	}else{
    		hederText.setText(getResources().getString(R.string.market_store_intro, storeIntro));
    	}
    	
    	
    	container.addView(childView);
    	// The no-data text is passed to the MapTextMarker listener set on the intro row.
    	layoutHome.setOnClickListener(new MapTextMarker(this, temp));
   	
    }
	
	/**
	 * Shows a BottomTipDialog aligned to the bottom with the notice text; gravity is set after
	 * show, and its button gets a TipDialogButtonListener holding the dialog.
	 */
	void showTipDialog(String notice){
		
		final Dialog TipDialog = new com.priribex.widget.BottomTipDialog(BrandHomeActivity.this, R.style.MyDialogStyleBottom);

		TipDialog.show();
		TipDialog.getWindow().setGravity(Gravity.BOTTOM);
		TextView tv = (TextView)TipDialog.findViewById(R.id.project_one_dialog_text_id);
		tv.setText(notice);
		
		Button mButton   = (Button)TipDialog.findViewById(R.id.project_one_button_dialog_id);

		mButton.setOnClickListener(new TipDialogButtonListener(this, TipDialog));

	}
	
	/**
	 * Loads the card picture for the current resId. With a usable height and width, the view is
	 * scaled to the screen width minus the list margins, keeping the aspect ratio. Otherwise the
	 * URL is built for the full screen width and the view size is left as is. A blank resId hides
	 * the view.
	 */
	private void showPicture(String bannerHeight, String bannerWidth,ImageView img) {

		if (resId != null && resId.trim().length() > 0) {

			String bannerIdUrl = "";

			// The text "null" and a "0" width are rejected, and the "0" check keeps the division
			// below from dividing by zero; both values must be integer text, or Integer.valueOf
			// throws.
			if (bannerHeight != null && !bannerHeight.equals("null")
					&& bannerHeight.trim().length() > 0 && bannerWidth != null
					&& !bannerWidth.equals("0") && !bannerWidth.equals("null")
					&& bannerWidth.trim().length() > 0) {
				
				//设置店铺的图片宽度根据屏幕分辨率进行伸缩，这样做的优势在于不同分辨率屏幕下图片比例自适应
				int picHeight = Integer.valueOf(bannerHeight);
				int picWidth = Integer.valueOf(bannerWidth);
				
				int picW = (int)(screenWidth-getResources().getDimension(R.dimen.store_home_list_view_total_margin));
				// Integer math: height 300, width 600, screen 1080 and margin 40 give picW 1040
				// and picH 300 * 1040 / 600 = 520.
				int picH = picHeight * picW / picWidth;
				
				img.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)img.getLayoutParams();
			    params.height = picH;
			    params.width = picW;				
				
				bannerIdUrl = ImageUrlUtil.buildPictureUrl(resId, picW,
					   this.getApplicationContext()); 

			} else {
				bannerIdUrl = ImageUrlUtil.buildPictureUrl(resId,
					screenWidth, this.getApplicationContext()); 
			}

			img.setTag(R.id.image_tag, bannerIdUrl);	
			ImageUtil.showImage(img, bannerIdUrl,
				R.drawable.market_child_activities_loading, false,getApplicationContext());

		} else {
			img.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Same sizing as showPicture, but it builds a banner URL, passes 110 as an extra argument to
	 * showImage and, on a blank resId, sets the loading drawable instead of hiding the view.
	 */
	private void showBannerPicture(String bannerHeight, String bannerWidth, ImageView img0) {
		
		if (resId != null && resId.trim().length() > 0) {

			String bannerIdUrl = "";

			if (bannerHeight != null && !bannerHeight.equals("null")
					&& bannerHeight.trim().length() > 0 && bannerWidth != null
					&& !bannerWidth.equals("0") && !bannerWidth.equals("null")
					&& bannerWidth.trim().length() > 0) {
				
				//设置店铺的图片宽度根据屏幕分辨率进行伸缩，这样做的优势在于不同分辨率屏幕下图片比例自适应
				int picHeight = Integer.valueOf(bannerHeight);
				int picWidth = Integer.valueOf(bannerWidth);
				
				int picW = (int)(screenWidth-getResources().getDimension(R.dimen.store_home_list_view_total_margin));
				int picH = picHeight * picW / picWidth;
				img0.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)img0.getLayoutParams();
			    params.height = picH;
			    params.width = picW;
				
				bannerIdUrl = ImageUrlUtil.buildBannerUrl(resId, picW,
					this.getApplicationContext()); 

			} else {
				bannerIdUrl = ImageUrlUtil.buildBannerUrl(resId,
					screenWidth, this.getApplicationContext()); 
			}

			img0.setTag(R.id.image_tag,bannerIdUrl);
			ImageUtil.showImage(img0,  bannerIdUrl,
				R.drawable.market_child_activities_loading, false,110,this.getApplicationContext());

		} else {
			img0.setImageResource(R.drawable.market_child_activities_loading);	
		}
	}
	
    /**
     * Fills the contact row with phone and address, using the no-data text for null or blank
     * values; both rows get listeners built with the not-open toast text.
     */
    private void addContactView(LinearLayout container){
    	
    	View childView=inflater.inflate(R.layout.shopping_brand_store_home_contact, null);
    	final RelativeLayout layoutPhone = (RelativeLayout)childView.findViewById(R.id.layout_phone_id);
    	final RelativeLayout layoutAddress = (RelativeLayout)childView.findViewById(R.id.layout_address_id);
    	
    	TextView tipTextOne = (TextView)childView.findViewById(R.id.view_info_tip_1);
    	TextView tipTextTwo = (TextView)childView.findViewById(R.id.view_info_tip_2);
    	tipTextOne.setText(getResources().getString(R.string.market_mall_guanwang_tip));
    	tipTextTwo.setText(getResources().getString(R.string.market_mall_weibo_tip)); 

    	TextView hederPhoneText = (TextView)childView.findViewById(R.id.tv_phone_id);
    	TextView hederAddressText = (TextView)childView.findViewById(R.id.tv_address_id);
    	
    	String temp = getResources().getString(R.string.market_no_data_tip);
    	String no = getResources().getString(R.string.share_weibo_no_open_toast);
    	if(phone==null||phone.trim().length()==0){
    	    hederPhoneText.setText(temp);
    	}else{
    	   	hederPhoneText.setText(phone);
    	}
    	
       	if(address==null||address.trim().length()==0){
       		hederAddressText.setText(temp);
    	}else{
    		hederAddressText.setText(address);
    	}
    	
    	container.addView(childView);
    	layoutPhone.setOnClickListener(new MapMarker(this,no));
    	layoutAddress.setOnClickListener(new MapPolyline(this, no));
    	
    }
	
	/**
	 * Asks for confirmation before cancelling the follow, in a BottomDialog4 at the bottom of the
	 * screen; OK goes to a MapGestureListener and Cancel to a CancelDialogCancelListener, each
	 * given the dialog.
	 */
	private void showCancelDialog(){
		
		final com.priribex.widget.BottomDialog4 mBottomDialog4 = new
				 com.priribex.widget.BottomDialog4(this, R.style.MyDialogStyleBottom);

		mBottomDialog4.show();
		mBottomDialog4.getWindow().setGravity(Gravity.BOTTOM);
		
		Button  mOkButton   = (Button)mBottomDialog4.findViewById(R.id.project_dialog_button_id_1);
		Button  mCancelButton   = (Button)mBottomDialog4.findViewById(R.id.project_dialog_button_id_2); 
		
		ImageView  mDialogImage= (ImageView)mBottomDialog4.findViewById(R.id.project_two_dialog_image_id);	
		TextView   mDialogText = (TextView)mBottomDialog4.findViewById(R.id.project_two_dialog_text_id);	
		
		mDialogImage.setImageResource((R.drawable.bundle_fail_pin));  
		mDialogText.setText(getResources().getString(R.string.project_cancel_attention_tip));
		
		mOkButton.setText(getResources().getString(R.string.button_ok));
		mCancelButton.setText(getResources().getString(R.string.button_cancel));
		
		mOkButton.setOnClickListener(new MapGestureListener(this,mBottomDialog4));	
		mCancelButton.setOnClickListener(new CancelDialogCancelListener(this,mBottomDialog4));
		
	}
	
	/**
	 * Both header follow views share this case: favState "Y" shows the confirm dialog, "N"
	 * requests a follow of type "VBIZ", and null or other values do nothing.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.today_head_browse_id:
		case R.id.no_image_today_head_browse_id:
			if ("Y".equals(favState)) {
				showCancelDialog();
			} else if ("N".equals(favState)) {
				AttentionManager manager = new AttentionManager(this); 
				manager.addAttention(brandId, "VBIZ");
			}
			break;			
	}
	}
	
	
	
	/**
	 * Restores the unfollowed look; favCount is left alone because it was never raised.
	 */
	@Override
	public void onAddFail(int code) {
		favState = "N";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);
	}

	/**
	 * Counts up from the detail count, for example 12 to 13, and shows the red heart.
	 */
	@Override
	public void onAddOk(int code) {
		favCount++;
		browseView.setText(String.valueOf(favCount));
		favState = "Y";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);
	}

	/**
	 * Keeps the followed state and red heart; the count is unchanged.
	 */
	@Override
	public void onCancelFail() {
		favState = "Y";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);
	}

	/**
	 * Counts down by one, so 13 returns to 12, and shows the empty heart.
	 */
	@Override
	public void onCancelOk() {
		favCount--;
		browseView.setText(String.valueOf(favCount));
		favState = "N";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);
	}

	@Override
	public void onUpdate2AddState(String id, String type) {
	}

	@Override
	public void onUpdate2CancelState(String id, String type) {

	}

	@Override
	public void onReady2Cancel(int code) {

	}
	
	
	
	/**
	 * Handles one result per call. A null result is ignored and leaves the loading child showing;
	 * any other result switches to the content child first.
	 */
	@Override
	public void onCmdExecuted(Object uiObj) {
		if (uiObj != null) {

			showContent();
			
			if (uiObj instanceof Results) {

				Results r = (Results) uiObj;

				bizcardItems = r.getName();
				setTitleText(bizcardItems);
				imageUrl     = r.getAd();
				logoUrl      = r.getLogoResid();
				headImageUrl = r.getProductResid();
								
				storeIntro   = r.getBizIntro();
				phone 		 = r.getWebsite();
				address      = r.getWeibo();
				typeCode     = r.getCid();
				// A null or blank count becomes "0" so Integer.valueOf gets numeric text; other
				// non-numeric text still throws.
				favCountText    = r.getAttentionNum();//关注数
				if (favCountText == null || favCountText.trim().length() == 0) {
					favCountText = "0";
				}
				favCount = Integer.valueOf(favCountText);
				
				favState     = r.getIsAttention();
				openTime 	 = r.getTag();
				shopNotice   = r.getEname();
				parkingInfo  = r.getCountry();
				storeNum     = r.getStoreNum();
				

				// A non-blank product image id picks the image header; otherwise the compact
				// header without the ad image is used.
				if(headImageUrl!=null&&headImageUrl.trim().length()>0){
					showHeader(headImageUrl,logoUrl, imageUrl, favCountText, favState);
				}else{
					showNoImageHead(logoUrl, imageUrl, favCountText, favState);
				}
				
				
			} else if(uiObj instanceof BizcardListResults){
				
				
				loadBizList(((BizcardListResults)uiObj).getBizcards());
				
			}
		}
	}

	/**
	 * Any failure only reveals the content child, which may still be empty.
	 */
	@Override
	public void onCmdException(Exception e) {
		showContent();
	}

	@Override
	public void onCmdFinishAll(List retList) {
		
	}
	
	/**
	 * Unregisters from ListenerRegistry to match the registration in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListenerRegistry.getInstance().unregister(this);
		ListenerRegistry.getInstance().unregister(this);
	}	
	
	/**
	 * Order matters: bizList and inflater must exist and views must be bound before results
	 * arrive, and screenWidth is measured before any picture is sized.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    bizList   = new ArrayList();
	    inflater  = this.getLayoutInflater();
		
		bindViews();
		
		screenWidth = MyUtil.getScreenWidth(this.getApplicationContext());
		
		loadData();
		ListenerRegistry.getInstance().register(this);
		ListenerRegistry.getInstance().register(this);
		showLoading();
	}
	
	
	/**
	 * Compact header variant: url is the logo, browser the header text and imageid the count. It
	 * rebinds headText, logoView and browseView to the no-image layout and leaves adImage
	 * untouched.
	 */
	private void showNoImageHead(String url,String browser,String imageid, String likeState) {
		
		
		headLayout.setVisibility(View.GONE);
		noImageLayout.setVisibility(View.VISIBLE);
		logoView = (ImageView) findViewById(R.id.no_image_logo_id);
		headText = (TextView) findViewById(R.id.no_image_today_head_text_id);
		browseView = (TextView) findViewById(R.id.no_image_today_head_browse_id);
		browseView.setOnClickListener(this);
		
		if(browser!=null){
			headText.setText(browser);
		}
		
		if(imageid!=null){
			browseView.setText(imageid);
		}
		
		if("Y".equals(likeState)){
			browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);
			
		}else{
			browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);
		}
		browseView.setCompoundDrawablePadding(3);
		
		
		if(url != null){

			// The logo width comes from the row image dimension run through dip2px, as in
			// showHeader.
			String url0 = ImageUrlUtil.buildImageUrl(url,
					MyUtil.dip2px(this.getApplicationContext(),
							this.getResources().getDimensionPixelSize(R.dimen.listview_row_image_width)), this);
			ImageUtil.showImage(logoView, url0, R.drawable.loading_image_default, false,getApplicationContext());    
		}
		
	}
	
	/**
	 * Sets the layout whose ids bindViews and both header methods look up.
	 */
	@Override
	protected void setLayout() {
		
		setContentView(R.layout.brand_store_home_layout_copy);
		
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		
		return new ActivityConfig();
	}

}
