/*
 * Hosts three tabbed child screens inside one ActivityGroup window. Tapping a tab button
 * highlights it and swaps the matching child activity's decor view into the content container.
 * Each child is started through the LocalActivityManager under its class's simple name and is
 * reused on later visits instead of being started again. onCreate reads an optional ad title,
 * sizes the tabs from the screen width and opens the first tab. The static start method stores an
 * enter/exit animation pair in ActivityTransition, and onPause later applies it and calls reset.
 */
package com.priribex.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;

public class MovieActivity extends ActivityGroup implements View.OnClickListener {

	/**
	 * These tags serve as the LocalActivityManager ids and as the keys switchTab compares to
	 * decide which tab to highlight.
	 */
	private static final String hotMovieTag = MallHotMovieActivity.class.getSimpleName();
	private static final String hotCinemaTag = MallHotCinemaActivity.class.getSimpleName();
	private static final String circulTicketTag = MallCirculTicketActivity.class.getSimpleName();

	private LocalActivityManager localActivityManager;
	private ViewGroup contentContainer;

	private Button hotMovieButton;
	private Button hotCinemaButton;
	private Button circulTicketButton;
	private ImageView hotMovieImage;
	private ImageView hotCinemaImage;
	private ImageView circulTicketImage;
	private int screenWidth;

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP is added to every child intent started inside the group.
	 */
	private Intent createIntent(Class activityClass) {
		return new Intent(this, activityClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	private void initViews() {
		// set navigation back button
		ImageView leftImageView = (ImageView) findViewById(R.id.iv_navigation_left);
		leftImageView.setVisibility(View.VISIBLE);
		leftImageView.setBackgroundResource(R.drawable.title_bar_button_bg_selector);
		leftImageView.setImageResource(R.drawable.arrow_back);
		leftImageView.setOnClickListener(new BackClickListener(this));

		// setup tab, here has three buttons
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth / 3, 80);

		hotMovieButton = (Button) findViewById(R.id.radio_hot_movie);
		hotCinemaButton = (Button) findViewById(R.id.radio_hot_cinema);
		circulTicketButton = (Button) findViewById(R.id.radio_circul_ticket);

		hotMovieImage = (ImageView) findViewById(R.id.image_hot_movie);
		hotCinemaImage = (ImageView) findViewById(R.id.image_hot_cinema);
		circulTicketImage = (ImageView) findViewById(R.id.image_circul_ticket);

		hotMovieButton.setLayoutParams(lp);
		hotMovieButton.setPadding(0, 15, 0, 15);
		hotCinemaButton.setLayoutParams(lp);
		hotCinemaButton.setPadding(0, 15, 0, 15);
		circulTicketButton.setLayoutParams(lp);
		circulTicketButton.setPadding(0, 15, 0, 15);
		hotMovieButton.setBackgroundResource(R.drawable.mall_movie_button_selector);
		hotCinemaButton.setBackgroundResource(R.drawable.mall_movie_button_selector);
		circulTicketButton.setBackgroundResource(R.drawable.mall_movie_button_selector);
		hotMovieButton.setOnClickListener(this);
		hotCinemaButton.setOnClickListener(this);
		circulTicketButton.setOnClickListener(this);
	}

	private String adTitle;

	/**
	 * extraBundle may be null. If it carries an "adTitle" string, onCreate uses it as the title
	 * bar text.
	 */
	public static void start(Activity activity, Bundle extraBundle) {
		Intent intent = new Intent(activity, MovieActivity.class);
		if (extraBundle != null) {
			intent.putExtras(extraBundle);
		}
		// Stores the same pair that is applied just below, so the caller's onPause can apply it
		// again.
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.widthPixels;
	}

	private void selectHotMovieTab() {
		hotMovieButton.setSelected(true);
		hotCinemaButton.setSelected(false);
		circulTicketButton.setSelected(false);

		hotMovieImage.setVisibility(View.VISIBLE);
		circulTicketImage.setVisibility(View.GONE);
		hotCinemaImage.setVisibility(View.GONE);
	}
	
	private void selectHotCinemaTab() {
		hotCinemaButton.setSelected(true);
		circulTicketButton.setSelected(false);
		hotMovieButton.setSelected(false);

		hotMovieImage.setVisibility(View.GONE);
		circulTicketImage.setVisibility(View.GONE);
		hotCinemaImage.setVisibility(View.VISIBLE);
	}

	private void selectCirculTicketTab() {
		circulTicketButton.setSelected(true);
		hotCinemaButton.setSelected(false);
		hotMovieButton.setSelected(false);

		hotMovieImage.setVisibility(View.GONE);
		circulTicketImage.setVisibility(View.VISIBLE);
		hotCinemaImage.setVisibility(View.GONE);
	}

	/**
	 * An unknown tag highlights no tab but still shows its activity. The manager and container are
	 * looked up lazily on the first call, so this works from onCreate once setContentView has run.
	 */
	protected void switchTab(String tag, Class activityClass) {
		if(tag.equals(hotMovieTag)){
			selectHotMovieTab();
		}else if(tag.equals(hotCinemaTag)){
			selectHotCinemaTab();
		}else if(tag.equals(circulTicketTag)){
			selectCirculTicketTab();
		}
		
		if (localActivityManager == null) {
			localActivityManager = getLocalActivityManager();
		}
		if (contentContainer == null) {
			contentContainer = (ViewGroup) findViewById(R.id.container);
		}

		// Clears the previous tab's view first, so the container never holds more than one child
		// window.
		contentContainer.removeAllViews();
		// A child is started only when absent, so its state is kept across tab switches, and
		// getActivity below always finds it.
		if (localActivityManager.getActivity(tag) == null) {
			localActivityManager.startActivity(tag, createIntent(activityClass));
		}
		contentContainer.addView(localActivityManager.getActivity(tag).getWindow().getDecorView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.radio_hot_movie:
			switchTab(hotMovieTag, MallHotMovieActivity.class);
			break;
		case R.id.radio_hot_cinema:
			switchTab(hotCinemaTag, MallHotCinemaActivity.class);
			break;
		case R.id.radio_circul_ticket:
			switchTab(circulTicketTag, MallCirculTicketActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mall_movie_layout);

		// parse extra bundle
		Bundle extraBundle = this.getIntent().getExtras();
		// Falls back to the string resource when there are no extras or the extras lack "adTitle".
		if (extraBundle != null) {
			adTitle = extraBundle.getString("adTitle");
		}
		if (adTitle == null) {
			adTitle = getString(R.string.mall_movie_title);
		}

		// set title
		View titleLayout = findViewById(R.id.layout_title);
		((TextView) titleLayout.findViewById(R.id.tv_navigation_title)).setText(adTitle);

		// This must run before initViews, because the tab widths are derived from it.
		screenWidth = getScreenWidth();

		initViews();

		switchTab(hotMovieTag, MallHotMovieActivity.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back on key-down is consumed: the method finishes with a zoom transition and returns
		// true, so the framework's own back handling does not run. Any other key goes to the
		// superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onPause() {
		// The stored pair is applied only when both ids are non-zero, and reset is called
		// afterwards.
		if (ActivityTransition.enterAnim != 0 && ActivityTransition.exitAnim != 0) {
			super.overridePendingTransition(ActivityTransition.enterAnim, ActivityTransition.exitAnim);
			ActivityTransition.reset();
		}
		super.onPause();
	}
}
