package com.priribex.db;

import android.content.ContentValues;

/**
 * One cached home-list content (an MC_IndexContent row).
 */
public class IndexContent {

	private final ContentValues row;

	IndexContent(ContentValues row) {
		this.row = row;
	}

	public String getType() { return row.getAsString("type"); }
	public String getBizcardId() { return row.getAsString("bizcardId"); }
	public String getBizcardName() { return row.getAsString("bizcardName"); }
	public String getResId() { return row.getAsString("resId"); }
	public String getContentId() { return row.getAsString("contentId"); }
	public String getTitle() { return row.getAsString("title"); }
	public String getAdResId() { return row.getAsString("adResId"); }
	public String getPublishDate() { return row.getAsString("publishDate"); }
	public String getStartDate() { return row.getAsString("startDate"); }
	public String getEndDate() { return row.getAsString("endDate"); }
	public String getAttentionNum() { return row.getAsString("attentionNum"); }
	public String getBrowseNum() { return row.getAsString("browseNum"); }
	public String getIsRecomm() { return row.getAsString("isRecomm"); }
	public String getFrom() { return row.getAsString("from"); }
}
