package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.market.MarketChildMallFragmentActivity;
import com.priribex.activity.movie.CinemaOfMovieTimesActivity;
import com.priribex.activity.movie.MovieChannelCinemaOfMovieActivity;
import com.priribex.activity.movie.MovieChannelDistrictCirculMovieTicketConfirmOrderActivity;
import com.priribex.activity.movie.MovieChannelDistrictMovieChoseSeatActivity;
import com.priribex.activity.movie.MovieChannelDistrictMovieTicketConfirmOrderActivity;
import com.priribex.activity.movie.MovieChannelIndexChannelActivity;
import com.priribex.activity.movie.MovieChannelMovieOrderActivity;
import com.priribex.activity.user.UserOrderDetailActivity;
import com.priribex.cmd.CmdGetCinemaFilms;
import com.priribex.widget.MyListView;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.net.ServerSocket;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Hot movies lead to a film's cinemas, a show's seat map and its order; the channel index
 * lists the city's films; a cinema's film gallery shows the chosen film's times; seat and coupon
 * ticket orders show in the movie order tabs and the order detail.
 */
public class MovieSeatsAndOrdersJobTest extends WithBackend {
	private static Intent next(Activity activity, Class<?> expected) {
		Intent started = nextStarted(activity);
		assertEquals(expected.getName(), started.getComponent().getClassName());
		return started;
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	private static void login() {
		assertEquals(MainActivity.class.getName(), logIn().getComponent().getClassName());
	}

	/** The first view under root that shows the text. */
	private static View find(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Opens the unpaid tab of the movie orders and the detail of its newest order. */
	private static UserOrderDetailActivity newestUnpaidOrder() throws InterruptedException {
		MovieChannelMovieOrderActivity orders = open(MovieChannelMovieOrderActivity.class, intent(MovieChannelMovieOrderActivity.class));
		final ListView list = (ListView) orders.findViewById(R.id.view_user_order_list);
		orders.findViewById(R.id.layout_unpay).performClick();
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		int first = list.getHeaderViewsCount();
		View row = list.getAdapter().getView(first, null, list);
		list.performItemClick(row, first, first);
		return open(UserOrderDetailActivity.class, next(orders, UserOrderDetailActivity.class));
	}

	@Test
	public void hotMoviesLeadThroughAFilmsCinemaAndShowToItsSeatOrder() throws Exception {
		login();
		MallHotMovieActivity hot = open(MallHotMovieActivity.class, intent(MallHotMovieActivity.class));
		final AdapterView grid = (AdapterView) hot.findViewById(R.id.gridview);
		await(() -> grid.getAdapter().getCount() > 0);
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);

		final MallHotMovieInfoActivity info = open(MallHotMovieInfoActivity.class, next(hot, MallHotMovieInfoActivity.class));
		await(() -> find(info.getWindow().getDecorView(), "Star Cinema Wangfujing") != null);
		assertEquals("A crew sails around the world in an old boat.", ((TextView) info.findViewById(R.id.tv_movie_info_text)).getText().toString());
		View cinema = find(info.getWindow().getDecorView(), "Star Cinema Wangfujing");
		((View) cinema.getParent()).performClick();

		DistrictMovieTicketInfoActivity shows = open(DistrictMovieTicketInfoActivity.class, next(info, DistrictMovieTicketInfoActivity.class));
		final ListView showList = (ListView) shows.findViewById(R.id.district_ticket_listview);
		await(() -> showList.getAdapter() != null && showList.getAdapter().getCount() > 0);
		showList.performItemClick(null, 0, 0);
		Intent seatIntent = next(shows, DistrictMovieChooseSeatActivity.class);
		assertEquals("8001", seatIntent.getStringExtra("movieTicketSid"));
		assertEquals("19:30", seatIntent.getStringExtra("movieTicketTime"));

		DistrictMovieChooseSeatActivity seats = open(DistrictMovieChooseSeatActivity.class, seatIntent);
		final LinearLayout rows = (LinearLayout) seats.findViewById(R.id.seat_list);
		await(() -> rows.getChildCount() > 0);
		((LinearLayout) rows.getChildAt(0)).getChildAt(0).performClick();
		seats.findViewById(R.id.button_buy_now).performClick();

		DistrictMovieTicketConfirmOrderActivity confirm = open(DistrictMovieTicketConfirmOrderActivity.class,
				next(seats, DistrictMovieTicketConfirmOrderActivity.class));
		confirm.findViewById(R.id.button_buy_now).performClick();
		Intent payIntent = next(confirm, WebViewActivity.class);
		String pay = payIntent.getStringExtra("destUrl");
		assertTrue(pay.startsWith("https://") && pay.contains("orderid="));
		// Back from a page that the payment page led to shows the payment page again.
		WebViewActivity payPage = open(WebViewActivity.class, payIntent);
		WebView web = (WebView) payPage.findViewById(R.id.webview_common);
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Pay");
		web.loadUrl("https://bank.example/card");
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Card");
		payPage.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(pay, shadowOf(web).getLastLoadedUrl());
		assertFalse(payPage.isFinishing());

		UserOrderDetailActivity detail = newestUnpaidOrder();
		assertNotNull(find(detail.getWindow().getDecorView(), "The Long Voyage"));
		assertNotNull(find(detail.getWindow().getDecorView(), "Star Cinema Wangfujing"));
	}
	@Test
	public void hotMoviesShowANetworkErrorAndListTheFilmsOnItsRetry() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("priribex.server", "http://127.0.0.1:" + closed.getLocalPort());
		MallHotMovieActivity hot = open(MallHotMovieActivity.class, intent(MallHotMovieActivity.class));
		TextView error = (TextView) hot.findViewById(R.id.tv_refresh);
		await(() -> hot.getString(R.string.net_work_error).equals(error.getText().toString()));
		assertTrue(error.isShown());
		System.setProperty("priribex.server", server.url());
		error.performClick();
		AdapterView grid = (AdapterView) hot.findViewById(R.id.gridview);
		await(() -> grid.isShown() && grid.getAdapter().getCount() == 3);
	}

	@Test
	public void aMallsCinemaRowOpensItsGalleryAndItsMovieTabLeadsToASeatOrderOnAFirstVisit() throws Exception {
		MarketChildMallFragmentActivity mall = open(MarketChildMallFragmentActivity.class,
				intent(MarketChildMallFragmentActivity.class).putExtra("marketChildMallId", "2001"));
		ListView home = (ListView) mall.findViewById(R.id.lv_market_child_mall_today_list);
		await(() -> shown(mall).contains("districtCinemaId=6001"));
		int first = home.getHeaderViewsCount();
		home.performItemClick(home.getAdapter().getView(first, null, home), first, first);
		assertEquals("6001", next(mall, MovieChannelCinemaOfMovieActivity.class).getStringExtra("districtCinemaId"));

		((ViewGroup) mall.findViewById(R.id.indicator)).getChildAt(3).performClick();
		final View movies = (View) field(MarketChildMallFragmentActivity.fragments[3], "movieView");
		await(() -> find(movies, "19:30") != null);
		View show = find(movies, "19:30");
		while (!show.hasOnClickListeners()) {
			show = (View) show.getParent();
		}
		show.performClick();
		MovieChannelDistrictMovieChoseSeatActivity seats = open(MovieChannelDistrictMovieChoseSeatActivity.class,
				next(mall, MovieChannelDistrictMovieChoseSeatActivity.class));
		final LinearLayout rows = (LinearLayout) seats.findViewById(R.id.seat_list);
		await(() -> rows.getChildCount() > 1);
		assertEquals("Star Cinema Wangfujing", ((TextView) seats.findViewById(R.id.tv_seat_cinema_name)).getText().toString());
		assertEquals("1", ((TextView) ((LinearLayout) seats.findViewById(R.id.text_row_layout)).getChildAt(0)).getText().toString());
		((LinearLayout) rows.getChildAt(0)).getChildAt(0).performClick();
		((LinearLayout) rows.getChildAt(0)).getChildAt(1).performClick();
		((LinearLayout) rows.getChildAt(1)).getChildAt(0).performClick();
		seats.findViewById(R.id.button_buy_now).performClick();
		MovieChannelDistrictMovieTicketConfirmOrderActivity confirm = open(MovieChannelDistrictMovieTicketConfirmOrderActivity.class,
				next(seats, MovieChannelDistrictMovieTicketConfirmOrderActivity.class));
		assertEquals("135.0元", ((TextView) confirm.findViewById(R.id.tourist_order_total_num_id)).getText().toString());
		assertEquals("Star Cinema Wangfujing", ((TextView) confirm.findViewById(R.id.movie_channel_cinema_name_text_id)).getText().toString());
		login();
		((TextView) confirm.findViewById(R.id.edit_put_in_phone)).setText("13800000001");
		confirm.findViewById(R.id.button_buy_now).performClick();
		assertTrue(next(confirm, WebViewActivity.class).getStringExtra("destUrl").startsWith("https://"));
	}

	@Test
	public void theChannelIndexListsTheCitysFilmsWithNoCinemaId() throws Exception {
		MovieChannelIndexChannelActivity index = open(MovieChannelIndexChannelActivity.class, intent(MovieChannelIndexChannelActivity.class));
		final View root = index.getWindow().getDecorView();
		await(() -> find(root, "Midnight Garden") != null);
		assertNotNull(find(root, "The Long Voyage"));
		assertNotNull(find(root, "Paper Tigers"));
		// A refresh answered with no films ends the refresh on the empty page.
		MyListView list = (MyListView) index.findViewById(R.id.lv_movie_index_channel_list);
		list.startRefresh();
		HashMap<String, Object> noFilms = new HashMap<String, Object>();
		noFilms.put("items", "[]");
		new CmdGetCinemaFilms(null, index).handleResponse(noFilms);
		assertEquals(2, ((ViewFlipper) index.findViewById(R.id.vf_listView)).getDisplayedChild());
		assertFalse(list.isRefreshing());
	}

	@Test
	public void aFilmChosenInACinemasGalleryShowsItsTimes() throws Exception {
		CinemaOfMovieTimesActivity times = open(CinemaOfMovieTimesActivity.class,
				intent(CinemaOfMovieTimesActivity.class).putExtra("districtCinemaId", "6001"));
		final AdapterView gallery = (AdapterView) times.findViewById(R.id.gallery);
		final View shows = times.findViewById(R.id.linear_layout_seat_id);
		await(() -> gallery.getAdapter() != null && find(shows, "19:30") != null);
		assertNotNull(find(shows, "19:30"));
		// Another date's times replace the first date's, and only that date stays marked.
		ViewGroup dates = (ViewGroup) times.findViewById(R.id.relative_movie_date_layout);
		View today = ((ViewGroup) dates.getChildAt(0)).getChildAt(0);
		((ViewGroup) dates.getChildAt(1)).getChildAt(0).performClick();
		await(() -> find(shows, "14:00") != null);
		assertEquals(R.drawable.movie_seat_info_show_date_normal, shadowOf(today.getBackground()).getCreatedFromResId());

		gallery.setSelection(1);
		await(() -> find(shows, "21:00") != null);
		assertEquals("Paper Tigers", ((TextView) times.findViewById(R.id.text_movie_name_id)).getText().toString());
		assertNotNull(find(shows, "21:00"));
	}

	@Test
	public void aFilmNoCinemaOfTheCityShowsKeepsItsSynopsisShown() throws Exception {
		SharedPrefs.putValue(RuntimeEnvironment.getApplication(), "cityId", "3");
		MallHotMovieInfoActivity info = open(MallHotMovieInfoActivity.class, intent(MallHotMovieInfoActivity.class).putExtra("filmId", "7003"));
		ViewFlipper states = (ViewFlipper) info.findViewById(R.id.vf_listView);
		await(() -> info.findViewById(R.id.tv_movie_info_text) != null);
		assertEquals(1, states.getDisplayedChild());
	}

	@Test
	public void aCouponTicketOrderShowsInTheOrderTabWithItsFilmAndCinema() throws Exception {
		login();
		DistrictCirculMovieTicketConfirmOrderActivity confirm = open(DistrictCirculMovieTicketConfirmOrderActivity.class,
				intent(DistrictCirculMovieTicketConfirmOrderActivity.class).putExtra("cinemaCouponsId", "8101")
						.putExtra("cinemaCouponsName", "2D ticket, any day").putExtra("cinemaCouponsTotalNum", "2张")
						.putExtra("cinemaCouponsTotalPrice", "70"));
		confirm.findViewById(R.id.button_buy_now).performClick();
		next(confirm, WebViewActivity.class);

		UserOrderDetailActivity detail = newestUnpaidOrder();
		assertNotNull(find(detail.getWindow().getDecorView(), "2D ticket, any day"));
		assertNotNull(find(detail.getWindow().getDecorView(), "Star Cinema Wangfujing"));

		MovieChannelDistrictCirculMovieTicketConfirmOrderActivity channel = open(MovieChannelDistrictCirculMovieTicketConfirmOrderActivity.class,
				intent(MovieChannelDistrictCirculMovieTicketConfirmOrderActivity.class).putExtra("cinemaCouponsId", "8101").putExtra("cinemaCouponsPrice", "35"));
		((TextView) channel.findViewById(R.id.confirm_ticket_phone_edit_id)).setText("13800000001");
		channel.findViewById(R.id.button_buy_now).performClick();
		assertTrue(next(channel, WebViewActivity.class).getStringExtra("destUrl").startsWith("https://"));
	}
}
