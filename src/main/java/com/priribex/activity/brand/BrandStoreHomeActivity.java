/*
 * Shows one store's home screen: a header with a cover image or logo and a favorite counter, a
 * list of the store's items, and fixed sections for opening time, contact, traffic, intro and
 * official contact. onCreate sends a store-detail command and shows the loading child of the
 * flipper. The detail reply fills the info fields, redraws the list from pendingItems, picks a
 * header layout and then requests the store's items. The items reply turns each StoreItem into a
 * key/value map, appends it to the same pendingItems and redraws everything. Taps on the favorite
 * counter add or cancel attention, and the result callbacks keep favoriteState, favoriteCount and
 * the heart icon in step.
 */
package com.priribex.activity.brand;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.activity.card.CardActivity;
import com.priribex.activity.market.MarketChildMallFragmentActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetStoreDetail;
import com.priribex.cmd.CmdGetStoreItems;
import com.priribex.cmd.StoreItem;
import com.priribex.cmd.StoreItemsResult;
import com.priribex.tracker.ActivityConfig;
import com.priribex.manager.AttentionCancelManager;
import com.priribex.manager.AttentionManager;
import com.priribex.util.AttentionResultListener;
import com.priribex.util.AttentionStateListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;
import com.priribex.util.ImageUrlUtil;
import com.priribex.widget.BottomDialog4;
import com.priribex.widget.BottomTextDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * Acts as its own command callback for both loads and as the listener for attention add/cancel
 * results, so every reply arrives on this instance.
 */
public class BrandStoreHomeActivity extends MyActivity implements CmdCallback, AttentionResultListener, AttentionStateListener {
	//滚动页面部分
	private RelativeLayout headLayout;
	private RelativeLayout noImageHeadLayout;
	private ImageView defaultImage;
	private ImageView logoImage ;
	private TextView headTextView;
	private TextView browseView;
	private ViewFlipper viewFlipper;
	private LinearLayout listContainer;
	private LayoutInflater layoutInflater;
	/**
	 * Holds one WeakHashMap per list row, read by key in showItems; both replies append to it and
	 * it is never cleared, so rows accumulate in arrival order.
	 */
	private ArrayList pendingItems;
	/**
	 * Pixel width of the default display, read once in onCreate and used to size every list image
	 * and header image URL.
	 */
	private int screenWidth;
	//事件返回的信息
	String shopId;
	private String openTime;
	String phone;
	String address;
	ArrayList itemList;
	String taxiInfo;
	String subwayInfo;
	String parkingInfo;
	String busInfo;
	String intro;
	String officialPhone;
	String officialAddress;
	private String branchTag;
	private String avgCost;
	private String position;
	/**
	 * Expected to be "Y" or "N" from the detail reply; showHeader and showNoImageHeader call
	 * equals on it, so it must be assigned before either header is drawn.
	 */
	private String favoriteState ;
	/**
	 * Parsed from the browse number in onCmdExecuted, then moved by one in onAddOk and onCancelOk.
	 */
	private int favoriteCount; //收藏数目
	//事件分享的信息
	String shareUrl;
	String shareTitle;

	/**
	 * Brand and mall summaries from the detail reply; when either is null, its row in the intro
	 * section keeps the layout's defaults.
	 */
	private CmdGetStoreDetail.Biz bizInfo;
	private CmdGetStoreDetail.Mall mallInfo;
	
	//判断是否正确的图片信息，如果没有图片，那么显示没有图片界面
	String coverImage;
	private String logoUrl;
	private String headText;
	private String browseCount;
	String brandCode;
	
	/**
	 * Left-pads the binary form of i with zeros to six digits, e.g. 5 gives "101" and then
	 * "000101", and 0 gives "000000". Any value needing more than six digits (64 and up, or any
	 * negative value, whose binary form has 32 digits) falls to the default case and returns "".
	 */
	public static String toPaddedBinary(int i) {
		String t = Integer.toBinaryString(i);
		switch(t.length()) {
		case 1:
			t  = "00000"+t;
			break;
		case 2:
			t = "0000"+t;
			break;
		case 3:
			t = "000"+t;
			break;
		case 4:
			t  = "00"+t;
			break;
		case 5:
			t  = "0"+t;
			break;
		case 6:
			break;
		default:
			t = "";
			break;
		}
		return t;
	}
	
	/**
	 * Puts the optional bundle into the intent and opens the screen with a right-to-left slide.
	 */
	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, BrandStoreHomeActivity.class);
        if (bundle != null) {
        	intent.putExtras(bundle);
        }
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly for Android to apply the
        // slide to this launch.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Opens the home of the store with the given id (a branch shop of a brand's list).
	 */
	public static void start(Activity activity, String shopId) {
		Bundle bundle = new Bundle();
		bundle.putString("shopId", shopId);
		start(activity, bundle);
	}
    
    /**
     * 绑定列表项的图片及优惠券数
     * 
     * @param url
     * @param width
     * @param height
     * @param ivImage
     * @param couponNum
     * @param couponView
     */
    private void bindListItemImage(String url,
    		String width, String height,
            ImageView ivImage, String couponNum, TextView couponView) {
    	// Coupon handling runs only when both couponNum and couponView are given; the "XG" rows
    	// pass null for both, so their coupon view is left untouched.
    	if (couponNum != null && couponView != null) {
    		if (couponNum != null && couponNum.trim().length() > 0 && !couponNum.equals("0")) {
    			couponView.setVisibility(View.VISIBLE);
    			couponView.setText(getResources().getString(R.string.market_coupon_num_tip, couponNum));
    		} else {
    			couponView.setVisibility(View.GONE);
    		}
    	}
        // A null or blank URL shows the loading drawable and does not touch the view's size.
        if (url != null && url.trim().length() > 0) {
        	String imageUrl = null;
        	// Size is applied only when both strings are present, not the text "null", and the
        	// height is not "0", which also keeps the division below from dividing by zero.
        	if (width != null && !width.equals("null") && width.trim().length() > 0
        			&& height != null && !height.equals("0") && !height.equals("null") && height.trim().length() > 0) {
        		int wInt = Integer.valueOf(width);
        		int hInt = Integer.valueOf(height);
        		// Target width is the screen width minus the total horizontal margin of a list
        		// row.
        		int actualWidth = (int) (screenWidth - getResources().getDimension(R.dimen.store_home_list_view_total_margin));
        		// Height keeps the given ratio: with width "300", height "600", a 1080 px screen
        		// and a 40 px margin, actualWidth is 1040 and actualHeight is 300 * 1040 / 600 =
        		// 520.
        		int actualHeight = (wInt * actualWidth) / hInt;
        		ivImage.setVisibility(View.VISIBLE);
        		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        		params.height = actualHeight;
        		params.width = actualWidth;
        		// The URL is built for the width actually laid out, so the requested image matches
        		// the view.
        		imageUrl = ImageUrlUtil.buildListImageUrl(url, actualWidth, getApplicationContext());
        	} else {
        		// Without usable dimensions the view keeps its layout size and the URL is built
        		// for the full screen width.
        		imageUrl = ImageUrlUtil.buildListImageUrl(url, screenWidth, getApplicationContext());
        	}
            // Tags the view with the URL it is meant to show, under IMAGE_TAG, before ImageUtil
            // loads into it.
            ivImage.setTag(R.id.IMAGE_TAG, imageUrl);
            ImageUtil.showImage(ivImage, imageUrl, R.drawable.market_child_activities_loading, false, getApplicationContext());
        } else {
            ivImage.setImageResource(R.drawable.market_child_activities_loading);
        }
    }
    
    /**
     * 绑定卡类列表项的图片及优惠券数
     * 
     * @param url
     * @param width
     * @param height
     * @param ivImage
     * @param couponNum
     * @param couponView
     */
    private void bindListItemThumb(String url,
    		String width, String height,
            ImageView ivImage, String couponNum, TextView couponView) {
        // Unlike bindListItemImage, the coupon count is set only when there is an image URL, and
        // couponView must be non-null here.
        if (url != null && url.trim().length() > 0) {
        	if (couponNum != null && couponNum.trim().length() > 0 && !couponNum.equals("0")) {
        		couponView.setVisibility(View.VISIBLE);
        		couponView.setText(getResources().getString(R.string.market_coupon_num_tip, couponNum));
        	} else {
        		couponView.setVisibility(View.GONE);
        	}
        	String imageUrl = null;
        	if (width != null && !width.equals("null") && width.trim().length() > 0
        			&& height != null && !height.equals("0") && !height.equals("null") && height.trim().length() > 0) {
        		int wInt = Integer.valueOf(width);
        		int hInt = Integer.valueOf(height);
        		int actualWidth = (int) (screenWidth - getResources().getDimension(R.dimen.store_home_list_view_total_margin));
        		int actualHeight = (wInt * actualWidth) / hInt;
        		ivImage.setVisibility(View.VISIBLE);
        		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        		params.height = actualHeight;
        		params.width = actualWidth;
        		// Card rows use buildCardImageUrl; the sizing rule is the same as for ordinary
        		// list images.
        		imageUrl = ImageUrlUtil.buildCardImageUrl(url, actualWidth, getApplicationContext());
        	} else {
        		imageUrl = ImageUrlUtil.buildCardImageUrl(url, screenWidth, getApplicationContext());
        	}
            ivImage.setTag(R.id.IMAGE_TAG, imageUrl);
            ImageUtil.showImage(ivImage, imageUrl, R.drawable.market_child_activities_loading, false, 110, getApplicationContext());
        } else {
            ivImage.setImageResource(R.drawable.market_child_activities_loading);
        }
    }

	/**
	 * 显示店铺简介、品牌及商场信息
	 * 
	 * @param linearLayout
	 */
	@SuppressLint("InflateParams")
	private void addIntroSection(LinearLayout linearLayout) {
		// Inflated without a parent and added to the container afterwards.
		View view = layoutInflater.inflate(R.layout.brand_store_home_shop_intro, null);
		RelativeLayout layoutIntro = (RelativeLayout)view.findViewById(R.id.layout_intro_id);
		RelativeLayout layoutBrand = (RelativeLayout)view.findViewById(R.id.layout_brand_id);
		RelativeLayout layoutMarket = (RelativeLayout)view.findViewById(R.id.layout_market_id);
		TextView tvTag = (TextView)view.findViewById(R.id.tag_id);
		TextView tvCost = (TextView)view.findViewById(R.id.cost_id);
		TextView tvPosition = (TextView)view.findViewById(R.id.postion_id);
		TextView tvIntro = (TextView)view.findViewById(R.id.tv_intro_id);
		TextView tvBrand = (TextView)view.findViewById(R.id.tv_brand_id);
		TextView tvMarket = (TextView)view.findViewById(R.id.tv_market_id);
		String noData = getResources().getString(R.string.market_no_data_tip);
		// Blank or null values fall back to the shared no-data tip inside the same formatted
		// string.
		if (branchTag != null && branchTag.trim().length() > 0) {
			tvTag.setText(getResources().getString(R.string.market_branch_store_tag, branchTag));
		} else {
			tvTag.setText(getResources().getString(R.string.market_branch_store_tag, noData));
		}
		// avgCost is shown as received, with no fallback.
		tvCost.setText(avgCost);
		if (position != null && position.trim().length() > 0) {
			tvPosition.setText(getResources().getString(R.string.market_store_position, position));
		} else {
			tvPosition.setText(getResources().getString(R.string.market_store_position, noData));
		}
		// Only null gets the fallback here; an empty intro is shown as an empty value.
		if (intro == null) {
			tvIntro.setText(getResources().getString(R.string.market_store_intro, noData));
		} else {
			tvIntro.setText(getResources().getString(R.string.market_store_intro, intro));
		}
		if (bizInfo != null) {
			String bizName = bizInfo.getName();
			// The brand id is stored on the row so the click listener below can read it back.
			layoutBrand.setTag(bizInfo.getId());
			String bizType = bizInfo.getTypeCode();
			if (bizName == null) {
				bizName = noData;
			}
			tvBrand.setText(bizName);
			Drawable typeIcon = null;
			if (bizType != null && bizType.trim().length() > 0) {
				// A numeric type code is turned into a six-digit binary key, e.g. "12" becomes
				// "1100" and then "001100"; without a code, the raw type from the brand summary is
				// used as the key.
				typeIcon = ImageUtil.getTypeIcons(toPaddedBinary(Integer.valueOf(bizType)), getApplicationContext());
			} else {
				typeIcon = ImageUtil.getTypeIcons(bizInfo.getType(), getApplicationContext());
			}
			tvBrand.setCompoundDrawablesWithIntrinsicBounds(null, null, typeIcon, null);
			tvBrand.setCompoundDrawablePadding(8);
		}
		if (mallInfo != null) {
			String mallName = mallInfo.getName();
			layoutMarket.setTag(mallInfo.getId());
			String mallType = mallInfo.getTypeCode();
			Drawable typeIcon = null;
			if (mallType != null && mallType.trim().length() > 0) {
				typeIcon = ImageUtil.getTypeIcons(toPaddedBinary(Integer.valueOf(mallType)), getApplicationContext());
			} else {
				typeIcon = ImageUtil.getTypeIcons(mallInfo.getType(), getApplicationContext());
			}
			tvMarket.setCompoundDrawablesWithIntrinsicBounds(null, null, typeIcon, null);
			tvMarket.setCompoundDrawablePadding(8);
			if (mallName == null) {
				mallName = noData;
			}
			tvMarket.setText(mallName);
		}
		linearLayout.addView(view);
		layoutIntro.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the intro row opens a text dialog showing the no-data tip.
				showTextDialog(noData);
			}
		});
		layoutBrand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the brand id stored on this row when bizInfo was present.
				String bizId = view.getTag().toString();
				// The brand id goes to the brand screen as "marketChildBrandId".
				Bundle bundle = new Bundle();
				bundle.putString("marketChildBrandId", bizId);
				BrandHomeActivity.start(BrandStoreHomeActivity.this, bundle);
			}
		});
		layoutMarket.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				// The mall id stored on the row goes to the mall screen under "marketChildMallId".
				bundle.putString("marketChildMallId", view.getTag().toString());
				MarketChildMallFragmentActivity.start(BrandStoreHomeActivity.this, bundle);
			}
		});
	}

	/**
	 * 显示没有图片时候的头面
	 * @param logoImage
	 * @param headText
	 * @param browseNum
	 */
	private void showNoImageHeader(String logoImage, String headText, String browseNum) {
		// Hides the image header and looks up the no-image header's own views, so browseView then
		// points at the no-image counter for the attention callbacks.
		headLayout.setVisibility(View.GONE);
		noImageHeadLayout.setVisibility(View.VISIBLE);
		this.logoImage = (ImageView) findViewById(R.id.no_image_logo_id);
		headTextView = (TextView) findViewById(R.id.no_image_today_head_text_id);
		browseView = (TextView) findViewById(R.id.no_image_today_head_browse_id);
		browseView.setOnClickListener(this);
		if (headText != null){
			headTextView.setText(headText);
		}
		if (browseNum != null){
			browseView.setText(browseNum);
		}
		// The heart icon reflects favoriteState; any value other than "Y" or "N" leaves the
		// layout's default icon.
		if (this.favoriteState.equals("Y")) {
			browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);
		} else if (favoriteState.equals("N")) {
			browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);
		}
		browseView.setCompoundDrawablePadding(3);
		if(logoImage!=null){
			// The logo URL is built for the width returned by MyUtil.dip2px applied to the list
			// row image dimension.
			logoImage = ImageUrlUtil.buildImageUrl(logoImage, MyUtil.dip2px(getApplicationContext(), getResources().getDimensionPixelSize(R.dimen.listview_row_image_width)), this);
			ImageUtil.showImage(this.logoImage, logoImage, R.drawable.loading_image_default, false, getApplicationContext());
		}
	}

	/**
	 * 显示带图片的头面
	 * 
	 * @param headImage
	 * @param logoImage
	 * @param headText
	 * @param browseNum
	 */
	private void showHeader(String headImage, String logoImage, String headText, String browseNum) {
		// Shows the image header and rebinds logoImage, headTextView and browseView to its views;
		// later favorite updates go to whichever header was drawn last.
		headLayout.setVisibility(View.VISIBLE);
		noImageHeadLayout.setVisibility(View.GONE);
		this.defaultImage = (ImageView) findViewById(R.id.default_image_ad);
		this.logoImage = (ImageView) findViewById(R.id.logo_id);
		headTextView = (TextView) findViewById(R.id.today_head_text_id);
		browseView = (TextView) findViewById(R.id.today_head_browse_id);
		browseView.setOnClickListener(this);
		if (headText != null){
			headTextView.setText(headText);
		}
		if (browseNum != null){
			browseView.setText(browseNum);
		}
		if (this.favoriteState.equals("Y")) {
			browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);
		} else if (favoriteState.equals("N")) {
			browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);
		}
		browseView.setCompoundDrawablePadding(3);
		//赋予logo图片和ad图片
		int defaultImageId;
		// brandCode must be numeric here; codes 10001, 10003, 10004, 10005, 10007 and 10008 have
		// their own placeholder and every other code, or no code, uses brand_no_data.
		if (brandCode != null && brandCode.length() > 0) {
			int code = Integer.valueOf(brandCode);
			switch (code) {
				case 10001:
					defaultImageId = R.drawable.brand_no_data_10001;
					break;
				case 10003:
					defaultImageId = R.drawable.brand_no_data_10003;
					break;
				case 10004:
					defaultImageId = R.drawable.brand_no_data_10004;
					break;
				case 10005:
					defaultImageId = R.drawable.brand_no_data_10005;
					break;
				case 10007:
					defaultImageId = R.drawable.brand_no_data_10007;
					break;
				case 10008:
					defaultImageId = R.drawable.brand_no_data_10008;
					break;
				default:
					defaultImageId = R.drawable.brand_no_data;
					break;
			}
		} else {
			defaultImageId = R.drawable.brand_no_data;
		}
		// The placeholder is set first so it shows even when there is no head image, and it is
		// reused as the loading fallback below.
		defaultImage.setImageResource(defaultImageId);
		if(headImage!=null){
			// Head image URL is built for the full screen width.
			String imageUrl = ImageUrlUtil.buildImageUrl(headImage, this.screenWidth, this);
			defaultImage.setTag(R.id.IMAGE_TAG, imageUrl);
			ImageUtil.showImage(this.defaultImage, imageUrl, defaultImageId, false, getApplicationContext());
		}
		if(logoImage!=null){
			logoImage = ImageUrlUtil.buildImageUrl(logoImage, MyUtil.dip2px(getApplicationContext(), getResources().getDimensionPixelSize(R.dimen.listview_row_image_width)), this);
			this.logoImage.setTag(R.id.IMAGE_TAG, logoImage);
			ImageUtil.showImage(this.logoImage, logoImage, R.drawable.loading_image_default, false, getApplicationContext());
		}
	}

	/**
	 * 展示创新实验室活动列表
	 *
	 * @param itemsShow
	 */
	@SuppressLint("InflateParams")
	private void showItems(ArrayList itemsShow) {
		//显示已经缓存的数据
		// Each call draws the whole list again (the detail's items, then with the loaded items).
		listContainer.removeAllViews();
		// Rows come first; the five info sections are appended after the loop even when the list
		// is empty.
		int size = itemsShow.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				//获取biz_index_layout布局管理器
				View view = layoutInflater.inflate(R.layout.biz_index_layout, null);
				TextView viewTitle = (TextView) view.findViewById(R.id.view_title);//种类名
				TextView viewInfo = (TextView) view.findViewById(R.id.view_info);//活动名
				TextView numText = (TextView) view.findViewById(R.id.num_id);//优惠券数
				TextView recommend = (TextView) view.findViewById(R.id.tv_recommend_id);
				ImageView picView = (ImageView) view.findViewById(R.id.view_intro_pic);
				//给每个view中添加onclick事件
				view.setOnClickListener(new ClickEvent());

				// Every element must be a WeakHashMap using the keys written in onItemsLoaded, and
				// its "type" must be non-null because it is compared with equals below.
				WeakHashMap map = (WeakHashMap) itemsShow.get(i);
				String strId = (String) map.get("id");
				String strType = (String) map.get("type");
				String facebooker = (String) map.get("name");
				String strCustid = (String) map.get("ownerid");
				String imgTitle = (String) map.get("title");
				String imgUrl = (String) map.get("resid");
				String couponNum = (String) map.get("couponNum");
				String imgHigh = (String) map.get("imgHit");
				String imgWidth = (String) map.get("imgWid");

				//设置当前的id与subType
				view.setTag(R.string.app_name, strId);
				view.setTag(R.string.title_home, strType);
				view.setTag(R.string.exit, couponNum);
				if (facebooker != null) {
					view.setTag(R.string.user_me, facebooker);
				}
				view.setTag(R.string.user_priribex_coin_info, strCustid);
				view.setTag(R.string.user_movie_card_info, imgWidth);
				view.setTag(R.string.user_order, imgHigh);
				view.setTag(R.string.user_title, imgTitle);

				//赋予每一个biz_index_layout中的值
				viewInfo.setText(imgTitle);

				// "XG" rows show the title in the recommend view and hide the type label, title
				// and coupon count.
				if (strType.equals("XG")) {
					numText.setVisibility(View.GONE);
					recommend.setVisibility(View.VISIBLE);
					recommend.setText(imgTitle);

					viewTitle.setVisibility(View.GONE);
					viewInfo.setVisibility(View.GONE);
					
					bindListItemImage(imgUrl, imgHigh, imgWidth, picView, null, null);							
				} else {
					//设置标题以及iconpath
					String gifttype = "";
					int iconPath = 0;

					numText.setVisibility(View.VISIBLE);
					recommend.setVisibility(View.GONE);

					viewTitle.setVisibility(View.VISIBLE);
					viewInfo.setVisibility(View.VISIBLE);
					if (strType.equals("B")) {
						gifttype = getResources().getString(R.string.market_type_c_biz);
						bindListItemImage(imgUrl, imgHigh, imgWidth, picView, couponNum, numText);
						iconPath = R.drawable.icon_cu;
					} else if (strType.equals("C")) {
						gifttype = getResources().getString(R.string.market_type_c_biz);
						bindListItemImage(imgUrl, imgHigh, imgWidth, picView, couponNum, numText);
						iconPath = R.drawable.icon_cu;
					} else if (strType.equals("K")) {
						gifttype = getResources().getString(R.string.market_type_k_biz);
						bindListItemThumb(imgUrl, imgHigh, imgWidth, picView, couponNum, numText);
						iconPath = R.drawable.icon_ka;
					} else if (strType.equals("T")) {
						gifttype = getResources().getString(R.string.market_type_t);
						bindListItemImage(imgUrl, imgHigh, imgWidth, picView, couponNum, numText);
						iconPath = R.drawable.icon_tuan;
					} else if (strType.equals("Q")) {
						gifttype = getResources().getString(R.string.market_type_q);
						bindListItemImage(imgUrl, imgHigh, imgWidth, picView, couponNum, numText);
						iconPath = R.drawable.icon_quan;
					} else if (strType.equals("X")) {
						gifttype = getResources().getString(R.string.new_product_for_listview_title);
						bindListItemImage(imgUrl, imgHigh, imgWidth, picView, couponNum, numText);
						iconPath = R.drawable.icon_xin;
					} else if (strType.equals("XD")) {
						gifttype = getResources().getString(R.string.market_type_n);
						bindListItemImage(imgUrl, imgHigh, imgWidth, picView, couponNum, numText);
						iconPath = R.drawable.icon_dian;
					}
					viewTitle.setText(gifttype);
					viewTitle.setCompoundDrawablesWithIntrinsicBounds(iconPath, 0, 0, 0);
					viewTitle.setCompoundDrawablePadding(8);
				}

				listContainer.addView(view);
			}
		}
		// Fixed order after the rows: opening time, store contact, traffic, intro and brand/mall,
		// then official contact. Each call reads the fields filled by the detail reply.
		addOpenTimeSection(listContainer);
		addContactSection(listContainer);
		addTrafficSection(listContainer);
		addIntroSection(listContainer);
		addOfficialContactSection(listContainer);
	}

	/**
	 * 显示联系我们中的官方信息
	 * 
	 * @param listContainer
	 */
	@SuppressLint("InflateParams")
	private void addOfficialContactSection(LinearLayout listContainer) {
		View view = layoutInflater.inflate(R.layout.brand_store_home_contact, null);
		RelativeLayout layoutPhone = (RelativeLayout)view.findViewById(R.id.layout_phone_id);
		RelativeLayout layoutAddress = (RelativeLayout)view.findViewById(R.id.layout_address_id);
		TextView typeText = (TextView)view.findViewById(R.id.type_id);
		TextView tvInfoTip1 = (TextView)view.findViewById(R.id.view_info_tip_1);
		TextView tvInfoTip2 = (TextView)view.findViewById(R.id.view_info_tip_2);
		TextView tvInfoPhone = (TextView)view.findViewById(R.id.tv_phone_id);
		TextView tvInfoAddress = (TextView)view.findViewById(R.id.tv_address_id);
		// Reuses the contact layout; the two slots carry the official-site and microblog labels.
		typeText.setText(getResources().getString(R.string.brand_take_us_tip));
		typeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.about_pin,0, 0, 0);
		typeText.setCompoundDrawablePadding(8);
		tvInfoTip1.setText(getResources().getString(R.string.market_mall_guanwang_tip));
		tvInfoTip2.setText(getResources().getString(R.string.market_mall_weibo_tip));
		String noDataTip = getResources().getString(R.string.market_no_data_tip);
		String weiboTip = getResources().getString(R.string.share_weibo_no_open_toast);
		// Blank or null official values show the no-data tip.
		if (officialPhone != null && officialPhone.trim().length() != 0) {
			tvInfoPhone.setText(officialPhone);
		} else {
			tvInfoPhone.setText(noDataTip);
		}
		if (officialAddress != null && officialAddress.trim().length() != 0) {
			tvInfoAddress.setText(officialAddress);
		} else {
			tvInfoAddress.setText(noDataTip);
		}
		listContainer.addView(view);
		layoutPhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both official rows open a dialog with the microblog-not-open text, not the value
				// shown in the row.
				showTextDialog(weiboTip);
			}
		});
		layoutAddress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showTextDialog(weiboTip);
			}
		});
	}

	/**
	 * 显示交通信息
	 * 
	 * @param listContainer
	 */
	@SuppressLint("InflateParams")
	private void addTrafficSection(LinearLayout listContainer) {
		View view = layoutInflater.inflate(R.layout.brand_store_home_contact, null);
		RelativeLayout layoutPhone = (RelativeLayout)view.findViewById(R.id.layout_phone_id);
		RelativeLayout layoutAddress = (RelativeLayout)view.findViewById(R.id.layout_address_id);
		TextView typeText = (TextView)view.findViewById(R.id.type_id);
		TextView tvInfoTip1 = (TextView)view.findViewById(R.id.view_info_tip_1);
		TextView tvInfoTip2 = (TextView)view.findViewById(R.id.view_info_tip_2);
		TextView tvInfoPhone = (TextView)view.findViewById(R.id.tv_phone_id);
		TextView tvInfoAddress = (TextView)view.findViewById(R.id.tv_address_id);
		typeText.setText(getResources().getString(R.string.brand_shop_traffic_type));
		typeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.traffic_info_pin,0, 0, 0);
		typeText.setCompoundDrawablePadding(8);
		tvInfoTip1.setText(getResources().getString(R.string.market_business_card_tip_bus));
		tvInfoTip2.setText(getResources().getString(R.string.market_business_card_tip_subway));
		String noDataTip = getResources().getString(R.string.market_no_data_tip);
		// Null values are replaced in the fields themselves, so later redraws and the tap dialogs
		// see the no-data tip; parking and taxi info are filled but not shown in this section.
		if (busInfo == null) {
			busInfo = noDataTip;
		}
		if (parkingInfo == null) {
			parkingInfo = noDataTip;
		}
		if (subwayInfo == null) {
			subwayInfo = noDataTip;
		}
		if (taxiInfo == null) {
			taxiInfo = noDataTip;
		}
		// The phone and address slots of the shared contact layout show bus and subway info
		// here, matching what their taps show.
		tvInfoPhone.setText(busInfo);
		tvInfoAddress.setText(subwayInfo);
		listContainer.addView(view);
		layoutPhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showTextDialog(busInfo);
			}
		});
		layoutAddress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showTextDialog(subwayInfo);
			}
		});
	}

	/**
	 * 显示店铺的电话和地址
	 * 
	 * @param listContainer
	 */
	@SuppressLint("InflateParams")
	private void addContactSection(LinearLayout listContainer) {
		View view = layoutInflater.inflate(R.layout.brand_store_home_contact, null);
		RelativeLayout layoutPhone = (RelativeLayout)view.findViewById(R.id.layout_phone_id);
		RelativeLayout layoutAddress = (RelativeLayout)view.findViewById(R.id.layout_address_id);
		TextView typeText = (TextView)view.findViewById(R.id.type_id);
		TextView tvInfoTip1 = (TextView)view.findViewById(R.id.view_info_tip_1);
		TextView tvInfoTip2 = (TextView)view.findViewById(R.id.view_info_tip_2);
		TextView tvInfoPhone = (TextView)view.findViewById(R.id.tv_phone_id);
		TextView tvInfoAddress = (TextView)view.findViewById(R.id.tv_address_id);
		typeText.setText(getResources().getString(R.string.brand_shop_contact_type));
		typeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.contact_pin,0, 0, 0);
		typeText.setCompoundDrawablePadding(8);
		tvInfoTip1.setText(getResources().getString(R.string.market_business_card_tip_phone));
		tvInfoTip2.setText(getResources().getString(R.string.market_business_card_tip_address));
		String noDataTip = getResources().getString(R.string.market_no_data_tip);
		// Blank or null phone and address show the no-data tip, but taps still use the raw fields.
		if (phone != null && phone.trim().length() > 0) {
			tvInfoPhone.setText(phone);
		} else {
			tvInfoPhone.setText(noDataTip);
		}
		if (address != null && address.trim().length() > 0) {
			tvInfoAddress.setText(address);
		} else {
			tvInfoAddress.setText(noDataTip);
		}
		listContainer.addView(view);
		layoutPhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the phone row dials the stored number through dialPhone, which ignores
				// null or empty values.
				dialPhone(phone);
			}
		});
		layoutAddress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showTextDialog(address);
			}
		});
	}

	/**
	 * 显示营业时间
	 * 
	 * @param listContainer
	 */
	@SuppressLint("InflateParams")
	private void addOpenTimeSection(LinearLayout listContainer) {
		View view = layoutInflater.inflate(R.layout.brand_store_home_open_time, null);
		TextView tvInfo = (TextView)view.findViewById(R.id.view_info);
		String noDataTip = getResources().getString(R.string.market_no_data_tip);
		// Blank or null opening time shows the no-data tip.
		if (openTime != null && openTime.trim().length() > 0) {
			tvInfo.setText(openTime);
		} else {
			tvInfo.setText(noDataTip);
		}
		listContainer.addView(view);
	}
	
	/**
	 * Reads the default display's metrics and returns its width in pixels.
	 */
	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	/**
	 * 实例化各个控件
	 */
	private void findViews() {
		// These lookups only succeed once the layout set in setLayout is the content view.
		viewFlipper = (ViewFlipper)findViewById(R.id.vf_brand_store_home_listView);
		listContainer = (LinearLayout)findViewById(R.id.lv_brand_store_home_list);
		headLayout = (RelativeLayout)findViewById(R.id.head_layout_id);
		noImageHeadLayout = (RelativeLayout)findViewById(R.id.no_image_title_id);
	}

	/**
	 * 获取创新实验的列表
	 */
	private void loadBrandItems() {
		List cmds = new ArrayList();
		HashMap cmdParam = new HashMap();
		// Asks for the first page of up to 100 items of this store; its reply is handled in the
		// StoreItemsResult branch of onCmdExecuted.
		cmdParam.put("id", this.shopId);
		cmdParam.put("curPage", "1");
		cmdParam.put("num", "100");
		cmds.add(new CmdGetStoreItems(cmdParam, this));

		// This activity is passed as the callback, so replies reach onCmdExecuted or
		// onCmdException.
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			// A JSONException from execute is only printed, and no command callback is made for it
			// here.
			e.printStackTrace();
		}
	}

	/**
	 * 获取显示内容的基本信息，比如官方电话和号码信息等等
	 */
	private void loadStoreDetail() {
		List cmds = new ArrayList();
		HashMap cmdParam = new HashMap();
		// The detail command takes the id under "storeId", while the items command uses "id".
		cmdParam.put("storeId", this.shopId);
		cmds.add(new CmdGetStoreDetail(cmdParam, this));

		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void readIntentExtras() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// With no extras, shopId stays null and both commands are sent with a null id.
			this.shopId = extras.getString("shopId");
		}
	}

	@Override
	public void onCmdException(Exception exception) {
		// Any command failure switches from the loading view to the content view.
		showContentView();
	}

	/**
	 * 获取创新实验室模块的应答
	 * 
	 * @param itemList
	 */
	public void onItemsLoaded(List itemList) {
		// A null or empty list adds nothing, but the list is still redrawn from pendingItems.
		if (itemList != null && itemList.size() > 0) {
			int size = itemList.size();
			for (int i = 0; i < size; i++) {
				StoreItem item = (StoreItem) itemList.get(i);
				// Copies each StoreItem into a map under the keys that showItems and ClickEvent
				// read; "ownertype", "date", "pubDate" and "browseNum" are stored but not read in
				// this class.
				WeakHashMap map = new WeakHashMap();
				//数据缓存器
				map.put("id", item.getId());
				map.put("type", item.getType());
				map.put("ownerid", item.getOwnerId());
				map.put("ownertype", item.getOwnerType());
				map.put("name", item.getName());
				map.put("title", item.getTitle());
				map.put("resid", item.getResId());
				map.put("date", item.getDate());
				map.put("pubDate", item.getPubDate());
				map.put("couponNum", item.getCouponNum());
				map.put("browseNum", item.getBrowseNum());
				map.put("imgHit", item.getImgHit());
				map.put("imgWid", item.getImgWid());
				pendingItems.add(map);
			}
		}
		// Redraws the whole list, detail rows and loaded rows together.
		showItems(pendingItems);
	}

	/**
	 * 显示正在加载头面
	 */
	public void showLoadingView() {
		// Flipper child 0 is the loading view.
		viewFlipper.setDisplayedChild(0);
	}

	/**
	 * 显示页面详情
	 */
	public void showContentView() {
		// Flipper child 1 is the page content.
		viewFlipper.setDisplayedChild(1);
	}

	/**
	 * 处理命令返回的结果
	 */
	@Override
	public void onCmdExecuted(Object results) {
		// A null result is ignored and leaves the current view as it is.
		if (results != null) {
			showContentView();
			if (results instanceof CmdGetStoreDetail.Results) {
				//加载基本信息
				CmdGetStoreDetail.Results result = ((CmdGetStoreDetail.Results) results);
				// All info fields are assigned before showItems so the info sections it appends
				// see the new values.
				itemList = result.getItems();
				headText = result.getHeadText();
				address = result.getAddress();
				openTime = result.getOpenTime();
				browseCount = result.getBrowseNum();
				// A missing browse number becomes "0"; any other value must be numeric for the
				// parse below.
				if (browseCount == null || browseCount.trim().length() == 0) {
					browseCount = "0";
				}
				favoriteCount = Integer.valueOf(browseCount);
				parkingInfo = result.getParkingInfo();
				busInfo = result.getBusInfo();
				brandCode = result.getBrandCode();
				favoriteState = result.getAttentionState();
				officialAddress = result.getOfficialAddress();
				officialPhone = result.getOfficialPhone();
				branchTag = result.getBranchTag();
				avgCost = result.getAvgCost();
				position = result.getPosition();
				intro = result.getIntro();
				shareUrl = result.getShareUrl();
				shareTitle = result.getShareTitle();
				logoUrl = result.getLogoUrl();
				phone = result.getPhone();
				taxiInfo = result.getTaxiInfo();
				subwayInfo = result.getSubwayInfo();
				bizInfo = result.getBiz();
				mallInfo = result.getMall();
				// The detail's own items go into pendingItems first, so they are drawn before rows
				// loaded later.
				pendingItems.addAll(itemList);
				showItems(pendingItems);
				//加载头图片
				ArrayList coverImageResult = result.getImages();
				if (coverImageResult != null && coverImageResult.size() > 0) {
					// Only the first image is used as the cover.
					coverImage = (String)coverImageResult.get(0);
				}
				// The item request goes out only after the detail has arrived, so its rows are
				// appended after the detail's rows.
				loadBrandItems();
				// The header drawn depends on the cover image, and both headers need
				// favoriteState, which was set above.
				if (coverImage != null && coverImage.trim().length() > 0) {
					showHeader(coverImage, logoUrl, headText, browseCount);
				} else {
					showNoImageHeader(logoUrl, headText, browseCount);
				}
			} else if (results instanceof StoreItemsResult) {
				// Loaded items are converted and appended by onItemsLoaded.
				List resultList = ((StoreItemsResult) results).getItems();
				onItemsLoaded(resultList);
			}
		}
	}

	@Override
	public void onCmdFinishAll(List list) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// pendingItems and layoutInflater are set before loadStoreDetail because its reply uses
		// both.
		super.onCreate(savedInstanceState);
		//创建缓存器
		pendingItems = new ArrayList();
		//获取layoutInflater布局管理器
		layoutInflater= getLayoutInflater();
		//实例化各个控件
		findViews();
		//获取屏幕分辨率
		screenWidth = getScreenWidth();
		// 加载基本信息
		loadStoreDetail();
		//注册关注的接口及事件
		ListenerRegistry.getInstance().addListener(this);
		// Each addListener call here has a matching removeListener call in onDestroy.
		ListenerRegistry.getInstance().addListener(this);
		//显示正在加载框
		showLoadingView();
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		// Uses a default ActivityConfig with no extra settings.
		return new ActivityConfig();
	}

	/**
	 * 设置基本视图
	 */
	@Override
	protected void setLayout() {
		// This layout holds the flipper, list container and both header variants that findViews
		// and the header methods look up.
		setContentView(R.layout.brand_store_home_layout_copy);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the registry entries added in onCreate so the registry stops calling back into
		// this finished activity.
		ListenerRegistry.getInstance().removeListener(this);
		ListenerRegistry.getInstance().removeListener(this);
	}

	@Override
	public void onAddFail(int ownerType) {
		// A failed add resets the state to "N" and shows the empty heart, leaving the count
		// unchanged.
		this.favoriteState = "N";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);
	}

	@Override
	public void onAddOk(int ownerType) {
		// A successful add raises the shown count by one, e.g. 7 becomes 8, and marks the store as
		// favored.
		this.favoriteCount ++;
		browseView.setText(String.valueOf(this.favoriteCount));
		this.favoriteState = "Y";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);
	}

	@Override
	public void onCancelFail() {
		// A failed cancel keeps the store favored and shows the red heart again.
		this.favoriteState = "Y";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);
	}

	@Override
	public void onCancelOk() {
		// A successful cancel lowers the shown count by one and clears the favored state.
		this.favoriteCount --;
		browseView.setText(String.valueOf(this.favoriteCount));
		this.favoriteState = "N";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);
	}

	@Override
	public void onUpdate2AddState(String ownerId, String scope) {
		
	}

	@Override
	public void onUpdate2CancelState(String ownerId, String scope) {
		
	}

	@Override
	public void onReady2Cancel(int ownerType) {
		
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) { // 判断点击事件
			// The first case has no break, so taps on either header's counter fall through to the
			// same handling.
			case R.id.today_head_browse_id: {
            }
			case R.id.no_image_today_head_browse_id: {
				// "Y" asks for confirmation before cancelling and "N" adds attention straight
				// away; any other state, including null, does nothing.
				if ("Y".equals(this.favoriteState)) {
					showCancelAttentionDialog();
				} else if ("N".equals(this.favoriteState)) {
					// Adds attention for this store with the "SHOP" scope.
					AttentionManager command = new AttentionManager(this);
					command.addAttention(shopId, "SHOP");
				}
				break;
			}
		}
	}

	/**
	 * 取消关注确认
	 */
	private void showCancelAttentionDialog() {
		Dialog dialog = new BottomDialog4(this, R.style.MyDialogStyleBottom);
		// The dialog is shown before its views are looked up, since Dialog content is created by
		// show().
		dialog.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		Button okBtn = (Button)dialog.findViewById(R.id.project_dialog_button_id_1);
		Button cancelBtn = (Button)dialog.findViewById(R.id.project_dialog_button_id_2);
		ImageView imageView = (ImageView)dialog.findViewById(R.id.project_two_dialog_image_id);
		TextView textView = (TextView)dialog.findViewById(R.id.project_two_dialog_text_id);
		imageView.setImageResource(R.drawable.bundle_fail_pin);
		textView.setText(getResources().getString(R.string.project_cancel_attention_tip));
		okBtn.setText(getResources().getString(R.string.button_ok));
		cancelBtn.setText(getResources().getString(R.string.button_cancel));
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming asks AttentionCancelManager to cancel attention for shopId, then
				// closes the dialog.
				AttentionCancelManager manager = new AttentionCancelManager(BrandStoreHomeActivity.this);
				manager.cancelAttention(BrandStoreHomeActivity.this.shopId);
				dialog.dismiss();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

    /**
     * 显示文字提示框
     */
    private void showTextDialog(final String text) {
		Dialog dialog = new BottomTextDialog(this, R.style.MyDialogStyleBottom);
		// Shown first so the text view and button exist before they are looked up.
		dialog.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
	    TextView textView = (TextView)dialog.findViewById(R.id.project_one_dialog_text_id);
	    textView.setText(text);
		Button btn = (Button)dialog.findViewById(R.id.project_one_button_dialog_id);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
    }

	/**
	 * 拨打电话
	 * 
	 * @param phoneNumber
	 */
	private void dialPhone(String phoneNumber) {
		// Null or empty numbers do nothing.
		if (phoneNumber != null && phoneNumber.length() > 0) {
			String number = phoneNumber;
			// When the value holds several numbers split by "/", only the first is dialled, e.g.
			// "12345/67890" dials "12345".
			if (phoneNumber.contains("/")) {
				number = phoneNumber.split("/")[0];
			}
			// ACTION_CALL places the call directly and needs the CALL_PHONE permission.
			Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));  
			startActivity(phoneIntent);
		}
	}

	//内部类
	private class ClickEvent implements OnClickListener{
		/**
		 * Rebuilds the target screen's bundle from the tags showItems set on the tapped row.
		 */
		@Override
		public void onClick(View v) {
			//获取跳转activity需要用的参数
			String info = (String)v.getTag(R.string.app_name);//店铺id
			String facebooker = (String)v.getTag(R.string.user_me);
			String custid = (String)v.getTag(R.string.user_priribex_coin_info);
			String type = (String)v.getTag(R.string.title_home);
			String confirmTitle = (String)v.getTag(R.string.user_title);
			String couponNum = (String)v.getTag(R.string.exit);
			String width = (String) v.getTag(R.string.user_order);
			String high = (String) v.getTag(R.string.user_movie_card_info);
			
			String lowCouponNum = null;
			// Coupon counts that are blank, null or "0" get the no-coupon tip; any other value
			// goes into the single-coupon tip.
			if (couponNum != null && couponNum.trim().length() > 0 && !couponNum.equals("0")) {
				lowCouponNum = getResources().getString(R.string.market_coupon_num_brand_single_tip, couponNum);
			} else {
				lowCouponNum = getResources().getString(R.string.market_coupon_num_no_tip);
			} 

			Bundle bundle = new Bundle();
			bundle.putString(TaographBundleParamsNames.NAME, facebooker);
			if (info != null) {
				bundle.putString(TaographBundleParamsNames.ID, info);
			}
			bundle.putString(TaographBundleParamsNames.OWNER_ID, custid);
			bundle.putString(TaographBundleParamsNames.TYPE, type);
			bundle.putString(TaographBundleParamsNames.TITLE, confirmTitle);
			bundle.putString(TaographBundleParamsNames.COUPON_TIP, lowCouponNum);
			bundle.putString(TaographBundleParamsNames.WIDTH, width);
			bundle.putString(TaographBundleParamsNames.HEIGHT, high);
			String logoHigh = null;
			// The layout height uses the same rule and margin as bindListItemImage; without usable
			// sizes, LOGO_HEIGHT is stored as null.
			if (width != null && !width.equals("null") && width.trim().length() > 0
					&& high != null && !high.equals("null") && high.trim().length() > 0 && !high.equals("0")) {
				int wInt = Integer.valueOf(width);
				int hInt = Integer.valueOf(high);
				int actualWidth = (int) (screenWidth - getResources().getDimension(R.dimen.store_home_list_view_total_margin));
				int actualHeight = (wInt * actualWidth) / hInt;
				logoHigh = String.valueOf(actualHeight);
			}
			bundle.putString(TaographBundleParamsNames.LOGO_HEIGHT, logoHigh);
			//判断创新实验是哪一种跳转类型
			if(type.replace(" ", "").equals("B")){			
				Intent intent = new BundleActivity().newActivityIntent(getApplicationContext(), bundle);
				startActivity(intent);
			} else if(type.replace(" ", "").equals("C")){		
				Intent intent = new BundleActivity2().newActivityIntent(getApplicationContext(), bundle);
				startActivity(intent);
			} else if(type.replace(" ", "").equals("T")){	
				Intent intent = new TuanActivity().newActivityIntent(getApplicationContext(), bundle);
				startActivity(intent);
			} else if(type.replace(" ", "").equals("Q")){	
				//点击了创新实验中的优惠券
				Intent intent = new SingleActivity().newActivityIntent(getApplicationContext(), bundle);
				startActivity(intent);
			}  else if (type.replace(" ", "").equals("K")) {							
				// Card rows get a fresh bundle with only the card id and title.
				Bundle params = new Bundle();
				params.putString(TaographBundleParamsNames.CARD_ID, info);
				params.putString(TaographBundleParamsNames.CARD_TITLE, confirmTitle);
				Intent intent = new CardActivity().newActivityIntent(getApplicationContext(), params);
				startActivity(intent);
			} else if(type.replace(" ", "").equals("X")){		
				// "X" and "XD" rows pass only the item id; "XG" and unknown types open nothing.
				Bundle params = new Bundle();
				params.putString(TaographBundleParamsNames.ID, info);
				Intent intent = new RecommendProductActivity().newActivityIntent(getApplicationContext(), params);
				startActivity(intent);
			} else if(type.replace(" ", "").equals("XD")){	
				//检查创新实验
				Bundle params = new Bundle();
				params.putString(TaographBundleParamsNames.ID, info);
				Intent intent = new MarketFaxianCheckNewIdeaActivity().newActivityIntent(getApplicationContext(), params);
				startActivity(intent);
			}
		}
	}
}
