package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.card.MemberCardDetailActivity;
import com.priribex.activity.coupon.CouponBizcardsDetailActivity;
import com.priribex.activity.creditcard.CreditCardDetailActivity;
import com.priribex.activity.market.MarketActivityDetailActivity;
import com.priribex.activity.newproduct.NewProductDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Collecting: a coupon collected in quick browse shows in both collected lists; collect and praise
 * on each detail screen change the mark by the answer the screen reads and are kept; an empty
 * collection shows its empty page.
 */
public class CollectJobTest extends WithBackend {
	private static <T extends Activity> T open(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i].endsWith("Ids")) {
				intent.putStringArrayListExtra(extras[i], new ArrayList<String>(Arrays.asList(extras[i + 1])));
			} else {
				intent.putExtra(extras[i], extras[i + 1]);
			}
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static int mark(Activity screen, int id) {
		ImageView view = (ImageView) screen.findViewById(id);
		return view == null || view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Waits for the detail, taps the mark and waits for the marked picture. */
	private static void tap(Activity screen, int id, int marked) throws Exception {
		await(() -> mark(screen, id) != 0 && screen.findViewById(id).hasOnClickListeners());
		screen.findViewById(id).performClick();
		await(() -> mark(screen, id) == marked);
	}

	@Test
	public void couponCollectedInQuickBrowseShowsInBothCollectedLists() throws Exception {
		logIn();
		ShowCouponActivity coupons = open(ShowCouponActivity.class, "bid", "1002");
		await(() -> shown(coupons).contains("Pizza for two at 99"));

		FlashCouponActivity browse = open(FlashCouponActivity.class, "bid", "1002");
		browse.findViewById(R.id.tv_navigation_right).performClick();
		await(() -> browse.getString(R.string.collection_ok).equals(ShadowToast.getTextOfLatestToast()));

		FlashCollectionCouponActivity collected = Robolectric.buildActivity(FlashCollectionCouponActivity.class).setup().get();
		boolean listed = false;
		for (Object coupon : collected.coupons) {
			listed |= "4003".equals(((Map) coupon).get("couponId"));
		}
		assertTrue(listed);
		MemberFavourActivity favourites = Robolectric.buildActivity(MemberFavourActivity.class).setup().get();
		assertTrue(shown(favourites).contains("Pizza for two at 99"));
	}

	@Test
	public void collectAndPraiseChangeTheMarkByTheAnswerEachScreenReadsAndAreKept() throws Exception {
		logIn();
		String[][] screens = {
				{"newproduct.NewProductDetailActivity", "productId", "9001"},
				{"market.MarketActivityDetailActivity", "activityId", "10001"},
				{"creditcard.CreditCardDetailActivity", "couponIds", "12001"},
				{"coupon.CouponBizcardsDetailActivity", "couponIds", "4003"}};
		for (String[] s : screens) {
			Class<? extends Activity> screen = Class.forName("com.priribex.activity." + s[0]).asSubclass(Activity.class);
			Activity detail = open(screen, s[1], s[2], "imgHit", "200", "imgWid", "200", "bizcardId", "1002");
			tap(detail, R.id.praise_image_id, R.drawable.already_praise);
			tap(detail, R.id.collect_image_id, R.drawable.already_collect_pin);

			Activity reopened = open(screen, s[1], s[2], "imgHit", "200", "imgWid", "200", "bizcardId", "1002");
			await(() -> mark(reopened, R.id.praise_image_id) == R.drawable.already_praise);
			assertEquals(s[0], R.drawable.already_collect_pin, mark(reopened, R.id.collect_image_id));
			// A tap on the kept mark asks to take it off.
			Dialog before = ShadowDialog.getLatestDialog();
			reopened.findViewById(R.id.collect_image_id).performClick();
			assertTrue(s[0], ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		}

		MemberCardDetailActivity card = open(MemberCardDetailActivity.class, "cardId", "11001");
		tap(card, R.id.praise_image_id, R.drawable.already_praise);
		MemberCardDetailActivity reopened = open(MemberCardDetailActivity.class, "cardId", "11001");
		await(() -> mark(reopened, R.id.praise_image_id) == R.drawable.already_praise);
	}

	@Test
	public void emptyCollectionShowsItsEmptyPage() {
		FlashCollectionCouponActivity collected = Robolectric.buildActivity(FlashCollectionCouponActivity.class).setup().get();
		assertTrue(collected.coupons.isEmpty());
		assertEquals(-1, collected.gallery.getLastIndex());
	}
}
