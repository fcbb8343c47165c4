package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.brand.BrandActivity;
import com.priribex.activity.card.CardActivity;
import com.priribex.activity.card.CardMemberBinefitActivity;
import com.priribex.activity.card.MemberCardDetailActivity;
import com.priribex.activity.coupon.CouponActivity;
import com.priribex.activity.coupon.CouponSearchResultActivity;
import com.priribex.activity.creditcard.CreditCardChildListOfBizcardActivity;
import com.priribex.activity.creditcard.CreditCardDetailActivity;
import com.priribex.storage.SecondCategoryDao;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Member cards, coupons and credit-card offers: the category filters offer the
 * sub-categories the brand screen stored, the coupon filters narrow the list, a card's benefit
 * shows its QR code, and a credit-card offer opens its detail.
 */
public class CardsCouponsCreditCardsJobTest extends WithBackend {
	/** Clicks row i of a filter's list (R.id.listView: left, R.id.listView2: right); its label. */
	static String pick(Object filter, int listId, int i) {
		ListView list = (ListView) ((View) filter).findViewById(listId);
		TextView row = (TextView) list.getAdapter().getView(i, null, list);
		row.performClick();
		return row.getText().toString();
	}

	static String label(Object filter, int listId, int i) {
		ListView list = (ListView) ((View) filter).findViewById(listId);
		return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
	}

	/** The start stores the categories; the brand screen stores their sub-categories. */
	static void startAndOpenBrands() {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		Robolectric.buildActivity(BrandActivity.class).setup();
		SecondCategoryDao seconds = new SecondCategoryDao(start);
		await(() -> seconds.getSecondCategories("1").size() == 3);
		seconds.close();
	}

	private static int rows(MyListActivity screen) {
		return screen.getAdapter().getCount();
	}

	private static void awaitRows(MyListActivity screen, int count) {
		// A filter clears the rows at once: no rows count only once the empty page shows.
		await(() -> rows(screen) == count && ((ViewFlipper) screen.findViewById(screen.getFlipperId())).getDisplayedChild() == (count == 0 ? 2 : 1));
	}

	@Test
	public void cardFilterOffersTheSubCategoriesAndNarrowsTheCards() throws Exception {
		// A fresh install whose brand screen was never opened: the start stores the sub-categories.
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		SecondCategoryDao seconds = new SecondCategoryDao(start);
		await(() -> seconds.getSecondCategories("1").size() == 3);
		seconds.close();
		CardActivity cards = Robolectric.buildActivity(CardActivity.class).setup().get();
		awaitRows(cards, 4);
		Object filter = field(cards, "categoryFilter");
		assertEquals("Food", pick(filter, R.id.listView, 1));
		assertEquals("Chinese food", label(filter, R.id.listView2, 0));
		assertEquals("Tea and snacks", pick(filter, R.id.listView2, 2));
		awaitRows(cards, 1);
	}

	@Test
	public void couponDistanceCategoryTodayAndKeywordFiltersNarrowTheList() throws Exception {
		startAndOpenBrands();
		CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
		awaitRows(coupons, 7);
		// The fix of the location stand-in is about 600 m from the Wangfujing stores.
		com.unionpay.upomp.parcel.SharedPrefs.putValue(coupons, "lat", 39.915F);
		com.unionpay.upomp.parcel.SharedPrefs.putValue(coupons, "lon", 116.404F);
		Object district = field(coupons, "districtFilter");
		pick(district, R.id.listView, 1);
		assertEquals("500m", pick(district, R.id.listView2, 0));
		awaitRows(coupons, 0);
		assertEquals("1km", pick(district, R.id.listView2, 1));
		awaitRows(coupons, 4);
		Object category = field(coupons, "categoryFilter");
		pick(category, R.id.listView, 1);
		assertEquals("Tea and snacks", pick(category, R.id.listView2, 2));
		awaitRows(coupons, 1);
		// 今日: no coupon of the stand-in was published today.
		assertEquals("今日", pick(field(coupons, "fullScreenFilter"), R.id.listView, 1));
		awaitRows(coupons, 0);
		ViewFlipper flipper = (ViewFlipper) coupons.findViewById(((MyListActivity) coupons).getFlipperId());
		assertEquals("暂无数据", ((TextView) flipper.getCurrentView()).getText().toString());

		Bundle key = new Bundle();
		key.putString("couponKey", "tea");
		CouponSearchResultActivity tea = Robolectric.buildActivity(CouponSearchResultActivity.class,
				new Intent().putExtras(key)).setup().get();
		awaitRows(tea, 1);
		key.putString("couponKey", "no such coupon");
		CouponSearchResultActivity none = Robolectric.buildActivity(CouponSearchResultActivity.class,
				new Intent().putExtras(key)).setup().get();
		awaitRows(none, 0);
		flipper = (ViewFlipper) none.findViewById(((MyListActivity) none).getFlipperId());
		assertEquals("暂无数据", ((TextView) flipper.getCurrentView()).getText().toString());
	}

	@Test
	public void anOpenedCardsBenefitShowsItsCode() throws Exception {
		logIn();

		MemberCardDetailActivity card = Robolectric.buildActivity(MemberCardDetailActivity.class,
				new Intent().putExtra("cardId", "11001")).setup().get();
		ViewGroup benefits = (ViewGroup) card.findViewById(R.id.linearLayout_card_item_id);
		await(() -> benefits.getChildCount() > 0);
		card.findViewById(R.id.next_text_id).performClick();
		await(() -> "1".equals(field(card, "openState")));
		benefits.getChildAt(0).performClick();
		Intent benefitIntent = shadowOf(card).getNextStartedActivity();
		assertEquals(CardMemberBinefitActivity.class.getName(), benefitIntent.getComponent().getClassName());

		CardMemberBinefitActivity benefit = Robolectric.buildActivity(CardMemberBinefitActivity.class, benefitIntent).setup().get();
		ViewFlipper flipper = (ViewFlipper) benefit.findViewById(R.id.view_flipper_id);
		await(() -> flipper.getDisplayedChild() != 0);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("Noodle Club card at Golden Noodle House Wangfujing",
				((TextView) benefit.findViewById(R.id.title_id)).getText().toString());
		assertEquals("1100190001", ((TextView) benefit.findViewById(R.id.code_id)).getText().toString());
		assertNotNull(((ImageView) benefit.findViewById(R.id.auth_code_iamge_id)).getDrawable());
	}

	@Test
	public void aHeldCardsBenefitOpensItsPage() throws Exception {
		logIn();
		MemberCardDetailActivity card = Robolectric.buildActivity(MemberCardDetailActivity.class,
				new Intent().putExtra("cardId", "11002")).setup().get();
		ViewGroup benefits = (ViewGroup) card.findViewById(R.id.linearLayout_card_item_id);
		await(() -> benefits.getChildCount() > 0);
		benefits.getChildAt(0).performClick();
		assertEquals(CardMemberBinefitActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withTheServerDownTheCardListAndACardsBenefitStopLoadingAndItsOwnerOpensNothing() {
		nextStarted(Robolectric.buildActivity(PriribexActivity.class).setup().get());
		server.stop();
		server = null;
		CardActivity cards = Robolectric.buildActivity(CardActivity.class).setup().get();
		awaitRows(cards, 0);
		assertFalse(MyListActivity.isLoading(cards));
		CardMemberBinefitActivity benefit = Robolectric.buildActivity(CardMemberBinefitActivity.class,
				new Intent().putExtra("pid", "1")).setup().get();
		ViewFlipper flipper = (ViewFlipper) benefit.findViewById(R.id.view_flipper_id);
		await(() -> flipper.getDisplayedChild() == 2);
		MemberCardDetailActivity card = Robolectric.buildActivity(MemberCardDetailActivity.class,
				new Intent().putExtra("cardId", "11002")).setup().get();
		card.findViewById(R.id.include_tip_layout_id).performClick();
		assertNull(shadowOf(card).getNextStartedActivity());
	}

	@Test
	public void aBizcardsOnlyCreditCardOfferOpensItsDetail() throws Exception {
		Bundle extras = new Bundle();
		extras.putString("creditCardBizId", "1001");
		extras.putString("creditCardCardId", "1");
		CreditCardChildListOfBizcardActivity list = Robolectric.buildActivity(CreditCardChildListOfBizcardActivity.class,
				new Intent().putExtras(extras)).setup().get();
		await(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent detailIntent = shadowOf(list).getNextStartedActivity();
		assertEquals(CreditCardDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

		CreditCardDetailActivity detail = Robolectric.buildActivity(CreditCardDetailActivity.class, detailIntent).setup().get();
		List pages = (List) field(detail, "pageViews");
		await(() -> pages.size() == 1);
		View page = (View) pages.get(0);
		assertEquals("10% off with City Bank Gold",
				((TextView) page.findViewById(R.id.coupon_bizcard_detail_title_id)).getText().toString());
		for (int id : new int[] { R.id.collect_image_id, R.id.praise_image_id, R.id.share_image_id }) {
			assertTrue(page.findViewById(id).hasOnClickListeners());
		}
		page.findViewById(R.id.share_image_id).performClick();
		assertEquals(ShareActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}
}
