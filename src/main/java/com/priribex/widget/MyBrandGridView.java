/*
 * Builds a vertical block with a styled title above a table of images, one per CouponTag item, in
 * a fixed number of columns. The constructor reads styled attributes and creates both child views.
 * setItems and then buildGrid fill the table, and every image shares one click listener.
 */
package com.priribex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.StyleableAttrs;
import com.unionpay.upomp.parcel.ImageUtils;
import com.unionpay.upomp.parcel.UrlUtils;
import com.unionpay.upomp.parcel.CouponTag;
import com.unionpay.upomp.parcel.BrandGridClickListener;

import java.util.List;

public class MyBrandGridView extends LinearLayout{
	
	private List items;
	private Drawable background;
	private Animation fadeAnimation;
	private String title;
	private float textSize;
	private int textColor;
	private TableLayout gridLayout;
	private View.OnClickListener clickListener = new BrandGridClickListener(this);
	private Context context;
	private int verticalSpacing;
	private int horizontalSpacing;
	private int columns;
	private int itemWidth;
	private TextView titleView;
	
	public MyBrandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray settings = context.obtainStyledAttributes(attrs,StyleableAttrs.widgetAttrs);
        // Attributes are read by position: 0 is the title, 1 the text size (default 14sp as
        // pixels), 2 the color (default transparent), 3 the background, 4 the columns (default 1),
        // and 5 and 6 the horizontal and vertical spacing.
        title = settings.getString(0);
        textSize = settings.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
        textColor = settings.getColor(2, 0x00000000);
        background = settings.getDrawable(3);
        horizontalSpacing = (int)settings.getDimension(5, 0);
        verticalSpacing = (int)settings.getDimension(6, 0);
        columns = settings.getInt(4, 1);
        settings.recycle();
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha2transparent);
        // Must run after columns and horizontalSpacing are read, since the width is derived from
        // them.
        itemWidth = computeItemWidth();
        titleView = createTitleView();
        gridLayout = createGridLayout();
        this.setOrientation(LinearLayout.VERTICAL);
        this.addView(titleView);
        this.addView(gridLayout);
	}
	
	private int computeItemWidth(){
		DisplayMetrics dm = getResources().getDisplayMetrics();
	    int  screenWidth = dm.widthPixels;
	    // Reserves columns+1 gaps and splits the rest evenly: 1080 px, 3 columns and 10 px spacing
	    // give (1080 - 40) / 3 = 346 px. A column count of zero throws ArithmeticException.
	    int spacing = horizontalSpacing*(columns+1);
	    int unitWidth = (screenWidth - spacing)/columns;
	    return unitWidth;
	}
	
	public void setItems(List items){
		this.items = items;
	}
	
	private TextView createTitleView(){
		TextView view = new TextView(context);
		view.setPadding(10, 10, 10, 10);
		view.setBackgroundDrawable(background);
        // textSize is already in pixels, so it is applied unscaled.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setTextColor(textColor);
        view.setText(title);
        return view;
	}
	
	private TableLayout createGridLayout(){
		TableLayout layout = new TableLayout(context);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int topSpacing = 20;
        int bottomSpacing = 20;
        layout.setPadding(0, topSpacing, 0, bottomSpacing);
		return layout;
	}
	
	private void addItemView(TableRow row){
		ImageView iv = new ImageView(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(horizontalSpacing, verticalSpacing, 0, 0);
        iv.setAdjustViewBounds(true);
		// Adjusted bounds with this max width keep each image within its column share.
		iv.setMaxWidth(itemWidth);
		iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		row.addView(iv,params);
	}
	
	private void bindItem(ImageView iv,CouponTag item,Resources r){
		String imageUrl = UrlUtils.buildImageUrl(item.getName(),itemWidth,context);
		ImageUtils.displayImage(imageUrl, iv, true, true, context);
		iv.setTag(item);
		iv.setOnClickListener(clickListener);
	}
	
	public void buildGrid(){
		// Does nothing until setItems supplies a list, and otherwise rebuilds every row from
		// scratch.
		if(items != null){
			gridLayout.removeAllViews();
			TableRow row = null;
	        int len = items.size();
	        Resources r = this.getResources();
	        for(int i=0;i<len;i++){
	        	CouponTag item = (CouponTag)items.get(i);
	        	// A row opens every columns items: with 3 columns, items 0, 3 and 6 start rows.
	        	if(i%columns==0){
	        		row = new TableRow(context);
	        	}
	        	addItemView(row);
	        	// addItemView appends last, so the row's final child is the image just made.
	        	ImageView iv = (ImageView)row.getChildAt(row.getChildCount()-1);
	        	bindItem(iv,item,r);
	        	if(i%columns==(columns-1)){
	        		gridLayout.addView(row);
	        	}
	        }
	        // Attaches a partly filled last row, such as the single item left when 7 items fill 3
	        // columns. An empty list gives 0 here and adds nothing.
	        if(len%columns!=0){
	        	gridLayout.addView(row);
        	}
		}
	}
	
	public static Animation getFadeAnimation(MyBrandGridView view) {
        return view.fadeAnimation;
    }

    public static Context getViewContext(MyBrandGridView view) {
        return view.context;
    }
}
