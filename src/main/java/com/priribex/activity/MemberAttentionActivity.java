/*
 * Shows the member's followed categories and followed stores and malls, and lets them be edited.
 * onCreate reads the member id "gid" from preferences and loadData sends three commands through
 * one CmdExecutor. onCmdExecuted turns each result into Maps in classList, which takes both
 * category levels, or couponList, and onCmdFinishAll then chooses the empty view or rebuilds both
 * layouts. A click on the view with id 3 toggles editMode between 0 and 1, showing or hiding
 * per-row edit icons; rows get view id 2, so the icon loops skip the header and divider views.
 * When a delete completes, the lists are reloaded and edit mode is reset.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetAttentionBizcardsShop;
import com.priribex.cmd.CmdGetAttentionParentNum;
import com.priribex.cmd.CmdGetAttentionSecondNum;
import com.priribex.data.DataLoader;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.AttentionListener;
import com.priribex.util.ImageUrlUtil;
import com.priribex.vo.ClassTagInfo;
import com.priribex.vo.PreferenceUtil;
import com.priribex.vo.TagInfo;
import com.unionpay.upomp.parcel.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * @功能描述 会员关注
 */
public class MemberAttentionActivity extends MyActivity implements CmdCallback, AttentionListener {
	private LinearLayout contentLayout;
	private LinearLayout classLayout;
	private LinearLayout couponLayout;
	private ImageView loadingImage;
	private TextView emptyText;
	/**
	 * 0 means normal display and 1 means edit mode; only resetEditMode and showCancelButton change
	 * it.
	 */
	private int editMode;
	private String memberId;
	/** 加载数据用转轮 */
	AnimationDrawable loadingAnimation;
	boolean isLoading;
	/**
	 * The listener gets this activity, so the activity's loadingAnimation can be reached from it.
	 */
	ViewTreeObserver.OnPreDrawListener preDrawListener = new MemberAttentionPreDrawListener(this);
	
	DataLoader loader;
    /**
     * Each entry is a Map of strings built in onCmdExecuted and read by addClassViews or
     * addCouponViews under the same keys.
     */
    private List classList;
    private List couponList;
    
    public static void start(Activity context) {
        Intent intent = new Intent(context, MemberAttentionActivity.class);
        // 设置Activity转场动画
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
	/**
	 * Leaves edit mode and turns the title bar's right button back to the edit text.
	 */
	private void resetEditMode() {
		editMode = 0;
		titleBar.setRightButtonText(R.string.member_attention_edit);
        titleBar.refresh();
	}
	
	/**
	 * Only changes the button text; editMode is left as it is.
	 */
	private void showEditButton() {
	  titleBar.setRightButtonText(R.string.member_attention_edit);
      titleBar.refresh();
	}
	/**
	 * @功能描述 显示"取消"按钮
	 */
	private void showCancelButton() {
		// Enters edit mode by setting editMode to 1, so the next id-3 click takes the leave-edit
		// branch in onClick.
		editMode = 1;
		titleBar.setRightButtonText(R.string.member_attention_cancel);
        titleBar.refresh();
	}
	
	private void hideEditIcons() {
		hideClassEditIcons();
		hideCouponEditIcons();
	}
	
	private void hideCouponEditIcons() {
		// Only rows with view id 2 have the edit icon and delete button; the header and divider
		// views have other ids.
		for (int i = 0; i < couponLayout.getChildCount(); i++) {
			View view = couponLayout.getChildAt(i);
			if (view.getId() == 2) {
				ImageView editImageVeiew = (ImageView) view.findViewById(R.id.attention_imageview_edit);
				Button button = (Button) view.findViewById(R.id.attention_delete_button);
				editImageVeiew.setImageResource(R.drawable.attention_edit);
				editImageVeiew.setVisibility(View.GONE);
				button.setVisibility(View.GONE);
			}
		}
	}
	
	private void hideClassEditIcons() {
		for (int i = 0; i < classLayout.getChildCount(); i++) {
			View view = classLayout.getChildAt(i);
			if (view.getId() == 2) {
				ImageView editImageVeiew = (ImageView) view.findViewById(R.id.attention_imageview_edit);
				Button button = (Button) view.findViewById(R.id.attention_delete_button);
				// The icon image is reset as well as hidden, so the next time edit mode is entered
				// it starts from the plain edit image.
				editImageVeiew.setImageResource(R.drawable.attention_edit);
				editImageVeiew.setVisibility(View.GONE);
				button.setVisibility(View.GONE);
			}
		}
	}
	
	private void enterEditMode() {
		showClassEditIcons();
		showCouponEditIcons();
	}
	
	private void showCouponEditIcons() {
		for (int i = 0; i < couponLayout.getChildCount(); i++) {
			View child_view = couponLayout.getChildAt(i);
			// The icon's tag holds its row view, which resetEditIcon later reads to find that
			// row's delete button.
			if (child_view.getId() == 2) {
				ImageView edit_imageView = (ImageView) child_view.findViewById(R.id.attention_imageview_edit);
				edit_imageView.setTag(child_view);
				edit_imageView.setVisibility(View.VISIBLE);
				edit_imageView.setOnClickListener(new CouponEditClickListener(this, edit_imageView, 0));
			}
		}
	}
	
	private void showClassEditIcons() {
		for (int i = 0; i < classLayout.getChildCount(); i++) {
			View item_view = classLayout.getChildAt(i);
			if (item_view.getId() == 2) {
				ImageView edit_imageView = (ImageView) item_view.findViewById(R.id.attention_imageview_edit);
				edit_imageView.setVisibility(View.VISIBLE);
				edit_imageView.setImageResource(R.drawable.attention_edit);
				edit_imageView.setTag(item_view);
				edit_imageView.setOnClickListener(new ClassEditClickListener(this, edit_imageView, 0));
			}
		}
	}
	
	/**
	 * All three requests carry the same member id, which is null when "gid" was never stored.
	 */
	private void loadData(String memberId) {
		Map classLowerLevelParentInput = new HashMap();
		Map classLowerlevelSecondInput = new HashMap();
		classLowerLevelParentInput.put("gid", memberId);
		classLowerlevelSecondInput.put("gid", memberId);
		
		HashMap storeLowerlevelInput = new HashMap();
		storeLowerlevelInput.put("gid", memberId);
		// The store and mall request asks for page 1 with num set to 100; no later pages are
		// requested.
		storeLowerlevelInput.put("num", "100");
		storeLowerlevelInput.put("curPage", "1");
		
		List cmdList = new ArrayList();
		cmdList.add(new CmdGetAttentionParentNum(classLowerLevelParentInput, this));
		cmdList.add(new CmdGetAttentionSecondNum(classLowerlevelSecondInput, this));
		cmdList.add(new CmdGetAttentionBizcardsShop(storeLowerlevelInput, this));
		
		// Each command's result comes through onCmdExecuted, and onCmdFinishAll runs once all of
		// them are done; a JSONException is only printed.
		CmdExecutor executor = new CmdExecutor(cmdList, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The given view must carry its row view as its tag, as the icons set up in the show*EditIcons
	 * methods do; the row's delete button is hidden and the icon image is reset.
	 */
	final void resetEditIcon(View view, ImageView imageView) {
		View currentView = (View) view.getTag();
		imageView.setImageResource(R.drawable.attention_edit);
		Button button = (Button) currentView.findViewById(R.id.attention_delete_button);
		button.setVisibility(View.GONE);
	}
	
	private void addCouponViews(List couponList) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// A section header goes first, then one row plus one divider for each entry.
		View text_view = layoutInflater.inflate(R.layout.member_attention_list_text, null);
		TextView couponTextView = (TextView) text_view.findViewById(R.id.attention_title_text);
		couponTextView.setText(getResources().getString(R.string.member_attention_coupon));
		couponLayout.addView(text_view);
		
		for (int i = 0; i < couponList.size(); i++) {
			Map ele = (Map) couponList.get(i);
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			View couponItem = inflater.inflate(R.layout.member_attention_coupon_item, null);
			View upLineView = inflater.inflate(R.layout.member_attention_list_line, null);
			
			couponItem.setBackgroundResource(R.drawable.list_bg_selector);
			ImageView resImageView = (ImageView) couponItem.findViewById(R.id.iv_pic);
			TextView storeTextView = (TextView) couponItem.findViewById(R.id.tv_store);
			TextView couponTextView2 = (TextView) couponItem.findViewById(R.id.tv_coupon);
			TextView couponNumTextView = (TextView) couponItem.findViewById(R.id.tv_coupon_num);
			TextView adTextView = (TextView) couponItem.findViewById(R.id.tv_ad);
			Button couponDeleteImageView = (Button) couponItem.findViewById(R.id.attention_delete_button);
			
			String marketId = (String) ele.get("market_id");
			String bizcardId = (String) ele.get("bizcardId");
			String type = (String) ele.get("type");
			
			String couponNumString = (String) ele.get("couponNum");
			// With no count, the view is made INVISIBLE rather than GONE, so the row keeps its
			// layout space.
			if (couponNumString != null) {
				couponNumTextView.setText(getResources().getString(R.string.coupon_num_unit, couponNumString));
			} else {
				couponNumTextView.setVisibility(View.INVISIBLE);
			}
			
			String couponString = (String) ele.get("couponName");
			// A coupon name equal to the member_no_coupon string is treated the same as no name
			// and hidden.
			if (couponString == null || couponString.equals(getResources().getString(R.string.member_no_coupon))) {
			    couponTextView2.setVisibility(View.INVISIBLE);
			} else {
			    couponTextView2.setText(couponString);
			}
			
			// Id 2 marks the view as an editable row for the edit-icon loops.
			couponItem.setId(2);
			couponItem.setOnClickListener(new CouponItemClickListener(this, type, marketId, bizcardId));
			
			// type must not be null, or equals throws; for types other than "store" and "shop",
			// the image, name, ad text and delete tag are left unset.
			if (type.equals("store")) {
				String bizcardName = (String) ele.get("bizcardName");
				String resId = (String) ele.get("resid");
				storeTextView.setText(bizcardName);
				adTextView.setText((String) ele.get("ad"));
				// The delete button's tag carries the bizcard id with kind "BIZ"; for a mall row
				// it carries the resid with kind "MALL".
				couponDeleteImageView.setTag(new TagInfo(bizcardId, "BIZ"));
				
				String url = ImageUrlUtil.getStoreImageUrl(resId, this);
				
				ImageUtils.displayImage(url, resImageView, true, false, this);
			} else if (type.equals("shop")) {
				storeTextView.setText((String) ele.get("market_name"));
				String resId = (String) ele.get("resid");
				adTextView.setText((String) ele.get("bizcardNum"));
				couponDeleteImageView.setTag(new TagInfo(resId, "MALL"));
				String url = ImageUrlUtil.getMallImageUrl(resId, this);
				
				ImageUtils.displayImage(url, resImageView, true, false, this);
			}
			couponLayout.addView(couponItem);
			couponLayout.addView(upLineView);
		}
	}
	
	/**
	 * Builds the category section the same way as the coupon section: a header, then one row and a
	 * divider for each map.
	 */
	private void addClassViews(List classList) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View text_view = layoutInflater.inflate(R.layout.member_attention_list_text, null);
		TextView classTextView = (TextView) text_view.findViewById(R.id.attention_title_text);
		classTextView.setText(getResources().getString(R.string.member_attention_class));
		classLayout.addView(text_view);
		
		for (int i = 0; i < classList.size(); i++) {
			Map ele = (Map) classList.get(i);
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			View class_item = inflater.inflate(R.layout.member_attention_list_item, null);
			View upLineView = inflater.inflate(R.layout.member_attention_list_line, null);
			
			class_item.setPadding(5, 20, 10, 20);
			class_item.layout(5, 20, 10, 20);
			class_item.setBackgroundResource(R.drawable.list_bg_selector);
			TextView nameTextView = (TextView) class_item.findViewById(R.id.attention_list_item_name);
			TextView attentionNumTextView = (TextView) class_item.findViewById(R.id.attention_class_num);
			
			class_item.setId(2);
			Button deleteImageView = (Button) class_item.findViewById(R.id.attention_delete_button);
			String c1Id = (String) ele.get("c1Id");
			String c1Name = (String) ele.get("c1Name");
			String c1AttentionNum = (String) ele.get("attentionNum");
			
			String c2Id = (String) ele.get("c2Id");
			String c2Name = (String) ele.get("c2Name");
			// Both levels store their count under "attentionNum", so either branch below shows the
			// same value.
			String c2AttentionNum = (String) ele.get("attentionNum");
			
			// The row's tag keeps both levels' ids and names; each map fills only one level, so
			// the other level's values are null.
			class_item.setTag(new ClassTagInfo(c1Id, c1Name, c2Id, c2Name));
			
			class_item.setOnClickListener(new ClassItemClickListener(this));
			
			// A map with c1Id is shown as a first-level category; otherwise c2Id is used; a map
			// with neither leaves the text and delete tag unset.
			if (c1Id != null) {
				nameTextView.setText(c1Name);
				attentionNumTextView.setText(c1AttentionNum);
				deleteImageView.setTag(new TagInfo(c1Id, "C1"));
			} else if (c2Id != null) {
				nameTextView.setText(c2Name);
				attentionNumTextView.setText(c2AttentionNum);
				deleteImageView.setTag(new TagInfo(c2Id, "C2"));
			}
			classLayout.addView(class_item);
			classLayout.addView(upLineView);
		}
	}
	
    /**
     * @功能描述 设置标题栏内容
     */
    private void setupTitleBar() {
        titleBar.init();
        titleBar.refresh();
    }
    
	@Override
	protected void setLayout() {
		setContentView(R.layout.member_attention);
	}
	
	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.member_attention);
	}
	
	public void showLoading() {
		loadingImage.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		emptyText.setVisibility(View.GONE);
	}

	/**
	 * Both layouts are emptied before rebuilding, so a reload after a delete does not duplicate
	 * rows; any edit icons that were showing are gone afterwards.
	 */
	public void showContent() {
		loadingImage.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
		classLayout.removeAllViews();
		couponLayout.removeAllViews();
		addClassViews(classList);
		addCouponViews(couponList);
	}

	public void showEmpty() {
		loadingImage.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		emptyText.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onDeleteStart() {
	}

	@Override
	public void onDeleteComplete() {
		// Reloads the lists from the server and leaves edit mode, so the rebuilt rows and the
		// title button agree.
		loadData(memberId);
		resetEditMode();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// With editMode 0, the first click enters edit mode; with editMode 1, a click leaves it
		// and hides all row icons.
		case 3:
			if (editMode == 0) {
				showCancelButton();
				enterEditMode();
			} else if (editMode == 1) {
				resetEditMode();
				hideEditIcons();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupTitleBar();
		editMode = 0;
		contentLayout = (LinearLayout)findViewById(R.id.linear_layout);
		classLayout = (LinearLayout) findViewById(R.id.attention_class_layout);
		couponLayout = (LinearLayout) findViewById(R.id.attention_coupon_layout);
		loadingImage = (ImageView) findViewById(R.id.iv_loading);
		emptyText = (TextView) findViewById(R.id.loading_no_data);
		loadingImage.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingImage.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		showLoading();
		loader = new DataLoader(this);
		// Falls back to null when no "gid" is stored; loadData then sends null.
		memberId = PreferenceUtil.getString(this, "gid", null);
		isLoading = true;
		loadData(memberId);
		// The activity is added to the app's ActivityRegistry so it can be found among the open
		// screens.
		ActivityRegistry.getInstance().add(this);
	}
	
	@Override
	public void onCmdFinishAll(List cmds) {
		isLoading = false;
		// The empty view is shown only when both lists are null or empty; one non-empty list is
		// enough to show content.
		if ((classList == null || classList.size() == 0) && (couponList == null || couponList.size() == 0)) {
			showEmpty();
		} else {
			// The edit button is shown only when there is content to edit.
			showEditButton();
			showContent();
		}
	}

	@Override
	public void onCmdException(Exception e) {
		// Any failure from any of the three commands shows the empty view.
		showEmpty();
	}

	@Override
	public void onCmdExecuted(Object object) {
		if (object != null) {
			if (object instanceof CmdGetAttentionParentNum.Results) {
				
				// A new classList replaces the previous load's entries; the second-level branch
				// appends to this list.
				classList = new ArrayList();
				CmdGetAttentionParentNum.Results results = (CmdGetAttentionParentNum.Results) object;
				List lowerLevelParent = results.getItems();
				if (lowerLevelParent != null && lowerLevelParent.size() > 0) {
					for (int l = 0; l < lowerLevelParent.size(); l++) {
						CmdGetAttentionParentNum.Items items = (CmdGetAttentionParentNum.Items) lowerLevelParent.get(l);
						Map classListInfo = new HashMap();
						classListInfo.put("c1Id", items.getId());
						classListInfo.put("c1Name", items.getName());
						classListInfo.put("attentionNum", items.getAttentionNum());
						classList.add(classListInfo);
					}
				}
			} else if (object instanceof CmdGetAttentionSecondNum.Results) {
				
				// Appends to the classList created by the first-level branch, so that result must
				// have been handled earlier in the same load.
				CmdGetAttentionSecondNum.Results results = (CmdGetAttentionSecondNum.Results) object;
				List lowerLevelSecond = results.getItems();
				if (lowerLevelSecond != null && lowerLevelSecond.size() > 0) {
					for (int l = 0; l < lowerLevelSecond.size(); l++) {
						CmdGetAttentionSecondNum.Items items = (CmdGetAttentionSecondNum.Items) lowerLevelSecond.get(l);
						Map classListInfo = new HashMap();
						classListInfo.put("c2Id", items.getId());
						classListInfo.put("c2Name", items.getName());
						classListInfo.put("attentionNum", items.getAttentionNum());
						classList.add(classListInfo);
					}
				}
				
			} else if (object instanceof CmdGetAttentionBizcardsShop.Results) {
				
				// A new couponList replaces the previous load's entries; all store and mall fields
				// are copied, and null values are allowed.
				couponList = new ArrayList();
				CmdGetAttentionBizcardsShop.Results results = (CmdGetAttentionBizcardsShop.Results) object;
				List bizcardsShopList = results.getItems();
				if (bizcardsShopList != null && bizcardsShopList.size() > 0) {
					for (int l = 0; l < bizcardsShopList.size(); l++) {
						CmdGetAttentionBizcardsShop.Items items = (CmdGetAttentionBizcardsShop.Items) bizcardsShopList.get(l);
						Map couponListInfo = new HashMap();
						couponListInfo.put("type", items.getType());
						couponListInfo.put("bizcardId", items.getBizcardId());
						couponListInfo.put("bizcardName", items.getBizcardName());
						couponListInfo.put("ad", items.getAd());
						couponListInfo.put("couponNum", items.getCouponNum());
						couponListInfo.put("resid", items.getResId());
						couponListInfo.put("market_id", items.getMarketId());
						couponListInfo.put("market_name", items.getMarketName());
						couponListInfo.put("bizcardNum", items.getBizcardNum());
						couponListInfo.put("couponName", items.getCouponName());
						couponListInfo.put("attentionNum", items.getAttentionNum());
						couponList.add(couponListInfo);
					}
				}
			}
		}
	}

}
