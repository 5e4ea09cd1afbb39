/*
 * Stores Contact rows in the Room table `Contact` through hand-written SQLite statements. The
 * constructor builds two adapters that bind a Contact's fields by position, turning its two list
 * fields into JSON text with DatabaseConverters. Both write statements use OR IGNORE, so a
 * conflicting row is skipped without an error. showContact inserts, applyContact updates and load
 * deletes every row, each through DBUtil.performBlocking. getLiveData watches the table and
 * re-runs readContacts, which yields only the first row read, or null.
 */
package app.contact.binding;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.config.contact.Contact;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

public final class ContactDao extends ContactPresenter {

    private final RoomDatabase database;
    /**
     * Binds one Contact to the five placeholders of an INSERT OR IGNORE, so inserting an id that
     * already exists leaves the stored row unchanged.
     */
    private final EntityInsertAdapter insertionAdapter;
    /**
     * Binds the same five columns, then the id again as a sixth placeholder for the WHERE clause.
     */
    private final EntityDeleteOrUpdateAdapter updateAdapter;
    /**
     * One converter instance serves both adapters and readContacts, so the JSON written and the
     * JSON parsed go through the same object.
     */
    private final DatabaseConverters converters = new DatabaseConverters();

    public ContactDao(RoomDatabase database) {
        this.database = database;

        // insertionAdapter for Contact
        insertionAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `Contact` (`id`,`headline`,`subline`,`asterisks`,`elements`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                Contact contact = (Contact) entity;
                // Placeholder indexes are 1-based and follow the column order in the query text,
                // so reordering columns there means renumbering every bind call.
                if (contact.getId() == null) statement.bindNull(1);
                else statement.bindLong(1, contact.getId());

                if (contact.getHeadline() == null) statement.bindNull(2);
                else statement.bindText(2, contact.getHeadline());

                if (contact.getSubline() == null) statement.bindNull(3);
                else statement.bindText(3, contact.getSubline());

                // Null JSON from the converter is stored as SQL NULL rather than as text.
                String asterisksJson = converters.listToJsonVariant25(contact.getAsterisks());
                if (asterisksJson == null) statement.bindNull(4);
                else statement.bindText(4, asterisksJson);

                String elementsJson = converters.listToJsonVariant37(contact.getElements());
                if (elementsJson == null) statement.bindNull(5);
                else statement.bindText(5, elementsJson);
            }
        };

        // updateAdapter for Contact
        updateAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                // With a null id the WHERE compares `id = NULL`, which SQL never treats as true,
                // so no row is updated.
                return "UPDATE OR IGNORE `Contact` SET `id` = ?,`headline` = ?,`subline` = ?,`asterisks` = ?,`elements` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                Contact contact = (Contact) entity;
                if (contact.getId() == null) statement.bindNull(1);
                else statement.bindLong(1, contact.getId());

                if (contact.getHeadline() == null) statement.bindNull(2);
                else statement.bindText(2, contact.getHeadline());

                if (contact.getSubline() == null) statement.bindNull(3);
                else statement.bindText(3, contact.getSubline());

                String asterisksJson = converters.listToJsonVariant25(contact.getAsterisks());
                if (asterisksJson == null) statement.bindNull(4);
                else statement.bindText(4, asterisksJson);

                String elementsJson = converters.listToJsonVariant37(contact.getElements());
                if (elementsJson == null) statement.bindNull(5);
                else statement.bindText(5, elementsJson);

                // Same id as placeholder 1; it selects the row to update, so the id itself is
                // rewritten with an equal value.
                if (contact.getId() == null) statement.bindNull(6);
                else statement.bindLong(6, contact.getId());
            }
        };
    }

    @Override
    public void load() {
        // Removes every Contact row in one blocking write.
        DBUtil.performBlocking(database, false, true, conn -> {
            SQLiteStatement stmt = conn.prepare("DELETE FROM Contact");
            try {
                stmt.step();
            } finally {
                // Closing in finally releases the statement even when step throws.
                stmt.close();
            }
            return null;
        });
    }

    @Override
    public LiveData getLiveData() {
        // The table name tells the invalidation tracker which writes trigger a fresh readContacts.
        return database.getInvalidationTracker().createLiveData(
                new String[]{"Contact"},
                false,
                this::readContacts
        );
    }

    /**
     * Only the first row from the query is turned into a Contact; an empty table gives null and
     * later rows are ignored, and without ORDER BY SQL does not fix which row comes first.
     */
    private Contact readContacts(SQLiteConnection conn) {
        String sql = "SELECT * FROM Contact";
        SQLiteStatement stmt = conn.prepare(sql);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws here.
            int columnId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int columnHeadline = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "headline");
            int columnSubline = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "subline");
            int columnAsterisks = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "asterisks");
            int columnElements = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "elements");

            // step returns false when the query yields no row.
            if (!stmt.step()) return null;

            // The stored long is narrowed to int, so a value outside the int range wraps.
            Integer id = stmt.isNull(columnId) ? null : (int) stmt.getLong(columnId);
            String headline = stmt.isNull(columnHeadline) ? null : stmt.getText(columnHeadline);
            String subline = stmt.isNull(columnSubline) ? null : stmt.getText(columnSubline);

            String asterisksJson = stmt.isNull(columnAsterisks) ? null : stmt.getText(columnAsterisks);
            List asterisks = converters.parseAsterisks(asterisksJson);

            String elementsJson = stmt.isNull(columnElements) ? null : stmt.getText(columnElements);
            List elements = converters.parseContactElements(elementsJson);

            return new Contact(id, headline, subline, asterisks, elements);
        } finally {
            stmt.close();
        }
    }

    @Override
    protected void showContact(Contact contact) {
        // With OR IGNORE, calling this for an id already present changes nothing.
        DBUtil.performBlocking(database, false, true, conn -> {
            insertContact(contact, conn);
            return null;
        });
    }

    @Override
    protected void applyContact(Contact contact) {
        // Updates only the row whose id equals the contact's id.
        DBUtil.performBlocking(database, false, true, conn -> {
            updateContact(contact, conn);
            return null;
        });
    }

    private Object insertContact(Contact contact, SQLiteConnection conn) {
        insertionAdapter.insert(conn, contact);
        return null;
    }

    private Object updateContact(Contact contact, SQLiteConnection conn) {
        updateAdapter.handle(conn, contact);
        return null;
    }

    /**
     * Collections.emptyList returns an immutable list, so adding to it throws.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

}
