/*
 * Shows a set of images in a Gallery, taken from the "resids" extra of the launching intent. When
 * there is more than one image, a row of indicator points is drawn, one per image, with the first
 * selected. The gallery's selection listener reaches selectPoint through showSelectedPoint to move
 * the highlight to the current position.
 */
package com.priribex.activity.newproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.MyActivity;
import com.priribex.adapter.GalleryAdapter;
import com.priribex.animation.ActivityTransition;

import java.util.ArrayList;

public class BigImageActivity extends MyActivity {
    
    /**
     * Opens this screen with the optional bundle's extras, sliding it in from the right, and hands
     * the same animation pair to ActivityTransition.
     */
    public static void start(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, BigImageActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }
    
    // Lets the gallery selection listener update the indicator points
    static void showSelectedPoint(BigImageActivity activity, int position) {
        activity.selectPoint(position);
    }
    
    @Override
    protected ActivityConfig createActivityConfig() {
        ActivityConfig activityConfig = new ActivityConfig();
        return activityConfig;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.big_iamge_layout);
    }
    
    /**
     * Image entries from the "resids" extra; stays null without extras, in which case no points
     * are built.
     */
    private ArrayList resIds;
    
    /**
     * imgHit and imgWid stay raw strings from their extras and go to GalleryAdapter unparsed,
     * along with the screen width in pixels.
     */
    private String imgHit;
    
    private String imgWid;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.new_buy_big_image_title));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            imgHit = extras.getString("imgHit");
            imgWid = extras.getString("imgWid");
            resIds = extras.getStringArrayList("resids");
        }
        // pointLayout must be found before initPoints, which adds the point views to it.
        pointLayout = (LinearLayout)findViewById(R.id.point_layout_activity);
        Gallery gallery = (Gallery)findViewById(R.id.mygallery);
        initPoints(); 
        gallery.setAdapter(new GalleryAdapter(getApplicationContext(), resIds,width,imgWid,imgHit));
        gallery.setOnItemSelectedListener(new GallerySelectionListener(this));
    }
    
    private ImageView[] pointImages;
    
    private LinearLayout pointLayout;
    
    /**
     * Builds points only for two or more images. With zero or one, pointImages stays null and
     * selectPoint does nothing.
     */
    private void initPoints() {
        int pointNum = 0;
        if (resIds == null) {
            pointNum = 0;
        } else {
            pointNum = resIds.size();
        }
        if (pointNum <= 0) {
            return;
        }
        if (pointNum <= 1) {
            return;
        }
        pointImages = createPoints(pointNum,pointLayout);
    }
    
    private ImageView[] createPoints(int pointNum,LinearLayout pointLayout) {
        ImageView[] pointImages = new ImageView[pointNum];
        // Existing children are removed, so a second call replaces the points instead of adding to
        // them.
        if(pointLayout != null && pointLayout.getChildCount() > 0){
            pointLayout.removeAllViews();
        }
        float scale = getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels with rounding. At density 1.5, 5 × 1.5 + 0.5 = 8.0 gives 8 px on
        // each side; at density 2, 10.5 truncates to 10.
        int sideBlank = (int) (5.0f * scale + 0.5f);
        for (int i = 0; i < pointNum; i++) {
            ImageView point = new ImageView(getApplicationContext());
            point.setImageResource(R.drawable.gallery_exercise_point_selector);
            point.setPadding(sideBlank, 0, sideBlank, 0);
            point.setId(i);
            pointLayout.addView(point);
            pointImages[i] = point;
        }
        if (pointNum > 0) {
            // The first point starts selected, matching the gallery's initial position 0.
            pointImages[0].setSelected(true);
        }
        return pointImages;
    }
    
    
    /**
     * Selects the point at position and deselects the rest. With three points and position 1, only
     * the middle one is selected; a position outside 0 to count - 1 leaves every point deselected.
     */
    void selectPoint(int position){
        if(pointImages != null){
            int count = pointImages.length;
            boolean isSelectPoint;
            for(int i = 0; i < count; i ++){
                if(i == position){
                    isSelectPoint = true;
                } else {
                    isSelectPoint = false;
                }
                pointImages[i].setSelected(isSelectPoint);
            }
        }
    }
}
