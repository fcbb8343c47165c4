/*
 * Favourite-coupon screen that shows each coupon as an inflated row in a LinearLayout, with
 * exactly one of the loading image, the rows or a no-data text visible at a time. On create it
 * calls loadCoupons, which asks the server through CmdGetFavCoupons when the mailNum extra differs
 * from the number saved in CouponDatabase, and otherwise reads cached coupons from the database. A
 * server reply rebuilds the rows and replaces the whole MC_FavCoupons table with the items it
 * received. An edit toggle shows edit icons on each row; tapping one reveals that row's delete
 * button and records selectedCouponId. refresh, the Refreshable method this activity registers
 * with ListenerRegistry, deletes that coupon from the table and redraws from the database.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.ContentValues;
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
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetFavCoupons;
import com.priribex.activity.coupon.CouponBizcardsActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.db.CouponDatabase;
import com.priribex.data.CouponItem;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.Refreshable;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MemberFavourActivity extends MyActivity implements CmdCallback, Refreshable {

	/**
	 * Set true before the first load and false once any non-null coupon list arrives.
	 */
	boolean									dataLoaded;
	/**
	 * 0 means normal mode and 1 means edit mode; onClick switches between them.
	 */
	int										editMode;
	/**
	 * Set to 0 when edit icons are shown and to 1 when normal mode starts.
	 */
	int										editHidden;
	/**
	 * Id of the coupon whose delete button was revealed last; refresh deletes this id from the
	 * cache.
	 */
	String									selectedCouponId;

	private LinearLayout					favourLayout;
	private ImageView						loadingImage;
	AnimationDrawable						loadingAnimation;
	private TextView						noDataView;
	/**
	 * One map per coupon, built in reverse order from the list it comes from.
	 */
	private List							favourList;
	/**
	 * Number taken from the launching intent and compared with CouponDatabase.getSavedNum to
	 * choose between the server and the cache.
	 */
	private String							mailNum;

	// For animation
	ViewTreeObserver.OnPreDrawListener		preDrawListener	= new ViewTreeObserver.OnPreDrawListener() {
												// Returning false cancels the current draw pass, and
												// the listener removes itself, so the animation
												// starts once, just before the loading image is
												// first drawn.
												public boolean onPreDraw() {
													loadingAnimation.start();
													loadingImage.getViewTreeObserver().removeOnPreDrawListener(this);
													return false;
												}
											};

	public static void launch(Activity from, Bundle bundle) {
		Intent i = new Intent(from, MemberFavourActivity.class);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		// The transition is recorded in ActivityTransition as well as applied with
		// overridePendingTransition.
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		from.startActivity(i);
		from.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// Adds one row per favourite coupon to the layout
	private void addCouponViews(List buyCoupons) {
		// Each coupon adds two children, a row and a divider line, so the layout's children
		// alternate and only the rows carry id 2.
		for (int cpnCount = 0; cpnCount < buyCoupons.size(); cpnCount++) {
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			View convertView = inflater.inflate(R.layout.member_favour_item, null);
			View line = inflater.inflate(R.layout.member_attention_list_line, null);
			convertView.setPadding(10, 20, 10, 20);
			convertView.layout(10, 20, 10, 20);
			convertView.setBackgroundResource(R.drawable.list_bg_selector);
			TextView tvCouponName = (TextView) convertView.findViewById(R.id.tv_store);
			TextView tvCouponValidity = (TextView) convertView.findViewById(R.id.tv_coupon);
			// Id 2 marks coupon rows; showEditMode and showNormalMode act only on children with
			// this id.
			convertView.setId(2);
			Button buttonDelete = (Button) convertView.findViewById(R.id.attention_delete_button);

			// couponId is captured by the click listener, which opens CouponBizcardsActivity with it as
			// bizcardId.
			String couponId = (String) ((Map) buyCoupons.get(cpnCount)).get("couponId");
			String couponName = (String) ((Map) buyCoupons.get(cpnCount)).get("couponName");
			String couponDate = (String) ((Map) buyCoupons.get(cpnCount)).get("expireDate");

			convertView.setTag(cpnCount);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String couponBizcard = couponId;
					Bundle bundle = new Bundle();
					bundle.putString("bizcardId", couponBizcard);
					CouponBizcardsActivity.start(MemberFavourActivity.this, bundle);
				}
			});

			// Text and the delete button's tag are set only for rows with a couponId; the edit
			// icon's listener reads the selected id from that tag.
			if (couponId != null) {
				tvCouponName.setText(couponName);
				// Only the part of expireDate before the first space is shown; a value "day time"
				// is shown as "day".
				tvCouponValidity.setText(getResources().getString(R.string.coupon_validity_period2, couponDate.split(" ")[0]));
				buttonDelete.setTag(couponId);

			}
			favourLayout.addView(convertView);
			favourLayout.addView(line);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();
		editMode = 0;
		favourLayout = (LinearLayout) findViewById(R.id.attention_favour_layout);
		loadingImage = (ImageView) findViewById(R.id.iv_loading);
		noDataView = (TextView) findViewById(R.id.loading_no_data);

		loadingImage.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingImage.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

		// The loading image stays visible until loadCoupons or the server reply switches to
		// content or empty.
		showLoading();
		// load coupons data
		dataLoaded = true;
		// mailNum comes from readIntentExtras, which must run before this point for the server check to
		// use it.
		loadCoupons(mailNum);

		// Registers this screen as a Refreshable with the shared ListenerRegistry.
		ListenerRegistry.getInstance().register(this);
	}

	private void requestCoupons(String gid) {
		HashMap params = new HashMap();
		params.put("gid", gid);
		List cmds = new ArrayList();
		cmds.add(new CmdGetFavCoupons(params, MemberFavourActivity.this));
		// This activity is the callback, so the reply arrives in onCmdExecuted or onCmdException.
		CmdExecutor cmdExecutor = new CmdExecutor(cmds, this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	@Override
	public void onCmdException(Exception ex) {
		// Any request error shows the no-data text.
		showEmpty();
	}

	@Override
	public void onCmdExecuted(Object obj) {
		if (obj != null) {
			if (obj instanceof CmdGetFavCoupons.Results) {
				// 顯示優惠信息
				List getCoupons = ((CmdGetFavCoupons.Results) obj).getItems();
				if (favourList != null) {
					favourList.clear();
				}
				if (getCoupons != null) {
					dataLoaded = false;
					favourList = new ArrayList();
					// Iterating from the last item builds favourList in reverse of the reply's
					// order, so the last item becomes the first row.
					for (int couponCount = getCoupons.size() - 1; couponCount >= 0; couponCount--) {
						Map ticketBuy = new HashMap();
						CmdGetFavCoupons.Items coupons = (CmdGetFavCoupons.Items) getCoupons.get(couponCount);
						ticketBuy.put("couponId", coupons.getCouponId());
						ticketBuy.put("couponName", coupons.getCouponName());
						ticketBuy.put("couponDetail", coupons.getCouponDetail());
						ticketBuy.put("expireDate", coupons.getExpireDate());
						ticketBuy.put("resid", coupons.getResid());
						ticketBuy.put("sn", coupons.getSn());
						ticketBuy.put("desc", coupons.getDesc());
						favourList.add(ticketBuy);
					}
					// favourList was just assigned, so this branch is taken only for an empty item
					// list, which shows the no-data text.
					if (favourList == null || favourList.size() == 0) {
						showEmpty();
					} else {
						setEditButton();
						showContent();
						// Old rows are removed before new ones are added, so repeated loads do not
						// stack rows.
						favourLayout.removeAllViews();
						addCouponViews(favourList);
					}
				} else {
					showEmpty();
				}

				// The cache table is emptied and then refilled in reply order, so it holds only
				// the latest reply, and a null item list leaves it empty.
				CouponDatabase cdb = new CouponDatabase(this);
				cdb.delete("MC_FavCoupons", (String) null, (String[]) null);
				if (getCoupons != null) {
					for (CmdGetFavCoupons.Items coupons : (List<CmdGetFavCoupons.Items>) getCoupons) {
						ContentValues values = new ContentValues();
						values.put("couponId", coupons.getCouponId());
						values.put("couponName", coupons.getCouponName());
						values.put("couponDetail", coupons.getCouponDetail());
						values.put("sn", coupons.getSn());
						values.put("expireDate", coupons.getExpireDate());
						values.put("resid", coupons.getResid());
						values.put("desc", coupons.getDesc());
						cdb.insert("MC_FavCoupons", null, values);
					}
				}
				cdb.close();
			}
		} else {
			// A null reply shows the no-data text.
			showEmpty();
		}
		
	}

	/**
	 *  读取优惠
	 * @param mailNum when not null and different from the number saved in the database,
	 *                the coupons are requested from the server instead of the database
	 */
	public void loadCoupons(String mailNum) {
		CouponDatabase cdb = new CouponDatabase(this);
		int couponSn = cdb.getSavedNum();
		// Integer.valueOf throws NumberFormatException if mailNum is not a decimal integer. With a
		// saved number of 3 and a mailNum of "4", the server is asked; equal numbers, or a null
		// mailNum, read the cache.
		if (mailNum != null && couponSn != Integer.valueOf(mailNum).intValue()) {
			requestCoupons(PreferenceUtil.getString(this, "gid", null));
			// Returning here leaves the loading image showing until onCmdExecuted or
			// onCmdException switches the view.
			return;
		}
		List getCoupons = cdb.getFavCoupons();
		if (favourList != null) {
			favourList.clear();
		}
		if (getCoupons != null) {
			dataLoaded = false;
			favourList = new ArrayList();
			// The same reversal as for server replies, applied here to the order the database
			// returns.
			for (int couponCount = getCoupons.size() - 1; couponCount >= 0; couponCount--) {
				Map ticketBuy = new HashMap();
				CouponItem coupons = (CouponItem) getCoupons.get(couponCount);
				ticketBuy.put("couponId", coupons.getCouponId());
				ticketBuy.put("couponName", coupons.getCouponName());
				ticketBuy.put("couponDetail", coupons.getCouponDetail());
				ticketBuy.put("expireDate", coupons.getExpireDate());
				ticketBuy.put("resid", coupons.getResid());
				ticketBuy.put("sn", coupons.getSn());
				ticketBuy.put("desc", coupons.getDesc());
				favourList.add(ticketBuy);
			}
			if (favourList == null || favourList.size() == 0) {
				showEmpty();
			} else {
				setEditButton();
				showContent();
				favourLayout.removeAllViews();
				addCouponViews(favourList);
			}
		} else {
			showEmpty();
		}
		cdb.close();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.member_favour);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.member_favor_title);
	}

	@Override
	protected void readIntentExtras() {
		// The base class reads its own extras first.
		super.readIntentExtras();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mailNum = bundle.getString("mailNum");
		}
	}

	@Override
	public void prepareRefresh() {
	}

	@Override
	public void refresh() {
		CouponDatabase cdb = new CouponDatabase(MemberFavourActivity.this);
		// Only the selected coupon is deleted from the cache; loadCoupons(null) then redraws from
		// the database without asking the server.
		cdb.delete("MC_FavCoupons", "couponId = ?", new String[] { selectedCouponId });
		cdb.close();
		loadCoupons(null);
	}

	public void showLoading() {
		loadingImage.setVisibility(View.VISIBLE);
		favourLayout.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
	}

	public void showContent() {
		// Show content mode
		loadingImage.setVisibility(View.GONE);
		favourLayout.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
	}

	public void showEmpty() {
		// Show empty mode
		loadingImage.setVisibility(View.GONE);
		favourLayout.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// A view with id 3 toggles between normal and edit mode, and the right title-bar
			// button text changes to match.
			case 3 : {
				if (editMode == 0) {
					editMode = 1;
					showEditMode();
					titleBar.setRightButtonText(R.string.member_attention_cancel);
					titleBar.refresh();
				} else if (editMode == 1) {
					editMode = 0;
					showNormalMode();
					titleBar.setRightButtonText(R.string.member_attention_edit);
					titleBar.refresh();
				}
				break;
			}
		}
	}

	// Show the editor mode
	private void showEditMode() {
		// Only coupon rows (id 2) are changed
		for (int i = 0; i < favourLayout.getChildCount(); i++) {
			View item = favourLayout.getChildAt(i);
			if (item.getId() == 2) {
				ImageView editIcon = null;
				// Each row layout must contain this icon, or the next line throws on a null view.
				editIcon = (ImageView) item.findViewById(R.id.attention_imageview_edit);

				editIcon.setVisibility(View.VISIBLE);
				editIcon.setImageResource(R.drawable.attention_edit);
				editHidden = 0;
				// The icon's tag holds its own row so the listener can find that row's delete
				// button.
				editIcon.setTag(item);
				editIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The icon's tag is its coupon row
						ImageView imageView = (ImageView) v;
						View targetView = (View) imageView.getTag();
						View button = targetView.findViewById(R.id.attention_delete_button);
						MemberFavourActivity.this.selectedCouponId = (String) button.getTag();
						button.setVisibility(View.VISIBLE);
					}
				});

			}
		}
	}

	// Show the normal mode
	private void showNormalMode() {
		// editHidden is set to 1, then showEditMode sets it back to 0 if any row exists, before
		// the loop below hides the icons again.
		editHidden = 1;
		showEditMode();
		// Only coupon rows (id 2) are changed
		for (int i = 0; i < favourLayout.getChildCount(); i++) {
			View item = favourLayout.getChildAt(i);
			if (item.getId() == 2) {
				editMode = 0;
				ImageView editIcon = null;
				ImageView nextIcon = null;
				Button deleteIcon = null;
				editIcon = (ImageView) item.findViewById(R.id.attention_imageview_edit);
				nextIcon = (ImageView) item.findViewById(R.id.attention_next_button);
				deleteIcon = (Button) item.findViewById(R.id.attention_delete_button);

				// Normal mode hides the edit icon and delete button and shows the next arrow on
				// each row.
				editIcon.setVisibility(View.GONE);
				nextIcon.setVisibility(View.VISIBLE);
				deleteIcon.setVisibility(View.GONE);
			}
		}

	}

	private void initTitleBar() {
		// Clears the title bar before loading; setEditButton sets the right button text once
		// coupons are shown.
		titleBar.reset();
		titleBar.refresh();
	}

	private void setEditButton() {
		titleBar.setRightButtonText(R.string.button_edit);
		titleBar.refresh();
	}
}
