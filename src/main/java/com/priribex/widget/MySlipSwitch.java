/*
 * Draws an on/off switch from three bitmaps (on background, off background, thumb) and lets the
 * user drag the thumb. setBitmaps must run before the view is measured or drawn, because onMeasure
 * and onDraw read the bitmaps. The view is its own touch listener: onTouch records touching and
 * touchX while a finger is down. On release it sets checked from which half of the on bitmap the
 * finger left on, and calls the listener only when the state changes. onDraw follows touchX while
 * touching and checked otherwise.
 */
package com.priribex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MySlipSwitch extends View implements View.OnTouchListener {
    /** 是否 正在滑动. */
    private boolean touching = false;

    /** 是否 选中. 初始为 关闭 */
    private boolean checked = false;
    /**
     * Its width and height give the view's size, the half-way split between off and on, and the
     * limit of the thumb's travel.
     */
    private Bitmap onBitmap;

    private Bitmap offBitmap;

    private Bitmap thumbBitmap;

    private float touchX;

    /** 按下 X 轴向. */
    private float downX;

    /**
     * Resting thumb bounds when on, right-aligned to offBitmap's width; onDraw reads only its left
     * edge.
     */
    private Rect thumbOnRect;

    private Rect thumbOffRect;

    /** 是否 设置了 状态监听器. */
    private boolean hasChangeListener = false;

    /** 状态改变监听器. */
    private MySlipSwitchChangeListener changeListener;

    public MySlipSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    private void initListener() {
        this.setOnTouchListener(this);
    }

    /**
     * 设置图片显示.
     * 
     * @param onBgResId 开图片 资源ID
     * @param offBgResId 关图片 资源ID
     * @param thumbResId 滑块图片 资源ID
     */
    public void setBitmaps(int onBgResId, int offBgResId, int thumbResId) {
        onBitmap = BitmapFactory.decodeResource(getResources(), onBgResId);
        offBitmap = BitmapFactory.decodeResource(getResources(), offBgResId);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);

        // 初始化 矩形.
        thumbOnRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0, offBitmap.getWidth(), thumbBitmap.getHeight());
        thumbOffRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());

    }

    /**
     * 设置状态监听器.
     * 
     * @param listener 监听器
     */
    public void setOnChangeListener(MySlipSwitchChangeListener listener) {
        changeListener = listener;
        hasChangeListener = true;
    }

    /**
     * 设置是否 选中.
     * 
     * @param isChecked 是否 选中
     */
    public void setChecked(boolean isChecked) {
        // Neither repaints nor notifies the listener; setCheckedAndRedraw also invalidates.
        checked = isChecked;
    }
    
    public void setCheckedAndRedraw(boolean isChecked) {
        checked = isChecked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x = 0;

        // 背景.
        if (touching ? touchX < (onBitmap.getWidth() / 2) : !checked) {
            canvas.drawBitmap(offBitmap, matrix, paint);
        } else {
            canvas.drawBitmap(onBitmap, matrix, paint);
        }

        // 滑动块.
        if (touching) {
            if (touchX > onBitmap.getWidth()) {
                x = onBitmap.getWidth() - thumbBitmap.getWidth();
            } else {
                // Centers the thumb on the finger: touchX 30 with a 40-wide thumb gives x 10.
                x = touchX - thumbBitmap.getWidth() / 2;
            }
        } else {
            if (checked) {
                x = thumbOnRect.left;
            } else {
                x = thumbOffRect.left;
            }
        }

        // Keeps the thumb inside the background: with a 100-wide background and a 40-wide thumb, x
        // -10 becomes 0 and x 70 becomes 60.
        if (x < 0) {
            x = 0;
        } else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
            x = onBitmap.getWidth() - thumbBitmap.getWidth();
        }

        canvas.drawBitmap(thumbBitmap, x, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press past the right or bottom edge of the on bitmap returns false, leaving state
            // and drawing unchanged.
            if (event.getX() > onBitmap.getWidth() || event.getY() > onBitmap.getHeight()) {
                return false;
            }

            touching = true;
            downX = event.getX();
            touchX = downX;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
            boolean lastChecked = checked;
            // Same split as onDraw: lifting at x 50 or more on a 100-wide bitmap turns the switch
            // on.
            if (event.getX() >= onBitmap.getWidth() / 2) {
                checked = true;
            } else {
                checked = false;
            }

            if (hasChangeListener && (lastChecked != checked)) {
                changeListener.onChanged(checked);
            }
        }

        // Repaints after every event that passes the bounds check, and returns true to consume it.
        invalidate();
        return true;
    }
}
