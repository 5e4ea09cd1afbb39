package app.morecontent;

import F3.l_2;

import J3.b_2;
import J3.d_2;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentModel;
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentType;

import java.util.Collections;
import java.util.List;

import z3.e_2;
import z3.g_2;
import z3.z_2;

/**
 * Data access for the MoreContentModel table. The column order type, body, cssFile must match both
 * SQL strings and every bind index below.
 */
public final class MoreContentDaoImpl implements MoreContentDao {
    private final DatabaseConverters converters = new DatabaseConverters();
    private final z_2 db;
    private final g_2 __insertAdapterOfMoreContentModel;
    private final e_2 __deleteAdapterOfMoreContentModel;

    public MoreContentDaoImpl(z_2 db) {
        this.db = db;
        __insertAdapterOfMoreContentModel = new g_2() {
            @Override
            protected void a(d_2 statement, Object entity) {
                bind(statement, (MoreContentModel) entity);
            }

            @Override
            protected String b() {
                // OR REPLACE turns an insert that conflicts on a unique or primary key into a
                // replacement instead of an error.
                return "INSERT OR REPLACE INTO `MoreContentModel` (`type`,`body`,`cssFile`) VALUES (?,?,?)";
            }

            // Parameter indexes are 1-based and follow the column list: 1 type, 2 body, 3 cssFile.
            // A null value is bound as SQL NULL.
            protected void bind(d_2 statement, MoreContentModel model) {
                String type = converters.fromMoreContentType(model.getType());
                if (type == null) {
                    statement.z(1);
                } else {
                    statement.c0(1, type);
                }
                if (model.getBody() == null) {
                    statement.z(2);
                } else {
                    statement.c0(2, model.getBody());
                }
                if (model.getCssFile() == null) {
                    statement.z(3);
                    return;
                }
                statement.c0(3, model.getCssFile());
            }
        };
        __deleteAdapterOfMoreContentModel = new e_2() {
            @Override
            protected void a(d_2 statement, Object entity) {
                bind(statement, (MoreContentModel) entity);
            }

            @Override
            protected String b() {
                return "DELETE FROM `MoreContentModel` WHERE `type` = ?";
            }

            // Only the type is bound, so every row with this type is deleted, whatever its body or
            // cssFile.
            protected void bind(d_2 statement, MoreContentModel model) {
                String type = converters.fromMoreContentType(model.getType());
                if (type == null) {
                    statement.z(1);
                    return;
                }
                statement.c0(1, type);
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    private Object deleteModel(MoreContentModel model, b_2 connection) {
        __deleteAdapterOfMoreContentModel.c(connection, model);
        return null;
    }

    /**
     * Returns only the first matching row, or null when none matches. The statement is closed in
     * finally, even if binding or reading throws.
     */
    private MoreContentModel queryByType(MoreContentType type, b_2 connection) {
        d_2 statement = connection.p2("SELECT * FROM MoreContentModel WHERE type = ?");
        MoreContentModel model;
        try {
            String typeValue = converters.fromMoreContentType(type);
            if (typeValue == null) {
                statement.z(1);
            } else {
                statement.c0(1, typeValue);
            }
            // Columns are looked up by name, so the SELECT * result can be read whatever the
            // table's column order.
            int typeIndex = l_2.d(statement, "type");
            int bodyIndex = l_2.d(statement, "body");
            int cssFileIndex = l_2.d(statement, "cssFile");
            model = null;
            if (statement.l2()) {
                String typeText = statement.isNull(typeIndex) ? null : statement.L1(typeIndex);
                MoreContentType resultType = converters.toMoreContentType(typeText);
                String body = statement.isNull(bodyIndex) ? null : statement.L1(bodyIndex);
                String cssFile = statement.isNull(cssFileIndex) ? null : statement.L1(cssFileIndex);
                model = new MoreContentModel(resultType, body, cssFile);
            }
        } finally {
            statement.close();
        }
        return model;
    }

    private Object insertModel(MoreContentModel model, b_2 connection) {
        __insertAdapterOfMoreContentModel.d(connection, model);
        return null;
    }

    // Observes the MoreContentModel table and re-runs the query when it changes
    @Override
    public LiveData getByType(MoreContentType type) {
        // The table name here must be the one queried; otherwise writes to that table would not
        // refresh the observers.
        return db.y().m(new String[]{"MoreContentModel"}, false, connection -> queryByType(type, connection));
    }

    @Override
    public void delete(MoreContentModel model) {
        F3.b_2.d(db, false, true, connection -> deleteModel(model, connection));
    }

    @Override
    public void insert(MoreContentModel model) {
        F3.b_2.d(db, false, true, connection -> insertModel(model, connection));
    }

    @Override
    public void clear() {
        F3.b_2.d(db, false, true, connection -> {
            // Deletes every row. A DELETE returns no rows, so a single l2 call runs it to
            // completion.
            d_2 statement = connection.p2("DELETE FROM MoreContentModel");
            try {
                statement.l2();
            } finally {
                statement.close();
            }
            return null;
        });
    }
}
