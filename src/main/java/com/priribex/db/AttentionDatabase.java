package com.priribex.db;

import android.content.ContentValues;
import android.content.Context;

import com.priribex.storage.TableStore;
import com.unionpay.upomp.parcel.CategoryRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's attentions (table MC_Attention: vc2Type, vc2ContentId), as the login saves them.
 */
public class AttentionDatabase extends TableStore {

	public AttentionDatabase(Context context) {
		super(context, "CREATE TABLE IF NOT EXISTS MC_Attention (vc2Type varchar, vc2ContentId varchar)");
	}

	/** Every attention as a record whose id is the followed content's id and whose name is its type. */
	public List queryAll() {
		List records = new ArrayList();
		for (ContentValues row : rows("MC_Attention", null, null)) {
			CategoryRecord record = new CategoryRecord();
			record.setCategoryId(row.getAsString("vc2ContentId"));
			record.setCategoryName(row.getAsString("vc2Type"));
			records.add(record);
		}
		return records;
	}
}
