/*
 * Stores customers, their addresses, credit cards and product availability entries in a Room
 * database, and reads customers and addresses back, either once or as LiveData. The constructor
 * builds one statement adapter per write shape; each adapter pairs an SQL text with a bind method
 * that fills the numbered parameters in the same order as the column list. Write operations run
 * through DBUtil.performBlocking with a write transaction, one-shot reads run read-only, and
 * observed reads go through the database's invalidation tracker, which re-runs the query whenever
 * a listed table changes. Booleans are stored as 0/1 or NULL, dates as longs through
 * RoomDatabaseConverters, and the auth type and string lists as text through DatabaseConverters.
 * Reading a customer takes two passes over one statement: first collect the customer ids, then
 * load all their addresses with one IN query through loadAddresses, then rewind and build the
 * Customer from the first row.
 */
package app.checkout2;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.customer.CommunicationSettings;
import com.brisadex.repositories.repository.customer.CreditCard;
import com.brisadex.repositories.repository.customer.Customer;
import com.brisadex.repositories.repository.customer.CustomerAddress;
import com.brisadex.repositories.repository.customer.CustomerTable;
import com.brisadex.repositories.repository.customer.ProductAvailabilityEntry;

import de.renrifen.mad.core.persistance.room.RoomDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

/**
 * Implements the CustomerLocalStore operations against the Customer, Address, CreditCard and
 * ProductAvailability tables. Every field is final and set during construction, so the only state
 * calls share is the database behind them. Several public methods touch a different table than
 * their name suggests; each method's comment says which table and rows its SQL really affects.
 */
public final class CustomerRoomDao extends CustomerLocalStore {
  /**
   * Source of every connection used here, both for DBUtil.performBlocking and for the invalidation
   * tracker behind the LiveData queries; it must hold the four tables named in the SQL strings
   * below.
   */
  private final RoomDatabase database;

  /**
   * Converts the five date fields of a customer to longs for binding and back to dates when
   * reading; when dateToLong returns null the binders write SQL NULL instead.
   */
  private final RoomDatabaseConverters roomConverters = new RoomDatabaseConverters();

  /**
   * Converts the auth type to text and back, and the push token and customer group lists to a
   * single text value and back, so these fields each fit one column.
   */
  private final DatabaseConverters converters = new DatabaseConverters();

  /**
   * Inserts a full customer row with INSERT OR IGNORE, so a row that conflicts with an existing
   * one is dropped silently and the stored row stays as it was.
   */
  private final EntityInsertAdapter<CustomerTable> customerInsertionAdapter;

  /**
   * Inserts address rows with INSERT OR IGNORE; used for both single and list inserts.
   */
  private final EntityInsertAdapter<CustomerAddress> addressInsertionAdapter;

  /**
   * Inserts credit card rows with INSERT OR REPLACE, so a conflicting row is removed and the new
   * one takes its place.
   */
  private final EntityInsertAdapter<CreditCard> creditCardInsertionAdapter;

  /**
   * Inserts product availability rows with INSERT OR REPLACE, so inserting an entry again
   * overwrites its timestamp and label.
   */
  private final EntityInsertAdapter<ProductAvailabilityEntry> productAvailabilityInsertionAdapter;

  private final EntityDeleteOrUpdateAdapter<CustomerTable> customerDeletionAdapter;

  /**
   * Rewrites every column of one Customer row, matched by customerId, with UPDATE OR IGNORE.
   */
  private final EntityDeleteOrUpdateAdapter<CustomerTable> customerUpdateAdapter;

  /**
   * Rewrites only the customerId and pushToken columns of a Customer row, with UPDATE OR ABORT.
   */
  private final EntityDeleteOrUpdateAdapter<CustomerPushToken> pushTokenUpdateAdapter;

  /**
   * Rewrites every column of one Address row, matched by id, with UPDATE OR IGNORE.
   */
  private final EntityDeleteOrUpdateAdapter<CustomerAddress> addressUpdateAdapter;

  /**
   * Builds the adapters only; no query runs here, so constructing the store does no database I/O.
   * The adapters are reused for every later call, and each one prepares its statement on the
   * connection it is handed.
   */
  public CustomerRoomDao(RoomDatabase database) {
    this.database = database;
    // Customer insert adapter: createQuery supplies the SQL and bind maps one CustomerTable onto
    // its 31 parameters.
    this.customerInsertionAdapter = new EntityInsertAdapter<CustomerTable>() {
      @Override
      protected String createQuery() {
        // The column order here fixes the parameter numbers used in bind: customerId is 1, the
        // push token list is 24, the six flattened communication settings are 26 to 31. Adding or
        // moving a column means changing both this list and every bind index after it.
        return "INSERT OR IGNORE INTO `Customer` (`customerId`,`birthday`,`email`,`salesforceCustomerNumber`,`customerNumber`,`enabled`,`firstName`,`lastName`,`gender`,`lastLoginDate`,`lastVisitDate`,`previousLoginDate`,`previousVisitDate`,`login`,`salutation`,`translatedSalutation`,`phone`,`isExperienced`,`authToken`,`authTokenExpiryData`,`authType`,`visitId`,`hashedLogin`,`pushToken`,`customerGroups`,`customerenableEmail`,`customerenablePostMail`,`customerenableSms`,`customerenablePhone`,`customerenableWhatsapp`,`customerenablePersonalizedOffers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every one of the 31 indexes is bound on each call, with NULL where the field is empty.
      // When the adapter inserts a list it reuses one prepared statement, and a reset keeps
      // earlier bindings, so an index left unbound would carry the previous entity's value into
      // the next row.
      @Override
      protected void bind(final SQLiteStatement statement, final CustomerTable entity) {
        // Text fields follow one pattern: a null getter result binds NULL, anything else binds the
        // string as it is.
        if (entity.getCustomerId() == null) {
          statement.bindNull(1);
        }
        else {
          statement.bindText(1, entity.getCustomerId());
        }
        if (entity.getBirthday() == null) {
          statement.bindNull(2);
        }
        else {
          statement.bindText(2, entity.getBirthday());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        }
        else {
          statement.bindText(3, entity.getEmail());
        }
        if (entity.getSalesforceCustomerNumber() == null) {
          statement.bindNull(4);
        }
        else {
          statement.bindText(4, entity.getSalesforceCustomerNumber());
        }
        if (entity.getCustomerNumber() == null) {
          statement.bindNull(5);
        }
        else {
          statement.bindText(5, entity.getCustomerNumber());
        }
        // A nullable Boolean has three stored states: null becomes NULL, true becomes 1, false
        // becomes 0. For example, getEnabled() returning false gives _tmp = 0 and binds 0 at index
        // 6.
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        }
        else {
          statement.bindLong(6, _tmp);
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(7);
        }
        else {
          statement.bindText(7, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(8);
        }
        else {
          statement.bindText(8, entity.getLastName());
        }
        // Gender is stored as an integer column, or NULL when unset.
        if (entity.getGender() == null) {
          statement.bindNull(9);
        }
        else {
          statement.bindLong(9, entity.getGender());
        }
        // The last login date is turned into a long by the shared converter; the same step is
        // repeated for the other three login and visit dates at indexes 11 to 13.
        final Long _tmp_1 = roomConverters.dateToLong(entity.getLastLoginDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        }
        else {
          statement.bindLong(10, _tmp_1);
        }
        final Long _tmp_2 = roomConverters.dateToLong(entity.getLastVisitDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        }
        else {
          statement.bindLong(11, _tmp_2);
        }
        final Long _tmp_3 = roomConverters.dateToLong(entity.getPreviousLoginDate());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        }
        else {
          statement.bindLong(12, _tmp_3);
        }
        final Long _tmp_4 = roomConverters.dateToLong(entity.getPreviousVisitDate());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        }
        else {
          statement.bindLong(13, _tmp_4);
        }
        if (entity.getLogin() == null) {
          statement.bindNull(14);
        }
        else {
          statement.bindText(14, entity.getLogin());
        }
        if (entity.getSalutation() == null) {
          statement.bindNull(15);
        }
        else {
          statement.bindText(15, entity.getSalutation());
        }
        if (entity.getTranslatedSalutation() == null) {
          statement.bindNull(16);
        }
        else {
          statement.bindText(16, entity.getTranslatedSalutation());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(17);
        }
        else {
          statement.bindText(17, entity.getPhone());
        }
        // Same three-state Boolean mapping as enabled, for the experienced flag at index 18.
        final Integer _tmp_5 = entity.isExperienced() == null ? null : (entity.isExperienced() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(18);
        }
        else {
          statement.bindLong(18, _tmp_5);
        }
        if (entity.getAuthToken() == null) {
          statement.bindNull(19);
        }
        else {
          statement.bindText(19, entity.getAuthToken());
        }
        // The auth token expiry date goes through the same date converter as the login dates and
        // lands at index 20.
        final Long _tmp_6 = roomConverters.dateToLong(entity.getAuthTokenExpiryData());
        if (_tmp_6 == null) {
          statement.bindNull(20);
        }
        else {
          statement.bindLong(20, _tmp_6);
        }
        // The auth type is stored as the text authTypeValue produces; the loaders turn it back
        // with parseAuthType.
        final String _tmp_7 = converters.authTypeValue(entity.getAuthType());
        if (_tmp_7 == null) {
          statement.bindNull(21);
        }
        else {
          statement.bindText(21, _tmp_7);
        }
        if (entity.getVisitId() == null) {
          statement.bindNull(22);
        }
        else {
          statement.bindText(22, entity.getVisitId());
        }
        if (entity.getHashedLogin() == null) {
          statement.bindNull(23);
        }
        else {
          statement.bindText(23, entity.getHashedLogin());
        }
        // The whole push token list is serialized into one text value for column 24; the loaders
        // read it back with parseStringList. The customer groups list at index 25 uses the same
        // writer.
        final String _tmp_8 = converters.listToJsonVariant1(entity.getPushToken());
        if (_tmp_8 == null) {
          statement.bindNull(24);
        }
        else {
          statement.bindText(24, _tmp_8);
        }
        final String _tmp_9 = converters.listToJsonVariant1(entity.getCustomerGroups());
        if (_tmp_9 == null) {
          statement.bindNull(25);
        }
        else {
          statement.bindText(25, _tmp_9);
        }
        // Communication settings are flattened into six columns prefixed with "customer". Each
        // flag uses the same null/1/0 mapping as the other Booleans.
        final CommunicationSettings _tmpCommunicationSettings = entity.getCommunicationSettings();
        if (_tmpCommunicationSettings != null) {
          final Integer _tmp_10 = _tmpCommunicationSettings.getEnableEmail() == null ? null : (_tmpCommunicationSettings.getEnableEmail() ? 1 : 0);
          if (_tmp_10 == null) {
            statement.bindNull(26);
          }
          else {
            statement.bindLong(26, _tmp_10);
          }
          final Integer _tmp_11 = _tmpCommunicationSettings.getEnablePostMail() == null ? null : (_tmpCommunicationSettings.getEnablePostMail() ? 1 : 0);
          if (_tmp_11 == null) {
            statement.bindNull(27);
          }
          else {
            statement.bindLong(27, _tmp_11);
          }
          final Integer _tmp_12 = _tmpCommunicationSettings.getEnableSms() == null ? null : (_tmpCommunicationSettings.getEnableSms() ? 1 : 0);
          if (_tmp_12 == null) {
            statement.bindNull(28);
          }
          else {
            statement.bindLong(28, _tmp_12);
          }
          final Integer _tmp_13 = _tmpCommunicationSettings.getEnablePhone() == null ? null : (_tmpCommunicationSettings.getEnablePhone() ? 1 : 0);
          if (_tmp_13 == null) {
            statement.bindNull(29);
          }
          else {
            statement.bindLong(29, _tmp_13);
          }
          final Integer _tmp_14 = _tmpCommunicationSettings.getEnableWhatsapp() == null ? null : (_tmpCommunicationSettings.getEnableWhatsapp() ? 1 : 0);
          if (_tmp_14 == null) {
            statement.bindNull(30);
          }
          else {
            statement.bindLong(30, _tmp_14);
          }
          final Integer _tmp_15 = _tmpCommunicationSettings.getEnablePersonalizedOffers() == null ? null : (_tmpCommunicationSettings.getEnablePersonalizedOffers() ? 1 : 0);
          if (_tmp_15 == null) {
            statement.bindNull(31);
          }
          else {
            statement.bindLong(31, _tmp_15);
          }
        }
        else {
          // With no settings object all six columns are NULL. The loaders turn six NULLs back into
          // a null settings object, so a settings object whose six flags are all null also comes
          // back as null rather than as an empty object.
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
      }
    };
    // Address insert adapter: 22 columns, bound in the order of the column list, with conflicting
    // rows ignored.
    this.addressInsertionAdapter = new EntityInsertAdapter<CustomerAddress>() {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `Address` (`id`,`customerId`,`preferred`,`preferredShippingAddress`,`salutation`,`firstname`,`lastname`,`fullName`,`street`,`streetNumber`,`addressExtra`,`addressExtra2`,`zipCode`,`city`,`state`,`countryCode`,`phone`,`birthday`,`orderType`,`isChangedAddress`,`shipToStoreExpressAppointment`,`storeID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final CustomerAddress entity) {
        // The address id is bound as an integer, or NULL when the entity has none.
        if (entity.getId() == null) {
          statement.bindNull(1);
        }
        else {
          statement.bindLong(1, entity.getId());
        }
        // customerId links the address to its customer; loadAddresses and observeAddresses select
        // addresses by this column.
        if (entity.getCustomerId() == null) {
          statement.bindNull(2);
        }
        else {
          statement.bindText(2, entity.getCustomerId());
        }
        // The preferred and preferred-shipping flags use the null/1/0 Boolean mapping at indexes 3
        // and 4.
        final Integer _tmp = entity.getPreferred() == null ? null : (entity.getPreferred() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        }
        else {
          statement.bindLong(3, _tmp);
        }
        final Integer _tmp_1 = entity.getPreferredShippingAddress() == null ? null : (entity.getPreferredShippingAddress() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        }
        else {
          statement.bindLong(4, _tmp_1);
        }
        if (entity.getSalutation() == null) {
          statement.bindNull(5);
        }
        else {
          statement.bindText(5, entity.getSalutation());
        }
        if (entity.getFirstname() == null) {
          statement.bindNull(6);
        }
        else {
          statement.bindText(6, entity.getFirstname());
        }
        if (entity.getLastname() == null) {
          statement.bindNull(7);
        }
        else {
          statement.bindText(7, entity.getLastname());
        }
        if (entity.getFullName() == null) {
          statement.bindNull(8);
        }
        else {
          statement.bindText(8, entity.getFullName());
        }
        if (entity.getStreet() == null) {
          statement.bindNull(9);
        }
        else {
          statement.bindText(9, entity.getStreet());
        }
        if (entity.getStreetNumber() == null) {
          statement.bindNull(10);
        }
        else {
          statement.bindText(10, entity.getStreetNumber());
        }
        if (entity.getAddressExtra() == null) {
          statement.bindNull(11);
        }
        else {
          statement.bindText(11, entity.getAddressExtra());
        }
        if (entity.getAddressExtra2() == null) {
          statement.bindNull(12);
        }
        else {
          statement.bindText(12, entity.getAddressExtra2());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(13);
        }
        else {
          statement.bindText(13, entity.getZipCode());
        }
        if (entity.getCity() == null) {
          statement.bindNull(14);
        }
        else {
          statement.bindText(14, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(15);
        }
        else {
          statement.bindText(15, entity.getState());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(16);
        }
        else {
          statement.bindText(16, entity.getCountryCode());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(17);
        }
        else {
          statement.bindText(17, entity.getPhone());
        }
        if (entity.getBirthday() == null) {
          statement.bindNull(18);
        }
        else {
          statement.bindText(18, entity.getBirthday());
        }
        if (entity.getOrderType() == null) {
          statement.bindNull(19);
        }
        else {
          statement.bindText(19, entity.getOrderType());
        }
        // The changed-address and ship-to-store flags at indexes 20 and 21 use the same Boolean
        // mapping.
        final Integer _tmp_2 = entity.isChangedAddress() == null ? null : (entity.isChangedAddress() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(20);
        }
        else {
          statement.bindLong(20, _tmp_2);
        }
        final Integer _tmp_3 = entity.getShipToStoreExpressAppointment() == null ? null : (entity.getShipToStoreExpressAppointment() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(21);
        }
        else {
          statement.bindLong(21, _tmp_3);
        }
        if (entity.getStoreID() == null) {
          statement.bindNull(22);
        }
        else {
          statement.bindText(22, entity.getStoreID());
        }
      }
    };
    // Credit card insert adapter; REPLACE means inserting a card whose key already exists
    // overwrites the stored card rather than keeping it.
    this.creditCardInsertionAdapter = new EntityInsertAdapter<CreditCard>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CreditCard` (`id`,`firstname`,`lastname`,`cardBrand`,`cardNumber`,`cardExpirationDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final CreditCard entity) {
        // The id is bound as an integer without a null branch, unlike the other fields here.
        statement.bindLong(1, entity.getId());
        if (entity.getFirstname() == null) {
          statement.bindNull(2);
        }
        else {
          statement.bindText(2, entity.getFirstname());
        }
        if (entity.getLastname() == null) {
          statement.bindNull(3);
        }
        else {
          statement.bindText(3, entity.getLastname());
        }
        if (entity.getCardBrand() == null) {
          statement.bindNull(4);
        }
        else {
          statement.bindText(4, entity.getCardBrand());
        }
        if (entity.getCardNumber() == null) {
          statement.bindNull(5);
        }
        else {
          statement.bindText(5, entity.getCardNumber());
        }
        if (entity.getCardExpirationDate() == null) {
          statement.bindNull(6);
        }
        else {
          statement.bindText(6, entity.getCardExpirationDate());
        }
      }
    };
    // Product availability insert adapter with four columns. Because it replaces on conflict,
    // inserting an entry again refreshes its timestamp, which keeps it among the newest rows that
    // deleteExpiredAvailability keeps.
    this.productAvailabilityInsertionAdapter = new EntityInsertAdapter<ProductAvailabilityEntry>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ProductAvailability` (`sizeId`,`baseId`,`timestamp`,`sizeLabel`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final ProductAvailabilityEntry entity) {
        if (entity.getSizeId() == null) {
          statement.bindNull(1);
        }
        else {
          statement.bindText(1, entity.getSizeId());
        }
        if (entity.getBaseId() == null) {
          statement.bindNull(2);
        }
        else {
          statement.bindText(2, entity.getBaseId());
        }
        // A null timestamp is stored as NULL. Such a row never matches the less-than test in
        // deleteOlderThan, because a comparison with NULL is never true.
        if (entity.getTimestamp() == null) {
          statement.bindNull(3);
        }
        else {
          statement.bindLong(3, entity.getTimestamp());
        }
        if (entity.getSizeLabel() == null) {
          statement.bindNull(4);
        }
        else {
          statement.bindText(4, entity.getSizeLabel());
        }
      }
    };
    this.customerDeletionAdapter = new EntityDeleteOrUpdateAdapter<CustomerTable>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Customer` WHERE `customerId` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final CustomerTable entity) {
        if (entity.getCustomerId() == null) {
          statement.bindNull(1);
        }
        else {
          statement.bindText(1, entity.getCustomerId());
        }
      }
    };
    // Customer update adapter: the same 31 SET columns as the insert, in the same order, plus the
    // key for the WHERE clause as parameter 32.
    this.customerUpdateAdapter = new EntityDeleteOrUpdateAdapter<CustomerTable>() {
      @Override
      protected String createQuery() {
        // OR IGNORE makes an update that would break a constraint skip the row without raising an
        // error.
        return "UPDATE OR IGNORE `Customer` SET `customerId` = ?,`birthday` = ?,`email` = ?,`salesforceCustomerNumber` = ?,`customerNumber` = ?,`enabled` = ?,`firstName` = ?,`lastName` = ?,`gender` = ?,`lastLoginDate` = ?,`lastVisitDate` = ?,`previousLoginDate` = ?,`previousVisitDate` = ?,`login` = ?,`salutation` = ?,`translatedSalutation` = ?,`phone` = ?,`isExperienced` = ?,`authToken` = ?,`authTokenExpiryData` = ?,`authType` = ?,`visitId` = ?,`hashedLogin` = ?,`pushToken` = ?,`customerGroups` = ?,`customerenableEmail` = ?,`customerenablePostMail` = ?,`customerenableSms` = ?,`customerenablePhone` = ?,`customerenableWhatsapp` = ?,`customerenablePersonalizedOffers` = ? WHERE `customerId` = ?";
      }

      // Indexes 1 to 31 are bound exactly as in the insert adapter, so the two column lists must
      // stay in the same order.
      @Override
      protected void bind(final SQLiteStatement statement, final CustomerTable entity) {
        if (entity.getCustomerId() == null) {
          statement.bindNull(1);
        }
        else {
          statement.bindText(1, entity.getCustomerId());
        }
        if (entity.getBirthday() == null) {
          statement.bindNull(2);
        }
        else {
          statement.bindText(2, entity.getBirthday());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        }
        else {
          statement.bindText(3, entity.getEmail());
        }
        if (entity.getSalesforceCustomerNumber() == null) {
          statement.bindNull(4);
        }
        else {
          statement.bindText(4, entity.getSalesforceCustomerNumber());
        }
        if (entity.getCustomerNumber() == null) {
          statement.bindNull(5);
        }
        else {
          statement.bindText(5, entity.getCustomerNumber());
        }
        final Integer _tmp = entity.getEnabled() == null ? null : (entity.getEnabled() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        }
        else {
          statement.bindLong(6, _tmp);
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(7);
        }
        else {
          statement.bindText(7, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(8);
        }
        else {
          statement.bindText(8, entity.getLastName());
        }
        if (entity.getGender() == null) {
          statement.bindNull(9);
        }
        else {
          statement.bindLong(9, entity.getGender());
        }
        final Long _tmp_1 = roomConverters.dateToLong(entity.getLastLoginDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        }
        else {
          statement.bindLong(10, _tmp_1);
        }
        final Long _tmp_2 = roomConverters.dateToLong(entity.getLastVisitDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        }
        else {
          statement.bindLong(11, _tmp_2);
        }
        final Long _tmp_3 = roomConverters.dateToLong(entity.getPreviousLoginDate());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        }
        else {
          statement.bindLong(12, _tmp_3);
        }
        final Long _tmp_4 = roomConverters.dateToLong(entity.getPreviousVisitDate());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        }
        else {
          statement.bindLong(13, _tmp_4);
        }
        if (entity.getLogin() == null) {
          statement.bindNull(14);
        }
        else {
          statement.bindText(14, entity.getLogin());
        }
        if (entity.getSalutation() == null) {
          statement.bindNull(15);
        }
        else {
          statement.bindText(15, entity.getSalutation());
        }
        if (entity.getTranslatedSalutation() == null) {
          statement.bindNull(16);
        }
        else {
          statement.bindText(16, entity.getTranslatedSalutation());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(17);
        }
        else {
          statement.bindText(17, entity.getPhone());
        }
        final Integer _tmp_5 = entity.isExperienced() == null ? null : (entity.isExperienced() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(18);
        }
        else {
          statement.bindLong(18, _tmp_5);
        }
        if (entity.getAuthToken() == null) {
          statement.bindNull(19);
        }
        else {
          statement.bindText(19, entity.getAuthToken());
        }
        final Long _tmp_6 = roomConverters.dateToLong(entity.getAuthTokenExpiryData());
        if (_tmp_6 == null) {
          statement.bindNull(20);
        }
        else {
          statement.bindLong(20, _tmp_6);
        }
        final String _tmp_7 = converters.authTypeValue(entity.getAuthType());
        if (_tmp_7 == null) {
          statement.bindNull(21);
        }
        else {
          statement.bindText(21, _tmp_7);
        }
        if (entity.getVisitId() == null) {
          statement.bindNull(22);
        }
        else {
          statement.bindText(22, entity.getVisitId());
        }
        if (entity.getHashedLogin() == null) {
          statement.bindNull(23);
        }
        else {
          statement.bindText(23, entity.getHashedLogin());
        }
        final String _tmp_8 = converters.listToJsonVariant1(entity.getPushToken());
        if (_tmp_8 == null) {
          statement.bindNull(24);
        }
        else {
          statement.bindText(24, _tmp_8);
        }
        final String _tmp_9 = converters.listToJsonVariant1(entity.getCustomerGroups());
        if (_tmp_9 == null) {
          statement.bindNull(25);
        }
        else {
          statement.bindText(25, _tmp_9);
        }
        final CommunicationSettings _tmpCommunicationSettings = entity.getCommunicationSettings();
        if (_tmpCommunicationSettings != null) {
          final Integer _tmp_10 = _tmpCommunicationSettings.getEnableEmail() == null ? null : (_tmpCommunicationSettings.getEnableEmail() ? 1 : 0);
          if (_tmp_10 == null) {
            statement.bindNull(26);
          }
          else {
            statement.bindLong(26, _tmp_10);
          }
          final Integer _tmp_11 = _tmpCommunicationSettings.getEnablePostMail() == null ? null : (_tmpCommunicationSettings.getEnablePostMail() ? 1 : 0);
          if (_tmp_11 == null) {
            statement.bindNull(27);
          }
          else {
            statement.bindLong(27, _tmp_11);
          }
          final Integer _tmp_12 = _tmpCommunicationSettings.getEnableSms() == null ? null : (_tmpCommunicationSettings.getEnableSms() ? 1 : 0);
          if (_tmp_12 == null) {
            statement.bindNull(28);
          }
          else {
            statement.bindLong(28, _tmp_12);
          }
          final Integer _tmp_13 = _tmpCommunicationSettings.getEnablePhone() == null ? null : (_tmpCommunicationSettings.getEnablePhone() ? 1 : 0);
          if (_tmp_13 == null) {
            statement.bindNull(29);
          }
          else {
            statement.bindLong(29, _tmp_13);
          }
          final Integer _tmp_14 = _tmpCommunicationSettings.getEnableWhatsapp() == null ? null : (_tmpCommunicationSettings.getEnableWhatsapp() ? 1 : 0);
          if (_tmp_14 == null) {
            statement.bindNull(30);
          }
          else {
            statement.bindLong(30, _tmp_14);
          }
          final Integer _tmp_15 = _tmpCommunicationSettings.getEnablePersonalizedOffers() == null ? null : (_tmpCommunicationSettings.getEnablePersonalizedOffers() ? 1 : 0);
          if (_tmp_15 == null) {
            statement.bindNull(31);
          }
          else {
            statement.bindLong(31, _tmp_15);
          }
        }
        else {
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
        // Parameter 32 is the WHERE key and takes the same customerId as SET index 1, so an update
        // never changes a row's key. A null customerId matches no row, because "= NULL" is never
        // true in SQL, and the update then changes nothing.
        if (entity.getCustomerId() == null) {
          statement.bindNull(32);
        }
        else {
          statement.bindText(32, entity.getCustomerId());
        }
      }
    };
    // Push token update adapter over a partial entity, CustomerPushToken, that carries only the
    // key and the token list.
    this.pushTokenUpdateAdapter = new EntityDeleteOrUpdateAdapter<CustomerPushToken>() {
      @Override
      protected String createQuery() {
        // Unlike the other update adapters, OR ABORT makes a constraint violation fail the
        // statement and raise an exception instead of skipping the row.
        return "UPDATE OR ABORT `Customer` SET `customerId` = ?,`pushToken` = ? WHERE `customerId` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final CustomerPushToken entity) {
        // Index 1 rewrites customerId with its own value, and index 3 below uses the same value as
        // the WHERE key.
        if (entity.getCustomerId() == null) {
          statement.bindNull(1);
        }
        else {
          statement.bindText(1, entity.getCustomerId());
        }
        // Uses the same list serializer as the full customer adapters, so the column keeps the
        // format the loaders parse with parseStringList.
        final String _tmp = converters.listToJsonVariant1(entity.getPushToken());
        if (_tmp == null) {
          statement.bindNull(2);
        }
        else {
          statement.bindText(2, _tmp);
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(3);
        }
        else {
          statement.bindText(3, entity.getCustomerId());
        }
      }
    };
    // Address update adapter: 22 SET columns in insert order, plus the id for the WHERE clause as
    // parameter 23.
    this.addressUpdateAdapter = new EntityDeleteOrUpdateAdapter<CustomerAddress>() {
      @Override
      protected String createQuery() {
        return "UPDATE OR IGNORE `Address` SET `id` = ?,`customerId` = ?,`preferred` = ?,`preferredShippingAddress` = ?,`salutation` = ?,`firstname` = ?,`lastname` = ?,`fullName` = ?,`street` = ?,`streetNumber` = ?,`addressExtra` = ?,`addressExtra2` = ?,`zipCode` = ?,`city` = ?,`state` = ?,`countryCode` = ?,`phone` = ?,`birthday` = ?,`orderType` = ?,`isChangedAddress` = ?,`shipToStoreExpressAppointment` = ?,`storeID` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final CustomerAddress entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        }
        else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCustomerId() == null) {
          statement.bindNull(2);
        }
        else {
          statement.bindText(2, entity.getCustomerId());
        }
        final Integer _tmp = entity.getPreferred() == null ? null : (entity.getPreferred() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        }
        else {
          statement.bindLong(3, _tmp);
        }
        final Integer _tmp_1 = entity.getPreferredShippingAddress() == null ? null : (entity.getPreferredShippingAddress() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        }
        else {
          statement.bindLong(4, _tmp_1);
        }
        if (entity.getSalutation() == null) {
          statement.bindNull(5);
        }
        else {
          statement.bindText(5, entity.getSalutation());
        }
        if (entity.getFirstname() == null) {
          statement.bindNull(6);
        }
        else {
          statement.bindText(6, entity.getFirstname());
        }
        if (entity.getLastname() == null) {
          statement.bindNull(7);
        }
        else {
          statement.bindText(7, entity.getLastname());
        }
        if (entity.getFullName() == null) {
          statement.bindNull(8);
        }
        else {
          statement.bindText(8, entity.getFullName());
        }
        if (entity.getStreet() == null) {
          statement.bindNull(9);
        }
        else {
          statement.bindText(9, entity.getStreet());
        }
        if (entity.getStreetNumber() == null) {
          statement.bindNull(10);
        }
        else {
          statement.bindText(10, entity.getStreetNumber());
        }
        if (entity.getAddressExtra() == null) {
          statement.bindNull(11);
        }
        else {
          statement.bindText(11, entity.getAddressExtra());
        }
        if (entity.getAddressExtra2() == null) {
          statement.bindNull(12);
        }
        else {
          statement.bindText(12, entity.getAddressExtra2());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(13);
        }
        else {
          statement.bindText(13, entity.getZipCode());
        }
        if (entity.getCity() == null) {
          statement.bindNull(14);
        }
        else {
          statement.bindText(14, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(15);
        }
        else {
          statement.bindText(15, entity.getState());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(16);
        }
        else {
          statement.bindText(16, entity.getCountryCode());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(17);
        }
        else {
          statement.bindText(17, entity.getPhone());
        }
        if (entity.getBirthday() == null) {
          statement.bindNull(18);
        }
        else {
          statement.bindText(18, entity.getBirthday());
        }
        if (entity.getOrderType() == null) {
          statement.bindNull(19);
        }
        else {
          statement.bindText(19, entity.getOrderType());
        }
        final Integer _tmp_2 = entity.isChangedAddress() == null ? null : (entity.isChangedAddress() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(20);
        }
        else {
          statement.bindLong(20, _tmp_2);
        }
        final Integer _tmp_3 = entity.getShipToStoreExpressAppointment() == null ? null : (entity.getShipToStoreExpressAppointment() ? 1 : 0);
        if (_tmp_3 == null) {
          statement.bindNull(21);
        }
        else {
          statement.bindLong(21, _tmp_3);
        }
        if (entity.getStoreID() == null) {
          statement.bindNull(22);
        }
        else {
          statement.bindText(22, entity.getStoreID());
        }
        // Parameter 23 repeats the id from index 1; an address with a null id matches no row and
        // is left unchanged.
        if (entity.getId() == null) {
          statement.bindNull(23);
        }
        else {
          statement.bindLong(23, entity.getId());
        }
      }
    };
  }

  /**
   * Deletes every row of the Address table, in a write transaction. The boolean arguments to
   * performBlocking are read-only = false and in-transaction = true; observers of Address re-run
   * after the commit.
   */
  @Override
  public void clearOrders() {
	  String sql = "DELETE FROM Address";
	  
	  // The lambda must return a value, so after the DELETE runs it returns null.
	  DBUtil.performBlocking(database, false, true, (connection) -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      // A single step runs the whole DELETE; there is no result row to read.
	      statement.step();
	      return null;
	    } finally {
	      // Closing in finally releases the prepared statement even when step throws.
	      statement.close();
	    }
	  });
  }

  /**
   * Deletes every row of the ProductAvailability table, in a write transaction.
   */
  @Override
  public void clearAddresses() {
	  String sql = "DELETE FROM ProductAvailability";
	  
	  DBUtil.performBlocking(database, false, true, (connection) -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      statement.step();
	      return null;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Deletes every row of the CreditCard table, in a write transaction.
   */
  @Override
  public void clearCustomerData() {
	  String sql = "DELETE FROM CreditCard";
	  
	  DBUtil.performBlocking(database, false, true, (connection) -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      statement.step();
	      return null;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Deletes every row of the Customer table. Address rows are left alone, so the addresses of
   * removed customers stay until an Address delete runs.
   */
  @Override
  public void clearBasket() {
	  String sql = "DELETE FROM Customer";
	  
	  DBUtil.performBlocking(database, false, true, (connection) -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      statement.step();
	      return null;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Deletes every Address row whose customerId differs from the argument, keeping only that
   * customer's addresses. Example: rows for A, A and B, called with A, remove the B row. A null
   * argument deletes nothing, because "!= NULL" is never true, and rows whose own customerId is
   * NULL are never deleted.
   */
  @Override
  public void removeCustomer(final String customerId) {
	  String sql = "DELETE FROM Address WHERE customerId != ?";
	  
	  DBUtil.performBlocking(database, false, true, (connection) -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      // The null check picks bindNull or bindText; binding text for a null value is not
	      // allowed.
	      if (customerId == null) {
	        statement.bindNull(1);
	      }
	      else {
	        statement.bindText(1, customerId);
	      }
	      statement.step();
	      return null;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Same pattern as removeCustomer, on the Customer table: every customer row except those with
   * the given id is deleted. A null argument deletes nothing.
   */
  @Override
  public void removeCustomerCache(final String customerId) {
	  String sql = "DELETE FROM Customer WHERE customerId != ?";
	  
	  DBUtil.performBlocking(database, false, true, (connection) -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      if (customerId == null) {
	        statement.bindNull(1);
	      }
	      else {
	        statement.bindText(1, customerId);
	      }
	      statement.step();
	      return null;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Deletes ProductAvailability rows whose timestamp is strictly below the argument. Example: with
   * 1000, a row stamped 999 goes and one stamped 1000 stays. Rows with a NULL timestamp are never
   * deleted, since the comparison is not true for NULL.
   */
  @Override
  protected void deleteOlderThan(final long timestamp) {
	  String sql = "DELETE FROM ProductAvailability WHERE timestamp < ?";
	  
	  DBUtil.performBlocking(database, false, true, (connection) -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      statement.bindLong(1, timestamp);
	      statement.step();
	      return null;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Returns LiveData that re-runs the query whenever the Address table changes and emits the
   * address with the given id, or null when there is none. The false argument runs the query
   * without a transaction. With several rows, only the first row stepped is used.
   */
  @Override
  public LiveData observeAddress(int addressId) {
	  String sql = "SELECT * FROM Address where id = ?";
	  
	  // The lambda runs on each invalidation with a fresh connection; the statement is prepared
	  // and closed inside it, so nothing is kept between emissions.
	  return database.getInvalidationTracker().createLiveData(new String[]{"Address"}, false, connection -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      statement.bindLong(1, addressId);
	      // Column positions are looked up by name once, before stepping. getColumnIndexOrThrow
	      // fails when a column is missing, so a renamed column shows up as an error rather than
	      // as misread data.
	      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
	      final int _cursorIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "customerId");
	      final int _cursorIndexOfPreferred = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preferred");
	      final int _cursorIndexOfPreferredShippingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preferredShippingAddress");
	      final int _cursorIndexOfSalutation = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "salutation");
	      final int _cursorIndexOfFirstname = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "firstname");
	      final int _cursorIndexOfLastname = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastname");
	      final int _cursorIndexOfFullName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fullName");
	      final int _cursorIndexOfStreet = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "street");
	      final int _cursorIndexOfStreetNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streetNumber");
	      final int _cursorIndexOfAddressExtra = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addressExtra");
	      final int _cursorIndexOfAddressExtra2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addressExtra2");
	      final int _cursorIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "zipCode");
	      final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "city");
	      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
	      final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "countryCode");
	      final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone");
	      final int _cursorIndexOfBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "birthday");
	      final int _cursorIndexOfOrderType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orderType");
	      final int _cursorIndexOfIsChangedAddress = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isChangedAddress");
	      final int _cursorIndexOfShipToStoreExpressAppointment = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shipToStoreExpressAppointment");
	      final int _cursorIndexOfStoreID = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storeID");
	      final CustomerAddress _result;
	      // A step that returns false means no address has this id.
	      if (statement.step()) {
	        _result = new CustomerAddress();
	        final Integer _tmpId;
	        if (statement.isNull(_cursorIndexOfId)) {
	          _tmpId = null;
	        }
	        else {
	          // The id is read as a long and cast to int, so stored ids must fit in an int to come
	          // back unchanged.
	          _tmpId = (int) (statement.getLong(_cursorIndexOfId));
	        }
	        _result.setId(_tmpId);
	        final String _tmpCustomerId;
	        if (statement.isNull(_cursorIndexOfCustomerId)) {
	          _tmpCustomerId = null;
	        }
	        else {
	          _tmpCustomerId = statement.getText(_cursorIndexOfCustomerId);
	        }
	        _result.setCustomerId(_tmpCustomerId);
	        // Reading a flag reverses the bind mapping: NULL gives null, 0 gives false, and any
	        // other number gives true; a stored 2, for example, reads as true.
	        final Integer _tmp;
	        if (statement.isNull(_cursorIndexOfPreferred)) {
	          _tmp = null;
	        }
	        else {
	          _tmp = (int) (statement.getLong(_cursorIndexOfPreferred));
	        }
	        final Boolean _tmpPreferred;
	        if (_tmp == null) {
	          _tmpPreferred = null;
	        }
	        else {
	          _tmpPreferred = _tmp != 0;
	        }
	        _result.setPreferred(_tmpPreferred);
	        final Integer _tmp_1;
	        if (statement.isNull(_cursorIndexOfPreferredShippingAddress)) {
	          _tmp_1 = null;
	        }
	        else {
	          _tmp_1 = (int) (statement.getLong(_cursorIndexOfPreferredShippingAddress));
	        }
	        final Boolean _tmpPreferredShippingAddress;
	        if (_tmp_1 == null) {
	          _tmpPreferredShippingAddress = null;
	        }
	        else {
	          _tmpPreferredShippingAddress = _tmp_1 != 0;
	        }
	        _result.setPreferredShippingAddress(_tmpPreferredShippingAddress);
	        final String _tmpSalutation;
	        if (statement.isNull(_cursorIndexOfSalutation)) {
	          _tmpSalutation = null;
	        }
	        else {
	          _tmpSalutation = statement.getText(_cursorIndexOfSalutation);
	        }
	        _result.setSalutation(_tmpSalutation);
	        final String _tmpFirstname;
	        if (statement.isNull(_cursorIndexOfFirstname)) {
	          _tmpFirstname = null;
	        }
	        else {
	          _tmpFirstname = statement.getText(_cursorIndexOfFirstname);
	        }
	        _result.setFirstname(_tmpFirstname);
	        final String _tmpLastname;
	        if (statement.isNull(_cursorIndexOfLastname)) {
	          _tmpLastname = null;
	        }
	        else {
	          _tmpLastname = statement.getText(_cursorIndexOfLastname);
	        }
	        _result.setLastname(_tmpLastname);
	        final String _tmpFullName;
	        if (statement.isNull(_cursorIndexOfFullName)) {
	          _tmpFullName = null;
	        }
	        else {
	          _tmpFullName = statement.getText(_cursorIndexOfFullName);
	        }
	        _result.setFullName(_tmpFullName);
	        final String _tmpStreet;
	        if (statement.isNull(_cursorIndexOfStreet)) {
	          _tmpStreet = null;
	        }
	        else {
	          _tmpStreet = statement.getText(_cursorIndexOfStreet);
	        }
	        _result.setStreet(_tmpStreet);
	        final String _tmpStreetNumber;
	        if (statement.isNull(_cursorIndexOfStreetNumber)) {
	          _tmpStreetNumber = null;
	        }
	        else {
	          _tmpStreetNumber = statement.getText(_cursorIndexOfStreetNumber);
	        }
	        _result.setStreetNumber(_tmpStreetNumber);
	        final String _tmpAddressExtra;
	        if (statement.isNull(_cursorIndexOfAddressExtra)) {
	          _tmpAddressExtra = null;
	        }
	        else {
	          _tmpAddressExtra = statement.getText(_cursorIndexOfAddressExtra);
	        }
	        _result.setAddressExtra(_tmpAddressExtra);
	        final String _tmpAddressExtra2;
	        if (statement.isNull(_cursorIndexOfAddressExtra2)) {
	          _tmpAddressExtra2 = null;
	        }
	        else {
	          _tmpAddressExtra2 = statement.getText(_cursorIndexOfAddressExtra2);
	        }
	        _result.setAddressExtra2(_tmpAddressExtra2);
	        final String _tmpZipCode;
	        if (statement.isNull(_cursorIndexOfZipCode)) {
	          _tmpZipCode = null;
	        }
	        else {
	          _tmpZipCode = statement.getText(_cursorIndexOfZipCode);
	        }
	        _result.setZipCode(_tmpZipCode);
	        final String _tmpCity;
	        if (statement.isNull(_cursorIndexOfCity)) {
	          _tmpCity = null;
	        }
	        else {
	          _tmpCity = statement.getText(_cursorIndexOfCity);
	        }
	        _result.setCity(_tmpCity);
	        final String _tmpState;
	        if (statement.isNull(_cursorIndexOfState)) {
	          _tmpState = null;
	        }
	        else {
	          _tmpState = statement.getText(_cursorIndexOfState);
	        }
	        _result.setState(_tmpState);
	        final String _tmpCountryCode;
	        if (statement.isNull(_cursorIndexOfCountryCode)) {
	          _tmpCountryCode = null;
	        }
	        else {
	          _tmpCountryCode = statement.getText(_cursorIndexOfCountryCode);
	        }
	        _result.setCountryCode(_tmpCountryCode);
	        final String _tmpPhone;
	        if (statement.isNull(_cursorIndexOfPhone)) {
	          _tmpPhone = null;
	        }
	        else {
	          _tmpPhone = statement.getText(_cursorIndexOfPhone);
	        }
	        _result.setPhone(_tmpPhone);
	        final String _tmpBirthday;
	        if (statement.isNull(_cursorIndexOfBirthday)) {
	          _tmpBirthday = null;
	        }
	        else {
	          _tmpBirthday = statement.getText(_cursorIndexOfBirthday);
	        }
	        _result.setBirthday(_tmpBirthday);
	        final String _tmpOrderType;
	        if (statement.isNull(_cursorIndexOfOrderType)) {
	          _tmpOrderType = null;
	        }
	        else {
	          _tmpOrderType = statement.getText(_cursorIndexOfOrderType);
	        }
	        _result.setOrderType(_tmpOrderType);
	        final Integer _tmp_2;
	        if (statement.isNull(_cursorIndexOfIsChangedAddress)) {
	          _tmp_2 = null;
	        }
	        else {
	          _tmp_2 = (int) (statement.getLong(_cursorIndexOfIsChangedAddress));
	        }
	        final Boolean _tmpIsChangedAddress;
	        if (_tmp_2 == null) {
	          _tmpIsChangedAddress = null;
	        }
	        else {
	          _tmpIsChangedAddress = _tmp_2 != 0;
	        }
	        _result.setChangedAddress(_tmpIsChangedAddress);
	        final Integer _tmp_3;
	        if (statement.isNull(_cursorIndexOfShipToStoreExpressAppointment)) {
	          _tmp_3 = null;
	        }
	        else {
	          _tmp_3 = (int) (statement.getLong(_cursorIndexOfShipToStoreExpressAppointment));
	        }
	        final Boolean _tmpShipToStoreExpressAppointment;
	        if (_tmp_3 == null) {
	          _tmpShipToStoreExpressAppointment = null;
	        }
	        else {
	          _tmpShipToStoreExpressAppointment = _tmp_3 != 0;
	        }
	        _result.setShipToStoreExpressAppointment(_tmpShipToStoreExpressAppointment);
	        final String _tmpStoreID;
	        if (statement.isNull(_cursorIndexOfStoreID)) {
	          _tmpStoreID = null;
	        }
	        else {
	          _tmpStoreID = statement.getText(_cursorIndexOfStoreID);
	        }
	        _result.setStoreID(_tmpStoreID);
	      } else {
	        // No matching row, so the LiveData emits null.
	        _result = null;
	      }
	      return _result;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Returns LiveData that emits a list of every Address row for the given customer and is
   * recomputed on each Address change. The list is empty, not null, when there are no rows; a null
   * customerId also yields an empty list, since "= NULL" matches nothing.
   */
  @Override
  public LiveData observeAddresses(final String customerId) {
	  String sql = "SELECT * FROM Address where customerId = ?";
	  
	  return database.getInvalidationTracker().createLiveData(new String[]{"Address"}, false, connection -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      if (customerId == null) {
	        statement.bindNull(1);
	      }
	      else {
	        statement.bindText(1, customerId);
	      }
	      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
	      final int _cursorIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "customerId");
	      final int _cursorIndexOfPreferred = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preferred");
	      final int _cursorIndexOfPreferredShippingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "preferredShippingAddress");
	      final int _cursorIndexOfSalutation = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "salutation");
	      final int _cursorIndexOfFirstname = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "firstname");
	      final int _cursorIndexOfLastname = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastname");
	      final int _cursorIndexOfFullName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fullName");
	      final int _cursorIndexOfStreet = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "street");
	      final int _cursorIndexOfStreetNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streetNumber");
	      final int _cursorIndexOfAddressExtra = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addressExtra");
	      final int _cursorIndexOfAddressExtra2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addressExtra2");
	      final int _cursorIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "zipCode");
	      final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "city");
	      final int _cursorIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
	      final int _cursorIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "countryCode");
	      final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone");
	      final int _cursorIndexOfBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "birthday");
	      final int _cursorIndexOfOrderType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "orderType");
	      final int _cursorIndexOfIsChangedAddress = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isChangedAddress");
	      final int _cursorIndexOfShipToStoreExpressAppointment = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shipToStoreExpressAppointment");
	      final int _cursorIndexOfStoreID = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storeID");
	      // A new list is built on every run, so each emission is a separate list.
	      final List<CustomerAddress> _result = new ArrayList<CustomerAddress>();
	      // Each step yields one row; the loop ends when step returns false, which for an empty
	      // result happens on the first call.
	      while (statement.step()) {
	        final CustomerAddress _item;
	        _item = new CustomerAddress();
	        final Integer _tmpId;
	        if (statement.isNull(_cursorIndexOfId)) {
	          _tmpId = null;
	        }
	        else {
	          // The id is cast from long to int here as well; the other fields follow the same
	          // read pattern as observeAddress.
	          _tmpId = (int) (statement.getLong(_cursorIndexOfId));
	        }
	        _item.setId(_tmpId);
	        final String _tmpCustomerId;
	        if (statement.isNull(_cursorIndexOfCustomerId)) {
	          _tmpCustomerId = null;
	        }
	        else {
	          _tmpCustomerId = statement.getText(_cursorIndexOfCustomerId);
	        }
	        _item.setCustomerId(_tmpCustomerId);
	        final Integer _tmp;
	        if (statement.isNull(_cursorIndexOfPreferred)) {
	          _tmp = null;
	        }
	        else {
	          _tmp = (int) (statement.getLong(_cursorIndexOfPreferred));
	        }
	        final Boolean _tmpPreferred;
	        if (_tmp == null) {
	          _tmpPreferred = null;
	        }
	        else {
	          _tmpPreferred = _tmp != 0;
	        }
	        _item.setPreferred(_tmpPreferred);
	        final Integer _tmp_1;
	        if (statement.isNull(_cursorIndexOfPreferredShippingAddress)) {
	          _tmp_1 = null;
	        }
	        else {
	          _tmp_1 = (int) (statement.getLong(_cursorIndexOfPreferredShippingAddress));
	        }
	        final Boolean _tmpPreferredShippingAddress;
	        if (_tmp_1 == null) {
	          _tmpPreferredShippingAddress = null;
	        }
	        else {
	          _tmpPreferredShippingAddress = _tmp_1 != 0;
	        }
	        _item.setPreferredShippingAddress(_tmpPreferredShippingAddress);
	        final String _tmpSalutation;
	        if (statement.isNull(_cursorIndexOfSalutation)) {
	          _tmpSalutation = null;
	        }
	        else {
	          _tmpSalutation = statement.getText(_cursorIndexOfSalutation);
	        }
	        _item.setSalutation(_tmpSalutation);
	        final String _tmpFirstname;
	        if (statement.isNull(_cursorIndexOfFirstname)) {
	          _tmpFirstname = null;
	        }
	        else {
	          _tmpFirstname = statement.getText(_cursorIndexOfFirstname);
	        }
	        _item.setFirstname(_tmpFirstname);
	        final String _tmpLastname;
	        if (statement.isNull(_cursorIndexOfLastname)) {
	          _tmpLastname = null;
	        }
	        else {
	          _tmpLastname = statement.getText(_cursorIndexOfLastname);
	        }
	        _item.setLastname(_tmpLastname);
	        final String _tmpFullName;
	        if (statement.isNull(_cursorIndexOfFullName)) {
	          _tmpFullName = null;
	        }
	        else {
	          _tmpFullName = statement.getText(_cursorIndexOfFullName);
	        }
	        _item.setFullName(_tmpFullName);
	        final String _tmpStreet;
	        if (statement.isNull(_cursorIndexOfStreet)) {
	          _tmpStreet = null;
	        }
	        else {
	          _tmpStreet = statement.getText(_cursorIndexOfStreet);
	        }
	        _item.setStreet(_tmpStreet);
	        final String _tmpStreetNumber;
	        if (statement.isNull(_cursorIndexOfStreetNumber)) {
	          _tmpStreetNumber = null;
	        }
	        else {
	          _tmpStreetNumber = statement.getText(_cursorIndexOfStreetNumber);
	        }
	        _item.setStreetNumber(_tmpStreetNumber);
	        final String _tmpAddressExtra;
	        if (statement.isNull(_cursorIndexOfAddressExtra)) {
	          _tmpAddressExtra = null;
	        }
	        else {
	          _tmpAddressExtra = statement.getText(_cursorIndexOfAddressExtra);
	        }
	        _item.setAddressExtra(_tmpAddressExtra);
	        final String _tmpAddressExtra2;
	        if (statement.isNull(_cursorIndexOfAddressExtra2)) {
	          _tmpAddressExtra2 = null;
	        }
	        else {
	          _tmpAddressExtra2 = statement.getText(_cursorIndexOfAddressExtra2);
	        }
	        _item.setAddressExtra2(_tmpAddressExtra2);
	        final String _tmpZipCode;
	        if (statement.isNull(_cursorIndexOfZipCode)) {
	          _tmpZipCode = null;
	        }
	        else {
	          _tmpZipCode = statement.getText(_cursorIndexOfZipCode);
	        }
	        _item.setZipCode(_tmpZipCode);
	        final String _tmpCity;
	        if (statement.isNull(_cursorIndexOfCity)) {
	          _tmpCity = null;
	        }
	        else {
	          _tmpCity = statement.getText(_cursorIndexOfCity);
	        }
	        _item.setCity(_tmpCity);
	        final String _tmpState;
	        if (statement.isNull(_cursorIndexOfState)) {
	          _tmpState = null;
	        }
	        else {
	          _tmpState = statement.getText(_cursorIndexOfState);
	        }
	        _item.setState(_tmpState);
	        final String _tmpCountryCode;
	        if (statement.isNull(_cursorIndexOfCountryCode)) {
	          _tmpCountryCode = null;
	        }
	        else {
	          _tmpCountryCode = statement.getText(_cursorIndexOfCountryCode);
	        }
	        _item.setCountryCode(_tmpCountryCode);
	        final String _tmpPhone;
	        if (statement.isNull(_cursorIndexOfPhone)) {
	          _tmpPhone = null;
	        }
	        else {
	          _tmpPhone = statement.getText(_cursorIndexOfPhone);
	        }
	        _item.setPhone(_tmpPhone);
	        final String _tmpBirthday;
	        if (statement.isNull(_cursorIndexOfBirthday)) {
	          _tmpBirthday = null;
	        }
	        else {
	          _tmpBirthday = statement.getText(_cursorIndexOfBirthday);
	        }
	        _item.setBirthday(_tmpBirthday);
	        final String _tmpOrderType;
	        if (statement.isNull(_cursorIndexOfOrderType)) {
	          _tmpOrderType = null;
	        }
	        else {
	          _tmpOrderType = statement.getText(_cursorIndexOfOrderType);
	        }
	        _item.setOrderType(_tmpOrderType);
	        final Integer _tmp_2;
	        if (statement.isNull(_cursorIndexOfIsChangedAddress)) {
	          _tmp_2 = null;
	        }
	        else {
	          _tmp_2 = (int) (statement.getLong(_cursorIndexOfIsChangedAddress));
	        }
	        final Boolean _tmpIsChangedAddress;
	        if (_tmp_2 == null) {
	          _tmpIsChangedAddress = null;
	        }
	        else {
	          _tmpIsChangedAddress = _tmp_2 != 0;
	        }
	        _item.setChangedAddress(_tmpIsChangedAddress);
	        final Integer _tmp_3;
	        if (statement.isNull(_cursorIndexOfShipToStoreExpressAppointment)) {
	          _tmp_3 = null;
	        }
	        else {
	          _tmp_3 = (int) (statement.getLong(_cursorIndexOfShipToStoreExpressAppointment));
	        }
	        final Boolean _tmpShipToStoreExpressAppointment;
	        if (_tmp_3 == null) {
	          _tmpShipToStoreExpressAppointment = null;
	        }
	        else {
	          _tmpShipToStoreExpressAppointment = _tmp_3 != 0;
	        }
	        _item.setShipToStoreExpressAppointment(_tmpShipToStoreExpressAppointment);
	        final String _tmpStoreID;
	        if (statement.isNull(_cursorIndexOfStoreID)) {
	          _tmpStoreID = null;
	        }
	        else {
	          _tmpStoreID = statement.getText(_cursorIndexOfStoreID);
	        }
	        _item.setStoreID(_tmpStoreID);
	        // The item is added only after all 22 columns are set, so the list never holds a
	        // half-filled address.
	        _result.add(_item);
	      }
	      return _result;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Inserts the whole list in one write transaction using the IGNORE rule, so an address whose
   * insert conflicts is skipped while the others are kept. If the block throws, the transaction is
   * not committed, so none of the list is stored.
   */
  @Override
  protected void insertAddresses(final ArrayList<CustomerAddress> customers) {
	  // The lambda takes the connection performBlocking opens; insertAddressList uses it so every
	  // insert shares the one transaction.
	  DBUtil.performBlocking(database, false, true, (connection) -> {
		  return insertAddressList(customers, connection);
	  });
  }

  /**
   * Watches both Address and Customer, because the emitted Customer carries its address list and
   * must refresh when either table changes. The true argument runs the customer read and the
   * address IN query in one transaction, so both see the same data. It emits the first customer
   * row, or null when the table is empty.
   */
  @Override
  public LiveData observeCustomers() {
	  return database.getInvalidationTracker().createLiveData(new String[]{"Address", "Customer"}, true, (connection) -> loadFirstCustomer(connection));
  }

  /**
   * Loads one customer by id on the calling thread, read-only and without a transaction, and
   * returns null when no row matches.
   */
  @Override
  public Customer getCustomer(final String customerId) {
	  // The flags say read-only = true and in-transaction = false; the cast turns the lambda's
	  // result back into a Customer.
	  return (Customer) DBUtil.performBlocking(database, true, false, (connection) -> {
		  return loadCustomerById(customerId, connection);
	  });
  }

  /**
   * Returns the first row of Customer with its addresses, or null when the table is empty. The
   * query has no ORDER BY, so with several rows which one comes first is up to SQLite.
   */
  @Override
  public Customer getCurrentCustomer() {
	  return (Customer) DBUtil.performBlocking(database, true, false, (connection) -> {
		  return loadFirstCustomerAlt(connection);
	  });
  }

  /**
   * Returns LiveData with every ProductAvailability row, re-run whenever that table changes. There
   * is no ORDER BY, so callers must not depend on row order.
   */
  @Override
  public LiveData observeAddressesForProducts() {
	  return database.getInvalidationTracker().createLiveData(new String[]{"ProductAvailability"}, false, (connection) -> {
	    // The SQL is written inline because no parameters are needed; the column lookups below
	    // still go by name.
	    final SQLiteStatement statement = connection.prepare("SELECT * FROM ProductAvailability");
	    try {
	      final int _cursorIndexOfSizeId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sizeId");
	      final int _cursorIndexOfBaseId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "baseId");
	      final int _cursorIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
	      final int _cursorIndexOfSizeLabel = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sizeLabel");
	      final List<ProductAvailabilityEntry> _result = new ArrayList<ProductAvailabilityEntry>();
	      while (statement.step()) {
	        final ProductAvailabilityEntry _item;
	        final String _tmpSizeId;
	        if (statement.isNull(_cursorIndexOfSizeId)) {
	          _tmpSizeId = null;
	        }
	        else {
	          _tmpSizeId = statement.getText(_cursorIndexOfSizeId);
	        }
	        // sizeId is passed to the constructor, while baseId, timestamp and label are set
	        // afterwards and may each be null.
	        _item = new ProductAvailabilityEntry(_tmpSizeId);
	        final String _tmpBaseId;
	        if (statement.isNull(_cursorIndexOfBaseId)) {
	          _tmpBaseId = null;
	        }
	        else {
	          _tmpBaseId = statement.getText(_cursorIndexOfBaseId);
	        }
	        _item.setBaseId(_tmpBaseId);
	        final Long _tmpTimestamp;
	        if (statement.isNull(_cursorIndexOfTimestamp)) {
	          _tmpTimestamp = null;
	        }
	        else {
	          // The timestamp stays a Long so a NULL column reads back as null rather than 0.
	          _tmpTimestamp = statement.getLong(_cursorIndexOfTimestamp);
	        }
	        _item.setTimestamp(_tmpTimestamp);
	        final String _tmpSizeLabel;
	        if (statement.isNull(_cursorIndexOfSizeLabel)) {
	          _tmpSizeLabel = null;
	        }
	        else {
	          _tmpSizeLabel = statement.getText(_cursorIndexOfSizeLabel);
	        }
	        _item.setSizeLabel(_tmpSizeLabel);
	        _result.add(_item);
	      }
	      return _result;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Inserts one customer in a write transaction with the IGNORE rule, so an existing row with the
   * same key is left as it is. Changing an existing customer goes through deleteCustomerTable,
   * which runs the update adapter.
   */
  @Override
  protected void insertCustomer(final CustomerTable customer) {
	  DBUtil.performBlocking(database, false, true, (connection) -> {
		  return insertCustomerInternal(customer, connection);
	  });
  }

  /**
   * Inserts or replaces one availability entry in a write transaction.
   */
  @Override
  protected void insertAvailability(final ProductAvailabilityEntry entry) {
	  DBUtil.performBlocking(database, false, true, (connection) -> {
		  return insertProductAvailabilityInternal(entry, connection);
	  });
  }

  /**
   * Keeps only the 24 ProductAvailability rows with the newest timestamps and deletes the rest.
   * Example: with 30 rows the subquery returns the 24 newest sizeIds and the other 6 rows are
   * deleted; with 24 rows or fewer nothing is removed. SQLite sorts NULL lowest, so in DESC order
   * rows with a NULL timestamp come last and are the first to be dropped.
   */
  @Override
  protected void deleteExpiredAvailability() {
	  String sql = "DELETE FROM ProductAvailability WHERE sizeId NOT IN (SELECT sizeId FROM ProductAvailability ORDER BY timestamp DESC LIMIT 24)";

	  DBUtil.performBlocking(database, false, true, (connection) -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      // One step runs the DELETE together with its subquery.
	      statement.step();
	      return null;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Deletes ProductAvailability rows whose sizeId equals the argument; the parameter is matched
   * against sizeId, not baseId. A null argument deletes nothing.
   */
  @Override
  public void deleteAddressesFor(final String baseId) {
	  String sql = "DELETE FROM ProductAvailability WHERE sizeId = ?";
	  
	  DBUtil.performBlocking(database, false, true, (connection) -> {
	    final SQLiteStatement statement = connection.prepare(sql);
	    try {
	      if (baseId == null) {
	        statement.bindNull(1);
	      }
	      else {
	        statement.bindText(1, baseId);
	      }
	      statement.step();
	      return null;
	    } finally {
	      statement.close();
	    }
	  });
  }

  /**
   * Runs the address update adapter over every address in the list, in one write transaction. Each
   * row matched by id is rewritten, not removed; addresses with no matching id are passed over.
   */
  @Override
  protected void deleteAddresses(final ArrayList<CustomerAddress> addresses) {
	  DBUtil.performBlocking(database, false, true, (connection) -> {
		  return updateAddressesInternal(addresses, connection);
	  });
  }

  /**
   * Runs the customer update adapter, rewriting every column of the row that has this customer's
   * id, in a write transaction.
   */
  @Override
  protected void deleteCustomerTable(final CustomerTable customer) {
	  DBUtil.performBlocking(database, false, true, (connection) -> {
		  return updateCustomerInternal(customer, connection);
	  });
  }

  /**
   * Updates the pushToken column of the customer row with the token's customerId. No row is added
   * when none matches, and a constraint violation raises an exception because the adapter uses OR
   * ABORT.
   */
  @Override
  public void insertPushToken(final CustomerPushToken token) {
	  DBUtil.performBlocking(database, false, true, (connection) -> {
		  return updatePushTokenInternal(token, connection);
	  });
  }

  /**
   * Wraps loadAddresses so it returns Unit, the form RelationUtil.recursiveFetchArrayMap expects
   * from its callback.
   */
  private Unit loadAddressesChunk(SQLiteConnection _connection, ArrayMap<String, ArrayList<CustomerAddress>> _map) {
    loadAddresses(_connection, _map);
    return Unit.INSTANCE;
  }

  /**
   * Fills the lists already stored in the map, keyed by customer id, with the Address rows for
   * those ids. Nothing is returned; callers read the filled lists back out of the same map. Every
   * key must already have a list, since rows for keys without one are dropped.
   */
  private void loadAddresses(SQLiteConnection _connection, ArrayMap<String, ArrayList<CustomerAddress>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no statement is prepared.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // More keys than one query can bind: load the map in smaller parts
    if (_map.size() > 999) {
      // recursiveFetchArrayMap copies the keys into smaller maps of at most 999 entries and calls
      // loadAddressesChunk for each one, so 2500 keys run as 999, 999 and 502. Passing true puts
      // the original lists into each smaller map, so rows added there show up in the caller's map.
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> loadAddressesChunk(_connection, _tmpMap));
      return;
    }
    // The IN list gets one placeholder per key; three keys give "IN (?,?,?)". The SELECT names its
    // columns explicitly so their positions are known.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`customerId`,`preferred`,`preferredShippingAddress`,`salutation`,`firstname`,`lastname`,`fullName`,`street`,`streetNumber`,`addressExtra`,`addressExtra2`,`zipCode`,`city`,`state`,`countryCode`,`phone`,`birthday`,`orderType`,`isChangedAddress`,`shipToStoreExpressAppointment`,`storeID` FROM `Address` WHERE `customerId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // SQLite parameters are numbered from 1, and they are bound in the key set's iteration order,
    // one per placeholder.
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // Position of customerId, used to route each row to its list; when it is missing, the method
      // returns with all lists empty, and the finally block still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "customerId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0 to 21 follow the column order written in the SELECT above, so reordering
      // that list means renumbering these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCustomerId = 1;
      final int _cursorIndexOfPreferred = 2;
      final int _cursorIndexOfPreferredShippingAddress = 3;
      final int _cursorIndexOfSalutation = 4;
      final int _cursorIndexOfFirstname = 5;
      final int _cursorIndexOfLastname = 6;
      final int _cursorIndexOfFullName = 7;
      final int _cursorIndexOfStreet = 8;
      final int _cursorIndexOfStreetNumber = 9;
      final int _cursorIndexOfAddressExtra = 10;
      final int _cursorIndexOfAddressExtra2 = 11;
      final int _cursorIndexOfZipCode = 12;
      final int _cursorIndexOfCity = 13;
      final int _cursorIndexOfState = 14;
      final int _cursorIndexOfCountryCode = 15;
      final int _cursorIndexOfPhone = 16;
      final int _cursorIndexOfBirthday = 17;
      final int _cursorIndexOfOrderType = 18;
      final int _cursorIndexOfIsChangedAddress = 19;
      final int _cursorIndexOfShipToStoreExpressAppointment = 20;
      final int _cursorIndexOfStoreID = 21;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // A row with a NULL customerId, or one whose id has no list in the map, is skipped.
        if (_tmpKey != null) {
          // Lookup by the row's customer id; the result is null only for keys the map does not
          // hold.
          final ArrayList<CustomerAddress> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CustomerAddress _item_1;
            _item_1 = new CustomerAddress();
            final Integer _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // Address fields are read as in observeAddress: id cast to int, flags
              // NULL/0/non-zero to null/false/true.
              _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
            }
            _item_1.setId(_tmpId);
            final String _tmpCustomerId;
            if (_stmt.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _stmt.getText(_cursorIndexOfCustomerId);
            }
            _item_1.setCustomerId(_tmpCustomerId);
            final Integer _tmp;
            if (_stmt.isNull(_cursorIndexOfPreferred)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_cursorIndexOfPreferred));
            }
            final Boolean _tmpPreferred;
            if (_tmp == null) {
              _tmpPreferred = null;
            } else {
              _tmpPreferred = _tmp != 0;
            }
            _item_1.setPreferred(_tmpPreferred);
            final Integer _tmp_1;
            if (_stmt.isNull(_cursorIndexOfPreferredShippingAddress)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfPreferredShippingAddress));
            }
            final Boolean _tmpPreferredShippingAddress;
            if (_tmp_1 == null) {
              _tmpPreferredShippingAddress = null;
            } else {
              _tmpPreferredShippingAddress = _tmp_1 != 0;
            }
            _item_1.setPreferredShippingAddress(_tmpPreferredShippingAddress);
            final String _tmpSalutation;
            if (_stmt.isNull(_cursorIndexOfSalutation)) {
              _tmpSalutation = null;
            } else {
              _tmpSalutation = _stmt.getText(_cursorIndexOfSalutation);
            }
            _item_1.setSalutation(_tmpSalutation);
            final String _tmpFirstname;
            if (_stmt.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            } else {
              _tmpFirstname = _stmt.getText(_cursorIndexOfFirstname);
            }
            _item_1.setFirstname(_tmpFirstname);
            final String _tmpLastname;
            if (_stmt.isNull(_cursorIndexOfLastname)) {
              _tmpLastname = null;
            } else {
              _tmpLastname = _stmt.getText(_cursorIndexOfLastname);
            }
            _item_1.setLastname(_tmpLastname);
            final String _tmpFullName;
            if (_stmt.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _stmt.getText(_cursorIndexOfFullName);
            }
            _item_1.setFullName(_tmpFullName);
            final String _tmpStreet;
            if (_stmt.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _stmt.getText(_cursorIndexOfStreet);
            }
            _item_1.setStreet(_tmpStreet);
            final String _tmpStreetNumber;
            if (_stmt.isNull(_cursorIndexOfStreetNumber)) {
              _tmpStreetNumber = null;
            } else {
              _tmpStreetNumber = _stmt.getText(_cursorIndexOfStreetNumber);
            }
            _item_1.setStreetNumber(_tmpStreetNumber);
            final String _tmpAddressExtra;
            if (_stmt.isNull(_cursorIndexOfAddressExtra)) {
              _tmpAddressExtra = null;
            } else {
              _tmpAddressExtra = _stmt.getText(_cursorIndexOfAddressExtra);
            }
            _item_1.setAddressExtra(_tmpAddressExtra);
            final String _tmpAddressExtra2;
            if (_stmt.isNull(_cursorIndexOfAddressExtra2)) {
              _tmpAddressExtra2 = null;
            } else {
              _tmpAddressExtra2 = _stmt.getText(_cursorIndexOfAddressExtra2);
            }
            _item_1.setAddressExtra2(_tmpAddressExtra2);
            final String _tmpZipCode;
            if (_stmt.isNull(_cursorIndexOfZipCode)) {
              _tmpZipCode = null;
            } else {
              _tmpZipCode = _stmt.getText(_cursorIndexOfZipCode);
            }
            _item_1.setZipCode(_tmpZipCode);
            final String _tmpCity;
            if (_stmt.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _stmt.getText(_cursorIndexOfCity);
            }
            _item_1.setCity(_tmpCity);
            final String _tmpState;
            if (_stmt.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _stmt.getText(_cursorIndexOfState);
            }
            _item_1.setState(_tmpState);
            final String _tmpCountryCode;
            if (_stmt.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _stmt.getText(_cursorIndexOfCountryCode);
            }
            _item_1.setCountryCode(_tmpCountryCode);
            final String _tmpPhone;
            if (_stmt.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
            }
            _item_1.setPhone(_tmpPhone);
            final String _tmpBirthday;
            if (_stmt.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _stmt.getText(_cursorIndexOfBirthday);
            }
            _item_1.setBirthday(_tmpBirthday);
            final String _tmpOrderType;
            if (_stmt.isNull(_cursorIndexOfOrderType)) {
              _tmpOrderType = null;
            } else {
              _tmpOrderType = _stmt.getText(_cursorIndexOfOrderType);
            }
            _item_1.setOrderType(_tmpOrderType);
            final Integer _tmp_2;
            if (_stmt.isNull(_cursorIndexOfIsChangedAddress)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfIsChangedAddress));
            }
            final Boolean _tmpIsChangedAddress;
            if (_tmp_2 == null) {
              _tmpIsChangedAddress = null;
            } else {
              _tmpIsChangedAddress = _tmp_2 != 0;
            }
            _item_1.setChangedAddress(_tmpIsChangedAddress);
            final Integer _tmp_3;
            if (_stmt.isNull(_cursorIndexOfShipToStoreExpressAppointment)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfShipToStoreExpressAppointment));
            }
            final Boolean _tmpShipToStoreExpressAppointment;
            if (_tmp_3 == null) {
              _tmpShipToStoreExpressAppointment = null;
            } else {
              _tmpShipToStoreExpressAppointment = _tmp_3 != 0;
            }
            _item_1.setShipToStoreExpressAppointment(_tmpShipToStoreExpressAppointment);
            final String _tmpStoreID;
            if (_stmt.isNull(_cursorIndexOfStoreID)) {
              _tmpStoreID = null;
            } else {
              _tmpStoreID = _stmt.getText(_cursorIndexOfStoreID);
            }
            _item_1.setStoreID(_tmpStoreID);
            // Appending lets several addresses of one customer build up in the same list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the IN statement on every path, including the early return when the key column is
      // missing.
      _stmt.close();
    }
  }

  /**
   * Inserts every address in the list on the given connection through the IGNORE adapter, which
   * reuses one prepared statement for all of them. An empty list inserts nothing. It returns null
   * because the performBlocking lambda needs a value.
   */
  private Object insertAddressList(final ArrayList<CustomerAddress> customer, SQLiteConnection _connection) {
	this.addressInsertionAdapter.insert(_connection, customer);
    return null;
  }

  /**
   * Reads the customer with the given id and its addresses on one connection, returning null when
   * no row matches. The statement is stepped twice: once to gather ids for the address query, then
   * again after a reset to build the Customer.
   */
  private Customer loadCustomerById(final String customerId, SQLiteConnection _connection) {
    final Customer _result;
    // SELECT * so every Customer column is there; the positions are looked up by name below.
    final SQLiteStatement _statement = _connection.prepare("SELECT * FROM Customer where customerId = ?");
    try {
      // A null id binds NULL, which matches no row, so the method then returns null.
      if (customerId == null) {
        _statement.bindNull(1);
      } else {
        _statement.bindText(1, customerId);
      }
      // The six communication setting columns carry the "customer" prefix used by the adapters'
      // column lists.
      final int _cursorIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerId");
      final int _cursorIndexOfBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "birthday");
      final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "email");
      final int _cursorIndexOfSalesforceCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "salesforceCustomerNumber");
      final int _cursorIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerNumber");
      final int _cursorIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "enabled");
      final int _cursorIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "firstName");
      final int _cursorIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "lastName");
      final int _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "gender");
      final int _cursorIndexOfLastLoginDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "lastLoginDate");
      final int _cursorIndexOfLastVisitDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "lastVisitDate");
      final int _cursorIndexOfPreviousLoginDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "previousLoginDate");
      final int _cursorIndexOfPreviousVisitDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "previousVisitDate");
      final int _cursorIndexOfLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "login");
      final int _cursorIndexOfSalutation = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "salutation");
      final int _cursorIndexOfTranslatedSalutation = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "translatedSalutation");
      final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "phone");
      final int _cursorIndexOfIsExperienced = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isExperienced");
      final int _cursorIndexOfAuthToken = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "authToken");
      final int _cursorIndexOfAuthTokenExpiryData = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "authTokenExpiryData");
      final int _cursorIndexOfAuthType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "authType");
      final int _cursorIndexOfVisitId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "visitId");
      final int _cursorIndexOfHashedLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "hashedLogin");
      final int _cursorIndexOfPushToken = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "pushToken");
      final int _cursorIndexOfCustomerGroups = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerGroups");
      final int _cursorIndexOfEnableEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenableEmail");
      final int _cursorIndexOfEnablePostMail = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenablePostMail");
      final int _cursorIndexOfEnableSms = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenableSms");
      final int _cursorIndexOfEnablePhone = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenablePhone");
      final int _cursorIndexOfEnableWhatsapp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenableWhatsapp");
      final int _cursorIndexOfEnablePersonalizedOffers = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenablePersonalizedOffers");
      // First pass collects the customer ids so their addresses can be loaded together
      ArrayMap<String, ArrayList<CustomerAddress>> _collectionAddress = new ArrayMap<String, ArrayList<CustomerAddress>>();
      // The first pass reads only customerId from each row, to know which address lists to fill.
      while (_statement.step()) {
        final String _tmpKey;
        if (_statement.isNull(_cursorIndexOfCustomerId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _statement.getText(_cursorIndexOfCustomerId);
        }
        if (_tmpKey != null) {
          // containsKey keeps one list per id, so duplicate ids share a single list and the IN
          // query gets each id once.
          if (!_collectionAddress.containsKey(_tmpKey)) {
            _collectionAddress.put(_tmpKey, new ArrayList<CustomerAddress>());
          }
        }
      }
      // reset rewinds the statement to before its first row while keeping the bound customerId, so
      // the next step re-reads the same result.
      _statement.reset();
      // The address query runs on the same connection while this statement is rewound; afterwards
      // every collected id has a filled, possibly empty, list.
      loadAddresses(_connection, _collectionAddress);
      final CommunicationSettings _tmpCommunicationSettings;
      final String _tmpCustomerId;
      // Only the first row is turned into a Customer; any further rows are not read in this pass.
      if (_statement.step()) {
        if (_statement.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _statement.getText(_cursorIndexOfCustomerId);
        }
        // When all six setting columns are NULL the customer gets no settings object, which
        // mirrors the adapters writing six NULLs for a null object.
        if (_statement.isNull(_cursorIndexOfEnableEmail) && _statement.isNull(_cursorIndexOfEnablePostMail) && _statement.isNull(_cursorIndexOfEnableSms) && _statement.isNull(_cursorIndexOfEnablePhone) && _statement.isNull(_cursorIndexOfEnableWhatsapp) && _statement.isNull(_cursorIndexOfEnablePersonalizedOffers)) {
          _tmpCommunicationSettings = null;
        } else {
          // With at least one column set, a settings object is created and each flag is read on
          // its own, so unset flags stay null. Example: email 1 and the rest NULL give enableEmail
          // true and the other five null.
          _tmpCommunicationSettings = new CommunicationSettings();
          final Integer _tmp;
          if (_statement.isNull(_cursorIndexOfEnableEmail)) {
            _tmp = null;
          } else {
            _tmp = (int) (_statement.getLong(_cursorIndexOfEnableEmail));
          }
          final Boolean _tmpEnableEmail;
          if (_tmp == null) {
            _tmpEnableEmail = null;
          } else {
            _tmpEnableEmail = _tmp != 0;
          }
          _tmpCommunicationSettings.setEnableEmail(_tmpEnableEmail);
          final Integer _tmp_1;
          if (_statement.isNull(_cursorIndexOfEnablePostMail)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_statement.getLong(_cursorIndexOfEnablePostMail));
          }
          final Boolean _tmpEnablePostMail;
          if (_tmp_1 == null) {
            _tmpEnablePostMail = null;
          } else {
            _tmpEnablePostMail = _tmp_1 != 0;
          }
          _tmpCommunicationSettings.setEnablePostMail(_tmpEnablePostMail);
          final Integer _tmp_2;
          if (_statement.isNull(_cursorIndexOfEnableSms)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_statement.getLong(_cursorIndexOfEnableSms));
          }
          final Boolean _tmpEnableSms;
          if (_tmp_2 == null) {
            _tmpEnableSms = null;
          } else {
            _tmpEnableSms = _tmp_2 != 0;
          }
          _tmpCommunicationSettings.setEnableSms(_tmpEnableSms);
          final Integer _tmp_3;
          if (_statement.isNull(_cursorIndexOfEnablePhone)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_statement.getLong(_cursorIndexOfEnablePhone));
          }
          final Boolean _tmpEnablePhone;
          if (_tmp_3 == null) {
            _tmpEnablePhone = null;
          } else {
            _tmpEnablePhone = _tmp_3 != 0;
          }
          _tmpCommunicationSettings.setEnablePhone(_tmpEnablePhone);
          final Integer _tmp_4;
          if (_statement.isNull(_cursorIndexOfEnableWhatsapp)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_statement.getLong(_cursorIndexOfEnableWhatsapp));
          }
          final Boolean _tmpEnableWhatsapp;
          if (_tmp_4 == null) {
            _tmpEnableWhatsapp = null;
          } else {
            _tmpEnableWhatsapp = _tmp_4 != 0;
          }
          _tmpCommunicationSettings.setEnableWhatsapp(_tmpEnableWhatsapp);
          final Integer _tmp_5;
          if (_statement.isNull(_cursorIndexOfEnablePersonalizedOffers)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_statement.getLong(_cursorIndexOfEnablePersonalizedOffers));
          }
          final Boolean _tmpEnablePersonalizedOffers;
          if (_tmp_5 == null) {
            _tmpEnablePersonalizedOffers = null;
          } else {
            _tmpEnablePersonalizedOffers = _tmp_5 != 0;
          }
          _tmpCommunicationSettings.setEnablePersonalizedOffers(_tmpEnablePersonalizedOffers);
        }
        final String _tmpKey_1;
        if (_statement.isNull(_cursorIndexOfCustomerId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _statement.getText(_cursorIndexOfCustomerId);
        }
        final List<CustomerAddress> _addressCollection;
        if (_tmpKey_1 != null) {
          // For a non-null id this is the list created in the first pass and filled by
          // loadAddresses; it is empty when the customer has no addresses.
          _addressCollection = _collectionAddress.get(_tmpKey_1);
        } else {
          // A customer row with a NULL id gets a fresh empty list, since the first pass made no
          // entry for it.
          _addressCollection = new ArrayList<CustomerAddress>();
        }
        final Customer _item;
        // The id is passed to the constructor; every other field is set afterwards and may be
        // null.
        _item = new Customer(_tmpCustomerId);
        final String _tmpBirthday;
        if (_statement.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _statement.getText(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final String _tmpEmail;
        if (_statement.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpSalesforceCustomerNumber;
        if (_statement.isNull(_cursorIndexOfSalesforceCustomerNumber)) {
          _tmpSalesforceCustomerNumber = null;
        } else {
          _tmpSalesforceCustomerNumber = _statement.getText(_cursorIndexOfSalesforceCustomerNumber);
        }
        _item.setSalesforceCustomerNumber(_tmpSalesforceCustomerNumber);
        final String _tmpCustomerNumber;
        if (_statement.isNull(_cursorIndexOfCustomerNumber)) {
          _tmpCustomerNumber = null;
        } else {
          _tmpCustomerNumber = _statement.getText(_cursorIndexOfCustomerNumber);
        }
        _item.setCustomerNumber(_tmpCustomerNumber);
        final Integer _tmp_6;
        if (_statement.isNull(_cursorIndexOfEnabled)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (int) (_statement.getLong(_cursorIndexOfEnabled));
        }
        final Boolean _tmpEnabled;
        if (_tmp_6 == null) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _tmp_6 != 0;
        }
        _item.setEnabled(_tmpEnabled);
        final String _tmpFirstName;
        if (_statement.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _statement.getText(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_statement.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _statement.getText(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final Integer _tmpGender;
        if (_statement.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          // Gender is read as a long and cast to int, matching how the adapters bind it.
          _tmpGender = (int) (_statement.getLong(_cursorIndexOfGender));
        }
        _item.setGender(_tmpGender);
        final java.util.Date _tmpLastLoginDate;
        final Long _tmp_7;
        if (_statement.isNull(_cursorIndexOfLastLoginDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _statement.getLong(_cursorIndexOfLastLoginDate);
        }
        // longToDate turns the stored long back into a date; a NULL column is passed on as null.
        _tmpLastLoginDate = roomConverters.longToDate(_tmp_7);
        _item.setLastLoginDate(_tmpLastLoginDate);
        final java.util.Date _tmpLastVisitDate;
        final Long _tmp_8;
        if (_statement.isNull(_cursorIndexOfLastVisitDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _statement.getLong(_cursorIndexOfLastVisitDate);
        }
        _tmpLastVisitDate = roomConverters.longToDate(_tmp_8);
        _item.setLastVisitDate(_tmpLastVisitDate);
        final java.util.Date _tmpPreviousLoginDate;
        final Long _tmp_9;
        if (_statement.isNull(_cursorIndexOfPreviousLoginDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _statement.getLong(_cursorIndexOfPreviousLoginDate);
        }
        _tmpPreviousLoginDate = roomConverters.longToDate(_tmp_9);
        _item.setPreviousLoginDate(_tmpPreviousLoginDate);
        final java.util.Date _tmpPreviousVisitDate;
        final Long _tmp_10;
        if (_statement.isNull(_cursorIndexOfPreviousVisitDate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _statement.getLong(_cursorIndexOfPreviousVisitDate);
        }
        _tmpPreviousVisitDate = roomConverters.longToDate(_tmp_10);
        _item.setPreviousVisitDate(_tmpPreviousVisitDate);
        final String _tmpLogin;
        if (_statement.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _statement.getText(_cursorIndexOfLogin);
        }
        _item.setLogin(_tmpLogin);
        final String _tmpSalutation;
        if (_statement.isNull(_cursorIndexOfSalutation)) {
          _tmpSalutation = null;
        } else {
          _tmpSalutation = _statement.getText(_cursorIndexOfSalutation);
        }
        _item.setSalutation(_tmpSalutation);
        final String _tmpTranslatedSalutation;
        if (_statement.isNull(_cursorIndexOfTranslatedSalutation)) {
          _tmpTranslatedSalutation = null;
        } else {
          _tmpTranslatedSalutation = _statement.getText(_cursorIndexOfTranslatedSalutation);
        }
        _item.setTranslatedSalutation(_tmpTranslatedSalutation);
        final String _tmpPhone;
        if (_statement.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _statement.getText(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final Integer _tmp_11;
        if (_statement.isNull(_cursorIndexOfIsExperienced)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = (int) (_statement.getLong(_cursorIndexOfIsExperienced));
        }
        final Boolean _tmpIsExperienced;
        if (_tmp_11 == null) {
          _tmpIsExperienced = null;
        } else {
          _tmpIsExperienced = _tmp_11 != 0;
        }
        _item.setExperienced(_tmpIsExperienced);
        final String _tmpAuthToken;
        if (_statement.isNull(_cursorIndexOfAuthToken)) {
          _tmpAuthToken = null;
        } else {
          _tmpAuthToken = _statement.getText(_cursorIndexOfAuthToken);
        }
        _item.setAuthToken(_tmpAuthToken);
        final java.util.Date _tmpAuthTokenExpiryData;
        final Long _tmp_12;
        if (_statement.isNull(_cursorIndexOfAuthTokenExpiryData)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _statement.getLong(_cursorIndexOfAuthTokenExpiryData);
        }
        _tmpAuthTokenExpiryData = roomConverters.longToDate(_tmp_12);
        _item.setAuthTokenExpiryData(_tmpAuthTokenExpiryData);
        final String _tmpAuthType;
        if (_statement.isNull(_cursorIndexOfAuthType)) {
          _tmpAuthType = null;
        } else {
          _tmpAuthType = _statement.getText(_cursorIndexOfAuthType);
        }
        // The stored text is turned back into an auth type by parseAuthType, the reader for the
        // text authTypeValue writes.
        _item.setAuthType(converters.parseAuthType(_tmpAuthType));
        final String _tmpVisitId;
        if (_statement.isNull(_cursorIndexOfVisitId)) {
          _tmpVisitId = null;
        } else {
          _tmpVisitId = _statement.getText(_cursorIndexOfVisitId);
        }
        _item.setVisitId(_tmpVisitId);
        final String _tmpHashedLogin;
        if (_statement.isNull(_cursorIndexOfHashedLogin)) {
          _tmpHashedLogin = null;
        } else {
          _tmpHashedLogin = _statement.getText(_cursorIndexOfHashedLogin);
        }
        _item.setHashedLogin(_tmpHashedLogin);
        final String _tmp_13;
        if (_statement.isNull(_cursorIndexOfPushToken)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _statement.getText(_cursorIndexOfPushToken);
        }
        // The push token text is turned back into a list by parseStringList; the customer group
        // column below is read the same way.
        _item.setPushToken(converters.parseStringList(_tmp_13));
        final String _tmp_14;
        if (_statement.isNull(_cursorIndexOfCustomerGroups)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _statement.getText(_cursorIndexOfCustomerGroups);
        }
        _item.setCustomerGroups(converters.parseStringList(_tmp_14));
        _item.setCommunicationSettings(_tmpCommunicationSettings);
        // Attaching the address list last gives the Customer the addresses loaded in the first
        // pass.
        _item.setAddresses(_addressCollection);
        _result = _item;
      } else {
        // No row for this id, so the method returns null.
        _result = null;
      }
    } finally {
      // The statement is closed whether the read succeeded or threw.
      _statement.close();
    }
    return _result;
  }

  /**
   * Reads the first Customer row with its addresses, or null when the table is empty; used as the
   * compute function of observeCustomers. It follows the same two passes as loadCustomerById,
   * without an id filter.
   */
  private Customer loadFirstCustomer(SQLiteConnection _connection) {
    final Customer _result;
    // No WHERE and no ORDER BY: the first row stepped is the customer returned.
    final SQLiteStatement _statement = _connection.prepare("SELECT * FROM Customer");
    try {
      final int _cursorIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerId");
      final int _cursorIndexOfBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "birthday");
      final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "email");
      final int _cursorIndexOfSalesforceCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "salesforceCustomerNumber");
      final int _cursorIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerNumber");
      final int _cursorIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "enabled");
      final int _cursorIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "firstName");
      final int _cursorIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "lastName");
      final int _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "gender");
      final int _cursorIndexOfLastLoginDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "lastLoginDate");
      final int _cursorIndexOfLastVisitDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "lastVisitDate");
      final int _cursorIndexOfPreviousLoginDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "previousLoginDate");
      final int _cursorIndexOfPreviousVisitDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "previousVisitDate");
      final int _cursorIndexOfLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "login");
      final int _cursorIndexOfSalutation = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "salutation");
      final int _cursorIndexOfTranslatedSalutation = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "translatedSalutation");
      final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "phone");
      final int _cursorIndexOfIsExperienced = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isExperienced");
      final int _cursorIndexOfAuthToken = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "authToken");
      final int _cursorIndexOfAuthTokenExpiryData = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "authTokenExpiryData");
      final int _cursorIndexOfAuthType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "authType");
      final int _cursorIndexOfVisitId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "visitId");
      final int _cursorIndexOfHashedLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "hashedLogin");
      final int _cursorIndexOfPushToken = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "pushToken");
      final int _cursorIndexOfCustomerGroups = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerGroups");
      final int _cursorIndexOfEnableEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenableEmail");
      final int _cursorIndexOfEnablePostMail = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenablePostMail");
      final int _cursorIndexOfEnableSms = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenableSms");
      final int _cursorIndexOfEnablePhone = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenablePhone");
      final int _cursorIndexOfEnableWhatsapp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenableWhatsapp");
      final int _cursorIndexOfEnablePersonalizedOffers = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenablePersonalizedOffers");
      // First pass collects the customer ids so their addresses can be loaded together
      ArrayMap<String, ArrayList<CustomerAddress>> _collectionAddress = new ArrayMap<String, ArrayList<CustomerAddress>>();
      // With no filter, the first pass collects every customer id in the table, so addresses are
      // loaded for all customers even though only the first one is returned.
      while (_statement.step()) {
        final String _tmpKey;
        if (_statement.isNull(_cursorIndexOfCustomerId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _statement.getText(_cursorIndexOfCustomerId);
        }
        if (_tmpKey != null) {
          if (!_collectionAddress.containsKey(_tmpKey)) {
            _collectionAddress.put(_tmpKey, new ArrayList<CustomerAddress>());
          }
        }
      }
      // Rewinds to the first row; there are no parameters to keep.
      _statement.reset();
      // Fills the lists for all collected ids before the first row is read again.
      loadAddresses(_connection, _collectionAddress);
      final CommunicationSettings _tmpCommunicationSettings;
      final String _tmpCustomerId;
      // An empty table makes this step false and the method returns null.
      if (_statement.step()) {
        if (_statement.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _statement.getText(_cursorIndexOfCustomerId);
        }
        // Six NULL setting columns again mean no settings object for the customer.
        if (_statement.isNull(_cursorIndexOfEnableEmail) && _statement.isNull(_cursorIndexOfEnablePostMail) && _statement.isNull(_cursorIndexOfEnableSms) && _statement.isNull(_cursorIndexOfEnablePhone) && _statement.isNull(_cursorIndexOfEnableWhatsapp) && _statement.isNull(_cursorIndexOfEnablePersonalizedOffers)) {
          _tmpCommunicationSettings = null;
        } else {
          _tmpCommunicationSettings = new CommunicationSettings();
          final Integer _tmp;
          if (_statement.isNull(_cursorIndexOfEnableEmail)) {
            _tmp = null;
          } else {
            _tmp = (int) (_statement.getLong(_cursorIndexOfEnableEmail));
          }
          final Boolean _tmpEnableEmail;
          if (_tmp == null) {
            _tmpEnableEmail = null;
          } else {
            _tmpEnableEmail = _tmp != 0;
          }
          _tmpCommunicationSettings.setEnableEmail(_tmpEnableEmail);
          final Integer _tmp_1;
          if (_statement.isNull(_cursorIndexOfEnablePostMail)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_statement.getLong(_cursorIndexOfEnablePostMail));
          }
          final Boolean _tmpEnablePostMail;
          if (_tmp_1 == null) {
            _tmpEnablePostMail = null;
          } else {
            _tmpEnablePostMail = _tmp_1 != 0;
          }
          _tmpCommunicationSettings.setEnablePostMail(_tmpEnablePostMail);
          final Integer _tmp_2;
          if (_statement.isNull(_cursorIndexOfEnableSms)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_statement.getLong(_cursorIndexOfEnableSms));
          }
          final Boolean _tmpEnableSms;
          if (_tmp_2 == null) {
            _tmpEnableSms = null;
          } else {
            _tmpEnableSms = _tmp_2 != 0;
          }
          _tmpCommunicationSettings.setEnableSms(_tmpEnableSms);
          final Integer _tmp_3;
          if (_statement.isNull(_cursorIndexOfEnablePhone)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_statement.getLong(_cursorIndexOfEnablePhone));
          }
          final Boolean _tmpEnablePhone;
          if (_tmp_3 == null) {
            _tmpEnablePhone = null;
          } else {
            _tmpEnablePhone = _tmp_3 != 0;
          }
          _tmpCommunicationSettings.setEnablePhone(_tmpEnablePhone);
          final Integer _tmp_4;
          if (_statement.isNull(_cursorIndexOfEnableWhatsapp)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_statement.getLong(_cursorIndexOfEnableWhatsapp));
          }
          final Boolean _tmpEnableWhatsapp;
          if (_tmp_4 == null) {
            _tmpEnableWhatsapp = null;
          } else {
            _tmpEnableWhatsapp = _tmp_4 != 0;
          }
          _tmpCommunicationSettings.setEnableWhatsapp(_tmpEnableWhatsapp);
          final Integer _tmp_5;
          if (_statement.isNull(_cursorIndexOfEnablePersonalizedOffers)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_statement.getLong(_cursorIndexOfEnablePersonalizedOffers));
          }
          final Boolean _tmpEnablePersonalizedOffers;
          if (_tmp_5 == null) {
            _tmpEnablePersonalizedOffers = null;
          } else {
            _tmpEnablePersonalizedOffers = _tmp_5 != 0;
          }
          _tmpCommunicationSettings.setEnablePersonalizedOffers(_tmpEnablePersonalizedOffers);
        }
        final String _tmpKey_1;
        if (_statement.isNull(_cursorIndexOfCustomerId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _statement.getText(_cursorIndexOfCustomerId);
        }
        final List<CustomerAddress> _addressCollection;
        if (_tmpKey_1 != null) {
          // The list was filled by loadAddresses; a customer without addresses gets an empty list,
          // not null.
          _addressCollection = _collectionAddress.get(_tmpKey_1);
        } else {
          _addressCollection = new ArrayList<CustomerAddress>();
        }
        final Customer _item;
        _item = new Customer(_tmpCustomerId);
        final String _tmpBirthday;
        if (_statement.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _statement.getText(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final String _tmpEmail;
        if (_statement.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpSalesforceCustomerNumber;
        if (_statement.isNull(_cursorIndexOfSalesforceCustomerNumber)) {
          _tmpSalesforceCustomerNumber = null;
        } else {
          _tmpSalesforceCustomerNumber = _statement.getText(_cursorIndexOfSalesforceCustomerNumber);
        }
        _item.setSalesforceCustomerNumber(_tmpSalesforceCustomerNumber);
        final String _tmpCustomerNumber;
        if (_statement.isNull(_cursorIndexOfCustomerNumber)) {
          _tmpCustomerNumber = null;
        } else {
          _tmpCustomerNumber = _statement.getText(_cursorIndexOfCustomerNumber);
        }
        _item.setCustomerNumber(_tmpCustomerNumber);
        final Integer _tmp_6;
        if (_statement.isNull(_cursorIndexOfEnabled)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (int) (_statement.getLong(_cursorIndexOfEnabled));
        }
        final Boolean _tmpEnabled;
        if (_tmp_6 == null) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _tmp_6 != 0;
        }
        _item.setEnabled(_tmpEnabled);
        final String _tmpFirstName;
        if (_statement.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _statement.getText(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_statement.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _statement.getText(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final Integer _tmpGender;
        if (_statement.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = (int) (_statement.getLong(_cursorIndexOfGender));
        }
        _item.setGender(_tmpGender);
        final java.util.Date _tmpLastLoginDate;
        final Long _tmp_7;
        if (_statement.isNull(_cursorIndexOfLastLoginDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _statement.getLong(_cursorIndexOfLastLoginDate);
        }
        _tmpLastLoginDate = roomConverters.longToDate(_tmp_7);
        _item.setLastLoginDate(_tmpLastLoginDate);
        final java.util.Date _tmpLastVisitDate;
        final Long _tmp_8;
        if (_statement.isNull(_cursorIndexOfLastVisitDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _statement.getLong(_cursorIndexOfLastVisitDate);
        }
        _tmpLastVisitDate = roomConverters.longToDate(_tmp_8);
        _item.setLastVisitDate(_tmpLastVisitDate);
        final java.util.Date _tmpPreviousLoginDate;
        final Long _tmp_9;
        if (_statement.isNull(_cursorIndexOfPreviousLoginDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _statement.getLong(_cursorIndexOfPreviousLoginDate);
        }
        _tmpPreviousLoginDate = roomConverters.longToDate(_tmp_9);
        _item.setPreviousLoginDate(_tmpPreviousLoginDate);
        final java.util.Date _tmpPreviousVisitDate;
        final Long _tmp_10;
        if (_statement.isNull(_cursorIndexOfPreviousVisitDate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _statement.getLong(_cursorIndexOfPreviousVisitDate);
        }
        _tmpPreviousVisitDate = roomConverters.longToDate(_tmp_10);
        _item.setPreviousVisitDate(_tmpPreviousVisitDate);
        final String _tmpLogin;
        if (_statement.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _statement.getText(_cursorIndexOfLogin);
        }
        _item.setLogin(_tmpLogin);
        final String _tmpSalutation;
        if (_statement.isNull(_cursorIndexOfSalutation)) {
          _tmpSalutation = null;
        } else {
          _tmpSalutation = _statement.getText(_cursorIndexOfSalutation);
        }
        _item.setSalutation(_tmpSalutation);
        final String _tmpTranslatedSalutation;
        if (_statement.isNull(_cursorIndexOfTranslatedSalutation)) {
          _tmpTranslatedSalutation = null;
        } else {
          _tmpTranslatedSalutation = _statement.getText(_cursorIndexOfTranslatedSalutation);
        }
        _item.setTranslatedSalutation(_tmpTranslatedSalutation);
        final String _tmpPhone;
        if (_statement.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _statement.getText(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final Integer _tmp_11;
        if (_statement.isNull(_cursorIndexOfIsExperienced)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = (int) (_statement.getLong(_cursorIndexOfIsExperienced));
        }
        final Boolean _tmpIsExperienced;
        if (_tmp_11 == null) {
          _tmpIsExperienced = null;
        } else {
          _tmpIsExperienced = _tmp_11 != 0;
        }
        _item.setExperienced(_tmpIsExperienced);
        final String _tmpAuthToken;
        if (_statement.isNull(_cursorIndexOfAuthToken)) {
          _tmpAuthToken = null;
        } else {
          _tmpAuthToken = _statement.getText(_cursorIndexOfAuthToken);
        }
        _item.setAuthToken(_tmpAuthToken);
        final java.util.Date _tmpAuthTokenExpiryData;
        final Long _tmp_12;
        if (_statement.isNull(_cursorIndexOfAuthTokenExpiryData)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _statement.getLong(_cursorIndexOfAuthTokenExpiryData);
        }
        _tmpAuthTokenExpiryData = roomConverters.longToDate(_tmp_12);
        _item.setAuthTokenExpiryData(_tmpAuthTokenExpiryData);
        final String _tmpAuthType;
        if (_statement.isNull(_cursorIndexOfAuthType)) {
          _tmpAuthType = null;
        } else {
          _tmpAuthType = _statement.getText(_cursorIndexOfAuthType);
        }
        _item.setAuthType(converters.parseAuthType(_tmpAuthType));
        final String _tmpVisitId;
        if (_statement.isNull(_cursorIndexOfVisitId)) {
          _tmpVisitId = null;
        } else {
          _tmpVisitId = _statement.getText(_cursorIndexOfVisitId);
        }
        _item.setVisitId(_tmpVisitId);
        final String _tmpHashedLogin;
        if (_statement.isNull(_cursorIndexOfHashedLogin)) {
          _tmpHashedLogin = null;
        } else {
          _tmpHashedLogin = _statement.getText(_cursorIndexOfHashedLogin);
        }
        _item.setHashedLogin(_tmpHashedLogin);
        final String _tmp_13;
        if (_statement.isNull(_cursorIndexOfPushToken)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _statement.getText(_cursorIndexOfPushToken);
        }
        _item.setPushToken(converters.parseStringList(_tmp_13));
        final String _tmp_14;
        if (_statement.isNull(_cursorIndexOfCustomerGroups)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _statement.getText(_cursorIndexOfCustomerGroups);
        }
        _item.setCustomerGroups(converters.parseStringList(_tmp_14));
        _item.setCommunicationSettings(_tmpCommunicationSettings);
        _item.setAddresses(_addressCollection);
        // The first row's Customer, with settings and addresses attached, becomes the result.
        _result = _item;
      } else {
        _result = null;
      }
    } finally {
      _statement.close();
    }
    return _result;
  }

  /**
   * Same steps and result as loadFirstCustomer; used by getCurrentCustomer, which runs it
   * read-only without a transaction.
   */
  private Customer loadFirstCustomerAlt(SQLiteConnection _connection) {
    final Customer _result;
    // Unfiltered and unordered, so the customer returned is whichever row SQLite steps to first.
    final SQLiteStatement _statement = _connection.prepare("SELECT * FROM Customer");
    try {
      final int _cursorIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerId");
      final int _cursorIndexOfBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "birthday");
      final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "email");
      final int _cursorIndexOfSalesforceCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "salesforceCustomerNumber");
      final int _cursorIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerNumber");
      final int _cursorIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "enabled");
      final int _cursorIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "firstName");
      final int _cursorIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "lastName");
      final int _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "gender");
      final int _cursorIndexOfLastLoginDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "lastLoginDate");
      final int _cursorIndexOfLastVisitDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "lastVisitDate");
      final int _cursorIndexOfPreviousLoginDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "previousLoginDate");
      final int _cursorIndexOfPreviousVisitDate = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "previousVisitDate");
      final int _cursorIndexOfLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "login");
      final int _cursorIndexOfSalutation = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "salutation");
      final int _cursorIndexOfTranslatedSalutation = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "translatedSalutation");
      final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "phone");
      final int _cursorIndexOfIsExperienced = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "isExperienced");
      final int _cursorIndexOfAuthToken = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "authToken");
      final int _cursorIndexOfAuthTokenExpiryData = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "authTokenExpiryData");
      final int _cursorIndexOfAuthType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "authType");
      final int _cursorIndexOfVisitId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "visitId");
      final int _cursorIndexOfHashedLogin = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "hashedLogin");
      final int _cursorIndexOfPushToken = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "pushToken");
      final int _cursorIndexOfCustomerGroups = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerGroups");
      final int _cursorIndexOfEnableEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenableEmail");
      final int _cursorIndexOfEnablePostMail = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenablePostMail");
      final int _cursorIndexOfEnableSms = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenableSms");
      final int _cursorIndexOfEnablePhone = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenablePhone");
      final int _cursorIndexOfEnableWhatsapp = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenableWhatsapp");
      final int _cursorIndexOfEnablePersonalizedOffers = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "customerenablePersonalizedOffers");
      // First pass collects the customer ids so their addresses can be loaded together
      ArrayMap<String, ArrayList<CustomerAddress>> _collectionAddress = new ArrayMap<String, ArrayList<CustomerAddress>>();
      // As in the other loaders, every customer id is collected so one IN query can fetch the
      // addresses.
      while (_statement.step()) {
        final String _tmpKey;
        if (_statement.isNull(_cursorIndexOfCustomerId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _statement.getText(_cursorIndexOfCustomerId);
        }
        if (_tmpKey != null) {
          if (!_collectionAddress.containsKey(_tmpKey)) {
            _collectionAddress.put(_tmpKey, new ArrayList<CustomerAddress>());
          }
        }
      }
      // The rewind keeps the prepared statement, so the second pass repeats the same unfiltered
      // query.
      _statement.reset();
      // Must run before the second pass, because the Customer takes its address list straight from
      // the filled map.
      loadAddresses(_connection, _collectionAddress);
      final CommunicationSettings _tmpCommunicationSettings;
      final String _tmpCustomerId;
      // False here means the Customer table is empty and null is returned.
      if (_statement.step()) {
        if (_statement.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _statement.getText(_cursorIndexOfCustomerId);
        }
        // All six setting columns NULL gives a null settings object, as in the other two loaders.
        if (_statement.isNull(_cursorIndexOfEnableEmail) && _statement.isNull(_cursorIndexOfEnablePostMail) && _statement.isNull(_cursorIndexOfEnableSms) && _statement.isNull(_cursorIndexOfEnablePhone) && _statement.isNull(_cursorIndexOfEnableWhatsapp) && _statement.isNull(_cursorIndexOfEnablePersonalizedOffers)) {
          _tmpCommunicationSettings = null;
        } else {
          _tmpCommunicationSettings = new CommunicationSettings();
          final Integer _tmp;
          if (_statement.isNull(_cursorIndexOfEnableEmail)) {
            _tmp = null;
          } else {
            _tmp = (int) (_statement.getLong(_cursorIndexOfEnableEmail));
          }
          final Boolean _tmpEnableEmail;
          if (_tmp == null) {
            _tmpEnableEmail = null;
          } else {
            _tmpEnableEmail = _tmp != 0;
          }
          _tmpCommunicationSettings.setEnableEmail(_tmpEnableEmail);
          final Integer _tmp_1;
          if (_statement.isNull(_cursorIndexOfEnablePostMail)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_statement.getLong(_cursorIndexOfEnablePostMail));
          }
          final Boolean _tmpEnablePostMail;
          if (_tmp_1 == null) {
            _tmpEnablePostMail = null;
          } else {
            _tmpEnablePostMail = _tmp_1 != 0;
          }
          _tmpCommunicationSettings.setEnablePostMail(_tmpEnablePostMail);
          final Integer _tmp_2;
          if (_statement.isNull(_cursorIndexOfEnableSms)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_statement.getLong(_cursorIndexOfEnableSms));
          }
          final Boolean _tmpEnableSms;
          if (_tmp_2 == null) {
            _tmpEnableSms = null;
          } else {
            _tmpEnableSms = _tmp_2 != 0;
          }
          _tmpCommunicationSettings.setEnableSms(_tmpEnableSms);
          final Integer _tmp_3;
          if (_statement.isNull(_cursorIndexOfEnablePhone)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_statement.getLong(_cursorIndexOfEnablePhone));
          }
          final Boolean _tmpEnablePhone;
          if (_tmp_3 == null) {
            _tmpEnablePhone = null;
          } else {
            _tmpEnablePhone = _tmp_3 != 0;
          }
          _tmpCommunicationSettings.setEnablePhone(_tmpEnablePhone);
          final Integer _tmp_4;
          if (_statement.isNull(_cursorIndexOfEnableWhatsapp)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_statement.getLong(_cursorIndexOfEnableWhatsapp));
          }
          final Boolean _tmpEnableWhatsapp;
          if (_tmp_4 == null) {
            _tmpEnableWhatsapp = null;
          } else {
            _tmpEnableWhatsapp = _tmp_4 != 0;
          }
          _tmpCommunicationSettings.setEnableWhatsapp(_tmpEnableWhatsapp);
          final Integer _tmp_5;
          if (_statement.isNull(_cursorIndexOfEnablePersonalizedOffers)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_statement.getLong(_cursorIndexOfEnablePersonalizedOffers));
          }
          final Boolean _tmpEnablePersonalizedOffers;
          if (_tmp_5 == null) {
            _tmpEnablePersonalizedOffers = null;
          } else {
            _tmpEnablePersonalizedOffers = _tmp_5 != 0;
          }
          _tmpCommunicationSettings.setEnablePersonalizedOffers(_tmpEnablePersonalizedOffers);
        }
        final String _tmpKey_1;
        if (_statement.isNull(_cursorIndexOfCustomerId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _statement.getText(_cursorIndexOfCustomerId);
        }
        final List<CustomerAddress> _addressCollection;
        if (_tmpKey_1 != null) {
          // Non-null ids always have a list from the first pass, so this lookup does not return
          // null.
          _addressCollection = _collectionAddress.get(_tmpKey_1);
        } else {
          _addressCollection = new ArrayList<CustomerAddress>();
        }
        final Customer _item;
        _item = new Customer(_tmpCustomerId);
        final String _tmpBirthday;
        if (_statement.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _statement.getText(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final String _tmpEmail;
        if (_statement.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _statement.getText(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpSalesforceCustomerNumber;
        if (_statement.isNull(_cursorIndexOfSalesforceCustomerNumber)) {
          _tmpSalesforceCustomerNumber = null;
        } else {
          _tmpSalesforceCustomerNumber = _statement.getText(_cursorIndexOfSalesforceCustomerNumber);
        }
        _item.setSalesforceCustomerNumber(_tmpSalesforceCustomerNumber);
        final String _tmpCustomerNumber;
        if (_statement.isNull(_cursorIndexOfCustomerNumber)) {
          _tmpCustomerNumber = null;
        } else {
          _tmpCustomerNumber = _statement.getText(_cursorIndexOfCustomerNumber);
        }
        _item.setCustomerNumber(_tmpCustomerNumber);
        final Integer _tmp_6;
        if (_statement.isNull(_cursorIndexOfEnabled)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (int) (_statement.getLong(_cursorIndexOfEnabled));
        }
        final Boolean _tmpEnabled;
        if (_tmp_6 == null) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _tmp_6 != 0;
        }
        _item.setEnabled(_tmpEnabled);
        final String _tmpFirstName;
        if (_statement.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _statement.getText(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_statement.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _statement.getText(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final Integer _tmpGender;
        if (_statement.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = (int) (_statement.getLong(_cursorIndexOfGender));
        }
        _item.setGender(_tmpGender);
        final java.util.Date _tmpLastLoginDate;
        final Long _tmp_7;
        if (_statement.isNull(_cursorIndexOfLastLoginDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _statement.getLong(_cursorIndexOfLastLoginDate);
        }
        _tmpLastLoginDate = roomConverters.longToDate(_tmp_7);
        _item.setLastLoginDate(_tmpLastLoginDate);
        final java.util.Date _tmpLastVisitDate;
        final Long _tmp_8;
        if (_statement.isNull(_cursorIndexOfLastVisitDate)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _statement.getLong(_cursorIndexOfLastVisitDate);
        }
        _tmpLastVisitDate = roomConverters.longToDate(_tmp_8);
        _item.setLastVisitDate(_tmpLastVisitDate);
        final java.util.Date _tmpPreviousLoginDate;
        final Long _tmp_9;
        if (_statement.isNull(_cursorIndexOfPreviousLoginDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _statement.getLong(_cursorIndexOfPreviousLoginDate);
        }
        _tmpPreviousLoginDate = roomConverters.longToDate(_tmp_9);
        _item.setPreviousLoginDate(_tmpPreviousLoginDate);
        final java.util.Date _tmpPreviousVisitDate;
        final Long _tmp_10;
        if (_statement.isNull(_cursorIndexOfPreviousVisitDate)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _statement.getLong(_cursorIndexOfPreviousVisitDate);
        }
        _tmpPreviousVisitDate = roomConverters.longToDate(_tmp_10);
        _item.setPreviousVisitDate(_tmpPreviousVisitDate);
        final String _tmpLogin;
        if (_statement.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _statement.getText(_cursorIndexOfLogin);
        }
        _item.setLogin(_tmpLogin);
        final String _tmpSalutation;
        if (_statement.isNull(_cursorIndexOfSalutation)) {
          _tmpSalutation = null;
        } else {
          _tmpSalutation = _statement.getText(_cursorIndexOfSalutation);
        }
        _item.setSalutation(_tmpSalutation);
        final String _tmpTranslatedSalutation;
        if (_statement.isNull(_cursorIndexOfTranslatedSalutation)) {
          _tmpTranslatedSalutation = null;
        } else {
          _tmpTranslatedSalutation = _statement.getText(_cursorIndexOfTranslatedSalutation);
        }
        _item.setTranslatedSalutation(_tmpTranslatedSalutation);
        final String _tmpPhone;
        if (_statement.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _statement.getText(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final Integer _tmp_11;
        if (_statement.isNull(_cursorIndexOfIsExperienced)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = (int) (_statement.getLong(_cursorIndexOfIsExperienced));
        }
        final Boolean _tmpIsExperienced;
        if (_tmp_11 == null) {
          _tmpIsExperienced = null;
        } else {
          _tmpIsExperienced = _tmp_11 != 0;
        }
        _item.setExperienced(_tmpIsExperienced);
        final String _tmpAuthToken;
        if (_statement.isNull(_cursorIndexOfAuthToken)) {
          _tmpAuthToken = null;
        } else {
          _tmpAuthToken = _statement.getText(_cursorIndexOfAuthToken);
        }
        _item.setAuthToken(_tmpAuthToken);
        final java.util.Date _tmpAuthTokenExpiryData;
        final Long _tmp_12;
        if (_statement.isNull(_cursorIndexOfAuthTokenExpiryData)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _statement.getLong(_cursorIndexOfAuthTokenExpiryData);
        }
        _tmpAuthTokenExpiryData = roomConverters.longToDate(_tmp_12);
        _item.setAuthTokenExpiryData(_tmpAuthTokenExpiryData);
        final String _tmpAuthType;
        if (_statement.isNull(_cursorIndexOfAuthType)) {
          _tmpAuthType = null;
        } else {
          _tmpAuthType = _statement.getText(_cursorIndexOfAuthType);
        }
        _item.setAuthType(converters.parseAuthType(_tmpAuthType));
        final String _tmpVisitId;
        if (_statement.isNull(_cursorIndexOfVisitId)) {
          _tmpVisitId = null;
        } else {
          _tmpVisitId = _statement.getText(_cursorIndexOfVisitId);
        }
        _item.setVisitId(_tmpVisitId);
        final String _tmpHashedLogin;
        if (_statement.isNull(_cursorIndexOfHashedLogin)) {
          _tmpHashedLogin = null;
        } else {
          _tmpHashedLogin = _statement.getText(_cursorIndexOfHashedLogin);
        }
        _item.setHashedLogin(_tmpHashedLogin);
        final String _tmp_13;
        if (_statement.isNull(_cursorIndexOfPushToken)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _statement.getText(_cursorIndexOfPushToken);
        }
        _item.setPushToken(converters.parseStringList(_tmp_13));
        final String _tmp_14;
        if (_statement.isNull(_cursorIndexOfCustomerGroups)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _statement.getText(_cursorIndexOfCustomerGroups);
        }
        _item.setCustomerGroups(converters.parseStringList(_tmp_14));
        _item.setCommunicationSettings(_tmpCommunicationSettings);
        // The address list is attached just before the Customer becomes the result.
        _item.setAddresses(_addressCollection);
        _result = _item;
      } else {
        _result = null;
      }
    } finally {
      // Closes the customer statement on every path.
      _statement.close();
    }
    return _result;
  }

  /**
   * Runs the IGNORE customer insert on the given connection inside the caller's transaction and
   * returns null for the lambda.
   */
  private Object insertCustomerInternal(CustomerTable customer, SQLiteConnection _connection) {
    this.customerInsertionAdapter.insert(_connection, customer);
    return null;
  }

  /**
   * Runs the REPLACE availability insert on the given connection and returns null for the lambda.
   */
  private Object insertProductAvailabilityInternal(ProductAvailabilityEntry entry, SQLiteConnection _connection) {
    this.productAvailabilityInsertionAdapter.insert(_connection, entry);
    return null;
  }

  /**
   * handleMultiple runs the address update once per element with one prepared statement; an empty
   * list changes nothing.
   */
  private Object updateAddressesInternal(ArrayList<CustomerAddress> addresses,
      SQLiteConnection _connection) {
    // Each element is rebound in full, so no value from the previous address carries over.
    this.addressUpdateAdapter.handleMultiple(_connection, addresses);
    return null;
  }

  /**
   * Runs the full customer update for one entity on the given connection.
   */
  private Object updateCustomerInternal(CustomerTable customer, SQLiteConnection _connection) {
    this.customerUpdateAdapter.handle(_connection, customer);
    return null;
  }

  /**
   * Runs the two-column push token update; a constraint violation raises an exception that ends
   * the caller's transaction without a commit.
   */
  private Object updatePushTokenInternal(CustomerPushToken token, SQLiteConnection _connection) {
    this.pushTokenUpdateAdapter.handle(_connection, token);
    return null;
  }

  /**
   * Returns the shared immutable empty list from Collections as a raw List; adding to it throws
   * UnsupportedOperationException.
   */
  public static List emptyList() {
	  return Collections.EMPTY_LIST;
  }
}
