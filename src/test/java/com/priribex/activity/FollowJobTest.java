package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.brand.BrandHomeActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.activity.market.MarketChildMallFragmentActivity;
import com.priribex.adapter.MarketAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * Following: a brand, a store and the recommended brands and malls followed by the stand-in's test
 * member are kept, show with their count when reopened and in the member attention lists, and a
 * cancel removes them; a mall followed on the home and a followed category show as followed.
 */
public class FollowJobTest extends WithBackend {
	@Before
	public void logInMember() {
		logIn();
	}

	/** The follow count of a brand or store home, once its detail is shown. */
	private static TextView heart(Activity home) throws Exception {
		await(() -> heartView(home).getText().length() > 0);
		return heartView(home);
	}

	private static TextView heartView(Activity home) {
		TextView full = (TextView) home.findViewById(R.id.today_head_browse_id);
		return full.isShown() ? full : (TextView) home.findViewById(R.id.no_image_today_head_browse_id);
	}

	private static <T extends Activity> T open(Class<T> screen, String key, String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps the heart: follows, or when followed confirms the cancel dialog. */
	private static void tapHeart(Activity home, String expected, boolean cancel) throws Exception {
		heart(home).performClick();
		if (cancel) {
			ShadowDialog.getLatestDialog().findViewById(R.id.project_dialog_button_id_1).performClick();
		}
		await(() -> expected.equals(heartView(home).getText().toString()));
	}

	private static String attentionList() throws Exception {
		MemberAttentionActivity list = Robolectric.buildActivity(MemberAttentionActivity.class).setup().get();
		await(() -> shown(list).contains("Golden Noodle House"));
		return shown(list);
	}

	@Test
	public void followedBrandIsKeptListedAndCancelled() throws Exception {
		BrandHomeActivity brand = open(BrandHomeActivity.class, "marketChildBrandId", "1002");
		assertEquals("95", heart(brand).getText().toString());
		tapHeart(brand, "96", false);

		BrandHomeActivity reopened = open(BrandHomeActivity.class, "marketChildBrandId", "1002");
		assertEquals("96", heart(reopened).getText().toString());
		assertTrue(attentionList().contains("Bella Pasta"));

		tapHeart(reopened, "95", true);
		assertEquals("95", heart(open(BrandHomeActivity.class, "marketChildBrandId", "1002")).getText().toString());
		assertTrue(!attentionList().contains("Bella Pasta"));
	}

	@Test
	public void storeFollowIsKeptByItsOwnIdAndCancelled() throws Exception {
		BrandStoreHomeActivity store = open(BrandStoreHomeActivity.class, "shopId", "3003");
		int count = Integer.parseInt(heart(store).getText().toString());
		tapHeart(store, String.valueOf(count + 1), false);

		BrandStoreHomeActivity reopened = open(BrandStoreHomeActivity.class, "shopId", "3003");
		assertEquals(String.valueOf(count + 1), heart(reopened).getText().toString());
		assertEquals("95", heart(open(BrandHomeActivity.class, "marketChildBrandId", "1002")).getText().toString());

		tapHeart(reopened, String.valueOf(count), true);
		assertEquals(String.valueOf(count), heart(open(BrandStoreHomeActivity.class, "shopId", "3003")).getText().toString());
	}

	@Test
	public void recommendedBrandsAndMallsAreFollowedInOneBatch() throws Exception {
		RecommendShopOrMarketActivity recommend = Robolectric.buildActivity(RecommendShopOrMarketActivity.class).setup().get();
		await(() -> recommend.attentionItems != null && !recommend.attentionItems.isEmpty());
		List<String> names = new ArrayList<String>();
		for (Map<String, String> item : recommend.attentionMaps) {
			names.add(item.get("name"));
		}
		recommend.findViewById(R.id.button_bottom_attention).performClick();
		await(() -> shadowOf(recommend).getNextStartedActivity() != null);

		String list = attentionList();
		for (String name : names) {
			assertTrue(name, list.contains(name));
		}
	}

	/** The newer home's mall list, once Sanlitun Village's row shows. */
	private static ListView indexMalls() {
		ListView malls = (ListView) Robolectric.buildActivity(IndexActivity.class).setup().get().findViewById(R.id.view_market_list);
		await(() -> ((MarketAdapter) malls.getAdapter()).findItemView("2002") != null);
		return malls;
	}

	/** Sanlitun Village's row, drawn afresh from its entry. */
	private static View sanlitunRow(ListView malls) {
		MarketAdapter adapter = (MarketAdapter) malls.getAdapter();
		return adapter.getView("2002".equals(adapter.getData().get(0).getId()) ? 0 : 1, null, malls);
	}

	private static String followCount(ListView malls) {
		return ((TextView) sanlitunRow(malls).findViewById(R.id.tv_attention_num)).getText().toString();
	}

	@Test
	public void mallFollowedOnTheHomeShowsFollowedAtOnce() throws Exception {
		ListView malls = indexMalls();
		((MarketAdapter) malls.getAdapter()).findItemView("2002").findViewById(R.id.bt_attention).performClick();
		await(() -> "261".equals(followCount(malls)));
		assertEquals(malls.getContext().getString(R.string.attention_followed),
				((TextView) sanlitunRow(malls).findViewById(R.id.bt_attention)).getText().toString());
	}

	@Test
	public void mallFollowedOnItsOwnHomeShowsAtOnceAndCountsOnce() throws Exception {
		ListView malls = indexMalls();
		open(MarketChildMallFragmentActivity.class, "marketChildMallId", "2002");
		TextView heart = (TextView) field(MarketChildMallFragmentActivity.fragments[0], "browseView");
		await(() -> "260".equals(heart.getText().toString()));
		heart.performClick();
		await(() -> "261".equals(heart.getText().toString()));
		assertEquals(R.drawable.red_heart_pin, shadowOf(heart.getCompoundDrawables()[0]).getCreatedFromResId());
		assertEquals("261", followCount(malls));
	}

	/** The follow button of Food's first sub-category, Chinese food, in a new category screen. */
	private static View chineseFood() {
		CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		View food = categories.findViewById(R.id.layout_category).findViewById(1);
		food.performClick();
		ViewGroup rows = (ViewGroup) ((View) food.getParent()).findViewById(R.id.layout_second_category);
		await(() -> rows.getChildCount() > 1);
		assertEquals("Chinese food", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_child_name)).getText().toString());
		return rows.getChildAt(1).findViewById(R.id.iv_attention_image);
	}

	@Test
	public void followedCategoryShowsFollowedAndIsCounted() throws Exception {
		nextStarted(Robolectric.buildActivity(PriribexActivity.class).setup().get());
		chineseFood().performClick();
		await(() -> RuntimeEnvironment.getApplication().getString(R.string.toast_attention_success).equals(toastText()));
		assertTrue(!chineseFood().hasOnClickListeners());
		String list = attentionList();
		assertTrue(list.contains("Chinese food") && !list.contains("Western food"));
	}

	/** Whether the mall list shows Sunrise Plaza, which the test member follows, as followed. */
	private static boolean sunriseFollowed() {
		MallActivity malls = Robolectric.buildActivity(MallActivity.class).setup().get();
		await(() -> malls.getMyListView().getItemCount() > 0);
		return !malls.getAdapter().getView(0, null, malls.getMyListView()).findViewById(R.id.iv_attention_image).hasOnClickListeners();
	}

	@Test
	public void mallCancelledInTheAttentionListShowsUnfollowed() throws Exception {
		assertTrue(sunriseFollowed());
		MemberAttentionActivity list = Robolectric.buildActivity(MemberAttentionActivity.class).setup().get();
		await(() -> shown(list).contains("Sunrise Plaza"));
		list.findViewById(3).performClick();
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.attention_coupon_layout);
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.tv_store);
			if (name != null && "Sunrise Plaza".equals(name.getText().toString())) {
				rows.getChildAt(i).findViewById(R.id.attention_imageview_edit).performClick();
				rows.getChildAt(i).findViewById(R.id.attention_delete_button).performClick();
			}
		}
		await(() -> !shown(list).contains("Sunrise Plaza"));
		assertTrue(!sunriseFollowed());
	}

	/** The follow button of the mall list's second row, drawn afresh from its entry. */
	private static View secondMallHeart(MallActivity malls) {
		return malls.getAdapter().getView(1, null, malls.getMyListView()).findViewById(R.id.iv_attention_image);
	}

	@Test
	public void mallFollowThatFailedCanBeTriedAgain() throws Exception {
		MallActivity malls = Robolectric.buildActivity(MallActivity.class).setup().get();
		await(() -> malls.getMyListView().getItemCount() > 1);
		server.stop();
		secondMallHeart(malls).performClick();
		idleUntil(((Set<?>) field(malls.getAdapter(), "pendingIds"))::isEmpty, 5000);
		server = BackendServer.start(0);
		System.setProperty("priribex.server", server.url());
		secondMallHeart(malls).performClick();
		await(() -> !secondMallHeart(malls).hasOnClickListeners());
	}
}
