package app.contact.binding;

import F3.l_2;

import J3.b_2;
import J3.d_2;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.config.contact.Contact;

import java.util.Collections;
import java.util.List;

import z3.e_2;
import z3.g_2;
import z3.z_2;

public final class ContactDao extends ContactPresenter {

    private final z_2 database;
    private final g_2 insertionAdapter;
    private final e_2 updateAdapter;
    private final DatabaseConverters converters = new DatabaseConverters();

    public ContactDao(z_2 database) {
        this.database = database;

        // insertionAdapter for Contact
        insertionAdapter = new g_2() {
            @Override
            protected String b() {
                // OR IGNORE makes a row that breaks a constraint, such as an existing id, be
                // skipped silently instead of failing.
                return "INSERT OR IGNORE INTO `Contact` (`id`,`headline`,`subline`,`asterisks`,`elements`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void a(d_2 statement, Object entity) {
                Contact contact = (Contact) entity;
                // Positions are 1-based and must follow the column order in the SQL above. Null
                // values are bound explicitly at their positions.
                if (contact.getId() == null) statement.z(1);
                else statement.x(1, contact.getId());

                if (contact.getHeadline() == null) statement.z(2);
                else statement.c0(2, contact.getHeadline());

                if (contact.getSubline() == null) statement.z(3);
                else statement.c0(3, contact.getSubline());

                String asterisksJson = converters.listToJsonVariant25(contact.getAsterisks());
                if (asterisksJson == null) statement.z(4);
                else statement.c0(4, asterisksJson);

                String elementsJson = converters.listToJsonVariant37(contact.getElements());
                if (elementsJson == null) statement.z(5);
                else statement.c0(5, elementsJson);
            }
        };

        // updateAdapter for Contact
        updateAdapter = new e_2() {
            @Override
            protected String b() {
                // id is bound twice: once as the new value and once in WHERE.
                return "UPDATE OR IGNORE `Contact` SET `id` = ?,`headline` = ?,`subline` = ?,`asterisks` = ?,`elements` = ? WHERE `id` = ?";
            }

            @Override
            protected void a(d_2 statement, Object entity) {
                Contact contact = (Contact) entity;
                if (contact.getId() == null) statement.z(1);
                else statement.x(1, contact.getId());

                if (contact.getHeadline() == null) statement.z(2);
                else statement.c0(2, contact.getHeadline());

                if (contact.getSubline() == null) statement.z(3);
                else statement.c0(3, contact.getSubline());

                String asterisksJson = converters.listToJsonVariant25(contact.getAsterisks());
                if (asterisksJson == null) statement.z(4);
                else statement.c0(4, asterisksJson);

                String elementsJson = converters.listToJsonVariant37(contact.getElements());
                if (elementsJson == null) statement.z(5);
                else statement.c0(5, elementsJson);

                // This uses the same getId() as position 1, so an update never changes a row's id.
                // With a null id, WHERE `id` = NULL matches no row.
                if (contact.getId() == null) statement.z(6);
                else statement.x(6, contact.getId());
            }
        };
    }

    @Override
    public void load() {
        // Removes every Contact row.
        F3.b_2.d(database, false, true, conn -> {
            d_2 stmt = conn.p2("DELETE FROM Contact");
            try {
                stmt.l2();
            } finally {
                // The statement is closed even if executing it throws.
                stmt.close();
            }
            return null;
        });
    }

    @Override
    public LiveData getLiveData() {
        // Watches the Contact table. Each value is produced by readContacts.
        return database.y().m(
                new String[]{"Contact"},
                false,
                this::readContacts
        );
    }

    private Contact readContacts(b_2 conn) {
        String sql = "SELECT * FROM Contact";
        d_2 stmt = conn.p2(sql);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            int columnId = l_2.d(stmt, "id");
            int columnHeadline = l_2.d(stmt, "headline");
            int columnSubline = l_2.d(stmt, "subline");
            int columnAsterisks = l_2.d(stmt, "asterisks");
            int columnElements = l_2.d(stmt, "elements");

            // An empty table yields null. When there are several rows, only the first is read.
            if (!stmt.l2()) return null;

            // The stored long is cast to int, so values outside int range wrap around.
            Integer id = stmt.isNull(columnId) ? null : (int) stmt.getLong(columnId);
            String headline = stmt.isNull(columnHeadline) ? null : stmt.L1(columnHeadline);
            String subline = stmt.isNull(columnSubline) ? null : stmt.L1(columnSubline);

            String asterisksJson = stmt.isNull(columnAsterisks) ? null : stmt.L1(columnAsterisks);
            // A null JSON value is passed to the parser unchanged.
            List asterisks = converters.parseAsterisks(asterisksJson);

            String elementsJson = stmt.isNull(columnElements) ? null : stmt.L1(columnElements);
            List elements = converters.parseContactElements(elementsJson);

            return new Contact(id, headline, subline, asterisks, elements);
        } finally {
            stmt.close();
        }
    }

    @Override
    protected void showContact(Contact contact) {
        F3.b_2.d(database, false, true, conn -> {
            insertContact(contact, conn);
            return null;
        });
    }

    @Override
    protected void applyContact(Contact contact) {
        F3.b_2.d(database, false, true, conn -> {
            updateContact(contact, conn);
            return null;
        });
    }

    private Object insertContact(Contact contact, b_2 conn) {
        insertionAdapter.d(conn, contact);
        return null;
    }

    private Object updateContact(Contact contact, b_2 conn) {
        updateAdapter.c(conn, contact);
        return null;
    }

    /**
     * Collections.emptyList is immutable and shared, so add or remove throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

}
