package com.priribex.activity;

import static com.priribex.WithBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.coupon.CouponActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.widget.HotCityList;
import com.priribex.widget.MyListView;
import com.priribex.widget.TitleBar;
import com.unionpay.upomp.parcel.MyListLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A screen on each base class opens with its title bar, and the bar's back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void aboutScreenShowsItsTitleAndBackClosesIt() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		TextView title = (TextView) about.findViewById(R.id.view_title);
		assertEquals(about.getString(R.string.member_about_title), title.getText().toString());

		about.findViewById(TitleBar.LEFT_BUTTON_ID).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void listScreenShowsTheBackendsRowsUnderItsTitleAndBackClosesIt() throws Exception {
		server.BackendServer backend = server.BackendServer.start(0);
		System.setProperty("priribex.server", backend.url());
		try {
			CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
			await(() -> coupons.getAdapter().getCount() > 0);
			TextView title = (TextView) coupons.findViewById(R.id.view_title);
			assertEquals("优惠券", title.getText().toString());
			assertTrue(coupons.getAdapter().getCount() > 0);

			coupons.findViewById(TitleBar.LEFT_BUTTON_ID).performClick();
			assertTrue(coupons.isFinishing());
		} finally {
			System.clearProperty("priribex.server");
			backend.stop();
		}
	}

	@Test
	public void transitionStoredForTheNextScreenPlaysOnceOnPause() {
		ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
		ActivityTransition.setTransition(R.anim.my_scale_action, R.anim.my_alpha_action);

		controller.pause();
		assertEquals(R.anim.my_scale_action, shadowOf(controller.get()).getPendingTransitionEnterAnimationResourceId());
		assertEquals(0, ActivityTransition.enterAnim);
	}

	/** A list screen that counts the pages its list asks for. */
	public static class PagedList extends MyListActivity {
		int pagesAsked;
		private MyListView list;

		@Override
		protected void setLayout() {
			list = new HotCityList(this, null);
			setContentView(list);
		}

		@Override
		protected MyListView createListView() {
			return list;
		}

		@Override
		protected void onLoadMore() {
			pagesAsked++;
		}
	}

	@Test
	public void listEndAsksForTheNextPageOnceUntilItsLoadFinishes() {
		PagedList screen = Robolectric.buildActivity(PagedList.class).setup().get();
		MyListLoadMoreListener listEnd = new MyListLoadMoreListener(screen);

		listEnd.onRefresh();
		listEnd.onRefresh();
		assertEquals(1, screen.pagesAsked);
		assertEquals(2, screen.getCurrentPage());

		screen.finishLoading();
		listEnd.onRefresh();
		assertEquals(3, screen.getCurrentPage());

		screen.resetPage();
		assertEquals(1, screen.getCurrentPage());
		assertTrue(screen.getMyListView().isRefreshing());
		assertFalse(screen.isFinishing());
	}
}
