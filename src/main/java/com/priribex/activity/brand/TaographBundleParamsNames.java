package com.priribex.activity.brand;

/**
 * The keys of the bundle that BrandStoreHomeActivity hands to the screen of a tapped item
 * (through each target's newActivityIntent). WIDTH and HEIGHT carry the picture's height and
 * width, the order in which the screen fills them.
 */
public final class TaographBundleParamsNames {

	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String OWNER_ID = "ownerId";
	public static final String TYPE = "type";
	public static final String TITLE = "title";
	public static final String COUPON_TIP = "couponTip";
	public static final String WIDTH = "imgHit";
	public static final String HEIGHT = "imgWid";
	public static final String LOGO_HEIGHT = "logoHeight";
	public static final String CARD_ID = "cardId";
	public static final String CARD_TITLE = "cardTitle";

	private TaographBundleParamsNames() {
	}
}
