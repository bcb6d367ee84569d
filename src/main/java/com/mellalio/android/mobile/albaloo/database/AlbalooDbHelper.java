/*
 * SQLite helper for the app database. When the database is first created it builds four tables and
 * seeds them by running each non-blank line of a raw SQL resource. When the version number changes
 * it drops those tables and rebuilds them the same way. Its context is the application instance,
 * so ThisApplication must already be constructed before a helper is made. Each repository creates
 * its own helper and opens the database through it.
 */
package com.mellalio.android.mobile.albaloo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.ThisApplication;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AlbalooDbHelper extends SQLiteOpenHelper {

    private Context context;
    private static final String DATABASE_NAME = "dbAlbaloo";
    /**
     * Raising this value makes the next open run onUpgrade, which throws away all stored rows and
     * reloads the seed data.
     */
    private static final int DATABASE_VERSION = 2;

    public AlbalooDbHelper(){
        // Relies on ThisApplication.getInstance having been set by the application constructor.
        super(ThisApplication.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
        context = ThisApplication.getInstance();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The tables must exist before the seed inserts run.
        createTables(database);
        insertInitData(database);
    }

    private void createTables(SQLiteDatabase database) {
        String question = "CREATE TABLE question(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "variableTypeID INTEGER NOT NULL, " +
                "questionTitle TEXT NOT NULL)";
        database.execSQL(question);

        String variableType = "CREATE TABLE variableType(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "typeName TEXT NOT NULL)";
        database.execSQL(variableType);

        String sentence = "CREATE TABLE sentence(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "rawText TEXT NOT NULL)";
        database.execSQL(sentence);

        String script = "CREATE TABLE script(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "title TEXT NOT NULL, " +
                "genreID INTEGER NOT NULL, " +
                "minPlayerNumber INTEGER NOT NULL, " +
                "maxPlayerNumber INTEGER NOT NULL, " +
                "minMustFilled INTEGER NOT NULL, " +
                "rawText TEXT NOT NULL)";
        database.execSQL(script);
    }

    private void insertInitData(SQLiteDatabase database){
        // Each non-blank line is executed on its own, so every statement in the resource must fit
        // on a single line.
        try (InputStream input = context.getResources().openRawResource(R.raw.db_data_sql)) {
            InputStreamReader inputStreamReader = new InputStreamReader(input, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String nextInsertSql;

            while ((nextInsertSql = bufferedReader.readLine()) != null) {
                if (!AppUtils.isBlank(nextInsertSql)) {
                    database.execSQL(nextInsertSql);
                }
            }
        } catch (IOException e) {
            // An I/O failure is rethrown unchecked, which aborts onCreate and the database open
            // that triggered it.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every older version is handled the same way: all four tables and their data are
        // discarded, then onCreate rebuilds and reseeds them.
        database.execSQL("DROP TABLE IF EXISTS question");
        database.execSQL("DROP TABLE IF EXISTS variableType");
        database.execSQL("DROP TABLE IF EXISTS sentence");
        database.execSQL("DROP TABLE IF EXISTS script");
        onCreate(database);
    }
}
