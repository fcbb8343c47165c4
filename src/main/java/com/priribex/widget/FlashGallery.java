package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.unionpay.upomp.parcel.GalleryAnimation;
import com.unionpay.upomp.parcel.GalleryPage;
import com.unionpay.upomp.parcel.GalleryGestureListener;

/**
 * Three-slot carousel. One slot shows the current item and the other two hold its neighbours. Item
 * indexes wrap at both ends of the adapter.
 */
public class FlashGallery extends FrameLayout {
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
     /**
      * Fraction of the width a page must be dragged through before release counts as a page
      * change. 0.8 leaves a threshold of 20% of the width.
      */
     private float scrollRatio = .8f; // percentage specified as float
     
     private GalleryPage[] pages;
     private GalleryAnimation animation;
     private GestureDetector gestureDetector;
     private Interpolator interpolator;
     
     // calculated widths
     private int galleryWidth = 0; // set during layout
     
     private boolean dragging = false;
     private boolean flinging = false;
     private float  scrollOffset = 0f;
     
     private long lastFlingTime = 0;
     private long lastTouchTime = 0;
     
     /**
      * 1 moves to the previous item, -1 to the next, and 0 only re-centres the current page.
      * updateGallery resets it to 0 after each use.
      */
     private int direction = 0;
 
     // index to current item data
     private int currentIndex = 0;
     
     // slot for current page (0, 1 or 2)
     private int currentPage = 0;
    
     // top-level constructor (inflates from XML)
     public FlashGallery(Context context, AttributeSet attrs) {
         super(context, attrs);
         init(context);
     }
     
     /**
      * Initialize gallery with context (utility method)
      * @param context Context 
      */
     private void init(Context context) {
         this.context = context;
         this.adapter = null;
         this.pages = new GalleryPage[3];
         this.pages[0] = new GalleryPage(this, 0, this);
         this.pages[1] = new GalleryPage(this, 1, this);
         this.pages[2] = new GalleryPage(this, 2, this);
         this.animation = new GalleryAnimation(this);
         this.gestureDetector = new GestureDetector(new GalleryGestureListener(this, null));
         this.interpolator = AnimationUtils.loadInterpolator(this.context,
                 android.R.anim.decelerate_interpolator);
     }
     
     /**
      * Lets the gallery track touch actions (most importantly, UP)
      */
     public boolean handleTouch(MotionEvent me) {
         // The gesture detector sees the event first, so any state it changes for this event is
         // already in place for the UP check below.
         boolean result = this.gestureDetector.onTouchEvent(me);
         
         if (me.getAction() == MotionEvent.ACTION_UP) {
             // A plain tap leaves both flags false, so it neither snaps nor animates.
             if (dragging || flinging) {
                 checkBounds();
                 updateGallery();
             }
         } 
         
         return result;
     }
     
     public long getLastTouchTime() {
         return lastTouchTime;
     }
     
     public void setLastTouchTime(long lastTouchTime) {
         this.lastTouchTime = lastTouchTime;
     }

     /** Shows the following item, as the auto-scroll does. */
     public void showNext() {
         // -1 advances to the next item, wrapping to index 0 after the last.
         this.direction = -1;
         updateGallery();
     }

     // Other names the screens use for the members above.
     public long getLastScrollTime() { return getLastTouchTime(); }
     public void setLastScrollTime(long time) { setLastTouchTime(time); }
     /**
      * All three time setters write the same lastTouchTime field.
      */
     public void setStartTime(long time) { setLastTouchTime(time); }
     public boolean handleTouchEvent(MotionEvent me) { return handleTouch(me); }
     /**
      * scrollToNext runs showNext, so it moves to the next item.
      */
     public void scrollToNext() { showNext(); }
     public void setGalleryAdapter(Adapter adapter) { setAdapter(adapter); }
     public void setItemClickListener(OnItemClickedListener l) { setOnItemClickedListener(l); }
     public void setSelectionListener(OnItemSelectedListener l) { setOnItemSelectedListener(l); }
     public void setPageListener(OnItemSelectedListener l) { setOnItemSelectedListener(l); }
     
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
         // With no items, or with one, this gives 0. nextPage and previousPage then both return 0,
         // and all three slots load index 0.
         return (getItemCount() == 0) ? 0 : getItemCount() - 1;
     }
     
     /**
      * Get the index of the next gallery item
      *
      * (Will return 0, at the end of the gallery items)
      *
      */
     private int nextPage(int index) {
         int nextPage = index + 1;
         if (nextPage > getLastIndex()) {
             nextPage = getFirstIndex();
         }
         return nextPage;
     }
     
     /**
      * Get the index of the previous gallery item
      *
      * (Will return last index at the top of the gallery items)
      *
      */
     private int previousPage(int index) {
         int prevPage = index - 1;
         if (prevPage < getFirstIndex()) {
             prevPage = getLastIndex();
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
         // Example: width 480 with spacing 0 gives 480 for the previous slot, -480 for the next
         // slot and 0 for the current one. spacing is never changed in this class.
         int offset = galleryWidth + spacing;
             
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
    
     public void setAdapter(Adapter adapter) {
         this.adapter = adapter;
 
         // A new adapter always restarts at index 0 in slot 0. Slot 1 holds the next item and slot
         // 2 the previous one. The selection listener is not called here.
         this.currentIndex = 0;
         this.currentPage = 0;
 
         this.pages[0].loadPage(this.currentIndex);
         this.pages[1].loadPage(nextPage(this.currentIndex));
         this.pages[2].loadPage(previousPage(this.currentIndex));
         
         this.pages[0].scrollPage(0, 0, this.currentPage);
         this.pages[1].scrollPage(0, 0, this.currentPage);
         this.pages[2].scrollPage(0, 0, this.currentPage);
     }
     
     public void scrollPrevious() {
         // Sets direction -1, which updateGallery handles by stepping to the next index.
         this.direction = -1;
         updateGallery();
     }
 
     /**
      * Sets direction 1, which updateGallery handles by stepping to the previous index.
      */
     public void scrollNext() {
         this.direction = 1;
         updateGallery();
     }
    
     /**
      * Updates the state of this gallery, should be called following
      * action UP event (one scroll motion completed, ready to animate)
      */
     public void updateGallery() {
         int reloadSlot = 0;
         int reloadIndex = 0;
         int newPage = this.currentPage;
         this.dragging = false;
         this.flinging = false;
         // the slot left behind on the far side is refilled with the item beyond the new current one
         if (this.direction == 1) {
             // Example with 5 items: slots 0/1/2 hold indexes 0/1/4 and slot 0 is current.
             // Direction 1 makes slot 2 (index 4) current and reloads slot 1 with index 3.
             newPage = previousSlot(this.currentPage);
             this.currentIndex = previousPage(this.currentIndex);
             reloadSlot = nextSlot(this.currentPage);
             reloadIndex = previousPage(this.currentIndex);
         }
         else if (this.direction == -1) {
             newPage = nextSlot(this.currentPage);
             this.currentIndex = nextPage(this.currentIndex);
             reloadSlot = previousSlot(this.currentPage);
             reloadIndex = nextPage(this.currentIndex);
         }
         // With direction 0 no slot changes and nothing reloads. Focus, the listener call and the
         // animation still run, which snaps a partial drag back.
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
         // Reset so that a later call without a new direction only re-centres.
         this.direction = 0;
     }
     
     /**
      * Handles boundary cases where the user scrolled quickly and far
      * pulling the current page beyond the previous or next pages
      */
     void checkBounds() {
         float factor = galleryWidth * this.scrollRatio;
         // Example: width 480 gives factor 384 and unit 96. An offset of -96 or less selects
         // direction 1, and 96 or more selects -1.
         int unit = galleryWidth - (int)(factor);
         int offset = this.pages[this.currentPage].getScrollOffset();
 
         if (offset <= (unit * -1)) {
             this.direction = 1;
         }
         // This test runs last, so it wins when both hold. With a width of 0 the unit is 0, and an
         // offset of 0 ends with direction -1.
         if (offset >= unit) {
             this.direction = -1;
         }
     }
 
     @Override
     protected void onLayout(boolean changed, int l, int t, int r, int b) {
         super.onLayout(changed, l, t, r, b);
 
         // Stored before the pages are repositioned, because computeOffset reads it.
         galleryWidth = r-l;
         
         if(changed) {
             this.pages[0].scrollPage(0, 0, this.currentPage);
             this.pages[1].scrollPage(0, 0, this.currentPage);
             this.pages[2].scrollPage(0, 0, this.currentPage);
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

         // The comparisons are strict, so a touch on the view's edge pixels counts as outside.
         // Both sides use screen coordinates.
         return (touchX > x1 && touchX < x2 && touchY > y1 && touchY < y2);

     }
     
     /**
      * Static accessors let code outside this class read and write its private state. Each setter
      * returns the value it stored.
      */
     public static float setScrollOffset(FlashGallery gallery, float scrollOffset) {
         gallery.scrollOffset = scrollOffset;
         return scrollOffset;
     }
     
     public static int previousSlot(FlashGallery gallery, int slot) {
         return gallery.previousSlot(slot);
     }
     
     public static int computeOffset(FlashGallery gallery, int slot, int currentPage) {
         return gallery.computeOffset(slot, currentPage);
     }
     
     public static long setLastFlingTime(FlashGallery gallery, long lastFlingTime) {
         gallery.lastFlingTime = lastFlingTime;
         return lastFlingTime;
     }
     
     public static Context getGalleryContext(FlashGallery gallery) {
         return gallery.context;
     }
     
     public static boolean isTouchInside(FlashGallery gallery, MotionEvent e) {
         return gallery.isTouchInside(e);
     }
     
     public static boolean setDragging(FlashGallery gallery, boolean dragging) {
         gallery.dragging = dragging;
         return dragging;
     }
     
     public static int nextSlot(FlashGallery gallery, int slot) {
         return gallery.nextSlot(slot);
     }
     
     public static long setLastTouchTime(FlashGallery gallery, long lastTouchTime) {
         gallery.lastTouchTime = lastTouchTime;
         return lastTouchTime;
     }
     
     public static Adapter getAdapter(FlashGallery gallery) {
         return gallery.adapter;
     }
     
     public static boolean setFlinging(FlashGallery gallery, boolean flinging) {
         gallery.flinging = flinging;
         return flinging;
     }
     
     public static int setDirection(FlashGallery gallery, int direction) {
         gallery.direction = direction;
         return direction;
     }
     
     public static GalleryPage[] getPages(FlashGallery gallery) {
         return gallery.pages;
     }
     
     public static Interpolator getInterpolator(FlashGallery gallery) {
         return gallery.interpolator;
     }
     
     public static boolean isDragging(FlashGallery gallery) {
         return gallery.dragging;
     }
     
     public static boolean isFlinging(FlashGallery gallery) {
         return gallery.flinging;
     }
     
     public static int getCurrentPage(FlashGallery gallery) {
         return gallery.currentPage;
     }
     
     public static int getGalleryWidth(FlashGallery gallery) {
         return gallery.galleryWidth;
     }
     
     public static long getLastFlingTime(FlashGallery gallery) {
         return gallery.lastFlingTime;
     }
     
     public static float getScrollOffset(FlashGallery gallery) {
         return gallery.scrollOffset;
     }
     
     public static OnItemClickedListener getOnItemClickedListener(FlashGallery gallery) {
         return gallery.onItemClickedListener;
     }
     
     public static int getCurrentIndex(FlashGallery gallery) {
         return gallery.currentIndex;
     }
     
 }
