/*
 * Builds the MC_Base schema statements and reads that table's rows back as BaseRecord objects. The
 * two static SQL builders need no instance, so they can run while the database is being set up.
 * queryByClientId, by contrast, relies on the database handle inherited from BaseDao. Column names
 * and types live in two parallel arrays that createTableSql walks together.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the MC_Base table. Each row holds one client's stored settings, one text column per
 * BaseRecord field, then the user record's columns that com.priribex.storage.DatabaseHelper reads.
 */
public class BaseDao2 extends BaseDao {
    /**
     * Twenty-four columns in table order; entry j is paired with columnTypes[j], so both arrays
     * must keep the same length and order.
     */
    private static final String[] columnNames = { "vc2ClientId", "vc2UserName", "vc2Password", "vc2CityId",
            "vc2CityName", "vc2ClientXY", "vc2Token", "vc2TokenSecret", "vc2AroundDistance", "vc2RefreshDistance",
            "vc2Gid", "vc2Mobile", "vc2VersionName", "vc2Nickname", "intGender", "vc2LogoId", "vc2LogoUrl", "intAttentionNum",
            "intCollectionNum", "intMailNum", "vehicleType", "vehicleNumber", "vehicleFrameNumber", "vehicleEngineNumber" };;
    private static final String[] columnTypes = { "varchar", "varchar", "varchar", "varhcar", "varchar", "varchar",
            "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "integer", "varchar",
            "varchar", "integer", "integer", "integer", "varchar", "varchar", "varchar", "varchar" };
    private List results = new ArrayList();

    public BaseDao2(Context context) {
        super(context);
    }

    /**
     * Joins each name and type followed by a comma, then deletes the last comma before closing,
     * giving "CREATE TABLE IF NOT EXISTS MC_Base ( vc2ClientId varchar,vc2UserName varchar,... );
     * ". Because of IF NOT EXISTS, running it against an existing table does nothing.
     */
    public static String createTableSql() {
        StringBuffer createTable = new StringBuffer();
        createTable.append("CREATE TABLE IF NOT EXISTS ");
        createTable.append("MC_Base");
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
        return "DROP TABLE IF EXISTS MC_Base;";
    }

    /**
     * Returns null when the inherited database handle is null; otherwise it returns a list,
     * possibly empty, of BaseRecord objects built from the matching rows.
     */
    public List queryByClientId(String clientId) {
        List records = null;
        if (database != null) {
            records = new ArrayList();

            if (!results.isEmpty()) {
                results.clear();
            }

            String selection = null;
            String[] selectionArgs = null;

            // A null clientId leaves both selection and arguments null, so the query returns every
            // MC_Base row.
            if (clientId != null) {
                selection = "vc2ClientId = ?";
                selectionArgs = new String[] { clientId };
            }

            // A null column list asks for all columns, and each one is then found by name with
            // getColumnIndex.
            Cursor cursor = database.query("MC_Base", null, selection, selectionArgs, null, null, null);

            // moveToFirst is false on an empty result, so no rows leave the list empty; otherwise
            // the loop steps getCount times, advancing the cursor after each record.
            if (cursor.moveToFirst()) {
                int rowCount = cursor.getCount();
                for (int i = 0; i < rowCount; i++) {

                    // Only the ten BaseRecord fields are filled; the columns from vc2Gid onward
                    // are not read here.
                    BaseRecord base = new BaseRecord();
                    base.setClientId(cursor.getString(cursor.getColumnIndex("vc2ClientId")));
                    base.setUserName(cursor.getString(cursor.getColumnIndex("vc2UserName")));
                    base.setPassword(cursor.getString(cursor.getColumnIndex("vc2Password")));
                    base.setCityId(cursor.getString(cursor.getColumnIndex("vc2CityId")));
                    base.setCityName(cursor.getString(cursor.getColumnIndex("vc2CityName")));
                    base.setClientXY(cursor.getString(cursor.getColumnIndex("vc2ClientXY")));
                    base.setToken(cursor.getString(cursor.getColumnIndex("vc2Token")));
                    base.setTokenSecret(cursor.getString(cursor.getColumnIndex("vc2TokenSecret")));
                    base.setAroundDistance(cursor.getString(cursor.getColumnIndex("vc2AroundDistance")));
                    base.setRefreshDistance(cursor.getString(cursor.getColumnIndex("vc2RefreshDistance")));

                    records.add(base);
                    cursor.moveToNext();
                }
            }

            cursor.close();
        }

        return records;
    }
}
