package com.priribex.storage;

import android.content.ContentValues;

/**
 * A brand of the brand index (an MC_Brand row).
 */
public class BrandEntity {

	private final ContentValues row;

	BrandEntity(ContentValues row) {
		this.row = row;
	}

	public String getId() { return row.getAsString("vc2BrandId"); }

	public String getName() { return row.getAsString("vc2BrandName"); }

	/** The index letter the brand is listed under. */
	public String getLabel() { return row.getAsString("vc2Label"); }

	/** Non-blank for a trending brand. */
	public String getTag() { return row.getAsString("vc2Tag"); }
}
