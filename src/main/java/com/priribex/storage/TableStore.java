package com.priribex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.unionpay.upomp.parcel.BaseDao2;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of the app's database file "priribex.db", beside the tables that
 * com.unionpay.upomp.parcel.DatabaseHelper makes there first; the store that opens the table
 * creates it if it is not there yet.
 */
public class TableStore {

	protected final SQLiteDatabase database;

	public TableStore(Context context, String createTableSql) {
		new BaseDao2(context).close();
		database = context.openOrCreateDatabase("priribex.db", Context.MODE_PRIVATE, null);
		database.execSQL(createTableSql);
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return database.insert(table, nullColumnHack, quoted(values));
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return database.delete(table, whereClause, whereArgs);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return database.update(table, quoted(values), whereClause, whereArgs);
	}

	/** The values with their column names quoted, since some (such as "desc") are SQL words. */
	private static ContentValues quoted(ContentValues values) {
		ContentValues quoted = new ContentValues();
		for (String column : values.keySet()) {
			quoted.put('"' + column + '"', values.getAsString(column));
		}
		return quoted;
	}

	public void close() {
		database.close();
	}

	/** The matching rows in table order; a null selection returns every row. */
	protected List<ContentValues> rows(String table, String selection, String[] selectionArgs) {
		List<ContentValues> rows = new ArrayList<ContentValues>();
		Cursor cursor = database.query(table, null, selection, selectionArgs, null, null, null);
		while (cursor.moveToNext()) {
			ContentValues row = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(cursor, row);
			rows.add(row);
		}
		cursor.close();
		return rows;
	}
}
