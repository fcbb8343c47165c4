/*
 * Shifts all children of a Gallery sideways so that the item Gallery would center appears near the
 * left edge instead. A size change stores the gallery width, writes it into the layout params and
 * arms a one-time read of child 0's width and left padding. Each static transformation then turns
 * those numbers into one offset, applied as a camera translation. Touch events are moved back by
 * the same offset.
 */
package com.priribex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class AlignLeftGallery extends Gallery{
	private static int sChildWidth;
	private static int sChildPaddingLeft;
	private boolean sizeInitialized;
	private Camera camera = new Camera();
	private int centerOffset;
	private int galleryWidth;
	private int paddingLeft;
	public AlignLeftGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
        initAttributes(context, attrs);
        // Without this, Gallery never calls getChildStaticTransformation, so nothing would be
        // shifted.
        setStaticTransformationsEnabled(true);
	}

	public AlignLeftGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initAttributes(context, attrs);
        setStaticTransformationsEnabled(true);
	}
	
	private void initAttributes(Context context, AttributeSet attrs) {
    	int[] attrsArray = new int[] { android.R.attr.paddingLeft };
    	TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
    	paddingLeft = ta.getDimensionPixelSize(0, 0);
    	ta.recycle();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t){
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		camera.save();
		Matrix matrix = t.getMatrix();
		// The flag is cleared after one read, so child 0 is measured once per stored size.
		if(sizeInitialized){
			sChildWidth = getChildAt(0).getWidth();
			sChildPaddingLeft = getChildAt(0).getPaddingLeft();
			sizeInitialized = false;
		}
		// Example: a child 200 wide with padding 10, own padding 20 and a gallery 600 wide give
		// 100 + 10 + 20 - 300 = -170, a shift of 170 px to the left.
		centerOffset = sChildWidth / 2 + sChildPaddingLeft + paddingLeft - galleryWidth / 2;
		camera.translate(centerOffset, 0f, 0);
		camera.getMatrix(matrix);
		camera.restore();
		return true;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		// A new size is skipped while the last stored one still waits for the child read.
		// Otherwise it is stored and written into the layout params.
		if(!sizeInitialized){
			galleryWidth = w;
			getLayoutParams().width = galleryWidth;
			sizeInitialized = true;
		}
		super.onSizeChanged(w,h,oldw,oldh);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With centerOffset -170, a touch is moved 170 px right, back onto the untranslated child
		// under the finger.
		event.offsetLocation(-centerOffset, 0);
		return super.onTouchEvent(event);
	}
}
