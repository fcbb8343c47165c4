package com.priribex.activity.brand;

/**
 * The Weibo row of BrandHomeActivity's contact section: shows its text in the tip dialog.
 */
public class MapPolyline extends MapTextMarker {

	public MapPolyline(BrandHomeActivity activity, String text) {
		super(activity, text);
	}
}
