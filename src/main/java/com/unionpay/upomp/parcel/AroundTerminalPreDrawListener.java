/*
 * Starts the loading animation of a given AroundTerminalActivity when its view tree is about to
 * draw.
 */
package com.unionpay.upomp.parcel;

import android.view.ViewTreeObserver;

import com.priribex.activity.AroundTerminalActivity;

/**
 * 周边分店界面预绘制监听器，启动加载动画
 * 
 */
public class AroundTerminalPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	
	/** 周边分店Activity */
	final AroundTerminalActivity activity;
	
	/**
	 * 构造方法
	 * 
	 * @param activity Activity
	 */
	public AroundTerminalPreDrawListener(AroundTerminalActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// Returning true lets the pending draw go ahead; nothing here unregisters the listener, so
		// the start call repeats on each pre-draw.
		AroundTerminalActivity.getLoadingAnimation(activity).start();// 开始加载动画
		return true;
	}

}
