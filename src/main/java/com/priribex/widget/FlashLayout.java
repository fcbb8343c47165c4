package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.unionpay.upomp.parcel.LayoutAnimation;
import com.unionpay.upomp.parcel.LayoutPage;
import com.unionpay.upomp.parcel.LayoutGestureListener;

public class FlashLayout extends FrameLayout {
     // callback interface
     public static abstract class OnItemSelectedListener {
         public abstract void onItemSelected(int position);
     }
     
     // callback interface
     public static abstract class OnItemClickedListener {
         public abstract void onItemClicked(int position);
     }
     
     private Context context;
     private Adapter adapter;
     private OnItemSelectedListener onItemSelectedListener;
     private OnItemClickedListener onItemClickedListener;
     
     // constants
     private int spacing = 0; // dimension in pixels
     private float scrollRatio = .8f; // percentage specified as float
     
     private LayoutPage[] pages;
     private LayoutAnimation animation;
     private GestureDetector gestureDetector;
     private Interpolator interpolator;
     
     // calculated widths
     private int layoutWidth = 0; // set during layout
     
     private boolean dragging = false;
     private boolean flinging = false;
     
     private long lastFlingTime = 0;
     
     
     private int direction = 0;
 
     // index to current item data
     private int currentIndex = 0;
     
     // slot for current page (0, 1 or 2)
     private int currentPage = 0;
    
     // top-level constructor (inflates from XML)
     public FlashLayout(Context context, AttributeSet attrs) {
         super(context, attrs);
         init(context);
     }
     
     /**
      * Initialize layout with context (utility method)
      * @param context Context 
      */
     private void init(Context context) {
         this.context = context;
         this.adapter = null;
         this.pages = new LayoutPage[3];
         this.pages[0] = new LayoutPage(this, 0, this);
         this.pages[1] = new LayoutPage(this, 1, this);
         this.pages[2] = new LayoutPage(this, 2, this);
         this.animation = new LayoutAnimation(this);
         this.gestureDetector = new GestureDetector(new LayoutGestureListener(this, null));
         this.interpolator = AnimationUtils.loadInterpolator(this.context,
                 android.R.anim.decelerate_interpolator);
     }
     
     /**
      * Lets the layout track touch actions (most importantly, UP)
      */
     public boolean handleTouch(MotionEvent me) {
         boolean result = this.gestureDetector.onTouchEvent(me);
         
         if (me.getAction() == MotionEvent.ACTION_UP) {
             if (dragging || flinging) {
                 checkBounds();
                 updateLayout();
             }
         } 
         
         return result;
     }
     
     public GestureDetector getGestureDetector(){
    	 return this.gestureDetector;
     }
     
     /**
      * Get the total number of items in the adaptor
      *
      * @return Number of items in adaptor (upper 
      *         bound of valid index values)
      */
     public int getItemCount() {
         return (this.adapter == null) ? 0 : this.adapter.getCount();
     }
     
     /**
      * Find the valid (zero Based) index of first item in adaptor
      *
      * @return Returns first index
      */
     public int getFirstIndex() {
         return 0;
     }
     
     /**
      * Find the valid (zero Based) index of last item in adaptor
      *
      * @return Returns last index
      */
     public int getLastIndex() {
         return getItemCount() - 1;
     }
     
     /**
      * Get the index of the next item
      *
      * (Will stay at the last index, at the end of the items)
      *
      */
     private int nextPage(int index) {
         int nextPage = index + 1;
         if (nextPage > getLastIndex()) {
             nextPage = getLastIndex();
         }
         return nextPage;
     }
     
     /**
      * Get the index of the previous item
      *
      * (Will stay at the first index, at the top of the items)
      *
      */
     private int previousPage(int index) {
         int prevPage = index - 1;
         if (prevPage < getFirstIndex()) {
             prevPage = getFirstIndex();
         }
         return prevPage;
     }
     
     /**
      * Get the next page slot from the current slot
      *
      * (Will wrap to slot 0, at the end of the slots)
      */
     private int nextSlot(int slot) {
         int nextSlot = (slot == 2) ? 0 : slot + 1;
         return nextSlot;
     }
     
     /**
      * Get the previous page slot from the current slot
      *
      * (Will wrap to slot 2, at the beginning of the slots)
      */
     private int previousSlot(int slot) {
         int prevSlot = (slot == 0) ? 2 : slot - 1;
         return prevSlot;
     }
     
     
     /**
      * Give a specific slot number, this function works out the offset
      * of the slot from the current page. It will one of 3 values...
      *
      * 1) 0 if the slot is the current page (aka middle)
      * 2) width + spacing if slot is previous page (aka left)
      * 3) -width - spacing if slot is next page (aka right)
      */
     private int computeOffset(int slot, int currentPage) {
         int offset = layoutWidth + spacing;
             
         if (slot != previousSlot(currentPage)) {
             if (slot == nextSlot(currentPage)) {
                 offset = offset * -1;
             } else {
                 offset = 0;
             }
         }
         return offset;
     }
    
     public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
         this.onItemClickedListener = onItemClickedListener;
     }
     
     public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
         this.onItemSelectedListener = onItemSelectedListener;
     }
     
     public void setAdapter(Adapter adapter,int index) {
         this.adapter = adapter;
         setCurrentIndex(index);
     } 
     
     public int getCurrentIndex(){
    	 return currentIndex;
     }
     
     public void setCurrentIndex(int index){
    	 this.currentIndex = index;
         this.currentPage = 0;
 
         this.pages[0].loadPage(this.currentIndex);
         this.pages[1].loadPage(nextPage(this.currentIndex));
         this.pages[2].loadPage(previousPage(this.currentIndex));
         
         this.pages[0].scrollPage(0, 0, this.currentPage);
         this.pages[1].scrollPage(0, 0, this.currentPage);
         this.pages[2].scrollPage(0, 0, this.currentPage);
     }
     
     public void scrollPrevious() {
         this.direction = -1;
         updateLayout();
     }
 
     public void scrollNext() {
         this.direction = 1;
         updateLayout();
     }
    
     /**
      * Updates the state of this layout, should be called following
      * action UP event (one scroll motion completed, ready to animate)
      */
     public void updateLayout() {
         int reloadSlot = 0;
         int reloadIndex = 0;
         int newPage = this.currentPage;
         dragging = false;
         this.flinging = false;
         // the slot left behind on the far side is refilled with the item beyond the new current one
         if (this.direction == 1 && currentIndex>getFirstIndex()) {
             newPage = previousSlot(this.currentPage);
             this.currentIndex = previousPage(this.currentIndex);
             reloadSlot = nextSlot(this.currentPage);
             reloadIndex = previousPage(this.currentIndex);
         }
         if (this.direction == -1 && currentIndex<getLastIndex()) {
             newPage = nextSlot(this.currentPage);
             this.currentIndex = nextPage(this.currentIndex);
             reloadSlot = previousSlot(this.currentPage);
             reloadIndex = nextPage(this.currentIndex);
         }
         if (newPage != this.currentPage) {
             this.currentPage = newPage;
             this.pages[reloadSlot].loadPage(reloadIndex);
         }
         (this.pages[this.currentPage]).focusPage();
         if (this.onItemSelectedListener != null) {
             this.onItemSelectedListener.onItemSelected(this.currentIndex);
         }
         this.animation.scrollToPage(this.currentPage);
         startAnimation(this.animation);
         this.direction = 0;
     }
     
     /**
      * Handles boundary cases where the user scrolled quickly and far
      * pulling the current page beyond the previous or next pages
      */
     void checkBounds() {
         float factor = layoutWidth * this.scrollRatio;
         int unit = layoutWidth - (int)(factor);
         int offset = this.pages[this.currentPage].getScrollOffset();
 
         if (offset <= (unit * -1)) {
             this.direction = 1;
         }
         if (offset >= unit) {
             this.direction = -1;
         }
     }
 
     @Override
     protected void onLayout(boolean changed, int l, int t, int r, int b) {
         super.onLayout(changed, l, t, r, b);
 
         layoutWidth = r-l;
         if(changed) {
             pages[0].scrollPage(0, 0, currentPage);
             pages[1].scrollPage(0, 0, currentPage);
             pages[2].scrollPage(0, 0, currentPage);
         }
     }
     
     private boolean isTouchInside(MotionEvent e) {

         boolean result = false;

         if (e == null) {
           return result;
         }

         int[] coords = new int[2];
         this.getLocationOnScreen(coords);

         int x1 = coords[0];
         int y1 = coords[1];
         int x2 = x1 + this.getWidth();
         int y2 = y1 + this.getHeight();

         int touchX = (int)e.getRawX();
         int touchY = (int)e.getRawY();

         return (touchX > x1 && touchX < x2 && touchY > y1 && touchY < y2);

     }
     
     public static int previousSlot(FlashLayout layout, int slot) {
         return layout.previousSlot(slot);
     }
     
     public static int computeOffset(FlashLayout layout, int slot, int currentPage) {
         return layout.computeOffset(slot, currentPage);
     }
     
     public static Context getLayoutContext(FlashLayout layout) {
         return layout.context;
     }
     
     public static boolean isTouchInside(FlashLayout layout, MotionEvent e) {
         return layout.isTouchInside(e);
     }
     
     public static boolean setDragging(FlashLayout layout, boolean dragging) {
         layout.dragging = dragging;
         return dragging;
     }
     
     public static int nextSlot(FlashLayout layout, int slot) {
         return layout.nextSlot(slot);
     }
     
     public static Adapter getAdapter(FlashLayout layout) {
         return layout.adapter;
     }
     
     public static int setDirection(FlashLayout layout, int direction) {
         layout.direction = direction;
         return direction;
     }
     
     public static LayoutPage[] getPages(FlashLayout layout) {
         return layout.pages;
     }
     
     public static Interpolator getInterpolator(FlashLayout layout) {
         return layout.interpolator;
     }
     
     public static boolean isDragging(FlashLayout layout) {
         return layout.dragging;
     }
     
     public static boolean isFlinging(FlashLayout layout) {
         return layout.flinging;
     }
     
     public static OnItemClickedListener getOnItemClickedListener(FlashLayout layout) {
         return layout.onItemClickedListener;
     }
     
     public static int getCurrentIndex(FlashLayout layout) {
         return layout.currentIndex;
     }
     
 }
