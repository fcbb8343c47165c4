/*
 * Fetches promotional activities with a CmdGetActivitys request and shows them in a FlashGallery,
 * with one indicator dot per item. onCreate finds the views, creates activityList, hooks up the
 * page and click listeners and starts the request. onCmdExecuted then runs loadActivities, which
 * appends to activityList, and refreshGallery, which builds the dots and the adapter. activityList
 * is shared state that only onReload clears, so a reload starts from an empty list before asking
 * again.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.GalleryAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetActivitys;
import com.priribex.cmd.CmdGetActivitys.Items;
import com.priribex.cmd.CmdGetActivitys.Results;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ReloadListener;
import com.priribex.util.ImageUrlUtil;
import com.priribex.widget.FlashGallery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 促销活动面
 */
public class PriribexExerciseActivity extends MyActivity implements CmdCallback, ReloadListener {

    /**
     * 展示层
     */
    private ViewFlipper contentFlipper;
    /**
     * 展示活动
     */
    private FlashGallery adGallery;
    /**
     * 适配器
     */
    GalleryAdapter galleryAdapter;
    /**
     * 默认加载背景图
     */
    private ImageView defaultAdImage;
    /**
     * 活动点
     */
    private ImageView[] pointImages;
    /**
     * 活动点布局
     */
    private LinearLayout pointLayout;
    /**
     * 用于保存活动实体列表
     */
    List activityList;

    /**
     * 打开促销活动面
     * 
     * @param activity
     * @param bundle
     */
    public static void start(final Activity activity, final Bundle bundle) {
        Intent intent = new Intent(activity, PriribexExerciseActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The enter and exit animations are handed to ActivityTransition before startActivity is
        // called.
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(intent);
    }

    /**
     * 填充活动
     */
    private void loadActivities(List results) {
        // The screen width in pixels is passed to buildImageUrl for every image URL.
        int width = this.getResources().getDisplayMetrics().widthPixels;

        int sizeOfResults = results.size();
        for (int i = 0; i < sizeOfResults; i++) {
            Items items = (Items) results.get(i);
            // Items whose item id is null are skipped.
            if (items.getItemId() != null) {
                String resId = items.getResId();
                String imageUrl = ImageUrlUtil.buildImageUrl(resId, width,
                        this.getApplicationContext());

                ActivityItem item = new ActivityItem(PriribexExerciseActivity.this);
                item.setName(items.getItemName());
                item.setStartDate(items.getStartDate());
                item.setEndDate(items.getEndDate());
                item.setImageUrl(imageUrl);
                item.setUrl(items.getUrl());
                activityList.add(item);
            }
        }
        
        // When no usable item arrived, one item with every field null is added, so activityList is
        // never empty after this method and refreshGallery shows the gallery with that
        // placeholder.
        if (activityList.size() == 0)
            {
            ActivityItem item = new ActivityItem(PriribexExerciseActivity.this);
            item.setEndDate(null);
            item.setStartDate(null);
            item.setName(null);
            item.setImageUrl(null);
            item.setUrl(null);
            
            activityList.add(item);
            }
    }

    /**
     * 这里创建跟广告数目一样的点
     * 
     * @return
     */
    private ImageView[] createPoints(final int count, final LinearLayout pointLayout) {
        // Existing dots are removed first, so repeated calls do not stack dots from an earlier
        // load.
        ImageView[] points = new ImageView[count];

        if (pointLayout != null && pointLayout.getChildCount() > 0) {
            pointLayout.removeAllViews();
        }

        // Converts 5 dp to pixels, rounding by adding 0.5 before the int cast: at density 2.0 that
        // is 5 * 2.0 + 0.5 = 10.5, giving 10 px, and at 1.5 it is 8.0, giving 8 px.
        int leftRight = (int) (5 * this.getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getApplicationContext());
            point.setImageResource(R.drawable.gallery_exercise_point_selector);
            point.setPadding(leftRight, 0, leftRight, 0);
            // Each dot's id is its index in the array.
            point.setId(i);
            pointLayout.addView(point);
            points[i] = point;
        }

        // Dot 0 starts selected; a count of 0 returns an empty array with nothing selected.
        if (count > 0) {
            points[0].setSelected(true);
        }

        return points;
    }
    
    /**
     * Marks only the dot at position as selected; a position outside the array clears every dot,
     * and nothing happens before any dots exist.
     */
    void selectPoint(final int position) {
        if (pointImages != null) {
            int count = pointImages.length;
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    pointImages[i].setSelected(true);
                } else {
                    pointImages[i].setSelected(false);
                }
            }
        }
    }
    
    /**
     * 请求活动
     */
    private void requestActivities() {
        List cmds = new ArrayList();
        cmds.add(new CmdGetActivitys(this));
        // Results come back through onCmdExecuted, with this activity as the callback.
        CmdExecutor executor = new CmdExecutor(cmds, PriribexExerciseActivity.this, this);
        try {
            executor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 刷新控件
     */
    private void refreshGallery() {
        int size = 0;
        if (activityList != null) {
            size = activityList.size();
        }
        
        // Dots are built only for more than one item, so a single item shows none; with any items
        // the flipper shows child 1, and child 0 otherwise.
        if (size > 0) {
            if (size > 1) {
                // 设置广告点
                pointImages = createPoints(size, pointLayout);
            }
            
            // 设置广告适配器
            galleryAdapter = new GalleryAdapter(activityList, PriribexExerciseActivity.this);
            adGallery.setGalleryAdapter(galleryAdapter);
            
            contentFlipper.setDisplayedChild(1);
        } else {
            contentFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void onCmdFinishAll(List cmds) {
    }

    @Override
    public void onCmdException(Exception e) {
    }

    @Override
    public void onCmdExecuted(Object o) {
        // Only a CmdGetActivitys Results object is handled; null or other objects, exceptions and
        // the batch end are ignored.
        if (o != null) {
            if (o instanceof Results) {
                Results results = (Results) o;
                // 获取活动列表
                List items = results.getItems();
                loadActivities(items);
                refreshGallery();
            }
        }
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.priribex_exercise_layout);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.member_priribex_activity_title);
    }

    @Override
    public void onReload() {
        // Clearing first matters because loadActivities appends, so without it a reload would keep
        // the earlier items next to the new ones.
        if (activityList != null) {
            activityList.clear();
        }
        requestActivities();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化控件
        contentFlipper = (ViewFlipper) this.findViewById(R.id.vf_gallery_activity);
        adGallery = (FlashGallery) this.findViewById(R.id.gallery_activity);
        pointLayout = (LinearLayout) this.findViewById(R.id.point_layout_activity);
        defaultAdImage = (ImageView) this.findViewById(R.id.default_image_ad);
        // activityList has to exist before requestActivities runs, because loadActivities adds to
        // it.
        activityList = new ArrayList();
        defaultAdImage.setOnClickListener(this);

        adGallery.setPageListener(new GalleryPageListener(this));
        adGallery.setItemClickListener(new GalleryClickListener(this));

        // 开始请求活动
        requestActivities();

        // This instance is registered with ActivityRegistry after the request has been started.
        ActivityRegistry.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // titleBar comes from the superclass and is resumed and refreshed each time the activity
        // returns to the foreground.
        titleBar.resume();
        titleBar.refresh();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Touches go to the gallery whenever the list holds at least one item; otherwise the event
        // is reported as not handled.
        if (activityList.size() >= 1) {
            return adGallery.handleTouch(event);
        }
        return false;
    }
}
