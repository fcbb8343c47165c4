/*
 * Title bar for the add-comment page. The title and both button labels are string resources looked
 * up through the page, and the page is the click listener, so clicks routed here reach it.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.CommentActivity;

/**
 * 
 * 添加评论页面的标题栏.
 *
 */
public class CommentTitleBar extends NavigationTab {
    /**
     * 页面对象.
     */
	final CommentActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param context 上下文
     */
    public CommentTitleBar(CommentActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public String getTitle() {
        return activity.getString(R.string.comment_add);
    }
    
    @Override
    protected View.OnClickListener getClickListener() {
        return activity;
    }
    
    @Override
    protected String defaultLeftText() {
        // Replaces NavigationTab's default left label with the cancel string.
        return activity.getString(R.string.button_cancel);
    }
    
    @Override
    protected String defaultRightText() {
        // Replaces the default right label with the commit string.
        return activity.getString(R.string.button_commit);
    }
}
