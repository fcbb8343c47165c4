/*
 * Creates and drops the two-column MC_Category table and turns its rows into CategoryRecord
 * objects. The static SQL builders need no instance. queryByCategoryId uses the database handle
 * inherited from BaseDao and reads columns by name.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class CategoryDao extends BaseDao {
    /**
     * This order is the table's column order; columnTypes[j] supplies the type for columnNames[j].
     */
    private static final String[] columnNames = { "vc2C1Id", "vc2C1Name" };;
    private static final String[] columnTypes = { "varchar", "varchar" };
    private List results = new ArrayList();

    public CategoryDao(Context context) {
        super(context);
    }

    /**
     * For these two columns the result is "CREATE TABLE IF NOT EXISTS MC_Category ( vc2C1Id
     * varchar,vc2C1Name varchar ); ", with the final comma removed by deleteCharAt.
     */
    public static String createTableSql() {
        StringBuffer createTable = new StringBuffer();
        createTable.append("CREATE TABLE IF NOT EXISTS ");
        createTable.append("MC_Category");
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
        return "DROP TABLE IF EXISTS MC_Category;";
    }

    /**
     * Returns null if the database handle is null; otherwise it returns a list that is empty when
     * no row matches.
     */
    public List queryByCategoryId(String categoryId) {
        List records = null;
        if (database != null) {
            records = new ArrayList();
            if (!results.isEmpty())
                results.clear();
            String selection = null;
            String[] selectionArgs = null;
            // A null categoryId means no WHERE clause, so every category row is returned.
            if (categoryId != null) {
                selection = "vc2C1Id = ?";
                selectionArgs = new String[] { categoryId };
            }
            Cursor cursor = database.query("MC_Category", null, selection,
                    selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                int rowCount = cursor.getCount();
                for (int i = 0; i < rowCount; i++) {
                    CategoryRecord category = new CategoryRecord();
                    category.setCategoryId(cursor.getString(cursor
                            .getColumnIndex("vc2C1Id")));
                    category.setCategoryName(cursor.getString(cursor
                            .getColumnIndex("vc2C1Name")));
                    records.add(category);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }

        return records;
    }
}
