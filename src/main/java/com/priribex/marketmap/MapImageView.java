/*
 * An ImageView drawn through a matrix for scaled previews. setFocusPoint moves the view with
 * FrameLayout margins and resets both matrices to identity. applyScale then rebuilds the shown
 * matrix from that base, scaled about the stored focus point, so it should follow a setFocusPoint
 * call.
 */
package com.priribex.marketmap;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priribex.util.AppLog;

public class MapImageView extends ImageView {

	Matrix imageMatrix = new Matrix();
	Matrix baseMatrix = new Matrix();
	
	float minScale = 0.5f;
	
	int mode = 0;
	
	PointF touchPoint = new PointF();
	PointF focusPoint = new PointF();
	
	float scale = 1f;


	public MapImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}
	
	public void init(){
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(imageMatrix);
	}
	
	public void applyScale(float scale){
		imageMatrix.set(baseMatrix);
		imageMatrix.postScale(scale, scale, focusPoint.x, focusPoint.y);
		setImageMatrix(imageMatrix);
	}
	
	public void setFocusPoint(PointF focusPoint, float x, float y){
		setMargins(x, y);
		
		// The caller's PointF object itself is kept, so later changes to it move the pivot that
		// applyScale uses.
		this.focusPoint = focusPoint;
		imageMatrix = new Matrix();
		// The base becomes identity, so each applyScale scales the unshifted image rather than
		// compounding earlier scales.
		baseMatrix.set(imageMatrix);
		setImageMatrix(imageMatrix);
	}
	
	public void resetMargins(){
		// Throws ClassCastException unless the parent is a FrameLayout.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.leftMargin = 0;
		params.topMargin = 0;
		setLayoutParams(params);
	}
	
	private void setMargins(float x, float y){
		// This needs a FrameLayout parent like resetMargins; the int casts truncate, e.g. 12.7
		// becomes a 12-pixel margin.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.leftMargin = (int) x;
		params.topMargin = (int) y;
		setLayoutParams(params);
		
		AppLog.debug(getClass().getSimpleName(), "margin left: " + x + " / margin top: " + y);
	}
}
