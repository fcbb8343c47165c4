/*
 * Shows the details of one film and leads to the theaters that show it. The film id comes from the
 * intent. createCmds builds the film info request, and onDataLoaded receives its result, stores
 * the FilmInfoResult fields and fills the views through showInfo. Flipper pages 0, 1 and 2 are
 * shown while the request is built, after a film result, and for a null result. The buy button
 * passes the id, name and logo on to MovieChannelSpecifyMovieTheatersActivity.
 */
package com.priribex.activity.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdGetFilmInfo;
import com.priribex.cmd.FilmInfoResult;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电影详情
 */
public class MovieChannelMovieInfoActivity extends MallHotActivity {


	/**
	 * Read from the intent extras; every other film field is filled only from FilmInfoResult.
	 */
	private String filmId;
	private String logoUrl;
	private String filmName;
	private String director;
	private String type;
	private String actor;
	private String runtime;
	private String language;
	private String plot;

	private ImageView logoView;
	private TextView titleText;
	private TextView directorText;
	private TextView typeText;
	private TextView actorText;
	private TextView runtimeText;
	private TextView languageText;
	private TextView plotText;
	private Button buyButton;

	/**
	 * Sets the same two animations both through ActivityTransition and through
	 * overridePendingTransition.
	 */
	public static void start(Activity fromActivity, Bundle bundle) {
		Intent intent = new Intent(fromActivity,
				MovieChannelMovieInfoActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		fromActivity.startActivity(intent);
		fromActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * Only looks up views; the film data arrive later through onDataLoaded.
	 */
	private void loadData() {
		logoView = (ImageView) findViewById(R.id.movie_logo_id);
		titleText = (TextView) findViewById(R.id.movie_title_text_id);
		directorText = (TextView) findViewById(R.id.movie_director_text_id);
		typeText = (TextView) findViewById(R.id.movie_type_text_id);
		actorText = (TextView) findViewById(R.id.movie_actor_text_id);
		runtimeText = (TextView) findViewById(R.id.movie_runtime_text_id);
		languageText = (TextView) findViewById(R.id.movie_language_text_id);
		plotText = (TextView) findViewById(R.id.movie_plot_info_text_id);
		buyButton = (Button) findViewById(R.id.movie_buy_button_id);
	}

	private void setListeners() {
		buyButton.setOnClickListener(this);
	}

	/**
	 * In the plot, &nbsp; becomes a space and <br/> a newline; a null plot leaves the text view as
	 * it is.
	 */
	private void showInfo() {
		if (plot != null) {
			String temp = plot.replaceAll("&nbsp;", " ").replaceAll("<br/>",
					"\n");
			plotText.setText(temp);
		}

		if (logoUrl != null) {
			// The target width is the movie_logo_width dimension in pixels, as getDimension
			// returns it. default_loading_big is passed for both drawable arguments.
			int width = (int) getResources().getDimension(
					R.dimen.movie_logo_width);
			ImageUtil.loadMovieImage(logoUrl, logoView,
					R.drawable.default_loading_big, false, false,
					getApplicationContext(), R.drawable.default_loading_big,
					width);
		} else {
			logoView.setImageResource(R.drawable.default_loading_big);
		}
		titleText.setText(filmName);
		directorText.setText(director);
		typeText.setText(type);
		actorText.setText(actor);
		runtimeText.setText(runtime);
		languageText.setText(language);
	}

	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			filmId = bundle.getString("filmId");
		}
	}

	@Override
	protected void onDataLoaded(Object cmd) {
		// A FilmInfoResult flips to page 1 before the views are filled. A null result shows page
		// 2, and a non-null result of another type changes nothing.
		if (cmd != null) {
			if (cmd instanceof FilmInfoResult) {
				FilmInfoResult temp = (FilmInfoResult) cmd;

				logoUrl = temp.getLogo();
				director = temp.getDirector();
				type = temp.getType();
				actor = temp.getActor();
				runtime = temp.getRuntime();
				language = temp.getLanguage();
				plot = temp.getPlot();
				filmName = temp.getFilmName();
				showPage(1);
				showInfo();
			}
		} else {
			showPage(2);
		}
	}

	@Override
	protected int getListViewId() {
		return R.id.vf_listView;
	}

	@Override
	protected List createCmds() {
		// Shows page 0 each time the request is built.
		showPage(0);
		List cmdList = new ArrayList();
		HashMap param = new HashMap();
		param.put("filmId", filmId);
		cmdList.add(new CmdGetFilmInfo(param, this));
		return cmdList;
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.movie_channel_movie_info);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.movie_buy_button_id:
			// Before onDataLoaded has run, filmName and filmLogo in this bundle are null.
			Bundle bundle = new Bundle();
			bundle.putString("filmId", filmId);
			bundle.putString("filmName", filmName);
			bundle.putString("filmLogo", logoUrl);
			MovieChannelSpecifyMovieTheatersActivity.start(this, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showInfo writes to these views, so they must be found before any result is shown.
		loadData();
		setTitleText(getString(R.string.mall_movie_info));
		setListeners();
	}

}
