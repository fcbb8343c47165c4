/*
 * Creates and drops the MC_ShowCoupon table, which holds eight text columns per coupon keyed by a
 * bizcard id, and reads its rows into ShowCouponRecord objects. queryByBizcardId uses the database
 * handle inherited from BaseDao and maps columns by position.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ShowCouponDao extends BaseDao {
    /**
     * This order fixes the positions 0 to 7 that queryByBizcardId reads, so a column must not be
     * inserted or moved without updating those reads; columnTypes[j] is the type of
     * columnNames[j].
     */
    private static final String[] columnNames = { "vc2BizcardId", "vc2LastUpdate", "vc2CouponId", "vc2CouponName",
            "vc2Sn", "vc2CouponDetail", "vc2ExpireDate", "vc2Resid" };
    private static final String[] columnTypes = { "varchar", "varchar", "varchar", "varchar", "varchar", "varchar",
            "varchar", "varchar" };

    public ShowCouponDao(Context context) {
        super(context);
    }

    public static String createTableSql() {
        StringBuffer createTable = new StringBuffer();
        createTable.append("CREATE TABLE IF NOT EXISTS ");
        createTable.append("MC_ShowCoupon");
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
        return "DROP TABLE IF EXISTS MC_ShowCoupon;";
    }

    /**
     * Returns null when the database handle is null. Otherwise it returns all coupons for the
     * bizcard, or every coupon when bizcardId is null, possibly as an empty list.
     */
    public List queryByBizcardId(String bizcardId) {
        List records = null;

        if (database != null) {
            records = new ArrayList();

            String selection = null;
            String[] selectionArgs = null;

            if (bizcardId != null) {
                selection = "vc2BizcardId = ?";
                selectionArgs = new String[] { bizcardId };
            }

            Cursor cursor = database.query("MC_ShowCoupon", null, selection, selectionArgs, null, null, null);

            // An empty result makes moveToFirst false and skips the loop; otherwise the loop runs
            // getCount times, advancing the cursor after each record.
            if (cursor.moveToFirst()) {
                int rowCount = cursor.getCount();
                for (int i = 0; i < rowCount; i++) {

                    // Columns are read by position, in the order of columnNames
                    ShowCouponRecord map = new ShowCouponRecord();
                    // Reading by position works because the query passes a null column list, so
                    // the cursor's columns are the whole table in the order it was created.
                    map.setBizcardId(cursor.getString(0));
                    map.setLastUpdate(cursor.getString(1));
                    map.setCouponId(cursor.getString(2));
                    map.setCouponName(cursor.getString(3));
                    map.setSn(cursor.getString(4));
                    map.setCouponDetail(cursor.getString(5));
                    map.setExpireDate(cursor.getString(6));
                    map.setResid(cursor.getString(7));

                    records.add(map);
                    cursor.moveToNext();
                }
            }

            cursor.close();
        }

        return records;
    }
}
