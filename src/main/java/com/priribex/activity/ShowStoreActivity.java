/*
 * Shows recommended stores in two grids: brand-food stores in one and all others in the other.
 * onCreate finds the views, takes the loading animation from the loading image's background,
 * registers a pre-draw listener, shows the loading page and sends one request. onSuccess sorts the
 * returned stores into the two lists and builds both grids. An empty or failed reply shows the
 * empty page instead. The flipper holds the loading (0), content (1) and empty (2) pages.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.cmd.CmdGetRecommendBizcards;
import com.priribex.widget.MyBrandGridView;
import com.unionpay.upomp.parcel.ShowStorePreDrawListener;
import com.unionpay.upomp.parcel.ShowStoreTab;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.CouponTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ShowStoreActivity extends MyActivity implements ResultListener {

	// 菜系表格
	private MyBrandGridView categoryGrid;

	// 其它表格
	private MyBrandGridView otherGrid;

	private ViewFlipper flipper;

	private ImageView loadingImage;

	/**
	 * Created once in onCreate and appended to by classifyBizcards.
	 */
	private List categoryItems;

	private List otherItems;

	private AnimationDrawable loadingAnimation;

	/**
	 * Created with the activity itself, and registered on the loading image in onCreate.
	 */
	ViewTreeObserver.OnPreDrawListener preDrawListener = new ShowStorePreDrawListener(
			this);

	public static AnimationDrawable getLoadingAnimation(ShowStoreActivity activity) {
		return activity.loadingAnimation;
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, ShowStoreActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Both lists are filled before they are handed to the grids, and each grid is built only after
	 * its items are set.
	 */
	private void populateGrids(List items) {

		classifyBizcards(items, categoryItems, otherItems);
		categoryGrid.setItems(categoryItems);
		otherGrid.setItems(otherItems);

		categoryGrid.buildGrid();
		otherGrid.buildGrid();
	}

	/**
	 * Each row becomes a CouponTag whose coupon flag is true for "Y" in any case. A food value of
	 * "Y" in any case sends it to the category list. A null or any other value sends it to the
	 * other list.
	 */
	private void classifyBizcards(List items, List categoryItems,
			List otherItems) {
		
		CmdGetRecommendBizcards.Items item;
		CouponTag tag;

		for (int i = 0, size = items.size(); i < size; i++) {
			item = (CmdGetRecommendBizcards.Items) items.get(i);
			
			// 商户ID
			String bizcardId = item.getBizcardId();
			
			// 冗余ID
			String resId = item.getResId();
			
			// 是否有票
			String couponIds = item.getShowCoupon();
			
			// 是否品牌美食
			String categoryId = item.getFood();
			
			tag = new CouponTag();
			
			tag.setBid(bizcardId);
			tag.setName(resId);
			// getShowCoupon must not be null here, or equalsIgnoreCase throws.
			tag.setCoupon(couponIds.equalsIgnoreCase("Y"));
			
			// The null check lets stores without a food value fall into the other list.
			if (categoryId != null && categoryId.equalsIgnoreCase("Y")) {
				categoryItems.add(tag);
			} else {
				otherItems.add(tag);
			}
		}
	}

	private void requestRecommendBizcards() {

		List cmds = new ArrayList();
		cmds.add(new CmdGetRecommendBizcards(this));

		// No progress id is passed, and failures use the HTTP error title.
		CommandRequest request = new CommandRequest(cmds, this, null,
				R.string.cmd_http_exception_title, this);
		try {
			request.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new ShowStoreTab(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.coupon_show_store;
	}

	public void showLoadingView() {
		flipper.setDisplayedChild(0);
	}

	public void showContentView() {
		flipper.setDisplayedChild(1);
	}

	public void showEmptyView() {
		flipper.setDisplayedChild(2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		categoryGrid = (MyBrandGridView) findViewById(R.id.mgv_cate);
		otherGrid = (MyBrandGridView) findViewById(R.id.mgv_other);
		flipper = (ViewFlipper) findViewById(R.id.vf_show);
		loadingImage = (ImageView) findViewById(R.id.iv_loading);

		categoryItems = new ArrayList();
		otherItems = new ArrayList();

		// The background must be an AnimationDrawable, or this cast fails.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

		ViewTreeObserver vto1 = loadingImage.getViewTreeObserver();
		vto1.addOnPreDrawListener(preDrawListener);

		showLoadingView();
		requestRecommendBizcards();
	}

	@Override
	public void onSuccess(Object result) {

		// Other result types leave the loading page showing.
		if (result != null && result instanceof CmdGetRecommendBizcards.Results) {

			CmdGetRecommendBizcards.Results r = (CmdGetRecommendBizcards.Results) result;
			List items = r.getItems();

			if (items != null && items.size() > 0) {
				populateGrids(items);
				showContentView();
			} else {
				showEmptyView();
			}
		}
	}

	@Override
	public void onError(String msg) {
		// A failed request shows the same empty page as a reply with no items.
		showEmptyView();
	}

	@Override
	public void onFinish() {

	}
}
