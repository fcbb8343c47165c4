/*
 * Base for a custom title bar with a left label, a title and a right label. initView installs the
 * common_title layout, finds the three TextViews, records the page in PageHistory and fills in the
 * texts. The setters and the show and hide methods use those views, so initView must run first.
 * Subclasses supply the click listener and may supply default left and right texts.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.priribex.R;

public abstract class NavigationTab implements TitleBar {

    private TextView leftView;
    private TextView rightView;
    private TextView titleView;
    private Activity activity;

    public NavigationTab(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String str) {
        titleView.setText(str);
    }

    abstract protected View.OnClickListener getClickListener();

    public void setLeftText(String str) {
        // Null clears the text and hides the left label. INVISIBLE keeps the space the label takes
        // in the layout.
        if (str == null) {
            leftView.setText("");
            hideLeft();
        } else {
            leftView.setText(str);
            showLeft();
        }
    }

    protected String defaultLeftText() {
        return null;
    }

    public void setRightText(String str) {
        if (str == null) {
            rightView.setText("");
            hideRight();
        } else {
            rightView.setText(str);
            showRight();
        }
    }

    protected String defaultRightText() {
        return null;
    }

    public void initView() {
        // Android only accepts a custom title layout if the window requested FEATURE_CUSTOM_TITLE
        // earlier.
        activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.common_title);
        leftView = (TextView) activity.findViewById(R.id.tv_navigation_left);
        rightView = (TextView) activity.findViewById(R.id.tv_navigation_right);
        titleView = (TextView) activity.findViewById(R.id.tv_common_title);


        String title = getTitle();
        // 记录页面历史
        PageHistory.addPage(activity, title);
        String left = defaultLeftText();
        String right = defaultRightText();

        // With no default left text, the left label shows the title of the previous page in
        // PageHistory.
        if (left == null) {
            left = PageHistory.getPreviousPage(activity).getPageTitle();
        }

        if (title != null) {
            titleView.setText(title);
        }

        if (left != null) {
            leftView.setText(left);
            leftView.setVisibility(View.VISIBLE);
        }

        if (right != null) {
            rightView.setText(right);
            rightView.setVisibility(View.VISIBLE);
        }
        // getClickListener is called once for each label, and each label gets the listener
        // returned.
        leftView.setOnClickListener(getClickListener());
        rightView.setOnClickListener(getClickListener());

    }

    public void showLeft() {
        leftView.setVisibility(View.VISIBLE);
    }

    public void hideLeft() {
        leftView.setVisibility(View.INVISIBLE);
    }

    public void showRight() {
        rightView.setVisibility(View.VISIBLE);
    }

    public void hideRight() {
        rightView.setVisibility(View.INVISIBLE);
    }

}
