// Stand-in for the evdedex messaging SDK's table access (no registry serves the SDK): one table of db.ChatDatabase.
package db;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class DbTable {
    private final Table table;

    private static final java.util.List<Runnable> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Runs on the main thread after writes to the chat store (the conversation screen's rows). */
    public static void addChangeListener(Runnable listener) {
        listeners.add(listener);
    }

    public static void removeChangeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public static void changed() {
        for (Runnable listener : listeners) {
            main.removeCallbacks(listener);
            main.post(listener);
        }
    }

    protected DbTable(String name) {
        table = new Table(name);
    }

    protected Table getDatabase() {
        return table;
    }

    public static final class Table {
        private final String name;

        Table(String name) {
            this.name = name;
        }

        public long insert(ContentValues values) {
            long rowId = ChatDatabase.get().insert(name, null, values);
            changed();
            return rowId;
        }

        public int update(ContentValues values, String where, String[] whereArgs) {
            int count = ChatDatabase.get().update(name, values, where, whereArgs);
            changed();
            return count;
        }

        public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            return ChatDatabase.get().query(name, columns, selection, selectionArgs, groupBy, having, orderBy);
        }

        public Cursor rawQuery(String sql, String... args) {
            return ChatDatabase.get().rawQuery(sql, args);
        }
    }
}
