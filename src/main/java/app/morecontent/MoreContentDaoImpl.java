/*
 * Room-backed implementation that stores MoreContentModel rows with type, body and cssFile
 * columns. Writes go through two entity adapters built in the constructor: inserts use INSERT OR
 * REPLACE, and deletes match on type alone. insert, delete and clear run through
 * DBUtil.performBlocking as write transactions that block the caller. getByType returns LiveData
 * that re-runs queryByType whenever the invalidation tracker reports a change to the table. The
 * type enum is stored as text through DatabaseConverters in both directions.
 */
package app.morecontent;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentModel;
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentType;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

public final class MoreContentDaoImpl implements MoreContentDao {
    /**
     * Shared by both adapters and the query, so the text written for a type and the text matched
     * when reading always come from the same conversion.
     */
    private final DatabaseConverters converters = new DatabaseConverters();
    private final RoomDatabase db;
    private final EntityInsertAdapter __insertAdapterOfMoreContentModel;
    private final EntityDeleteOrUpdateAdapter __deleteAdapterOfMoreContentModel;

    public MoreContentDaoImpl(RoomDatabase db) {
        this.db = db;
        // The generic bind(Object) casts to MoreContentModel and delegates to the typed overload,
        // so passing any other entity type throws ClassCastException.
        __insertAdapterOfMoreContentModel = new EntityInsertAdapter() {
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                bind(statement, (MoreContentModel) entity);
            }

            @Override
            protected String createQuery() {
                // Parameters are bound in order: 1 is type, 2 is body, 3 is cssFile. On a key
                // conflict the existing row is replaced rather than the insert failing.
                return "INSERT OR REPLACE INTO `MoreContentModel` (`type`,`body`,`cssFile`) VALUES (?,?,?)";
            }

            protected void bind(SQLiteStatement statement, MoreContentModel model) {
                String type = converters.moreContentTypeValue(model.getType());
                // If the converter yields null for the type, SQL NULL is bound in its place.
                if (type == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, type);
                }
                if (model.getBody() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, model.getBody());
                }
                if (model.getCssFile() == null) {
                    statement.bindNull(3);
                    // The early return keeps bindText from running with a null cssFile.
                    return;
                }
                statement.bindText(3, model.getCssFile());
            }
        };
        __deleteAdapterOfMoreContentModel = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                bind(statement, (MoreContentModel) entity);
            }

            @Override
            protected String createQuery() {
                // Only the type is bound, so the model's body and cssFile are ignored and every
                // row with that type is removed.
                return "DELETE FROM `MoreContentModel` WHERE `type` = ?";
            }

            protected void bind(SQLiteStatement statement, MoreContentModel model) {
                String type = converters.moreContentTypeValue(model.getType());
                if (type == null) {
                    statement.bindNull(1);
                    return;
                }
                statement.bindText(1, type);
            }
        };
    }

    /**
     * Returns an empty list; DatabaseConverters is created directly by this class.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Returns null only because the performBlocking lambda must yield a value.
     */
    private Object deleteModel(MoreContentModel model, SQLiteConnection connection) {
        __deleteAdapterOfMoreContentModel.handle(connection, model);
        return null;
    }

    private MoreContentModel queryByType(MoreContentType type, SQLiteConnection connection) {
        // The statement is closed in the finally block even if binding, column lookup or reading
        // throws.
        SQLiteStatement statement = connection.prepare("SELECT * FROM MoreContentModel WHERE type = ?");
        MoreContentModel model;
        try {
            String typeValue = converters.moreContentTypeValue(type);
            if (typeValue == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, typeValue);
            }
            // Throws if SELECT * does not expose the expected column, for example when the table
            // schema lacks it.
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int bodyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "body");
            int cssFileIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cssFile");
            // Stays null when no row matches the type, and that null is what the LiveData emits.
            model = null;
            // Only the first matching row is read, and any further rows are ignored.
            if (statement.step()) {
                String typeText = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                MoreContentType resultType = converters.parseMoreContentType(typeText);
                String body = statement.isNull(bodyIndex) ? null : statement.getText(bodyIndex);
                String cssFile = statement.isNull(cssFileIndex) ? null : statement.getText(cssFileIndex);
                model = new MoreContentModel(resultType, body, cssFile);
            }
        } finally {
            statement.close();
        }
        return model;
    }

    private Object insertModel(MoreContentModel model, SQLiteConnection connection) {
        __insertAdapterOfMoreContentModel.insert(connection, model);
        return null;
    }

    // Observes the MoreContentModel table and re-runs the query when it changes
    @Override
    public LiveData getByType(MoreContentType type) {
        // The whole table is observed, not just this type, so any insert, delete or clear triggers
        // a re-query for every active observer. The false argument runs the query outside a
        // transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"MoreContentModel"}, false, connection -> queryByType(type, connection));
    }

    @Override
    public void delete(MoreContentModel model) {
        DBUtil.performBlocking(db, false, true, connection -> deleteModel(model, connection));
    }

    @Override
    public void insert(MoreContentModel model) {
        DBUtil.performBlocking(db, false, true, connection -> insertModel(model, connection));
    }

    @Override
    public void clear() {
        // DELETE with no WHERE clause removes every row, and a single step executes it.
        DBUtil.performBlocking(db, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM MoreContentModel");
            try {
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        });
    }
}
