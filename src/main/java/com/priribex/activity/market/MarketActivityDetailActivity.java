/*
 * Shows the detail page of one marketing activity whose id comes from the intent extras. onCreate
 * binds the views and sends an ActivityDetailCmd with this activity as callback, then shows the
 * loading child of the flipper. onCmdExecuted copies the result into fields and views, wires the
 * praise, collect and share icons, and flips to the content child. The shop fields it stores
 * (targetType, targetId, coordinates, name, address) are later read by onClick to choose the shop,
 * brand, mall, map or branch-list screen. The praise and collect icons send their own commands,
 * and their callbacks swap the icon image and click listener in place.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.activity.BaiduMapActivity;
import com.priribex.activity.MyActivity;
import com.priribex.activity.brand.BranchShopActivity;
import com.priribex.activity.brand.BrandHomeActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.ActivityDetailCmd;
import com.priribex.cmd.ActivityDetailInfo;
import com.priribex.cmd.ActivityDetailResult;
import com.priribex.cmd.CardFavoriteCmd;
import com.priribex.cmd.CmdAddCreditcardCollect;
import com.priribex.cmd.CmdAddCreditcardPraise;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityDetailPresenter;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;
import com.priribex.widget.BottomDialog4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MarketActivityDetailActivity extends MyActivity implements CmdCallback {

	@Override
	protected ActivityConfig createActivityConfig() {
		// The detail page uses its own ActivityDetailPresenter rather than a plain ActivityConfig.
		return new ActivityDetailPresenter();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.market_activity_detail_layout);
	}

	/**
	 * Returns the value as a six-digit zero-padded binary string, or an empty
	 * string if it needs more than six digits.
	 */
	public static String toPaddedBinary(int value) {
		// Example: 5 gives "101" of length 3, padded to "000101"; 64 gives "1000000" of length 7,
		// which falls to the default and yields "". A negative int has a 32-character
		// two's-complement form, so it also yields "".
		String bin = Integer.toBinaryString(value);
		switch (bin.length()) {
		case 1:
			bin = "00000" + bin;
			break;
		case 2:
			bin = "0000" + bin;
			break;
		case 3:
			bin = "000" + bin;
			break;
		case 4:
			bin = "00" + bin;
			break;
		case 5:
			bin = "0" + bin;
			break;
		case 6:
			break;
		default:
			bin = "";
			break;
		}
		return bin;
	}

	/**
	 * Opens this screen with the caller's extras; with a null bundle the intent carries none, and
	 * readIntentExtras then leaves activityId and the image sizes null.
	 */
	public static void start(Activity context, Bundle data) {
		Intent intent = new Intent(context, MarketActivityDetailActivity.class);
		if (data != null) {
			intent.putExtras(data);
		}

		// The transition is registered with ActivityTransition and also applied to the caller
		// through overridePendingTransition right after startActivity.
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private TextView nextText;
	String title;
	private TextView titleText;
	String activityId;
	private TextView contentText;
	private ViewFlipper flipper;
	private TextView activityTimeText;
	String extraInfo;
	private TextView couponTitleText;
	private TextView couponAdText;
	private RelativeLayout tipLayout;
	private ImageView couponLogoImage;
	String couponLogoUrl;
	/**
	 * Filled in onCreate and used as the target width when the activity logo is scaled and
	 * resized.
	 */
	private int screenWidth;
	private ImageView logoImage;
	/**
	 * Longitude and latitude stay as strings; onClick opens the map only when both are non-null,
	 * and parses them to doubles at that point.
	 */
	private String longitude;
	private String latitude;
	/**
	 * Set only when the detail result carries shop info, and read in onClick, where only "SHOP",
	 * "VBIZ" and "MALL" lead anywhere.
	 */
	private String targetType;
	private String targetId;
	ImageView praiseImage;
	ImageView collectImage;
	/**
	 * "Y" or "N" from the detail result; the collect listener reads it on every tap to choose
	 * between the cancel dialog and a new collect request.
	 */
	String collectFlag;
	String mapTitle;
	String praiseFlag;
	private String mapAddress;
	private ImageView shareImage;
	/**
	 * Both sizes arrive as strings under the extras "imgHit" and "imgWid" and may hold the literal
	 * "null"; onCmdExecuted checks for that before parsing them.
	 */
	private String originalImageHeight;
	private String originalImageWidth;

	/**
	 * Confirms removal of a collected item in a bottom dialog. OK calls deleteCardFavorite and
	 * then dismisses the dialog; Cancel only dismisses it. The gravity is set after show(), once
	 * the dialog has a window.
	 */
	private void showCancelFavoriteDialog(final ImageView collectView) {

		final Dialog dialog = new BottomDialog4(this, R.style.MyDialogStyleBottom);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		Button okBtn = (Button) dialog.findViewById(R.id.project_dialog_button_id_1);

		Button cancelBtn = (Button) dialog.findViewById(R.id.project_dialog_button_id_2);

		ImageView tipImage = (ImageView) dialog.findViewById(R.id.project_two_dialog_image_id);

		TextView tipText = (TextView) dialog.findViewById(R.id.project_two_dialog_text_id);
		tipImage.setImageResource(R.drawable.bundle_fail_pin);
		tipText.setText(getResources().getString(R.string.project_cancel_fav_tip));
		okBtn.setText(getResources().getString(R.string.button_ok));
		cancelBtn.setText(getResources().getString(R.string.button_cancel));

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				deleteCardFavorite(null, collectView);
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Sends the delete-favorite request for this activity; the collectId argument is not read. On
	 * ret "0" the icon returns to the uncollected state, and its click listener is swapped
	 * back to requestCollect so the next tap collects again.
	 */
	private void deleteCardFavorite(String collectId, final ImageView collectView) {

		// The same callback object goes to both the command and the executor, so both can report
		// to it.
		List cmds = new ArrayList();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pid", activityId);
		params.put("cardid", null);
		params.put("cid", null);
		params.put("xid", null);
		CmdCallback callback = new CmdCallback() {

			@Override
			public void onCmdExecuted(Object result) {
				if (result != null) {
					try {
						// A ret of "0" counts as success; any other value only shows the failure
						// toast, and a failed cast is caught and printed.
						if ("0".equals(((CardFavoriteCmd.Results) result).getRet())) {
							collectView.setImageResource(R.drawable.no_collect_pin);
							collectView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									requestCollect(collectView);
								}
							});
							showToast(getResources().getString(R.string.cancel_collect_tip));
						} else {
							showToast(getResources().getString(R.string.cancel_collect_fail_tip));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onCmdFinishAll(List results) {

			}

			@Override
			public void onCmdException(Exception e) {

			}
		};
		cmds.add(new CardFavoriteCmd(params, callback));
		// execute() can throw JSONException; it is only printed, so the icon keeps its current
		// state.
		CmdExecutor executor = new CmdExecutor(cmds, MarketActivityDetailActivity.this, callback);

		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends a praise request. On ret "0" only the icon and toast change; the click listener
	 * stays in place, so the button is not blocked from repeat taps.
	 */
	private void addFavorite(final ImageView praiseView) {

		List cmds = new ArrayList();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pid", activityId);
		params.put("tid", null);
		params.put("cid", null);
		params.put("xid", null);
		CmdCallback callback = new CmdCallback() {

			@Override
			public void onCmdExecuted(Object result) {
				if (result != null) {
					try {
						// When ret is not "0", nothing is shown and the icon is left as it was.
						if ("0".equals(((CmdAddCreditcardPraise.Results) result).getRet())) {

							praiseView.setImageResource(R.drawable.already_praise);
							showToast(getResources().getString(R.string.already_praise_text));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onCmdFinishAll(List results) {

			}

			@Override
			public void onCmdException(Exception e) {

			}
		};
		cmds.add(new CmdAddCreditcardPraise(params, callback));
		CmdExecutor executor = new CmdExecutor(cmds, MarketActivityDetailActivity.this, callback);

		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void showToast(String message) {
		// Uses the application context, so the toast does not depend on this activity's window.
		MyUtil.showToast(getApplicationContext(), message);

	}

	/**
	 * Sends a collect request. On ret "0" the click listener becomes the cancel dialog, so
	 * the same image toggles between collecting and uncollecting.
	 */
	final void requestCollect(final ImageView collectView) {

		List cmds = new ArrayList();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pid", activityId);
		params.put("tid", null);
		params.put("cid", null);
		params.put("xid", null);
		CmdCallback callback = new CmdCallback() {

			@Override
			public void onCmdExecuted(Object result) {
				if (result != null) {
					try {
						// When ret is not "0", the listener and icon stay the same, so a later tap
						// sends the collect request again.
						if ("0".equals(((CmdAddCreditcardCollect.Results) result).getRet())) {

							collectView.setImageResource(R.drawable.already_collect_pin);
							collectView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {

									showCancelFavoriteDialog(collectView);
								}
							});
							showToast(getResources().getString(R.string.already_collect_text));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onCmdFinishAll(List results) {

			}

			@Override
			public void onCmdException(Exception e) {

			}
		};
		cmds.add(new CmdAddCreditcardCollect(params, callback));
		CmdExecutor executor = new CmdExecutor(cmds, MarketActivityDetailActivity.this, callback);

		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Both the tip layout and the next button use this activity as their listener, so their taps
	 * reach the switch in onClick by view id.
	 */
	private void initViews() {

		flipper = (ViewFlipper) findViewById(R.id.vf_listView);

		tipLayout = (RelativeLayout) findViewById(R.id.include_tip_layout_id);
		tipLayout.setOnClickListener(this);

		logoImage = (ImageView) findViewById(R.id.logo_id);
		titleText = (TextView) findViewById(R.id.title_id);
		contentText = (TextView) findViewById(R.id.content_id);
		activityTimeText = (TextView) findViewById(R.id.activity_time_text_id);

		couponLogoImage = (ImageView) findViewById(R.id.coupon_bizcard_detail_item_logo_icon);
		couponTitleText = (TextView) findViewById(R.id.coupon_bizcard_detail_item_title_id);
		couponAdText = (TextView) findViewById(R.id.coupon_bizcard_detail_item_ad_id);

		praiseImage = (ImageView) findViewById(R.id.praise_image_id);
		collectImage = (ImageView) findViewById(R.id.collect_image_id);
		shareImage = (ImageView) findViewById(R.id.share_image_id);

		nextText = (TextView) findViewById(R.id.next_text_id);
		nextText.setOnClickListener(this);

	}

	/**
	 * The detail is requested by activityId. With this activity as the callback, the result
	 * arrives in onCmdExecuted or onCmdException. A JSONException from execute() is only printed,
	 * so the loading child stays on screen.
	 */
	private void loadDetail() {

		List cmds = new ArrayList();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", activityId);
		cmds.add(new ActivityDetailCmd(params, this));
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void readIntentExtras() {
		// Without extras, activityId stays null and loadDetail sends a null id.
		Bundle data = this.getIntent().getExtras();
		if (data != null) {
			activityId = data.getString("activityId");
			originalImageHeight = data.getString("imgHit");
			originalImageWidth = data.getString("imgWid");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate is expected to call setLayout and readIntentExtras first, because
		// initViews needs the layout and loadDetail needs activityId.
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.market_activity_title_text));
		initViews();
		loadDetail();
		screenWidth = MyUtil.getScreenWidth(getApplicationContext());
		showLoading();
	}

	public void showLoading() {
		// Child 0 of the flipper is the loading view, and child 1 (showContent) is the detail
		// content.
		flipper.setDisplayedChild(0);
	}

	public void showContent() {
		flipper.setDisplayedChild(1);
	}

	@Override
	public void onClick(View v) {

		// A fresh Bundle is built for each tap and filled only by the branch that matches the
		// tapped view.
		super.onClick(v);
		Bundle data = new Bundle();
		switch (v.getId()) {
		case R.id.include_tip_layout_id:

			// Example: targetType "VBIZ" with targetId "12" opens BrandHomeActivity with
			// marketChildBrandId "12"; any other type ignores the tap.
			if (targetType.equals("SHOP")) {

				data.putString("shopId", targetId);
				BrandStoreHomeActivity.start(this, data);
			} else if (targetType.equals("VBIZ")) {

				data.putString("marketChildBrandId", targetId);
				BrandHomeActivity.start(this, data);
			} else if (targetType.equals("MALL")) {

				data.putString("marketChildMallId", targetId);
				MarketChildMallFragmentActivity.start(this, data);
			}

			break;

		case R.id.next_text_id:
			// With both coordinates the shop is shown on a map with its name and address.
			// Otherwise the branch list opens for targetId.
			if (longitude != null && latitude != null) {

				data.putString("mapTitle", mapTitle);
				data.putString("mapAddress", mapAddress);
				// Double.parseDouble needs numeric strings here and throws NumberFormatException
				// for anything else.
				data.putDouble("lon", Double.parseDouble(longitude));
				data.putDouble("lat", Double.parseDouble(latitude));
				BaiduMapActivity.start(this, data);

			} else {
				data.putString("branchShopCid", targetId);
				data.putString("mapTitle", mapTitle);
				BranchShopActivity.start(this, data);
			}

			break;

		}

	}

	@Override
	public void onCmdException(Exception e) {
		// On failure the content child is shown with whatever the views held before, so the page
		// does not stay on the loading indicator.
		showContent();
	}

	@Override
	public void onCmdExecuted(Object result) {

		// Most of what follows depends on shop info being present. Without it only the title,
		// content and time are shown, and no listeners are set.
		if (result != null && result instanceof ActivityDetailResult) {

			ActivityDetailResult res = (ActivityDetailResult) result;
			title = res.getTitle();

			String time = res.getTime();
			String content = res.getContent();

			String logoUrl = res.getImage();
			extraInfo = res.getExtraInfo();
			ActivityDetailInfo info = res.getShopInfo();
			if (info != null) {

				collectFlag = res.getCollectFlag();
				targetType = info.getType();
				targetId = info.getId();
				mapTitle = info.getName();
				couponLogoUrl = info.getLogo();
				mapAddress = info.getAddress();
				// Integer.valueOf needs info.getFlagValue() to be a decimal integer string.
				toPaddedBinary(Integer.valueOf(info.getFlagValue()));
				longitude = info.getLon();
				latitude = info.getLat();
				// The next button is shown only when the shop has an id, since both of its
				// destinations use targetId.
				if (targetId != null) {
					nextText.setVisibility(View.VISIBLE);
					nextText.setBackgroundResource(R.drawable.button_normal);
					String text = getResources().getString(R.string.market_activity_detail_button_text);
					nextText.setText(text);
					nextText.setPadding(10, 0, 10, 0);
				}

				praiseFlag = res.getPraiseFlag();

				// A flag other than "Y" or "N" leaves the icon and clickable state as they were
				// laid out.
				if ("Y".equals(praiseFlag)) {
					praiseImage.setImageResource(R.drawable.already_praise);
					praiseImage.setClickable(false);
				} else if ("N".equals(praiseFlag)) {
					praiseImage.setImageResource(R.drawable.no_praise);
					praiseImage.setClickable(true);
				}

				// setOnClickListener makes the view clickable, so taps reach addFavorite whatever
				// praiseFlag was.
				praiseImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						addFavorite(praiseImage);
					}
				});

				if ("Y".equals(collectFlag)) {
					collectImage.setImageResource(R.drawable.already_collect_pin);
					collectImage.setClickable(false);
				} else if ("N".equals(collectFlag)) {
					collectImage.setImageResource(R.drawable.no_collect_pin);
					collectImage.setClickable(true);
				}

				// Taps reach this listener in both states, because setOnClickListener makes the
				// view clickable. After a successful request, requestCollect or deleteCardFavorite
				// replaces this listener with its own toggling one.
				collectImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if ("Y".equals(collectFlag)) {
							showCancelFavoriteDialog(collectImage);
						} else {
							requestCollect(collectImage);
						}
					}

				});
				shareImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					}

				});

				// Only a non-blank logo URL shows the image. Only the first inner branch also
				// resizes the view; the other two load the same scaled URL into the existing
				// layout size.
				if (logoUrl != null && logoUrl.trim().length() > 0) {
					logoImage.setVisibility(View.VISIBLE);

					if (originalImageHeight != null && !originalImageHeight.equals("null") && originalImageHeight.trim().length() > 0) {
						if (originalImageWidth != null && !originalImageWidth.equals("0") && !originalImageWidth.equals("null") && originalImageWidth.trim().length() > 0) {
							int imgHeight = Integer.valueOf(originalImageHeight);
							int imgWidth = Integer.valueOf(originalImageWidth);
							// The height keeps the original aspect ratio at screen width. Example:
							// imgHit "300", imgWid "600" and a width of 1080 give 300 * 1080 / 600
							// = 540, with integer division. A width of "0" is excluded by the
							// check above, so this never divides by zero.
							int finalImageHeight = imgHeight * screenWidth / imgWidth;

							String url = ImageUrlUtil.getScaledUrl(logoUrl, screenWidth, getApplicationContext());
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
							layoutParams.height = finalImageHeight;
							layoutParams.width = screenWidth;
							// The URL is stored under tag_for_image_view before
							// ImageUtil.showImage loads it into the view.
							logoImage.setTag(R.id.tag_for_image_view, url);
							ImageUtil.showImage(logoImage, url, R.drawable.market_child_activities_loading, false, getApplicationContext());
						} else {

							String url = ImageUrlUtil.getScaledUrl(logoUrl, screenWidth, getApplicationContext());
							logoImage.setTag(R.id.tag_for_image_view, url);
							ImageUtil.showImage(logoImage, url, R.drawable.market_child_activities_loading, false, getApplicationContext());
						}
					} else {
						String url = ImageUrlUtil.getScaledUrl(logoUrl, screenWidth, getApplicationContext());
						logoImage.setTag(R.id.tag_for_image_view, url);
						ImageUtil.showImage(logoImage, url, R.drawable.market_child_activities_loading, false, getApplicationContext());
					}

				} else {
					logoImage.setVisibility(View.GONE);
				}

				if (couponLogoUrl != null) {
					// The thumbnail width is the list-row image dimension passed through
					// MyUtil.dip2px before the thumbnail URL is built.
					int widthDimen = getResources().getDimensionPixelSize(R.dimen.listview_row_image_width);
					int dimen = MyUtil.dip2px(getApplicationContext(), widthDimen);
					String newUrl = ImageUrlUtil.getThumbnailUrl(couponLogoUrl, dimen, this);
					couponLogoImage.setTag(R.id.tag_for_image_view, newUrl);
					ImageUtil.showImage(couponLogoImage, newUrl, R.drawable.loading_image_default, true, getApplicationContext());
				}

				titleText.setText(title);
				contentText.setText(content);
				activityTimeText.setText(time);

				// The coupon card shows the shop's name and address, the same values that onClick
				// passes on as mapTitle and mapAddress.
				couponTitleText.setText(mapTitle);
				couponAdText.setText(mapAddress);
				showContent();
			} else {
				titleText.setText(title);
				contentText.setText(content);
				activityTimeText.setText(time);
				showContent();
			}

		}

	}

	@Override
	public void onCmdFinishAll(List results) {

	}
}
