/*
 * Keeps a history of pages as title and URL rows in MC_Page_History, and SQLite gives each row an
 * increasing integer id. queryByPageId lists rows, optionally filtered by id. findLatestByTitle
 * picks the newest row for a title by sorting on that id. Both use the database handle inherited
 * from BaseDao.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PageHistoryDao extends BaseDao {
    private static final String[] columnNames = { "intPageId", "vc2PageTitle", "vc2PageUrl" };
    /**
     * AUTOINCREMENT makes SQLite give each new row an id larger than any used before, which is
     * what lets findLatestByTitle treat the highest id as the newest entry.
     */
    private static final String[] columnTypes = { "INTEGER PRIMARY KEY AUTOINCREMENT", "varchar", "varchar" };

    public PageHistoryDao(Context context) {
        super(context);
    }

    public static String createTableSql() {
        StringBuffer createTable = new StringBuffer();
        createTable.append("CREATE TABLE IF NOT EXISTS ");
        createTable.append("MC_Page_History");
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
        return "DROP TABLE IF EXISTS MC_Page_History;";
    }

    /**
     * Returns null if the database handle is null; with a null pageId, every history row is
     * returned.
     */
    public List queryByPageId(String pageId) {
        List records = null;
        if (database != null) {
            records = new ArrayList();
            String selection = null;
            String[] selectionArgs = null;
            if (pageId != null) {
                // The id arrives as a string; because intPageId has integer affinity, SQLite
                // converts a numeric argument such as "5" before comparing.
                selection = "intPageId = ?";
                selectionArgs = new String[] { pageId };
            }
            Cursor cursor = database.query("MC_Page_History", null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                int rowCount = cursor.getCount();
                for (int i = 0; i < rowCount; i++) {
                    PageHistoryRecord page = new PageHistoryRecord();
                    page.setPageId(cursor.getInt(cursor.getColumnIndex("intPageId")));
                    page.setPageTitle(cursor.getString(cursor.getColumnIndex("vc2PageTitle")));
                    page.setPageUrl(cursor.getString(cursor.getColumnIndex("vc2PageUrl")));

                    records.add(page);
                    cursor.moveToNext();
                }
            }

            cursor.close();
        }

        return records;
    }

    /**
     * Returns only the first row of the id-descending result, or null when nothing matches or the
     * database handle is null.
     */
    public PageHistoryRecord findLatestByTitle(String pageTitle) {
        PageHistoryRecord record = null;

        if (database != null) {
            String selection = null;
            String[] selectionArgs = null;
            if (pageTitle != null) {
                selection = "vc2PageTitle = ?";
                selectionArgs = new String[] { pageTitle };
            }
            // For rows (3, "Home") and (7, "Home"), DESC puts id 7 first, so that row is returned;
            // with a null title, the newest row of any title wins.
            String orderBy = "intPageId DESC";
            Cursor cursor = database.query("MC_Page_History", null, selection, selectionArgs, null, null, orderBy);
            if (cursor.moveToFirst()) {
                record = new PageHistoryRecord();
                record.setPageId(cursor.getInt(cursor.getColumnIndex("intPageId")));
                record.setPageTitle(cursor.getString(cursor.getColumnIndex("vc2PageTitle")));
                record.setPageUrl(cursor.getString(cursor.getColumnIndex("vc2PageUrl")));
            }
            cursor.close();
        }

        return record;
    }

}
