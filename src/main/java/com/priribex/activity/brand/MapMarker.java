package com.priribex.activity.brand;

/**
 * The official-site row of BrandHomeActivity's contact section: shows its text in the tip dialog.
 */
public class MapMarker extends MapTextMarker {

	public MapMarker(BrandHomeActivity activity, String text) {
		super(activity, text);
	}
}
