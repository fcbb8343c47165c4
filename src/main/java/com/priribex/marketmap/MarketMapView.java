/*
 * Draws a market floor map from MapData (area lines, stalls, stores, routes, pins, and a popup for
 * the selected item) and lets the user drag it with one finger and pinch-zoom it with two.
 * Positions live in scaled-map space: targetRect is the map at the current scale, focusPoint is
 * the map point shown at the view's centre, and showRange is the view-sized window around it that
 * drawing and hit tests offset by. setViewSize, or the fallback size setImageUrl sets, must be in
 * place before loadMap, because initScale divides by the view size and builds every marker list
 * the touch and draw code reads.
 */
package com.priribex.marketmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.priribex.R;
import com.priribex.util.MyUtil;
import com.priribex.util.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketMapView extends View implements View.OnTouchListener {
	
	private MapEventListener gestureListener;
	private MapPointListener storeClickListener;
	
	private int viewWidth;
	private int viewHeight;
	private float halfViewWidth;
	private float halfViewHeight;
	
	/**
	 * Absolute map-to-view factor, kept between minScale and maxScale by zoom and handed to every
	 * marker.
	 */
	private float scale;
	/**
	 * Set by initScale to the fit-to-view scale, so the map can never shrink below fitting the
	 * view.
	 */
	private float minScale;
	private float maxScale = 1.5f;
	/**
	 * Scaled map bounds, always with origin 0,0 and size equal to the map size times scale.
	 */
	private RectF targetRect;
	private PointF focusPoint;
	/**
	 * Allowed positions for focusPoint that keep the view inside the map; on an axis where the map
	 * is smaller than the view it collapses to the map's middle.
	 */
	private RectF focusRange;
	/**
	 * Left and top are subtracted when drawing and added to touch coordinates to turn view pixels
	 * into scaled-map coordinates.
	 */
	private RectF showRange;
	
	private MapData mapData;
	/**
	 * Untyped lists; their elements are cast to MapMarker, or MapPin for pinMarkers, wherever they
	 * are read.
	 */
	private ArrayList lineMarkers;
	private ArrayList storeMarkers;
	private ArrayList stallMarkers;
	private ArrayList pinMarkers;
	private ArrayList routeMarkers;
	/**
	 * Store id to StoreInfo; store popups look up their details here.
	 */
	private Map storeInfoMap;
	
	private MapMarker selectedMarker;
	private MapPin selectedPin;
	private MapPopupView popupView;
	
	// gesture related fields
	private int pointerCount = 0;
	/**
	 * Updated only when a drag step passes the 10-pixel threshold, so smaller moves add up until
	 * they cross it.
	 */
	private PointF lastTouch = new PointF(0.0f, 0.0f);
	/**
	 * moved and zoomed mark the current gesture as a drag or pinch so that handleUp does not treat
	 * the lift as a tap.
	 */
	private boolean moved;
	private boolean zoomed;
	private float pinchStartDistance = 0.0f;
	
	/**
	 * True while the popup is shown; onDraw draws the popup only then.
	 */
	private boolean hasSelection;
	
	public MarketMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}

	public MarketMapView(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}

	/**
	 * Straight-line distance, e.g. (0,0) and (3,4) give 5.
	 */
	private float distance(PointF p1, PointF p2) {
		float diffX = p1.x - p2.x;
		float diffY = p1.y - p2.y;
		return (float) Math.sqrt(diffX * diffX + diffY * diffY);
	}

	/**
	 * Multiplies scale by rate within the limits, then moves the focus with it. Example: scale
	 * 1.0, maxScale 1.5, rate 2 gives zoomScale 2, clamped to 1.5, so actualScale is 1.5.
	 */
	private void zoom(float rate) {
		float oldScale = scale;
		float zoomScale = scale * rate;
		if (zoomScale < minScale) {
			scale = minScale;
		} else if (zoomScale > maxScale) {
			scale = maxScale;
		} else {
			scale = zoomScale;
		}
		
		// Ratio actually applied after clamping; already at maxScale, any rate above 1 yields 1
		// and the focus stays put.
		float actualScale = scale / oldScale;

		targetRect = new RectF(0, 0, mapData.getWidth() * scale, mapData.getHeight()
				* scale);

		AppLog.debug(this.getClass().getSimpleName(), "ZOOM! rate = " + scale
				+ " / actualScale = " + actualScale);
		AppLog.debug(this.getClass().getSimpleName(), "ZOOM! targetRectF = "
				+ targetRect);

		// Markers get the absolute scale, not the ratio, so repeated zooms do not compound in the
		// markers.
		applyScaleToMarkers(scale);
		
		// adjust focus point
		this.focusPoint = new PointF(focusPoint.x * actualScale, focusPoint.y * actualScale);
		
		// The range must be rebuilt from the new targetRect before clamping, since a larger map
		// allows a wider range.
		updateFocusRange();
		clampFocusPoint();
		
		// Keeps the popup anchored to its item at the new scale.
		updatePopupPosition();
	}
	
	/**
	 * Pushes one absolute scale to all five marker lists; the lists must already be built by
	 * initScale.
	 */
	private void applyScaleToMarkers(float scale) {
		int s;
		
		s = lineMarkers.size();
		for (int i = 0; i < s; i++) {
			MapMarker marker = (MapMarker) lineMarkers.get(i);
			marker.setScale(scale);
		}

		s = storeMarkers.size();
		for (int i = 0; i < s; i++) {
			MapMarker marker = (MapMarker) storeMarkers.get(i);
			marker.setScale(scale);
		}

		s = stallMarkers.size();
		for (int i = 0; i < s; i++) {
			MapMarker marker = (MapMarker) stallMarkers.get(i);
			marker.setScale(scale);
		}
		
		s = pinMarkers.size();
		for (int i = 0; i < s; i++) {
			MapPin pin = (MapPin) pinMarkers.get(i);
			pin.setScale(scale);
		}
		
		s = routeMarkers.size();
		for (int i = 0; i < s; i++) {
			MapMarker marker = (MapMarker) routeMarkers.get(i);
			marker.setScale(scale);
		}
	}
	
	private void init(Context context){
		this.setOnTouchListener(this);
		this.setFocusable(true);
		
		popupView = new MapPopupView(context);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			AppLog.info(this.getClass().getSimpleName(), "ACTION_DOWN");
			handleDown(event);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			AppLog.info(this.getClass().getSimpleName(), "ACTION_POINTER_DOWN");
			handlePointerDown(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			AppLog.info(this.getClass().getSimpleName(), "ACTION_POINTER_UP");
			handlePointerUp(event);
			break;
		case MotionEvent.ACTION_UP:
			AppLog.info(this.getClass().getSimpleName(), "ACTION_UP");
			handleUp(event);
			break;
		case MotionEvent.ACTION_MOVE:
			AppLog.info(this.getClass().getSimpleName(), "ACTION_MOVE");
			handleMove(event);
			break;

		}
		return true;
	}

	/**
	 * A new gesture starts with one finger and cleared flags; lastTouch becomes the drag origin.
	 */
	private void handleDown(MotionEvent event) {
		this.moved = false;
		this.zoomed = false;
		pointerCount = 1;
		lastTouch = new PointF(event.getX(), event.getY());
	}

	/**
	 * Only the second finger starts a pinch; a third just raises the count. The listener gets the
	 * screen centre shifted by the current offsets as the zoom origin.
	 */
	private void handlePointerDown(MotionEvent event) {
		pointerCount++;
		if (pointerCount == 2) {
			pinchStartDistance = distance(new PointF(event.getX(0),
					event.getY(0)), new PointF(event.getX(1), event.getY(1)));

			if (gestureListener != null) {
				float x = MyUtil.getScreenWidth(getContext())/2 + getLeftOffset();
				float y = MyUtil.getContentViewHeight(getContext())/2 + getTopOffset();
				PointF pp = new PointF(x, y);
				gestureListener.onZoomStart(pp);
			}
		}
	}

	/**
	 * The map rescales only here, once, by final finger distance over start distance, e.g. 300 /
	 * 200 gives zoom(1.5). The listener is told the rate, then the end of the zoom.
	 */
	private void handlePointerUp(MotionEvent event) {
		pointerCount--;
		float rate = distance(new PointF(event.getX(0),
				event.getY(0)), new PointF(event.getX(1), event.getY(1))) / pinchStartDistance;

		if (gestureListener != null) {
			gestureListener.onZoom(rate);
		}
		
		zoom(rate);
		invalidate();
		
		if (gestureListener != null) {
			gestureListener.onZoomEnd();
		}
	}

	/**
	 * With one finger and no pinch in this gesture, a move of at least 10 pixels from lastTouch
	 * pans the map. The focus moves opposite to the finger, e.g. a finger 20 pixels right gives dx
	 * -20, so the map follows the finger. With two fingers only the listener sees the live ratio.
	 */
	private void handleMove(MotionEvent event) {
		if (pointerCount == 1) {
			if (!zoomed) {
				int threshold = 10;
				PointF currentTouch = new PointF(event.getX(), event.getY());
				if (distance(currentTouch, lastTouch) >= threshold) {
					float dx = lastTouch.x - currentTouch.x;
					float dy = lastTouch.y - currentTouch.y;
					
					this.focusPoint.x += dx;
					this.focusPoint.y += dy;
					
					clampFocusPoint();

					lastTouch = currentTouch;
					this.moved = true;
				}
				invalidate();
			}
		} else if (pointerCount == 2) {
			float currentDistance = distance(new PointF(event.getX(0),
					event.getY(0)), new PointF(event.getX(1), event.getY(1)));

			if (currentDistance > 10f) {
				if (gestureListener != null) {
					float dz = currentDistance / pinchStartDistance;
					gestureListener.onZoom(dz);
				}
				
				// Marks the gesture as a pinch, so a later single-finger move does not pan and the
				// final lift is not a tap.
				this.zoomed = true;
			}
		}
	}

	/**
	 * Ends a gesture; only a lift with no drag or pinch counts as a tap. A tap outside a shown
	 * popup tests pins first, then store markers; the first hit becomes the selection and opens
	 * the popup. A tap inside a shown store popup reports that store instead.
	 */
	private void handleUp(MotionEvent event) {
		pointerCount = 0;

		if (this.moved || this.zoomed) {
			this.moved = false;
			this.zoomed = false;
		} else if (mapData != null) {

			/* check if the pin or marker has been selected */
			PointF point = new PointF(event.getX() + showRange.left , event.getY() + showRange.top);
			if (!hasSelection || (hasSelection && !popupView.contains(point))) {
				int s;

				boolean matchSelectedPin = false;
				s = pinMarkers.size();
				for (int i = 0; i < s; i++) {
					MapPin pin = (MapPin) pinMarkers.get(i);
					if (pin.contains(point)) {
						setSelectedPin(pin);
						
						popupView.setText(pin.getName());
						popupView.setMode(2);
						popupView.setPosition(pin.getPosition().x, pin.getPosition().y, scale);
						
						adjustForPopup();
						
						hasSelection = true;
						matchSelectedPin = true;
						
						break;
					}
				}

				boolean matchSelectedMarker = false;
				// Stores are tested only when no pin was hit, so a pin over a store wins.
				if (!matchSelectedPin) {
					s = storeMarkers.size();
					for (int i = 0; i < s; i++) {
						MapMarker marker = (MapMarker) storeMarkers.get(i);
						if (marker.contains(point)) {
							setSelectedMarker(marker);

							String storeId = marker.getId();
							
							/* check if a store has information */
							StoreInfo storeInfo = (StoreInfo) storeInfoMap
									.get(storeId);
							if (storeInfo != null) {
							}
							popupView.setStoreId(storeId);
							popupView.setText(marker.getName());
							popupView.setMode(1);
							popupView.setPosition(marker.getCenter().x, marker.getCenter().y, scale);

							adjustForPopup();
							
							hasSelection = true;
							matchSelectedMarker = true;

							break;
						}
					}
					if (!matchSelectedMarker) {
						// Clears both marker and pin selection when nothing was hit.
						setSelectedMarker(null);
					}

				}

				// Syncs pin highlighting: only the pin with the selected pin's id is selected;
				// with no selected pin every pin is deselected. Each pin must have a non-null id.
				s = pinMarkers.size();
				for (int i = 0; i < s; i++) {
					MapPin pin = (MapPin) pinMarkers.get(i);
					String id = selectedPin != null ? selectedPin.getId() : null;
					if (pin.getId().equals(id)) {
						pin.select();
					} else {
						pin.deselect();
					}
				}

				// A tap on empty map hides the popup.
				if (hasSelection && !matchSelectedPin && !matchSelectedMarker) {
					hasSelection = false;
				}
				
			} else if (popupView.getMode() == 1) { // the popup of a store was tapped
				// Mode 1 is the store popup set by the store branch above; a store with no
				// StoreInfo gets a toast instead of the click callback.
				String storeId = popupView.getStoreId();
				StoreInfo storeInfo = (StoreInfo) storeInfoMap.get(storeId);
				if(storeInfo!=null){
					String storeName = storeInfo.getName();
					if(storeClickListener!=null){
						storeClickListener.onPointClick(storeName);
					}
				} else {
					MyUtil.showToast(getContext(), getResources().getString(R.string.market_map_store_no_info));
				}
			}
			invalidate();
		}
	}
	
	/**
	 * A marker and a pin are never selected together; each setter clears the other.
	 */
	private void setSelectedMarker(MapMarker marker) {
		selectedMarker = marker;
		selectedPin = null;
	}

	private void setSelectedPin(MapPin pin) {
		selectedPin = pin;
		selectedMarker = null;
	}
	
	/**
	 * Fits the whole map into the view. Example: map 2000 x 800, view 1000 x 800 gives rWidth 2
	 * and rHeight 1, so scale is 1 / 2 = 0.5, targetRect is 1000 x 400, and the focus starts at
	 * (500, 200).
	 */
	private void initScale() {
		/* initialize scale */
		float rHeight = mapData.getHeight() / viewHeight;
		float rWidth = mapData.getWidth() / viewWidth;
		scale = 1.0f / (rHeight > rWidth ? rHeight : rWidth);
		minScale = scale; // zooming out not allowed
		
		AppLog.info(getClass().getSimpleName(), ">>> INIT rate: "
				+ scale);
		
		targetRect = new RectF(0, 0, mapData.getWidth()
				* scale, mapData.getHeight() * scale);
		
		focusPoint = new PointF(targetRect.right * 0.5f,
				targetRect.bottom * 0.5f);
		
		AppLog.info(getClass().getSimpleName(), ">>> INIT targetRectF: "
				+ targetRect);
		AppLog.info(getClass().getSimpleName(), ">>> INIT focus point: "
				+ focusPoint.x + "," + focusPoint.y);
		
		// A window centred on the focus; the worked example gives -0 to 1000 across and -200 to
		// 600 down, centring the short map vertically.
		showRange = new RectF(focusPoint.x - halfViewWidth,
				focusPoint.y - halfViewHeight, focusPoint.x + halfViewWidth,
				focusPoint.y + halfViewHeight);

		AppLog.info(getClass().getSimpleName(), ">>> INIT showRange: "
				+ showRange);

		/* focusRange is the range the focus point is kept within */
		updateFocusRange();
		
		if (mapData != null) {
			// Markers are built after the scale is known so each starts at the fit scale.
			loadLineMarkers();
			loadStoreMarkers();
			loadStallMarkers();
			loadPinMarkers();
			loadRouteMarkers();
		}
		
		this.hasSelection = false;
	}
	
	/**
	 * Passes the selected item's point and the current scale again, so the popup follows zooms.
	 */
	private void updatePopupPosition() {
		if(selectedMarker!=null){
			popupView.setPosition(selectedMarker.getCenter().x, selectedMarker.getCenter().y, scale);
			
		} else if(selectedPin!=null){
			popupView.setPosition(selectedPin.getPosition().x, selectedPin.getPosition().y, scale);
		}
	}

	/**
	 * getOverflow gives, per side, how far the popup crosses showRange; each positive amount
	 * shifts the focus toward that side, with 10 extra pixels on the right, and showRange is
	 * rebuilt around the new focus.
	 */
	private void adjustForPopup() {
		RectF popupRangeAdjust = popupView.getOverflow(showRange);
		
		/* popup view showing outside range on left */
		float popupOffsetLeft = popupRangeAdjust.left;
		if(popupOffsetLeft>0){
			focusPoint.x -= popupOffsetLeft;
		}
		
		/* popup view showing outside range on top */
		float popupOffsetTop = popupRangeAdjust.top;
		if(popupOffsetTop>0){
			focusPoint.y -= popupOffsetTop;
		}
		
		/* popup view showing outside range on right */
		float popupOffsetRight = popupRangeAdjust.right;
		if(popupOffsetRight>0){
			focusPoint.x += popupOffsetRight + 10;
		}
		
		/* popup view showing outside range on bottom */
		float popupOffsetBottom = popupRangeAdjust.bottom;
		if(popupOffsetBottom>0){
			focusPoint.y += popupOffsetBottom;
		}
		
		/* recompute the visible range around the focus point */
		showRange = new RectF(focusPoint.x - halfViewWidth,
				focusPoint.y - halfViewHeight,
				focusPoint.x + halfViewWidth,
				focusPoint.y + halfViewHeight);
	}
	
	/**
	 * Each area with at least 4 points becomes a polyline; areas with fewer or null points are
	 * skipped.
	 */
	private void loadLineMarkers() {
		lineMarkers = new ArrayList();
		
		List areaList = mapData.getAreas();
		if(areaList!=null){
			int s = areaList.size();
			for(int i=0; i<s; i++){
				MapAreaInfo areaInfo = (MapAreaInfo) mapData.getAreas().get(i);
				
				List areaPoints = areaInfo.getPoints();
				if (areaPoints == null || areaPoints.size() < 4) {
					continue;
				}
				
				MapMarker marker = new MapPolyline();
				marker.setPoints(areaPoints);
				marker.setScale(scale);
				marker.setName(areaInfo.getName());
				marker.setLineWidth((float) areaInfo.getLineWidth());
				
				lineMarkers.add(marker);
			}
		}
	}

	/**
	 * The shape type picks the marker: "Y" gives a polygon, filled from the rect if one exists and
	 * otherwise outlined from the points; "E" gives a text marker; anything else, null included,
	 * gives a polyline.
	 */
	private void loadStoreMarkers() {
		storeMarkers = new ArrayList();
		
		List storeList = mapData.getStores();
		if(storeList!=null){
			int s = storeList.size();
			for(int i=0; i<s; i++){
				MarketStore store = (MarketStore) mapData.getStores().get(i);

				MapMarker marker;
				
				if ("Y".equals(store.getShapeType())) {
					List rect = store.getRect();
					
					if(rect!=null){
						marker = new MapPolygon(new FilledPolygonStyle());
						marker.setPoints(rect);
						
					} else {
						marker = new MapPolygon(new OutlinePolygonStyle());
						marker.setPoints(store.getPoints());
					}
					
					
				} else if ("E".equals(store.getShapeType())) {
					marker = new MapTextMarker();
					marker.setPoints(store.getPoints());
				} else {
					marker = new MapPolyline();
					marker.setPoints(store.getPoints());
				}
				// The map id wins over the store id; this id is what taps, loadMap's storeId and
				// storeInfoMap keys are matched against.
				String id = store.getMapId();
				if (id == null) {
					id = store.getStoreId();
				}
				marker.setId(id);
				marker.setScale(scale);
				marker.setName(store.getName());
				marker.setColor(store.getColor());
				marker.setCategory(store.getCategory());
				marker.setStatus(store.getStatus());
				marker.setBorderColor(store.getBorderColor());
				
				storeMarkers.add(marker);
			}
		}
	}

	/**
	 * Same shape rules as store markers, but stalls get no id or border colour, so taps never
	 * select them.
	 */
	private void loadStallMarkers() {
		stallMarkers = new ArrayList();
		
		List stallList = mapData.getStalls();
		if(stallList!=null){
			int s = stallList.size();
			for(int i=0; i<s; i++){
				MarketStall stall = (MarketStall) mapData.getStalls().get(i);
				
				MapMarker marker;
				
				if ("Y".equals(stall.getShapeType())) {
					List rect = stall.getRect();
					if(rect!=null){
						marker = new MapPolygon(new FilledPolygonStyle());
						marker.setPoints(rect);
					} else {
						marker = new MapPolygon(new OutlinePolygonStyle());
						marker.setPoints(stall.getPoints());
					}
				} else if ("E".equals(stall.getShapeType())) {
					marker = new MapTextMarker();
					marker.setPoints(stall.getPoints());
				} else {
					marker = new MapPolyline();
					marker.setPoints(stall.getPoints());
				}
				
				marker.setScale(scale);
				marker.setName(stall.getName());
				marker.setColor(stall.getColor());
				marker.setCategory(stall.getCategory());
				marker.setStatus(stall.getStatus());
				
				stallMarkers.add(marker);
			}
		}
	}

	private void loadPinMarkers() {
		pinMarkers = new ArrayList();
		
		List pinList = mapData.getPins();
		if(pinList!=null){
			int s = pinList.size();
			for(int i=0; i<s; i++){
				MapPinInfo pinInfo = (MapPinInfo) mapData.getPins().get(i);
			
				MapPin pin = new MapPin(pinInfo.getId(), pinInfo.getPosition(), this.getContext());
				pin.setScale(scale);
				
				pinMarkers.add(pin);
			}
		}
	}
	
	/**
	 * Each route is a two-point polyline from its start to its end.
	 */
	private void loadRouteMarkers() {
		routeMarkers = new ArrayList();
		
		List routeList = mapData.getRoutes();
		if(routeList!=null){
			int s = routeList.size();
			for(int i=0; i<s; i++){
				MapRouteInfo routeInfo = (MapRouteInfo) mapData.getRoutes().get(i);
				
				List points = new ArrayList();
				points.add(routeInfo.getStart());
				points.add(routeInfo.getEnd());
				
				MapMarker marker = new MapPolyline();
				marker.setPoints(points);
				marker.setScale(scale);
				marker.setName(routeInfo.getName());
				marker.setLineWidth((float) routeInfo.getLineWidth());
				
				routeMarkers.add(marker);
			}
		}
	}

	/**
	 * Example: targetRect 600 wide in a 1000 view fixes the focus x at 300, so showRange.left is
	 * -200 and the map draws centred at 200 to 800. At 2000 wide the range is 500 to 1500, keeping
	 * the view inside the map.
	 */
	private void updateFocusRange() {
		float focusPointLeft;
		float focusPointTop;
		float focusPointRight;
		float focusPointBottom;

		float width = targetRect.right - targetRect.left;
		float height = targetRect.bottom - targetRect.top;
		
		if (width < viewWidth) {
			focusPointLeft = width * 0.5f;
			focusPointRight = width * 0.5f;
		} else {
			focusPointLeft = targetRect.left + halfViewWidth;
			focusPointRight = targetRect.right - halfViewWidth;
		}
		if (height < viewHeight) {
			focusPointTop = height * 0.5f;
			focusPointBottom = height * 0.5f;
		} else {
			focusPointTop = targetRect.top + halfViewHeight;
			focusPointBottom = targetRect.bottom - halfViewHeight;
		}
		
		focusRange = new RectF(focusPointLeft, focusPointTop,
				focusPointRight, focusPointBottom);
		
		AppLog.debug(this.getClass().getSimpleName(), "focusPointRange = "
				+ focusRange);
	}
	
	/**
	 * At least the view size, so a capture of a small map still fills a view-sized bitmap.
	 */
	private float getMapWidth(){
		float width = targetRect.right - targetRect.left;
		
		return width < viewWidth ? viewWidth : width;
	}
	
	private float getMapHeight(){
		float height = targetRect.bottom - targetRect.top;
		
		return height < viewHeight ? viewHeight : height;
	}
	
	/**
	 * Also rebuilds showRange from the clamped focus, so focus changes are followed by this call
	 * to keep drawing and hit tests in step.
	 */
	private void clampFocusPoint() {
		
		AppLog.debug(this.getClass().getSimpleName(), ">>> focusPoint original: "
				+ focusPoint.x + " , " + focusPoint.y);
		
		// limit focus point x range
		if (focusPoint.x < focusRange.left) {
			focusPoint.x = focusRange.left;
		}
		
		if (focusPoint.x > focusRange.right) {
			focusPoint.x = focusRange.right;
		}
		
		if (focusPoint.y < focusRange.top) {
			focusPoint.y = focusRange.top;
		}
		
		if (focusPoint.y > focusRange.bottom) {
			focusPoint.y = focusRange.bottom;
		}
		
		AppLog.debug(this.getClass().getSimpleName(), ">>> focusPoint updated: "
				+ focusPoint.x + " , " + focusPoint.y);
		
		float left = focusPoint.x - halfViewWidth;
		float top = focusPoint.y - halfViewHeight;
		float right = focusPoint.x + halfViewWidth;
		float bottom = focusPoint.y + halfViewHeight;

		showRange = new RectF(left, top, right, bottom);
		
		AppLog.debug(this.getClass().getSimpleName(), "!!! showRange = "
				+ showRange);
	}
	
	/**
	 * Renders the whole map into a bitmap. Subtracting the offsets puts the focus at half the view
	 * size, so showRange starts at 0,0 and draw() paints from the map's top-left corner; the shift
	 * is undone after drawing.
	 */
	public Bitmap captureMap(){
		
		float left = getLeftOffset();
		float top = getTopOffset();
		
		if(left>0 || top>0){
			// temporarily switch to zero-based coordinates
			this.focusPoint.x = focusPoint.x - left;
			this.focusPoint.y = focusPoint.y - top;
			clampFocusPoint();
			
			invalidate();
		}
		
		int w = (int) getMapWidth();
		int h = (int) getMapHeight();
		
		Bitmap bm;
		
		AppLog.debug(this.getClass().getSimpleName(), "map view offset: "
				+ left + " , " + top);
		
		// RGB_565 has no alpha, so the canvas is filled white before the map is drawn.
		bm = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        
        if(left>0 || top>0){
        	this.focusPoint.x = focusPoint.x + left;
			this.focusPoint.y = focusPoint.y + top;
			clampFocusPoint();
			
			invalidate();
        }
        
        return bm;
	}
	
	/**
	 * Half sizes are cached because every showRange and focusRange computation uses them.
	 */
	public void setViewSize(int viewWidth, int viewHeight){
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		
		this.halfViewWidth = this.viewWidth * 0.5f;
		this.halfViewHeight = this.viewHeight * 0.5f;
	}
	
	/**
	 * Rebuilds scale, markers and selection from scratch; a non-null storeId preselects that store
	 * with the same popup steps a tap uses. Each store marker needs a non-null id for that match.
	 */
	public void loadMap(MapData mapData, Map storeInfoMap, String storeId){
		this.mapData = mapData;
		this.storeInfoMap = storeInfoMap;
		
		initScale();

		if(storeId!=null){
			// find store map marker
			int s = storeMarkers.size();
			for(int i=0; i<s; i++){
				MapMarker marker = (MapMarker) storeMarkers.get(i);
				if(marker.getId().equals(storeId)){
					setSelectedMarker(marker);
					
					String selectedStoreId = marker.getId();
					
					/* check if a store has information */
					StoreInfo storeInfo = (StoreInfo) storeInfoMap.get(selectedStoreId);
					if(storeInfo!=null){
					}
					popupView.setStoreId(selectedStoreId);
					popupView.setText(marker.getName());
					popupView.setMode(1);
					popupView.setPosition(marker.getCenter().x, marker.getCenter().y, scale);

					adjustForPopup();
					
					hasSelection = true;

					break;
				}
			}
		}
		
		invalidate();
	}
	
	/**
	 * Shows a floor's picture as the map: it is fetched from the address in the background; the
	 * given stores (StoreInfo) are drawn by their shapes and are those the store popups tell about.
	 */
	public void setImageUrl(final String url, List storeList) {
		// Stores without a shape still go into the id map, so their details exist, but no marker
		// is drawn for them.
		final Map stores = new HashMap();
		final List shapes = new ArrayList();
		for (int i = 0; storeList != null && i < storeList.size(); i++) {
			StoreInfo store = (StoreInfo) storeList.get(i);
			stores.put(store.getId(), store);
			if (store.getShape() != null) {
				shapes.add(store.getShape());
			}
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						// The stream is closed in finally even if decoding throws.
						in.close();
					}
				} catch (IOException e) {
					AppLog.error(MarketMapView.class.getSimpleName(), e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap image) {
				if (image != null) {
					// onPostExecute runs on the UI thread; with no size set yet, the view's own
					// size is used, or the screen and content height when the view is not laid
					// out.
					if (viewWidth == 0 || viewHeight == 0) {
						setViewSize(getWidth() > 0 ? getWidth() : MyUtil.getScreenWidth(getContext()),
								getHeight() > 0 ? getHeight() : MyUtil.getContentViewHeight(getContext()));
					}
					MapData data = new MapData(image);
					// The collected shapes replace the map's store list, so they become the store
					// markers; no store is preselected.
					data.stores = shapes;
					loadMap(data, stores, null);
				}
			}
		}.execute();
	}

	public void setGestureListener(MapEventListener listener){
		this.gestureListener = listener;
	}
	
	public void setStoreClickListener(MapPointListener listener){
		this.storeClickListener = listener;
	}
	
	/**
	 * Clamped at 0, because showRange.left is negative when the map is narrower than the view and
	 * centred.
	 */
	public float getLeftOffset(){
		float left = showRange.left;
		
		return left < 0 ? 0 : left;
	}
	
	public float getTopOffset(){
		float top = showRange.top;
		
		return top < 0 ? 0 : top;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(mapData!=null){
			int s;
			MapMarker marker;

			// The floor's picture lies under the shapes, at the map's scale.
			if (mapData.getImage() != null) {
				canvas.drawBitmap(mapData.getImage(), null, new RectF(-showRange.left, -showRange.top,
						targetRect.right - showRange.left, targetRect.bottom - showRange.top), null);
			}
	
			s = lineMarkers.size();
			for (int i = 0; i < s; i++) {
				marker = (MapMarker) lineMarkers.get(i);
				marker.draw(canvas, showRange);
			}
			
			s = stallMarkers.size();
			for (int i = 0; i < s; i++) {
				marker = (MapMarker) stallMarkers.get(i);
				marker.draw(canvas, showRange);
			}
	
			s = storeMarkers.size();
			for (int i = 0; i < s; i++) {
				marker = (MapMarker) storeMarkers.get(i);
				marker.draw(canvas, showRange);
			}
			
			s = routeMarkers.size();
			for (int i = 0; i < s; i++) {
				marker = (MapMarker) routeMarkers.get(i);
				marker.draw(canvas, showRange);
			}
	
			s = pinMarkers.size();
			for (int i = 0; i < s; i++) {
				MapPin pin = (MapPin) pinMarkers.get(i);
				pin.draw(canvas, showRange);
			}
	
			if (hasSelection) {
				popupView.draw(canvas, showRange);
			}
		}
	}
	
}
