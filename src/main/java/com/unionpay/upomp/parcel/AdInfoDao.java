/*
 * Maps the MC_AdInfo SQLite table to AdInfo objects. DatabaseHelper calls the static SQL builders
 * when it creates or upgrades the database. Instances read rows through the database that BaseDao
 * opens in its constructor. Both queries return their default, a null list or false, when that
 * database is null.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class AdInfoDao extends BaseDao
{
	/**
	 * columns、columnTypes：定义数据表MC_AdInfo的结构。
	 * createTableSql()、dropTableSql()：生成创建或删除该数据表的sql语句。
	 * */
	private static final String[] columns = { 
			"vc2AdId",
			"vc2AdpId", 
			"vc2CityId",
			"vc2PicName", 
			"vc2TargetUrl",
			"vc2ClientPosition"};

	/**
	 * Must stay index-aligned with columns, because createTableSql pairs the two arrays by
	 * position.
	 */
	private static final String[] columnTypes = { 
			"varchar", 
			"varchar", 
			"varchar", 
			"varchar",
			"varchar",
			"varchar"};

	public AdInfoDao(Context context)
	{
		super(context);
	}

	/**
	 * Walks the cursor from its first row for getCount() rows and appends one AdInfo per row to
	 * list; an empty cursor adds nothing because moveToFirst returns false.
	 */
	private void fillAdInfos(Cursor c, List list)
	{
		if (c.moveToFirst())
		{
			int total = c.getCount();

			for (int i = 0; i < total; i++)
			{
				AdInfo adInfo = new AdInfo();
				adInfo.setAdId(c.getString(c.getColumnIndex("vc2AdId")));
				adInfo.setAdpId(c.getString(c.getColumnIndex("vc2AdpId")));
				adInfo.setCityId(c.getString(c.getColumnIndex("vc2CityId")));
				adInfo.setPicName(c.getString(c.getColumnIndex("vc2PicName")));				
				adInfo.setTargetUrl(c.getString(c.getColumnIndex("vc2TargetUrl")));
				adInfo.setClientPosition(c.getString(c.getColumnIndex("vc2ClientPosition")));

				list.add(adInfo);
				c.moveToNext();
			}
		}
	}
	
	public static String createTableSql()
	{
		StringBuffer sBuf = new StringBuffer();
		sBuf.append("CREATE TABLE IF NOT EXISTS ");
		sBuf.append("MC_AdInfo");
		sBuf.append(" ( ");
		for (int i = 0; i < columns.length; i++)
		{
			sBuf.append(columns[i]).append(" ").append(columnTypes[i]).append(",");
		}

		// Removes the comma after the last column, so the SQL reads "CREATE TABLE IF NOT EXISTS
		// MC_AdInfo ( vc2AdId varchar, ... vc2ClientPosition varchar ); ".
		sBuf.deleteCharAt(sBuf.lastIndexOf(","));
		sBuf.append(" ); ");
		return sBuf.toString();
	}

	public static String dropTableSql()
	{
		return "DROP TABLE IF EXISTS MC_AdInfo;";
	}

	/**
	 * Returns null when there is no database; otherwise it returns a list, which is empty when no
	 * row matches.
	 */
	public List queryAdInfos(String cityId, String clientPosition)
	{
		List list = null;
		if (this.database != null)
		{
			list = new ArrayList();
			
            String where = null;
            String[] whereValues = null;
			// A null cityId leaves the where clause null, so every row is returned whatever
			// clientPosition is; otherwise both city and client position must match.
			if (null != cityId)
			{
				where = "vc2CityId = ?" + " and vc2ClientPosition = ?";
				whereValues = new String[] { cityId, clientPosition };
			}

			Cursor c = this.database.query("MC_AdInfo", null, where, whereValues, null, null, null);
			
			this.fillAdInfos(c, list);
			c.close();
		}

		return list;
	}

	/**
	 * True when at least one row has the given ad id with a picture name different from picName;
	 * false when no row does, or when there is no database.
	 */
	public boolean hasAdPicture(String adId, String picName)
	{
		boolean result = false;
		if (this.database != null)
		{
			String[] whereValues = new String[] { adId, picName };
			Cursor c = this.database.query("MC_AdInfo", null, "vc2AdId = ?" + " and vc2PicName <> ?", whereValues, null, null, null);
			
			if (c.moveToFirst())
			{
				int total = c.getCount();
				result = total > 0;
			}
			c.close();
		}

		return result;
	}
}
