/*
 * Base for table repositories. The constructor opens a writable database through a new
 * AlbalooDbHelper. Subclasses supply the table name, the column list and a row mapper, which
 * findById and findAll use. Each instance owns its helper, so callers close the repository when
 * they are done with it.
 */
package com.mellalio.android.mobile.albaloo.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.mellalio.android.mobile.albaloo.model.Model;

import java.util.LinkedList;

public abstract class BaseRepository {
    private AlbalooDbHelper dbHelper;
    private SQLiteDatabase database;

    public BaseRepository(){
        dbHelper = new AlbalooDbHelper();
        // A failure to open the database is rethrown unchecked, so constructing any repository can
        // throw.
        try {
            database = dbHelper.getWritableDatabase();
        }
        catch(SQLException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    protected abstract String[] getColumns();

    protected abstract String getTableName();

    protected final Cursor query(String selection, String[] selectionArgs, String orderBy, String limit) {
        // Columns come back in the order getColumns lists them, and that is the index order
        // mapCursor reads by.
        return database.query(getTableName(), getColumns(), selection, selectionArgs, null, null, orderBy, limit);
    }

    protected abstract Model mapCursor(Cursor cursor);



    public final Model findById(long id) {
        // The id is bound as a selection argument instead of being joined into the SQL text.
        Cursor cursor = query("id = ?", new String[] {
                String.valueOf(id)
        }, null, null);
        Model model = null;

        if (cursor != null) {
            // an unknown id yields no row and so no model
            if (cursor.moveToFirst()) {
                model = mapCursor(cursor);
            }
            cursor.close();
        }

        return model;
    }

    public final LinkedList findAll() {
        LinkedList<Model> list = new LinkedList<Model>();
        Cursor cursor = query(null, null, null, null);

        if (cursor != null) {
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop
            // adds nothing.
            cursor.moveToFirst();

            // looping through all rows and adding to list
            while (!cursor.isAfterLast()) {
                list.add(mapCursor(cursor));
                cursor.moveToNext();
            }

            cursor.close();
        }

        // Never null; the list is empty when the table has no rows.
        return list;
    }

    public void close() {
        dbHelper.close();
    }
}
