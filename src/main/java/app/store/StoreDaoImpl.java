/*
 * Maps CCStore and Store objects to rows of two SQLite tables and back through Room's
 * connection-level API. Three adapters built in the constructor hold the write SQL and its binding
 * code: insert-or-ignore and update-or-ignore for VelraLixStore, and insert-or-replace for Store.
 * The public write methods call these adapters inside blocking write transactions through
 * DBUtil.performBlocking. Reads live in private query methods that bind arguments, find columns by
 * name and build one object per row. The public load and search methods wrap those queries in
 * LiveData from the invalidation tracker, so each reruns when its table changes, and one
 * converters instance serves reads and writes alike.
 */
package app.store;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.order.CCStore;
import com.brisadex.repositories.repository.store.Store;
import com.brisadex.repositories.repository.store.StoreHours;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

/**
 * Reads and writes two tables: VelraLixStore, holding CCStore rows, and Store, holding
 * Store rows. Both tables share 34 columns, and VelraLixStore adds appointmentDates and
 * appointmentTimes in front of them. List and map fields, including the seven day lists of
 * StoreHours, are stored as text through DatabaseConverters; Boolean fields are stored as the
 * integers 1 and 0.
 */
public final class StoreDaoImpl extends StoreDataSource {
    /**
     * Shared by all three adapters and every reader; the anonymous adapters reach it through
     * StoreDaoImpl.this. The write and read sides come in pairs. Lists written by
     * listToJsonVariant1 are parsed back with parseStringList, specialStoreHours pairs
     * toJsonMapOrNull with parseMap, and the two appointment columns are parsed with
     * parseAppointmentDates and parseAppointmentTimes. If one writer changes what it produces, its
     * parser must still accept that text, or rows already on disk stop loading through every
     * reader.
     */
    private final DatabaseConverters converters = new DatabaseConverters();
    /**
     * Every public method goes through this reference. The writes and countStores pass it to
     * DBUtil.performBlocking, and the load and search methods ask its invalidation tracker for
     * LiveData. It is used on each call without a null check, so the constructor must receive a
     * real database, and all state the DAO touches lives in that database rather than in this
     * object.
     */
    private final RoomDatabase database;
    /**
     * Writes CCStore objects into VelraLixStore for insertStore and insertStores. The SQL is
     * INSERT OR IGNORE, so a row that would break a uniqueness or other constraint is skipped
     * without an error. Inserting a store that is already present therefore keeps the stored
     * values unchanged. updateStore is the path that changes an existing row, and the two are not
     * interchangeable.
     */
    private final EntityInsertAdapter velraLixInsertAdapter;
    /**
     * Writes Store objects into the Store table; doSaveStoreList is its only user here. Its bind
     * casts each element to Store, so the list given to saveStoreList may hold only Store
     * instances or subtypes of Store. Any other element throws ClassCastException, which ends the
     * transaction and rolls back the rows written so far in that call.
     */
    private final EntityInsertAdapter storeInsertAdapter;
    /**
     * Rewrites VelraLixStore rows for updateStore and updateStores. Every one of the 36 columns is
     * set from the entity, so a field left null on the CCStore replaces the stored value with
     * NULL. No partial update keeps old values for fields the caller did not fill, so callers that
     * change one field must pass a fully populated CCStore.
     */
    private final EntityDeleteOrUpdateAdapter velraLixUpdateAdapter;

    /**
     * Builds the three adapters once per DAO instance. Each keeps its SQL in createQuery and its
     * field-to-position mapping in bind, and both are reused by every later write. Nothing here
     * touches the database, so construction does not depend on the schema; a mismatch between
     * these statements and the tables shows up only on the first write or read that uses them.
     */
    public StoreDaoImpl(RoomDatabase database) {
        this.database = database;
        // Anonymous subclass, so the bind methods below can read the converters field of the
        // enclosing DAO without passing it in.
        this.velraLixInsertAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                // The column order in this list is the contract for bind: the first name takes
                // position 1, the second position 2, and so on through 36. For example,
                // appointmentDates is 1, id is 3, posEnabled is 11, whatsappActive is 24 and
                // sundayHours is 36. Adding or moving a column here means renumbering every later
                // bind call, and the update adapter must follow, because its SET list uses the
                // same order.
                return "INSERT OR IGNORE INTO `VelraLixStore` (`appointmentDates`,`appointmentTimes`,`id`,`address`,`city`,`countryCode`,`latitude`,`longitude`,`name`,`phone`,`posEnabled`,`postalCode`,`storeLocatorEnabled`,`allowsInstoreAppointment`,`allowsStorePickup`,`contactEmail`,`ocsType`,`storeImage`,`type`,`distanceUnit`,`distance`,`smsActive`,`sms`,`whatsappActive`,`whatsapp`,`specialStoreHours`,`specials`,`brands`,`categories`,`mondayHours`,`tuesdayHours`,`wednesdayHours`,`thurdayHours`,`fridayHours`,`saturdayHours`,`sundayHours`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The adapter passes each entity as Object. This bridge casts it to CCStore before the
            // typed bind runs, so an element of another type fails with ClassCastException before
            // any position is bound.
            @Override
            protected void bind(SQLiteStatement statement, Object value) {
                bind(statement, (CCStore) value);
            }

            // Fills all 36 positions for one CCStore. Each value is null-tested first because
            // SQLiteStatement has separate calls for NULL and for values, and unboxing a null
            // Integer or Double for bindLong or bindDouble would throw. Every position is bound on
            // every call. When one prepared statement serves several entities, a position left out
            // would keep the value bound for the entity before it, so every branch below binds
            // something.
            protected void bind(SQLiteStatement statement, CCStore entity) {
                // Whatever text the converter returns is stored as is, and a null result is stored
                // as SQL NULL. On read, a NULL column reaches parseAppointmentDates as a null
                // String, so the parser, not this method, decides what a missing value turns into
                // on the CCStore.
                String _tmp = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getAppointmentDates());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, _tmp);
                }
                // appointmentTimes goes through the same list converter as appointmentDates but is
                // read back by its own parser, parseAppointmentTimes. The two columns are
                // independent, so one can be NULL while the other holds text, and neither depends
                // on the other when read.
                String _tmp_1 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getAppointmentTimes());
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmp_1);
                }
                // The Integer id is narrowed with intValue and bound as a long, so the stored
                // value always lies in int range. The readers cast getLong back to int, which
                // returns any id written here unchanged. A null id is written as NULL at position
                // 3; what the table then does with it depends on its schema, not on this code.
                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getId().intValue());
                }
                // Text fields such as address, city, countryCode, name and phone are stored
                // exactly as given, with no trimming or change of case. The LIKE searches later
                // compare against this stored text, so whatever spacing or spelling a caller
                // writes here is what a search pattern has to match.
                if (entity.getAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getAddress());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getCity());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getCountryCode());
                }
                // The null test keeps an unknown latitude apart from 0.0, which is itself a real
                // coordinate. Without the test, doubleValue would throw on a missing value, so the
                // branch also keeps a store with no position from aborting the whole insert.
                if (entity.getLatitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getLatitude().doubleValue());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getLongitude().doubleValue());
                }
                // name at 9 and phone at 10 are plain text; name is one of the three columns the
                // search methods match against, together with address and city.
                if (entity.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getName());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getPhone());
                }
                // Flags go through a nullable Integer, so three states survive the round trip:
                // null is stored as NULL, true as 1 and false as 0. The getter is called twice,
                // once for the null test and once for the value, so it has to return the same
                // result both times for the bound value to agree with the test.
                Boolean _tmp_2 = entity.getPosEnabled();
                // _tmp_3 starts as null and is assigned only in the whatsappActive step further
                // down. Nothing reads it before then. When whatsappActive is null, _tmp_3 is still
                // null when it reaches position 24, which sends that position to bindNull.
                Integer _tmp_3 = null;
                Integer tmp = _tmp_2 == null ? null : Integer.valueOf(entity.getPosEnabled().booleanValue() ? 1 : 0);
                if (tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, tmp.intValue());
                }
                // postalCode sits at 12, between posEnabled and storeLocatorEnabled; this position
                // has to agree with the twelfth name in the column list of createQuery.
                if (entity.getPostalCode() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getPostalCode());
                }
                // storeLocatorEnabled, allowsInstoreAppointment and allowsStorePickup follow the
                // same three-state rule at positions 13, 14 and 15. Worked example: a store with
                // allowsStorePickup true and the other two null binds NULL at 13, NULL at 14 and 1
                // at 15.
                Boolean _tmp_4 = entity.getStoreLocatorEnabled();
                Integer tmp_1 = _tmp_4 == null ? null : Integer.valueOf(entity.getStoreLocatorEnabled().booleanValue() ? 1 : 0);
                if (tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, tmp_1.intValue());
                }
                Boolean _tmp_5 = entity.getAllowsInstoreAppointment();
                Integer tmp_2 = _tmp_5 == null ? null : Integer.valueOf(entity.getAllowsInstoreAppointment().booleanValue() ? 1 : 0);
                if (tmp_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, tmp_2.intValue());
                }
                Boolean _tmp_6 = entity.getAllowsStorePickup();
                Integer tmp_3 = _tmp_6 == null ? null : Integer.valueOf(entity.getAllowsStorePickup().booleanValue() ? 1 : 0);
                if (tmp_3 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, tmp_3.intValue());
                }
                // contactEmail sits at 16, between the flags and ocsType, matching its place as
                // the sixteenth name in createQuery. It is plain text with no converter.
                if (entity.getContactEmail() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getContactEmail());
                }
                // ocsType is a plain Integer with no converter. It is stored as a long and read
                // back through an int cast, so any number the caller sets is kept exactly as it
                // is.
                if (entity.getOcsType() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getOcsType().intValue());
                }
                // storeImage at 18 is stored as plain text; no check here ties it to any format,
                // so the readers hand back exactly the string written.
                if (entity.getStoreImage() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getStoreImage());
                }
                // type and distanceUnit are free text. Nothing here checks them against a fixed
                // set of values, so the stored value is exactly what the entity carried, including
                // null.
                if (entity.getType() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, entity.getType());
                }
                if (entity.getDistanceUnit() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getDistanceUnit());
                }
                // distance is bound as a double like the coordinates, while its unit is separate
                // text at position 20. The two are stored independently, so a distance without a
                // unit, or a unit without a distance, is kept as given.
                if (entity.getDistance() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindDouble(21, entity.getDistance().doubleValue());
                }
                // smsActive at 22 and sms at 23, like whatsappActive at 24 and whatsapp at 25, are
                // separate columns. The flag and the contact text are stored independently, so a
                // true flag with a null number is written as 1 and NULL.
                Boolean _tmp_7 = entity.getSmsActive();
                Integer tmp_4 = _tmp_7 == null ? null : Integer.valueOf(entity.getSmsActive().booleanValue() ? 1 : 0);
                if (tmp_4 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, tmp_4.intValue());
                }
                if (entity.getSms() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getSms());
                }
                // whatsappActive is converted with an if statement writing into the shared _tmp_3
                // rather than with the ternary the other flags use. The outcome is the same
                // three-state mapping: true gives 1, false gives 0, and null leaves _tmp_3 null so
                // that position 24 is bound NULL.
                Boolean _tmp_8 = entity.getWhatsappActive();
                if (_tmp_8 != null) {
                    _tmp_3 = Integer.valueOf(entity.getWhatsappActive().booleanValue() ? 1 : 0);
                }
                Integer tmp_5 = _tmp_3;
                if (tmp_5 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, tmp_5.intValue());
                }
                if (entity.getWhatsapp() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getWhatsapp());
                }
                // specialStoreHours is the only map field and the only one sent through
                // toJsonMapOrNull; the readers reverse it with parseMap and cast the result to Map
                // before setting it.
                String _tmp_9 = StoreDaoImpl.this.converters.toJsonMapOrNull(entity.getSpecialStoreHours());
                if (_tmp_9 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, _tmp_9);
                }
                // specials, brands and categories each get their own text column through the same
                // list converter, at 27, 28 and 29, so each can be NULL on its own.
                String _tmp_10 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getSpecials());
                if (_tmp_10 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, _tmp_10);
                }
                String _tmp_11 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getBrands());
                if (_tmp_11 == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, _tmp_11);
                }
                String _tmp_12 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getCategories());
                if (_tmp_12 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, _tmp_12);
                }
                // StoreHours is embedded rather than kept in its own table: its seven day lists
                // are flattened into positions 30 to 36. The readers create a StoreHours only when
                // at least one of those seven columns is non-null. A non-null StoreHours whose
                // seven lists all convert to null is therefore read back as a null storeHours.
                StoreHours _tmpStoreHours = entity.getStoreHours();
                if (_tmpStoreHours != null) {
                    // Monday takes position 30 and each later day takes the next position, so
                    // Sunday lands at 36; the order Monday to Sunday must match the column list in
                    // createQuery.
                    String _tmp_13 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getMondayHours());
                    if (_tmp_13 == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindText(30, _tmp_13);
                    }
                    String _tmp_14 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getTuesdayHours());
                    if (_tmp_14 == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindText(31, _tmp_14);
                    }
                    String _tmp_15 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getWednesdayHours());
                    if (_tmp_15 == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindText(32, _tmp_15);
                    }
                    // The column is named thurdayHours in the insert SQL, the update SQL and each
                    // reader's lookup. Renaming it in one place alone would make
                    // getColumnIndexOrThrow throw on the next read.
                    String _tmp_16 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getThurdayHours());
                    if (_tmp_16 == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindText(33, _tmp_16);
                    }
                    String _tmp_17 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getFridayHours());
                    if (_tmp_17 == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindText(34, _tmp_17);
                    }
                    String _tmp_18 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getSaturdayHours());
                    if (_tmp_18 == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindText(35, _tmp_18);
                    }
                    String _tmp_19 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getSundayHours());
                    if (_tmp_19 == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindText(36, _tmp_19);
                    }
                } else {
                    // When storeHours is null, every day position is still bound, to NULL, so none
                    // of 30 to 36 can carry a value left from an earlier entity on a reused
                    // statement.
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
            }
        };
        // OR REPLACE lets saveStoreList refresh Store from a new list without clearing the table
        // first. Rows whose key does not appear in the list are left in place, so a store that is
        // missing from the new list stays in the table unless clearCache runs before the save.
        this.storeInsertAdapter = new EntityInsertAdapter() {
            @Override
            protected String createQuery() {
                // There are 34 columns: the VelraLixStore list without appointmentDates and
                // appointmentTimes. Every shared column therefore sits two positions lower here;
                // for example, posEnabled is 11 there and 9 here, and mondayHours is 30 there and
                // 28 here. OR REPLACE removes a conflicting row and writes the new one, so
                // saveStoreList overwrites instead of skipping.
                return "INSERT OR REPLACE INTO `Store` (`id`,`address`,`city`,`countryCode`,`latitude`,`longitude`,`name`,`phone`,`posEnabled`,`postalCode`,`storeLocatorEnabled`,`allowsInstoreAppointment`,`allowsStorePickup`,`contactEmail`,`ocsType`,`storeImage`,`type`,`distanceUnit`,`distance`,`smsActive`,`sms`,`whatsappActive`,`whatsapp`,`specialStoreHours`,`specials`,`brands`,`categories`,`mondayHours`,`tuesdayHours`,`wednesdayHours`,`thurdayHours`,`fridayHours`,`saturdayHours`,`sundayHours`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, Object value) {
                // Casts to Store for the typed bind below; an element of another type throws here,
                // before any position is bound.
                bind(statement, (Store) value);
            }

            // Same rules as the CCStore bind, with every position two lower. Worked example: a
            // Store with id 7, posEnabled false, whatsappActive null and storeHours null binds 7
            // at 1, 0 at 9, NULL at 22 and NULL at each of 28 through 34.
            protected void bind(SQLiteStatement statement, Store entity) {
                // id takes position 1 here, against 3 in the VelraLixStore adapters; it is
                // narrowed with intValue the same way, so the Store readers' int cast returns it
                // unchanged.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().intValue());
                }
                if (entity.getAddress() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getAddress());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getCity());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getCountryCode());
                }
                // Latitude and longitude take positions 5 and 6 here, against 7 and 8 in the
                // VelraLixStore adapters, and keep the same null test so that an unknown position
                // stays apart from 0.0.
                if (entity.getLatitude() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getLatitude().doubleValue());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getLongitude().doubleValue());
                }
                if (entity.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getName());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getPhone());
                }
                // Every flag in this bind uses the ternary form, including whatsappActive, so no
                // temporary is shared between fields as in the CCStore bind. The mapping is the
                // same: null to NULL, true to 1, false to 0.
                Boolean _tmp = entity.getPosEnabled();
                Integer tmp = _tmp == null ? null : Integer.valueOf(entity.getPosEnabled().booleanValue() ? 1 : 0);
                if (tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, tmp.intValue());
                }
                if (entity.getPostalCode() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getPostalCode());
                }
                Boolean _tmp_1 = entity.getStoreLocatorEnabled();
                Integer tmp_1 = _tmp_1 == null ? null : Integer.valueOf(entity.getStoreLocatorEnabled().booleanValue() ? 1 : 0);
                if (tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, tmp_1.intValue());
                }
                Boolean _tmp_2 = entity.getAllowsInstoreAppointment();
                Integer tmp_2 = _tmp_2 == null ? null : Integer.valueOf(entity.getAllowsInstoreAppointment().booleanValue() ? 1 : 0);
                if (tmp_2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, tmp_2.intValue());
                }
                Boolean _tmp_3 = entity.getAllowsStorePickup();
                Integer tmp_3 = _tmp_3 == null ? null : Integer.valueOf(entity.getAllowsStorePickup().booleanValue() ? 1 : 0);
                if (tmp_3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, tmp_3.intValue());
                }
                if (entity.getContactEmail() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getContactEmail());
                }
                // ocsType at 15 and storeImage at 16 here; neither passes through a converter, and
                // ocsType is only narrowed to int as in the other adapters.
                if (entity.getOcsType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.getOcsType().intValue());
                }
                if (entity.getStoreImage() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getStoreImage());
                }
                if (entity.getType() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getType());
                }
                if (entity.getDistanceUnit() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getDistanceUnit());
                }
                // distance at 19, followed by smsActive at 20 and sms at 21. Every position after
                // categories at 27 continues into the seven day columns.
                if (entity.getDistance() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, entity.getDistance().doubleValue());
                }
                Boolean _tmp_4 = entity.getSmsActive();
                Integer tmp_4 = _tmp_4 == null ? null : Integer.valueOf(entity.getSmsActive().booleanValue() ? 1 : 0);
                if (tmp_4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, tmp_4.intValue());
                }
                if (entity.getSms() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getSms());
                }
                Boolean _tmp_5 = entity.getWhatsappActive();
                Integer tmp_5 = _tmp_5 == null ? null : Integer.valueOf(entity.getWhatsappActive().booleanValue() ? 1 : 0);
                if (tmp_5 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, tmp_5.intValue());
                }
                if (entity.getWhatsapp() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getWhatsapp());
                }
                // specialStoreHours takes 24 here and 26 in the VelraLixStore adapters. The same
                // converter writes it in both tables, so parseMap reads either column.
                String _tmp_6 = StoreDaoImpl.this.converters.toJsonMapOrNull(entity.getSpecialStoreHours());
                if (_tmp_6 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, _tmp_6);
                }
                String _tmp_7 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getSpecials());
                if (_tmp_7 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, _tmp_7);
                }
                String _tmp_8 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getBrands());
                if (_tmp_8 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, _tmp_8);
                }
                String _tmp_9 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getCategories());
                if (_tmp_9 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, _tmp_9);
                }
                StoreHours _tmpStoreHours = entity.getStoreHours();
                // When StoreHours is null, the seven day positions here are 28 to 34, two lower
                // than in the VelraLixStore adapters. All seven still take their null
                // branch.
                if (_tmpStoreHours != null) {
                    // Monday takes 28 here, two lower than in the VelraLixStore adapters, and each
                    // later day follows in order, so Sunday is the last position, 34.
                    String _tmp_10 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getMondayHours());
                    if (_tmp_10 == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindText(28, _tmp_10);
                    }
                    String _tmp_11 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getTuesdayHours());
                    if (_tmp_11 == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindText(29, _tmp_11);
                    }
                    String _tmp_12 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getWednesdayHours());
                    if (_tmp_12 == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindText(30, _tmp_12);
                    }
                    // thurdayHours is position 31 here; the name must match the Store readers'
                    // lookup, just as in the VelraLixStore adapters.
                    String _tmp_13 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getThurdayHours());
                    if (_tmp_13 == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindText(31, _tmp_13);
                    }
                    String _tmp_14 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getFridayHours());
                    if (_tmp_14 == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindText(32, _tmp_14);
                    }
                    String _tmp_15 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getSaturdayHours());
                    if (_tmp_15 == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindText(33, _tmp_15);
                    }
                    String _tmp_16 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getSundayHours());
                    if (_tmp_16 == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindText(34, _tmp_16);
                    }
                } else {
                    // Binding all seven to NULL keeps a reused statement from carrying day values
                    // over from the previous Store in a list passed to saveStoreList.
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                }
            }
        };
        // Adapter for updating VelraLixStore rows in place by id.
        this.velraLixUpdateAdapter = new EntityDeleteOrUpdateAdapter() {
            @Override
            protected String createQuery() {
                // The SET list keeps the insert column order, so positions 1 to 36 bind exactly as
                // in the insert adapter, and the id appears twice: at 3 as the new value and at 37
                // in the WHERE clause. Both come from getId, so this adapter cannot move a row to
                // a different id. OR IGNORE skips an update that would break a constraint instead
                // of raising an error, and an id with no matching row changes nothing.
                return "UPDATE OR IGNORE `VelraLixStore` SET `appointmentDates` = ?,`appointmentTimes` = ?,`id` = ?,`address` = ?,`city` = ?,`countryCode` = ?,`latitude` = ?,`longitude` = ?,`name` = ?,`phone` = ?,`posEnabled` = ?,`postalCode` = ?,`storeLocatorEnabled` = ?,`allowsInstoreAppointment` = ?,`allowsStorePickup` = ?,`contactEmail` = ?,`ocsType` = ?,`storeImage` = ?,`type` = ?,`distanceUnit` = ?,`distance` = ?,`smsActive` = ?,`sms` = ?,`whatsappActive` = ?,`whatsapp` = ?,`specialStoreHours` = ?,`specials` = ?,`brands` = ?,`categories` = ?,`mondayHours` = ?,`tuesdayHours` = ?,`wednesdayHours` = ?,`thurdayHours` = ?,`fridayHours` = ?,`saturdayHours` = ?,`sundayHours` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, Object value) {
                // Same cast as the insert bridge; the update adapter also receives entities as
                // Object and hands them to the typed bind.
                bind(statement, (CCStore) value);
            }

            // Positions 1 to 36 are filled exactly as in the insert adapter's bind, so a change to
            // one must be copied to the other; only position 37, the WHERE id, is extra.
            protected void bind(SQLiteStatement statement, CCStore entity) {
                // appointmentDates and appointmentTimes are rewritten on every update. A CCStore
                // with a null appointment list replaces any stored list with NULL, which the
                // readers pass to the parsers as a null String.
                String _tmp = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getAppointmentDates());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, _tmp);
                }
                String _tmp_1 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getAppointmentTimes());
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, _tmp_1);
                }
                // Position 3 sets the id column to the entity's id. The WHERE clause at 37 uses
                // the same id, so the value written here equals the one already in the row it
                // updates.
                if (entity.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getId().intValue());
                }
                if (entity.getAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getAddress());
                }
                if (entity.getCity() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getCity());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getCountryCode());
                }
                if (entity.getLatitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getLatitude().doubleValue());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getLongitude().doubleValue());
                }
                if (entity.getName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getName());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getPhone());
                }
                // Same three-state flag mapping as on insert; _tmp_3 is again held back until the
                // whatsappActive step at 24.
                Boolean _tmp_2 = entity.getPosEnabled();
                Integer _tmp_3 = null;
                Integer tmp = _tmp_2 == null ? null : Integer.valueOf(entity.getPosEnabled().booleanValue() ? 1 : 0);
                if (tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, tmp.intValue());
                }
                if (entity.getPostalCode() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getPostalCode());
                }
                Boolean _tmp_4 = entity.getStoreLocatorEnabled();
                Integer tmp_1 = _tmp_4 == null ? null : Integer.valueOf(entity.getStoreLocatorEnabled().booleanValue() ? 1 : 0);
                if (tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, tmp_1.intValue());
                }
                Boolean _tmp_5 = entity.getAllowsInstoreAppointment();
                Integer tmp_2 = _tmp_5 == null ? null : Integer.valueOf(entity.getAllowsInstoreAppointment().booleanValue() ? 1 : 0);
                if (tmp_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, tmp_2.intValue());
                }
                Boolean _tmp_6 = entity.getAllowsStorePickup();
                Integer tmp_3 = _tmp_6 == null ? null : Integer.valueOf(entity.getAllowsStorePickup().booleanValue() ? 1 : 0);
                if (tmp_3 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, tmp_3.intValue());
                }
                if (entity.getContactEmail() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getContactEmail());
                }
                // ocsType at 17, as on insert; an update with a null ocsType clears the stored
                // number to NULL rather than keeping it.
                if (entity.getOcsType() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, entity.getOcsType().intValue());
                }
                if (entity.getStoreImage() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getStoreImage());
                }
                if (entity.getType() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, entity.getType());
                }
                if (entity.getDistanceUnit() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getDistanceUnit());
                }
                if (entity.getDistance() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindDouble(21, entity.getDistance().doubleValue());
                }
                Boolean _tmp_7 = entity.getSmsActive();
                Integer tmp_4 = _tmp_7 == null ? null : Integer.valueOf(entity.getSmsActive().booleanValue() ? 1 : 0);
                if (tmp_4 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, tmp_4.intValue());
                }
                if (entity.getSms() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getSms());
                }
                // whatsappActive is set through _tmp_3 exactly as in the insert adapter, so true,
                // false and null become 1, 0 and NULL at 24.
                Boolean _tmp_8 = entity.getWhatsappActive();
                if (_tmp_8 != null) {
                    _tmp_3 = Integer.valueOf(entity.getWhatsappActive().booleanValue() ? 1 : 0);
                }
                Integer tmp_5 = _tmp_3;
                if (tmp_5 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, tmp_5.intValue());
                }
                if (entity.getWhatsapp() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getWhatsapp());
                }
                // specialStoreHours at 26, then the three lists at 27 to 29, match the insert
                // adapter's positions, so either write path produces the same row layout.
                String _tmp_9 = StoreDaoImpl.this.converters.toJsonMapOrNull(entity.getSpecialStoreHours());
                if (_tmp_9 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, _tmp_9);
                }
                String _tmp_10 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getSpecials());
                if (_tmp_10 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, _tmp_10);
                }
                String _tmp_11 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getBrands());
                if (_tmp_11 == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, _tmp_11);
                }
                String _tmp_12 = StoreDaoImpl.this.converters.listToJsonVariant1(entity.getCategories());
                if (_tmp_12 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, _tmp_12);
                }
                StoreHours _tmpStoreHours = entity.getStoreHours();
                // A null storeHours is written as seven NULLs here too, so an update can clear a
                // store's opening hours entirely by passing a CCStore without StoreHours.
                if (_tmpStoreHours != null) {
                    String _tmp_13 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getMondayHours());
                    if (_tmp_13 == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindText(30, _tmp_13);
                    }
                    String _tmp_14 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getTuesdayHours());
                    if (_tmp_14 == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindText(31, _tmp_14);
                    }
                    String _tmp_15 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getWednesdayHours());
                    if (_tmp_15 == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindText(32, _tmp_15);
                    }
                    String _tmp_16 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getThurdayHours());
                    if (_tmp_16 == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindText(33, _tmp_16);
                    }
                    String _tmp_17 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getFridayHours());
                    if (_tmp_17 == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindText(34, _tmp_17);
                    }
                    String _tmp_18 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getSaturdayHours());
                    if (_tmp_18 == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindText(35, _tmp_18);
                    }
                    String _tmp_19 = StoreDaoImpl.this.converters.listToJsonVariant1(_tmpStoreHours.getSundayHours());
                    if (_tmp_19 == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindText(36, _tmp_19);
                    }
                } else {
                    // As on insert, all seven day positions are bound NULL when storeHours is
                    // null, so none keeps a value bound for an earlier element of updateStores.
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                }
                // Parameter of the WHERE `id` = ? clause
                if (entity.getId() == null) {
                    // A null id binds NULL, and id = NULL is never true in SQL, so an entity
                    // without an id updates no row.
                    statement.bindNull(37);
                } else {
                    statement.bindLong(37, entity.getId().intValue());
                }
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException, so callers that want a list to fill need to create their own.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * Runs a write inside a transaction and blocks the calling thread until the delete is done.
     * Afterwards the invalidation tracker sees VelraLixStore change, so LiveData from loadStores,
     * searchVelraLixStores and loadVelraLixStoreById rerun and may deliver empty results.
     */
    @Override
    public void clearStores() {
        // clearStores empties VelraLixStore and leaves the Store table as it is. clearCache
        // does the opposite.
        DBUtil.performBlocking(this.database, false, true, _connection -> deleteVelraLixStores(_connection));
    }

    /**
     * Same blocking write transaction as clearStores, but against Store; here the LiveData from
     * loadAllStores, searchStores and loadStoresByIds rerun. Calling this before saveStoreList
     * leaves the table holding exactly the new list.
     */
    @Override
    public void clearCache() {
        // Only the Store table is emptied here; VelraLixStore keeps its rows.
        DBUtil.performBlocking(this.database, false, true, _connection -> deleteStores(_connection));
    }

    /**
     * Lists every VelraLixStore row sorted by city; see queryVelraLixStores.
     */
    @Override
    public LiveData loadStores() {
        // The table name passed here matches the FROM clause of queryVelraLixStores, and
        // the two must be kept in step if the query changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"VelraLixStore"}, false, _connection -> queryVelraLixStores(_connection));
    }

    /**
     * query is passed on unchanged and used for all three LIKE tests; see
     * queryVelraLixStoresMatching for how wildcards and null behave.
     */
    @Override
    public LiveData searchVelraLixStores(String query) {
        // The lambda captures query, so every rerun uses the pattern given when the LiveData was
        // created; a new search text needs a new LiveData. The query is not run during this call:
        // the LiveData computes it later and again after each change to VelraLixStore. The false
        // argument runs the read without a surrounding transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"VelraLixStore"}, false, _connection -> queryVelraLixStoresMatching(query, _connection));
    }

    @Override
    public LiveData loadAllStores() {
        // Store counterpart of loadStores: all Store rows ordered by city, unfiltered, rebuilt as
        // a fresh list each time Store changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Store"}, false, _connection -> queryStores(_connection));
    }

    @Override
    public LiveData searchStores(String q) {
        // q is passed unchanged to queryStoresMatching, which binds it to all three LIKE
        // placeholders. For example, q = "%port%" matches a row whose address, name or city
        // contains port anywhere, while q = "port" matches only a column equal to port. SQLite's
        // default LIKE ignores case for ASCII letters, so Port also matches.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Store"}, false, _connection -> queryStoresMatching(q, _connection));
    }

    /**
     * The true, false arguments open a read-only connection without a transaction, and the call
     * blocks until the count comes back. The result is a snapshot that later writes do not update.
     */
    @Override
    public int countStores() {
        // queryStoreCount returns a non-null Integer in both branches, so this unboxing meets no
        // null from it. Unlike the load methods, the value is returned directly rather than
        // through LiveData, and it counts Store rows, not VelraLixStore rows.
        return ((Integer) DBUtil.performBlocking(this.database, true, false, _connection -> queryStoreCount(_connection))).intValue();
    }

    /**
     * The id arrives as a String and is bound as text in queryVelraLixStoreById. The
     * LiveData holds null when no row matches.
     */
    @Override
    public LiveData loadVelraLixStoreById(String id) {
        // The lambda captures id, so reruns keep looking up the same store; on each change to
        // VelraLixStore the LiveData value is replaced by a freshly read CCStore or by null.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"VelraLixStore"}, false, _connection -> queryVelraLixStoreById(id, _connection));
    }

    @Override
    public LiveData loadStoreById(String id) {
        // Store counterpart of loadVelraLixStoreById: a single Store or null, with the id bound as
        // text against the Store table, rerun whenever Store changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Store"}, false, _connection -> queryStoreById(id, _connection));
    }

    @Override
    public LiveData loadStoresByIds(List ids) {
        // The SQL is assembled per call because the number of placeholders follows ids.size(); for
        // three ids it reads SELECT * FROM Store WHERE id IN (?,?,?) ORDER BY city. The string and
        // ids are both captured by the lambda, so ids must keep the same size for as long as the
        // LiveData may rerun, or the bound count would no longer match the placeholders.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM Store WHERE id IN (");
        // appendPlaceholders writes n question marks joined by commas. With an empty list the
        // clause becomes IN (), which SQLite accepts and which matches no row, so the LiveData
        // delivers an empty list.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(") ORDER BY city");
        String _sql = _stringBuilder.toString();
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Store"}, false, _connection -> queryStoresByIds(_sql, ids, _connection));
    }

    @Override
    protected void insertStore(CCStore store) {
        // The null check runs before the transaction opens, so a null store fails on the caller's
        // thread with NullPointerException and no connection is taken. The insert itself skips the
        // row if it conflicts with one already present.
        Objects.requireNonNull(store);
        DBUtil.performBlocking(this.database, false, true, _connection -> doInsertStore(store, _connection));
    }

    @Override
    protected void insertStores(ArrayList stores) {
        // All elements are inserted inside one transaction. A conflicting element is skipped on
        // its own, while an exception from any element, such as a failed cast, rolls back
        // everything this call inserted.
        Objects.requireNonNull(stores);
        DBUtil.performBlocking(this.database, false, true, _connection -> doInsertStores(stores, _connection));
    }

    /**
     * Writes to the Store table, not VelraLixStore, and each store replaces any row it
     * conflicts with.
     */
    @Override
    public void saveStoreList(List stores) {
        // The whole list is written in one transaction, so an exception from any element rolls
        // back the rows already written by this call. Observers of the Store LiveData are notified
        // after the commit rather than once per row.
        Objects.requireNonNull(stores);
        DBUtil.performBlocking(this.database, false, true, _connection -> doSaveStoreList(stores, _connection));
    }

    @Override
    protected void updateStore(CCStore store) {
        // updateStore returns nothing, so a CCStore whose id matches no row is left out of the
        // table without any signal; adding a new store goes through insertStore instead.
        Objects.requireNonNull(store);
        DBUtil.performBlocking(this.database, false, true, _connection -> doUpdateStore(store, _connection));
    }

    @Override
    protected void updateStores(ArrayList stores) {
        // Each element gets its own UPDATE inside one transaction. Elements whose id matches no
        // row change nothing, while the others still apply.
        Objects.requireNonNull(stores);
        DBUtil.performBlocking(this.database, false, true, _connection -> doUpdateStores(stores, _connection));
    }

    /**
     * Deletes every row of VelraLixStore. The null return only supplies the value the
     * callback has to hand back.
     */
    private Object deleteVelraLixStores(SQLiteConnection _connection) {
        // DELETE without a WHERE clause removes every row of VelraLixStore in one step. The
        // finally block closes the statement even when step throws, so the connection is not left
        // holding an open statement.
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM VelraLixStore");
        try {
            _stmt.step();
            return null;
        } finally {
            _stmt.close();
        }
    }

    private Object deleteStores(SQLiteConnection _connection) {
        // Store counterpart used by clearCache; its null return serves the same purpose as in
        // deleteVelraLixStores.
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM Store");
        try {
            _stmt.step();
            return null;
        } finally {
            _stmt.close();
        }
    }

    private Integer queryStoreCount(SQLiteConnection _connection) {
        // COUNT(*) yields one row even for an empty table, with the value 0 there, so both the
        // step branch and the fallback give 0 when Store is empty. The long result is narrowed to
        // int, and any count up to 2147483647 fits.
        SQLiteStatement _stmt = _connection.prepare("SELECT COUNT(*) FROM Store");
        try {
            return _stmt.step() ? (int) _stmt.getLong(0) : 0;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Reads all VelraLixStore rows into CCStore objects, sorted by city.
     */
    private List<CCStore> queryVelraLixStores(SQLiteConnection _connection) {
        // SELECT * returns columns in table order, which need not match the insert list; the
        // lookups below find each column by name, so the mapping does not depend on that order.
        // Rows come back sorted by city, and rows with a NULL city sort first in SQLite's
        // ascending order.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM VelraLixStore ORDER BY city");
        try {
            // getColumnIndexOrThrow throws if a name is missing, so renaming a column in the table
            // without renaming it here makes every read of VelraLixStore fail rather than return
            // nulls. Each index is looked up once before the loop and reused for every row.
            int _columnIndexOfAppointmentDates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointmentDates");
            int _columnIndexOfAppointmentTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointmentTimes");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
            int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            int _columnIndexOfPosEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posEnabled");
            int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
            int _columnIndexOfStoreLocatorEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeLocatorEnabled");
            int _columnIndexOfAllowsInstoreAppointment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsInstoreAppointment");
            int _columnIndexOfAllowsStorePickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsStorePickup");
            int _columnIndexOfContactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactEmail");
            int _columnIndexOfOcsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ocsType");
            int _columnIndexOfStoreImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeImage");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfDistanceUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceUnit");
            int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
            int _columnIndexOfSmsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsActive");
            int _columnIndexOfSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sms");
            int _columnIndexOfWhatsappActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsappActive");
            int _columnIndexOfWhatsapp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsapp");
            int _columnIndexOfSpecialStoreHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialStoreHours");
            int _columnIndexOfSpecials = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specials");
            int _columnIndexOfBrands = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brands");
            int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            int _columnIndexOfMondayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mondayHours");
            int _columnIndexOfTuesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesdayHours");
            int _columnIndexOfWednesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesdayHours");
            int _columnIndexOfThurdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thurdayHours");
            int _columnIndexOfFridayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fridayHours");
            int _columnIndexOfSaturdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturdayHours");
            int _columnIndexOfSundayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sundayHours");
            // A fresh list is built for each run. With no rows it is empty, never null, so
            // observers of loadStores can iterate it without a null check.
            List<CCStore> _result = new ArrayList<>();
            // Each value is null-tested before it is read, because the typed getters return a
            // number even for a NULL column. The isNull test is what keeps a missing flag from
            // reading as false and a missing coordinate from reading as 0.0.
            while (_stmt.step()) {
                // The embedded opening hours stay null when all seven day columns are null
                StoreHours _tmpStoreHours = null;
                // The OR chain stops at the first non-null day column. Worked example: a row with
                // only fridayHours holding text still yields a StoreHours, with fridayHours parsed
                // and the other six days set from parseStringList(null), whatever that returns.
                if (!_stmt.isNull(_columnIndexOfMondayHours) || !_stmt.isNull(_columnIndexOfTuesdayHours) || !_stmt.isNull(_columnIndexOfWednesdayHours) || !_stmt.isNull(_columnIndexOfThurdayHours) || !_stmt.isNull(_columnIndexOfFridayHours) || !_stmt.isNull(_columnIndexOfSaturdayHours) || !_stmt.isNull(_columnIndexOfSundayHours)) {
                    _tmpStoreHours = new StoreHours();
                    // Each day column is read as text or null and handed to parseStringList, so a
                    // NULL day inside an otherwise present StoreHours reaches the parser as null
                    // rather than being skipped.
                    String _tmp = _stmt.isNull(_columnIndexOfMondayHours) ? null : _stmt.getText(_columnIndexOfMondayHours);
                    _tmpStoreHours.setMondayHours(this.converters.parseStringList(_tmp));
                    String _tmp_1 = _stmt.isNull(_columnIndexOfTuesdayHours) ? null : _stmt.getText(_columnIndexOfTuesdayHours);
                    _tmpStoreHours.setTuesdayHours(this.converters.parseStringList(_tmp_1));
                    String _tmp_2 = _stmt.isNull(_columnIndexOfWednesdayHours) ? null : _stmt.getText(_columnIndexOfWednesdayHours);
                    _tmpStoreHours.setWednesdayHours(this.converters.parseStringList(_tmp_2));
                    String _tmp_3 = _stmt.isNull(_columnIndexOfThurdayHours) ? null : _stmt.getText(_columnIndexOfThurdayHours);
                    _tmpStoreHours.setThurdayHours(this.converters.parseStringList(_tmp_3));
                    String _tmp_4 = _stmt.isNull(_columnIndexOfFridayHours) ? null : _stmt.getText(_columnIndexOfFridayHours);
                    _tmpStoreHours.setFridayHours(this.converters.parseStringList(_tmp_4));
                    String _tmp_5 = _stmt.isNull(_columnIndexOfSaturdayHours) ? null : _stmt.getText(_columnIndexOfSaturdayHours);
                    _tmpStoreHours.setSaturdayHours(this.converters.parseStringList(_tmp_5));
                    String _tmp_6 = _stmt.isNull(_columnIndexOfSundayHours) ? null : _stmt.getText(_columnIndexOfSundayHours);
                    _tmpStoreHours.setSundayHours(this.converters.parseStringList(_tmp_6));
                }
                // A fresh CCStore is filled field by field through its setters, so the class needs
                // a no-argument constructor and a setter for each column read here.
                CCStore _item = new CCStore();
                // The appointment columns are read before the shared store columns, in the same
                // order they appear in the insert list, though by name the order here is free.
                String _tmp_7 = _stmt.isNull(_columnIndexOfAppointmentDates) ? null : _stmt.getText(_columnIndexOfAppointmentDates);
                // appointmentDates and appointmentTimes have their own parse methods, the
                // counterparts of appointmentDatesToJson and appointmentTimesToJson on write. They
                // exist only in VelraLixStore, which is why its rows carry two more columns
                // than Store rows.
                _item.setAppointmentDates(this.converters.parseAppointmentDates(_tmp_7));
                String _tmp_8 = _stmt.isNull(_columnIndexOfAppointmentTimes) ? null : _stmt.getText(_columnIndexOfAppointmentTimes);
                _item.setAppointmentTimes(this.converters.parseAppointmentTimes(_tmp_8));
                // getLong is narrowed to int to fit the Integer id. The writers bind intValue(),
                // so any id they stored fits in an int and passes through the cast unchanged.
                Integer _tmpId = _stmt.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                // Text columns come back exactly as written, and a NULL column becomes a null
                // String, not an empty one.
                String _tmpAddress = _stmt.isNull(_columnIndexOfAddress) ? null : _stmt.getText(_columnIndexOfAddress);
                _item.setAddress(_tmpAddress);
                String _tmpCity = _stmt.isNull(_columnIndexOfCity) ? null : _stmt.getText(_columnIndexOfCity);
                _item.setCity(_tmpCity);
                String _tmpCountryCode = _stmt.isNull(_columnIndexOfCountryCode) ? null : _stmt.getText(_columnIndexOfCountryCode);
                _item.setCountryCode(_tmpCountryCode);
                // Coordinates keep NULL as null, so a store saved without a position reads back
                // without one rather than at 0.0, 0.0.
                Double _tmpLatitude = _stmt.isNull(_columnIndexOfLatitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLatitude));
                _item.setLatitude(_tmpLatitude);
                Double _tmpLongitude = _stmt.isNull(_columnIndexOfLongitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLongitude));
                _item.setLongitude(_tmpLongitude);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                _item.setName(_tmpName);
                String _tmpPhone = _stmt.isNull(_columnIndexOfPhone) ? null : _stmt.getText(_columnIndexOfPhone);
                _item.setPhone(_tmpPhone);
                // 1 and 0 come back as true and false, but any non-zero value, such as 2, also
                // reads as true; NULL stays null.
                Integer _tmp_9 = _stmt.isNull(_columnIndexOfPosEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPosEnabled));
                _item.setPosEnabled(_tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0));
                String _tmpPostalCode = _stmt.isNull(_columnIndexOfPostalCode) ? null : _stmt.getText(_columnIndexOfPostalCode);
                _item.setPostalCode(_tmpPostalCode);
                Integer _tmp_10 = _stmt.isNull(_columnIndexOfStoreLocatorEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStoreLocatorEnabled));
                _item.setStoreLocatorEnabled(_tmp_10 == null ? null : Boolean.valueOf(_tmp_10.intValue() != 0));
                Integer _tmp_11 = _stmt.isNull(_columnIndexOfAllowsInstoreAppointment) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsInstoreAppointment));
                _item.setAllowsInstoreAppointment(_tmp_11 == null ? null : Boolean.valueOf(_tmp_11.intValue() != 0));
                Integer _tmp_12 = _stmt.isNull(_columnIndexOfAllowsStorePickup) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsStorePickup));
                _item.setAllowsStorePickup(_tmp_12 == null ? null : Boolean.valueOf(_tmp_12.intValue() != 0));
                String _tmpContactEmail = _stmt.isNull(_columnIndexOfContactEmail) ? null : _stmt.getText(_columnIndexOfContactEmail);
                _item.setContactEmail(_tmpContactEmail);
                // ocsType is read as an int with no conversion, mirroring its write path.
                Integer _tmpOcsType = _stmt.isNull(_columnIndexOfOcsType) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfOcsType));
                _item.setOcsType(_tmpOcsType);
                String _tmpStoreImage = _stmt.isNull(_columnIndexOfStoreImage) ? null : _stmt.getText(_columnIndexOfStoreImage);
                _item.setStoreImage(_tmpStoreImage);
                String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
                _item.setType(_tmpType);
                String _tmpDistanceUnit = _stmt.isNull(_columnIndexOfDistanceUnit) ? null : _stmt.getText(_columnIndexOfDistanceUnit);
                _item.setDistanceUnit(_tmpDistanceUnit);
                // distance keeps NULL as null thanks to the isNull test, so a store with no
                // distance stays distinguishable from one at distance zero.
                Double _tmpDistance = _stmt.isNull(_columnIndexOfDistance) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfDistance));
                _item.setDistance(_tmpDistance);
                Integer _tmp_13 = _stmt.isNull(_columnIndexOfSmsActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSmsActive));
                _item.setSmsActive(_tmp_13 == null ? null : Boolean.valueOf(_tmp_13.intValue() != 0));
                String _tmpSms = _stmt.isNull(_columnIndexOfSms) ? null : _stmt.getText(_columnIndexOfSms);
                _item.setSms(_tmpSms);
                Integer _tmp_14 = _stmt.isNull(_columnIndexOfWhatsappActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfWhatsappActive));
                // Written as true XOR (value == 0), which equals value != 0: for 0 it is true ^
                // true = false, and for 1 it is true ^ false = true. The boolean is autoboxed to
                // Boolean, matching what the other flags get through Boolean.valueOf.
                _item.setWhatsappActive(_tmp_14 == null ? null : true ^ (_tmp_14.intValue() == 0));
                String _tmpWhatsapp = _stmt.isNull(_columnIndexOfWhatsapp) ? null : _stmt.getText(_columnIndexOfWhatsapp);
                _item.setWhatsapp(_tmpWhatsapp);
                // specialStoreHours is read as text and handed to parseMap, its counterpart to
                // toJsonMapOrNull on write.
                String _tmp_15 = _stmt.isNull(_columnIndexOfSpecialStoreHours) ? null : _stmt.getText(_columnIndexOfSpecialStoreHours);
                // parseMap's result is cast to a raw Map before the setter. Keys and values are
                // whatever parseMap produces, and a NULL column reaches parseMap as null.
                _item.setSpecialStoreHours((java.util.Map) this.converters.parseMap(_tmp_15));
                String _tmp_16 = _stmt.isNull(_columnIndexOfSpecials) ? null : _stmt.getText(_columnIndexOfSpecials);
                // specials, brands and categories are parsed independently, so a NULL in one does
                // not affect the others.
                _item.setSpecials(this.converters.parseStringList(_tmp_16));
                String _tmp_17 = _stmt.isNull(_columnIndexOfBrands) ? null : _stmt.getText(_columnIndexOfBrands);
                _item.setBrands(this.converters.parseStringList(_tmp_17));
                String _tmp_18 = _stmt.isNull(_columnIndexOfCategories) ? null : _stmt.getText(_columnIndexOfCategories);
                _item.setCategories(this.converters.parseStringList(_tmp_18));
                // storeHours is set last from the object built at the top of the loop, so its null
                // rule carries over unchanged into the CCStore.
                _item.setStoreHours(_tmpStoreHours);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the statement even when a parser or cast throws partway
            // through a row; the partly built list is then discarded along with the exception.
            _stmt.close();
        }
    }

    /**
     * Searches VelraLixStore by address, name or city with the caller's LIKE pattern.
     */
    private List<CCStore> queryVelraLixStoresMatching(String q, SQLiteConnection _connection) {
        // The matches are sorted by city before LIMIT 20 is applied, so the result is the first 20
        // matches in city order, not the first 20 found. A row matching in two or three columns
        // still appears once, because the OR is evaluated per row.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM VelraLixStore WHERE address LIKE ? OR name LIKE ? OR city LIKE ? ORDER BY city LIMIT 20");
        try {
            // The same q fills all three placeholders, so it is either NULL at every one or the
            // same text at every one; this method cannot search a single column alone.
            if (q == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, q);
            }
            if (q == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, q);
            }
            if (q == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindText(3, q);
            }
            // The column lookups are the same as in queryVelraLixStores; the bound pattern does
            // not change which columns the statement returns.
            int _columnIndexOfAppointmentDates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointmentDates");
            int _columnIndexOfAppointmentTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointmentTimes");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
            int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            int _columnIndexOfPosEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posEnabled");
            int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
            int _columnIndexOfStoreLocatorEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeLocatorEnabled");
            int _columnIndexOfAllowsInstoreAppointment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsInstoreAppointment");
            int _columnIndexOfAllowsStorePickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsStorePickup");
            int _columnIndexOfContactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactEmail");
            int _columnIndexOfOcsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ocsType");
            int _columnIndexOfStoreImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeImage");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfDistanceUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceUnit");
            int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
            int _columnIndexOfSmsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsActive");
            int _columnIndexOfSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sms");
            int _columnIndexOfWhatsappActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsappActive");
            int _columnIndexOfWhatsapp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsapp");
            int _columnIndexOfSpecialStoreHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialStoreHours");
            int _columnIndexOfSpecials = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specials");
            int _columnIndexOfBrands = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brands");
            int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            int _columnIndexOfMondayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mondayHours");
            int _columnIndexOfTuesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesdayHours");
            int _columnIndexOfWednesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesdayHours");
            int _columnIndexOfThurdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thurdayHours");
            int _columnIndexOfFridayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fridayHours");
            int _columnIndexOfSaturdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturdayHours");
            int _columnIndexOfSundayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sundayHours");
            List<CCStore> _result = new ArrayList<>();
            // Rows are mapped exactly as in queryVelraLixStores and queryVelraLixStoreById, so a
            // new column has to be added to the mapping in all three VelraLixStore readers.
            while (_stmt.step()) {
                StoreHours _tmpStoreHours = null;
                // Same StoreHours rule: one is created only when some day column is non-null. For
                // a matched row with all seven NULL, storeHours stays null.
                if (!_stmt.isNull(_columnIndexOfMondayHours) || !_stmt.isNull(_columnIndexOfTuesdayHours) || !_stmt.isNull(_columnIndexOfWednesdayHours) || !_stmt.isNull(_columnIndexOfThurdayHours) || !_stmt.isNull(_columnIndexOfFridayHours) || !_stmt.isNull(_columnIndexOfSaturdayHours) || !_stmt.isNull(_columnIndexOfSundayHours)) {
                    _tmpStoreHours = new StoreHours();
                    String _tmp = _stmt.isNull(_columnIndexOfMondayHours) ? null : _stmt.getText(_columnIndexOfMondayHours);
                    _tmpStoreHours.setMondayHours(this.converters.parseStringList(_tmp));
                    String _tmp_1 = _stmt.isNull(_columnIndexOfTuesdayHours) ? null : _stmt.getText(_columnIndexOfTuesdayHours);
                    _tmpStoreHours.setTuesdayHours(this.converters.parseStringList(_tmp_1));
                    String _tmp_2 = _stmt.isNull(_columnIndexOfWednesdayHours) ? null : _stmt.getText(_columnIndexOfWednesdayHours);
                    _tmpStoreHours.setWednesdayHours(this.converters.parseStringList(_tmp_2));
                    String _tmp_3 = _stmt.isNull(_columnIndexOfThurdayHours) ? null : _stmt.getText(_columnIndexOfThurdayHours);
                    _tmpStoreHours.setThurdayHours(this.converters.parseStringList(_tmp_3));
                    String _tmp_4 = _stmt.isNull(_columnIndexOfFridayHours) ? null : _stmt.getText(_columnIndexOfFridayHours);
                    _tmpStoreHours.setFridayHours(this.converters.parseStringList(_tmp_4));
                    String _tmp_5 = _stmt.isNull(_columnIndexOfSaturdayHours) ? null : _stmt.getText(_columnIndexOfSaturdayHours);
                    _tmpStoreHours.setSaturdayHours(this.converters.parseStringList(_tmp_5));
                    String _tmp_6 = _stmt.isNull(_columnIndexOfSundayHours) ? null : _stmt.getText(_columnIndexOfSundayHours);
                    _tmpStoreHours.setSundayHours(this.converters.parseStringList(_tmp_6));
                }
                CCStore _item = new CCStore();
                // Appointment text goes to parseAppointmentDates and parseAppointmentTimes here
                // too, so search results carry the same appointment data as the full list.
                String _tmp_7 = _stmt.isNull(_columnIndexOfAppointmentDates) ? null : _stmt.getText(_columnIndexOfAppointmentDates);
                _item.setAppointmentDates(this.converters.parseAppointmentDates(_tmp_7));
                String _tmp_8 = _stmt.isNull(_columnIndexOfAppointmentTimes) ? null : _stmt.getText(_columnIndexOfAppointmentTimes);
                _item.setAppointmentTimes(this.converters.parseAppointmentTimes(_tmp_8));
                Integer _tmpId = _stmt.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                String _tmpAddress = _stmt.isNull(_columnIndexOfAddress) ? null : _stmt.getText(_columnIndexOfAddress);
                _item.setAddress(_tmpAddress);
                String _tmpCity = _stmt.isNull(_columnIndexOfCity) ? null : _stmt.getText(_columnIndexOfCity);
                _item.setCity(_tmpCity);
                String _tmpCountryCode = _stmt.isNull(_columnIndexOfCountryCode) ? null : _stmt.getText(_columnIndexOfCountryCode);
                _item.setCountryCode(_tmpCountryCode);
                Double _tmpLatitude = _stmt.isNull(_columnIndexOfLatitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLatitude));
                _item.setLatitude(_tmpLatitude);
                Double _tmpLongitude = _stmt.isNull(_columnIndexOfLongitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLongitude));
                _item.setLongitude(_tmpLongitude);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                _item.setName(_tmpName);
                String _tmpPhone = _stmt.isNull(_columnIndexOfPhone) ? null : _stmt.getText(_columnIndexOfPhone);
                _item.setPhone(_tmpPhone);
                Integer _tmp_9 = _stmt.isNull(_columnIndexOfPosEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPosEnabled));
                _item.setPosEnabled(_tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0));
                String _tmpPostalCode = _stmt.isNull(_columnIndexOfPostalCode) ? null : _stmt.getText(_columnIndexOfPostalCode);
                _item.setPostalCode(_tmpPostalCode);
                Integer _tmp_10 = _stmt.isNull(_columnIndexOfStoreLocatorEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStoreLocatorEnabled));
                _item.setStoreLocatorEnabled(_tmp_10 == null ? null : Boolean.valueOf(_tmp_10.intValue() != 0));
                Integer _tmp_11 = _stmt.isNull(_columnIndexOfAllowsInstoreAppointment) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsInstoreAppointment));
                _item.setAllowsInstoreAppointment(_tmp_11 == null ? null : Boolean.valueOf(_tmp_11.intValue() != 0));
                Integer _tmp_12 = _stmt.isNull(_columnIndexOfAllowsStorePickup) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsStorePickup));
                _item.setAllowsStorePickup(_tmp_12 == null ? null : Boolean.valueOf(_tmp_12.intValue() != 0));
                String _tmpContactEmail = _stmt.isNull(_columnIndexOfContactEmail) ? null : _stmt.getText(_columnIndexOfContactEmail);
                _item.setContactEmail(_tmpContactEmail);
                Integer _tmpOcsType = _stmt.isNull(_columnIndexOfOcsType) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfOcsType));
                _item.setOcsType(_tmpOcsType);
                String _tmpStoreImage = _stmt.isNull(_columnIndexOfStoreImage) ? null : _stmt.getText(_columnIndexOfStoreImage);
                _item.setStoreImage(_tmpStoreImage);
                String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
                _item.setType(_tmpType);
                String _tmpDistanceUnit = _stmt.isNull(_columnIndexOfDistanceUnit) ? null : _stmt.getText(_columnIndexOfDistanceUnit);
                _item.setDistanceUnit(_tmpDistanceUnit);
                Double _tmpDistance = _stmt.isNull(_columnIndexOfDistance) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfDistance));
                _item.setDistance(_tmpDistance);
                Integer _tmp_13 = _stmt.isNull(_columnIndexOfSmsActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSmsActive));
                _item.setSmsActive(_tmp_13 == null ? null : Boolean.valueOf(_tmp_13.intValue() != 0));
                String _tmpSms = _stmt.isNull(_columnIndexOfSms) ? null : _stmt.getText(_columnIndexOfSms);
                _item.setSms(_tmpSms);
                Integer _tmp_14 = _stmt.isNull(_columnIndexOfWhatsappActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfWhatsappActive));
                // Here whatsappActive uses Boolean.valueOf(value != 0), which gives the same
                // result as the XOR form in queryVelraLixStores.
                _item.setWhatsappActive(_tmp_14 == null ? null : Boolean.valueOf(_tmp_14.intValue() != 0));
                String _tmpWhatsapp = _stmt.isNull(_columnIndexOfWhatsapp) ? null : _stmt.getText(_columnIndexOfWhatsapp);
                _item.setWhatsapp(_tmpWhatsapp);
                String _tmp_15 = _stmt.isNull(_columnIndexOfSpecialStoreHours) ? null : _stmt.getText(_columnIndexOfSpecialStoreHours);
                _item.setSpecialStoreHours((java.util.Map) this.converters.parseMap(_tmp_15));
                String _tmp_16 = _stmt.isNull(_columnIndexOfSpecials) ? null : _stmt.getText(_columnIndexOfSpecials);
                _item.setSpecials(this.converters.parseStringList(_tmp_16));
                String _tmp_17 = _stmt.isNull(_columnIndexOfBrands) ? null : _stmt.getText(_columnIndexOfBrands);
                _item.setBrands(this.converters.parseStringList(_tmp_17));
                String _tmp_18 = _stmt.isNull(_columnIndexOfCategories) ? null : _stmt.getText(_columnIndexOfCategories);
                _item.setCategories(this.converters.parseStringList(_tmp_18));
                // storeHours is attached after all the plain fields, the same step as in the other
                // readers.
                _item.setStoreHours(_tmpStoreHours);
                _result.add(_item);
            }
            // At most 20 stores are returned, possibly none; the list is never null.
            return _result;
        } finally {
            // The statement is closed whether the loop finishes or a parser throws.
            _stmt.close();
        }
    }

    /**
     * Store counterpart of queryVelraLixStores: the same lookups minus the two appointment
     * columns, the same StoreHours rule and one Store per row. It backs loadAllStores.
     */
    private List<Store> queryStores(SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM Store ORDER BY city");
        try {
            // No appointment lookups here, since Store rows have no such columns; asking for them
            // would throw from getColumnIndexOrThrow.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
            int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            int _columnIndexOfPosEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posEnabled");
            int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
            int _columnIndexOfStoreLocatorEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeLocatorEnabled");
            int _columnIndexOfAllowsInstoreAppointment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsInstoreAppointment");
            int _columnIndexOfAllowsStorePickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsStorePickup");
            int _columnIndexOfContactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactEmail");
            int _columnIndexOfOcsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ocsType");
            int _columnIndexOfStoreImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeImage");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfDistanceUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceUnit");
            int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
            int _columnIndexOfSmsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsActive");
            int _columnIndexOfSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sms");
            int _columnIndexOfWhatsappActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsappActive");
            int _columnIndexOfWhatsapp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsapp");
            int _columnIndexOfSpecialStoreHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialStoreHours");
            int _columnIndexOfSpecials = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specials");
            int _columnIndexOfBrands = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brands");
            int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            // The day columns are found by name like the others, so their place in the Store
            // table, 28 to 34 in the insert list, does not matter here.
            int _columnIndexOfMondayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mondayHours");
            int _columnIndexOfTuesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesdayHours");
            int _columnIndexOfWednesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesdayHours");
            int _columnIndexOfThurdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thurdayHours");
            int _columnIndexOfFridayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fridayHours");
            int _columnIndexOfSaturdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturdayHours");
            int _columnIndexOfSundayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sundayHours");
            List<Store> _result = new ArrayList<>();
            while (_stmt.step()) {
                StoreHours _tmpStoreHours = null;
                // A Store row with all seven day columns NULL, for instance one saved with
                // storeHours null, gets a null storeHours back.
                if (!_stmt.isNull(_columnIndexOfMondayHours) || !_stmt.isNull(_columnIndexOfTuesdayHours) || !_stmt.isNull(_columnIndexOfWednesdayHours) || !_stmt.isNull(_columnIndexOfThurdayHours) || !_stmt.isNull(_columnIndexOfFridayHours) || !_stmt.isNull(_columnIndexOfSaturdayHours) || !_stmt.isNull(_columnIndexOfSundayHours)) {
                    _tmpStoreHours = new StoreHours();
                    String _tmp = _stmt.isNull(_columnIndexOfMondayHours) ? null : _stmt.getText(_columnIndexOfMondayHours);
                    _tmpStoreHours.setMondayHours(this.converters.parseStringList(_tmp));
                    String _tmp_1 = _stmt.isNull(_columnIndexOfTuesdayHours) ? null : _stmt.getText(_columnIndexOfTuesdayHours);
                    _tmpStoreHours.setTuesdayHours(this.converters.parseStringList(_tmp_1));
                    String _tmp_2 = _stmt.isNull(_columnIndexOfWednesdayHours) ? null : _stmt.getText(_columnIndexOfWednesdayHours);
                    _tmpStoreHours.setWednesdayHours(this.converters.parseStringList(_tmp_2));
                    String _tmp_3 = _stmt.isNull(_columnIndexOfThurdayHours) ? null : _stmt.getText(_columnIndexOfThurdayHours);
                    _tmpStoreHours.setThurdayHours(this.converters.parseStringList(_tmp_3));
                    String _tmp_4 = _stmt.isNull(_columnIndexOfFridayHours) ? null : _stmt.getText(_columnIndexOfFridayHours);
                    _tmpStoreHours.setFridayHours(this.converters.parseStringList(_tmp_4));
                    String _tmp_5 = _stmt.isNull(_columnIndexOfSaturdayHours) ? null : _stmt.getText(_columnIndexOfSaturdayHours);
                    _tmpStoreHours.setSaturdayHours(this.converters.parseStringList(_tmp_5));
                    String _tmp_6 = _stmt.isNull(_columnIndexOfSundayHours) ? null : _stmt.getText(_columnIndexOfSundayHours);
                    _tmpStoreHours.setSundayHours(this.converters.parseStringList(_tmp_6));
                }
                // Store is filled with the same setters in the same order as CCStore, so a new
                // shared column has to be mapped in the Store readers as well as in the CCStore
                // ones.
                Store _item = new Store();
                Integer _tmpId = _stmt.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                String _tmpAddress = _stmt.isNull(_columnIndexOfAddress) ? null : _stmt.getText(_columnIndexOfAddress);
                _item.setAddress(_tmpAddress);
                String _tmpCity = _stmt.isNull(_columnIndexOfCity) ? null : _stmt.getText(_columnIndexOfCity);
                _item.setCity(_tmpCity);
                String _tmpCountryCode = _stmt.isNull(_columnIndexOfCountryCode) ? null : _stmt.getText(_columnIndexOfCountryCode);
                _item.setCountryCode(_tmpCountryCode);
                Double _tmpLatitude = _stmt.isNull(_columnIndexOfLatitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLatitude));
                _item.setLatitude(_tmpLatitude);
                Double _tmpLongitude = _stmt.isNull(_columnIndexOfLongitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLongitude));
                _item.setLongitude(_tmpLongitude);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                _item.setName(_tmpName);
                String _tmpPhone = _stmt.isNull(_columnIndexOfPhone) ? null : _stmt.getText(_columnIndexOfPhone);
                _item.setPhone(_tmpPhone);
                // Flags read back with the same three states they were written with: NULL gives
                // null, 0 gives false, any other number gives true.
                Integer _tmp_7 = _stmt.isNull(_columnIndexOfPosEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPosEnabled));
                _item.setPosEnabled(_tmp_7 == null ? null : Boolean.valueOf(_tmp_7.intValue() != 0));
                String _tmpPostalCode = _stmt.isNull(_columnIndexOfPostalCode) ? null : _stmt.getText(_columnIndexOfPostalCode);
                _item.setPostalCode(_tmpPostalCode);
                Integer _tmp_8 = _stmt.isNull(_columnIndexOfStoreLocatorEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStoreLocatorEnabled));
                _item.setStoreLocatorEnabled(_tmp_8 == null ? null : Boolean.valueOf(_tmp_8.intValue() != 0));
                Integer _tmp_9 = _stmt.isNull(_columnIndexOfAllowsInstoreAppointment) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsInstoreAppointment));
                _item.setAllowsInstoreAppointment(_tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0));
                Integer _tmp_10 = _stmt.isNull(_columnIndexOfAllowsStorePickup) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsStorePickup));
                _item.setAllowsStorePickup(_tmp_10 == null ? null : Boolean.valueOf(_tmp_10.intValue() != 0));
                String _tmpContactEmail = _stmt.isNull(_columnIndexOfContactEmail) ? null : _stmt.getText(_columnIndexOfContactEmail);
                _item.setContactEmail(_tmpContactEmail);
                Integer _tmpOcsType = _stmt.isNull(_columnIndexOfOcsType) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfOcsType));
                _item.setOcsType(_tmpOcsType);
                String _tmpStoreImage = _stmt.isNull(_columnIndexOfStoreImage) ? null : _stmt.getText(_columnIndexOfStoreImage);
                _item.setStoreImage(_tmpStoreImage);
                String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
                _item.setType(_tmpType);
                String _tmpDistanceUnit = _stmt.isNull(_columnIndexOfDistanceUnit) ? null : _stmt.getText(_columnIndexOfDistanceUnit);
                _item.setDistanceUnit(_tmpDistanceUnit);
                Double _tmpDistance = _stmt.isNull(_columnIndexOfDistance) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfDistance));
                _item.setDistance(_tmpDistance);
                Integer _tmp_11 = _stmt.isNull(_columnIndexOfSmsActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSmsActive));
                _item.setSmsActive(_tmp_11 == null ? null : Boolean.valueOf(_tmp_11.intValue() != 0));
                String _tmpSms = _stmt.isNull(_columnIndexOfSms) ? null : _stmt.getText(_columnIndexOfSms);
                _item.setSms(_tmpSms);
                // whatsappActive uses != 0 here; a stored 1 reads as true and 0 as false.
                Integer _tmp_12 = _stmt.isNull(_columnIndexOfWhatsappActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfWhatsappActive));
                _item.setWhatsappActive(_tmp_12 == null ? null : Boolean.valueOf(_tmp_12.intValue() != 0));
                String _tmpWhatsapp = _stmt.isNull(_columnIndexOfWhatsapp) ? null : _stmt.getText(_columnIndexOfWhatsapp);
                _item.setWhatsapp(_tmpWhatsapp);
                String _tmp_13 = _stmt.isNull(_columnIndexOfSpecialStoreHours) ? null : _stmt.getText(_columnIndexOfSpecialStoreHours);
                // The raw Map cast is the same as in the VelraLixStore readers; parseMap decides
                // the element types.
                _item.setSpecialStoreHours((java.util.Map) this.converters.parseMap(_tmp_13));
                String _tmp_14 = _stmt.isNull(_columnIndexOfSpecials) ? null : _stmt.getText(_columnIndexOfSpecials);
                _item.setSpecials(this.converters.parseStringList(_tmp_14));
                String _tmp_15 = _stmt.isNull(_columnIndexOfBrands) ? null : _stmt.getText(_columnIndexOfBrands);
                _item.setBrands(this.converters.parseStringList(_tmp_15));
                String _tmp_16 = _stmt.isNull(_columnIndexOfCategories) ? null : _stmt.getText(_columnIndexOfCategories);
                _item.setCategories(this.converters.parseStringList(_tmp_16));
                // storeHours is set from the object built at the top of the loop, null when all
                // seven day columns were NULL.
                _item.setStoreHours(_tmpStoreHours);
                _result.add(_item);
            }
            // Rows come back in city order, one Store per row, as a new list on each rerun of
            // loadAllStores.
            return _result;
        } finally {
            _stmt.close();
        }
    }

    private List<Store> queryStoresMatching(String q, SQLiteConnection _connection) {
        // Same search rules as the VelraLixStore search: the caller supplies any wildcards,
        // a null q matches nothing, and at most 20 rows come back, sorted by city.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM Store WHERE address LIKE ? OR name LIKE ? OR city LIKE ? ORDER BY city LIMIT 20");
        try {
            // Binding comes before the column lookups. Either order works, since column indexes
            // depend on the prepared statement's result columns, not on the bound values.
            if (q == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, q);
            }
            if (q == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, q);
            }
            if (q == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindText(3, q);
            }
            // Only the 34 Store columns are looked up, in the same way as queryStores.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
            int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            int _columnIndexOfPosEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posEnabled");
            int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
            int _columnIndexOfStoreLocatorEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeLocatorEnabled");
            int _columnIndexOfAllowsInstoreAppointment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsInstoreAppointment");
            int _columnIndexOfAllowsStorePickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsStorePickup");
            int _columnIndexOfContactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactEmail");
            int _columnIndexOfOcsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ocsType");
            int _columnIndexOfStoreImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeImage");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfDistanceUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceUnit");
            int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
            int _columnIndexOfSmsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsActive");
            int _columnIndexOfSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sms");
            int _columnIndexOfWhatsappActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsappActive");
            int _columnIndexOfWhatsapp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsapp");
            int _columnIndexOfSpecialStoreHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialStoreHours");
            int _columnIndexOfSpecials = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specials");
            int _columnIndexOfBrands = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brands");
            int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            int _columnIndexOfMondayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mondayHours");
            int _columnIndexOfTuesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesdayHours");
            int _columnIndexOfWednesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesdayHours");
            int _columnIndexOfThurdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thurdayHours");
            int _columnIndexOfFridayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fridayHours");
            int _columnIndexOfSaturdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturdayHours");
            int _columnIndexOfSundayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sundayHours");
            List<Store> _result = new ArrayList<>();
            // The LIMIT in the SQL bounds this loop to 20 iterations.
            while (_stmt.step()) {
                StoreHours _tmpStoreHours = null;
                // Same StoreHours rule as every reader: one is built only when at least one day
                // column is non-null.
                if (!_stmt.isNull(_columnIndexOfMondayHours) || !_stmt.isNull(_columnIndexOfTuesdayHours) || !_stmt.isNull(_columnIndexOfWednesdayHours) || !_stmt.isNull(_columnIndexOfThurdayHours) || !_stmt.isNull(_columnIndexOfFridayHours) || !_stmt.isNull(_columnIndexOfSaturdayHours) || !_stmt.isNull(_columnIndexOfSundayHours)) {
                    _tmpStoreHours = new StoreHours();
                    String _tmp = _stmt.isNull(_columnIndexOfMondayHours) ? null : _stmt.getText(_columnIndexOfMondayHours);
                    _tmpStoreHours.setMondayHours(this.converters.parseStringList(_tmp));
                    String _tmp_1 = _stmt.isNull(_columnIndexOfTuesdayHours) ? null : _stmt.getText(_columnIndexOfTuesdayHours);
                    _tmpStoreHours.setTuesdayHours(this.converters.parseStringList(_tmp_1));
                    String _tmp_2 = _stmt.isNull(_columnIndexOfWednesdayHours) ? null : _stmt.getText(_columnIndexOfWednesdayHours);
                    _tmpStoreHours.setWednesdayHours(this.converters.parseStringList(_tmp_2));
                    String _tmp_3 = _stmt.isNull(_columnIndexOfThurdayHours) ? null : _stmt.getText(_columnIndexOfThurdayHours);
                    _tmpStoreHours.setThurdayHours(this.converters.parseStringList(_tmp_3));
                    String _tmp_4 = _stmt.isNull(_columnIndexOfFridayHours) ? null : _stmt.getText(_columnIndexOfFridayHours);
                    _tmpStoreHours.setFridayHours(this.converters.parseStringList(_tmp_4));
                    String _tmp_5 = _stmt.isNull(_columnIndexOfSaturdayHours) ? null : _stmt.getText(_columnIndexOfSaturdayHours);
                    _tmpStoreHours.setSaturdayHours(this.converters.parseStringList(_tmp_5));
                    String _tmp_6 = _stmt.isNull(_columnIndexOfSundayHours) ? null : _stmt.getText(_columnIndexOfSundayHours);
                    _tmpStoreHours.setSundayHours(this.converters.parseStringList(_tmp_6));
                }
                // The mapping is identical to queryStores, so both Store list readers must change
                // together.
                Store _item = new Store();
                Integer _tmpId = _stmt.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                String _tmpAddress = _stmt.isNull(_columnIndexOfAddress) ? null : _stmt.getText(_columnIndexOfAddress);
                _item.setAddress(_tmpAddress);
                String _tmpCity = _stmt.isNull(_columnIndexOfCity) ? null : _stmt.getText(_columnIndexOfCity);
                _item.setCity(_tmpCity);
                String _tmpCountryCode = _stmt.isNull(_columnIndexOfCountryCode) ? null : _stmt.getText(_columnIndexOfCountryCode);
                _item.setCountryCode(_tmpCountryCode);
                Double _tmpLatitude = _stmt.isNull(_columnIndexOfLatitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLatitude));
                _item.setLatitude(_tmpLatitude);
                Double _tmpLongitude = _stmt.isNull(_columnIndexOfLongitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLongitude));
                _item.setLongitude(_tmpLongitude);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                _item.setName(_tmpName);
                String _tmpPhone = _stmt.isNull(_columnIndexOfPhone) ? null : _stmt.getText(_columnIndexOfPhone);
                _item.setPhone(_tmpPhone);
                Integer _tmp_7 = _stmt.isNull(_columnIndexOfPosEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPosEnabled));
                _item.setPosEnabled(_tmp_7 == null ? null : Boolean.valueOf(_tmp_7.intValue() != 0));
                String _tmpPostalCode = _stmt.isNull(_columnIndexOfPostalCode) ? null : _stmt.getText(_columnIndexOfPostalCode);
                _item.setPostalCode(_tmpPostalCode);
                Integer _tmp_8 = _stmt.isNull(_columnIndexOfStoreLocatorEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStoreLocatorEnabled));
                _item.setStoreLocatorEnabled(_tmp_8 == null ? null : Boolean.valueOf(_tmp_8.intValue() != 0));
                Integer _tmp_9 = _stmt.isNull(_columnIndexOfAllowsInstoreAppointment) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsInstoreAppointment));
                _item.setAllowsInstoreAppointment(_tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0));
                Integer _tmp_10 = _stmt.isNull(_columnIndexOfAllowsStorePickup) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsStorePickup));
                _item.setAllowsStorePickup(_tmp_10 == null ? null : Boolean.valueOf(_tmp_10.intValue() != 0));
                String _tmpContactEmail = _stmt.isNull(_columnIndexOfContactEmail) ? null : _stmt.getText(_columnIndexOfContactEmail);
                _item.setContactEmail(_tmpContactEmail);
                Integer _tmpOcsType = _stmt.isNull(_columnIndexOfOcsType) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfOcsType));
                _item.setOcsType(_tmpOcsType);
                String _tmpStoreImage = _stmt.isNull(_columnIndexOfStoreImage) ? null : _stmt.getText(_columnIndexOfStoreImage);
                _item.setStoreImage(_tmpStoreImage);
                String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
                _item.setType(_tmpType);
                String _tmpDistanceUnit = _stmt.isNull(_columnIndexOfDistanceUnit) ? null : _stmt.getText(_columnIndexOfDistanceUnit);
                _item.setDistanceUnit(_tmpDistanceUnit);
                Double _tmpDistance = _stmt.isNull(_columnIndexOfDistance) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfDistance));
                _item.setDistance(_tmpDistance);
                Integer _tmp_11 = _stmt.isNull(_columnIndexOfSmsActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSmsActive));
                _item.setSmsActive(_tmp_11 == null ? null : Boolean.valueOf(_tmp_11.intValue() != 0));
                String _tmpSms = _stmt.isNull(_columnIndexOfSms) ? null : _stmt.getText(_columnIndexOfSms);
                _item.setSms(_tmpSms);
                // whatsappActive is decoded with != 0, the same as the other flags in this method.
                Integer _tmp_12 = _stmt.isNull(_columnIndexOfWhatsappActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfWhatsappActive));
                _item.setWhatsappActive(_tmp_12 == null ? null : Boolean.valueOf(_tmp_12.intValue() != 0));
                String _tmpWhatsapp = _stmt.isNull(_columnIndexOfWhatsapp) ? null : _stmt.getText(_columnIndexOfWhatsapp);
                _item.setWhatsapp(_tmpWhatsapp);
                String _tmp_13 = _stmt.isNull(_columnIndexOfSpecialStoreHours) ? null : _stmt.getText(_columnIndexOfSpecialStoreHours);
                _item.setSpecialStoreHours((java.util.Map) this.converters.parseMap(_tmp_13));
                String _tmp_14 = _stmt.isNull(_columnIndexOfSpecials) ? null : _stmt.getText(_columnIndexOfSpecials);
                _item.setSpecials(this.converters.parseStringList(_tmp_14));
                String _tmp_15 = _stmt.isNull(_columnIndexOfBrands) ? null : _stmt.getText(_columnIndexOfBrands);
                _item.setBrands(this.converters.parseStringList(_tmp_15));
                String _tmp_16 = _stmt.isNull(_columnIndexOfCategories) ? null : _stmt.getText(_columnIndexOfCategories);
                _item.setCategories(this.converters.parseStringList(_tmp_16));
                _item.setStoreHours(_tmpStoreHours);
                _result.add(_item);
            }
            // Returns between zero and twenty stores, sorted by city.
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Reads a single VelraLixStore row. Only one step is taken, so if several rows shared an id
     * only the first would be returned. With no match the result is null, which
     * loadVelraLixStoreById delivers as the LiveData value.
     */
    private CCStore queryVelraLixStoreById(String id, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM VelraLixStore WHERE id = ?");
        try {
            // A null id binds NULL, and id = NULL is never true, so the method returns null
            // without reading any row.
            if (id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, id);
            }
            // All 36 columns are looked up even though at most one row is read, since the row is
            // mapped the same way as in the list readers.
            int _columnIndexOfAppointmentDates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointmentDates");
            int _columnIndexOfAppointmentTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appointmentTimes");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
            int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            int _columnIndexOfPosEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posEnabled");
            int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
            int _columnIndexOfStoreLocatorEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeLocatorEnabled");
            int _columnIndexOfAllowsInstoreAppointment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsInstoreAppointment");
            int _columnIndexOfAllowsStorePickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsStorePickup");
            int _columnIndexOfContactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactEmail");
            int _columnIndexOfOcsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ocsType");
            int _columnIndexOfStoreImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeImage");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfDistanceUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceUnit");
            int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
            int _columnIndexOfSmsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsActive");
            int _columnIndexOfSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sms");
            int _columnIndexOfWhatsappActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsappActive");
            int _columnIndexOfWhatsapp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsapp");
            int _columnIndexOfSpecialStoreHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialStoreHours");
            int _columnIndexOfSpecials = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specials");
            int _columnIndexOfBrands = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brands");
            int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            int _columnIndexOfMondayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mondayHours");
            int _columnIndexOfTuesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesdayHours");
            int _columnIndexOfWednesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesdayHours");
            int _columnIndexOfThurdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thurdayHours");
            int _columnIndexOfFridayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fridayHours");
            int _columnIndexOfSaturdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturdayHours");
            int _columnIndexOfSundayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sundayHours");
            CCStore _result = null;
            // An if rather than a while: at most one row is read, and any further matching rows
            // are left unread when the statement closes.
            if (_stmt.step()) {
                StoreHours _tmpStoreHours = null;
                // The StoreHours rule is the same as in the list readers, so a single lookup and a
                // list lookup return the same storeHours for a row.
                if (!_stmt.isNull(_columnIndexOfMondayHours) || !_stmt.isNull(_columnIndexOfTuesdayHours) || !_stmt.isNull(_columnIndexOfWednesdayHours) || !_stmt.isNull(_columnIndexOfThurdayHours) || !_stmt.isNull(_columnIndexOfFridayHours) || !_stmt.isNull(_columnIndexOfSaturdayHours) || !_stmt.isNull(_columnIndexOfSundayHours)) {
                    _tmpStoreHours = new StoreHours();
                    String _tmp = _stmt.isNull(_columnIndexOfMondayHours) ? null : _stmt.getText(_columnIndexOfMondayHours);
                    _tmpStoreHours.setMondayHours(this.converters.parseStringList(_tmp));
                    String _tmp_1 = _stmt.isNull(_columnIndexOfTuesdayHours) ? null : _stmt.getText(_columnIndexOfTuesdayHours);
                    _tmpStoreHours.setTuesdayHours(this.converters.parseStringList(_tmp_1));
                    String _tmp_2 = _stmt.isNull(_columnIndexOfWednesdayHours) ? null : _stmt.getText(_columnIndexOfWednesdayHours);
                    _tmpStoreHours.setWednesdayHours(this.converters.parseStringList(_tmp_2));
                    String _tmp_3 = _stmt.isNull(_columnIndexOfThurdayHours) ? null : _stmt.getText(_columnIndexOfThurdayHours);
                    _tmpStoreHours.setThurdayHours(this.converters.parseStringList(_tmp_3));
                    String _tmp_4 = _stmt.isNull(_columnIndexOfFridayHours) ? null : _stmt.getText(_columnIndexOfFridayHours);
                    _tmpStoreHours.setFridayHours(this.converters.parseStringList(_tmp_4));
                    String _tmp_5 = _stmt.isNull(_columnIndexOfSaturdayHours) ? null : _stmt.getText(_columnIndexOfSaturdayHours);
                    _tmpStoreHours.setSaturdayHours(this.converters.parseStringList(_tmp_5));
                    String _tmp_6 = _stmt.isNull(_columnIndexOfSundayHours) ? null : _stmt.getText(_columnIndexOfSundayHours);
                    _tmpStoreHours.setSundayHours(this.converters.parseStringList(_tmp_6));
                }
                // Built exactly as in the list readers; only the destination differs, a single
                // variable instead of a list.
                CCStore _item = new CCStore();
                String _tmp_7 = _stmt.isNull(_columnIndexOfAppointmentDates) ? null : _stmt.getText(_columnIndexOfAppointmentDates);
                _item.setAppointmentDates(this.converters.parseAppointmentDates(_tmp_7));
                String _tmp_8 = _stmt.isNull(_columnIndexOfAppointmentTimes) ? null : _stmt.getText(_columnIndexOfAppointmentTimes);
                _item.setAppointmentTimes(this.converters.parseAppointmentTimes(_tmp_8));
                Integer _tmpId = _stmt.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                String _tmpAddress = _stmt.isNull(_columnIndexOfAddress) ? null : _stmt.getText(_columnIndexOfAddress);
                _item.setAddress(_tmpAddress);
                String _tmpCity = _stmt.isNull(_columnIndexOfCity) ? null : _stmt.getText(_columnIndexOfCity);
                _item.setCity(_tmpCity);
                String _tmpCountryCode = _stmt.isNull(_columnIndexOfCountryCode) ? null : _stmt.getText(_columnIndexOfCountryCode);
                _item.setCountryCode(_tmpCountryCode);
                Double _tmpLatitude = _stmt.isNull(_columnIndexOfLatitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLatitude));
                _item.setLatitude(_tmpLatitude);
                Double _tmpLongitude = _stmt.isNull(_columnIndexOfLongitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLongitude));
                _item.setLongitude(_tmpLongitude);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                _item.setName(_tmpName);
                String _tmpPhone = _stmt.isNull(_columnIndexOfPhone) ? null : _stmt.getText(_columnIndexOfPhone);
                _item.setPhone(_tmpPhone);
                Integer _tmp_9 = _stmt.isNull(_columnIndexOfPosEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPosEnabled));
                _item.setPosEnabled(_tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0));
                String _tmpPostalCode = _stmt.isNull(_columnIndexOfPostalCode) ? null : _stmt.getText(_columnIndexOfPostalCode);
                _item.setPostalCode(_tmpPostalCode);
                Integer _tmp_10 = _stmt.isNull(_columnIndexOfStoreLocatorEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStoreLocatorEnabled));
                _item.setStoreLocatorEnabled(_tmp_10 == null ? null : Boolean.valueOf(_tmp_10.intValue() != 0));
                Integer _tmp_11 = _stmt.isNull(_columnIndexOfAllowsInstoreAppointment) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsInstoreAppointment));
                _item.setAllowsInstoreAppointment(_tmp_11 == null ? null : Boolean.valueOf(_tmp_11.intValue() != 0));
                Integer _tmp_12 = _stmt.isNull(_columnIndexOfAllowsStorePickup) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsStorePickup));
                _item.setAllowsStorePickup(_tmp_12 == null ? null : Boolean.valueOf(_tmp_12.intValue() != 0));
                String _tmpContactEmail = _stmt.isNull(_columnIndexOfContactEmail) ? null : _stmt.getText(_columnIndexOfContactEmail);
                _item.setContactEmail(_tmpContactEmail);
                Integer _tmpOcsType = _stmt.isNull(_columnIndexOfOcsType) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfOcsType));
                _item.setOcsType(_tmpOcsType);
                String _tmpStoreImage = _stmt.isNull(_columnIndexOfStoreImage) ? null : _stmt.getText(_columnIndexOfStoreImage);
                _item.setStoreImage(_tmpStoreImage);
                String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
                _item.setType(_tmpType);
                String _tmpDistanceUnit = _stmt.isNull(_columnIndexOfDistanceUnit) ? null : _stmt.getText(_columnIndexOfDistanceUnit);
                _item.setDistanceUnit(_tmpDistanceUnit);
                Double _tmpDistance = _stmt.isNull(_columnIndexOfDistance) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfDistance));
                _item.setDistance(_tmpDistance);
                Integer _tmp_13 = _stmt.isNull(_columnIndexOfSmsActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSmsActive));
                _item.setSmsActive(_tmp_13 == null ? null : Boolean.valueOf(_tmp_13.intValue() != 0));
                String _tmpSms = _stmt.isNull(_columnIndexOfSms) ? null : _stmt.getText(_columnIndexOfSms);
                _item.setSms(_tmpSms);
                Integer _tmp_14 = _stmt.isNull(_columnIndexOfWhatsappActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfWhatsappActive));
                _item.setWhatsappActive(_tmp_14 == null ? null : Boolean.valueOf(_tmp_14.intValue() != 0));
                String _tmpWhatsapp = _stmt.isNull(_columnIndexOfWhatsapp) ? null : _stmt.getText(_columnIndexOfWhatsapp);
                _item.setWhatsapp(_tmpWhatsapp);
                String _tmp_15 = _stmt.isNull(_columnIndexOfSpecialStoreHours) ? null : _stmt.getText(_columnIndexOfSpecialStoreHours);
                _item.setSpecialStoreHours((java.util.Map) this.converters.parseMap(_tmp_15));
                String _tmp_16 = _stmt.isNull(_columnIndexOfSpecials) ? null : _stmt.getText(_columnIndexOfSpecials);
                _item.setSpecials(this.converters.parseStringList(_tmp_16));
                String _tmp_17 = _stmt.isNull(_columnIndexOfBrands) ? null : _stmt.getText(_columnIndexOfBrands);
                _item.setBrands(this.converters.parseStringList(_tmp_17));
                String _tmp_18 = _stmt.isNull(_columnIndexOfCategories) ? null : _stmt.getText(_columnIndexOfCategories);
                _item.setCategories(this.converters.parseStringList(_tmp_18));
                _item.setStoreHours(_tmpStoreHours);
                // _result is assigned only here, so reaching the return without a row leaves it
                // null.
                _result = _item;
            }
            // null here means no VelraLixStore row had that id.
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Reads a single Store row by id into a Store object, or returns null when nothing matches; it
     * backs loadStoreById.
     */
    private Store queryStoreById(String id, SQLiteConnection _connection) {
        // As in queryVelraLixStoreById, a null id finds no row.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM Store WHERE id = ?");
        try {
            // The id is bound as text, exactly as the caller passed it, with no parsing to a
            // number first.
            if (id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, id);
            }
            // Only the 34 Store columns are looked up; the appointment columns exist only in
            // VelraLixStore.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
            int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            int _columnIndexOfPosEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posEnabled");
            int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
            int _columnIndexOfStoreLocatorEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeLocatorEnabled");
            int _columnIndexOfAllowsInstoreAppointment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsInstoreAppointment");
            int _columnIndexOfAllowsStorePickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsStorePickup");
            int _columnIndexOfContactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactEmail");
            int _columnIndexOfOcsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ocsType");
            int _columnIndexOfStoreImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeImage");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfDistanceUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceUnit");
            int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
            int _columnIndexOfSmsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsActive");
            int _columnIndexOfSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sms");
            int _columnIndexOfWhatsappActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsappActive");
            int _columnIndexOfWhatsapp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsapp");
            int _columnIndexOfSpecialStoreHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialStoreHours");
            int _columnIndexOfSpecials = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specials");
            int _columnIndexOfBrands = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brands");
            int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            int _columnIndexOfMondayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mondayHours");
            int _columnIndexOfTuesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesdayHours");
            int _columnIndexOfWednesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesdayHours");
            int _columnIndexOfThurdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thurdayHours");
            int _columnIndexOfFridayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fridayHours");
            int _columnIndexOfSaturdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturdayHours");
            int _columnIndexOfSundayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sundayHours");
            Store _result = null;
            // At most one step, as in queryVelraLixStoreById; the first matching row wins.
            if (_stmt.step()) {
                StoreHours _tmpStoreHours = null;
                if (!_stmt.isNull(_columnIndexOfMondayHours) || !_stmt.isNull(_columnIndexOfTuesdayHours) || !_stmt.isNull(_columnIndexOfWednesdayHours) || !_stmt.isNull(_columnIndexOfThurdayHours) || !_stmt.isNull(_columnIndexOfFridayHours) || !_stmt.isNull(_columnIndexOfSaturdayHours) || !_stmt.isNull(_columnIndexOfSundayHours)) {
                    _tmpStoreHours = new StoreHours();
                    String _tmp = _stmt.isNull(_columnIndexOfMondayHours) ? null : _stmt.getText(_columnIndexOfMondayHours);
                    _tmpStoreHours.setMondayHours(this.converters.parseStringList(_tmp));
                    String _tmp_1 = _stmt.isNull(_columnIndexOfTuesdayHours) ? null : _stmt.getText(_columnIndexOfTuesdayHours);
                    _tmpStoreHours.setTuesdayHours(this.converters.parseStringList(_tmp_1));
                    String _tmp_2 = _stmt.isNull(_columnIndexOfWednesdayHours) ? null : _stmt.getText(_columnIndexOfWednesdayHours);
                    _tmpStoreHours.setWednesdayHours(this.converters.parseStringList(_tmp_2));
                    String _tmp_3 = _stmt.isNull(_columnIndexOfThurdayHours) ? null : _stmt.getText(_columnIndexOfThurdayHours);
                    _tmpStoreHours.setThurdayHours(this.converters.parseStringList(_tmp_3));
                    String _tmp_4 = _stmt.isNull(_columnIndexOfFridayHours) ? null : _stmt.getText(_columnIndexOfFridayHours);
                    _tmpStoreHours.setFridayHours(this.converters.parseStringList(_tmp_4));
                    String _tmp_5 = _stmt.isNull(_columnIndexOfSaturdayHours) ? null : _stmt.getText(_columnIndexOfSaturdayHours);
                    _tmpStoreHours.setSaturdayHours(this.converters.parseStringList(_tmp_5));
                    String _tmp_6 = _stmt.isNull(_columnIndexOfSundayHours) ? null : _stmt.getText(_columnIndexOfSundayHours);
                    _tmpStoreHours.setSundayHours(this.converters.parseStringList(_tmp_6));
                }
                // Mapped with the same setters as queryStores, so the single and list Store
                // readers return equal objects for the same row.
                Store _item = new Store();
                Integer _tmpId = _stmt.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfId));
                _item.setId(_tmpId);
                String _tmpAddress = _stmt.isNull(_columnIndexOfAddress) ? null : _stmt.getText(_columnIndexOfAddress);
                _item.setAddress(_tmpAddress);
                String _tmpCity = _stmt.isNull(_columnIndexOfCity) ? null : _stmt.getText(_columnIndexOfCity);
                _item.setCity(_tmpCity);
                String _tmpCountryCode = _stmt.isNull(_columnIndexOfCountryCode) ? null : _stmt.getText(_columnIndexOfCountryCode);
                _item.setCountryCode(_tmpCountryCode);
                Double _tmpLatitude = _stmt.isNull(_columnIndexOfLatitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLatitude));
                _item.setLatitude(_tmpLatitude);
                Double _tmpLongitude = _stmt.isNull(_columnIndexOfLongitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLongitude));
                _item.setLongitude(_tmpLongitude);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                _item.setName(_tmpName);
                String _tmpPhone = _stmt.isNull(_columnIndexOfPhone) ? null : _stmt.getText(_columnIndexOfPhone);
                _item.setPhone(_tmpPhone);
                Integer _tmp_7 = _stmt.isNull(_columnIndexOfPosEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPosEnabled));
                _item.setPosEnabled(_tmp_7 == null ? null : Boolean.valueOf(_tmp_7.intValue() != 0));
                String _tmpPostalCode = _stmt.isNull(_columnIndexOfPostalCode) ? null : _stmt.getText(_columnIndexOfPostalCode);
                _item.setPostalCode(_tmpPostalCode);
                Integer _tmp_8 = _stmt.isNull(_columnIndexOfStoreLocatorEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStoreLocatorEnabled));
                _item.setStoreLocatorEnabled(_tmp_8 == null ? null : Boolean.valueOf(_tmp_8.intValue() != 0));
                Integer _tmp_9 = _stmt.isNull(_columnIndexOfAllowsInstoreAppointment) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsInstoreAppointment));
                _item.setAllowsInstoreAppointment(_tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0));
                Integer _tmp_10 = _stmt.isNull(_columnIndexOfAllowsStorePickup) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsStorePickup));
                _item.setAllowsStorePickup(_tmp_10 == null ? null : Boolean.valueOf(_tmp_10.intValue() != 0));
                String _tmpContactEmail = _stmt.isNull(_columnIndexOfContactEmail) ? null : _stmt.getText(_columnIndexOfContactEmail);
                _item.setContactEmail(_tmpContactEmail);
                Integer _tmpOcsType = _stmt.isNull(_columnIndexOfOcsType) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfOcsType));
                _item.setOcsType(_tmpOcsType);
                String _tmpStoreImage = _stmt.isNull(_columnIndexOfStoreImage) ? null : _stmt.getText(_columnIndexOfStoreImage);
                _item.setStoreImage(_tmpStoreImage);
                String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
                _item.setType(_tmpType);
                String _tmpDistanceUnit = _stmt.isNull(_columnIndexOfDistanceUnit) ? null : _stmt.getText(_columnIndexOfDistanceUnit);
                _item.setDistanceUnit(_tmpDistanceUnit);
                Double _tmpDistance = _stmt.isNull(_columnIndexOfDistance) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfDistance));
                _item.setDistance(_tmpDistance);
                Integer _tmp_11 = _stmt.isNull(_columnIndexOfSmsActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSmsActive));
                _item.setSmsActive(_tmp_11 == null ? null : Boolean.valueOf(_tmp_11.intValue() != 0));
                String _tmpSms = _stmt.isNull(_columnIndexOfSms) ? null : _stmt.getText(_columnIndexOfSms);
                _item.setSms(_tmpSms);
                Integer _tmp_12 = _stmt.isNull(_columnIndexOfWhatsappActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfWhatsappActive));
                _item.setWhatsappActive(_tmp_12 == null ? null : Boolean.valueOf(_tmp_12.intValue() != 0));
                String _tmpWhatsapp = _stmt.isNull(_columnIndexOfWhatsapp) ? null : _stmt.getText(_columnIndexOfWhatsapp);
                _item.setWhatsapp(_tmpWhatsapp);
                String _tmp_13 = _stmt.isNull(_columnIndexOfSpecialStoreHours) ? null : _stmt.getText(_columnIndexOfSpecialStoreHours);
                _item.setSpecialStoreHours((java.util.Map) this.converters.parseMap(_tmp_13));
                String _tmp_14 = _stmt.isNull(_columnIndexOfSpecials) ? null : _stmt.getText(_columnIndexOfSpecials);
                _item.setSpecials(this.converters.parseStringList(_tmp_14));
                String _tmp_15 = _stmt.isNull(_columnIndexOfBrands) ? null : _stmt.getText(_columnIndexOfBrands);
                _item.setBrands(this.converters.parseStringList(_tmp_15));
                String _tmp_16 = _stmt.isNull(_columnIndexOfCategories) ? null : _stmt.getText(_columnIndexOfCategories);
                _item.setCategories(this.converters.parseStringList(_tmp_16));
                _item.setStoreHours(_tmpStoreHours);
                // The built Store becomes the result only after every field is set.
                _result = _item;
            }
            // null here means no Store row had that id.
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * _sql arrives with its placeholders already counted from ids, so binding follows iteration
     * order: the first id at 1, the second at 2, and so on. For ids ["4", "9"], positions 1 and 2
     * get the texts 4 and 9.
     */
    private List<Store> queryStoresByIds(String _sql, List ids, SQLiteConnection _connection) {
        // The statement is prepared from the string built in loadStoresByIds; each rerun of the
        // LiveData prepares it again from the same text.
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // The iterator walks ids in list order, which is the order the placeholders were
            // counted in. A list whose size changed since the SQL was built would leave positions
            // unbound or try to bind past the last placeholder.
            Iterator it = ids.iterator();
            int _argIndex = 1;
            while (it.hasNext()) {
                // Each element is cast to String, so a list of Integer ids throws
                // ClassCastException here. A null element binds NULL, which the IN test never
                // matches.
                String _item = (String) it.next();
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, _item);
                }
                // _argIndex starts at 1 because SQLite parameter positions are 1-based.
                _argIndex++;
            }
            // Column lookups come after all ids are bound; they depend only on the prepared
            // statement, not on how many ids there were.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
            int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
            int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
            int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            int _columnIndexOfPosEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posEnabled");
            int _columnIndexOfPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postalCode");
            int _columnIndexOfStoreLocatorEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeLocatorEnabled");
            int _columnIndexOfAllowsInstoreAppointment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsInstoreAppointment");
            int _columnIndexOfAllowsStorePickup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allowsStorePickup");
            int _columnIndexOfContactEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactEmail");
            int _columnIndexOfOcsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ocsType");
            int _columnIndexOfStoreImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeImage");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfDistanceUnit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceUnit");
            int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
            int _columnIndexOfSmsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smsActive");
            int _columnIndexOfSms = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sms");
            int _columnIndexOfWhatsappActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsappActive");
            int _columnIndexOfWhatsapp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "whatsapp");
            int _columnIndexOfSpecialStoreHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specialStoreHours");
            int _columnIndexOfSpecials = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "specials");
            int _columnIndexOfBrands = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brands");
            int _columnIndexOfCategories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categories");
            int _columnIndexOfMondayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mondayHours");
            int _columnIndexOfTuesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuesdayHours");
            int _columnIndexOfWednesdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wednesdayHours");
            int _columnIndexOfThurdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thurdayHours");
            int _columnIndexOfFridayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fridayHours");
            int _columnIndexOfSaturdayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saturdayHours");
            int _columnIndexOfSundayHours = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sundayHours");
            // Results come back ordered by city, not in the order of ids. An id without a row adds
            // nothing, and a duplicate id does not duplicate a row, since IN only tests
            // membership.
            List<Store> _result2 = new ArrayList<>();
            while (_stmt.step()) {
                StoreHours _tmpStoreHours = null;
                // Same StoreHours rule as the other Store readers.
                if (!_stmt.isNull(_columnIndexOfMondayHours) || !_stmt.isNull(_columnIndexOfTuesdayHours) || !_stmt.isNull(_columnIndexOfWednesdayHours) || !_stmt.isNull(_columnIndexOfThurdayHours) || !_stmt.isNull(_columnIndexOfFridayHours) || !_stmt.isNull(_columnIndexOfSaturdayHours) || !_stmt.isNull(_columnIndexOfSundayHours)) {
                    _tmpStoreHours = new StoreHours();
                    String _tmp = _stmt.isNull(_columnIndexOfMondayHours) ? null : _stmt.getText(_columnIndexOfMondayHours);
                    _tmpStoreHours.setMondayHours(this.converters.parseStringList(_tmp));
                    String _tmp_1 = _stmt.isNull(_columnIndexOfTuesdayHours) ? null : _stmt.getText(_columnIndexOfTuesdayHours);
                    _tmpStoreHours.setTuesdayHours(this.converters.parseStringList(_tmp_1));
                    String _tmp_2 = _stmt.isNull(_columnIndexOfWednesdayHours) ? null : _stmt.getText(_columnIndexOfWednesdayHours);
                    _tmpStoreHours.setWednesdayHours(this.converters.parseStringList(_tmp_2));
                    String _tmp_3 = _stmt.isNull(_columnIndexOfThurdayHours) ? null : _stmt.getText(_columnIndexOfThurdayHours);
                    _tmpStoreHours.setThurdayHours(this.converters.parseStringList(_tmp_3));
                    String _tmp_4 = _stmt.isNull(_columnIndexOfFridayHours) ? null : _stmt.getText(_columnIndexOfFridayHours);
                    _tmpStoreHours.setFridayHours(this.converters.parseStringList(_tmp_4));
                    String _tmp_5 = _stmt.isNull(_columnIndexOfSaturdayHours) ? null : _stmt.getText(_columnIndexOfSaturdayHours);
                    _tmpStoreHours.setSaturdayHours(this.converters.parseStringList(_tmp_5));
                    String _tmp_6 = _stmt.isNull(_columnIndexOfSundayHours) ? null : _stmt.getText(_columnIndexOfSundayHours);
                    _tmpStoreHours.setSundayHours(this.converters.parseStringList(_tmp_6));
                }
                // Same Store mapping as queryStores and queryStoreById, so all Store readers
                // change together.
                Store _item_1 = new Store();
                Integer _tmpId = _stmt.isNull(_columnIndexOfId) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfId));
                _item_1.setId(_tmpId);
                String _tmpAddress = _stmt.isNull(_columnIndexOfAddress) ? null : _stmt.getText(_columnIndexOfAddress);
                _item_1.setAddress(_tmpAddress);
                String _tmpCity = _stmt.isNull(_columnIndexOfCity) ? null : _stmt.getText(_columnIndexOfCity);
                _item_1.setCity(_tmpCity);
                String _tmpCountryCode = _stmt.isNull(_columnIndexOfCountryCode) ? null : _stmt.getText(_columnIndexOfCountryCode);
                _item_1.setCountryCode(_tmpCountryCode);
                Double _tmpLatitude = _stmt.isNull(_columnIndexOfLatitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLatitude));
                _item_1.setLatitude(_tmpLatitude);
                Double _tmpLongitude = _stmt.isNull(_columnIndexOfLongitude) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfLongitude));
                _item_1.setLongitude(_tmpLongitude);
                String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                _item_1.setName(_tmpName);
                String _tmpPhone = _stmt.isNull(_columnIndexOfPhone) ? null : _stmt.getText(_columnIndexOfPhone);
                _item_1.setPhone(_tmpPhone);
                Integer _tmp_7 = _stmt.isNull(_columnIndexOfPosEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPosEnabled));
                _item_1.setPosEnabled(_tmp_7 == null ? null : Boolean.valueOf(_tmp_7.intValue() != 0));
                String _tmpPostalCode = _stmt.isNull(_columnIndexOfPostalCode) ? null : _stmt.getText(_columnIndexOfPostalCode);
                _item_1.setPostalCode(_tmpPostalCode);
                Integer _tmp_8 = _stmt.isNull(_columnIndexOfStoreLocatorEnabled) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfStoreLocatorEnabled));
                _item_1.setStoreLocatorEnabled(_tmp_8 == null ? null : Boolean.valueOf(_tmp_8.intValue() != 0));
                Integer _tmp_9 = _stmt.isNull(_columnIndexOfAllowsInstoreAppointment) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsInstoreAppointment));
                _item_1.setAllowsInstoreAppointment(_tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0));
                Integer _tmp_10 = _stmt.isNull(_columnIndexOfAllowsStorePickup) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfAllowsStorePickup));
                _item_1.setAllowsStorePickup(_tmp_10 == null ? null : Boolean.valueOf(_tmp_10.intValue() != 0));
                String _tmpContactEmail = _stmt.isNull(_columnIndexOfContactEmail) ? null : _stmt.getText(_columnIndexOfContactEmail);
                _item_1.setContactEmail(_tmpContactEmail);
                Integer _tmpOcsType = _stmt.isNull(_columnIndexOfOcsType) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfOcsType));
                _item_1.setOcsType(_tmpOcsType);
                String _tmpStoreImage = _stmt.isNull(_columnIndexOfStoreImage) ? null : _stmt.getText(_columnIndexOfStoreImage);
                _item_1.setStoreImage(_tmpStoreImage);
                String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
                _item_1.setType(_tmpType);
                String _tmpDistanceUnit = _stmt.isNull(_columnIndexOfDistanceUnit) ? null : _stmt.getText(_columnIndexOfDistanceUnit);
                _item_1.setDistanceUnit(_tmpDistanceUnit);
                Double _tmpDistance = _stmt.isNull(_columnIndexOfDistance) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfDistance));
                _item_1.setDistance(_tmpDistance);
                Integer _tmp_11 = _stmt.isNull(_columnIndexOfSmsActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSmsActive));
                _item_1.setSmsActive(_tmp_11 == null ? null : Boolean.valueOf(_tmp_11.intValue() != 0));
                String _tmpSms = _stmt.isNull(_columnIndexOfSms) ? null : _stmt.getText(_columnIndexOfSms);
                _item_1.setSms(_tmpSms);
                // whatsappActive decodes with != 0, so 1 gives true, 0 gives false and NULL gives
                // null.
                Integer _tmp_12 = _stmt.isNull(_columnIndexOfWhatsappActive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfWhatsappActive));
                _item_1.setWhatsappActive(_tmp_12 == null ? null : Boolean.valueOf(_tmp_12.intValue() != 0));
                String _tmpWhatsapp = _stmt.isNull(_columnIndexOfWhatsapp) ? null : _stmt.getText(_columnIndexOfWhatsapp);
                _item_1.setWhatsapp(_tmpWhatsapp);
                String _tmp_13 = _stmt.isNull(_columnIndexOfSpecialStoreHours) ? null : _stmt.getText(_columnIndexOfSpecialStoreHours);
                _item_1.setSpecialStoreHours((java.util.Map) this.converters.parseMap(_tmp_13));
                String _tmp_14 = _stmt.isNull(_columnIndexOfSpecials) ? null : _stmt.getText(_columnIndexOfSpecials);
                _item_1.setSpecials(this.converters.parseStringList(_tmp_14));
                String _tmp_15 = _stmt.isNull(_columnIndexOfBrands) ? null : _stmt.getText(_columnIndexOfBrands);
                _item_1.setBrands(this.converters.parseStringList(_tmp_15));
                String _tmp_16 = _stmt.isNull(_columnIndexOfCategories) ? null : _stmt.getText(_columnIndexOfCategories);
                _item_1.setCategories(this.converters.parseStringList(_tmp_16));
                _item_1.setStoreHours(_tmpStoreHours);
                // Each row adds one Store, in the city order of the result set.
                _result2.add(_item_1);
            }
            // An empty ids list, an all-null list or ids with no rows all give an empty list,
            // never null.
            return _result2;
        } finally {
            // The statement is closed here even if a cast or parser throws during binding or
            // mapping.
            _stmt.close();
        }
    }

    /**
     * The Object return type exists because performBlocking's callback must return a value, and
     * null is that value. insert with a single entity runs one INSERT OR IGNORE on the
     * transaction's connection.
     */
    private Object doInsertStore(CCStore store, SQLiteConnection _connection) {
        this.velraLixInsertAdapter.insert(_connection, store);
        return null;
    }

    /**
     * Hands the whole list to the adapter, which runs the INSERT OR IGNORE once per element inside
     * the transaction that insertStores opened.
     */
    private Object doInsertStores(ArrayList stores, SQLiteConnection _connection) {
        this.velraLixInsertAdapter.insert(_connection, stores);
        return null;
    }

    /**
     * The only use of the Store insert adapter; each element replaces any conflicting Store row.
     */
    private Object doSaveStoreList(List stores, SQLiteConnection _connection) {
        this.storeInsertAdapter.insert(_connection, stores);
        return null;
    }

    /**
     * handle binds the CCStore into the UPDATE and runs it; its affected-row count is dropped and
     * null is returned in its place.
     */
    private Object doUpdateStore(CCStore store, SQLiteConnection _connection) {
        this.velraLixUpdateAdapter.handle(_connection, store);
        return null;
    }

    /**
     * handleMultiple runs the UPDATE once per element of stores, all on the connection and
     * transaction opened by updateStores.
     */
    private Object doUpdateStores(ArrayList stores, SQLiteConnection _connection) {
        this.velraLixUpdateAdapter.handleMultiple(_connection, stores);
        return null;
    }
}
