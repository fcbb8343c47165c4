/*
 * Shows a user's membership cards as an overlapping stack, with a paged list of VIP content
 * beneath it, both filled by asynchronous commands. onCreate requests the top card through
 * TopCardRequest. onCmdExecuted receives every command result and routes card lists to showCards
 * and VIP content pages to showItems. Refresh and load-more from the list base class both go
 * through loadData, which sends CmdGetShopVipContent for the current page. The cards layout can
 * slide in and out and the pocket graphic can bounce; each card view is tagged so the shared touch
 * listener can tell the cards apart.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.adapter.MyCardsAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CardInfo;
import com.priribex.cmd.CardListResults;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetShopVipContent;
import com.priribex.cmd.TopCardRequest;
import com.priribex.util.ToastUtil;
import com.priribex.widget.MyListView;
import com.priribex.widget.ShowCardVipContentListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

public class MyCardsActivity extends MyListActivity implements CmdCallback {

	private static final String typeShop = "shop";
	
	private static final int SLIDE_ANIMATION_DURATION = 500;
	/**
	 * Top margin given to every card after the first. onCreate sets it from -120 through
	 * ToastUtil.dipToPx, so later cards are pulled up over earlier ones. It stays zero until
	 * onCreate sets it.
	 */
	private int cardOverlapMargin;

	View cardInfoLayout;
	AbsoluteLayout selectedCardLayout;
	RelativeLayout trueCardLayout;
	ImageView trueCardIcon;
	TextView trueCardTitle;
	TextView trueCardNumber;

	LinearLayout cardsLayout;
	ImageView pocketBorder;
	ScrollView scrollView;
	
	ArrayList itemList;
	String cardId;

	String cardNumber;
	int screenHeight;
	boolean loaded;

	public static void start(Activity activity, Bundle extraValues) {
		Intent intent = new Intent(activity, MyCardsActivity.class);

        if (extraValues != null) {
            intent.putExtras(extraValues);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Walks the children from last to first, then sets the layout itself; a null layout is
	 * ignored.
	 */
	private void setChildrenVisibility(LinearLayout layout, int visibility) {
		if (layout != null) {
			int count = layout.getChildCount();

			for (int i = 0; i < count; i++) {
				View v = layout.getChildAt(count - 1 - i);

				v.setVisibility(visibility);
			}

			layout.setVisibility(visibility);
		}
	}

	private View.OnClickListener trueCardClickListener = new TrueCardClickListener(this);

	private void addFirstCardView(CardInfo cardInfo, LayoutInflater inflater) {
		addCardView(cardInfo, 0, inflater);
	}

	private void addOverlappingCardView(CardInfo cardInfo, LayoutInflater inflater) {
		addCardView(cardInfo, cardOverlapMargin, inflater);
	}

	/**
	 * inflate with attachToRoot true returns the parent rather than the card, so the new card is
	 * fetched as the parent's last child. Any type other than "shop", including null, gets the
	 * blue brand styling.
	 */
	private void addCardView(CardInfo cardInfo, int topMargin, LayoutInflater inflater) {
		String title = cardInfo.getTitle();
		String type = cardInfo.getType();
		String id = cardInfo.getId();
		String opacity = cardInfo.getOpacity();
		String number = cardInfo.getCardNumber();

		inflater.inflate(R.layout.card, cardsLayout, true);
		View view = cardsLayout.getChildAt(cardsLayout.getChildCount() - 1);
		ImageView iconView = (ImageView) view.findViewById(R.id.image_view_icon);
		TextView titleView = (TextView) view.findViewById(R.id.text_view_title);
		TextView numberView = (TextView) view.findViewById(R.id.card_number_content_id);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		int drawable;
		int res;

		lp.topMargin = topMargin;

		// shop cards are red, brand cards are blue
		if (type != null && type.equals(typeShop)) {
			res = R.drawable.card_red_bg;
			drawable = R.drawable.icon_shop;
		} else {
			res = R.drawable.card_blue_bg;
			drawable = R.drawable.icon_brand;
		}
		
		iconView.setImageResource(drawable);
		titleView.setText(title);
		numberView.setText(number);
		view.setLayoutParams(lp);
		view.setBackgroundResource(res);

		// The tag carries the card's id, opacity and type, so the shared touch listener can act on
		// whichever card was touched.
		CardTag cardTag = new CardTag(id, opacity, type);

		view.setTag(cardTag);
		view.setOnTouchListener(new CardTouchListener(this));
	}

	/**
	 * Sends the id as "topCardId", and the reply arrives in onCmdExecuted as a CardListResults. A
	 * JSONException while executing is only printed.
	 */
	private void loadTopCard(String cardId) {
		List cmdList = new ArrayList();
		Map params = new HashMap<String, Object>();

		params.put("topCardId", cardId);

		TopCardRequest cmd = new TopCardRequest(params, this);
		cmdList.add(cmd);

		CmdExecutor mainCmdExecutor = new CmdExecutor(cmdList, this, this);

		try {
			mainCmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null list leaves the current cards untouched. Otherwise every card view is rebuilt in list
	 * order, so three cards get top margins of 0, overlap and overlap.
	 */
	private void showCards(List cards) {
		int pocketMargin = 0;

		if (cards != null) {
			cardsLayout.removeAllViews();

			LayoutInflater inflater = getLayoutInflater();

			for (int i = 0; i < cards.size(); i++) {
				CardInfo cardInfo = (CardInfo) cards.get(i);

				if (i == 0) {
					addFirstCardView(cardInfo, inflater);
				} else {
					addOverlappingCardView(cardInfo, inflater);
				}
			}

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pocketBorder.getLayoutParams();
			// The pocket border overlaps the last card by the same margin, or sits at 0 when no
			// cards were added.
			pocketMargin = cardsLayout.getChildCount() > 0 ? cardOverlapMargin : 0;
			lp.topMargin = pocketMargin;
		}
	}

	private void initViews() {
		cardInfoLayout = findViewById(R.id.card_info_layout);
		trueCardLayout = (RelativeLayout) findViewById(R.id.layout_card_true);
		trueCardLayout.setOnClickListener(trueCardClickListener);
		trueCardIcon = (ImageView) findViewById(R.id.image_view_icon_true);
		trueCardTitle = (TextView) findViewById(R.id.text_view_title_true);
		trueCardNumber = (TextView) findViewById(R.id.card_number_content_true);
		cardsLayout = (LinearLayout) findViewById(R.id.layout_cards);
		pocketBorder = (ImageView) findViewById(R.id.image_view_pocket_border);
		selectedCardLayout = (AbsoluteLayout) findViewById(R.id.layout_card_selected);
		scrollView = (ScrollView)findViewById(R.id.scroll_view);
		pocketBorder.setOnClickListener(new PocketBorderClickListener(this));
	}

	int slideDistance;

	/**
	 * Two separate translations run: down 30 px over 200 ms, then a -30 px move that starts at 200
	 * ms and lasts 300 ms. The pocket dips and is back in place by 500 ms, and its background
	 * switches to the filled pocket straight away.
	 */
	final void animatePocket() {
		AnimationSet animationSet = new AnimationSet(false);
		TranslateAnimation trans1 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 30.0f);

		trans1.setDuration(200);
		trans1.setInterpolator(new DecelerateInterpolator());

		TranslateAnimation trans2 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, -30.0f);

		trans2.setStartOffset(200);
		trans2.setDuration(300);
		trans2.setInterpolator(new DecelerateInterpolator());

		animationSet.addAnimation(trans1);
		animationSet.addAnimation(trans2);

		pocketBorder.startAnimation(animationSet);
		pocketBorder.setBackgroundResource(R.drawable.pocket_with_cards);
	}

	/**
	 * Slides the layout by slideDistance over 500 ms, but the children and the layout are set GONE
	 * at once rather than when the animation ends.
	 */
	final void slideOutCards() {
		TranslateAnimation trans = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, slideDistance);

		trans.setDuration(SLIDE_ANIMATION_DURATION);
		trans.setInterpolator(new DecelerateInterpolator());
		cardsLayout.startAnimation(trans);
		setChildrenVisibility(cardsLayout, View.GONE);
	}

	/**
	 * The reverse of slideOutCards: it starts offset by slideDistance and accelerates back to 0,
	 * and everything is made visible at once.
	 */
	final void slideInCards() {
		TranslateAnimation trans = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, slideDistance, TranslateAnimation.ABSOLUTE, 0.0f);

		trans.setDuration(SLIDE_ANIMATION_DURATION);
		trans.setInterpolator(new AccelerateInterpolator());
		cardsLayout.startAnimation(trans);
		setChildrenVisibility(cardsLayout, View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setRightButtonText(R.string.member_my_add_card_button);
		titleBar.showRightButton();
		
		itemList = new ArrayList();

		initViews();
		loaded = true;
		screenHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
		cardOverlapMargin = ToastUtil.dipToPx(getApplicationContext(), -120.0f);// 卡片重叠的位置

		// Read from the "cardid" extra; it is null when the extra is absent.
		String cardId = getIntent().getStringExtra("cardid");

		loadTopCard(cardId);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		// Matches the literal view id 3; a click on that view opens AddCardActivity with no
		// extras.
		case 3:
			AddCardActivity.start(this, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		if (ActivityTransition.enterAnim != 0 && ActivityTransition.exitAnim != 0) {
			super.overridePendingTransition(ActivityTransition.enterAnim, ActivityTransition.exitAnim);
			ActivityTransition.reset();
		}
		super.onPause();
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	@Override
	public void onCmdException(Exception ex) {
		// After a failed command, flipper child 1 is shown if the list already has rows; otherwise
		// child 2 is shown.
		if(!getMyListView().getAdapter().isEmpty()) {
			showFlipperChild(1);
		}else {
			showFlipperChild(2);
		}
	}

	@Override
	public void onCmdExecuted(Object result) {
		// Results are told apart by type, and any other type is ignored. When totalNum is present
		// it must be numeric, since parseInt throws on anything else.
		if (result instanceof CardListResults) {
			List cards = ((CardListResults) result).getCards();

			showCards(cards);
		} else if (result instanceof CmdGetShopVipContent.Results) {
			CmdGetShopVipContent.Results results = (CmdGetShopVipContent.Results) result;
			String totalRecord = results.getTotalNum();
			if (null != totalRecord) {
				setTotalCount(Integer.parseInt(totalRecord));
			}
			resultItems = results.getItems();
			showItems(resultItems);
		}
	}
	List resultItems;
	/**
	 * A refresh clears both the local rows and the list first. New rows are appended only while
	 * the list holds fewer items than the total: with a total of 25 and 20 shown, the page is
	 * added, but with 25 already shown it is dropped. The whole accumulated itemList is passed to
	 * setData each time.
	 */
	protected void showItems(List resultItems) {
		MyListView listView = getMyListView();
		if(listView.isRefreshing()) {
			itemList.clear();
			listView.clearData();
		}
		
		int count = resultItems.size();
		if(listView.getItemCount() < getTotalCount()) {
			for(int i = 0; i<count; i++) {
				CmdGetShopVipContent.Items items = (CmdGetShopVipContent.Items)resultItems.get(i);
				String id = items.getId();
				String floor = items.getFloor();
				String name = items.getName();
				
				// Each row is a map holding the "id", "floor" and "name" strings.
				WeakHashMap map = new WeakHashMap();
				map.put("id",id);
				map.put("floor",floor);
				map.put("name",name);
				
				itemList.add(map);
			}
			listView.setData(itemList);
		}
		if(!listView.getAdapter().isEmpty()) {
			showFlipperChild(1);
		}else {
			showFlipperChild(2);
		}
		updateFooter();
		hideLoading();
		
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.my_card);
	}

	@Override
	protected String getTitleText() {
		return this.getResources().getString(R.string.member_my_card);
	}

	@Override
	protected AttentionAdapter createAdapter() {
		return new MyCardsAdapter(this);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void onLoadMore() {
		loadData();
	}

	/**
	 * Paging is reset before loading, so the request asks for the first page again.
	 */
	@Override
	protected void onRefresh() {
		resetPage();
		loadData();
	}

	@Override
	protected MyListView createListView() {
		return (ShowCardVipContentListView) findViewById(R.id.lv_add_member_card_list);
	}

	protected void loadData() {
		showLoading();
		requestVipContent();
	}

	/**
	 * bid and type are sent as null, and curPage is the base class's current page as a string.
	 * Results come back through onCmdExecuted.
	 */
	private void requestVipContent() {
		List cmdList = new ArrayList();
		Map params = new HashMap();
		params.put("bid", null);
		params.put("type", null);
		params.put("cardid", cardId);
		params.put("curPage", String.valueOf(getCurrentPage()));

		CmdGetShopVipContent cmd = new CmdGetShopVipContent(params, this);
		cmdList.add(cmd);

		CmdExecutor mainCmdExecutor = new CmdExecutor(cmdList, this, this);

		try {
			mainCmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
