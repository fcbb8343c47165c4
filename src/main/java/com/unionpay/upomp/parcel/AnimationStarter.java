/*
 * Starts an AnimationDrawable from a view's pre-draw callback, so the animation begins when the
 * view is about to draw.
 */
package com.unionpay.upomp.parcel;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

/**
 * 动画启动类
 * 
 */
final class AnimationStarter implements ViewTreeObserver.OnPreDrawListener {
	
	/** 动画对象 */
	final AnimationDrawable drawable;
	
	/**
	 * 构造方法
	 * 
	 * @param drawable 动画对象
	 */
	AnimationStarter(AnimationDrawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public boolean onPreDraw() {
		// The listener is not removed here, so start() runs again on every later pre-draw.
		drawable.start();
		return true;
	}

}
