/*
 * Shows one member or stored-value card: onCreate requests the card detail by the intent's cardId,
 * and onCmdExecuted fills the logo, owner block, benefit rows, praise icon and open state from the
 * response. The open button sends an open-card request, and its response sets memberCardType and
 * openState, shows a bottom dialog with either the card number or the error text, and reloads the
 * logo into the matching panel. memberCardType ("Y"/"N") picks which panel updateOpenState shows
 * and which logo view renderCardInfo fills. openState ("0"/"1") decides what a benefit tap does.
 * nextClickable blocks a second open request until onCmdFinishAll reports the batch done.
 */
package com.priribex.activity.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.activity.ShareActivity;
import com.priribex.activity.brand.BrandHomeActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.activity.market.MarketChildMallFragmentActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CardFavoriteCmd;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCardDetail;
import com.priribex.cmd.CmdGetCardDetail.Item;
import com.priribex.cmd.CmdGetCardDetail.Owner;
import com.priribex.cmd.CmdOpenVipCard;
import com.priribex.tracker.ActivityConfig;
import com.priribex.storage.DatabaseHelper;
import com.priribex.storage.UserInfo;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;
import com.priribex.widget.BottomDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * @ClassName: MemberCardDetailActivity
 * @Description: 该类显示会员卡或储值卡详情
 * 
 */
public class MemberCardDetailActivity extends MyActivity implements
		CmdCallback {

	private TextView cardNumberText;

	private TextView expireDateText;

	private RelativeLayout tipLayout;

	private LinearLayout benefitContainer;

	private LayoutInflater layoutInflater;

	ImageView praiseImage;

	private ImageView collectImage;

	private ImageView shareImage;

	private TextView nextButton;

	private View notOpenView;

	private View openedView;

	/**
	 * "0" until the card is known to be opened. updateOpenState("Y") sets it to "1", and the
	 * open-card response can set it either way. With "0", a benefit tap shows the not-opened
	 * dialog instead of opening the benefit.
	 */
	private String openState = "0";

	/**
	 * Screen width in pixels, set in onCreate. renderCardInfo subtracts a margin from it to size
	 * the card logo.
	 */
	private int contentWidth;

	/**
	 * Cleared when an open request is sent and set again by onCmdFinishAll, so repeated taps on
	 * the button send one request at a time.
	 */
	private boolean nextClickable;

	private String shareTitle;

	private String shareDesc;

	private String shareUrl;

	private String shareLogoResId;

	/**
	 * "Y" or "N" from the detail response; any other value leaves the praise image as the layout
	 * set it.
	 */
	String praiseState;

	String cardId;

	private ImageView notOpenLogoImage;

	private ImageView openedLogoImage;

	private ImageView couponLogoImage;

	private TextView couponTitleText;

	private TextView couponAdText;

	/**
	 * 所属类型：SHOP、VBIZ 或 MALL
	 */
	private String ownerType;

	private String ownerId;

	private String ownerMemberFlag;

	/**
	 * 该标志位代表是否已拥有该会员卡
	 */
	String memberCardType;

	private String logoUrl;

	private String titleText;

	private String couponLogoUrl;

	private String couponAdTextValue;

	/**
	 * @param currentActivity
	 *            当前Activity
	 * @param bundle
	 *            跳转参数
	 */
	public static void launch(Activity currentActivity, Bundle bundle) {
		// The transition pair is stored in ActivityTransition before the start.
		// overridePendingTransition is called right after startActivity, because the platform
		// applies it to the start that has just been made.
		Intent intent = new Intent(currentActivity,
				MemberCardDetailActivity.class);
		if (bundle != null)
			intent.putExtras(bundle);

		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		currentActivity.startActivity(intent);
		currentActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String shopId;
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// Only the first tap passes until onCmdFinishAll resets the flag. Once the card is opened,
		// updateOpenState also makes the button unclickable.
		case R.id.next_text_id: {
			// 转向开卡状态
			if (nextClickable) {
				nextClickable = false;
				openVipCard(cardId);
			}
		}
			break;
		// ownerType is set only by the card detail response, so a tap here before that response
		// arrives finds a null ownerType and opens nothing. An unknown type opens nothing.
		case R.id.include_tip_layout_id: {
			// 点击跳转
			if ("SHOP".equals(ownerType)) {
				// 商铺类型
				shopId = ownerId;
				bundle.putString("shopId", shopId);
				BrandStoreHomeActivity.start(this, bundle);
			} else if ("VBIZ".equals(ownerType)) {
				// 商圈类型
				shopId = ownerId;
				bundle.putString("marketChildBrandId", shopId);
				BrandHomeActivity.start(this, bundle);
			} else if ("MALL".equals(ownerType)) {
				shopId = ownerId;
				bundle.putString("marketChildMallId", shopId);
				MarketChildMallFragmentActivity.start(this, bundle);
			}
		}
			break;
		// shareTitle and shareUrl come from the detail response, so a tap before that response
		// arrives sends them as null.
		case R.id.share_image_id: {
			Bundle shareBundle = new Bundle();
			shareBundle.putString("shareTitle", shareTitle);
			shareBundle.putString("shareDesc", shareDesc);
			shareBundle.putString("shareType", "K");
			shareBundle.putString("shareUrl", shareUrl);
			shareBundle.putString("shareLogoResid", shareLogoResId);
			ShareActivity.start(this, shareBundle);
		}
			break;
		// With openState "0" (the default until an open succeeds), a not-opened dialog appears
		// with finishOnClose true. With "1", the benefit id that renderBenefits stored as the
		// row's tag goes to CardMemberBinefitActivity as "pid".
		case R.id.card_member_binefit_layout: {
			// 非开卡状态
			if (openState.equals("0")) {
				showOpenCardDialog(null,null,getResources().getString(R.string.card_detail_not_open_card_tip_text), true);
			} else if (openState.equals("1")) {
				String pid = (String) v.getTag();
				bundle.putString("pid", pid);
				CardMemberBinefitActivity.start(this, bundle);
			}
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound first, because updateOpenState below and the response handler write
		// to nextButton and both panels.
		bindViews();
		setTitleText(getResources().getString(R.string.card_title_text));
		// The detail request goes out here. Its handler in onCmdExecuted reads contentWidth and
		// layoutInflater, which are assigned on the next lines.
		loadCardDetail();
		contentWidth = getScreenWidth();
		layoutInflater = LayoutInflater.from(this);
		nextClickable = true;
		// When the intent carried memberCardType, the panels switch at once. The detail response
		// later recomputes the flag from the card number.
		if (memberCardType != null) {
			updateOpenState(memberCardType);
		}
	}

	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof CmdGetCardDetail.Results) {
				CmdGetCardDetail.Results cardResult = (CmdGetCardDetail.Results) result;
				shareTitle = cardResult.getTitle();
				List<Item> items = cardResult.getItems();
				// A card number with any non-blank text counts as opened ("Y", which also shows
				// the user name). A null, empty or all-space number gives "N".
				String cardNumber = cardResult.getCardNumber();
				// 判读是否已经开卡
				if (cardNumber != null && cardNumber.trim().length() > 0) {
					// 已经开卡
					memberCardType = "Y";
					showUserName();
				} else {
					// 还没开卡
					memberCardType = "N";
				}
				updateOpenState(memberCardType);
				logoUrl = cardResult.getLogoUrl();
				shareUrl = cardResult.getShareUrl();
				Owner ownerResult = cardResult.getOwner();
				if (cardNumber != null && cardNumber.trim().length() > 0) {
					cardNumberText.setText(cardNumber);
				}
				ownerId = ownerResult.getId();
				ownerType = ownerResult.getType();
				titleText = ownerResult.getName();
				couponLogoUrl = ownerResult.getLogoUrl();
				couponAdTextValue = ownerResult.getAdText();
				ownerMemberFlag = ownerResult.getMemberFlag();
				praiseState = cardResult.getPraiseFlag();
				// 用户有关的状态设置
				if ("Y".equals(praiseState)) {
					praiseImage.setImageResource(R.drawable.already_praise);
					praiseImage.setClickable(false);
				} else if ("N".equals(praiseState)) {
					praiseImage.setImageResource(R.drawable.no_praise);
					praiseImage.setClickable(true);
				}
				praiseImage.setOnClickListener(new PraiseClickListener(this));
				// renderCardInfo runs after memberCardType is set above, because it chooses the
				// logo view from that flag. renderBenefits appends one row per item to
				// benefitContainer.
				renderCardInfo();
				renderBenefits(items);
			} else if (result instanceof CmdOpenVipCard.Results) {
				CmdOpenVipCard.Results cardResult = (CmdOpenVipCard.Results) result;
				// openState is overwritten before the branch. A value other than "1" or "0"
				// therefore stays in openState, while memberCardType keeps its earlier value and
				// the panels stay as they were.
				openState = cardResult.getResult();
				String finalCardNumber = cardResult.getCardNo();
				String finalExpireDate = cardResult.getExpire();
				String errorDesc = cardResult.getErrorDesc();
				// getResult() is compared without a null check, so a result without a state throws
				// here.
				if (openState.equals("1")) {
					// 开卡成功
					showOpenCardDialog(finalCardNumber, finalExpireDate,null, false);
					if (finalCardNumber != null && finalCardNumber.trim().length() > 0) {
						cardNumberText.setText(finalCardNumber);
					}
					memberCardType = "Y";
				} else if (openState.equals("0")) {
					// 开卡出错
					showOpenCardDialog(null, null,errorDesc, false);
					memberCardType = "N";
				}
				// Reapplies the panels, then reloads the logo so it lands in the view for the new
				// state. On success the button turns grey and unclickable.
				updateOpenState(memberCardType);
				renderCardInfo();
			}
		}
	}

	@Override
	public void onCmdFinishAll(List commands) {
		// Called when the executor finishes the batch; it re-enables the open button for the next
		// tap.
		nextClickable = true;
	}

	@Override
	protected void readIntentExtras() {
		// cardId and memberCardType stay null when the intent has no extras. A null memberCardType
		// makes onCreate skip the early panel switch.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			cardId = bundle.getString("cardId");
			memberCardType = bundle.getString("memberCardType");
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.member_card_layout);

	}

	/**
	 * Request failures leave the screen and nextClickable as they are.
	 */
	@Override
	public void onCmdException(Exception exception) {

	}

	/**
	 * The logo, expiry and number views are looked up inside the two included panels, not the
	 * whole layout. Benefit rows get their own listener in renderBenefits and the praise image
	 * gets one in the response handler, so only the button, owner block and share icon route to
	 * onClick from here.
	 */
	private void bindViews() {
		tipLayout = (RelativeLayout) findViewById(R.id.include_tip_layout_id);
		notOpenView = findViewById(R.id.not_open_include_id);
		openedView = findViewById(R.id.already_open_include_id);
		benefitContainer = (LinearLayout) findViewById(R.id.linearLayout_card_item_id);
		praiseImage = (ImageView) findViewById(R.id.praise_image_id);
		collectImage = (ImageView) findViewById(R.id.collect_image_id);
		collectImage.setImageResource(R.drawable.no_user_collect_pin);
		shareImage = (ImageView) findViewById(R.id.share_image_id);
		notOpenLogoImage = (ImageView) notOpenView
				.findViewById(R.id.not_open_card_logo_iamge_id);
		openedLogoImage = (ImageView) openedView
				.findViewById(R.id.already_card_logo_iamge_id);
		expireDateText = (TextView) openedView
				.findViewById(R.id.card_expire_date_id);
		cardNumberText = (TextView) openedView
				.findViewById(R.id.card_number_id);
		couponLogoImage = (ImageView) findViewById(R.id.coupon_bizcard_detail_item_logo_icon);
		couponTitleText = (TextView) findViewById(R.id.coupon_bizcard_detail_item_title_id);
		couponAdText = (TextView) findViewById(R.id.coupon_bizcard_detail_item_ad_id);
		nextButton = (TextView) findViewById(R.id.next_text_id);
		nextButton.setOnClickListener(this);
		tipLayout.setOnClickListener(this);
		shareImage.setOnClickListener(this);
	}

	/**
	 * Sends a CardFavoriteCmd keyed by this card's id, with pid, cid and xid as null. A
	 * LogoLoadListener bound to imgView is passed as both the command callback and the executor
	 * callback.
	 */
	void loadCardLogo(String url, final ImageView imgView) {
		List commands = new ArrayList();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pid", null);
		map.put("cardid", cardId);
		map.put("cid", null);
		map.put("xid", null);
		CmdCallback callback = new LogoLoadListener(this, imgView);
		commands.add(new CardFavoriteCmd(map, callback));
		CmdExecutor executer = new CmdExecutor(commands, this, callback);
		try {
			executer.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A non-null cardNumber selects the success form: card number, optional expiry, and a refresh
	 * of the user name. Otherwise errorDesc becomes the title with a plain OK button.
	 * finishOnClose goes to DialogOkListener and is true only for the benefit tap made before
	 * opening.
	 */
	private void showOpenCardDialog(String cardNumber, String expireDate,
			String errorDesc, boolean finishOnClose) {
		final Dialog dialog = new BottomDialog2(this, R.style.MyDialogStyleBottom);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		TextView title = (TextView) dialog
				.findViewById(R.id.card_text_title_id);
		TextView contentText = (TextView) dialog
				.findViewById(R.id.text_card_content_id);
		TextView expireDateText = (TextView) dialog
				.findViewById(R.id.text_expire_date_content_id);
		RelativeLayout cardNoLayout = (RelativeLayout) dialog
				.findViewById(R.id.layout_card_no_id);
		RelativeLayout expireDateLayout = (RelativeLayout) dialog
				.findViewById(R.id.layout_expire_date_id);
		Button topButton = (Button) dialog
				.findViewById(R.id.card_dialog_button_id);
		// Both detail rows start hidden and are revealed only in the success branch.
		cardNoLayout.setVisibility(View.GONE);
		expireDateLayout.setVisibility(View.GONE);
		if (cardNumber != null) {
			title.setText(getResources().getString(
					R.string.card_open_success_title_text));
			cardNoLayout.setVisibility(View.VISIBLE);
			if (expireDate != null) {
				expireDateLayout.setVisibility(View.VISIBLE);
				// Keeps the text before the first space, so "A B" shows "A"; a value with no space
				// is shown whole.
				String date = expireDate.split(" ")[0];
				expireDateText.setText(date);
			} else {
				expireDateLayout.setVisibility(View.GONE);
			}
			contentText.setText(cardNumber);
			topButton.setText(getResources().getString(
					R.string.member_active_moive_card_recharge_ok_string));
			topButton.setOnClickListener(new RechargeCancelListener(this,
					dialog));
			// 显示用户名
			showUserName();
		} else {
			title.setText(errorDesc);
			topButton.setText(getResources().getString(R.string.button_ok));
			topButton
					.setOnClickListener(new DialogOkListener(this, finishOnClose, dialog));
		}
	}

	/**
	 * 开卡接口
	 */
	final void openVipCard(String cardId) {
		// The cardId parameter shadows the field of the same name; onClick passes the field. This
		// request uses the key "cardid" while the detail request uses "id". Its result returns to
		// onCmdExecuted as CmdOpenVipCard.Results.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("cardid", cardId);
		List commands = new ArrayList();
		commands.add(new CmdOpenVipCard(map, this));
		CmdExecutor executer = new CmdExecutor(commands, this, this);
		try {
			executer.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载会员卡或储值卡详情
	 */
	private void loadCardDetail() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 会员卡或储值卡的详情id
		map.put("id", cardId);
		List commands = new ArrayList();
		commands.add(new CmdGetCardDetail(map, this));
		// 传递回调监听器
		CmdExecutor executer = new CmdExecutor(commands, this, this);
		try {
			executer.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description: 获取屏幕宽度
	 */
	private int getScreenWidth() {
		// Full width of the default display in pixels, read once in onCreate.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}

	/**
	 * Only "Y" and "N" change anything, and "N" does not touch openState. A null flag throws here,
	 * so onCreate checks for null and the response handler assigns the flag before calling.
	 */
	private void updateOpenState(String flag) {
		if (flag.equals("Y")) {
			// 已开卡状态
			openState = "1";
			nextButton.setVisibility(View.VISIBLE);
			nextButton.setBackgroundResource(R.drawable.button_gray_bg);
			String next = getResources().getString(
					R.string.card_already_open_button_text);
			nextButton.setText(next);
			// The padding is set after the background, because a new background drawable can
			// replace the view's padding.
			nextButton.setPadding(10, 5, 10, 5);
			nextButton.setClickable(false);
			notOpenView.setVisibility(View.GONE);
			openedView.setVisibility(View.VISIBLE);
		} else if (flag.equals("N")) {
			// 先没开卡
			nextButton.setBackgroundResource(R.drawable.button_normal);
			String next = getResources().getString(
					R.string.card_open_button_text);
			nextButton.setClickable(true);
			nextButton.setText(next);
			nextButton.setPadding(10, 5, 10, 5);
			notOpenView.setVisibility(View.VISIBLE);
			openedView.setVisibility(View.GONE);
		}
	}

	/**
	 * Each row's background depends on its position so the rows read as one group. Three items get
	 * top, middle and bottom; a single item gets the full background. Rows are appended without
	 * clearing the container, and each row keeps its benefit id as its tag for the click handler.
	 */
	private void renderBenefits(List benefitList) {
		if (benefitList != null) {
			int binefitSize = benefitList.size();
			if (binefitSize > 0) {
				for (int i = 0; i < binefitSize; i++) {
					Item binefitItem = (Item) benefitList.get(i);
					String binefitName = binefitItem.getName();
					String binefitId = binefitItem.getId();
					View benefitView = layoutInflater.inflate(
							R.layout.card_member_binefit_item, null);
					RelativeLayout rLayout = (RelativeLayout) benefitView
							.findViewById(R.id.card_member_binefit_layout);
					TextView binefitText = (TextView) benefitView
							.findViewById(R.id.card_member_binefit_text_id);
					// 以下判断都是对背景View的操作
					if (binefitSize == 1) {
						// 1.单个的时候
						rLayout.setBackgroundResource(R.drawable.item_full_bg_selector);
					} else if (i == 0) {
						// 2.顶端的时候
						rLayout.setBackgroundResource(R.drawable.item_top_bg_selector);
					} else if (i == binefitSize - 1) {
						// 3.底端的时候
						rLayout.setBackgroundResource(R.drawable.item_bottom_bg_selector);
					} else {
						// 4.中间部分
						rLayout.setBackgroundResource(R.drawable.item_middle_bg_selector);
					}
					binefitText.setText(binefitName);
					rLayout.setTag(binefitId);
					rLayout.setOnClickListener(new BenefitClickListener(this));
					benefitContainer.addView(rLayout);
				}
			}
		}
	}

	final void showToast(String message) {
		MyUtil.showToast(getApplicationContext(), message);
	}

	/**
	 * Writes the stored user name into expireDateText (the card_expire_date_id view in the opened
	 * panel), or the user_me string when the name is null. Nothing changes when no user info is
	 * stored.
	 */
	private void showUserName() {
		UserInfo userInfo = new DatabaseHelper(this.getApplicationContext()).getUserInfo();
		if (userInfo != null) {
			String userName = userInfo.getUserName();
			if (userName == null) {
				userName = getResources().getString(R.string.user_me);
			}
			expireDateText.setText(userName);
		}
	}

	/**
	 * 填充卡的信息内容
	 */
	private void renderCardInfo() {
		// The owner title and ad text are set every time. The card logo goes to the opened or
		// not-opened view according to memberCardType, so memberCardType must be non-null whenever
		// logoUrl is set.
		couponTitleText.setText(titleText);
		couponAdText.setText(couponAdTextValue);
		if (logoUrl != null) {
			if (memberCardType.equals("Y")) {
				int margin = (int) getResources().getDimension(R.dimen.button_padding_or_margin_distance);
				// Example: a contentWidth of 1080 and a margin dimension of 20 px request a sized
				// .png 1060 px wide.
				int imageWidth = contentWidth - margin;
				String imgUrl = ImageUrlUtil.getSizedUrl(logoUrl, imageWidth,this.getApplicationContext(), ".png");
				// The sized URL is stored on the view under tag_first before ImageUtil starts
				// loading it.
				openedLogoImage.setTag(R.id.tag_first, imgUrl);
				ImageUtil.showImage(openedLogoImage,
						imgUrl,
						R.drawable.market_child_activities_loading, true,this.getApplicationContext());
			} else if (memberCardType.equals("N")) {
				int margin = (int) getResources().getDimension(R.dimen.button_padding_or_margin_distance);
				int imageWidth = contentWidth - margin;
				String imgUrl = ImageUrlUtil.getSizedUrl(logoUrl, imageWidth,
						this.getApplicationContext(), ".png");
				notOpenLogoImage.setTag(R.id.tag_first, imgUrl);
				ImageUtil.showImage(notOpenLogoImage,
						imgUrl,
						R.drawable.market_child_activities_loading, true,this.getApplicationContext());
			}
		}
		if (couponLogoUrl != null) {
			// The thumbnail width comes from the listview_row_image_width dimension, passed
			// through MyUtil.dip2px before the thumbnail URL is built.
			int defaultWidth = (int) getResources() .getDimensionPixelSize(R.dimen.listview_row_image_width);
			int wthInt = MyUtil.dip2px(this.getApplicationContext(),defaultWidth);
			String url = ImageUrlUtil.getThumbnailUrl(couponLogoUrl, wthInt, this);
			couponLogoImage.setTag(R.id.tag_first, url);
			ImageUtil.showImage(couponLogoImage, url,R.drawable.loading_image_default, true, this.getApplicationContext());
		}
	}
}
