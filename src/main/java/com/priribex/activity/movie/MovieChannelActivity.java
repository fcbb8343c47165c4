/*
 * Hosts four child activities as tabs inside one screen, switched by four buttons in the
 * movie_channel layout. A button click goes through onClick to switchTab. switchTab marks that
 * button selected, starts the child through the LocalActivityManager the first time its tag is
 * seen, and then shows the child's window decor view in the container. onCreate sets the layout,
 * binds the buttons and opens the index tab, and it adds this activity to ActivityRegistry and
 * ListenerRegistry, which onDestroy undoes. The back key finishes with the reverse slide, while
 * onPause applies any pending pair held in ActivityTransition.
 */
package com.priribex.activity.movie;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.CmdFinishListener;

/**
 * 电影首页
 *
 * @see MovieChannelIndexChannelActivity
 * @see MovieChannelCinemaActivity
 * @see MovieChannelMovieCardActivity
 * @see MovieChannelMovieOrderActivity
 */
public class MovieChannelActivity extends ActivityGroup implements OnClickListener, CmdFinishListener {

    /**
     * Each tag is a child class's simple name; switchTab uses it both to choose which button to
     * select and as the LocalActivityManager id, so the four must stay distinct.
     */
    private static final String INDEX_CHANNEL_TAG = MovieChannelIndexChannelActivity.class.getSimpleName();
    private static final String CINEMA_TAG = MovieChannelCinemaActivity.class.getSimpleName();
    private static final String MOVIE_CARD_TAG = MovieChannelMovieCardActivity.class.getSimpleName();
    private static final String MOVIE_ORDER_TAG = MovieChannelMovieOrderActivity.class.getSimpleName();

    /**
     * Both this and localActivityManager start null and are filled in lazily by the first
     * switchTab call.
     */
    private ViewGroup container;
    private LocalActivityManager localActivityManager;

    private RelativeLayout radioLayout;
    private Button movieButton;
    private Button cinemaButton;
    private Button cardButton;
    private Button orderButton;

    /**
     * Used only by switchTab, when a tab's child is started for the first time.
     */
    private Intent createIntent(Class activity) {
        return new Intent(this, activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Runs after setContentView in onCreate, since the buttons are looked up in that layout, and
     * before the first switchTab, which changes their selected state.
     */
    private void bindViews() {
        radioLayout = (RelativeLayout) findViewById(R.id.main_radio_layout);
        movieButton = (Button) findViewById(R.id.radio_button_movie);
        cinemaButton = (Button) findViewById(R.id.radio_button_cinema);
        cardButton = (Button) findViewById(R.id.radio_button_card);
        orderButton = (Button) findViewById(R.id.radio_button_order);

        movieButton.setOnClickListener(this);
        cinemaButton.setOnClickListener(this);
        cardButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
    }

    /**
     * Besides overriding the transition on the caller, the same slide pair is handed to
     * ActivityTransition.setTransition; onPause reads ActivityTransition.enterAnim and exitAnim
     * and resets them.
     */
    public static void start(Activity startFrom) {
        Intent intent = new Intent(startFrom, MovieChannelActivity.class);
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);

        startFrom.startActivity(intent);
        startFrom.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Each select helper marks exactly one of the four buttons as selected and clears the other
     * three, so only the active tab shows its selected state.
     */
    private void selectMovieTab() {
        movieButton.setSelected(true);
        cinemaButton.setSelected(false);
        cardButton.setSelected(false);
        orderButton.setSelected(false);
    }

    private void selectCinemaTab() {
        movieButton.setSelected(false);
        cinemaButton.setSelected(true);
        cardButton.setSelected(false);
        orderButton.setSelected(false);
    }

    private void selectCardTab() {
        movieButton.setSelected(false);
        cinemaButton.setSelected(false);
        cardButton.setSelected(true);
        orderButton.setSelected(false);
    }

    private void selectOrderTab() {
        movieButton.setSelected(false);
        cinemaButton.setSelected(false);
        cardButton.setSelected(false);
        orderButton.setSelected(true);
    }

    /**
     * A tag matching none of the four constants leaves the button states unchanged but still
     * starts or shows the child.
     */
    protected void switchTab(String activity, Class className) {
        if (activity.equals(INDEX_CHANNEL_TAG)) {
            selectMovieTab();
        } else if (activity.equals(CINEMA_TAG)) {
            selectCinemaTab();
        } else if (activity.equals(MOVIE_CARD_TAG)) {
            selectCardTab();
        } else if (activity.equals(MOVIE_ORDER_TAG)) {
            selectOrderTab();
        }

        if (localActivityManager == null) {
            localActivityManager = getLocalActivityManager();
        }

        if (container == null) {
            container = (ViewGroup) findViewById(R.id.container);
        }

        // Clearing first keeps only one child on screen, and it also detaches a decor view that is
        // being shown again, since adding a view that already has a parent throws.
        container.removeAllViews();

        // The child is started only the first time its tag is seen; later clicks reuse the running
        // child instead of starting a new one.
        if (localActivityManager.getActivity(activity) == null) {
            localActivityManager.startActivity(activity, createIntent(className));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

        View displayView = localActivityManager.getActivity(activity).getWindow().getDecorView();
        // MATCH_PARENT in both directions, so the child fills the container.
        container.addView(displayView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        // Button ids map to tag and class pairs; a click on any other view falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.radio_button_movie:
                switchTab(INDEX_CHANNEL_TAG, MovieChannelIndexChannelActivity.class);
                break;

            case R.id.radio_button_cinema:
                switchTab(CINEMA_TAG, MovieChannelCinemaActivity.class);
                break;

            case R.id.radio_button_card:
                switchTab(MOVIE_CARD_TAG, MovieChannelMovieCardActivity.class);
                break;

            case R.id.radio_button_order:
                switchTab(MOVIE_ORDER_TAG, MovieChannelMovieOrderActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with ActivityRegistry.remove in onDestroy.
        ActivityRegistry.add(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.movie_channel);

        bindViews();
        // The index tab is opened on creation, so its child exists before any button is pressed.
        switchTab(INDEX_CHANNEL_TAG, MovieChannelIndexChannelActivity.class);

        // Paired with the unregister call in onDestroy.
        ListenerRegistry.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ListenerRegistry.getInstance().unregister(this);

        ActivityRegistry.remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        // Only a back key down finishes the group with the reverse slide, and it reports the event
        // as consumed by returning true; every other key goes to the superclass.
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
        // The pending pair is applied only when both ids are non-zero, and it is reset right after
        // so the next pause does not apply it again.
        if (ActivityTransition.enterAnim != 0 && ActivityTransition.exitAnim != 0) {
            super.overridePendingTransition(ActivityTransition.enterAnim, ActivityTransition.exitAnim);
            ActivityTransition.reset();
        }

        super.onPause();
    }

}
