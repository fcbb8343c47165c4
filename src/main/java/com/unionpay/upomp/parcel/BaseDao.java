/*
 * Base class for the DAOs. The constructor builds a DatabaseHelper tied to this DAO and opens a
 * writable database, which subclasses use through the package-visible database field. update,
 * delete and insert forward to SQLiteDatabase and return -1 when the database is null. close shuts
 * the database and then the helper.
 */
package com.unionpay.upomp.parcel;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao
{
    DatabaseHelper helper;
    SQLiteDatabase database;
    
    public BaseDao(Context context)
    {
        this.helper = new DatabaseHelper(context, this);
        // On first open or on a version change, this call is where the helper's onCreate or
        // onUpgrade runs, so every table exists before a subclass queries.
        this.database = this.helper.getWritableDatabase();
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs)
    {
        if (null == this.database)
        {
            return (-1);
        }
        else
        {
            return this.database.update(table, values, whereClause, whereArgs);
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs)
    {
        if (null == this.database)
        {
            return (-1);
        }
        else
        {
            return this.database.delete(table, whereClause, whereArgs);
        }
    }

    public long insert(String table, String nullColumnHack, ContentValues values)
    {
        if (null == this.database)
        {
            return (-1);
        }
        else
        {
            return this.database.insert(table, nullColumnHack, values);
        }
    }

    /**
     * Closes the database before its helper. Call it once the DAO is no longer used.
     */
    public void close()
    {
        if (this.database != null)
        {
            this.database.close();
        }
        
        if (this.helper != null)
        {
            this.helper.close();
        }
    }
}
