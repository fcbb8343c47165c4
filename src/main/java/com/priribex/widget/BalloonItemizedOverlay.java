/*
 * A map overlay that shows one balloon view above the tapped item. When the balloon is shown, the
 * balloons of the other overlays of this kind on the same map are hidden. A tap records the index
 * and item, shows the balloon, and pans the map to the item's point. The subclass creates the
 * balloon view lazily on the first show; it is added to the map once and afterwards only rebound
 * and repositioned. setFocus offers the same show or hide path for selection driven by code.
 */
package com.priribex.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.OverlayItem;
import com.priribex.R;
import com.unionpay.upomp.parcel.BalloonTouchListener;

import java.util.List;

public abstract class BalloonItemizedOverlay extends ItemizedOverlay {

	private MapView mapView;
	private BalloonOverlayView overlayView;
	private View innerView;
	private OverlayItem focusItem;
	private int selectedIndex;
	private int offsetY;
	/**
	 * Taken from the map view at construction and used to pan the map to a tapped item.
	 */
	final MapController controller;

	/**
	 * Create the balloon view
	 */
	protected abstract BalloonOverlayView createBalloonView();

	/**
	 * Handle tap on balloon
	 */
	public boolean onBalloonItemTap(int index, OverlayItem item) {
		return false;
	}

	protected MapView getMapView() {
		return mapView;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public BalloonItemizedOverlay(Drawable marker, MapView mapView) {
		super(marker);
		this.mapView = mapView;
		this.offsetY = 0;
		controller = mapView.getController();
	}

	public OverlayItem getFocus() {
		return this.focusItem;
	}

	public void setFocus(OverlayItem focus) {
		this.focusItem = focus;
		if (focusItem == null) {
			hideBalloon();
		} else {
			showBalloon();
		}
	}

	protected void hideBalloon() {
		if (overlayView != null) {
			overlayView.setVisibility(View.GONE);
		}
	}

	@Override
	protected final boolean onTap(int index) {
		this.selectedIndex = index;
		this.focusItem = createItem(index);
		showBalloon();
		controller.animateTo(focusItem.getPoint());
		return true;
	}

	/**
	 * Returns false on the first call, when the view is created and added to the map, and true on
	 * later calls, when only its layout params are replaced. Adding the same view a second time
	 * would fail, because a view can have only one parent.
	 */
	private boolean showBalloon() {
		boolean ret = true;
		if (overlayView == null) {
			overlayView = createBalloonView();
			// The balloon layout must contain R.id.layout_balloon_inner, because the touch
			// listener is attached to that inner view.
			innerView = overlayView.findViewById(R.id.layout_balloon_inner);
			innerView.setOnTouchListener(createTouchListener());
			ret = false;
		}

		// The view is hidden while it is rebound and repositioned, then made visible again below.
		overlayView.setVisibility(View.GONE);

		List<Overlay> overlays = mapView.getOverlays();

		// With only this overlay on the map, there is no other balloon to hide.
		if (overlays.size() > 1) {
			hideOtherBalloons(overlays);
		}

		if (focusItem != null) {
			overlayView.bindItem(focusItem);
		}

		GeoPoint point = focusItem.getPoint();
		// BOTTOM_CENTER anchors the bottom middle of the balloon at the item's point, and MODE_MAP
		// places it by map coordinates rather than screen pixels.
		MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
			MapView.LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER);
		params.mode = MapView.LayoutParams.MODE_MAP;

		overlayView.setVisibility(View.VISIBLE);
		if (ret) {
			overlayView.setLayoutParams(params);
		} else {
			mapView.addView(overlayView, params);
		}

		return ret;
	}

	private void hideOtherBalloons(List<Overlay> overlays) {
		for (Overlay overlay : overlays) {
			// Skips this overlay, whose own balloon is about to be shown.
			if (overlay instanceof BalloonItemizedOverlay && overlay != this) {
				((BalloonItemizedOverlay) overlay).hideBalloon();
			}
		}
	}

	private View.OnTouchListener createTouchListener() {
		return new BalloonTouchListener(this);
	}

	/**
	 * These static accessors let code outside the class read the private selection state.
	 */
	public static int getSelectedIndex(BalloonItemizedOverlay overlay) {
		return overlay.selectedIndex;
	}

	public static OverlayItem getFocusItem(BalloonItemizedOverlay overlay) {
		return overlay.focusItem;
	}
}
