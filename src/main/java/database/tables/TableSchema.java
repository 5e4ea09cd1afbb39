/*
 * Contract that each table class follows: its names, create statement and upgrade steps.
 */
package database.tables;

import android.database.sqlite.SQLiteDatabase;

public interface TableSchema {
    String tableName();
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    String createTableSql();
    String getName();
}
