/*
 * Hosts three child activities as top tabs inside the movie_channel_cinema layout: all cinemas,
 * cinemas with seat selection, and ticket exchange. A button click reaches switchTab. switchTab
 * shows the indicator image for that tab, starts the child the first time its tag is seen, and
 * places the child's decor view in the container. onCreate sets the title, wires the back area and
 * back icon to finish, binds the tab buttons and opens the all-cinemas tab. The back key and both
 * back views finish with the reverse slide, and onPause applies any pending pair held in
 * ActivityTransition.
 */
package com.priribex.activity.movie;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;

/**
 * 电影影院
 *
 * @see MovieChannelCinemaAllCinemaActivity
 * @see MovieChannelCinemaCanSelectSeatActivity
 * @see MovieChannelCinemaExchangeTicketActivity
 */
public class MovieChannelCinemaActivity extends ActivityGroup implements OnClickListener {

    /**
     * Child class simple names, used by switchTab to choose the indicator and as
     * LocalActivityManager ids.
     */
    private static final String ALL_CINEMA_TAG = MovieChannelCinemaAllCinemaActivity.class.getSimpleName();
    private static final String SEAT_TAG = MovieChannelCinemaCanSelectSeatActivity.class.getSimpleName();
    private static final String EXCHANGE_TAG = MovieChannelCinemaExchangeTicketActivity.class.getSimpleName();

    private ViewGroup container;
    private LocalActivityManager localActivityManager;

    private Button hotMovieButton;
    private Button hotCinemaButton;
    private Button circulTicketButton;

    private ImageView hotMovieImage;
    private ImageView hotCinemaImage;
    private ImageView circulTicketImage;

    /**
     * Used by switchTab only when a tab's child is not yet running.
     */
    private Intent createIntent(Class activity) {
        return new Intent(this, activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private TextView titleView;

    /**
     * The shared button_top_selector background is set in code on all three buttons; onCreate
     * calls this after setContentView so the lookups find them.
     */
    private void bindViews() {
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
     * Each indicator helper leaves exactly one of the three images visible; GONE rather than
     * INVISIBLE also frees the hidden images' space.
     */
    private void showMovieIndicator() {
        hotMovieImage.setVisibility(View.VISIBLE);
        circulTicketImage.setVisibility(View.GONE);
        hotCinemaImage.setVisibility(View.GONE);
    }

    private void showCinemaIndicator() {
        hotMovieImage.setVisibility(View.GONE);
        circulTicketImage.setVisibility(View.GONE);
        hotCinemaImage.setVisibility(View.VISIBLE);
    }

    private void showTicketIndicator() {
        hotMovieImage.setVisibility(View.GONE);
        circulTicketImage.setVisibility(View.VISIBLE);
        hotCinemaImage.setVisibility(View.GONE);
    }

    /**
     * An unknown tag leaves the indicators as they were but still starts or shows the child.
     */
    protected void switchTab(String activity, Class className) {
        if (activity.equals(ALL_CINEMA_TAG)) {
            showMovieIndicator();
        } else if (activity.equals(SEAT_TAG)) {
            showCinemaIndicator();
        } else if (activity.equals(EXCHANGE_TAG)) {
            showTicketIndicator();
        }

        if (localActivityManager == null) {
            localActivityManager = getLocalActivityManager();
        }

        if (container == null) {
            container = (ViewGroup) findViewById(R.id.container);
        }

        // Clearing first keeps one child on screen and detaches a decor view shown before, which
        // could not be added again while it still had a parent.
        container.removeAllViews();

        if (localActivityManager.getActivity(activity) == null) {
            localActivityManager.startActivity(activity, createIntent(className));
            // The first start of a child plays the left-in slide, the same pair used when leaving
            // this screen.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }

        View displayView = localActivityManager.getActivity(activity).getWindow().getDecorView();
        container.addView(displayView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back area and back icon both end the screen with the reverse slide.
            case R.id.layout_left:
            case R.id.view_back_icon:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.radio_hot_movie:
                switchTab(ALL_CINEMA_TAG, MovieChannelCinemaAllCinemaActivity.class);
                break;

            case R.id.radio_hot_cinema:
                switchTab(SEAT_TAG, MovieChannelCinemaCanSelectSeatActivity.class);
                break;

            case R.id.radio_circul_ticket:
                switchTab(EXCHANGE_TAG, MovieChannelCinemaExchangeTicketActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, because Android rejects
        // window feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.movie_channel_cinema);
        titleView = (TextView) findViewById(R.id.view_title);
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.layout_left);
        leftLayout.setOnClickListener(this);
        ImageView back = (ImageView) findViewById(R.id.view_back_icon);
        back.setOnClickListener(this);

        titleView.setText(getResources().getString(R.string.mall_movie_cinema_title));
        bindViews();
        // The all-cinemas tab is shown first, so its child exists before any tab is pressed.
        switchTab(ALL_CINEMA_TAG, MovieChannelCinemaAllCinemaActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        // Only a back key down is consumed here; all other key events go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /*
     * 当前activity被销毁执行onPause方法 这时可以执行Activity跳转动画
     */
    @Override
    protected void onPause() {
        // The pending pair is applied only when both ids are non-zero, and it is reset afterwards
        // so the next pause does not apply it again.
        if (ActivityTransition.enterAnim != 0 && ActivityTransition.exitAnim != 0) {
            super.overridePendingTransition(ActivityTransition.enterAnim, ActivityTransition.exitAnim);
            ActivityTransition.reset();
        }

        super.onPause();
    }

}
