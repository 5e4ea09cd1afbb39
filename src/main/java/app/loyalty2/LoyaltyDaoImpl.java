/*
 * Stores and reads three loyalty tables, LamContent, LamPromotion and LamVoucher, through a Room
 * database, turning each row into its model object and back. Writes go through nine blocking
 * transactional methods: three delete a whole table, three add a row with INSERT OR IGNORE and
 * three change a row with UPDATE OR IGNORE matched on id, each binding fields by column position
 * through adapters built once in the constructor. Reads are LiveData whose private query methods
 * Room reruns whenever the named table changes. The database handle and two converter instances
 * are shared by writers and readers, so a stored format changed on one side must be changed on the
 * other. An update only changes a row that already exists, so the matching insert must run first
 * for it to have any effect.
 */
package app.loyalty2;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLite;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.loyalty2.models.LamActivePromotion;
import com.brisadex.repositories.repository.loyalty2.models.LamCampaignOver;
import com.brisadex.repositories.repository.loyalty2.models.LamContent;
import com.brisadex.repositories.repository.loyalty2.models.LamFaq;
import com.brisadex.repositories.repository.loyalty2.models.LamHowItWorks;
import com.brisadex.repositories.repository.loyalty2.models.LamNoActivePromotion;
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion;
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2;
import com.brisadex.repositories.repository.loyalty2.models.LamVouchers;

import de.renrifen.mad.core.persistance.room.RoomDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;

/**
 * Implements the storage methods declared by LoyaltyCacheSync against a RoomDatabase, keeping no
 * state beyond the database handle, the converters and the six statement adapters, all fixed at
 * construction.
 */
public final class LoyaltyDaoImpl extends LoyaltyCacheSync {
  /**
   * Converts the nested content objects, the promotion threshold list and the voucher status to
   * and from text; the same instance serves the bind methods and the query methods, so what one
   * writes the other must be able to parse.
   */
  private final DatabaseConverters __databaseConverters = new DatabaseConverters();

  /**
   * Converts every Date column, in both directions, to and from a nullable Long, so each date
   * field is stored as an integer column and a null Date is stored as NULL.
   */
  private final RoomDatabaseConverters __roomDatabaseConverters = new RoomDatabaseConverters();

  /**
   * Source of every connection: the blocking write and delete methods and the LiveData queries all
   * run against this handle and depend on its invalidation tracker to refresh observers.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter pairs one fixed INSERT OR IGNORE statement with a bind method that
   * fills its placeholders from a model object; the row helpers below call insert on it with a
   * live connection.
   */
  private final EntityInsertAdapter __insertionAdapterOfLamContent;

  private final EntityInsertAdapter __insertionAdapterOfLamPromotion;

  private final EntityInsertAdapter __insertionAdapterOfLamVoucherLoyalty2;

  /**
   * Each update adapter pairs an UPDATE OR IGNORE statement with a bind method that fills every
   * column and then the id again for the WHERE clause; the row helpers call handle on it.
   */
  private final EntityDeleteOrUpdateAdapter __updateAdapterOfLamContent;

  private final EntityDeleteOrUpdateAdapter __updateAdapterOfLamPromotion;

  private final EntityDeleteOrUpdateAdapter __updateAdapterOfLamVoucherLoyalty2;

  /**
   * Builds all six adapters once from the given database; none of them holds a connection, so the
   * connection is supplied on each insert or handle call inside a transaction.
   */
  public LoyaltyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLamContent = new EntityInsertAdapter<LamContent>() {
      @Override
      protected String createQuery() {
        // INSERT OR IGNORE means a row that breaks a uniqueness or other constraint of the table
        // is skipped without an error, so writing content whose key already exists leaves the
        // stored row unchanged. The seven placeholders follow the column list order, and the bind
        // indices below must match it exactly.
        return "INSERT OR IGNORE INTO `LamContent` (`id`,`noActivePromotion`,`activePromotion`,`howItWorks`,`faq`,`campaignOver`,`vouchers`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt, LamContent value) {
        // A null id is bound as SQL NULL rather than failing; whether the table accepts it depends
        // on its constraints, and with OR IGNORE a rejected row is silently dropped.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getId());
        }
        // Each nested content section is serialised to text by the converter and stored in its own
        // column; if the converter returns null the column is stored as NULL, which the read path
        // hands back to the matching parse method.
        final String _tmp = __databaseConverters.toJsonLamNoActivePromotion(value.getNoActivePromotion());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, _tmp);
        }
        final String _tmp_1 = __databaseConverters.toJsonLamActivePromotion(value.getActivePromotion());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, _tmp_1);
        }
        final String _tmp_2 = __databaseConverters.toJsonLamHowItWorks(value.getHowItWorks());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, _tmp_2);
        }
        final String _tmp_3 = __databaseConverters.toJsonLamFaq(value.getFaq());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, _tmp_3);
        }
        final String _tmp_4 = __databaseConverters.toJsonLamCampaignOver(value.getCampaignOver());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, _tmp_4);
        }
        // Position 7 is the last placeholder, so every one of the seven columns named in the query
        // gets a value or an explicit NULL.
        final String _tmp_5 = __databaseConverters.toJsonLamVouchers(value.getVouchers());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, _tmp_5);
        }
      }
    };
    this.__insertionAdapterOfLamPromotion = new EntityInsertAdapter<LamPromotion>() {
      @Override
      protected String createQuery() {
        // Nineteen columns in a fixed order; customerId comes before id, so id is bound at
        // position 2, not 1. Reordering this list without moving the bind indices would store
        // values in the wrong columns.
        return "INSERT OR IGNORE INTO `LamPromotion` (`customerId`,`id`,`title`,`description`,`startDate`,`endDate`,`country`,`isActive`,`isParticipatingInPromo`,`participationDate`,`currency`,`netSalesValidated`,`netSalesToNextThreshold`,`assignedThreshold`,`reachedThreshold`,`netSalesToBeValidated`,`thresholds`,`maxVoucherValue`,`nextVoucherValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt, LamPromotion value) {
        // Strings that are null are bound as NULL; otherwise they are bound as text unchanged.
        if (value.getCustomerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getCustomerId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getDescription());
        }
        // Start, end and participation dates pass through dateToLong and go in as integers, or as
        // NULL when the converter returns null.
        final Long _tmp = __roomDatabaseConverters.dateToLong(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __roomDatabaseConverters.dateToLong(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, value.getCountry());
        }
        // Booleans have no SQLite type, so true becomes 1 and false becomes 0; the read path
        // treats any nonzero value as true.
        final int _tmp_2 = value.isActive() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isParticipatingInPromo() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final Long _tmp_4 = __roomDatabaseConverters.dateToLong(value.getParticipationDate());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindText(11, value.getCurrency());
        }
        // The five sales and threshold amounts are nullable Doubles bound as REAL, so a missing
        // amount stays NULL instead of turning into 0.0.
        if (value.getNetSalesValidated() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getNetSalesValidated());
        }
        if (value.getNetSalesToNextThreshold() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getNetSalesToNextThreshold());
        }
        if (value.getAssignedThreshold() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getAssignedThreshold());
        }
        if (value.getReachedThreshold() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getReachedThreshold());
        }
        if (value.getNetSalesToBeValidated() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getNetSalesToBeValidated());
        }
        // The thresholds list is stored as a single text value produced by listToJsonVariant1 and
        // read back with parseLamPromotionThresholds, so those two converter methods must agree on
        // the format.
        final String _tmp_5 = __databaseConverters.listToJsonVariant1(value.getThresholds());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindText(17, _tmp_5);
        }
        // maxVoucherValue is bound with bindLong, so it is stored as an integer column, while
        // nextVoucherValue below is bound with bindDouble and stored as REAL.
        if (value.getMaxVoucherValue() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMaxVoucherValue());
        }
        if (value.getNextVoucherValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getNextVoucherValue());
        }
      }
    };
    this.__insertionAdapterOfLamVoucherLoyalty2 = new EntityInsertAdapter<LamVoucherLoyalty2>() {
      @Override
      protected String createQuery() {
        // Voucher objects go into the table named LamVoucher; every query and delete on vouchers
        // in this class uses that table name. Fourteen placeholders, with value at position 5.
        return "INSERT OR IGNORE INTO `LamVoucher` (`id`,`code`,`country`,`customerNumber`,`value`,`currency`,`promotionId`,`status`,`medium`,`barcode`,`validTo`,`redeemedAt`,`assignedAt`,`expiredAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt, LamVoucherLoyalty2 value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getCode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getCountry());
        }
        if (value.getCustomerNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getCustomerNumber());
        }
        // value is bound without a null check, so getValue yields a plain number here and is
        // always stored as REAL, never NULL.
        stmt.bindDouble(5, value.getValue());
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, value.getCurrency());
        }
        if (value.getPromotionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, value.getPromotionId());
        }
        // The status is stored as the text returned by statusName and read back through
        // parseLamVoucherStatus; a null result is stored as NULL.
        final String _tmp = __databaseConverters.statusName(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, _tmp);
        }
        if (value.getMedium() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindText(9, value.getMedium());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindText(10, value.getBarcode());
        }
        // validTo, redeemedAt, assignedAt and expiredAt each go through dateToLong, so any of them
        // may be NULL in the row when the converter returns null for it.
        final Long _tmp_1 = __roomDatabaseConverters.dateToLong(value.getValidTo());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        final Long _tmp_2 = __roomDatabaseConverters.dateToLong(value.getRedeemedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final Long _tmp_3 = __roomDatabaseConverters.dateToLong(value.getAssignedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Long _tmp_4 = __roomDatabaseConverters.dateToLong(value.getExpiredAt());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
      }
    };
    // The content update writes every column, including id, so handing it an object replaces the
    // whole stored row instead of merging individual fields.
    this.__updateAdapterOfLamContent = new EntityDeleteOrUpdateAdapter<LamContent>() {
      @Override
      protected String createQuery() {
        // The row to change is found by the WHERE id = ? clause; if no row has that id nothing is
        // written and no error is raised, and OR IGNORE skips a change that would break a
        // constraint.
        return "UPDATE OR IGNORE `LamContent` SET `id` = ?,`noActivePromotion` = ?,`activePromotion` = ?,`howItWorks` = ?,`faq` = ?,`campaignOver` = ?,`vouchers` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, LamContent value) {
        // Position 1 sets the id column itself; it is bound from the same getter as the WHERE key,
        // so the stored id stays what it was.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getId());
        }
        final String _tmp = __databaseConverters.toJsonLamNoActivePromotion(value.getNoActivePromotion());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, _tmp);
        }
        final String _tmp_1 = __databaseConverters.toJsonLamActivePromotion(value.getActivePromotion());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, _tmp_1);
        }
        final String _tmp_2 = __databaseConverters.toJsonLamHowItWorks(value.getHowItWorks());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, _tmp_2);
        }
        final String _tmp_3 = __databaseConverters.toJsonLamFaq(value.getFaq());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, _tmp_3);
        }
        final String _tmp_4 = __databaseConverters.toJsonLamCampaignOver(value.getCampaignOver());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, _tmp_4);
        }
        final String _tmp_5 = __databaseConverters.toJsonLamVouchers(value.getVouchers());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, _tmp_5);
        }
        // Position 8 is the WHERE key. For content with id "c1" the statement becomes SET id =
        // "c1", … WHERE id = "c1". A null id binds NULL here, and because NULL = NULL is not true
        // in SQL, no row matches and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, value.getId());
        }
      }
    };
    this.__updateAdapterOfLamPromotion = new EntityDeleteOrUpdateAdapter<LamPromotion>() {
      @Override
      protected String createQuery() {
        // Twenty placeholders: the nineteen columns in the same order as the insert, then the id
        // once more for the WHERE clause.
        return "UPDATE OR IGNORE `LamPromotion` SET `customerId` = ?,`id` = ?,`title` = ?,`description` = ?,`startDate` = ?,`endDate` = ?,`country` = ?,`isActive` = ?,`isParticipatingInPromo` = ?,`participationDate` = ?,`currency` = ?,`netSalesValidated` = ?,`netSalesToNextThreshold` = ?,`assignedThreshold` = ?,`reachedThreshold` = ?,`netSalesToBeValidated` = ?,`thresholds` = ?,`maxVoucherValue` = ?,`nextVoucherValue` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, LamPromotion value) {
        if (value.getCustomerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getCustomerId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getDescription());
        }
        final Long _tmp = __roomDatabaseConverters.dateToLong(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __roomDatabaseConverters.dateToLong(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, value.getCountry());
        }
        // Booleans are stored as 1 or 0 here too, so rows written by insert and by update read
        // back the same way.
        final int _tmp_2 = value.isActive() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isParticipatingInPromo() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final Long _tmp_4 = __roomDatabaseConverters.dateToLong(value.getParticipationDate());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindText(11, value.getCurrency());
        }
        if (value.getNetSalesValidated() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getNetSalesValidated());
        }
        if (value.getNetSalesToNextThreshold() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getNetSalesToNextThreshold());
        }
        if (value.getAssignedThreshold() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getAssignedThreshold());
        }
        if (value.getReachedThreshold() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getReachedThreshold());
        }
        if (value.getNetSalesToBeValidated() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getNetSalesToBeValidated());
        }
        final String _tmp_5 = __databaseConverters.listToJsonVariant1(value.getThresholds());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindText(17, _tmp_5);
        }
        if (value.getMaxVoucherValue() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMaxVoucherValue());
        }
        if (value.getNextVoucherValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getNextVoucherValue());
        }
        // Position 20 binds the id for WHERE id = ?; e.g. a promotion with id "p7" updates only
        // the row whose id is "p7", and if none exists the call changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindText(20, value.getId());
        }
      }
    };
    this.__updateAdapterOfLamVoucherLoyalty2 = new EntityDeleteOrUpdateAdapter<LamVoucherLoyalty2>() {
      @Override
      protected String createQuery() {
        // Fifteen placeholders: the fourteen voucher columns in insert order, then the id for
        // WHERE id = ?.
        return "UPDATE OR IGNORE `LamVoucher` SET `id` = ?,`code` = ?,`country` = ?,`customerNumber` = ?,`value` = ?,`currency` = ?,`promotionId` = ?,`status` = ?,`medium` = ?,`barcode` = ?,`validTo` = ?,`redeemedAt` = ?,`assignedAt` = ?,`expiredAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, LamVoucherLoyalty2 value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getCode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getCountry());
        }
        if (value.getCustomerNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getCustomerNumber());
        }
        // As in the insert, value is bound without a null check and is stored as REAL.
        stmt.bindDouble(5, value.getValue());
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, value.getCurrency());
        }
        if (value.getPromotionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, value.getPromotionId());
        }
        final String _tmp = __databaseConverters.statusName(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, _tmp);
        }
        if (value.getMedium() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindText(9, value.getMedium());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindText(10, value.getBarcode());
        }
        final Long _tmp_1 = __roomDatabaseConverters.dateToLong(value.getValidTo());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        final Long _tmp_2 = __roomDatabaseConverters.dateToLong(value.getRedeemedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final Long _tmp_3 = __roomDatabaseConverters.dateToLong(value.getAssignedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Long _tmp_4 = __roomDatabaseConverters.dateToLong(value.getExpiredAt());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        // Position 15 is the WHERE key; a voucher not yet in LamVoucher is not added by this
        // update, so cacheVoucher must have stored it first.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindText(15, value.getId());
        }
      }
    };
  }

  // No extra type converters are required by this DAO.
  public static List getRequiredConverters() {
    // Collections.EMPTY_LIST is an immutable shared empty list, so callers must not try to add to
    // the returned value.
    return Collections.EMPTY_LIST;
  }

  /**
   * Reads the stored content, or null when the table is empty; it is called only from the LiveData
   * callback in getContent, which supplies the connection.
   */
  private LamContent queryContent(SQLiteConnection _connection) {
    // There is no WHERE, ORDER BY or LIMIT, and only the first row stepped is used, so if several
    // rows exist which one is returned is up to SQLite.
    final String _sql = "SELECT * FROM LamContent";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Column positions are looked up by name once before stepping; getColumnIndexOrThrow throws
      // if the table lacks a column, so a schema without one of these seven fails here instead of
      // reading the wrong field.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfNoActivePromotion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noActivePromotion");
      final int _columnIndexOfActivePromotion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activePromotion");
      final int _columnIndexOfHowItWorks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "howItWorks");
      final int _columnIndexOfFaq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faq");
      final int _columnIndexOfCampaignOver = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "campaignOver");
      final int _columnIndexOfVouchers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vouchers");
      final LamContent _result;
      // One step reads at most one row: true means a row is positioned and its columns can be
      // read, false means the table had no rows.
      if (_stmt.step()) {
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final LamNoActivePromotion _tmpNoActivePromotion;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfNoActivePromotion)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfNoActivePromotion);
        }
        // The raw text, or null for a NULL column, is handed to the converter, so how a missing
        // section is represented in the returned object is decided by parseLamNoActivePromotion.
        _tmpNoActivePromotion = __databaseConverters.parseLamNoActivePromotion(_tmp);
        final LamActivePromotion _tmpActivePromotion;
        final String _tmp_1;
        if (_stmt.isNull(_columnIndexOfActivePromotion)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfActivePromotion);
        }
        _tmpActivePromotion = __databaseConverters.parseLamActivePromotion(_tmp_1);
        final LamHowItWorks _tmpHowItWorks;
        final String _tmp_2;
        if (_stmt.isNull(_columnIndexOfHowItWorks)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfHowItWorks);
        }
        _tmpHowItWorks = __databaseConverters.parseLamHowItWorks(_tmp_2);
        final LamFaq _tmpFaq;
        final String _tmp_3;
        if (_stmt.isNull(_columnIndexOfFaq)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfFaq);
        }
        _tmpFaq = __databaseConverters.parseLamFaq(_tmp_3);
        final LamCampaignOver _tmpCampaignOver;
        final String _tmp_4;
        if (_stmt.isNull(_columnIndexOfCampaignOver)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfCampaignOver);
        }
        _tmpCampaignOver = __databaseConverters.parseLamCampaignOver(_tmp_4);
        final LamVouchers _tmpVouchers;
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfVouchers)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfVouchers);
        }
        _tmpVouchers = __databaseConverters.parseLamVouchers(_tmp_5);
        // Constructor arguments follow the same order as the columns in the insert query: id, then
        // the six content sections.
        _result = new LamContent(_tmpId,_tmpNoActivePromotion,_tmpActivePromotion,_tmpHowItWorks,_tmpFaq,_tmpCampaignOver,_tmpVouchers);
      } else {
        // An empty table yields null, which the LiveData delivers to observers as a null value.
        _result = null;
      }
      return _result;
    } finally {
      // The statement is closed in finally so it is released even when a column lookup or a
      // converter throws.
      _stmt.close();
    }
  }

  /**
   * Reads the first row of LamPromotion with no filter, or null when the table is empty; like
   * queryContent it picks an arbitrary row if several are stored.
   */
  private LamPromotion queryPromotion(SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM LamPromotion";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
      final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endDate");
      final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
      final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
      final int _columnIndexOfIsParticipatingInPromo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isParticipatingInPromo");
      final int _columnIndexOfParticipationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "participationDate");
      final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
      final int _columnIndexOfNetSalesValidated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "netSalesValidated");
      final int _columnIndexOfNetSalesToNextThreshold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "netSalesToNextThreshold");
      final int _columnIndexOfAssignedThreshold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "assignedThreshold");
      final int _columnIndexOfReachedThreshold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reachedThreshold");
      final int _columnIndexOfNetSalesToBeValidated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "netSalesToBeValidated");
      final int _columnIndexOfThresholds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thresholds");
      final int _columnIndexOfMaxVoucherValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxVoucherValue");
      final int _columnIndexOfNextVoucherValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nextVoucherValue");
      final LamPromotion _result;
      if (_stmt.step()) {
        final String _tmpCustomerId;
        if (_stmt.isNull(_columnIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
        }
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final Long _tmp;
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_columnIndexOfStartDate);
        }
        final Date _tmpStartDate;
        _tmpStartDate = __roomDatabaseConverters.longToDate(_tmp);
        final Long _tmp_1;
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfEndDate);
        }
        final Date _tmpEndDate;
        _tmpEndDate = __roomDatabaseConverters.longToDate(_tmp_1);
        final String _tmpCountry;
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry);
        }
        final boolean _tmpIsActive;
        final int _tmp_2;
        // isActive is read without a null check; SQLite returns 0 for a NULL integer, so a NULL
        // column comes back as false, and a stored 1 or any other nonzero value comes back as
        // true.
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsActive));
        _tmpIsActive = _tmp_2 != 0;
        final boolean _tmpIsParticipatingInPromo;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsParticipatingInPromo));
        _tmpIsParticipatingInPromo = _tmp_3 != 0;
        final Long _tmp_4;
        if (_stmt.isNull(_columnIndexOfParticipationDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfParticipationDate);
        }
        final Date _tmpParticipationDate;
        _tmpParticipationDate = __roomDatabaseConverters.longToDate(_tmp_4);
        final String _tmpCurrency;
        if (_stmt.isNull(_columnIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
        }
        final Double _tmpNetSalesValidated;
        if (_stmt.isNull(_columnIndexOfNetSalesValidated)) {
          _tmpNetSalesValidated = null;
        } else {
          _tmpNetSalesValidated = _stmt.getDouble(_columnIndexOfNetSalesValidated);
        }
        final Double _tmpNetSalesToNextThreshold;
        if (_stmt.isNull(_columnIndexOfNetSalesToNextThreshold)) {
          _tmpNetSalesToNextThreshold = null;
        } else {
          _tmpNetSalesToNextThreshold = _stmt.getDouble(_columnIndexOfNetSalesToNextThreshold);
        }
        final Double _tmpAssignedThreshold;
        if (_stmt.isNull(_columnIndexOfAssignedThreshold)) {
          _tmpAssignedThreshold = null;
        } else {
          _tmpAssignedThreshold = _stmt.getDouble(_columnIndexOfAssignedThreshold);
        }
        final Double _tmpReachedThreshold;
        if (_stmt.isNull(_columnIndexOfReachedThreshold)) {
          _tmpReachedThreshold = null;
        } else {
          _tmpReachedThreshold = _stmt.getDouble(_columnIndexOfReachedThreshold);
        }
        final Double _tmpNetSalesToBeValidated;
        if (_stmt.isNull(_columnIndexOfNetSalesToBeValidated)) {
          _tmpNetSalesToBeValidated = null;
        } else {
          _tmpNetSalesToBeValidated = _stmt.getDouble(_columnIndexOfNetSalesToBeValidated);
        }
        final List _tmpThresholds;
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfThresholds)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfThresholds);
        }
        // The threshold text, or null, is parsed back into a list by the converter that mirrors
        // listToJsonVariant1 used when writing.
        _tmpThresholds = __databaseConverters.parseLamPromotionThresholds(_tmp_5);
        final Integer _tmpMaxVoucherValue;
        if (_stmt.isNull(_columnIndexOfMaxVoucherValue)) {
          _tmpMaxVoucherValue = null;
        } else {
          final long _tmp_6;
          _tmp_6 = _stmt.getLong(_columnIndexOfMaxVoucherValue);
          // The stored integer is read as a long and narrowed to int, matching the Integer type
          // that was written with bindLong.
          _tmpMaxVoucherValue = (int) _tmp_6;
        }
        final Double _tmpNextVoucherValue;
        if (_stmt.isNull(_columnIndexOfNextVoucherValue)) {
          _tmpNextVoucherValue = null;
        } else {
          _tmpNextVoucherValue = _stmt.getDouble(_columnIndexOfNextVoucherValue);
        }
        _result = new LamPromotion(_tmpCustomerId,_tmpId,_tmpTitle,_tmpDescription,_tmpStartDate,_tmpEndDate,_tmpCountry,_tmpIsActive,_tmpIsParticipatingInPromo,_tmpParticipationDate,_tmpCurrency,_tmpNetSalesValidated,_tmpNetSalesToNextThreshold,_tmpAssignedThreshold,_tmpReachedThreshold,_tmpNetSalesToBeValidated,_tmpThresholds,_tmpMaxVoucherValue,_tmpNextVoucherValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns the promotion whose id equals the argument, or null when none matches; the id is
   * captured by getPromotion and bound here on every rerun of the query.
   */
  private LamPromotion queryPromotionById(String id, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM LamPromotion WHERE id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binding NULL makes the condition id = NULL, which is never true in SQL, so a null id
      // always yields a null result rather than a row with a null id.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, id);
      }
      final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
      final int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
      final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endDate");
      final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
      final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
      final int _columnIndexOfIsParticipatingInPromo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isParticipatingInPromo");
      final int _columnIndexOfParticipationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "participationDate");
      final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
      final int _columnIndexOfNetSalesValidated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "netSalesValidated");
      final int _columnIndexOfNetSalesToNextThreshold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "netSalesToNextThreshold");
      final int _columnIndexOfAssignedThreshold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "assignedThreshold");
      final int _columnIndexOfReachedThreshold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reachedThreshold");
      final int _columnIndexOfNetSalesToBeValidated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "netSalesToBeValidated");
      final int _columnIndexOfThresholds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thresholds");
      final int _columnIndexOfMaxVoucherValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxVoucherValue");
      final int _columnIndexOfNextVoucherValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nextVoucherValue");
      final LamPromotion _result;
      if (_stmt.step()) {
        final String _tmpCustomerId;
        if (_stmt.isNull(_columnIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
        }
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpDescription;
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription);
        }
        final Long _tmp;
        if (_stmt.isNull(_columnIndexOfStartDate)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getLong(_columnIndexOfStartDate);
        }
        final Date _tmpStartDate;
        _tmpStartDate = __roomDatabaseConverters.longToDate(_tmp);
        final Long _tmp_1;
        if (_stmt.isNull(_columnIndexOfEndDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfEndDate);
        }
        final Date _tmpEndDate;
        _tmpEndDate = __roomDatabaseConverters.longToDate(_tmp_1);
        final String _tmpCountry;
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry);
        }
        final boolean _tmpIsActive;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsActive));
        _tmpIsActive = _tmp_2 != 0;
        final boolean _tmpIsParticipatingInPromo;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsParticipatingInPromo));
        _tmpIsParticipatingInPromo = _tmp_3 != 0;
        final Long _tmp_4;
        if (_stmt.isNull(_columnIndexOfParticipationDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfParticipationDate);
        }
        final Date _tmpParticipationDate;
        _tmpParticipationDate = __roomDatabaseConverters.longToDate(_tmp_4);
        final String _tmpCurrency;
        if (_stmt.isNull(_columnIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
        }
        final Double _tmpNetSalesValidated;
        if (_stmt.isNull(_columnIndexOfNetSalesValidated)) {
          _tmpNetSalesValidated = null;
        } else {
          _tmpNetSalesValidated = _stmt.getDouble(_columnIndexOfNetSalesValidated);
        }
        final Double _tmpNetSalesToNextThreshold;
        if (_stmt.isNull(_columnIndexOfNetSalesToNextThreshold)) {
          _tmpNetSalesToNextThreshold = null;
        } else {
          _tmpNetSalesToNextThreshold = _stmt.getDouble(_columnIndexOfNetSalesToNextThreshold);
        }
        final Double _tmpAssignedThreshold;
        if (_stmt.isNull(_columnIndexOfAssignedThreshold)) {
          _tmpAssignedThreshold = null;
        } else {
          _tmpAssignedThreshold = _stmt.getDouble(_columnIndexOfAssignedThreshold);
        }
        final Double _tmpReachedThreshold;
        if (_stmt.isNull(_columnIndexOfReachedThreshold)) {
          _tmpReachedThreshold = null;
        } else {
          _tmpReachedThreshold = _stmt.getDouble(_columnIndexOfReachedThreshold);
        }
        final Double _tmpNetSalesToBeValidated;
        if (_stmt.isNull(_columnIndexOfNetSalesToBeValidated)) {
          _tmpNetSalesToBeValidated = null;
        } else {
          _tmpNetSalesToBeValidated = _stmt.getDouble(_columnIndexOfNetSalesToBeValidated);
        }
        final List _tmpThresholds;
        final String _tmp_5;
        if (_stmt.isNull(_columnIndexOfThresholds)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getText(_columnIndexOfThresholds);
        }
        _tmpThresholds = __databaseConverters.parseLamPromotionThresholds(_tmp_5);
        final Integer _tmpMaxVoucherValue;
        if (_stmt.isNull(_columnIndexOfMaxVoucherValue)) {
          _tmpMaxVoucherValue = null;
        } else {
          final long _tmp_6;
          _tmp_6 = _stmt.getLong(_columnIndexOfMaxVoucherValue);
          _tmpMaxVoucherValue = (int) _tmp_6;
        }
        final Double _tmpNextVoucherValue;
        if (_stmt.isNull(_columnIndexOfNextVoucherValue)) {
          _tmpNextVoucherValue = null;
        } else {
          _tmpNextVoucherValue = _stmt.getDouble(_columnIndexOfNextVoucherValue);
        }
        _result = new LamPromotion(_tmpCustomerId,_tmpId,_tmpTitle,_tmpDescription,_tmpStartDate,_tmpEndDate,_tmpCountry,_tmpIsActive,_tmpIsParticipatingInPromo,_tmpParticipationDate,_tmpCurrency,_tmpNetSalesValidated,_tmpNetSalesToNextThreshold,_tmpAssignedThreshold,_tmpReachedThreshold,_tmpNetSalesToBeValidated,_tmpThresholds,_tmpMaxVoucherValue,_tmpNextVoucherValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns the first voucher whose code equals the argument, or null if none does; a null code
   * binds NULL and so matches no row.
   */
  private LamVoucherLoyalty2 queryVoucherByCode(String code, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM LamVoucher WHERE code = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (code == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, code);
      }
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
      final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
      final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerNumber");
      final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
      final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
      final int _columnIndexOfPromotionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionId");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfMedium = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "medium");
      final int _columnIndexOfBarcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode");
      final int _columnIndexOfValidTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validTo");
      final int _columnIndexOfRedeemedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "redeemedAt");
      final int _columnIndexOfAssignedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "assignedAt");
      final int _columnIndexOfExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiredAt");
      final LamVoucherLoyalty2 _result;
      if (_stmt.step()) {
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpCode;
        if (_stmt.isNull(_columnIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _stmt.getText(_columnIndexOfCode);
        }
        final String _tmpCountry;
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry);
        }
        final String _tmpCustomerNumber;
        if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
          _tmpCustomerNumber = null;
        } else {
          _tmpCustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
        }
        final double _tmpValue;
        // value is read as a primitive double without a null check; SQLite yields 0.0 for a NULL
        // column, so the object always gets a number.
        _tmpValue = _stmt.getDouble(_columnIndexOfValue);
        final String _tmpCurrency;
        if (_stmt.isNull(_columnIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
        }
        final String _tmpPromotionId;
        if (_stmt.isNull(_columnIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _stmt.getText(_columnIndexOfPromotionId);
        }
        final LamVoucherLoyalty2.Status _tmpStatus;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfStatus);
        }
        // The status text, or null, goes to parseLamVoucherStatus, which decides the enum value,
        // including the result for NULL or an unknown name.
        _tmpStatus = __databaseConverters.parseLamVoucherStatus(_tmp);
        final String _tmpMedium;
        if (_stmt.isNull(_columnIndexOfMedium)) {
          _tmpMedium = null;
        } else {
          _tmpMedium = _stmt.getText(_columnIndexOfMedium);
        }
        final String _tmpBarcode;
        if (_stmt.isNull(_columnIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _stmt.getText(_columnIndexOfBarcode);
        }
        final Long _tmp_1;
        if (_stmt.isNull(_columnIndexOfValidTo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfValidTo);
        }
        final Date _tmpValidTo;
        _tmpValidTo = __roomDatabaseConverters.longToDate(_tmp_1);
        final Long _tmp_2;
        if (_stmt.isNull(_columnIndexOfRedeemedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfRedeemedAt);
        }
        final Date _tmpRedeemedAt;
        _tmpRedeemedAt = __roomDatabaseConverters.longToDate(_tmp_2);
        final Long _tmp_3;
        if (_stmt.isNull(_columnIndexOfAssignedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfAssignedAt);
        }
        final Date _tmpAssignedAt;
        _tmpAssignedAt = __roomDatabaseConverters.longToDate(_tmp_3);
        final Long _tmp_4;
        if (_stmt.isNull(_columnIndexOfExpiredAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfExpiredAt);
        }
        final Date _tmpExpiredAt;
        _tmpExpiredAt = __roomDatabaseConverters.longToDate(_tmp_4);
        _result = new LamVoucherLoyalty2(_tmpId,_tmpCode,_tmpCountry,_tmpCustomerNumber,_tmpValue,_tmpCurrency,_tmpPromotionId,_tmpStatus,_tmpMedium,_tmpBarcode,_tmpValidTo,_tmpRedeemedAt,_tmpAssignedAt,_tmpExpiredAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Reads every voucher row in the order SQLite returns them, with no ORDER BY, building one
   * object per row.
   */
  private List<LamVoucherLoyalty2> queryVouchers(SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM LamVoucher";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
      final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
      final int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerNumber");
      final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
      final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
      final int _columnIndexOfPromotionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "promotionId");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfMedium = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "medium");
      final int _columnIndexOfBarcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "barcode");
      final int _columnIndexOfValidTo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validTo");
      final int _columnIndexOfRedeemedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "redeemedAt");
      final int _columnIndexOfAssignedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "assignedAt");
      final int _columnIndexOfExpiredAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiredAt");
      // The list is created before stepping, so an empty table returns an empty list, never null.
      final List<LamVoucherLoyalty2> _result = new ArrayList<LamVoucherLoyalty2>();
      while (_stmt.step()) {
        final LamVoucherLoyalty2 _item;
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpCode;
        if (_stmt.isNull(_columnIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _stmt.getText(_columnIndexOfCode);
        }
        final String _tmpCountry;
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry);
        }
        final String _tmpCustomerNumber;
        if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
          _tmpCustomerNumber = null;
        } else {
          _tmpCustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
        }
        final double _tmpValue;
        _tmpValue = _stmt.getDouble(_columnIndexOfValue);
        final String _tmpCurrency;
        if (_stmt.isNull(_columnIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
        }
        final String _tmpPromotionId;
        if (_stmt.isNull(_columnIndexOfPromotionId)) {
          _tmpPromotionId = null;
        } else {
          _tmpPromotionId = _stmt.getText(_columnIndexOfPromotionId);
        }
        final LamVoucherLoyalty2.Status _tmpStatus;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfStatus);
        }
        _tmpStatus = __databaseConverters.parseLamVoucherStatus(_tmp);
        final String _tmpMedium;
        if (_stmt.isNull(_columnIndexOfMedium)) {
          _tmpMedium = null;
        } else {
          _tmpMedium = _stmt.getText(_columnIndexOfMedium);
        }
        final String _tmpBarcode;
        if (_stmt.isNull(_columnIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _stmt.getText(_columnIndexOfBarcode);
        }
        final Long _tmp_1;
        if (_stmt.isNull(_columnIndexOfValidTo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfValidTo);
        }
        final Date _tmpValidTo;
        _tmpValidTo = __roomDatabaseConverters.longToDate(_tmp_1);
        final Long _tmp_2;
        if (_stmt.isNull(_columnIndexOfRedeemedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfRedeemedAt);
        }
        final Date _tmpRedeemedAt;
        _tmpRedeemedAt = __roomDatabaseConverters.longToDate(_tmp_2);
        final Long _tmp_3;
        if (_stmt.isNull(_columnIndexOfAssignedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfAssignedAt);
        }
        final Date _tmpAssignedAt;
        _tmpAssignedAt = __roomDatabaseConverters.longToDate(_tmp_3);
        final Long _tmp_4;
        if (_stmt.isNull(_columnIndexOfExpiredAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfExpiredAt);
        }
        final Date _tmpExpiredAt;
        _tmpExpiredAt = __roomDatabaseConverters.longToDate(_tmp_4);
        _item = new LamVoucherLoyalty2(_tmpId,_tmpCode,_tmpCountry,_tmpCustomerNumber,_tmpValue,_tmpCurrency,_tmpPromotionId,_tmpStatus,_tmpMedium,_tmpBarcode,_tmpValidTo,_tmpRedeemedAt,_tmpAssignedAt,_tmpExpiredAt);
        // Each row becomes a new object appended in step order; no deduplication is done, so two
        // rows with the same code both appear.
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns null only because the performBlocking lambda must return a value; the insert result is
   * discarded, so the caller cannot tell whether OR IGNORE skipped the row.
   */
  private Object insertContentRow(LamContent data, SQLiteConnection _connection) {
    __insertionAdapterOfLamContent.insert(_connection, data);
    return null;
  }

  private Object insertPromotionRow(LamPromotion data, SQLiteConnection _connection) {
    __insertionAdapterOfLamPromotion.insert(_connection, data);
    return null;
  }

  private Object insertVoucherRow(LamVoucherLoyalty2 data, SQLiteConnection _connection) {
    __insertionAdapterOfLamVoucherLoyalty2.insert(_connection, data);
    return null;
  }

  /**
   * Like the insert helpers, returns null to satisfy the lambda; how many rows the update changed
   * is not reported to the caller.
   */
  private Object updateContentRow(LamContent data, SQLiteConnection _connection) {
    __updateAdapterOfLamContent.handle(_connection, data);
    return null;
  }

  private Object updatePromotionRow(LamPromotion data, SQLiteConnection _connection) {
    __updateAdapterOfLamPromotion.handle(_connection, data);
    return null;
  }

  private Object updateVoucherRow(LamVoucherLoyalty2 data, SQLiteConnection _connection) {
    __updateAdapterOfLamVoucherLoyalty2.handle(_connection, data);
    return null;
  }

  /**
   * Deletes every content row; observers of getContent are notified through the invalidation
   * tracker and then receive null.
   */
  @Override
  public void clearContent() {
    // Blocks the calling thread until the work finishes; the arguments ask for a writable
    // connection (not read-only) and for the statement to run inside a transaction, so a failure
    // rolls the delete back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM LamContent";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so one step is enough to run it to completion.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Deletes every promotion row, so getPromotions and getPromotion observers then receive null.
   */
  @Override
  public void clearPromotions() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM LamPromotion";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Deletes every voucher row; getVouchers observers then receive an empty list and getVoucher
   * observers receive null.
   */
  @Override
  public void clearVouchers() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM LamVoucher";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns a LiveData that reruns queryContent whenever LamContent is invalidated, so each write
   * or clear above produces a fresh value for observers.
   */
  @Override
  public LiveData<LamContent> getContent() {
    // The table name array tells the invalidation tracker which writes trigger a rerun; the false
    // argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LamContent"}, false, (_connection) -> {
      return LoyaltyDaoImpl.this.queryContent(_connection);
    });
  }

  /**
   * Observes LamPromotion and delivers the single row chosen by queryPromotion, or null when the
   * table is empty.
   */
  @Override
  public LiveData<LamPromotion> getPromotions() {
    return __db.getInvalidationTracker().createLiveData(new String[]{"LamPromotion"}, false, (_connection) -> {
      return LoyaltyDaoImpl.this.queryPromotion(_connection);
    });
  }

  /**
   * The id is captured by the lambda when the LiveData is created, so each call yields a LiveData
   * tied to that one id; any change to LamPromotion reruns the lookup, even for rows with other
   * ids.
   */
  @Override
  public LiveData<LamPromotion> getPromotion(String id) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"LamPromotion"}, false, (_connection) -> {
      return LoyaltyDaoImpl.this.queryPromotionById(id, _connection);
    });
  }

  /**
   * Tracks the voucher with the given code; because any write to LamVoucher reruns the query,
   * observers may receive the same voucher again after unrelated changes.
   */
  @Override
  public LiveData<LamVoucherLoyalty2> getVoucher(String code) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"LamVoucher"}, false, (_connection) -> {
      return LoyaltyDaoImpl.this.queryVoucherByCode(code, _connection);
    });
  }

  /**
   * Delivers the whole voucher table as a list, recomputed from scratch each time LamVoucher
   * changes.
   */
  @Override
  public LiveData<List<LamVoucherLoyalty2>> getVouchers() {
    return __db.getInvalidationTracker().createLiveData(new String[]{"LamVoucher"}, false, (_connection) -> {
      return LoyaltyDaoImpl.this.queryVouchers(_connection);
    });
  }

  /**
   * Adds content with INSERT OR IGNORE in its own transaction, so if a conflicting row already
   * exists this call leaves it untouched; cacheContent is the method that changes an existing row.
   */
  @Override
  protected void writeContent(LamContent data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return LoyaltyDaoImpl.this.insertContentRow(data, _connection);
    });
  }

  /**
   * Adds a promotion with INSERT OR IGNORE; a promotion already stored with a conflicting key is
   * kept as it was, and writePromotion is the method that replaces its fields.
   */
  @Override
  protected void cachePromotion(LamPromotion data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return LoyaltyDaoImpl.this.insertPromotionRow(data, _connection);
    });
  }

  /**
   * Adds a voucher with INSERT OR IGNORE; writeVoucher is the method that replaces the fields of
   * one already stored.
   */
  @Override
  protected void cacheVoucher(LamVoucherLoyalty2 data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return LoyaltyDaoImpl.this.insertVoucherRow(data, _connection);
    });
  }

  /**
   * Runs the content UPDATE matched on id, so content that has never been stored through
   * writeContent is not created by this call and nothing changes.
   */
  @Override
  protected void cacheContent(LamContent data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return LoyaltyDaoImpl.this.updateContentRow(data, _connection);
    });
  }

  /**
   * Runs the promotion UPDATE matched on id; it only changes a promotion already stored, for
   * example one added by cachePromotion.
   */
  @Override
  protected void writePromotion(LamPromotion data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return LoyaltyDaoImpl.this.updatePromotionRow(data, _connection);
    });
  }

  /**
   * Runs the voucher UPDATE matched on id; a voucher not yet in LamVoucher is left absent, so
   * cacheVoucher must run first for it to take effect.
   */
  @Override
  protected void writeVoucher(LamVoucherLoyalty2 data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return LoyaltyDaoImpl.this.updateVoucherRow(data, _connection);
    });
  }
}
