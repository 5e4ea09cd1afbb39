/*
 * Persists EstimatedDeliveryDateInformation rows in SQLite through Room, flattening the nested
 * prediction into twelve columns prefixed with prediction and rebuilding it on read. Writes go
 * through two adapters built in the constructor, both binding the same eighteen columns in the
 * same order, with the update adapter binding the shipping method id once more for its WHERE
 * clause. Insert, update and deleteAll run as blocking writes in a transaction, while the two
 * observe methods return LiveData that re-runs a read query when the table is invalidated. The
 * courier service level list is stored as text and the three prediction dates as longs, through
 * the two converter fields.
 */
package app.deliverydate;

import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;
import deliverydate.EstimatedDeliveryDateDao;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation;
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction;

import de.renrifen.mad.core.persistance.room.RoomDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;

public final class EstimatedDeliveryDateRoomDao extends EstimatedDeliveryDateDao {
    /**
     * Converts courierServiceLevel between a List and column text: listToJsonVariant1 on write,
     * parseStringList on read. The adapters reach it through getDatabaseConverters.
     */
    private final DatabaseConverters databaseConverters = new DatabaseConverters();
    /**
     * Built once in the constructor and reused by every insert; its statement binds eighteen
     * parameters, one per column, with indices starting at 1.
     */
    private final EntityInsertAdapter insertionAdapter;
    /**
     * Turns the three prediction dates into Long column values and back, using dateToLong on write
     * and longToDate on read.
     */
    private final RoomDatabaseConverters roomConverters = new RoomDatabaseConverters();
    /**
     * Source of connections for the blocking writes and of the invalidation tracker behind both
     * LiveData reads.
     */
    private final RoomDatabase database;
    /**
     * Binds the same eighteen columns as the insert adapter plus a nineteenth parameter, the
     * shipping method id that selects the row to change.
     */
    private final EntityDeleteOrUpdateAdapter updateAdapter;

    /**
     * Only stores the database and builds the adapters; no query runs here. The adapters read the
     * converter fields through the static accessors, and those fields are already set because
     * field initialisers run before this constructor body.
     */
    public EstimatedDeliveryDateRoomDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // INSERT OR IGNORE makes SQLite drop a row that breaks a constraint without raising an
        // error, so a conflicting row is skipped and the stored one stays as it was; changing a
        // stored row goes through the update adapter instead.
        this.insertionAdapter = new EntityInsertAdapter() {

            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                // Bridges the untyped bind that Room calls to the typed overload below; an entity
                // of any other type fails the cast with ClassCastException.
                bind(statement, (EstimatedDeliveryDateInformation) entity);
            }

            @Override
            protected String createQuery() {
                // Column order fixes the parameter indices: shippingMethodId is 1,
                // courierServiceLevel is 6, and the prediction columns run from 7 (min) to 18
                // (cutoffLocale). Renaming or reordering a column needs the same change in both
                // adapters and both read methods.
                return "INSERT OR IGNORE INTO `EstimatedDeliveryDateInformation` (`shippingMethodId`,`id`,`warehouse`,`courier`,`courierName`,`courierServiceLevel`,`predictionmin`,`predictionmax`,`predictionsendDate`,`predictionearliest`,`predictionlatest`,`predictionomsSendDate`,`predictionomsEarliest`,`predictionomsLatest`,`predictionearliestLocale`,`predictionlatestLocale`,`predictioncutoff`,`predictioncutoffLocale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every nullable value is checked first and bound as SQL NULL when absent, so all
            // eighteen parameters get a value on every call.
            protected void bind(SQLiteStatement statement, EstimatedDeliveryDateInformation estimatedDeliveryDateInformation) {
                if (estimatedDeliveryDateInformation.getShippingMethodId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, estimatedDeliveryDateInformation.getShippingMethodId());
                }
                if (estimatedDeliveryDateInformation.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, estimatedDeliveryDateInformation.getId());
                }
                if (estimatedDeliveryDateInformation.getWarehouse() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, estimatedDeliveryDateInformation.getWarehouse());
                }
                if (estimatedDeliveryDateInformation.getCourier() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, estimatedDeliveryDateInformation.getCourier());
                }
                if (estimatedDeliveryDateInformation.getCourierName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, estimatedDeliveryDateInformation.getCourierName());
                }
                // The list is stored as one text value; when the converter returns null the column
                // is NULL, and parseStringList then receives null on read.
                String formattedServiceLevel = EstimatedDeliveryDateRoomDao.getDatabaseConverters(EstimatedDeliveryDateRoomDao.this).listToJsonVariant1(estimatedDeliveryDateInformation.getCourierServiceLevel());
                if (formattedServiceLevel == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, formattedServiceLevel);
                }
                // The prediction has no table of its own: its twelve fields become columns 7 to 18
                // of the same row, and a null prediction fills all twelve with NULL.
                EstimatedDeliveryDatePrediction prediction2 = estimatedDeliveryDateInformation.getPrediction();
                if (prediction2 != null) {
                    if (prediction2.getMin() == null) {
                        statement.bindNull(7);
                    } else {
                        // min, max and cutoff are stored as REAL through doubleValue.
                        statement.bindDouble(7, prediction2.getMin().doubleValue());
                    }
                    if (prediction2.getMax() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindDouble(8, prediction2.getMax().doubleValue());
                    }
                    // Dates are stored as the Long that dateToLong returns; a null from the
                    // converter binds NULL.
                    Long dateToLong = EstimatedDeliveryDateRoomDao.getRoomConverters(EstimatedDeliveryDateRoomDao.this).dateToLong(prediction2.getSendDate());
                    if (dateToLong == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindLong(9, dateToLong.longValue());
                    }
                    Long dateToLong2 = EstimatedDeliveryDateRoomDao.getRoomConverters(EstimatedDeliveryDateRoomDao.this).dateToLong(prediction2.getEarliest());
                    if (dateToLong2 == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindLong(10, dateToLong2.longValue());
                    }
                    Long dateToLong3 = EstimatedDeliveryDateRoomDao.getRoomConverters(EstimatedDeliveryDateRoomDao.this).dateToLong(prediction2.getLatest());
                    if (dateToLong3 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindLong(11, dateToLong3.longValue());
                    }
                    // The three oms values stay text and are bound as given, unlike sendDate,
                    // earliest and latest, which go through the converter.
                    if (prediction2.getOmsSendDate() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindText(12, prediction2.getOmsSendDate());
                    }
                    if (prediction2.getOmsEarliest() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindText(13, prediction2.getOmsEarliest());
                    }
                    if (prediction2.getOmsLatest() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindText(14, prediction2.getOmsLatest());
                    }
                    if (prediction2.getEarliestLocale() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindText(15, prediction2.getEarliestLocale());
                    }
                    if (prediction2.getLatestLocale() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindText(16, prediction2.getLatestLocale());
                    }
                    if (prediction2.getCutoff() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindDouble(17, prediction2.getCutoff().doubleValue());
                    }
                    if (prediction2.getCutoffLocale() == null) {
                        statement.bindNull(18);
                        // The insert statement has only eighteen parameters, so binding ends here
                        // in both branches.
                        return;
                    } else {
                        statement.bindText(18, prediction2.getCutoffLocale());
                        return;
                    }
                } else {
                    // With no prediction every prediction column is NULL, which the read methods
                    // turn back into a null prediction.
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    return;
                }
            }
        };
        // UPDATE OR IGNORE changes only a row whose shippingMethodId equals the item's; with no
        // such row nothing changes and nothing is inserted, and a constraint conflict skips the
        // row without an error.
        this.updateAdapter = new EntityDeleteOrUpdateAdapter() {

            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                // Same cast bridge as in the insert adapter.
                bind(statement, (EstimatedDeliveryDateInformation) entity);
            }

            @Override
            protected String createQuery() {
                // shippingMethodId is in the SET list too, bound from the same getter as the WHERE
                // value, so the key is rewritten to its current value and never changes.
                return "UPDATE OR IGNORE `EstimatedDeliveryDateInformation` SET `shippingMethodId` = ?,`id` = ?,`warehouse` = ?,`courier` = ?,`courierName` = ?,`courierServiceLevel` = ?,`predictionmin` = ?,`predictionmax` = ?,`predictionsendDate` = ?,`predictionearliest` = ?,`predictionlatest` = ?,`predictionomsSendDate` = ?,`predictionomsEarliest` = ?,`predictionomsLatest` = ?,`predictionearliestLocale` = ?,`predictionlatestLocale` = ?,`predictioncutoff` = ?,`predictioncutoffLocale` = ? WHERE `shippingMethodId` = ?";
            }

            // Parameters 1 to 18 are bound exactly as in the insert adapter; only the WHERE
            // parameter is added after them.
            protected void bind(SQLiteStatement statement, EstimatedDeliveryDateInformation estimatedDeliveryDateInformation) {
                if (estimatedDeliveryDateInformation.getShippingMethodId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, estimatedDeliveryDateInformation.getShippingMethodId());
                }
                if (estimatedDeliveryDateInformation.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, estimatedDeliveryDateInformation.getId());
                }
                if (estimatedDeliveryDateInformation.getWarehouse() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, estimatedDeliveryDateInformation.getWarehouse());
                }
                if (estimatedDeliveryDateInformation.getCourier() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, estimatedDeliveryDateInformation.getCourier());
                }
                if (estimatedDeliveryDateInformation.getCourierName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, estimatedDeliveryDateInformation.getCourierName());
                }
                // Same list conversion as on insert, so an update writes the list in the form
                // parseStringList reads back.
                String formattedServiceLevel = EstimatedDeliveryDateRoomDao.getDatabaseConverters(EstimatedDeliveryDateRoomDao.this).listToJsonVariant1(estimatedDeliveryDateInformation.getCourierServiceLevel());
                if (formattedServiceLevel == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, formattedServiceLevel);
                }
                EstimatedDeliveryDatePrediction prediction2 = estimatedDeliveryDateInformation.getPrediction();
                // Same branch as on insert: a present prediction binds its twelve fields one by
                // one, each as NULL when missing.
                if (prediction2 != null) {
                    if (prediction2.getMin() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindDouble(7, prediction2.getMin().doubleValue());
                    }
                    if (prediction2.getMax() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindDouble(8, prediction2.getMax().doubleValue());
                    }
                    Long dateToLong = EstimatedDeliveryDateRoomDao.getRoomConverters(EstimatedDeliveryDateRoomDao.this).dateToLong(prediction2.getSendDate());
                    if (dateToLong == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindLong(9, dateToLong.longValue());
                    }
                    Long dateToLong2 = EstimatedDeliveryDateRoomDao.getRoomConverters(EstimatedDeliveryDateRoomDao.this).dateToLong(prediction2.getEarliest());
                    if (dateToLong2 == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindLong(10, dateToLong2.longValue());
                    }
                    Long dateToLong3 = EstimatedDeliveryDateRoomDao.getRoomConverters(EstimatedDeliveryDateRoomDao.this).dateToLong(prediction2.getLatest());
                    if (dateToLong3 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindLong(11, dateToLong3.longValue());
                    }
                    if (prediction2.getOmsSendDate() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindText(12, prediction2.getOmsSendDate());
                    }
                    if (prediction2.getOmsEarliest() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindText(13, prediction2.getOmsEarliest());
                    }
                    if (prediction2.getOmsLatest() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindText(14, prediction2.getOmsLatest());
                    }
                    if (prediction2.getEarliestLocale() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindText(15, prediction2.getEarliestLocale());
                    }
                    if (prediction2.getLatestLocale() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindText(16, prediction2.getLatestLocale());
                    }
                    if (prediction2.getCutoff() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindDouble(17, prediction2.getCutoff().doubleValue());
                    }
                    if (prediction2.getCutoffLocale() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindText(18, prediction2.getCutoffLocale());
                    }
                } else {
                    // No prediction clears all twelve prediction columns of the matched row.
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                // Parameter of the WHERE clause
                if (estimatedDeliveryDateInformation.getShippingMethodId() == null) {
                    // A null id binds NULL, and since NULL = NULL is never true in SQL, the
                    // statement then updates no row.
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, estimatedDeliveryDateInformation.getShippingMethodId());
                }
            }
        };
    }

    /**
     * Accessor the anonymous adapters use, through EstimatedDeliveryDateRoomDao.this, to reach the
     * list converter.
     */
    static DatabaseConverters getDatabaseConverters(EstimatedDeliveryDateRoomDao dao) {
        return dao.databaseConverters;
    }

    /**
     * Accessor through which the adapters reach the date converter.
     */
    static RoomDatabaseConverters getRoomConverters(EstimatedDeliveryDateRoomDao dao) {
        return dao.roomConverters;
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Reads at most one row for the given shipping method id and returns it, or null when none
     * matches. The caller supplies the connection, and the statement is closed in the finally
     * block whether reading succeeds or throws.
     */
    private EstimatedDeliveryDateInformation findByShippingMethodId(String shippingMethodId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM EstimatedDeliveryDateInformation WHERE shippingMethodId = ?");
        try {
            if (shippingMethodId == null) {
                // A null id binds NULL, which equals no value, so the query finds no row and the
                // method returns null.
                statement.bindNull(1);
            } else {
                statement.bindText(1, shippingMethodId);
            }
            // Columns are found by name rather than position, so the column order of SELECT * does
            // not matter.
            int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "shippingMethodId");
            int columnIndex2 = SQLiteStatementUtil.getColumnIndex(statement, "id");
            int columnIndex3 = SQLiteStatementUtil.getColumnIndex(statement, "warehouse");
            int columnIndex4 = SQLiteStatementUtil.getColumnIndex(statement, "courier");
            int columnIndex5 = SQLiteStatementUtil.getColumnIndex(statement, "courierName");
            int columnIndex6 = SQLiteStatementUtil.getColumnIndex(statement, "courierServiceLevel");
            int columnIndex7 = SQLiteStatementUtil.getColumnIndex(statement, "predictionmin");
            int columnIndex8 = SQLiteStatementUtil.getColumnIndex(statement, "predictionmax");
            int columnIndex9 = SQLiteStatementUtil.getColumnIndex(statement, "predictionsendDate");
            int columnIndex10 = SQLiteStatementUtil.getColumnIndex(statement, "predictionearliest");
            int columnIndex11 = SQLiteStatementUtil.getColumnIndex(statement, "predictionlatest");
            int columnIndex12 = SQLiteStatementUtil.getColumnIndex(statement, "predictionomsSendDate");
            int columnIndex13 = SQLiteStatementUtil.getColumnIndex(statement, "predictionomsEarliest");
            int columnIndex14 = SQLiteStatementUtil.getColumnIndex(statement, "predictionomsLatest");
            int columnIndex15 = SQLiteStatementUtil.getColumnIndex(statement, "predictionearliestLocale");
            int columnIndex16 = SQLiteStatementUtil.getColumnIndex(statement, "predictionlatestLocale");
            int columnIndex17 = SQLiteStatementUtil.getColumnIndex(statement, "predictioncutoff");
            int columnIndex18 = SQLiteStatementUtil.getColumnIndex(statement, "predictioncutoffLocale");
            EstimatedDeliveryDateInformation estimatedDeliveryDateInformation = null;
            // step is called once, so only the first result row is read; further rows with the
            // same id are ignored.
            if (statement.step()) {
                EstimatedDeliveryDatePrediction estimatedDeliveryDatePrediction;
                // isNull is tested before each read so a NULL column becomes Java null; getDouble
                // and getLong would return 0 for NULL.
                String string = statement.isNull(columnIndex) ? null : statement.getText(columnIndex);
                String string2 = statement.isNull(columnIndex2) ? null : statement.getText(columnIndex2);
                String string3 = statement.isNull(columnIndex3) ? null : statement.getText(columnIndex3);
                String string4 = statement.isNull(columnIndex4) ? null : statement.getText(columnIndex4);
                String string5 = statement.isNull(columnIndex5) ? null : statement.getText(columnIndex5);
                String string6 = statement.isNull(columnIndex6) ? null : statement.getText(columnIndex6);
                // The raw text, possibly null, is handed to parseStringList, which yields the
                // courierServiceLevel list.
                List parseStringList = this.databaseConverters.parseStringList(string6);
                // The embedded prediction is absent only when all of its columns are null
                if (statement.isNull(columnIndex7) && statement.isNull(columnIndex8) && statement.isNull(columnIndex9) && statement.isNull(columnIndex10) && statement.isNull(columnIndex11) && statement.isNull(columnIndex12) && statement.isNull(columnIndex13) && statement.isNull(columnIndex14) && statement.isNull(columnIndex15) && statement.isNull(columnIndex16) && statement.isNull(columnIndex17) && statement.isNull(columnIndex18)) {
                    // A prediction saved with all twelve fields null therefore reads back as a
                    // null prediction, not as an object full of nulls.
                    estimatedDeliveryDatePrediction = null;
                } else {
                    // min and max are wrapped with Double.valueOf only when the column holds a
                    // value.
                    Double min = statement.isNull(columnIndex7) ? null : Double.valueOf(statement.getDouble(columnIndex7));
                    Double max = statement.isNull(columnIndex8) ? null : Double.valueOf(statement.getDouble(columnIndex8));
                    Long valueOf = statement.isNull(columnIndex9) ? null : Long.valueOf(statement.getLong(columnIndex9));
                    // Each stored Long, or null for NULL, is turned back into a Date by
                    // longToDate, the reverse of dateToLong on write.
                    Date longToDate = this.roomConverters.longToDate(valueOf);
                    Long valueOf2 = statement.isNull(columnIndex10) ? null : Long.valueOf(statement.getLong(columnIndex10));
                    Date longToDate2 = this.roomConverters.longToDate(valueOf2);
                    Long valueOf3 = statement.isNull(columnIndex11) ? null : Long.valueOf(statement.getLong(columnIndex11));
                    Date longToDate3 = this.roomConverters.longToDate(valueOf3);
                    String string7 = statement.isNull(columnIndex12) ? null : statement.getText(columnIndex12);
                    String string8 = statement.isNull(columnIndex13) ? null : statement.getText(columnIndex13);
                    String string9 = statement.isNull(columnIndex14) ? null : statement.getText(columnIndex14);
                    String string10 = statement.isNull(columnIndex15) ? null : statement.getText(columnIndex15);
                    String string11 = statement.isNull(columnIndex16) ? null : statement.getText(columnIndex16);
                    Double valueOf4 = statement.isNull(columnIndex17) ? null : Double.valueOf(statement.getDouble(columnIndex17));
                    String str = statement.isNull(columnIndex18) ? null : statement.getText(columnIndex18);
                    // Arguments follow column order 7 to 18: min, max, the three dates, the three
                    // oms strings, the two locale strings, cutoff and cutoffLocale.
                    estimatedDeliveryDatePrediction = new EstimatedDeliveryDatePrediction(min, max, longToDate, longToDate2, longToDate3, string7, string8, string9, string10, string11, valueOf4, str);
                }
                // The row is rebuilt in the order of columns 1 to 6, followed by the prediction or
                // null.
                estimatedDeliveryDateInformation = new EstimatedDeliveryDateInformation(string, string2, string3, string4, string5, parseStringList, estimatedDeliveryDatePrediction);
            }
            // Null when step found no row.
            return estimatedDeliveryDateInformation;
        } finally {
            statement.close();
        }
    }

    /**
     * Reads every row of the table into a new list, one EstimatedDeliveryDateInformation per row,
     * built the same way as in findByShippingMethodId. There is no ORDER BY, so row order is
     * whatever SQLite returns; an empty table gives an empty list, never null.
     */
    private List loadAll(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM EstimatedDeliveryDateInformation");
        try {
            Double min;
            Double max;
            // Indices are looked up once, before the loop, and reused for every row.
            int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "shippingMethodId");
            int columnIndex2 = SQLiteStatementUtil.getColumnIndex(statement, "id");
            int columnIndex3 = SQLiteStatementUtil.getColumnIndex(statement, "warehouse");
            int columnIndex4 = SQLiteStatementUtil.getColumnIndex(statement, "courier");
            int columnIndex5 = SQLiteStatementUtil.getColumnIndex(statement, "courierName");
            int columnIndex6 = SQLiteStatementUtil.getColumnIndex(statement, "courierServiceLevel");
            int columnIndex7 = SQLiteStatementUtil.getColumnIndex(statement, "predictionmin");
            int columnIndex8 = SQLiteStatementUtil.getColumnIndex(statement, "predictionmax");
            int columnIndex9 = SQLiteStatementUtil.getColumnIndex(statement, "predictionsendDate");
            int columnIndex10 = SQLiteStatementUtil.getColumnIndex(statement, "predictionearliest");
            int columnIndex11 = SQLiteStatementUtil.getColumnIndex(statement, "predictionlatest");
            int columnIndex12 = SQLiteStatementUtil.getColumnIndex(statement, "predictionomsSendDate");
            int columnIndex13 = SQLiteStatementUtil.getColumnIndex(statement, "predictionomsEarliest");
            int columnIndex14 = SQLiteStatementUtil.getColumnIndex(statement, "predictionomsLatest");
            int columnIndex15 = SQLiteStatementUtil.getColumnIndex(statement, "predictionearliestLocale");
            int columnIndex16 = SQLiteStatementUtil.getColumnIndex(statement, "predictionlatestLocale");
            int columnIndex17 = SQLiteStatementUtil.getColumnIndex(statement, "predictioncutoff");
            int columnIndex18 = SQLiteStatementUtil.getColumnIndex(statement, "predictioncutoffLocale");
            ArrayList<EstimatedDeliveryDateInformation> arrayList = new ArrayList<>();
            // Each step moves to the next row; false ends the loop after the last one.
            while (statement.step()) {
                String string;
                String string2;
                String string3;
                String string4;
                String string5;
                List parseStringList;
                EstimatedDeliveryDatePrediction estimatedDeliveryDatePrediction;
                // The five text columns are read as in the single-row read, with isNull checked
                // first.
                if (statement.isNull(columnIndex)) {
                    string = null;
                } else {
                    string = statement.getText(columnIndex);
                }
                if (statement.isNull(columnIndex2)) {
                    string2 = null;
                } else {
                    string2 = statement.getText(columnIndex2);
                }
                if (statement.isNull(columnIndex3)) {
                    string3 = null;
                } else {
                    string3 = statement.getText(columnIndex3);
                }
                if (statement.isNull(columnIndex4)) {
                    string4 = null;
                } else {
                    string4 = statement.getText(columnIndex4);
                }
                if (statement.isNull(columnIndex5)) {
                    string5 = null;
                } else {
                    string5 = statement.getText(columnIndex5);
                }
                // The list column is read and parsed in one expression, with NULL again passed on
                // as null.
                parseStringList = this.databaseConverters.parseStringList(statement.isNull(columnIndex6) ? null : statement.getText(columnIndex6));
                // Same all-NULL test as in the single-row read: twelve NULL prediction columns
                // give a null prediction.
                if (statement.isNull(columnIndex7) && statement.isNull(columnIndex8) && statement.isNull(columnIndex9) && statement.isNull(columnIndex10) && statement.isNull(columnIndex11) && statement.isNull(columnIndex12) && statement.isNull(columnIndex13) && statement.isNull(columnIndex14) && statement.isNull(columnIndex15) && statement.isNull(columnIndex16) && statement.isNull(columnIndex17) && statement.isNull(columnIndex18)) {
                    estimatedDeliveryDatePrediction = null;
                } else {
                    if (statement.isNull(columnIndex7)) {
                        min = null;
                    } else {
                        // The primitive double is boxed into min; max below is handled the same
                        // way.
                        min = statement.getDouble(columnIndex7);
                    }
                    if (statement.isNull(columnIndex8)) {
                        max = null;
                    } else {
                        max = statement.getDouble(columnIndex8);
                    }
                    // Column-to-argument order matches findByShippingMethodId, so a change to the
                    // prediction constructor must be made in both places.
                    estimatedDeliveryDatePrediction = new EstimatedDeliveryDatePrediction(min, max,
                            roomConverters.longToDate(statement.isNull(columnIndex9) ? null : Long.valueOf(statement.getLong(columnIndex9))),
                            roomConverters.longToDate(statement.isNull(columnIndex10) ? null : Long.valueOf(statement.getLong(columnIndex10))),
                            roomConverters.longToDate(statement.isNull(columnIndex11) ? null : Long.valueOf(statement.getLong(columnIndex11))),
                            statement.isNull(columnIndex12) ? null : statement.getText(columnIndex12),
                            statement.isNull(columnIndex13) ? null : statement.getText(columnIndex13),
                            statement.isNull(columnIndex14) ? null : statement.getText(columnIndex14),
                            statement.isNull(columnIndex15) ? null : statement.getText(columnIndex15),
                            statement.isNull(columnIndex16) ? null : statement.getText(columnIndex16),
                            statement.isNull(columnIndex17) ? null : statement.getDouble(columnIndex17),
                            statement.isNull(columnIndex18) ? null : statement.getText(columnIndex18));
                }
                // The list keeps the order in which rows were stepped.
                arrayList.add(new EstimatedDeliveryDateInformation(string, string2, string3, string4, string5, parseStringList, estimatedDeliveryDatePrediction));
            }
            // Returned even when no row was stepped, so observers of observeAll get an empty list
            // rather than null.
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Runs inside the transaction opened by insert; returns null only because the block passed to
     * performBlocking must return a value.
     */
    private Object insertInternal(EstimatedDeliveryDateInformation item, SQLiteConnection connection) {
        insertionAdapter.insert(connection, item);
        return null;
    }

    /**
     * Runs the UPDATE for one item inside the transaction opened by update; the method returns
     * null whatever handle returns.
     */
    private Object updateInternal(EstimatedDeliveryDateInformation item, SQLiteConnection connection) {
        updateAdapter.handle(connection, item);
        return null;
    }

    @Override
    public void deleteAll() {
        // Runs the block on the calling thread as a write (read-only false) inside a transaction
        // (true), and returns once it has finished.
        DBUtil.performBlocking(database, false, true, connection -> {
            // No WHERE clause, so the whole table is cleared.
            SQLiteStatement statement = connection.prepare("DELETE FROM EstimatedDeliveryDateInformation");
            try {
                // A single step executes the DELETE, which returns no rows.
                statement.step();
                // Closed on the success path before returning, since the block has no finally.
                statement.close();
                return null;
            } catch (Throwable th) {
                // The statement is closed on the failure path too, then the original error is
                // rethrown.
                statement.close();
                throw th;
            }
        });
    }

    @Override
    public LiveData observeByShippingMethodId(String shippingMethodId) {
        // The lambda runs later, on each recompute, and keeps both this DAO and the id it was
        // given.
        EstimatedDeliveryDateRoomDao dao = this;
        // The tracker watches the named table, so any write to it through Room, including insert,
        // update and deleteAll here, makes the LiveData run the query again; false means the query
        // runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"EstimatedDeliveryDateInformation"}, false, connection -> {
            // Delivers null while no row has this shipping method id.
            return dao.findByShippingMethodId(shippingMethodId, connection);
        });
    }

    @Override
    public LiveData observeAll() {
        EstimatedDeliveryDateRoomDao dao = this;
        // Re-runs loadAll after each invalidation of the table and delivers the whole list each
        // time.
        return database.getInvalidationTracker().createLiveData(new String[]{"EstimatedDeliveryDateInformation"}, false, connection -> {
            return dao.loadAll(connection);
        });
    }

    @Override
    protected void insert(EstimatedDeliveryDateInformation item) {
        EstimatedDeliveryDateRoomDao dao = this;
        DBUtil.performBlocking(database, false, true, connection -> {
            return dao.insertInternal(item, connection);
        });
    }

    @Override
    protected void update(EstimatedDeliveryDateInformation item) {
        EstimatedDeliveryDateRoomDao dao = this;
        DBUtil.performBlocking(database, false, true, connection -> {
            return dao.updateInternal(item, connection);
        });
    }

}
