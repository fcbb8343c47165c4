/*
 * Creates and drops the MC_District table, whose rows tie a district id and name to a city id, and
 * reads those rows into DistrictRecord objects. Both queries filter by city through the database
 * handle inherited from BaseDao and look columns up by name. The two queries differ only in an
 * extra condition on the district id.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class DistrictDao extends BaseDao {
    /**
     * vc2CityId is the column both queries filter on; columnTypes[j] gives the type of
     * columnNames[j].
     */
    private static final String[] columnNames = { "vc2CityId", "vc2DistrictId", "vc2DistrictName" };;
    private static final String[] columnTypes = { "varchar", "varchar", "varchar" };
    private List results = new ArrayList();

    public DistrictDao(Context context) {
        super(context);
    }

    public static String createTableSql() {
        StringBuffer createTable = new StringBuffer();
        createTable.append("CREATE TABLE IF NOT EXISTS ");
        createTable.append("MC_District");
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
        return "DROP TABLE IF EXISTS MC_District;";
    }

    // Districts of the city, skipping rows whose district id is '0'
    public List queryNonEmptyDistricts(String cityId) {
        // Returns null when the database handle is null; otherwise it returns a list that is empty
        // when the city has no qualifying rows.
        List records = null;
        if (database != null) {
            records = new ArrayList();
            // The comparison is against the text '0'. A row whose vc2DistrictId is NULL is also
            // left out, since NULL <> '0' is not true in SQL. For rows ("5","0") and ("5","12")
            // with cityId "5", only the "12" row comes back.
            String selection = "vc2CityId = ? and vc2DistrictId <> '0'";
            // There is no null branch here: cityId is bound as given, so callers must pass a real
            // id.
            String[] selectionArgs = new String[] { cityId };
            if (!results.isEmpty()) {
                results.clear();
            }
            Cursor cursor = database.query("MC_District", null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                int rowCount = cursor.getCount();
                for (int i = 0; i < rowCount; i++) {
                    DistrictRecord district = new DistrictRecord();
                    district.setCityId(cursor.getString(cursor.getColumnIndex("vc2CityId")));
                    district.setDistrictId(cursor.getString(cursor.getColumnIndex("vc2DistrictId")));
                    district.setDistrictName(cursor.getString(cursor.getColumnIndex("vc2DistrictName")));
                    records.add(district);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        return records;
    }

    /**
     * Uses the same mapping as queryNonEmptyDistricts but without the district-id condition, so
     * rows with id '0' are included.
     */
    public List queryDistrictsByCityId(String cityId) {
        List records = null;
        if (database != null) {
            records = new ArrayList();
            String selection = "vc2CityId = ?";
            String[] selectionArgs = new String[] { cityId };
            if (!results.isEmpty()) {
                results.clear();
            }
            Cursor cursor = database.query("MC_District", null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                int rowCount = cursor.getCount();
                for (int i = 0; i < rowCount; i++) {
                    DistrictRecord district = new DistrictRecord();
                    district.setCityId(cursor.getString(cursor.getColumnIndex("vc2CityId")));
                    district.setDistrictId(cursor.getString(cursor.getColumnIndex("vc2DistrictId")));
                    district.setDistrictName(cursor.getString(cursor.getColumnIndex("vc2DistrictName")));
                    records.add(district);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        return records;
    }
}
