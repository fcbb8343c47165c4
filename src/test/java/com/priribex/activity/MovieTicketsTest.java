package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.movie.MovieChannelDistrictMovieChoseSeatActivity;
import com.priribex.activity.movie.MovieChannelMovieSeatInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Movie tickets: a cinema's films, picking seats of a show, a film's shows at a cinema, the movie card. */
public class MovieTicketsTest extends WithBackend {
	private static Intent next(Activity activity, Class<?> expected) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), started.getComponent().getClassName());
		return started;
	}

	@Test
	public void aCinemasFilmsOpenTheChosenFilmsShowsThere() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallHotCinemaDistrictCinemaMoviesActivity.class)
				.putExtra("districtCinemaId", "6001");
		final MallHotCinemaDistrictCinemaMoviesActivity screen = Robolectric.buildActivity(MallHotCinemaDistrictCinemaMoviesActivity.class, intent).setup().get();
		final GridView grid = (GridView) screen.findViewById(R.id.gridview);
		await(() -> grid.getAdapter().getCount() > 0);

		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		Intent shows = next(screen, DistrictMovieTicketInfoActivity.class);
		assertEquals("6001", shows.getStringExtra("districtCinemaId"));
		assertEquals("7002", shows.getStringExtra("filmId"));
		assertEquals("Star Cinema Wangfujing", shows.getStringExtra("districtCinemasName"));
	}

	@Test
	public void pickedSeatsOfAShowAreOrderedWithTheirTotal() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistrictMovieChooseSeatActivity.class)
				.putExtra("movieTicketSid", "8001").putExtra("movieTicketPrice", "45")
				.putExtra("movieTicketName", "The Long Voyage").putExtra("districtCinemasName", "Star Cinema Wangfujing");
		final DistrictMovieChooseSeatActivity screen = Robolectric.buildActivity(DistrictMovieChooseSeatActivity.class, intent).setup().get();
		final LinearLayout rows = (LinearLayout) screen.findViewById(R.id.seat_list);
		await(() -> rows.getChildCount() > 0);

		assertEquals(5, rows.getChildCount());
		// The row labels beside the five rows run 1 to 5, as the seats' rows do.
		LinearLayout labels = (LinearLayout) screen.findViewById(R.id.text_row_layout);
		assertEquals("1", ((TextView) labels.getChildAt(0)).getText().toString());
		assertEquals("5", ((TextView) labels.getChildAt(4)).getText().toString());
		LinearLayout firstRow = (LinearLayout) rows.getChildAt(0);
		ImageView sold = (ImageView) firstRow.getChildAt(2);
		assertTrue(!sold.isClickable());
		firstRow.getChildAt(0).performClick();
		firstRow.getChildAt(1).performClick();
		firstRow.getChildAt(1).performClick();
		firstRow.getChildAt(4).performClick();
		assertEquals("1排01座,1排05座", ((TextView) screen.findViewById(R.id.text_seat_info)).getText().toString());

		screen.findViewById(R.id.button_buy_now).performClick();
		Intent order = next(screen, DistrictMovieTicketConfirmOrderActivity.class);
		assertEquals("8001_1_1∫8001_1_5", order.getStringExtra("seatIds"));
		assertEquals("90", order.getStringExtra("movieTicketPrice"));
	}

	@Test
	public void aFilmsShowsAtACinemaOpenTheChosenShowsSeats() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieChannelMovieSeatInfoActivity.class)
				.putExtra("districtCinemaId", "6001").putExtra("filmId", "7001").putExtra("districtCinemasType", "N");
		final MovieChannelMovieSeatInfoActivity screen = Robolectric.buildActivity(MovieChannelMovieSeatInfoActivity.class, intent).setup().get();
		final LinearLayout shows = (LinearLayout) screen.findViewById(R.id.linear_layout_seat_id);
		await(() -> shows.getChildCount() > 0);

		LinearLayout firstRow = (LinearLayout) shows.getChildAt(1);
		firstRow.getChildAt(0).performClick();
		Intent seats = next(screen, MovieChannelDistrictMovieChoseSeatActivity.class);
		assertEquals("8001", seats.getStringExtra("movieTicketSid"));
		assertEquals("19:30", seats.getStringExtra("movieTicketTime"));
	}

	@Test
	public void aConfirmedMovieCardActivationShowsItsBalance() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivePriribexMovieCardConfirmActivity.class)
				.putExtra("phoneNumer", "13800000001").putExtra("cardNumber", "600100001").putExtra("ActivactionCode", "1234");
		final ActivePriribexMovieCardConfirmActivity screen = Robolectric.buildActivity(ActivePriribexMovieCardConfirmActivity.class, intent).setup().get();

		screen.findViewById(R.id.activate_movie_card_confirm_button).performClick();
		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent success = next(screen, ActivePriribexMovieCardSuccessActivity.class);
		assertEquals("200", success.getStringExtra("accountBalance"));
	}
}
