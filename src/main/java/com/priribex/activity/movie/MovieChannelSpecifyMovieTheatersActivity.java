/*
 * Hosts three child activities as tabs under one title bar, with a back control. Each of the three
 * top buttons calls switchTab, which shows the matching indicator image and embeds that child's
 * window in the container. LocalActivityManager starts each child once and then reuses it. The
 * film id from the launching intent is passed on to every child it starts. The screen is
 * registered in ActivityRegistry while it exists. The back key and the back controls finish it,
 * each with its own animation.
 */
package com.priribex.activity.movie;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.TitleSetter;

public class MovieChannelSpecifyMovieTheatersActivity extends ActivityGroup
		implements View.OnClickListener, TitleSetter {

	/**
	 * Each tag is the child class's simple name, so switchTab uses it both as the
	 * LocalActivityManager id and to choose which indicator image to show.
	 */
	private static final String allCinemaTag = MovieChannelCinemaAllCinemaActivity.class
			.getSimpleName();

	private static final String canSelectSeatTag = MovieChannelCinemaCanSelectSeatActivity.class
			.getSimpleName();

	private static final String exchangeTicketTag = MovieChannelCinemaExchangeTicketActivity.class
			.getSimpleName();

	private TextView titleView;

	private Button hotMovieButton;

	private Button hotCinemaButton;

	private Button circulTicketButton;

	private ImageView hotMovieImage;

	private ImageView hotCinemaImage;

	private ImageView circulTicketImage;

	private LocalActivityManager activityManager;

	private ViewGroup containerLayout;

	/**
	 * Read from the launching intent's "filmId" extra in onCreate and copied into every child
	 * intent; stays null when the intent has no extras.
	 */
	private String filmId;

	private String filmName;

	/**
	 * Builds a child tab's intent with filmId and filmName as extras and CLEAR_TOP set. Because
	 * switchTab starts each child only once, a child sees the values as they were at its first
	 * start.
	 */
	private Intent buildIntent(Class<?> clas) {
		Intent intent = new Intent(this, clas)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("filmId", filmId);
		intent.putExtra("filmName", filmName);
		return intent;
	}

	/**
	 * Looks up the three tab buttons and their images, gives the buttons the shared selector
	 * background and sends their clicks to onClick. It must run after setContentView and before
	 * the first switchTab, which changes these images.
	 */
	private void initViews() {
		hotMovieButton = (Button) findViewById(R.id.radio_hot_movie);
		hotCinemaButton = (Button) findViewById(R.id.radio_hot_cinema);
		circulTicketButton = (Button) findViewById(R.id.radio_circul_ticket);
		hotMovieImage = (ImageView) findViewById(R.id.image_hot_movie);
		hotCinemaImage = (ImageView) findViewById(R.id.image_hot_cinema);
		circulTicketImage = (ImageView) findViewById(R.id.image_circul_ticket);
		hotMovieButton.setBackgroundResource(R.drawable.button_top_selector);
		hotCinemaButton.setBackgroundResource(R.drawable.button_top_selector);
		circulTicketButton.setBackgroundResource(R.drawable.button_top_selector);
		hotMovieButton.setOnClickListener(this);
		hotCinemaButton.setOnClickListener(this);
		circulTicketButton.setOnClickListener(this);
	}

	/**
	 * Opens this screen from another activity, copying the optional bundle's extras onto the
	 * intent. The screen slides in from the right, and the same animation pair is also handed to
	 * ActivityTransition.
	 */
	public static void start(Activity context, Bundle bundle) {
		Intent intent = new Intent(context,
				MovieChannelSpecifyMovieTheatersActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * Each show*Image method makes one image visible and sets the other two to GONE, so the hidden
	 * ones take no layout space.
	 */
	private void showHotMovieImage() {
		hotMovieImage.setVisibility(View.VISIBLE);
		circulTicketImage.setVisibility(View.GONE);
		hotCinemaImage.setVisibility(View.GONE);
	}

	private void showHotCinemaImage() {
		hotMovieImage.setVisibility(View.GONE);
		circulTicketImage.setVisibility(View.GONE);
		hotCinemaImage.setVisibility(View.VISIBLE);
	}

	private void showCirculTicketImage() {
		hotMovieImage.setVisibility(View.GONE);
		circulTicketImage.setVisibility(View.VISIBLE);
		hotCinemaImage.setVisibility(View.GONE);
	}

	/**
	 * Replaces the title text; titleView is only assigned in onCreate.
	 */
	@Override
	public void setTitle(String title) {
		titleView.setText(title);
	}

	// Shows the child activity registered under the tag, starting it on first use
	protected void switchTab(String tag, Class<?> tab) {
		// A tag matching none of the three constants leaves the images unchanged but still
		// switches the content.
		if (tag.equals(allCinemaTag)) {
			showHotMovieImage();
		} else if (tag.equals(canSelectSeatTag)) {
			showHotCinemaImage();
		} else if (tag.equals(exchangeTicketTag)) {
			showCirculTicketImage();
		}
		// The manager and the container are looked up on the first switch and kept in the fields.
		if (activityManager == null) {
			activityManager = getLocalActivityManager();
		}
		if (containerLayout == null) {
			containerLayout = (ViewGroup) findViewById(R.id.container);
		}
		// Clearing first leaves only the chosen tab's view in the container, while the other
		// children stay alive in the manager.
		containerLayout.removeAllViews();
		// A child is started only when first selected. For example, tapping hot movie, then hot
		// cinema, then hot movie again starts two children, not three, and the reused one keeps
		// its state.
		if (activityManager.getActivity(tag) == null) {
			activityManager.startActivity(tag, buildIntent(tab));
		}
		// The child's whole decor view is embedded and stretched to fill the container in both
		// directions.
		containerLayout.addView(activityManager.getActivity(tag).getWindow()
				.getDecorView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The left bar area and the back icon share this case, so both close the screen with the
		// slide animation.
		case R.id.layout_left:
		case R.id.view_back_icon:
			this.finish();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.radio_hot_movie:
			switchTab(allCinemaTag, MovieChannelCinemaAllCinemaActivity.class);
			break;
		case R.id.radio_hot_cinema:
			switchTab(canSelectSeatTag,
					MovieChannelCinemaCanSelectSeatActivity.class);
			break;
		case R.id.radio_circul_ticket:
			switchTab(exchangeTicketTag,
					MovieChannelCinemaExchangeTicketActivity.class);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature is requested before setContentView, and the layout must be in place
		// before any findViewById below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.movie_channel_cinema);
		titleView = (TextView) findViewById(R.id.view_title);
		RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.layout_left);
		leftLayout.setOnClickListener(this);
		ImageView backIcon = (ImageView) findViewById(R.id.view_back_icon);
		backIcon.setOnClickListener(this);
		titleView.setText(getResources()
				.getString(R.string.mall_movie_cinema_title));
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			filmId = extras.getString("filmId");
		}
		// Views are wired before the first switchTab, which opens the all-cinema tab by default
		// and shows its image.
		initViews();
		switchTab(allCinemaTag, MovieChannelCinemaAllCinemaActivity.class);
		// Registered for the screen's lifetime; onDestroy removes it again.
		ActivityRegistry.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityRegistry.getInstance().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isTrue = false;
		// Only ACTION_DOWN of the back key is consumed: it finishes with the zoom animation and
		// returns true, while every other event goes to the ActivityGroup default.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
			overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			isTrue = true;
		} else {
			isTrue = super.onKeyDown(keyCode, event);
		}
		return isTrue;
	}

	@Override
	protected void onPause() {
		// Apply a pending transition animation once, then clear it
		if (ActivityTransition.enterAnim != 0 && ActivityTransition.exitAnim != 0) {
			super.overridePendingTransition(ActivityTransition.enterAnim,
					ActivityTransition.exitAnim);
			ActivityTransition.reset();
		}
		super.onPause();
	}
}
