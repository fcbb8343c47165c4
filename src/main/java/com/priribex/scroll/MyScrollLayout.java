/*
 * A horizontal pager that lays its children side by side, with the scroll offset deciding which
 * page is visible. Drags move the content directly while inside the first and last page bounds. On
 * release, a fling faster than 200 px/s moves one page, and otherwise the offset snaps to the
 * nearest page. Page changes animate through a Scroller that computeScroll advances each frame.
 * scrollToPage reports the new page to an optional PageChangeListener, which also receives
 * onEdgeReached when a release happens on the last page.
 */
package com.priribex.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MyScrollLayout extends ViewGroup {
	private float lastX;
	private int currentPage;
	
	private int initialPage = 0;

	private Scroller scroller;
	private VelocityTracker velocityTracker;

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		currentPage = initialPage;
		scroller = new Scroller(context);
	}

	/**
	 * 判断是否允许滑动
	 * 
	 * @param deltaX
	 * @return 未越过首页和末页边界时为 true
	 */
	private boolean canScroll(int deltaX) {
		// With width 1000 and 3 children the offset runs from 0 to 2000; at 0 a negative delta is
		// refused, and at 2000 a positive one is refused.
		return (getScrollX() > 0 || deltaX >= 0) && (getScrollX() < (getChildCount() - 1) * getWidth() || deltaX <= 0);
	}
	
	public void snapToPage(){
		int screenWidth = getWidth();
		// Rounds to the nearest page: width 1000 and offset 1400 give (1400+500)/1000 = 1, while
		// 1600 gives 2; a zero width would divide by zero.
		scrollToPage((getScrollX() + (screenWidth / 2)) / screenWidth);
	}

	public void scrollToPage(int currentPage) {

		// The target is clamped to the valid page range, and the listener fires only when the
		// offset actually has to move.
		int newPage = Math.max(0, Math.min(currentPage, getChildCount() -1));
		if(getScrollX() != (getWidth() * newPage)) {
			final int delta = (getWidth() * newPage) - getScrollX();
			// The duration is 2 ms per pixel, so a 1000 px move takes 2000 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0,
					Math.abs(delta) * 2);// 滚动速度，越大越慢
			this.currentPage = newPage;
			invalidate();
			
			if(pageListener != null){
				pageListener.onPageChanged(this.currentPage);
			}
		}
	}
	
	private PageChangeListener pageListener;

	public void setPageListener(PageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void computeScroll() {
		// Steps the animation each frame until the Scroller reports it has finished.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// GONE children are skipped and take no horizontal space.
		if (changed) {
			int childLeft = 0;
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View childView = getChildAt(i);
				int h = childView.getMeasuredHeight();
				// Centers each child vertically within this layout's height.
				int top = ((b - t) - h) / 2;
				if (childView.getVisibility() != View.GONE) {
					final int childWidth = childView.getMeasuredWidth();
					childView.layout(childLeft, top, childLeft + childWidth, top + h);
					childLeft += childWidth;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Children get this view's own specs, so with an exact width each page matches the
			// pager's width.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page aligned after a size change.
		scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int action = event.getAction();
		float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A tracker is obtained only if none is live; it is recycled on ACTION_UP.
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			// Stops any running page animation so the drag starts from the current offset.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x; 
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves left, which scrolls toward later pages; lastX updates
			// only when the move is accepted.
			int deltaX = (int) (lastX - x);
			if (canScroll(deltaX)) {
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
				lastX = x;
				scrollBy(deltaX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			int velocityX = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// The argument 1000 makes the velocity pixels per second; a positive value means
				// the finger moved right, toward the previous page.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}
			if (velocityX > 200 && currentPage > 0) {
				// 向左滑
				scrollToPage(currentPage - 1);
			} else if (velocityX < -200 && currentPage < getChildCount() - 1) {
				// 向右滑
				scrollToPage(currentPage + 1);
			} else if(currentPage >= getChildCount() - 1){
				// 已在最后一页
				if (pageListener != null) {
					pageListener.onEdgeReached();
				}
				snapToPage();
			} else { // 回到最近的一页
				snapToPage();
			}
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		default:
			break;
		}

		// Every event is consumed, so this view keeps receiving the whole gesture.
		return true;
	}

}
