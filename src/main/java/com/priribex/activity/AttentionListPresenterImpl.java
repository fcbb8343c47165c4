package com.priribex.activity;

import android.app.Activity;

import com.priribex.data.DataLoader;

/**
 * The attention (follow) handling of an AttentionListActivity: it keeps the list screen whose
 * rows it serves, which hears of each change through onAttentionChanged.
 */
public class AttentionListPresenterImpl extends DataLoader {

	protected final AttentionListActivity view;

	public AttentionListPresenterImpl(Activity activity, AttentionListActivity view) {
		super(activity);
		this.view = view;
	}
}
