package com.priribex.storage;

import android.content.ContentValues;
import android.content.Context;

import com.unionpay.upomp.parcel.BaseDao2;

import java.util.List;

/**
 * The user-info store: the signed-in user's record (client id, gid, mobile, profile, vehicle) as
 * the single row of table MC_Base, the row that the start-up writes through BaseDao2.
 */
public class DatabaseHelper extends TableStore {

	/** Values set with put, written by commit. */
	private final ContentValues pending = new ContentValues();

	public DatabaseHelper(Context context) {
		super(context, BaseDao2.createTableSql());
	}

	/** Sets the given columns of the user row (values[i] for columns[i]), adding the row if there is none. */
	public void update(String[] columns, Object[] values) {
		ContentValues row = new ContentValues();
		for (int i = 0; i < columns.length; i++) {
			if (values[i] instanceof Integer) {
				row.put(columns[i], (Integer) values[i]);
			} else {
				row.put(columns[i], values[i] == null ? null : String.valueOf(values[i]));
			}
		}
		if (update("MC_Base", row, null, null) < 1) {
			insert("MC_Base", null, row);
		}
	}

	public void updateColumns(String[] columns, Object[] values) { update(columns, values); }
	public void saveColumns(String[] columns, Object[] values) { update(columns, values); }
	public void updateUserInfo(String[] columns, Object[] values) { update(columns, values); }
	public void saveInfo(String[] columns, Object[] values) { update(columns, values); }
	public void save(String[] columns, Object[] values) { update(columns, values); }

	public void put(String column, Object value) {
		pending.put(column, value == null ? null : String.valueOf(value));
	}

	/** Writes what put collected. */
	public void commit() {
		String[] columns = pending.keySet().toArray(new String[0]);
		Object[] values = new Object[columns.length];
		for (int i = 0; i < columns.length; i++) {
			values[i] = pending.get(columns[i]);
		}
		update(columns, values);
		pending.clear();
	}

	/** The user row, or null while there is none. */
	public UserInfo getUserInfo() {
		List<ContentValues> rows = rows("MC_Base", null, null);
		return rows.isEmpty() ? null : new UserInfo(rows.get(0));
	}

	public UserInfo queryUserInfo() { return getUserInfo(); }
	public UserInfo getVehicleInfo() { return getUserInfo(); }
	public UserInfo queryLatest() { return getUserInfo(); }
	public UserInfo query() { return getUserInfo(); }

	/** Forgets the user record. */
	public void clear() {
		delete("MC_Base", null, null);
	}
}
