/*
 * Schema for the brandProfile table: it builds the create statement and reports the table's names,
 * with no upgrade steps.
 */
package database.tables;

import android.database.sqlite.SQLiteDatabase;

public class BrandProfileTable implements TableSchema{
    @Override
    public String tableName() {
        return "brandProfile";
    }

    /**
     * Empty, so an upgrade from any older version leaves this table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public String createTableSql() {
        // name and brandId are required; isSaved is stored as an integer.
        return "create table " + tableName() + "("
                + "_id integer primary key autoincrement,"
                        + "bio text,"
                + "name text not null,"
                + "brandId text not null,"
                + "skill text,"
                + "logoImage text,"
                + "isSaved integer,"
                + "coverImage text" + ");";
    }

    @Override
    public String getName() {
        return "BrandProfileTable";
    }
}
