/*
 * Implements the content repository on a Room database. Each insert and delete runs through
 * DBUtil.performBlocking as a write inside a transaction, blocking the caller until it finishes.
 * Each read is wrapped in LiveData from the invalidation tracker, so the query re-runs whenever
 * its table changes. List fields are written as JSON text through DatabaseConverters and parsed
 * back with that same instance on read. Inserts use INSERT OR REPLACE, so a row that clashes on a
 * key is overwritten instead of raising an error.
 */
package aem;

import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalItems;
import com.brisadex.repositories.repository.shop.aem.modules.AEMPage;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

public final class RoomAemContentRepository implements AemContentRepository {
    /**
     * Database that every write and observed query in this class runs against.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every page insert.
     */
    private final EntityInsertAdapter __insertionAdapterOfAEMPage;
    private final EntityInsertAdapter __insertionAdapterOfAEMLegalItems;
    /**
     * One converter instance shared by both insert adapters and both queries, so writes and reads
     * use the same JSON handling.
     */
    private final DatabaseConverters __databaseConverters = new DatabaseConverters();

    public RoomAemContentRepository(RoomDatabase __db) {
        this.__db = __db;
        // Binds an AEMPage to the four placeholders in the order name, slotId, brandID, modules;
        // each null value becomes SQL NULL instead of text.
        this.__insertionAdapterOfAEMPage = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `aemPage` (`name`,`slotId`,`brandID`,`modules`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, Object value) {
                // The cast requires the inserted value to be an AEMPage; anything else throws
                // ClassCastException.
                this.bindPage(statement, (AEMPage) value);
            }

            protected void bindPage(SQLiteStatement statement, AEMPage entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getName());
                }

                if (entity.getSlotId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getSlotId());
                }

                if (entity.getBrandID() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getBrandID());
                }

                // The module list is stored as one JSON text column; a null result from the
                // converter is stored as NULL.
                String _tmp = RoomAemContentRepository.this.__databaseConverters.listToJsonVariant1(entity.getModules());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, _tmp);
                }

            }
        };
        // Binds AEMLegalItems to the three placeholders id, linkItems and textFields; both list
        // columns go through the same listToJsonVariant1 conversion.
        this.__insertionAdapterOfAEMLegalItems = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `aemLegalItems` (`id`,`linkItems`,`textFields`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, Object value) {
                this.bindLegalItems(statement, (AEMLegalItems) value);
            }

            protected void bindLegalItems(SQLiteStatement statement, AEMLegalItems entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // The boxed id is unboxed to int only after the null check, so a null id is
                    // stored as NULL.
                    statement.bindInt(1, entity.getId().intValue());
                }

                String _tmp = RoomAemContentRepository.this.__databaseConverters.listToJsonVariant1(entity.getLinkItems());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmp);
                }

                String _tmp_1 = RoomAemContentRepository.this.__databaseConverters.listToJsonVariant1(entity.getTextFields());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, _tmp_1);
                }

            }
        };
    }

    @Override
    public void insertPage(final AEMPage page) {
        // The false and true arguments request a writable connection inside a transaction; the
        // lambda must return a value, hence the helper returning null.
        DBUtil.performBlocking(this.__db, false, true, (connection) -> {
            return this.insertPageTransaction(page, connection);
        });
    }

    @Override
    public void insertLegalItems(final AEMLegalItems slotItem) {
        DBUtil.performBlocking(this.__db, false, true, (connection) -> {
            return this.insertLegalItemsTransaction(slotItem, connection);
        });
    }

    @Override
    public LiveData observeLegalItems() {
        RoomAemContentRepository this_ = this;
        // Re-runs queryLegalItems after any change to aemLegalItems; the LiveData carries null
        // while the table is empty.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"aemLegalItems"}, false, (connection) -> {
            return this_.queryLegalItems(connection);
        });
    }

    @Override
    public LiveData observePage(final String slotId, final String brandId) {
        RoomAemContentRepository this_ = this;
        // slotId and brandId are captured once, and any change to aemPage, even to rows for
        // another slot or brand, triggers a re-query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"aemPage"}, false, (connection) -> {
            return this_.queryPage(slotId, brandId, connection);
        });
    }

    @Override
    public void deleteAllLegalItems() {
        DBUtil.performBlocking(this.__db, false, true, (connection) -> {
            // Removes every legal-items row; observers of aemLegalItems are then notified and
            // receive null.
            String _sql = "DELETE FROM aemLegalItems";
            SQLiteStatement statement = connection.prepare(_sql);

            try {
                statement.step();
                return null;
            } finally {
                // Closing in finally releases the prepared statement even when step throws.
                statement.close();
            }
        });
    }

    @Override
    public void deleteAllPages() {
        DBUtil.performBlocking(this.__db, false, true, (connection) -> {
            // Removes every stored page; observers of aemPage re-query and receive null.
            String _sql = "DELETE FROM aemPage";
            SQLiteStatement statement = connection.prepare(_sql);

            try {
                statement.step();
                return null;
            } finally {
                statement.close();
            }
        });
    }

    /**
     * Reads at most the first row of aemLegalItems and returns null when the table is empty; with
     * no ORDER BY, which row comes first is up to SQLite if several exist.
     */
    private AEMLegalItems queryLegalItems(SQLiteConnection connection) {
        String _sql = "SELECT * FROM aemLegalItems";
        SQLiteStatement _stmt = connection.prepare(_sql);

        AEMLegalItems _result;
        try {
            // Column positions are looked up by name because SELECT * fixes no column order.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            int _columnIndexOfLinkItems = SQLiteStatementUtil.getColumnIndex(_stmt, "linkItems");
            int _columnIndexOfTextFields = SQLiteStatementUtil.getColumnIndex(_stmt, "textFields");
            _result = null;
            if (_stmt.step()) {
                Integer _id;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _id = null;
                } else {
                    long _tmp = _stmt.getLong(_columnIndexOfId);
                    // The stored long is narrowed to int, so values outside the int range wrap
                    // around.
                    _id = (int)_tmp;
                }

                String _linkItemsJson;
                if (_stmt.isNull(_columnIndexOfLinkItems)) {
                    _linkItemsJson = null;
                } else {
                    _linkItemsJson = _stmt.getText(_columnIndexOfLinkItems);
                }

                // The JSON text, null included, is passed straight to the converter, which decides
                // what a missing column becomes.
                List _linkItems = this.__databaseConverters.parseAemLegalLinkItems(_linkItemsJson);
                String _textFieldsJson;
                if (_stmt.isNull(_columnIndexOfTextFields)) {
                    _textFieldsJson = null;
                } else {
                    _textFieldsJson = _stmt.getText(_columnIndexOfTextFields);
                }

                List _textFields = this.__databaseConverters.parseAemLegalTextFields(_textFieldsJson);
                _result = new AEMLegalItems(_id, _linkItems, _textFields);
            }
        } finally {
            _stmt.close();
        }

        return _result;
    }

    private AEMPage queryPage(String slotId, String brandId, SQLiteConnection connection) {
        // In SQL, comparing with = against a bound NULL never matches, so a null slotId or brandId
        // yields no row and a null result.
        String _sql = "SELECT * FROM aemPage WHERE slotId = ?  AND brandID = ?";
        SQLiteStatement _stmt = connection.prepare(_sql);

        AEMPage _result;
        try {
            if (slotId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, slotId);
            }

            if (brandId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, brandId);
            }

            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(_stmt, "name");
            int _columnIndexOfSlotId = SQLiteStatementUtil.getColumnIndex(_stmt, "slotId");
            int _columnIndexOfBrandID = SQLiteStatementUtil.getColumnIndex(_stmt, "brandID");
            int _columnIndexOfModules = SQLiteStatementUtil.getColumnIndex(_stmt, "modules");
            _result = null;
            // Only the first matching row is mapped; further matches for the same slot and brand
            // are ignored.
            if (_stmt.step()) {
                String _name;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _name = null;
                } else {
                    _name = _stmt.getText(_columnIndexOfName);
                }

                String _slotId;
                if (_stmt.isNull(_columnIndexOfSlotId)) {
                    _slotId = null;
                } else {
                    _slotId = _stmt.getText(_columnIndexOfSlotId);
                }

                String _brandID;
                if (_stmt.isNull(_columnIndexOfBrandID)) {
                    _brandID = null;
                } else {
                    _brandID = _stmt.getText(_columnIndexOfBrandID);
                }

                String _modulesJson;
                if (_stmt.isNull(_columnIndexOfModules)) {
                    _modulesJson = null;
                } else {
                    _modulesJson = _stmt.getText(_columnIndexOfModules);
                }

                List _modules = this.__databaseConverters.parseAemModules(_modulesJson);
                // The parsed module list replaces the JSON text in the returned page.
                _result = new AEMPage(_name, _slotId, _brandID, _modules);
            }
        } finally {
            _stmt.close();
        }

        return _result;
    }

    /**
     * Runs inside the transaction opened by insertPage; returns null only because the
     * performBlocking lambda needs a value.
     */
    private final Object insertPageTransaction(AEMPage page, SQLiteConnection __connection) {
        this.__insertionAdapterOfAEMPage.insert(__connection, page);
        return null;
    }

    private final Object insertLegalItemsTransaction(AEMLegalItems slotItem, SQLiteConnection __connection) {
        // Same pattern as the page helper, using the legal-items adapter on the transaction's
        // connection.
        this.__insertionAdapterOfAEMLegalItems.insert(__connection, slotItem);
        return null;
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
       return Collections.emptyList();
    }
}
