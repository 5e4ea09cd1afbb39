/*
 * Stores one CheckoutParams object as a single flat SQLite row in the CheckoutParams table through
 * Room, and rebuilds it from that row. Its customer, billing address, shipping address and
 * shipping method are spread over prefixed columns (c_, ba_, sa_, sm_). Two adapters built in the
 * constructor handle writes: an insert adapter and an update adapter that bind the same 60 values
 * in the same column order, and the update binds the uid a 61st time for its WHERE clause. Reads
 * happen only in readParams, which is run through the LiveData returned by observeDetails, so
 * observers get a freshly built object after the table changes. sendParams, validateParams and
 * deleteAll each run one blocking write on the shared RoomDatabase, and one DatabaseConverters
 * instance turns the nested values that are not plain columns into text and back.
 */
package app.checkout2;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.EntityInsertAdapter;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.network.dralelor.dto.BasketAddress;
import com.brisadex.repositories.network.dralelor.dto.BasketCustomerDraleLorDTO;
import com.brisadex.repositories.repository.basket.PaymentMethod;
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction;
import com.brisadex.repositories.repository.basket.shipping.AdditionalMethodConfiguration;
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod;
import com.brisadex.repositories.repository.customer.CheckoutParams;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.RoomDatabase;

/**
 * Implements the storage hooks of CheckoutController with Room. All SQL for the CheckoutParams
 * table in this class is hand-written text, so renaming a column means editing the insert SQL, the
 * update SQL, the readParams column lookups and the bind indexes together.
 */
public final class CheckoutParamsDao extends CheckoutController {
   /**
    * Supplies connections for every blocking write and the invalidation tracker behind
    * observeDetails. This class only holds it and never opens or closes it.
    */
   private final RoomDatabase database;
   /**
    * Built once in the constructor and reused by every insertRow call. Its SQL and its binding
    * logic live in the anonymous subclass created below.
    */
   private final EntityInsertAdapter insertAdapter;
   /**
    * Built once in the constructor and reused by every updateRow call. It carries the UPDATE
    * statement and binds one parameter more than the insert adapter.
    */
   private final EntityDeleteOrUpdateAdapter updateAdapter;
   /**
    * One instance per DAO, shared by both adapters (reached as CheckoutParamsDao.this.converters
    * from the anonymous classes) and by readParams, so text written by one side is parsed by the
    * same converter object on the other. Java field initializers run before the constructor body,
    * so this is already set when the adapters are created.
    */
   private final DatabaseConverters converters = new DatabaseConverters();

   /**
    * Only stores the database and builds the two adapters, and no SQL runs here. Each adapter is
    * an inner anonymous class that captures this DAO, which is how its bindValues reaches the
    * shared converters.
    */
   public CheckoutParamsDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new EntityInsertAdapter() {
         @Override
         protected String createQuery() {
            // INSERT OR IGNORE means a new row that breaks a constraint declared on the table is
            // skipped by SQLite without an error, and the existing row stays as it was. The order
            // of the sixty column names fixes the position each bind call in bindValues must use.
            // Position 1 is uid and position 60 is sm_additionaMethodConfiguration.
            return "INSERT OR IGNORE INTO `CheckoutParams` (`uid`,`paymentMethod`,`c_email`,`c_technicalCustomerId`,`c_customerName`,`c_salesforceCustomerNo`,`c_customerNo`,`ba_salutation`,`ba_title`,`ba_firstname`,`ba_lastname`,`ba_fullName`,`ba_street`,`ba_streetNumber`,`ba_addressExtra`,`ba_addressExtra2`,`ba_zipCode`,`ba_state`,`ba_city`,`ba_countryCode`,`ba_phone`,`ba_birthday`,`ba_orderType`,`ba_isChangedAddress`,`ba_checkSum`,`ba_shipToStoreExpressAppointment`,`ba_storeID`,`sa_salutation`,`sa_title`,`sa_firstname`,`sa_lastname`,`sa_fullName`,`sa_street`,`sa_streetNumber`,`sa_addressExtra`,`sa_addressExtra2`,`sa_zipCode`,`sa_state`,`sa_city`,`sa_countryCode`,`sa_phone`,`sa_birthday`,`sa_orderType`,`sa_isChangedAddress`,`sa_checkSum`,`sa_shipToStoreExpressAppointment`,`sa_storeID`,`sm_id`,`sm_name`,`sm_description`,`sm_price`,`sm_backendCode`,`sm_info`,`sm_thumbnail`,`sm_giftWrapID`,`sm_isGiftWrap`,`sm_applicableGreetingCards`,`sm_estimatedDeliveryDateInformation`,`sm_additionaMethodConfigurationJson`,`sm_additionaMethodConfiguration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(SQLiteStatement statement, Object entity) {
            // Room passes the entity as Object. The cast holds because insertRow is the only
            // caller in this class and it always passes a CheckoutParams.
            this.bindValues(statement, (CheckoutParams) entity);
         }

         // Binds parameters 1 to 60 strictly by position: 1 and 2 are uid and payment method, 3 to
         // 7 are customer, 8 to 27 are billing address, 28 to 47 are shipping address, and 48 to
         // 60 are shipping method. Every branch, including each null branch, binds every index in
         // its range, so each placeholder always gets an explicit value. The counts add up as 2 +
         // 5 + 20 + 20 + 13 = 60.
         protected void bindValues(SQLiteStatement statement, CheckoutParams params) {
            // A null uid is bound as SQL NULL instead of calling bindText with null. The same
            // check-then-bind pattern is used for every nullable text value in this method.
            if (params.getUid() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, params.getUid());
            }

            // The PaymentMethod is written as text produced by the shared converter. Whatever the
            // converter returns as null, for any input, ends up as NULL in column 2, and
            // readParams hands that NULL back to parsePaymentMethod.
            String paymentMethod = CheckoutParamsDao.this.converters.paymentMethodValue(params.getPaymentMethod());
            if (paymentMethod == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, paymentMethod);
            }

            // With no customer object, all five c_ columns are written as NULL in the else branch.
            // readParams treats a row whose five c_ columns are all NULL as having no customer.
            BasketCustomerDraleLorDTO customer = params.getCustomer();
            if (customer != null) {
               if (customer.getEmail() == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindText(3, customer.getEmail());
               }

               if (customer.getTechnicalCustomerId() == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindText(4, customer.getTechnicalCustomerId());
               }

               if (customer.getCustomerName() == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindText(5, customer.getCustomerName());
               }

               if (customer.getSalesforceCustomerNo() == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindText(6, customer.getSalesforceCustomerNo());
               }

               if (customer.getCustomerNo() == null) {
                  statement.bindNull(7);
               } else {
                  statement.bindText(7, customer.getCustomerNo());
               }
            } else {
               // These five nulls must stay in step with the five binds above. Adding a customer
               // field means adding it to both branches here, to the insert and update SQL, to the
               // update adapter's bindValues and to readParams.
               statement.bindNull(3);
               statement.bindNull(4);
               statement.bindNull(5);
               statement.bindNull(6);
               statement.bindNull(7);
            }

            // The billing address fills columns 8 to 27 in the same field order the shipping
            // address uses for 28 to 47. The two blocks differ only by an offset of 20, for
            // example salutation at 8 versus 28 and storeID at 27 versus 47.
            BasketAddress billingAddress = params.getBillingAddress();
            if (billingAddress != null) {
               if (billingAddress.getSalutation() == null) {
                  statement.bindNull(8);
               } else {
                  statement.bindText(8, billingAddress.getSalutation());
               }

               if (billingAddress.getTitle() == null) {
                  statement.bindNull(9);
               } else {
                  statement.bindText(9, billingAddress.getTitle());
               }

               if (billingAddress.getFirstname() == null) {
                  statement.bindNull(10);
               } else {
                  statement.bindText(10, billingAddress.getFirstname());
               }

               if (billingAddress.getLastname() == null) {
                  statement.bindNull(11);
               } else {
                  statement.bindText(11, billingAddress.getLastname());
               }

               if (billingAddress.getFullName() == null) {
                  statement.bindNull(12);
               } else {
                  statement.bindText(12, billingAddress.getFullName());
               }

               if (billingAddress.getStreet() == null) {
                  statement.bindNull(13);
               } else {
                  statement.bindText(13, billingAddress.getStreet());
               }

               if (billingAddress.getStreetNumber() == null) {
                  statement.bindNull(14);
               } else {
                  statement.bindText(14, billingAddress.getStreetNumber());
               }

               if (billingAddress.getAddressExtra() == null) {
                  statement.bindNull(15);
               } else {
                  statement.bindText(15, billingAddress.getAddressExtra());
               }

               if (billingAddress.getAddressExtra2() == null) {
                  statement.bindNull(16);
               } else {
                  statement.bindText(16, billingAddress.getAddressExtra2());
               }

               if (billingAddress.getZipCode() == null) {
                  statement.bindNull(17);
               } else {
                  statement.bindText(17, billingAddress.getZipCode());
               }

               if (billingAddress.getState() == null) {
                  statement.bindNull(18);
               } else {
                  statement.bindText(18, billingAddress.getState());
               }

               if (billingAddress.getCity() == null) {
                  statement.bindNull(19);
               } else {
                  statement.bindText(19, billingAddress.getCity());
               }

               if (billingAddress.getCountryCode() == null) {
                  statement.bindNull(20);
               } else {
                  statement.bindText(20, billingAddress.getCountryCode());
               }

               if (billingAddress.getPhone() == null) {
                  statement.bindNull(21);
               } else {
                  statement.bindText(21, billingAddress.getPhone());
               }

               if (billingAddress.getBirthday() == null) {
                  statement.bindNull(22);
               } else {
                  statement.bindText(22, billingAddress.getBirthday());
               }

               if (billingAddress.getOrderType() == null) {
                  statement.bindNull(23);
               } else {
                  statement.bindText(23, billingAddress.getOrderType());
               }

               // A nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and
               // null stays NULL. This keeps all three states distinct in the column, and
               // readParams reverses the mapping.
               Integer changedAddress;
               if (billingAddress.isChangedAddress() == null) {
                  changedAddress = null;
               } else {
                  changedAddress = billingAddress.isChangedAddress().booleanValue() ? 1 : 0;
               }

               if (changedAddress == null) {
                  statement.bindNull(24);
               } else {
                  statement.bindLong(24, changedAddress.intValue());
               }

               if (billingAddress.getCheckSum() == null) {
                  statement.bindNull(25);
               } else {
                  statement.bindText(25, billingAddress.getCheckSum());
               }

               // This is the same three-state integer mapping for column 26. readParams reads any
               // non-zero value back as true, but this method only ever writes 0 or 1.
               Integer shipToStore;
               if (billingAddress.getShipToStoreExpressAppointment() == null) {
                  shipToStore = null;
               } else {
                  shipToStore = billingAddress.getShipToStoreExpressAppointment().booleanValue() ? 1 : 0;
               }

               if (shipToStore == null) {
                  statement.bindNull(26);
               } else {
                  statement.bindLong(26, shipToStore.intValue());
               }

               if (billingAddress.getStoreID() == null) {
                  statement.bindNull(27);
               } else {
                  statement.bindText(27, billingAddress.getStoreID());
               }
            } else {
               // With no billing address, all twenty ba_ columns are written as NULL, and
               // readParams then returns a null billing address. The reverse also holds: an
               // address object whose twenty fields are all null is stored in exactly the same
               // way, so it also comes back as null rather than as an empty address.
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
               statement.bindNull(19);
               statement.bindNull(20);
               statement.bindNull(21);
               statement.bindNull(22);
               statement.bindNull(23);
               statement.bindNull(24);
               statement.bindNull(25);
               statement.bindNull(26);
               statement.bindNull(27);
            }

            // The shipping address goes into columns 28 to 47. Example: an address with only
            // firstname set binds text at 30, and NULL at 28, 29 and 31 to 47.
            BasketAddress shippingAddress = params.getShippingAddress();
            if (shippingAddress != null) {
               if (shippingAddress.getSalutation() == null) {
                  statement.bindNull(28);
               } else {
                  statement.bindText(28, shippingAddress.getSalutation());
               }

               if (shippingAddress.getTitle() == null) {
                  statement.bindNull(29);
               } else {
                  statement.bindText(29, shippingAddress.getTitle());
               }

               if (shippingAddress.getFirstname() == null) {
                  statement.bindNull(30);
               } else {
                  statement.bindText(30, shippingAddress.getFirstname());
               }

               if (shippingAddress.getLastname() == null) {
                  statement.bindNull(31);
               } else {
                  statement.bindText(31, shippingAddress.getLastname());
               }

               if (shippingAddress.getFullName() == null) {
                  statement.bindNull(32);
               } else {
                  statement.bindText(32, shippingAddress.getFullName());
               }

               if (shippingAddress.getStreet() == null) {
                  statement.bindNull(33);
               } else {
                  statement.bindText(33, shippingAddress.getStreet());
               }

               if (shippingAddress.getStreetNumber() == null) {
                  statement.bindNull(34);
               } else {
                  statement.bindText(34, shippingAddress.getStreetNumber());
               }

               if (shippingAddress.getAddressExtra() == null) {
                  statement.bindNull(35);
               } else {
                  statement.bindText(35, shippingAddress.getAddressExtra());
               }

               if (shippingAddress.getAddressExtra2() == null) {
                  statement.bindNull(36);
               } else {
                  statement.bindText(36, shippingAddress.getAddressExtra2());
               }

               if (shippingAddress.getZipCode() == null) {
                  statement.bindNull(37);
               } else {
                  statement.bindText(37, shippingAddress.getZipCode());
               }

               if (shippingAddress.getState() == null) {
                  statement.bindNull(38);
               } else {
                  statement.bindText(38, shippingAddress.getState());
               }

               if (shippingAddress.getCity() == null) {
                  statement.bindNull(39);
               } else {
                  statement.bindText(39, shippingAddress.getCity());
               }

               if (shippingAddress.getCountryCode() == null) {
                  statement.bindNull(40);
               } else {
                  statement.bindText(40, shippingAddress.getCountryCode());
               }

               if (shippingAddress.getPhone() == null) {
                  statement.bindNull(41);
               } else {
                  statement.bindText(41, shippingAddress.getPhone());
               }

               if (shippingAddress.getBirthday() == null) {
                  statement.bindNull(42);
               } else {
                  statement.bindText(42, shippingAddress.getBirthday());
               }

               if (shippingAddress.getOrderType() == null) {
                  statement.bindNull(43);
               } else {
                  statement.bindText(43, shippingAddress.getOrderType());
               }

               // This is the shipping-side counterpart of the billing flag at 24. It writes column
               // 44 with 1, 0 or NULL.
               Integer changedAddress;
               if (shippingAddress.isChangedAddress() == null) {
                  changedAddress = null;
               } else {
                  changedAddress = shippingAddress.isChangedAddress().booleanValue() ? 1 : 0;
               }

               if (changedAddress == null) {
                  statement.bindNull(44);
               } else {
                  statement.bindLong(44, changedAddress.intValue());
               }

               if (shippingAddress.getCheckSum() == null) {
                  statement.bindNull(45);
               } else {
                  statement.bindText(45, shippingAddress.getCheckSum());
               }

               Integer shipToStore;
               if (shippingAddress.getShipToStoreExpressAppointment() == null) {
                  shipToStore = null;
               } else {
                  shipToStore = shippingAddress.getShipToStoreExpressAppointment().booleanValue() ? 1 : 0;
               }

               if (shipToStore == null) {
                  statement.bindNull(46);
               } else {
                  statement.bindLong(46, shipToStore.intValue());
               }

               if (shippingAddress.getStoreID() == null) {
                  statement.bindNull(47);
               } else {
                  statement.bindText(47, shippingAddress.getStoreID());
               }
            } else {
               // With no shipping address, all twenty sa_ columns are written as NULL. This must
               // mirror the twenty binds of the non-null branch one for one.
               statement.bindNull(28);
               statement.bindNull(29);
               statement.bindNull(30);
               statement.bindNull(31);
               statement.bindNull(32);
               statement.bindNull(33);
               statement.bindNull(34);
               statement.bindNull(35);
               statement.bindNull(36);
               statement.bindNull(37);
               statement.bindNull(38);
               statement.bindNull(39);
               statement.bindNull(40);
               statement.bindNull(41);
               statement.bindNull(42);
               statement.bindNull(43);
               statement.bindNull(44);
               statement.bindNull(45);
               statement.bindNull(46);
               statement.bindNull(47);
            }

            // The shipping method takes columns 48 to 60. Twelve of them come straight from
            // getters, and three pass through the shared converters: greeting cards, delivery date
            // and the method configuration.
            ShippingMethod shippingMethod = params.getShippingMethod();
            if (shippingMethod != null) {
               if (shippingMethod.getId() == null) {
                  statement.bindNull(48);
               } else {
                  statement.bindText(48, shippingMethod.getId());
               }

               if (shippingMethod.getName() == null) {
                  statement.bindNull(49);
               } else {
                  statement.bindText(49, shippingMethod.getName());
               }

               if (shippingMethod.getDescription() == null) {
                  statement.bindNull(50);
               } else {
                  statement.bindText(50, shippingMethod.getDescription());
               }

               // Price is the only value bound as a floating-point number. bindDouble receives the
               // unboxed Double, and that unboxing cannot fail here because null was checked
               // first.
               if (shippingMethod.getPrice() == null) {
                  statement.bindNull(51);
               } else {
                  statement.bindDouble(51, shippingMethod.getPrice());
               }

               if (shippingMethod.getBackendCode() == null) {
                  statement.bindNull(52);
               } else {
                  statement.bindText(52, shippingMethod.getBackendCode());
               }

               if (shippingMethod.getInfo() == null) {
                  statement.bindNull(53);
               } else {
                  statement.bindText(53, shippingMethod.getInfo());
               }

               if (shippingMethod.getThumbnail() == null) {
                  statement.bindNull(54);
               } else {
                  statement.bindText(54, shippingMethod.getThumbnail());
               }

               if (shippingMethod.getGiftWrapID() == null) {
                  statement.bindNull(55);
               } else {
                  statement.bindText(55, shippingMethod.getGiftWrapID());
               }

               // The gift-wrap flag uses the same integer encoding as the address flags: 1, 0 or
               // NULL in column 56.
               Integer giftWrap;
               if (shippingMethod.isGiftWrap() == null) {
                  giftWrap = null;
               } else {
                  giftWrap = shippingMethod.isGiftWrap().booleanValue() ? 1 : 0;
               }

               if (giftWrap == null) {
                  statement.bindNull(56);
               } else {
                  statement.bindLong(56, giftWrap.intValue());
               }

               // The greeting-card list is stored as one text value made by the converter rather
               // than in a separate table. A null result from the converter becomes NULL, and
               // readParams passes the stored text back to parseApplicableGreetingCards.
               String greetingCards = CheckoutParamsDao.this.converters.listToJsonVariant1(shippingMethod.getApplicableGreetingCards());
               if (greetingCards == null) {
                  statement.bindNull(57);
               } else {
                  statement.bindText(57, greetingCards);
               }

               // The delivery-date prediction object is turned into text by the converter and
               // stored in column 58. It is parsed back with parseEstimatedDeliveryDatePrediction.
               String deliveryDate = CheckoutParamsDao.this.converters.toJsonEstimatedDeliveryDatePrediction(shippingMethod.getEstimatedDeliveryDateInformation());
               if (deliveryDate == null) {
                  statement.bindNull(58);
               } else {
                  statement.bindText(58, deliveryDate);
               }

               // There are two configuration columns. Column 59 stores the object's String getter
               // as is, and column 60 stores the AdditionalMethodConfiguration after conversion.
               // readParams restores each into its own constructor argument, so both must keep
               // being written.
               if (shippingMethod.getAdditionaMethodConfigurationJson() == null) {
                  statement.bindNull(59);
               } else {
                  statement.bindText(59, shippingMethod.getAdditionaMethodConfigurationJson());
               }

               String configuration = CheckoutParamsDao.this.converters.toJsonAdditionalMethodConfiguration(shippingMethod.getAdditionaMethodConfiguration());
               if (configuration == null) {
                  statement.bindNull(60);
               } else {
                  statement.bindText(60, configuration);
               }
            } else {
               // With no shipping method, all thirteen sm_ columns are written as NULL. readParams
               // then yields a null shipping method, and the same happens for a method whose
               // thirteen values are all null.
               statement.bindNull(48);
               statement.bindNull(49);
               statement.bindNull(50);
               statement.bindNull(51);
               statement.bindNull(52);
               statement.bindNull(53);
               statement.bindNull(54);
               statement.bindNull(55);
               statement.bindNull(56);
               statement.bindNull(57);
               statement.bindNull(58);
               statement.bindNull(59);
               statement.bindNull(60);
            }
         }
      };
      // This adapter binds the same 60 values as the insert adapter, in the same order, and then
      // the uid a second time for the WHERE clause. Any change to one bindValues must be mirrored
      // in the other, because the two are separate copies.
      this.updateAdapter = new EntityDeleteOrUpdateAdapter() {
         @Override
         protected String createQuery() {
            // UPDATE OR IGNORE rewrites the row whose uid matches. When no row matches, nothing is
            // written and no error is raised, so this path never creates a row. The uid column is
            // also set, and it receives the same value it is matched on.
            return "UPDATE OR IGNORE `CheckoutParams` SET `uid` = ?,`paymentMethod` = ?,`c_email` = ?,`c_technicalCustomerId` = ?,`c_customerName` = ?,`c_salesforceCustomerNo` = ?,`c_customerNo` = ?,`ba_salutation` = ?,`ba_title` = ?,`ba_firstname` = ?,`ba_lastname` = ?,`ba_fullName` = ?,`ba_street` = ?,`ba_streetNumber` = ?,`ba_addressExtra` = ?,`ba_addressExtra2` = ?,`ba_zipCode` = ?,`ba_state` = ?,`ba_city` = ?,`ba_countryCode` = ?,`ba_phone` = ?,`ba_birthday` = ?,`ba_orderType` = ?,`ba_isChangedAddress` = ?,`ba_checkSum` = ?,`ba_shipToStoreExpressAppointment` = ?,`ba_storeID` = ?,`sa_salutation` = ?,`sa_title` = ?,`sa_firstname` = ?,`sa_lastname` = ?,`sa_fullName` = ?,`sa_street` = ?,`sa_streetNumber` = ?,`sa_addressExtra` = ?,`sa_addressExtra2` = ?,`sa_zipCode` = ?,`sa_state` = ?,`sa_city` = ?,`sa_countryCode` = ?,`sa_phone` = ?,`sa_birthday` = ?,`sa_orderType` = ?,`sa_isChangedAddress` = ?,`sa_checkSum` = ?,`sa_shipToStoreExpressAppointment` = ?,`sa_storeID` = ?,`sm_id` = ?,`sm_name` = ?,`sm_description` = ?,`sm_price` = ?,`sm_backendCode` = ?,`sm_info` = ?,`sm_thumbnail` = ?,`sm_giftWrapID` = ?,`sm_isGiftWrap` = ?,`sm_applicableGreetingCards` = ?,`sm_estimatedDeliveryDateInformation` = ?,`sm_additionaMethodConfigurationJson` = ?,`sm_additionaMethodConfiguration` = ? WHERE `uid` = ?";
         }

         @Override
         protected void bind(SQLiteStatement statement, Object entity) {
            // The cast holds because updateRow is the only caller in this class and it always
            // passes a CheckoutParams.
            this.bindValues(statement, (CheckoutParams) entity);
         }

         // Parameters 1 to 60 here are the SET values and must line up with the column list in the
         // UPDATE text. Parameter 61 is bound last, for the WHERE clause.
         protected void bindValues(SQLiteStatement statement, CheckoutParams params) {
            if (params.getUid() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, params.getUid());
            }

            String paymentMethod = CheckoutParamsDao.this.converters.paymentMethodValue(params.getPaymentMethod());
            if (paymentMethod == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, paymentMethod);
            }

            // As in the insert adapter, a missing customer nulls positions 3 to 7. In an update
            // this clears those columns of the existing row rather than leaving their old values.
            BasketCustomerDraleLorDTO customer = params.getCustomer();
            if (customer != null) {
               if (customer.getEmail() == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindText(3, customer.getEmail());
               }

               if (customer.getTechnicalCustomerId() == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindText(4, customer.getTechnicalCustomerId());
               }

               if (customer.getCustomerName() == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindText(5, customer.getCustomerName());
               }

               if (customer.getSalesforceCustomerNo() == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindText(6, customer.getSalesforceCustomerNo());
               }

               if (customer.getCustomerNo() == null) {
                  statement.bindNull(7);
               } else {
                  statement.bindText(7, customer.getCustomerNo());
               }
            } else {
               statement.bindNull(3);
               statement.bindNull(4);
               statement.bindNull(5);
               statement.bindNull(6);
               statement.bindNull(7);
            }

            // A null billing address in an update sets all twenty ba_ columns of the stored row to
            // NULL, so an earlier saved billing address is erased, not kept.
            BasketAddress billingAddress = params.getBillingAddress();
            if (billingAddress != null) {
               if (billingAddress.getSalutation() == null) {
                  statement.bindNull(8);
               } else {
                  statement.bindText(8, billingAddress.getSalutation());
               }

               if (billingAddress.getTitle() == null) {
                  statement.bindNull(9);
               } else {
                  statement.bindText(9, billingAddress.getTitle());
               }

               if (billingAddress.getFirstname() == null) {
                  statement.bindNull(10);
               } else {
                  statement.bindText(10, billingAddress.getFirstname());
               }

               if (billingAddress.getLastname() == null) {
                  statement.bindNull(11);
               } else {
                  statement.bindText(11, billingAddress.getLastname());
               }

               if (billingAddress.getFullName() == null) {
                  statement.bindNull(12);
               } else {
                  statement.bindText(12, billingAddress.getFullName());
               }

               if (billingAddress.getStreet() == null) {
                  statement.bindNull(13);
               } else {
                  statement.bindText(13, billingAddress.getStreet());
               }

               if (billingAddress.getStreetNumber() == null) {
                  statement.bindNull(14);
               } else {
                  statement.bindText(14, billingAddress.getStreetNumber());
               }

               if (billingAddress.getAddressExtra() == null) {
                  statement.bindNull(15);
               } else {
                  statement.bindText(15, billingAddress.getAddressExtra());
               }

               if (billingAddress.getAddressExtra2() == null) {
                  statement.bindNull(16);
               } else {
                  statement.bindText(16, billingAddress.getAddressExtra2());
               }

               if (billingAddress.getZipCode() == null) {
                  statement.bindNull(17);
               } else {
                  statement.bindText(17, billingAddress.getZipCode());
               }

               if (billingAddress.getState() == null) {
                  statement.bindNull(18);
               } else {
                  statement.bindText(18, billingAddress.getState());
               }

               if (billingAddress.getCity() == null) {
                  statement.bindNull(19);
               } else {
                  statement.bindText(19, billingAddress.getCity());
               }

               if (billingAddress.getCountryCode() == null) {
                  statement.bindNull(20);
               } else {
                  statement.bindText(20, billingAddress.getCountryCode());
               }

               if (billingAddress.getPhone() == null) {
                  statement.bindNull(21);
               } else {
                  statement.bindText(21, billingAddress.getPhone());
               }

               if (billingAddress.getBirthday() == null) {
                  statement.bindNull(22);
               } else {
                  statement.bindText(22, billingAddress.getBirthday());
               }

               if (billingAddress.getOrderType() == null) {
                  statement.bindNull(23);
               } else {
                  statement.bindText(23, billingAddress.getOrderType());
               }

               Integer changedAddress;
               if (billingAddress.isChangedAddress() == null) {
                  changedAddress = null;
               } else {
                  changedAddress = billingAddress.isChangedAddress().booleanValue() ? 1 : 0;
               }

               if (changedAddress == null) {
                  statement.bindNull(24);
               } else {
                  statement.bindLong(24, changedAddress.intValue());
               }

               if (billingAddress.getCheckSum() == null) {
                  statement.bindNull(25);
               } else {
                  statement.bindText(25, billingAddress.getCheckSum());
               }

               Integer shipToStore;
               if (billingAddress.getShipToStoreExpressAppointment() == null) {
                  shipToStore = null;
               } else {
                  shipToStore = billingAddress.getShipToStoreExpressAppointment().booleanValue() ? 1 : 0;
               }

               if (shipToStore == null) {
                  statement.bindNull(26);
               } else {
                  statement.bindLong(26, shipToStore.intValue());
               }

               if (billingAddress.getStoreID() == null) {
                  statement.bindNull(27);
               } else {
                  statement.bindText(27, billingAddress.getStoreID());
               }
            } else {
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
               statement.bindNull(19);
               statement.bindNull(20);
               statement.bindNull(21);
               statement.bindNull(22);
               statement.bindNull(23);
               statement.bindNull(24);
               statement.bindNull(25);
               statement.bindNull(26);
               statement.bindNull(27);
            }

            // The shipping address block uses the same offset of 20 from the billing block. A null
            // shipping address likewise clears columns 28 to 47 of the existing row.
            BasketAddress shippingAddress = params.getShippingAddress();
            if (shippingAddress != null) {
               if (shippingAddress.getSalutation() == null) {
                  statement.bindNull(28);
               } else {
                  statement.bindText(28, shippingAddress.getSalutation());
               }

               if (shippingAddress.getTitle() == null) {
                  statement.bindNull(29);
               } else {
                  statement.bindText(29, shippingAddress.getTitle());
               }

               if (shippingAddress.getFirstname() == null) {
                  statement.bindNull(30);
               } else {
                  statement.bindText(30, shippingAddress.getFirstname());
               }

               if (shippingAddress.getLastname() == null) {
                  statement.bindNull(31);
               } else {
                  statement.bindText(31, shippingAddress.getLastname());
               }

               if (shippingAddress.getFullName() == null) {
                  statement.bindNull(32);
               } else {
                  statement.bindText(32, shippingAddress.getFullName());
               }

               if (shippingAddress.getStreet() == null) {
                  statement.bindNull(33);
               } else {
                  statement.bindText(33, shippingAddress.getStreet());
               }

               if (shippingAddress.getStreetNumber() == null) {
                  statement.bindNull(34);
               } else {
                  statement.bindText(34, shippingAddress.getStreetNumber());
               }

               if (shippingAddress.getAddressExtra() == null) {
                  statement.bindNull(35);
               } else {
                  statement.bindText(35, shippingAddress.getAddressExtra());
               }

               if (shippingAddress.getAddressExtra2() == null) {
                  statement.bindNull(36);
               } else {
                  statement.bindText(36, shippingAddress.getAddressExtra2());
               }

               if (shippingAddress.getZipCode() == null) {
                  statement.bindNull(37);
               } else {
                  statement.bindText(37, shippingAddress.getZipCode());
               }

               if (shippingAddress.getState() == null) {
                  statement.bindNull(38);
               } else {
                  statement.bindText(38, shippingAddress.getState());
               }

               if (shippingAddress.getCity() == null) {
                  statement.bindNull(39);
               } else {
                  statement.bindText(39, shippingAddress.getCity());
               }

               if (shippingAddress.getCountryCode() == null) {
                  statement.bindNull(40);
               } else {
                  statement.bindText(40, shippingAddress.getCountryCode());
               }

               if (shippingAddress.getPhone() == null) {
                  statement.bindNull(41);
               } else {
                  statement.bindText(41, shippingAddress.getPhone());
               }

               if (shippingAddress.getBirthday() == null) {
                  statement.bindNull(42);
               } else {
                  statement.bindText(42, shippingAddress.getBirthday());
               }

               if (shippingAddress.getOrderType() == null) {
                  statement.bindNull(43);
               } else {
                  statement.bindText(43, shippingAddress.getOrderType());
               }

               Integer changedAddress;
               if (shippingAddress.isChangedAddress() == null) {
                  changedAddress = null;
               } else {
                  changedAddress = shippingAddress.isChangedAddress().booleanValue() ? 1 : 0;
               }

               if (changedAddress == null) {
                  statement.bindNull(44);
               } else {
                  statement.bindLong(44, changedAddress.intValue());
               }

               if (shippingAddress.getCheckSum() == null) {
                  statement.bindNull(45);
               } else {
                  statement.bindText(45, shippingAddress.getCheckSum());
               }

               Integer shipToStore;
               if (shippingAddress.getShipToStoreExpressAppointment() == null) {
                  shipToStore = null;
               } else {
                  shipToStore = shippingAddress.getShipToStoreExpressAppointment().booleanValue() ? 1 : 0;
               }

               if (shipToStore == null) {
                  statement.bindNull(46);
               } else {
                  statement.bindLong(46, shipToStore.intValue());
               }

               if (shippingAddress.getStoreID() == null) {
                  statement.bindNull(47);
               } else {
                  statement.bindText(47, shippingAddress.getStoreID());
               }
            } else {
               statement.bindNull(28);
               statement.bindNull(29);
               statement.bindNull(30);
               statement.bindNull(31);
               statement.bindNull(32);
               statement.bindNull(33);
               statement.bindNull(34);
               statement.bindNull(35);
               statement.bindNull(36);
               statement.bindNull(37);
               statement.bindNull(38);
               statement.bindNull(39);
               statement.bindNull(40);
               statement.bindNull(41);
               statement.bindNull(42);
               statement.bindNull(43);
               statement.bindNull(44);
               statement.bindNull(45);
               statement.bindNull(46);
               statement.bindNull(47);
            }

            // The shipping method block covers positions 48 to 60. Passing an object without a
            // shipping method erases the stored one, because every sm_ column is bound to NULL.
            ShippingMethod shippingMethod = params.getShippingMethod();
            if (shippingMethod != null) {
               if (shippingMethod.getId() == null) {
                  statement.bindNull(48);
               } else {
                  statement.bindText(48, shippingMethod.getId());
               }

               if (shippingMethod.getName() == null) {
                  statement.bindNull(49);
               } else {
                  statement.bindText(49, shippingMethod.getName());
               }

               if (shippingMethod.getDescription() == null) {
                  statement.bindNull(50);
               } else {
                  statement.bindText(50, shippingMethod.getDescription());
               }

               if (shippingMethod.getPrice() == null) {
                  statement.bindNull(51);
               } else {
                  statement.bindDouble(51, shippingMethod.getPrice());
               }

               if (shippingMethod.getBackendCode() == null) {
                  statement.bindNull(52);
               } else {
                  statement.bindText(52, shippingMethod.getBackendCode());
               }

               if (shippingMethod.getInfo() == null) {
                  statement.bindNull(53);
               } else {
                  statement.bindText(53, shippingMethod.getInfo());
               }

               if (shippingMethod.getThumbnail() == null) {
                  statement.bindNull(54);
               } else {
                  statement.bindText(54, shippingMethod.getThumbnail());
               }

               if (shippingMethod.getGiftWrapID() == null) {
                  statement.bindNull(55);
               } else {
                  statement.bindText(55, shippingMethod.getGiftWrapID());
               }

               Integer giftWrap;
               if (shippingMethod.isGiftWrap() == null) {
                  giftWrap = null;
               } else {
                  giftWrap = shippingMethod.isGiftWrap().booleanValue() ? 1 : 0;
               }

               if (giftWrap == null) {
                  statement.bindNull(56);
               } else {
                  statement.bindLong(56, giftWrap.intValue());
               }

               String greetingCards = CheckoutParamsDao.this.converters.listToJsonVariant1(shippingMethod.getApplicableGreetingCards());
               if (greetingCards == null) {
                  statement.bindNull(57);
               } else {
                  statement.bindText(57, greetingCards);
               }

               String deliveryDate = CheckoutParamsDao.this.converters.toJsonEstimatedDeliveryDatePrediction(shippingMethod.getEstimatedDeliveryDateInformation());
               if (deliveryDate == null) {
                  statement.bindNull(58);
               } else {
                  statement.bindText(58, deliveryDate);
               }

               if (shippingMethod.getAdditionaMethodConfigurationJson() == null) {
                  statement.bindNull(59);
               } else {
                  statement.bindText(59, shippingMethod.getAdditionaMethodConfigurationJson());
               }

               String configuration = CheckoutParamsDao.this.converters.toJsonAdditionalMethodConfiguration(shippingMethod.getAdditionaMethodConfiguration());
               if (configuration == null) {
                  statement.bindNull(60);
               } else {
                  statement.bindText(60, configuration);
               }
            } else {
               statement.bindNull(48);
               statement.bindNull(49);
               statement.bindNull(50);
               statement.bindNull(51);
               statement.bindNull(52);
               statement.bindNull(53);
               statement.bindNull(54);
               statement.bindNull(55);
               statement.bindNull(56);
               statement.bindNull(57);
               statement.bindNull(58);
               statement.bindNull(59);
               statement.bindNull(60);
            }

            // WHERE `uid` = ?
            if (params.getUid() == null) {
               // Position 61 is the WHERE value. A null uid binds NULL, and since uid = NULL is
               // never true in SQL, the update then matches no row and changes nothing.
               statement.bindNull(61);
            } else {
               statement.bindText(61, params.getUid());
            }
         }
      };
   }

   /**
    * Reports no type converters to be supplied from outside. This DAO creates its own
    * DatabaseConverters in the converters field.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Returns null only because it runs as the body of a DBUtil.performBlocking lambda, which needs
    * a result. Nothing from the insert is passed back, so a row skipped by OR IGNORE looks the
    * same to the caller as one that was written.
    */
   private Object insertRow(CheckoutParams params, SQLiteConnection connection) {
      this.insertAdapter.insert(connection, params);
      return null;
   }

   /**
    * Returns null for the same lambda reason as insertRow. Whatever handle reports is discarded,
    * so a caller cannot tell whether any row matched the uid.
    */
   private Object updateRow(CheckoutParams params, SQLiteConnection connection) {
      this.updateAdapter.handle(connection, params);
      return null;
   }

   /**
    * Reads at most one row for the given uid and builds the full object graph from it, or returns
    * null when no row matches. It uses the connection it is given and opens no transaction of its
    * own.
    */
   private CheckoutParams readParams(String uid, SQLiteConnection connection) {
      SQLiteStatement statement = connection.prepare("SELECT * FROM CheckoutParams where uid = ?");
      CheckoutParams params;
      try {
         // A null uid binds NULL. Because uid = NULL never matches in SQL, this call then always
         // returns null.
         if (uid == null) {
            statement.bindNull(1);
         } else {
            statement.bindText(1, uid);
         }

         // Column indexes are looked up by name once, before stepping, so the mapping does not
         // depend on the column order of SELECT *. If a name is absent, getColumnIndexOrThrow
         // throws, and the finally block still closes the statement.
         int uidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uid");
         int paymentMethodColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "paymentMethod");
         int emailColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_email");
         int technicalCustomerIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_technicalCustomerId");
         int customerNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_customerName");
         int salesforceCustomerNoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_salesforceCustomerNo");
         int customerNoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c_customerNo");
         int billingSalutationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_salutation");
         int billingTitleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_title");
         int billingFirstnameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_firstname");
         int billingLastnameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_lastname");
         int billingFullNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_fullName");
         int billingStreetColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_street");
         int billingStreetNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_streetNumber");
         int billingAddressExtraColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_addressExtra");
         int billingAddressExtra2Column = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_addressExtra2");
         int billingZipCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_zipCode");
         int billingStateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_state");
         int billingCityColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_city");
         int billingCountryCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_countryCode");
         int billingPhoneColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_phone");
         int billingBirthdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_birthday");
         int billingOrderTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_orderType");
         int billingChangedAddressColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_isChangedAddress");
         int billingCheckSumColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_checkSum");
         int billingShipToStoreColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_shipToStoreExpressAppointment");
         int billingStoreIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ba_storeID");
         int shippingSalutationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_salutation");
         int shippingTitleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_title");
         int shippingFirstnameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_firstname");
         int shippingLastnameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_lastname");
         int shippingFullNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_fullName");
         int shippingStreetColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_street");
         int shippingStreetNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_streetNumber");
         int shippingAddressExtraColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_addressExtra");
         int shippingAddressExtra2Column = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_addressExtra2");
         int shippingZipCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_zipCode");
         int shippingStateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_state");
         int shippingCityColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_city");
         int shippingCountryCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_countryCode");
         int shippingPhoneColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_phone");
         int shippingBirthdayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_birthday");
         int shippingOrderTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_orderType");
         int shippingChangedAddressColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_isChangedAddress");
         int shippingCheckSumColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_checkSum");
         int shippingShipToStoreColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_shipToStoreExpressAppointment");
         int shippingStoreIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sa_storeID");
         int methodIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_id");
         int methodNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_name");
         int methodDescriptionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_description");
         int methodPriceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_price");
         int methodBackendCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_backendCode");
         int methodInfoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_info");
         int methodThumbnailColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_thumbnail");
         int methodGiftWrapIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_giftWrapID");
         int methodIsGiftWrapColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_isGiftWrap");
         int methodGreetingCardsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_applicableGreetingCards");
         int methodDeliveryDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_estimatedDeliveryDateInformation");
         int methodConfigurationJsonColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_additionaMethodConfigurationJson");
         int methodConfigurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sm_additionaMethodConfiguration");
         // This is the result when step finds no row. It also has to be set before the if so the
         // variable is definitely assigned at the return.
         params = null;
         // Only the first row is read. If several rows shared a uid, the rest would be ignored,
         // and when step returns false params stays null.
         if (statement.step()) {
            String rowUid = statement.isNull(uidColumn) ? null : statement.getText(uidColumn);
            String paymentMethodValue = statement.isNull(paymentMethodColumn) ? null : statement.getText(paymentMethodColumn);
            // The converter is called even when the column is NULL, so it receives null in that
            // case. Payment method is read first but passed last to the CheckoutParams
            // constructor.
            PaymentMethod paymentMethod = this.converters.parsePaymentMethod(paymentMethodValue);

            // Embedded objects stay null when all of their columns are null.
            BasketCustomerDraleLorDTO customer;
            // Example: a row with only c_email set produces a customer with that email and the
            // other four fields null. A row with none of the five set gives a null customer, even
            // if an object with five null fields was saved.
            if (statement.isNull(emailColumn) && statement.isNull(technicalCustomerIdColumn)
                  && statement.isNull(customerNameColumn) && statement.isNull(salesforceCustomerNoColumn)
                  && statement.isNull(customerNoColumn)) {
               customer = null;
            } else {
               String email = statement.isNull(emailColumn) ? null : statement.getText(emailColumn);
               String technicalCustomerId = statement.isNull(technicalCustomerIdColumn) ? null : statement.getText(technicalCustomerIdColumn);
               String customerName = statement.isNull(customerNameColumn) ? null : statement.getText(customerNameColumn);
               String salesforceCustomerNo = statement.isNull(salesforceCustomerNoColumn) ? null : statement.getText(salesforceCustomerNoColumn);
               String customerNo = statement.isNull(customerNoColumn) ? null : statement.getText(customerNoColumn);
               // The five values go to the constructor in the same order as the columns c_email to
               // c_customerNo. Reordering the constructor's parameters would silently swap fields,
               // because all five are Strings.
               customer = new BasketCustomerDraleLorDTO(email, technicalCustomerId, customerName, salesforceCustomerNo, customerNo);
            }

            BasketAddress billingAddress;
            // The billing address counts as absent only if all twenty ba_ columns are NULL. One
            // non-null column, such as ba_storeID alone, is enough to build an address with the
            // other nineteen fields null.
            if (statement.isNull(billingSalutationColumn) && statement.isNull(billingTitleColumn)
                  && statement.isNull(billingFirstnameColumn) && statement.isNull(billingLastnameColumn)
                  && statement.isNull(billingFullNameColumn) && statement.isNull(billingStreetColumn)
                  && statement.isNull(billingStreetNumberColumn) && statement.isNull(billingAddressExtraColumn)
                  && statement.isNull(billingAddressExtra2Column) && statement.isNull(billingZipCodeColumn)
                  && statement.isNull(billingStateColumn) && statement.isNull(billingCityColumn)
                  && statement.isNull(billingCountryCodeColumn) && statement.isNull(billingPhoneColumn)
                  && statement.isNull(billingBirthdayColumn) && statement.isNull(billingOrderTypeColumn)
                  && statement.isNull(billingChangedAddressColumn) && statement.isNull(billingCheckSumColumn)
                  && statement.isNull(billingShipToStoreColumn) && statement.isNull(billingStoreIdColumn)) {
               billingAddress = null;
            } else {
               // Unlike the customer and the shipping method, BasketAddress is created empty and
               // filled through setters. Each setter gets null for a NULL column, or the column's
               // text.
               billingAddress = new BasketAddress();
               billingAddress.setSalutation(statement.isNull(billingSalutationColumn) ? null : statement.getText(billingSalutationColumn));
               billingAddress.setTitle(statement.isNull(billingTitleColumn) ? null : statement.getText(billingTitleColumn));
               billingAddress.setFirstname(statement.isNull(billingFirstnameColumn) ? null : statement.getText(billingFirstnameColumn));
               billingAddress.setLastname(statement.isNull(billingLastnameColumn) ? null : statement.getText(billingLastnameColumn));
               billingAddress.setFullName(statement.isNull(billingFullNameColumn) ? null : statement.getText(billingFullNameColumn));
               billingAddress.setStreet(statement.isNull(billingStreetColumn) ? null : statement.getText(billingStreetColumn));
               billingAddress.setStreetNumber(statement.isNull(billingStreetNumberColumn) ? null : statement.getText(billingStreetNumberColumn));
               billingAddress.setAddressExtra(statement.isNull(billingAddressExtraColumn) ? null : statement.getText(billingAddressExtraColumn));
               billingAddress.setAddressExtra2(statement.isNull(billingAddressExtra2Column) ? null : statement.getText(billingAddressExtra2Column));
               billingAddress.setZipCode(statement.isNull(billingZipCodeColumn) ? null : statement.getText(billingZipCodeColumn));
               billingAddress.setState(statement.isNull(billingStateColumn) ? null : statement.getText(billingStateColumn));
               billingAddress.setCity(statement.isNull(billingCityColumn) ? null : statement.getText(billingCityColumn));
               billingAddress.setCountryCode(statement.isNull(billingCountryCodeColumn) ? null : statement.getText(billingCountryCodeColumn));
               billingAddress.setPhone(statement.isNull(billingPhoneColumn) ? null : statement.getText(billingPhoneColumn));
               billingAddress.setBirthday(statement.isNull(billingBirthdayColumn) ? null : statement.getText(billingBirthdayColumn));
               billingAddress.setOrderType(statement.isNull(billingOrderTypeColumn) ? null : statement.getText(billingOrderTypeColumn));
               Integer changedAddress;
               if (statement.isNull(billingChangedAddressColumn)) {
                  changedAddress = null;
               } else {
                  // The stored integer is narrowed to int and then turned into a Boolean below:
                  // NULL stays null, 0 gives false, and any other value gives true. For example, 1
                  // and 2 both read as true.
                  changedAddress = (int) statement.getLong(billingChangedAddressColumn);
               }
               billingAddress.setChangedAddress(changedAddress == null ? null : Boolean.valueOf(changedAddress.intValue() != 0));
               billingAddress.setCheckSum(statement.isNull(billingCheckSumColumn) ? null : statement.getText(billingCheckSumColumn));
               Integer shipToStore;
               if (statement.isNull(billingShipToStoreColumn)) {
                  shipToStore = null;
               } else {
                  shipToStore = (int) statement.getLong(billingShipToStoreColumn);
               }
               // This is the same mapping for the ship-to-store flag. Values written by the
               // adapters are only 0, 1 or NULL, so a round trip returns the original Boolean.
               billingAddress.setShipToStoreExpressAppointment(shipToStore == null ? null
                     : Boolean.valueOf(shipToStore.intValue() != 0));
               billingAddress.setStoreID(statement.isNull(billingStoreIdColumn) ? null : statement.getText(billingStoreIdColumn));
            }

            BasketAddress shippingAddress;
            // The shipping address uses the same all-twenty-NULL rule as the billing address. It
            // is checked independently, so one address can be null while the other is present.
            if (statement.isNull(shippingSalutationColumn) && statement.isNull(shippingTitleColumn)
                  && statement.isNull(shippingFirstnameColumn) && statement.isNull(shippingLastnameColumn)
                  && statement.isNull(shippingFullNameColumn) && statement.isNull(shippingStreetColumn)
                  && statement.isNull(shippingStreetNumberColumn) && statement.isNull(shippingAddressExtraColumn)
                  && statement.isNull(shippingAddressExtra2Column) && statement.isNull(shippingZipCodeColumn)
                  && statement.isNull(shippingStateColumn) && statement.isNull(shippingCityColumn)
                  && statement.isNull(shippingCountryCodeColumn) && statement.isNull(shippingPhoneColumn)
                  && statement.isNull(shippingBirthdayColumn) && statement.isNull(shippingOrderTypeColumn)
                  && statement.isNull(shippingChangedAddressColumn) && statement.isNull(shippingCheckSumColumn)
                  && statement.isNull(shippingShipToStoreColumn) && statement.isNull(shippingStoreIdColumn)) {
               shippingAddress = null;
            } else {
               // Each sa_ column maps to the setter of the same name as its ba_ counterpart. The
               // two blocks must stay in step when BasketAddress gains or loses a field.
               shippingAddress = new BasketAddress();
               shippingAddress.setSalutation(statement.isNull(shippingSalutationColumn) ? null : statement.getText(shippingSalutationColumn));
               shippingAddress.setTitle(statement.isNull(shippingTitleColumn) ? null : statement.getText(shippingTitleColumn));
               shippingAddress.setFirstname(statement.isNull(shippingFirstnameColumn) ? null : statement.getText(shippingFirstnameColumn));
               shippingAddress.setLastname(statement.isNull(shippingLastnameColumn) ? null : statement.getText(shippingLastnameColumn));
               shippingAddress.setFullName(statement.isNull(shippingFullNameColumn) ? null : statement.getText(shippingFullNameColumn));
               shippingAddress.setStreet(statement.isNull(shippingStreetColumn) ? null : statement.getText(shippingStreetColumn));
               shippingAddress.setStreetNumber(statement.isNull(shippingStreetNumberColumn) ? null : statement.getText(shippingStreetNumberColumn));
               shippingAddress.setAddressExtra(statement.isNull(shippingAddressExtraColumn) ? null : statement.getText(shippingAddressExtraColumn));
               shippingAddress.setAddressExtra2(statement.isNull(shippingAddressExtra2Column) ? null : statement.getText(shippingAddressExtra2Column));
               shippingAddress.setZipCode(statement.isNull(shippingZipCodeColumn) ? null : statement.getText(shippingZipCodeColumn));
               shippingAddress.setState(statement.isNull(shippingStateColumn) ? null : statement.getText(shippingStateColumn));
               shippingAddress.setCity(statement.isNull(shippingCityColumn) ? null : statement.getText(shippingCityColumn));
               shippingAddress.setCountryCode(statement.isNull(shippingCountryCodeColumn) ? null : statement.getText(shippingCountryCodeColumn));
               shippingAddress.setPhone(statement.isNull(shippingPhoneColumn) ? null : statement.getText(shippingPhoneColumn));
               shippingAddress.setBirthday(statement.isNull(shippingBirthdayColumn) ? null : statement.getText(shippingBirthdayColumn));
               shippingAddress.setOrderType(statement.isNull(shippingOrderTypeColumn) ? null : statement.getText(shippingOrderTypeColumn));
               Integer changedAddress;
               if (statement.isNull(shippingChangedAddressColumn)) {
                  changedAddress = null;
               } else {
                  changedAddress = (int) statement.getLong(shippingChangedAddressColumn);
               }
               shippingAddress.setChangedAddress(changedAddress == null ? null : Boolean.valueOf(changedAddress.intValue() != 0));
               shippingAddress.setCheckSum(statement.isNull(shippingCheckSumColumn) ? null : statement.getText(shippingCheckSumColumn));
               Integer shipToStore;
               if (statement.isNull(shippingShipToStoreColumn)) {
                  shipToStore = null;
               } else {
                  shipToStore = (int) statement.getLong(shippingShipToStoreColumn);
               }
               shippingAddress.setShipToStoreExpressAppointment(shipToStore == null ? null
                     : Boolean.valueOf(shipToStore.intValue() != 0));
               shippingAddress.setStoreID(statement.isNull(shippingStoreIdColumn) ? null : statement.getText(shippingStoreIdColumn));
            }

            ShippingMethod shippingMethod;
            // The shipping method is null only when all thirteen sm_ columns are NULL. For
            // example, a row holding only sm_price still produces a ShippingMethod with that price
            // and every other field null.
            if (statement.isNull(methodIdColumn) && statement.isNull(methodNameColumn)
                  && statement.isNull(methodDescriptionColumn) && statement.isNull(methodPriceColumn)
                  && statement.isNull(methodBackendCodeColumn) && statement.isNull(methodInfoColumn)
                  && statement.isNull(methodThumbnailColumn) && statement.isNull(methodGiftWrapIdColumn)
                  && statement.isNull(methodIsGiftWrapColumn) && statement.isNull(methodGreetingCardsColumn)
                  && statement.isNull(methodDeliveryDateColumn) && statement.isNull(methodConfigurationJsonColumn)
                  && statement.isNull(methodConfigurationColumn)) {
               shippingMethod = null;
            } else {
               String id = statement.isNull(methodIdColumn) ? null : statement.getText(methodIdColumn);
               String name = statement.isNull(methodNameColumn) ? null : statement.getText(methodNameColumn);
               String description = statement.isNull(methodDescriptionColumn) ? null : statement.getText(methodDescriptionColumn);
               // NULL must be checked before getDouble so that a missing price stays null. A
               // missing price is not read as 0.0.
               Double price = statement.isNull(methodPriceColumn) ? null : Double.valueOf(statement.getDouble(methodPriceColumn));
               String backendCode = statement.isNull(methodBackendCodeColumn) ? null : statement.getText(methodBackendCodeColumn);
               String info = statement.isNull(methodInfoColumn) ? null : statement.getText(methodInfoColumn);
               String thumbnail = statement.isNull(methodThumbnailColumn) ? null : statement.getText(methodThumbnailColumn);
               String giftWrapId = statement.isNull(methodGiftWrapIdColumn) ? null : statement.getText(methodGiftWrapIdColumn);
               Integer giftWrapValue;
               if (statement.isNull(methodIsGiftWrapColumn)) {
                  giftWrapValue = null;
               } else {
                  giftWrapValue = (int) statement.getLong(methodIsGiftWrapColumn);
               }
               // The gift-wrap integer becomes a Boolean by the non-zero rule used for the address
               // flags. NULL stays null.
               Boolean giftWrap = giftWrapValue == null ? null : Boolean.valueOf(giftWrapValue.intValue() != 0);
               String greetingCardsJson = statement.isNull(methodGreetingCardsColumn) ? null : statement.getText(methodGreetingCardsColumn);
               // The stored text, or null, goes to the converter, which returns the raw List
               // passed to the ShippingMethod constructor.
               List greetingCards = this.converters.parseApplicableGreetingCards(greetingCardsJson);
               String deliveryDateJson = statement.isNull(methodDeliveryDateColumn) ? null : statement.getText(methodDeliveryDateColumn);
               EstimatedDeliveryDatePrediction deliveryDate = this.converters.parseEstimatedDeliveryDatePrediction(deliveryDateJson);
               String configurationJson = statement.isNull(methodConfigurationJsonColumn) ? null : statement.getText(methodConfigurationJsonColumn);
               // sm_additionaMethodConfigurationJson is kept as plain text, while
               // sm_additionaMethodConfiguration is parsed into an AdditionalMethodConfiguration.
               // This reverses the two ways they were written.
               String configurationValue = statement.isNull(methodConfigurationColumn) ? null : statement.getText(methodConfigurationColumn);
               AdditionalMethodConfiguration configuration = this.converters.parseAdditionalMethodConfiguration(configurationValue);
               // There are thirteen arguments in the same order as the sm_ columns. Several
               // neighbouring ones are Strings, so a change in the constructor's order would not
               // be caught by the compiler.
               shippingMethod = new ShippingMethod(id, name, description, price, backendCode, info, thumbnail, giftWrapId,
                     giftWrap, greetingCards, deliveryDate, configurationJson, configuration);
            }

            // The constructor order is uid, customer, billing address, shipping address, shipping
            // method, then payment method. That differs from the column order, where the payment
            // method comes second.
            params = new CheckoutParams(rowUid, customer, billingAddress, shippingAddress, shippingMethod, paymentMethod);
         }
      } finally {
         // Closing in finally frees the prepared statement even when a column lookup or a
         // converter throws partway through the mapping.
         statement.close();
      }

      return params;
   }

   @Override
   public void deleteAll() {
      // Runs as a write inside a transaction and blocks until done. With no WHERE clause it
      // removes every row regardless of uid, and observers from observeDetails then re-run
      // readParams, which finds no row and yields null.
      DBUtil.performBlocking(this.database, false, true, connection -> {
         SQLiteStatement statement = connection.prepare("DELETE FROM CheckoutParams");
         try {
            // One step is enough to run a DELETE. It returns no result rows, so the return value
            // of step is not used.
            statement.step();
         } finally {
            statement.close();
         }
         // The lambda must return something for performBlocking, and nothing is reported back to
         // the caller.
         return null;
      });
   }

   @Override
   public LiveData observeDetails(String uid) {
      // The LiveData tracks the whole CheckoutParams table, not one uid, so a write for any uid
      // re-runs readParams for this uid. The false flag runs that query outside a transaction, and
      // the uid captured in the lambda stays fixed for the life of the returned LiveData.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"CheckoutParams"}, false, connection -> this.readParams(uid, connection));
   }

   @Override
   protected void sendParams(CheckoutParams params) {
      // Inserts one row as a blocking write in a transaction. Because the SQL uses OR IGNORE, a
      // row that breaks a table constraint is dropped without any signal to the caller.
      DBUtil.performBlocking(this.database, false, true, connection -> this.insertRow(params, connection));
   }

   @Override
   protected void validateParams(CheckoutParams params) {
      // Updates the row matching params.getUid() as a blocking write in a transaction. If no row
      // has that uid, nothing changes and the caller is not told.
      DBUtil.performBlocking(this.database, false, true, connection -> this.updateRow(params, connection));
   }
}
