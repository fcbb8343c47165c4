package com.priribex.db;

import android.content.ContentValues;
import android.content.Context;

import com.priribex.storage.TableStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached contents of the home list (table MC_IndexContent).
 */
public class IndexContentDao extends TableStore {

	public IndexContentDao(Context context) {
		super(context, "CREATE TABLE IF NOT EXISTS MC_IndexContent (type varchar, bizcardId varchar,"
				+ " bizcardName varchar, resId varchar, contentId varchar, title varchar, adResId varchar,"
				+ " publishDate varchar, startDate varchar, endDate varchar, attentionNum varchar,"
				+ " browseNum varchar, isRecomm varchar, \"from\" varchar)");
	}

	public List queryAll() {
		List items = new ArrayList();
		for (ContentValues row : rows("MC_IndexContent", null, null)) {
			items.add(new IndexContent(row));
		}
		return items;
	}
}
