/*
 * Shared base for the list header and footer: a vertical LinearLayout holding an inflated status
 * bar with an arrow, a hint text and a progress bar, plus an optional extra view from
 * createExtraView. Subclasses supply the bar height, hint strings and arrow image. setState moves
 * between the normal, ready and loading states, swapping arrow and progress visibility, rotating
 * the arrow and changing the hint. It does nothing when the state is unchanged.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priribex.R;

public abstract class MyListViewStatusBar extends LinearLayout {

    protected LinearLayout statusBar;
    protected ImageView arrowView;
    private ProgressBar progressView;
    private TextView hintTextView;

    // 0 = normal, 1 = ready, 2 = loading
    private int state;

    private Animation rotateUpAnim;
    private Animation rotateDownAnim;

    /**
     * Called from the constructor through init, before subclass fields are set, so overrides must
     * not rely on their own instance fields.
     */
    protected abstract int getBarHeight();

    public MyListViewStatusBar(Context context) {
        super(context);
        state = 0;
        init(context);
    }

    public MyListViewStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = 0;
        init(context);
    }

    private void init(Context context) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, getBarHeight());
        // Inflated without a parent; the params built above give it full width and the height the
        // subclass supplies.
        statusBar = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_status_bar, null);
        this.setOrientation(VERTICAL);
        addView(statusBar, lp);
        // Optional hook that returns null by default; any view it returns is added below the bar.
        View v = createExtraView(context);
        if (v != null) {
            addView(v);
        }
        // Looked up after the bar is added, since findViewById only searches attached children.
        arrowView = (ImageView) findViewById(R.id.xlistview_status_bar_arrow);
        hintTextView = (TextView) findViewById(R.id.xlistview_status_bar_hint_textview);
        progressView = (ProgressBar) findViewById(R.id.xlistview_status_bar_progressbar);

        hintTextView.setText(getNormalHintRes());
        arrowView.setImageResource(getArrowRes());

        // Both animations turn the arrow half a turn about its centre in 200 ms; fill-after holds
        // the end angle until the next animation or clearAnimation.
        rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnim.setDuration(200L);
        rotateUpAnim.setFillAfter(true);
        rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnim.setDuration(200L);
        rotateDownAnim.setFillAfter(true);
    }

    protected View createExtraView(Context context) {
        return null;
    }

    public void setState(int state) {
        if (state != this.state) {
            // Any state other than 2 shows the arrow and hides the spinner, unknown values
            // included: setState(5) shows the arrow, leaves the hint as it was and stores 5.
            if (state == 2) {
                arrowView.clearAnimation();
                arrowView.setVisibility(INVISIBLE);
                progressView.setVisibility(VISIBLE);
            } else {
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(INVISIBLE);
            }

            switch (state) {
                case 0:
                    // Going from ready back to normal turns the arrow back down; coming from
                    // loading only drops any leftover rotation.
                    if (this.state == 1) {
                        arrowView.startAnimation(rotateDownAnim);
                    }
                    if (this.state == 2) {
                        arrowView.clearAnimation();
                    }
                    hintTextView.setText(getNormalHintRes());
                    break;
                case 1:
                    if (this.state != 1) {
                        arrowView.clearAnimation();
                        arrowView.startAnimation(rotateUpAnim);
                        hintTextView.setText(getReadyHintRes());
                    }
                    break;
                case 2:
                    // Loading uses one shared hint string for both header and footer.
                    hintTextView.setText(R.string.xlistview_hint_loading);
                    break;
            }
            this.state = state;
        }
    }

    protected abstract int getNormalHintRes();

    protected abstract int getReadyHintRes();

    protected abstract int getArrowRes();
}
