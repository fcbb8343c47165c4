/*
 * Creates and drops the MC_City table and reads its rows into CityRecord objects through
 * queryByCityId, which uses the database handle inherited from BaseDao. Unlike the other DAOs
 * here, it reads columns by position rather than by name.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class CityDao extends BaseDao {
    private static final String[] columnNames = { "vc2CityId", "vc2CityName" };;
    private static final String[] columnTypes = { "varchar", "varchar" };
    private List results = new ArrayList();

    public CityDao(Context context) {
        super(context);
    }

    public static String createTableSql() {
        StringBuffer createTable = new StringBuffer();
        createTable.append("CREATE TABLE IF NOT EXISTS ");
        createTable.append("MC_City");
        createTable.append(" ( ");
        for (int j = 0; j < columnNames.length; j++) {
            createTable.append(columnNames[j]);
            createTable.append(" ");
            createTable.append(columnTypes[j]);
            createTable.append(",");
        }
        int bindex = createTable.lastIndexOf(",");
        createTable.deleteCharAt(bindex);
        createTable.append(" ); ");
        return createTable.toString();
    }

    public static String dropTableSql() {
        return "DROP TABLE IF EXISTS MC_City;";
    }

    /**
     * Returns null when the database handle is null; otherwise it returns the matching cities in
     * whatever order SQLite yields them, or an empty list.
     */
    public List queryByCityId(String cityId) {
        List records = null;
        if (database != null) {
            records = new ArrayList();
            if (!results.isEmpty()) {
                results.clear();
            }
            String selection = null;
            String[] selectionArgs = null;
            // A null cityId drops the filter and lists all cities.
            if (cityId != null) {
                selection = "vc2CityId = ?";
                selectionArgs = new String[] { cityId };
            }
            Cursor cursor = database.query("MC_City", null, selection,
                    selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                int rowCount = cursor.getCount();
                for (int i = 0; i < rowCount; i++) {
                    CityRecord city = new CityRecord();
                    // Positions 0 and 1 are vc2CityId and vc2CityName only because the query asks
                    // for all columns and the table is created in columnNames order; adding a
                    // column in front would shift them.
                    city.setCityId(cursor.getString(0));
                    city.setCityName(cursor.getString(1));
                    records.add(city);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        return records;
    }
}
