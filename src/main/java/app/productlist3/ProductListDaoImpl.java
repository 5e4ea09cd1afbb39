/*
 * Reads and writes product lists and their items in a SQLite database through Room, mapping
 * ProductListTable and ProductListItem objects onto the ProductList and ProductListItem tables.
 * The constructor builds four statement adapters whose bind methods fill positional parameters
 * column by column. The public write methods run these adapters, or hand-built statements, inside
 * blocking write transactions. Reads are exposed as LiveData that re-runs a query whenever either
 * table changes; the list query first collects list ids, then loadProductListItems fills one item
 * list per id, splitting key sets larger than 999 into chunks. Product flags are stored as JSON
 * text, dates as longs, and the product line enum as its constant name.
 */
package app.productlist3;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.RelationUtil;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.productlist.ProductList;
import com.brisadex.repositories.repository.productlist.ProductListItem;
import com.brisadex.repositories.repository.productlist.ProductListTable;
import com.brisadex.repositories.repository.shop.product.ProductLine;

import app.product.flags.ProductFlags;

import de.renrifen.mad.core.persistance.room.RoomDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

/**
 * Every field is final and set once in the constructor or its initializer, so all methods share
 * the same adapters and converter instances.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductListDaoImpl extends ProductListLocalSource {
    // The database every method gets its connections from through DBUtil, and whose invalidation
    // tracker drives the two LiveData queries.
    private final RoomDatabase database;
    // Inserts ProductListTable rows; the OR IGNORE clause means a row whose key already exists is
    // skipped instead of replacing it or failing.
    private final EntityInsertAdapter productListInsertAdapter;
    // Inserts ProductListItem rows, running its one statement once per element when given a list.
    private final EntityInsertAdapter productListItemInsertAdapter;
    // Updates a ProductList row matched by its productListId.
    private final EntityDeleteOrUpdateAdapter productListUpdateAdapter;
    // Updates a ProductListItem row matched by the pair of itemId and productListId.
    private final EntityDeleteOrUpdateAdapter productListItemUpdateAdapter;
    // Converts Date values to and from the nullable Long stored in creationDate and lastModified.
    private final RoomDatabaseConverters roomConverters = new RoomDatabaseConverters();
    // Converts ProductFlags to and from the JSON text stored in the productFlags column.
    private final DatabaseConverters converters = new DatabaseConverters();

    // Only stores the database and builds the adapters; no SQL runs here, the adapters hand their
    // SQL text over through createQuery when they are used with a connection.
    public ProductListDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The bind method below must fill the seven placeholders in the same order as the column
        // list in createQuery.
        this.productListInsertAdapter = new EntityInsertAdapter<ProductListTable>() {
            @Override
            protected String createQuery() {
                // Placeholders are numbered 1 to 7 in the order of the column list, so position 1
                // is productListId and position 7 is lastModified.
                return "INSERT OR IGNORE INTO `ProductList` (`productListId`,`customerId`,`name`,`isPublic`,`type`,`creationDate`,`lastModified`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, ProductListTable entity) {
                // bindText needs a non-null value, so a null string is bound as SQL NULL; the same
                // pattern repeats for every nullable column in this file.
                if (entity.getProductListId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getProductListId());
                }
                if (entity.getCustomerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getCustomerId());
                }

                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getName());
                }
                // Booleans are stored as integers, 1 for true and 0 for false; readers below treat
                // any non-zero value as true.
                final int _tmp = entity.isPublic() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (entity.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getType());
                }
                // A Date the converter maps to null becomes NULL in creationDate; otherwise the
                // long it returns is stored as an integer.
                final Long _tmp_1 = roomConverters.dateToLong(entity.getCreationDate());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }

                // lastModified follows the same Date to Long rule as creationDate, at position 7.
                final Long _tmp_2 = roomConverters.dateToLong(entity.getLastModified());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_2);
                }
            }
        };
        // Same pattern as the list adapter, but for the 23 columns of an item.
        this.productListItemInsertAdapter = new EntityInsertAdapter<ProductListItem>() {
            @Override
            protected String createQuery() {
                // 23 columns and 23 placeholders; bind position n fills the nth column named here,
                // so adding a column means changing the column list, the placeholder count and
                // every bind index after it.
                return "INSERT OR IGNORE INTO `ProductListItem` (`itemId`,`productListId`,`productId`,`variantId`,`sku`,`isPublic`,`quantity`,`type`,`image`,`name`,`price`,`currency`,`orderable`,`brand`,`categoryId`,`mainProductGroup`,`rProductGroup`,`hbClass`,`gender`,`productFlags`,`personalizationType`,`size`,`productLine`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, ProductListItem entity) {
                if (entity.getItemId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getItemId());
                }
                if (entity.getProductListId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getProductListId());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getProductId());
                }
                if (entity.getVariantId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getVariantId());
                }
                if (entity.getSku() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getSku());
                }
                // isPublic is a primitive boolean and is always written as 1 or 0, never NULL.
                final int _tmp = entity.isPublic() ? 1 : 0;
                statement.bindLong(6, _tmp);
                // Quantity is a primitive int and is always bound, never NULL.
                statement.bindLong(7, entity.getQuantity());
                if (entity.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getType());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getImage());
                }
                if (entity.getName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getName());
                }
                // Price is a nullable Double, so a missing price is stored as NULL rather than as
                // 0.
                if (entity.getPrice() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.getPrice());
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getCurrency());
                }
                // Orderable is a primitive boolean and, like isPublic, always becomes 1 or 0.
                final int _tmp_1 = entity.getOrderable() ? 1 : 0;
                statement.bindLong(13, _tmp_1);
                if (entity.getBrand() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getBrand());
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getCategoryId());
                }
                if (entity.getMainProductGroup() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getMainProductGroup());
                }
                if (entity.getRProductGroup() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getRProductGroup());
                }
                if (entity.getHbClass() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getHbClass());
                }
                if (entity.getGender() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, entity.getGender());
                }
                // Flags are stored as the text the converter returns; when it returns null the
                // column gets NULL.
                final String _tmp_2 = converters.toJsonWrapped(entity.getProductFlags());
                if (_tmp_2 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, _tmp_2);
                }
                if (entity.getPersonalizationType() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getPersonalizationType());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getSize());
                }
                // The enum is stored by its constant name through enumToString, so renaming a
                // constant would leave rows already saved unreadable by stringToProductLine.
                if (entity.getProductLine() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, enumToString(entity.getProductLine()));
                }
            }
        };
        // Rewrites every column of an existing list row; the key used to find the row comes from
        // the same entity.
        this.productListUpdateAdapter = new EntityDeleteOrUpdateAdapter<ProductListTable>() {
            @Override
            protected String createQuery() {
                // Positions 1 to 7 set every column and position 8 picks the row by its key; both
                // come from getProductListId, so the key is written back unchanged, and a null id
                // matches no row because = NULL is never true in SQL.
                return "UPDATE OR IGNORE `ProductList` SET `productListId` = ?,`customerId` = ?,`name` = ?,`isPublic` = ?,`type` = ?,`creationDate` = ?,`lastModified` = ? WHERE `productListId` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, ProductListTable entity) {
                if (entity.getProductListId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getProductListId());
                }
                if (entity.getCustomerId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getCustomerId());
                }

                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getName());
                }
                final int _tmp = entity.isPublic() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (entity.getType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getType());
                }
                final Long _tmp_1 = roomConverters.dateToLong(entity.getCreationDate());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }

                final Long _tmp_2 = roomConverters.dateToLong(entity.getLastModified());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_2);
                }

                // The WHERE key is bound last, at position 8, after the seven SET values.
                if (entity.getProductListId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getProductListId());
                }
            }
        };
        // Rewrites every column of an existing item row, found by its two-part key.
        this.productListItemUpdateAdapter = new EntityDeleteOrUpdateAdapter<ProductListItem>() {
            @Override
            protected String createQuery() {
                // Positions 1 to 23 set the columns and positions 24 and 25 select the row by
                // itemId and productListId; OR IGNORE makes a constraint conflict skip that row
                // instead of aborting the statement.
                return "UPDATE OR IGNORE `ProductListItem` SET `itemId` = ?,`productListId` = ?,`productId` = ?,`variantId` = ?,`sku` = ?,`isPublic` = ?,`quantity` = ?,`type` = ?,`image` = ?,`name` = ?,`price` = ?,`currency` = ?,`orderable` = ?,`brand` = ?,`categoryId` = ?,`mainProductGroup` = ?,`rProductGroup` = ?,`hbClass` = ?,`gender` = ?,`productFlags` = ?,`personalizationType` = ?,`size` = ?,`productLine` = ? WHERE `itemId` = ? AND `productListId` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, ProductListItem entity) {
                if (entity.getItemId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getItemId());
                }
                if (entity.getProductListId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getProductListId());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getProductId());
                }
                if (entity.getVariantId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getVariantId());
                }
                if (entity.getSku() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getSku());
                }
                final int _tmp = entity.isPublic() ? 1 : 0;
                statement.bindLong(6, _tmp);
                statement.bindLong(7, entity.getQuantity());
                if (entity.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getType());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getImage());
                }
                if (entity.getName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getName());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.getPrice());
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getCurrency());
                }
                final int _tmp_1 = entity.getOrderable() ? 1 : 0;
                statement.bindLong(13, _tmp_1);
                if (entity.getBrand() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getBrand());
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getCategoryId());
                }
                if (entity.getMainProductGroup() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getMainProductGroup());
                }
                if (entity.getRProductGroup() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getRProductGroup());
                }
                if (entity.getHbClass() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, entity.getHbClass());
                }
                if (entity.getGender() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindText(19, entity.getGender());
                }
                final String _tmp_2 = converters.toJsonWrapped(entity.getProductFlags());
                if (_tmp_2 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, _tmp_2);
                }
                if (entity.getPersonalizationType() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getPersonalizationType());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getSize());
                }
                if (entity.getProductLine() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, enumToString(entity.getProductLine()));
                }
                // The match keys repeat the values bound at positions 1 and 2, so an update never
                // moves an item to another id or another list.
                if (entity.getItemId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getItemId());
                }
                if (entity.getProductListId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getProductListId());
                }
            }
        };
    }

    // Maps each of the eight listed ProductLine constants to its exact name; any other constant
    // throws IllegalArgumentException, failing the insert or update in progress. A null value
    // would throw NullPointerException from the switch, which is why both adapters test
    // getProductLine for null first.
    private String enumToString(ProductLine value) {
        StringBuilder sb;
        switch (value) {
            case Black:
                return "Black";
            case Orange:
                return "Orange";
            case Green:
                return "Green";
            case Camel:
                return "Camel";
            case HUGORed:
                return "HUGORed";
            case Baldessarini:
                return "Baldessarini";
            case BHB:
                return "BHB";
            case HUGOBlue:
                return "HUGOBlue";
            default:
                sb = new StringBuilder();
                sb.append("Can't convert enum to string, unknown enum value: ");
                sb.append(value);
                throw new IllegalArgumentException(sb.toString());
        }
    }

    // Inverse of enumToString: the stored text is matched case-sensitively, so text such as
    // "black" or any unknown name throws IllegalArgumentException and aborts the whole read. A
    // null argument would throw NullPointerException from the string switch, so callers test the
    // column for NULL first.
    private ProductLine stringToProductLine(String value) {
        StringBuilder sb;
        switch (value) {
            case "Black":
                return ProductLine.Black;
            case "Orange":
                return ProductLine.Orange;
            case "Green":
                return ProductLine.Green;
            case "Camel":
                return ProductLine.Camel;
            case "HUGORed":
                return ProductLine.HUGORed;
            case "Baldessarini":
                return ProductLine.Baldessarini;
            case "BHB":
                return ProductLine.BHB;
            case "HUGOBlue":
                return ProductLine.HUGOBlue;
            default:
                sb = new StringBuilder();
                sb.append("Can't convert value to enum, unknown value: ");
                sb.append(value);
                throw new IllegalArgumentException(sb.toString());
        }
    }

    // Fills the given map, keyed by productListId with an empty ArrayList per key, with every
    // ProductListItem row whose productListId is one of the keys; items are added to those lists
    // in place and nothing is returned, so the caller must build the map before calling and read
    // the lists afterwards.
    private final void loadProductListItems(SQLiteConnection connection, final ArrayMap _map) {
        Iterator iterator;
        int _cursorIndexOfProductListId = -1;
        String _tmpKey;
        Set _keySet;
        // No keys means no lists to fill, so no statement is prepared at all.
        if (_map.isEmpty()) {
            return;
        }

        // Large key sets are fetched in chunks
        if (_map.size() > 999) {
            // Each key takes one bound parameter, and 999 is SQLite's long-standing default limit
            // on parameters per statement; the helper splits the map into smaller maps and calls
            // back into this method through loadProductListItemsChunked, so each chunk takes the
            // single-statement path below.
            RelationUtil.recursiveFetchArrayMap(_map, true, (chunk) -> loadProductListItemsChunked(connection, chunk));
            return;
        }
        _keySet = _map.keySet();
        StringBuilder _stringBuilder = new StringBuilder();
        int _idx = 1;
        // The column order in this SELECT fixes the read indices 0 to 22 used further down;
        // reordering it would silently shift every field into the wrong property.
        _stringBuilder.append("SELECT `itemId`,`productListId`,`productId`,`variantId`,`sku`,`isPublic`,`quantity`,`type`,`image`,`name`,`price`,`currency`,`orderable`,`brand`,`categoryId`,`mainProductGroup`,`rProductGroup`,`hbClass`,`gender`,`productFlags`,`personalizationType`,`size`,`productLine` FROM `ProductListItem` WHERE `productListId` IN (");
        // One placeholder per key: three keys give IN (?,?,?), bound from index 1 in the key set's
        // iteration order.
        StringUtil.appendPlaceholders(_stringBuilder, _keySet.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        SQLiteStatement _stmt = connection.prepare(_sql);
        iterator = _keySet.iterator();

        while (iterator.hasNext()) {
            String _item = (String) iterator.next();
            // A null key is bound as NULL, which IN never matches, so a list under a null key
            // would stay empty.
            if (_item == null) {
                _stmt.bindNull(_idx);
            } else {
                _stmt.bindText(_idx, _item);
            }

            ++_idx;
        }

        try {
            // Only productListId is looked up by name, because it is needed to route each row; if
            // the column is missing the method returns with every list still empty, and the
            // finally block still closes the statement.
            _cursorIndexOfProductListId = SQLiteStatementUtil.getColumnIndex(_stmt, "productListId");
            if (_cursorIndexOfProductListId == -1) {
                return;
            }

            while(_stmt.step()) {
                _tmpKey = _stmt.isNull(_cursorIndexOfProductListId) ? null : _stmt.getText(_cursorIndexOfProductListId);
                if (_tmpKey != null) {
                    // The list is found by the row's productListId; when no list exists for it the
                    // row is skipped rather than a new list being created.
                    ArrayList _tmpRelation = (ArrayList) _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        Object _item_1;
                        String _tmpItemId;
                        if (_stmt.isNull(0)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _stmt.getText(0);
                        }
                        String _tmpProductListId;
                        if (_stmt.isNull(1)) {
                            _tmpProductListId = null;
                        } else {
                            _tmpProductListId = _stmt.getText(1);
                        }
                        String _tmpProductId;
                        if (_stmt.isNull(2)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _stmt.getText(2);
                        }
                        String _tmpVariantId;
                        if (_stmt.isNull(3)) {
                            _tmpVariantId = null;
                        } else {
                            _tmpVariantId = _stmt.getText(3);
                        }
                        String _tmpSku;
                        if (_stmt.isNull(4)) {
                            _tmpSku = null;
                        } else {
                            _tmpSku = _stmt.getText(4);
                        }
                        boolean _tmpIsPublic;
                        // getLong on a NULL column yields 0, so a NULL isPublic reads as false
                        // instead of failing.
                        _tmpIsPublic = (int)_stmt.getLong(5) != 0;
                        final int _tmpQuantity;
                        // The stored long is narrowed to int, so a value outside the int range
                        // would wrap.
                        _tmpQuantity = (int)_stmt.getLong(6);
                        String _tmpType;
                        if (_stmt.isNull(7)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _stmt.getText(7);
                        }

                        String _tmpImage;
                        if (_stmt.isNull(8)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _stmt.getText(8);
                        }
                        String _tmpName;
                        if (_stmt.isNull(9)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(9);
                        }
                        Double _tmpPrice;
                        // Unlike the integer columns, price keeps NULL as a null Double.
                        if (_stmt.isNull(10)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _stmt.getDouble(10);
                        }
                        String _tmpCurrency;
                        if (_stmt.isNull(11)) {
                            _tmpCurrency = null;
                        } else {
                            _tmpCurrency = _stmt.getText(11);
                        }
                        boolean _tmpOrderable;
                        _tmpOrderable = (int)_stmt.getLong(12) != 0;
                        String _tmpBrand;
                        if (_stmt.isNull(13)) {
                            _tmpBrand = null;
                        } else {
                            _tmpBrand = _stmt.getText(13);
                        }
                        String _tmpCategoryId;
                        if (_stmt.isNull(14)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _stmt.getText(14);
                        }
                        String _tmpMainProductGroup;
                        if (_stmt.isNull(15)) {
                            _tmpMainProductGroup = null;
                        } else {
                            _tmpMainProductGroup = _stmt.getText(15);
                        }
                        String _tmpRProductGroup;
                        if (_stmt.isNull(16)) {
                            _tmpRProductGroup = null;
                        } else {
                            _tmpRProductGroup = _stmt.getText(16);
                        }
                        String _tmpHbClass;
                        if (_stmt.isNull(17)) {
                            _tmpHbClass = null;
                        } else {
                            _tmpHbClass = _stmt.getText(17);
                        }
                        String _tmpGender;
                        if (_stmt.isNull(18)) {
                            _tmpGender = null;
                        } else {
                            _tmpGender = _stmt.getText(18);
                        }
                        String _tmp;
                        if (_stmt.isNull(19)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(19);
                        }

                        final String _tmpProductFlags_2 = _tmp;
                        // The raw column text, or null, is passed to the JSON converter unchanged;
                        // what null turns into is decided by DatabaseConverters.
                        ProductFlags _tmpProductFlags = converters.parseWrappedJson(_tmpProductFlags_2);
                        String _tmpPersonalizationType;
                        if (_stmt.isNull(20)) {
                            _tmpPersonalizationType = null;
                        } else {
                            _tmpPersonalizationType = _stmt.getText(20);
                        }

                        String _tmpSize;
                        if (_stmt.isNull(21)) {
                            _tmpSize = null;
                        } else {
                            _tmpSize = _stmt.getText(21);
                        }

                        ProductLine _tmpProductLine;
                        // Only a non-NULL productLine reaches stringToProductLine; unknown text
                        // there throws and aborts the whole load, including items already added.
                        if (_stmt.isNull(22)) {
                            _tmpProductLine = null;
                        } else {
                            String _tmp_1;
                            if (_stmt.isNull(22)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _stmt.getText(22);
                            }

                            _tmpProductLine = stringToProductLine(_tmp_1);
                        }

                        // The constructor arguments follow the SELECT column order, and each row
                        // becomes one item in exactly one list.
                        _item_1 = new ProductListItem(_tmpItemId, _tmpProductListId, _tmpProductId, _tmpVariantId, _tmpSku, _tmpIsPublic, _tmpQuantity, _tmpType, _tmpImage, _tmpName, _tmpPrice, _tmpCurrency, _tmpOrderable, _tmpBrand, _tmpCategoryId, _tmpMainProductGroup, _tmpRProductGroup, _tmpHbClass, _tmpGender, _tmpProductFlags, _tmpPersonalizationType, _tmpSize, _tmpProductLine);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closing in finally releases the statement even when a row fails to convert or the
            // early return above is taken.
            _stmt.close();
        }
    }

    // Returns the shared immutable empty list from Collections; adding to it throws
    // UnsupportedOperationException.
    public static List getEmptyList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void clear() {
        // Deletes every ProductList row in one blocking call on a writable connection inside a
        // transaction; the flags passed are read-only false and in-transaction true.
        DBUtil.performBlocking(this.database, false, true, (connection) -> {
            SQLiteStatement _stmt = connection.prepare("DELETE FROM ProductList");

            try {
                // A DELETE produces no rows, so a single step runs it to completion.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            // The block must return a value, and there is no result to pass back.
            return null;
        });
    }

    @Override
    public void insertProductList(final String customerId, final String name, final String type) {
        DBUtil.performBlocking(this.database, false, true, (connection) -> {
            SQLiteStatement _stmt = connection.prepare("DELETE FROM ProductList WHERE name = ? AND type = ? AND customerId != ?");

            try {
                if (name == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, name);
                }
                if (type == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(2, type);
                }

                if (customerId == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindText(3, customerId);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public void replaceItemIds(final String listId, final List itemIds) {
        // The SQL is built before the transaction because only the number of ids shapes it; for
        // listId "L1" and ids ["a","b"] it reads ... productListId = ? AND itemId NOT IN (?,?),
        // binding L1 at 1, a at 2 and b at 3, which deletes every item of L1 except a and b.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM ProductListItem WHERE productListId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND itemId NOT IN (");
        // With an empty itemIds the list is (), which SQLite accepts; NOT IN () is true for every
        // row, so all items of the list are deleted.
        StringUtil.appendPlaceholders(_stringBuilder, itemIds.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        DBUtil.performBlocking(this.database, false, true, (connection) -> {
            SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null listId binds NULL, and productListId = NULL matches nothing, so no item
                // is deleted.
                if (listId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, listId);
                }

                // Ids start at position 2 because position 1 holds listId.
                _argIndex = 2;
                Iterator iterator = itemIds.iterator();
                while(iterator.hasNext()) {
                    String _item = (String)iterator.next();
                    // A NULL inside the NOT IN list makes the test NULL instead of true for every
                    // id not otherwise listed, so with a null id present no item of the list is
                    // deleted.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _item);
                    }
                    ++_argIndex;
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public LiveData observeProductList(final String type) {
        // The LiveData re-runs the query whenever ProductList or ProductListItem is invalidated
        // and emits the resulting ProductList, or null; the true flag runs each query in a
        // transaction, so the list row and its items are read from one consistent state.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ProductListItem", "ProductList"}, true, (connection) -> {
            return queryProductListByType(type, connection);
        });
    }

    // Reads the lists of one type in three passes over one statement: collect their ids, load the
    // items for all of those ids, then rewind and build a ProductList from the first row only;
    // returns null when no row matches.
    private final ProductList queryProductListByType(String type, SQLiteConnection connection) {
        ProductList productList;
        String _tmp;
        StringBuilder _stringBuilder = new StringBuilder();
        // SELECT * leaves the column order to the table definition, which is why indices are
        // looked up by name below.
        _stringBuilder.append("SELECT * FROM ProductList WHERE  type = ? ");
        String _sql = _stringBuilder.toString();
        SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            int _argIndex = 1;
            if (type == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, type);
            }

            // getColumnIndexOrThrow throws if the table lacks a column, instead of returning -1 as
            // the lookup in loadProductListItems does.
            int _cursorIndexOfProductListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"productListId");
            int _cursorIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"customerId");
            int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"name");
            int _cursorIndexOfIsPublic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"isPublic");
            int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"type");
            int _cursorIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"creationDate");
            int _cursorIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"lastModified");

            // Maps each distinct non-null productListId to the list that loadProductListItems will
            // fill.
            ArrayMap _collectionProductListItemsAsProductItem = new ArrayMap();

            while(_stmt.step()) {
                _tmp = _stmt.isNull(_cursorIndexOfProductListId) ? null : _stmt.getText(_cursorIndexOfProductListId);
                // containsKey ensures each id gets a single list, even if the same id appeared on
                // several rows.
                if (_tmp != null && !_collectionProductListItemsAsProductItem.containsKey(_tmp)) {
                    _collectionProductListItemsAsProductItem.put(_tmp, new ArrayList());
                }
            }
            // Rewinds the statement to its first row with the type still bound, so the second pass
            // sees the same rows as the first.
            _stmt.reset();
            // Runs on the same connection, so within the transaction the LiveData opened, before
            // any row is read again.
            loadProductListItems(connection, _collectionProductListItemsAsProductItem);

            // Only the first row becomes a ProductList; there is no ORDER BY, so when several
            // lists share the type, SQLite decides which comes first, while items were still
            // loaded for all of them.
            if (_stmt.step()) {
                ArrayList _collectionProductListItems;
                String _tmpProductListId;
                if (_stmt.isNull(_cursorIndexOfProductListId)) {
                    _tmpProductListId = null;
                } else {
                    _tmpProductListId = _stmt.getText(_cursorIndexOfProductListId);
                }

                String _tmpCustomerId;
                if (_stmt.isNull(_cursorIndexOfCustomerId)) {
                    _tmpCustomerId = null;
                } else {
                    _tmpCustomerId = _stmt.getText(_cursorIndexOfCustomerId);
                }

                String _tmpName;
                if (_stmt.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_cursorIndexOfName);
                }

                final boolean _tmpIsPublic;
                // Same rule as the adapters: any non-zero isPublic reads as true.
                _tmpIsPublic = (int)_stmt.getLong(_cursorIndexOfIsPublic) != 0;
                String _tmpType;
                if (_stmt.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _stmt.getText(_cursorIndexOfType);
                }

                Long _tmpCreationDate;
                if (_stmt.isNull(_cursorIndexOfCreationDate)) {
                    _tmpCreationDate = null;
                } else {
                    _tmpCreationDate = _stmt.getLong(_cursorIndexOfCreationDate);
                }

                // A NULL creationDate reaches the converter as a null Long; the Date or null it
                // returns is passed on.
                Date _tmp_1 = roomConverters.longToDate(_tmpCreationDate);

                Long _tmpLastModified;
                if (_stmt.isNull(_cursorIndexOfLastModified)) {
                    _tmpLastModified = null;
                } else {
                    _tmpLastModified = _stmt.getLong(_cursorIndexOfLastModified);
                }

                Date _tmp_2 = roomConverters.longToDate(_tmpLastModified);

                // The id is read again to find this row's item list; it holds the same value as
                // _tmpProductListId.
                if (_stmt.isNull(_cursorIndexOfProductListId)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_cursorIndexOfProductListId);
                }

                // A non-null id always has an entry from the first pass, so this lookup returns a
                // list, empty when the list has no items; a null id gets a fresh empty list.
                if (_tmp != null) {
                    _collectionProductListItems = (ArrayList) _collectionProductListItemsAsProductItem.get(_tmp);
                } else {
                    _collectionProductListItems = new ArrayList();
                }

                // The items are attached through the setter after construction, not through the
                // constructor.
                productList = new ProductList(_tmpProductListId, _tmpCustomerId, _tmpName, _tmpIsPublic, _tmpType, _tmp_1, _tmp_2);
                productList.setProductItems(_collectionProductListItems);
                return productList;
            }
            // No matching row, so the LiveData emits null.
            productList = null;
        } finally {
            _stmt.close();
        }

        return productList;
    }

    @Override
    public LiveData observeProductListItem(final String name, final String type, final String searchId) {
        // The false flag means no explicit transaction; the result is still re-queried whenever
        // either table is invalidated.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ProductListItem", "ProductList"}, false, (connection) -> {
            // The private query takes searchId first and then name and type, unlike the public
            // method's order.
            return queryProductListItem(searchId, name, type, connection);
        });
    }

    // Finds one item by joining it to its list and matching the single searchId against sku,
    // variantId or productId; returns null when nothing matches.
    private final ProductListItem queryProductListItem(String searchId, String name, String type, SQLiteConnection connection) {
        ProductListItem productListItem;
        String _tmpItemId;
        String _tmpProductListId;
        boolean _tmpIsPublic;
        int _tmpQuantity;
        String _tmpType;
        String _tmpImage;
        String _tmpName;
        Double _tmpPrice;
        // ProductListItem.* limits the result to the item's columns, so the name and type columns
        // of ProductList, used only in the WHERE clause, cannot clash with the item's own name and
        // type.
        final String _sql = "SELECT ProductListItem.* FROM ProductListItem JOIN ProductList ON ProductListItem.productListId = ProductList.productListId WHERE (ProductListItem.sku = ? OR ProductListItem.variantId = ? OR ProductListItem.productId = ?) AND ProductList.name = ? AND ProductList.type = ? ";
        SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // The same searchId fills positions 1 to 3, one for each OR branch; a null searchId
            // matches nothing because = NULL is never true.
            if (searchId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, searchId);
            }
            _argIndex = 2;
            if (searchId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, searchId);
            }

            _argIndex = 3;
            if (searchId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, searchId);
            }

            _argIndex = 4;
            // name and type at positions 4 and 5 pick the list; there is no ORDER BY, so if
            // several items or lists match, SQLite decides which row comes first.
            if (name == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, name);
            }

            _argIndex = 5;
            if (type == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, type);
            }

            int _cursorIndexOfItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"itemId");
            int _cursorIndexOfProductListId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"productListId");
            int _cursorIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"productId");
            int _cursorIndexOfVariantId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"variantId");
            int _cursorIndexOfSku = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"sku");
            int _cursorIndexOfIsPublic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"isPublic");
            int _cursorIndexOfQuantity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"quantity");
            int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"type");
            int _cursorIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"image");
            int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"name");
            int _cursorIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"price");
            int _cursorIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"currency");
            int _cursorIndexOfOrderable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"orderable");
            int _cursorIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"brand");
            int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"categoryId");
            int _cursorIndexOfMainProductGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"mainProductGroup");
            int _cursorIndexOfRProductGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"rProductGroup");
            int _cursorIndexOfHbClass = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"hbClass");
            int _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"gender");
            int _cursorIndexOfProductFlags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"productFlags");
            int _cursorIndexOfPersonalizationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"personalizationType");
            int _cursorIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"size");
            int _cursorIndexOfProductLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,"productLine");

            // Only the first matching row is read; the finally block closes the statement whether
            // or not a row exists.
            if (_stmt.step()) {
                String _tmpProductId_1;
                if (_stmt.isNull(_cursorIndexOfItemId)) {
                    _tmpItemId = null;
                } else {
                    _tmpItemId = _stmt.getText(_cursorIndexOfItemId);
                }

                if (_stmt.isNull(_cursorIndexOfProductListId)) {
                    _tmpProductListId = null;
                } else {
                    _tmpProductListId = _stmt.getText(_cursorIndexOfProductListId);
                }

                if (_stmt.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId_1 = null;
                } else {
                    _tmpProductId_1 = _stmt.getText(_cursorIndexOfProductId);
                }

                String _tmpVariantId_1;
                if (_stmt.isNull(_cursorIndexOfVariantId)) {
                    _tmpVariantId_1 = null;
                } else {
                    _tmpVariantId_1 = _stmt.getText(_cursorIndexOfVariantId);
                }

                String _tmpSku_1;
                if (_stmt.isNull(_cursorIndexOfSku)) {
                    _tmpSku_1 = null;
                } else {
                    _tmpSku_1 = _stmt.getText(_cursorIndexOfSku);
                }

                // NULL in isPublic or quantity reads as false or 0, since getLong returns 0 for
                // NULL.
                _tmpIsPublic = (int)_stmt.getLong(_cursorIndexOfIsPublic) != 0;
                _tmpQuantity = (int)_stmt.getLong(_cursorIndexOfQuantity);


                if (_stmt.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _stmt.getText(_cursorIndexOfType);
                }

                if (_stmt.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _stmt.getText(_cursorIndexOfImage);
                }

                if (_stmt.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_cursorIndexOfName);
                }

                if (_stmt.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null;
                } else {
                    _tmpPrice = _stmt.getDouble(_cursorIndexOfPrice);
                }

                String _tmpCurrency_1;
                if (_stmt.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency_1 = null;
                } else {
                    _tmpCurrency_1 = _stmt.getText(_cursorIndexOfCurrency);
                }

                final boolean _tmpOrderable = (int)_stmt.getLong(_cursorIndexOfOrderable) != 0;
                String _tmpBrand;
                if (_stmt.isNull(_cursorIndexOfBrand)) {
                    _tmpBrand = null;
                } else {
                    _tmpBrand = _stmt.getText(_cursorIndexOfBrand);
                }

                String _tmpCategoryId;
                if (_stmt.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _stmt.getText(_cursorIndexOfCategoryId);
                }

                String _tmpMainProductGroup;
                if (_stmt.isNull(_cursorIndexOfMainProductGroup)) {
                    _tmpMainProductGroup = null;
                } else {
                    _tmpMainProductGroup = _stmt.getText(_cursorIndexOfMainProductGroup);
                }

                String _tmpRProductGroup;
                if (_stmt.isNull(_cursorIndexOfRProductGroup)) {
                    _tmpRProductGroup = null;
                } else {
                    _tmpRProductGroup = _stmt.getText(_cursorIndexOfRProductGroup);
                }

                String _tmpHbClass;
                if (_stmt.isNull(_cursorIndexOfHbClass)) {
                    _tmpHbClass = null;
                } else {
                    _tmpHbClass = _stmt.getText(_cursorIndexOfHbClass);
                }

                String _tmpGender;
                if (_stmt.isNull(_cursorIndexOfGender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _stmt.getText(_cursorIndexOfGender);
                }

                String _tmp;
                if (_stmt.isNull(_cursorIndexOfProductFlags)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_cursorIndexOfProductFlags);
                }

                // The converter receives the raw text or null, exactly as in loadProductListItems.
                ProductFlags _tmpProductFlags = converters.parseWrappedJson(_tmp);

                String _tmpPersonalizationType;
                if (_stmt.isNull(_cursorIndexOfPersonalizationType)) {
                    _tmpPersonalizationType = null;
                } else {
                    _tmpPersonalizationType = _stmt.getText(_cursorIndexOfPersonalizationType);
                }

                String _tmpSize;
                if (_stmt.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _stmt.getText(_cursorIndexOfSize);
                }

                ProductLine _tmpProductLine;
                // A NULL productLine gives a null enum; any other text goes through
                // stringToProductLine and throws if it is not one of the known names.
                if (!_stmt.isNull(_cursorIndexOfProductLine)) {
                    String _tmp_1;
                    if (_stmt.isNull(_cursorIndexOfProductLine)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_cursorIndexOfProductLine);
                    }

                    _tmpProductLine = stringToProductLine(_tmp_1);
                } else {
                    _tmpProductLine = null;
                }

                productListItem = new ProductListItem(_tmpItemId, _tmpProductListId, _tmpProductId_1, _tmpVariantId_1, _tmpSku_1, _tmpIsPublic, _tmpQuantity, _tmpType, _tmpImage, _tmpName, _tmpPrice, _tmpCurrency_1, _tmpOrderable, _tmpBrand, _tmpCategoryId, _tmpMainProductGroup, _tmpRProductGroup, _tmpHbClass, _tmpGender, _tmpProductFlags, _tmpPersonalizationType, _tmpSize, _tmpProductLine);
                return productListItem;
            }

            // Reached only when step found no row, so the LiveData emits null.
            productListItem = null;
        } finally {
            _stmt.close();
        }

        return productListItem;
    }

    @Override
    public void insertProductListTable(final ProductListTable productList) {
        // Runs the insert adapter inside a blocking write transaction; an existing row with the
        // same key stays unchanged because of INSERT OR IGNORE.
        DBUtil.performBlocking(this.database, false, true, (connection) -> {
            return insertProductListRow(productList, connection);
        });
    }

    @Override
    public void insertProductListItems(final List productListItems) {
        // All items are inserted in one transaction, so an exception for one item rolls back those
        // inserted before it; an item that conflicts with an existing row is skipped, so this
        // never changes stored items.
        DBUtil.performBlocking(this.database, false, true, (connection) -> {
            return insertProductListItemRows(productListItems, connection);
        });
    }

    @Override
    public void replaceProductListTable(final ProductListTable productList) {
        // Runs the UPDATE adapter, so it changes the stored row with the same productListId and
        // writes nothing when no such row exists.
        DBUtil.performBlocking(this.database, false, true, (connection) -> {
            return updateProductListRow(productList, connection);
        });
    }

    @Override
    public void deleteProductListItems(final List productListItems) {
        DBUtil.performBlocking(this.database, false, true, (connection) -> {
            // One prepared statement is reused for every item, all inside one transaction; an
            // empty list deletes nothing.
            SQLiteStatement _stmt = connection.prepare("DELETE FROM `ProductListItem` WHERE `itemId` = ? AND `productListId` = ?");
            try {
                for (Object _o : productListItems) {
                    // Elements are cast to ProductListItem, so any other type throws
                    // ClassCastException inside the transaction and undoes the deletes already
                    // run.
                    ProductListItem _item = (ProductListItem) _o;
                    // A null itemId or productListId binds NULL, which the = comparison never
                    // matches, so that item deletes nothing.
                    if (_item.getItemId() == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, _item.getItemId());
                    }
                    if (_item.getProductListId() == null) {
                        _stmt.bindNull(2);
                    } else {
                        _stmt.bindText(2, _item.getProductListId());
                    }
                    _stmt.step();
                    // step runs the DELETE for this item; reset rewinds the statement so the next
                    // item's values can be bound and run.
                    _stmt.reset();
                }
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    // Helpers used as transaction block bodies return null because the block passed to
    // performBlocking must yield a value.
    private final Object insertProductListRow(ProductListTable productList, SQLiteConnection connection) {
        this.productListInsertAdapter.insert(connection, productList);
        return null;
    }

    private final Object insertProductListItemRows(List productListItems, SQLiteConnection connection) {
        // Passing the whole list lets the adapter run its one prepared statement once per element.
        this.productListItemInsertAdapter.insert(connection, productListItems);
        return null;
    }

    private final Object updateProductListRow(ProductListTable productList, SQLiteConnection connection) {
        // handle returns the number of changed rows, which is dropped here, so callers cannot tell
        // whether a row matched.
        this.productListUpdateAdapter.handle(connection, productList);
        return null;
    }

    private final Object updateProductListItemRows(List productListItems, SQLiteConnection connection) {
        // handleMultiple updates each item found by its itemId and productListId key.
        this.productListItemUpdateAdapter.handleMultiple(connection, productListItems);
        return null;
    }

    // Bridges recursiveFetchArrayMap, whose callback must return Unit; each chunk holds some of
    // the original keys together with their lists, and the normal load runs on that chunk over the
    // same connection.
    private Unit loadProductListItemsChunked(SQLiteConnection connection, final ArrayMap _tmpInnerMap) {
        loadProductListItems(connection, _tmpInnerMap);
        return Unit.INSTANCE;
    }
}
