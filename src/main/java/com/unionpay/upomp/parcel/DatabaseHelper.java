/*
 * Opens the app's SQLite database at schema version 5 and manages the tables of seven DAOs through
 * their static SQL. onCreate creates all seven tables. onUpgrade drops all seven and recreates
 * them, so stored rows are lost. Both methods only log a warning when dao is null; dao is not used
 * otherwise.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
	private BaseDao dao;

	public DatabaseHelper(Context context, BaseDao dao)
	{
		// Raising the version number makes SQLiteOpenHelper call onUpgrade on existing databases,
		// which wipes all seven tables.
		super(context, "priribex.db", null, 5);
		this.dao = dao;
	}

	/**
	 * A table added here also needs a drop in onUpgrade. Otherwise an upgrade keeps its old
	 * schema, because CREATE TABLE IF NOT EXISTS skips tables that already exist.
	 */
	private void createAllTables(SQLiteDatabase db)
	{
		db.execSQL(BaseDao2.createTableSql());
		db.execSQL(AdInfoDao.createTableSql());
		db.execSQL(CityDao.createTableSql());
		db.execSQL(CategoryDao.createTableSql());
		db.execSQL(PageHistoryDao.createTableSql());
		db.execSQL(ShowCouponDao.createTableSql());
		db.execSQL(DistrictDao.createTableSql());
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// BaseDao passes itself, so this branch is only taken when a helper is built with a null
		// dao.
		if (null == this.dao)
		{
			Logger.logWarning(this.getClass().getName(), "The table object to be created is null!");
		}
		else
		{
			this.createAllTables(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		if (null == this.dao)
		{
			Logger.logWarning(this.getClass().getName(), "The table object to be deleted is null!");
		}
		else
		{
			Logger.logWarning(this.getClass().getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data.");

            db.execSQL(BaseDao2.dropTableSql());
			db.execSQL(AdInfoDao.dropTableSql());
			db.execSQL(CityDao.dropTableSql());
			db.execSQL(CategoryDao.dropTableSql());
			db.execSQL(PageHistoryDao.dropTableSql());
			db.execSQL(ShowCouponDao.dropTableSql());
			db.execSQL(DistrictDao.dropTableSql());
			this.createAllTables(db);
		}
	}
}
