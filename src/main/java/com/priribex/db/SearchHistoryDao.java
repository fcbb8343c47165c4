package com.priribex.db;

import android.content.ContentValues;
import android.content.Context;

import com.priribex.storage.TableStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords searched before (table MC_History_Word), offered as suggestions.
 */
public class SearchHistoryDao extends TableStore {

	public SearchHistoryDao(Context context) {
		super(context, "CREATE TABLE IF NOT EXISTS MC_History_Word (vckeyWord varchar)");
	}

	/** The stored keyword equal to the given one, or null. */
	public String findByKeyword(String keyword) {
		List<ContentValues> rows = rows("MC_History_Word", "vckeyWord = ?", new String[] { keyword });
		return rows.isEmpty() ? null : rows.get(0).getAsString("vckeyWord");
	}

	/** Every stored keyword, in the order they were searched. */
	public ArrayList loadAll() {
		ArrayList words = new ArrayList();
		for (ContentValues row : rows("MC_History_Word", null, null)) {
			words.add(row.getAsString("vckeyWord"));
		}
		return words;
	}
}
