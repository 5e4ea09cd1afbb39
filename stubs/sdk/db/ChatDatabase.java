// Stand-in for the evdedex messaging SDK's database (no registry serves the SDK): one in-memory SQLite with the
// tables of the first commit's database/tables.
package db;

import android.database.sqlite.SQLiteDatabase;

import database.tables.BrandProfileTable;
import database.tables.ConversationsTable;
import database.tables.DialogsTable;
import database.tables.FilesTable;
import database.tables.MessagesTable;
import database.tables.TableSchema;
import database.tables.UsersTable;

public final class ChatDatabase {
    private static SQLiteDatabase database;

    private ChatDatabase() {}

    /** A new start of the app: the store is in memory, so it starts empty (a task of the last start may still hold the old one). */
    public static synchronized void reset() {
        database = null;
    }

    public static synchronized SQLiteDatabase get() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            for (TableSchema table : new TableSchema[]{new ConversationsTable(), new DialogsTable(), new MessagesTable(),
                    new FilesTable(), new UsersTable(), new BrandProfileTable()}) {
                database.execSQL(table.createTableSql());
            }
        }
        return database;
    }
}
