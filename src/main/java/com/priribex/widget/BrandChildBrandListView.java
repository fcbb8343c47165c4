package com.priribex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.priribex.adapter.BrandExpandableAdapter;

/**
 * Expandable list with a group header pinned over the rows. The header view is measured, laid out
 * and drawn by this list itself. On each layout and scroll, the first visible position is split
 * into group and child indexes, the adapter reports a header state, and updateSticky then pins,
 * pushes, fades or hides the header. A tap on the header expands the first visible group, and
 * group taps always expand rather than toggle. The adapter must be a BrandExpandableAdapter, set
 * before the list is laid out.
 */
public class BrandChildBrandListView extends ExpandableListView implements AbsListView.OnScrollListener,
		ExpandableListView.OnGroupClickListener{
	
	private LinearLayout stickyView;
	
	private BrandExpandableAdapter adapter;
	private boolean showSticky;
	/**
	 * -1 matches no state, so the first layout always resets the header to the top.
	 */
	private int lastState = -1;
	

	public BrandChildBrandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}
	
	public BrandChildBrandListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListeners();
	}
	
	private void initListeners(){
		setOnScrollListener(this);
		setOnGroupClickListener(this);
	}
	
	private void expandSelectedGroup(){
		// Takes the group of the first visible row, which is the group the header stands for.
		long pos = getExpandableListPosition(getFirstVisiblePosition());
		int groupPos = ExpandableListView.getPackedPositionGroup(pos);
		
		adapter.setGroupClickStatus(groupPos, 1);
		expandGroup(groupPos);
		setSelectedGroup(groupPos);
	}
		
	public void updateSticky(int groupPos, int childPos){
		if (stickyView == null || adapter == null || adapter.getGroupCount() == 0) {
			return;
		}
		
		int state = adapter.getHeaderState(groupPos, childPos);
		
        // The group is expanded on every update, whatever the state.
        expandGroup(groupPos);
        switch (state) {
		case 0:
			// header hidden
			showSticky = false;
			break;
		case 1:
			// header pinned at the top
			adapter.configureHeader(stickyView, groupPos, childPos, 255);
            // The header is laid out again only when it has moved, which avoids work on every
            // scroll frame.
            if(stickyView.getTop() != 0) {
            	stickyView.layout(0, 0, stickyWidth, stickyHeight);
            }
            
            showSticky = true;
			break;
		case 2:
			// header pushed up by the next group
			View secondItemView = getChildAt(0);
	        int pos = secondItemView.getBottom();
	        int alpha = 255;
	        int offset = stickyView.getHeight();
	        
	        // Example: a header 60 high with the first row's bottom at 30 gives pos -30 and alpha
	        // 255 * 30 / 60 = 127, so half the header shows, faded. Once the bottom reaches 60 or
	        // more, the header sits at 0 and is fully opaque.
	        if (pos < offset) {
	        	pos -= offset;
	        	alpha = 255 * (offset + pos) / offset;
	        } else {
	        	pos = 0;
	        }
	        
            adapter.configureHeader(stickyView, groupPos, childPos, alpha);
            if (stickyView.getTop() != pos) {
            	stickyView.layout(0, pos, stickyWidth, stickyHeight + pos);
            }
            
            showSticky = true;
			break;
		default:
			break;
		}
        
        
        
	}
	
	public void setStickyView(LinearLayout v)
	{
		stickyView = v;
		// These params must be in place before measureChild reads them in onMeasure.
		stickyView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		if (stickyView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	public void setGroupHeader(LinearLayout v) {
		setStickyView(v);
	}
    
    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        // The header is drawn after the rows so that it covers them.
        if (showSticky) {
        	drawChild(canvas, stickyView, getDrawingTime());
        }
    }
    
    @Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
    	adapter.setGroupClickStatus(groupPosition, 1);
        parent.expandGroup(groupPosition);
        parent.setSelectedGroup(groupPosition);
        
		// Returning true consumes the click, so the list's default collapse toggle never runs.
		return true;
	}
    
    /**
     * The measured header size gives its layout bounds and the box used for touch hits.
     */
    private int stickyWidth;
    private int stickyHeight;
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int packedPos = -1;
        int groupPos = ExpandableListView.getPackedPositionGroup(pos);
        int childPos = ExpandableListView.getPackedPositionChild(pos);
        // The update is skipped when both the group and the child decode to -1.
        if (groupPos != packedPos || childPos != packedPos) {
        	int state = adapter.getHeaderState(groupPos, childPos);
        	
        	// Only a change of state snaps the header back to the top, and updateSticky then moves
        	// it further if needed.
        	if (stickyView != null && adapter != null 
        			&& state != lastState) {
        		lastState = state;
	    		stickyView.layout(0, 0, stickyWidth, stickyHeight);
	    	}
	    	
	    	updateSticky(groupPos, childPos);
        }
    }
    
    @Override
    protected void onMeasure(int ws, int hs)
    {
        super.onMeasure(ws, hs);
        // The header is measured with the list's own measure specs.
        if (stickyView != null) {
        	measureChild(stickyView, ws, hs);
        	stickyWidth = stickyView.getMeasuredWidth();
        	stickyHeight = stickyView.getMeasuredHeight();
        }
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		// The header is recomputed on every scroll callback, not only on layout.
		long pos = getExpandableListPosition(firstVisibleItem);
        int groupPos = ExpandableListView.getPackedPositionGroup(pos);
        int childPos = ExpandableListView.getPackedPositionChild(pos);
        
        updateSticky(groupPos, childPos);
    	
	}
	
	private float downX;
	private float downY;
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (showSticky) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				
				// A press inside the header box is consumed, so the rows below never receive it.
				if (downX <= stickyWidth
    					&& downY <= stickyHeight) {
    				return true;
    			}
				break;
			case MotionEvent.ACTION_UP:
				float upX = ev.getX();
				float upY = ev.getY();
				
				float offsetX = Math.abs(upX - downX);
				float offsetY = Math.abs(upY - downY);
				
				// It counts as a tap only if the finger goes down and lifts inside the header and
				// has moved no more than the header's size.
				if (downX <= stickyWidth
    					&& downY <= stickyHeight
    					&& upX <= stickyWidth
    					&& upY <= stickyHeight
    					&& offsetX <= stickyWidth 
    					&& offsetY <= stickyHeight) {
    				if (stickyView != null) {
    					expandSelectedGroup();
					}
    				
    				return true;
    			}
				
				break;
			default:
				break;
			}
			
    		
    	}
		
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// Any other adapter type throws ClassCastException here.
		this.adapter = (BrandExpandableAdapter) adapter;
	}
	
	
}
