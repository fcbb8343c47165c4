/*
 * Pages through guide screens in a ViewFlipper on leftward swipes over the root layout. A leftward
 * swipe on the page whose view id is iv_guide3 opens ChangeCityActivity and closes the guide
 * instead. The back key goes to AppUtils.forceQuit rather than closing just this screen. On
 * creation the app's files directory path is also passed to VersionChecker.deleteRecursive.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.VersionChecker;

/**
 * 引导页，滑过最后一页后进入城市选择
 * 
 */
public class GuideActivity extends MyActivity implements View.OnTouchListener {

	private ViewFlipper viewFlipper;
	/**
	 * X position recorded at ACTION_DOWN and compared against the X at ACTION_UP.
	 */
	private float startX;
	private RelativeLayout rootLayout;

	public static void start(Context context) {
		Intent intent = new Intent(context, GuideActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getType() {
		return Window.FEATURE_NO_TITLE;
	}

	/**
	 * 标题栏定义
	 */
	@Override
	protected TitleBar createTitleBar() {
		return null;
	}

	/**
	 * 创建中间内容部分
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.guide;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed here, so the default finish of this activity does not run.
			AppUtils.forceQuit(this, false);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 只记录初始位置
			startX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// 当前位置
			float currentX = event.getX();
			// Any leftward movement counts, however short. For example, down at 300 and up at 120
			// advances one page. Rightward or zero movement does nothing, so there is no paging
			// backwards.
			if (startX > currentX) {// 如果此时刚好切换到第三个view（最后一页）
				if (viewFlipper.getCurrentView().getId() == R.id.iv_guide3) {
					ChangeCityActivity.start(this, null);
					finish();
				} else {
					// The animations are set before showNext so the incoming page slides in from
					// the right as the current one leaves.
					viewFlipper.setInAnimation(getApplicationContext(),
							R.anim.push_left_in);
					viewFlipper.setOutAnimation(getApplicationContext(),
							R.anim.push_right_out);
					viewFlipper.showNext();
				}
			}
			break;
		}
		// Returning true on every action, ACTION_DOWN included, keeps the layout receiving the
		// rest of the gesture, so the ACTION_UP above arrives.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = (RelativeLayout) findViewById(R.id.layout_guide);
		this.viewFlipper = (ViewFlipper) findViewById(R.id.vf_guide);
		this.rootLayout.setOnTouchListener(this);
		/* 清除缓存 */
		VersionChecker
				.deleteRecursive(this.getApplicationContext().getFilesDir()
						.getAbsolutePath());
	}

}
