package app.checkout2;

import F3.l_2;

import J3.b_2;
import J3.d_2;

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

import z3.e_2;
import z3.z_2;

/**
 * Stores each CheckoutParams as one flat row of the CheckoutParams table. The row holds uid and
 * payment method, then the customer (c_), billing address (ba_), shipping address (sa_) and
 * shipping method (sm_) spread into prefixed columns. An absent nested object becomes all-null
 * columns and reads back as null.
 */
public final class CheckoutParamsDao extends CheckoutController {
   private final z_2 database;
   private final z3.g_2 insertAdapter;
   private final e_2 updateAdapter;
   /**
    * One instance serves both adapters and readParams. Each write conversion has a read
    * counterpart in readParams (paymentMethodValue and parsePaymentMethod, greetingCardsToJson and
    * parseApplicableGreetingCards, and the two JSON pairs). A stored row only comes back unchanged
    * while each pair stays inverse.
    */
   private final DatabaseConverters converters = new DatabaseConverters();

   public CheckoutParamsDao(z_2 database) {
      this.database = database;
      // Insert adapter. Its bindValues and the update adapter's must put the same value at the
      // same index for 1 to 60.
      this.insertAdapter = new z3.g_2() {
         @Override
         protected String b() {
            // There are sixty columns and sixty placeholders. The positions are 1 uid, 2 payment
            // method, 3 to 7 customer, 8 to 27 billing address, 28 to 47 shipping address and 48
            // to 60 shipping method (1 + 1 + 5 + 20 + 20 + 13 = 60). A column added or moved here
            // needs the same index in both bindValues methods and in the UPDATE string, and a
            // matching read in readParams. OR IGNORE makes SQLite skip a row that would break a
            // table constraint instead of raising, so the caller sees no error in that case.
            return "INSERT OR IGNORE INTO `CheckoutParams` (`uid`,`paymentMethod`,`c_email`,`c_technicalCustomerId`,`c_customerName`,`c_salesforceCustomerNo`,`c_customerNo`,`ba_salutation`,`ba_title`,`ba_firstname`,`ba_lastname`,`ba_fullName`,`ba_street`,`ba_streetNumber`,`ba_addressExtra`,`ba_addressExtra2`,`ba_zipCode`,`ba_state`,`ba_city`,`ba_countryCode`,`ba_phone`,`ba_birthday`,`ba_orderType`,`ba_isChangedAddress`,`ba_checkSum`,`ba_shipToStoreExpressAppointment`,`ba_storeID`,`sa_salutation`,`sa_title`,`sa_firstname`,`sa_lastname`,`sa_fullName`,`sa_street`,`sa_streetNumber`,`sa_addressExtra`,`sa_addressExtra2`,`sa_zipCode`,`sa_state`,`sa_city`,`sa_countryCode`,`sa_phone`,`sa_birthday`,`sa_orderType`,`sa_isChangedAddress`,`sa_checkSum`,`sa_shipToStoreExpressAppointment`,`sa_storeID`,`sm_id`,`sm_name`,`sm_description`,`sm_price`,`sm_backendCode`,`sm_info`,`sm_thumbnail`,`sm_giftWrapID`,`sm_isGiftWrap`,`sm_applicableGreetingCards`,`sm_estimatedDeliveryDateInformation`,`sm_additionaMethodConfigurationJson`,`sm_additionaMethodConfiguration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void a(d_2 statement, Object entity) {
            // An entity that is not a CheckoutParams fails here with ClassCastException.
            this.bindValues(statement, (CheckoutParams) entity);
         }

         // Visits every index from 1 to 60 on each call, taking the null path for any absent value
         // or nested object.
         protected void bindValues(d_2 statement, CheckoutParams params) {
            if (params.getUid() == null) {
               statement.z(1);
            } else {
               statement.c0(1, params.getUid());
            }

            // Stores the converted string, not the object. parsePaymentMethod in readParams must
            // accept every value this returns, including its result for a null payment method.
            String paymentMethod = CheckoutParamsDao.this.converters.paymentMethodValue(params.getPaymentMethod());
            if (paymentMethod == null) {
               statement.z(2);
            } else {
               statement.c0(2, paymentMethod);
            }

            // When the customer is absent, indexes 3 to 7 take the same null-path call as absent
            // fields. A customer whose five fields are all null is therefore stored exactly like
            // no customer, and readParams returns it as null.
            BasketCustomerDraleLorDTO customer = params.getCustomer();
            if (customer != null) {
               if (customer.getEmail() == null) {
                  statement.z(3);
               } else {
                  statement.c0(3, customer.getEmail());
               }

               if (customer.getTechnicalCustomerId() == null) {
                  statement.z(4);
               } else {
                  statement.c0(4, customer.getTechnicalCustomerId());
               }

               if (customer.getCustomerName() == null) {
                  statement.z(5);
               } else {
                  statement.c0(5, customer.getCustomerName());
               }

               if (customer.getSalesforceCustomerNo() == null) {
                  statement.z(6);
               } else {
                  statement.c0(6, customer.getSalesforceCustomerNo());
               }

               if (customer.getCustomerNo() == null) {
                  statement.z(7);
               } else {
                  statement.c0(7, customer.getCustomerNo());
               }
            } else {
               // Each of the five customer indexes is still visited, keeping the binding complete
               // when the customer is missing.
               statement.z(3);
               statement.z(4);
               statement.z(5);
               statement.z(6);
               statement.z(7);
            }

            // Billing fields use indexes 8 to 27, and each shipping address field sits exactly 20
            // higher (salutation 8 → 28, storeID 27 → 47). Both blocks must keep the same field
            // order, here and in the UPDATE binding.
            BasketAddress billingAddress = params.getBillingAddress();
            if (billingAddress != null) {
               if (billingAddress.getSalutation() == null) {
                  statement.z(8);
               } else {
                  statement.c0(8, billingAddress.getSalutation());
               }

               if (billingAddress.getTitle() == null) {
                  statement.z(9);
               } else {
                  statement.c0(9, billingAddress.getTitle());
               }

               if (billingAddress.getFirstname() == null) {
                  statement.z(10);
               } else {
                  statement.c0(10, billingAddress.getFirstname());
               }

               if (billingAddress.getLastname() == null) {
                  statement.z(11);
               } else {
                  statement.c0(11, billingAddress.getLastname());
               }

               if (billingAddress.getFullName() == null) {
                  statement.z(12);
               } else {
                  statement.c0(12, billingAddress.getFullName());
               }

               if (billingAddress.getStreet() == null) {
                  statement.z(13);
               } else {
                  statement.c0(13, billingAddress.getStreet());
               }

               if (billingAddress.getStreetNumber() == null) {
                  statement.z(14);
               } else {
                  statement.c0(14, billingAddress.getStreetNumber());
               }

               if (billingAddress.getAddressExtra() == null) {
                  statement.z(15);
               } else {
                  statement.c0(15, billingAddress.getAddressExtra());
               }

               if (billingAddress.getAddressExtra2() == null) {
                  statement.z(16);
               } else {
                  statement.c0(16, billingAddress.getAddressExtra2());
               }

               if (billingAddress.getZipCode() == null) {
                  statement.z(17);
               } else {
                  statement.c0(17, billingAddress.getZipCode());
               }

               if (billingAddress.getState() == null) {
                  statement.z(18);
               } else {
                  statement.c0(18, billingAddress.getState());
               }

               if (billingAddress.getCity() == null) {
                  statement.z(19);
               } else {
                  statement.c0(19, billingAddress.getCity());
               }

               if (billingAddress.getCountryCode() == null) {
                  statement.z(20);
               } else {
                  statement.c0(20, billingAddress.getCountryCode());
               }

               if (billingAddress.getPhone() == null) {
                  statement.z(21);
               } else {
                  statement.c0(21, billingAddress.getPhone());
               }

               if (billingAddress.getBirthday() == null) {
                  statement.z(22);
               } else {
                  statement.c0(22, billingAddress.getBirthday());
               }

               if (billingAddress.getOrderType() == null) {
                  statement.z(23);
               } else {
                  statement.c0(23, billingAddress.getOrderType());
               }

               // Keeps three states: null stays null, true becomes 1 and false becomes 0.
               // readParams turns any nonzero value back into true.
               Integer changedAddress;
               if (billingAddress.isChangedAddress() == null) {
                  changedAddress = null;
               } else {
                  // booleanValue() is reached only after the null check, so a null flag never gets
                  // unboxed.
                  changedAddress = billingAddress.isChangedAddress().booleanValue() ? 1 : 0;
               }

               if (changedAddress == null) {
                  statement.z(24);
               } else {
                  statement.x(24, changedAddress.intValue());
               }

               if (billingAddress.getCheckSum() == null) {
                  statement.z(25);
               } else {
                  statement.c0(25, billingAddress.getCheckSum());
               }

               Integer shipToStore;
               if (billingAddress.getShipToStoreExpressAppointment() == null) {
                  shipToStore = null;
               } else {
                  shipToStore = billingAddress.getShipToStoreExpressAppointment().booleanValue() ? 1 : 0;
               }

               if (shipToStore == null) {
                  statement.z(26);
               } else {
                  statement.x(26, shipToStore.intValue());
               }

               if (billingAddress.getStoreID() == null) {
                  statement.z(27);
               } else {
                  statement.c0(27, billingAddress.getStoreID());
               }
            } else {
               // All twenty billing indexes are visited even without an address, so positions 28
               // onward stay aligned with the SQL string.
               statement.z(8);
               statement.z(9);
               statement.z(10);
               statement.z(11);
               statement.z(12);
               statement.z(13);
               statement.z(14);
               statement.z(15);
               statement.z(16);
               statement.z(17);
               statement.z(18);
               statement.z(19);
               statement.z(20);
               statement.z(21);
               statement.z(22);
               statement.z(23);
               statement.z(24);
               statement.z(25);
               statement.z(26);
               statement.z(27);
            }

            BasketAddress shippingAddress = params.getShippingAddress();
            if (shippingAddress != null) {
               if (shippingAddress.getSalutation() == null) {
                  statement.z(28);
               } else {
                  statement.c0(28, shippingAddress.getSalutation());
               }

               if (shippingAddress.getTitle() == null) {
                  statement.z(29);
               } else {
                  statement.c0(29, shippingAddress.getTitle());
               }

               if (shippingAddress.getFirstname() == null) {
                  statement.z(30);
               } else {
                  statement.c0(30, shippingAddress.getFirstname());
               }

               if (shippingAddress.getLastname() == null) {
                  statement.z(31);
               } else {
                  statement.c0(31, shippingAddress.getLastname());
               }

               if (shippingAddress.getFullName() == null) {
                  statement.z(32);
               } else {
                  statement.c0(32, shippingAddress.getFullName());
               }

               if (shippingAddress.getStreet() == null) {
                  statement.z(33);
               } else {
                  statement.c0(33, shippingAddress.getStreet());
               }

               if (shippingAddress.getStreetNumber() == null) {
                  statement.z(34);
               } else {
                  statement.c0(34, shippingAddress.getStreetNumber());
               }

               if (shippingAddress.getAddressExtra() == null) {
                  statement.z(35);
               } else {
                  statement.c0(35, shippingAddress.getAddressExtra());
               }

               if (shippingAddress.getAddressExtra2() == null) {
                  statement.z(36);
               } else {
                  statement.c0(36, shippingAddress.getAddressExtra2());
               }

               if (shippingAddress.getZipCode() == null) {
                  statement.z(37);
               } else {
                  statement.c0(37, shippingAddress.getZipCode());
               }

               if (shippingAddress.getState() == null) {
                  statement.z(38);
               } else {
                  statement.c0(38, shippingAddress.getState());
               }

               if (shippingAddress.getCity() == null) {
                  statement.z(39);
               } else {
                  statement.c0(39, shippingAddress.getCity());
               }

               if (shippingAddress.getCountryCode() == null) {
                  statement.z(40);
               } else {
                  statement.c0(40, shippingAddress.getCountryCode());
               }

               if (shippingAddress.getPhone() == null) {
                  statement.z(41);
               } else {
                  statement.c0(41, shippingAddress.getPhone());
               }

               if (shippingAddress.getBirthday() == null) {
                  statement.z(42);
               } else {
                  statement.c0(42, shippingAddress.getBirthday());
               }

               if (shippingAddress.getOrderType() == null) {
                  statement.z(43);
               } else {
                  statement.c0(43, shippingAddress.getOrderType());
               }

               Integer changedAddress;
               if (shippingAddress.isChangedAddress() == null) {
                  changedAddress = null;
               } else {
                  changedAddress = shippingAddress.isChangedAddress().booleanValue() ? 1 : 0;
               }

               if (changedAddress == null) {
                  statement.z(44);
               } else {
                  statement.x(44, changedAddress.intValue());
               }

               if (shippingAddress.getCheckSum() == null) {
                  statement.z(45);
               } else {
                  statement.c0(45, shippingAddress.getCheckSum());
               }

               Integer shipToStore;
               if (shippingAddress.getShipToStoreExpressAppointment() == null) {
                  shipToStore = null;
               } else {
                  shipToStore = shippingAddress.getShipToStoreExpressAppointment().booleanValue() ? 1 : 0;
               }

               if (shipToStore == null) {
                  statement.z(46);
               } else {
                  statement.x(46, shipToStore.intValue());
               }

               if (shippingAddress.getStoreID() == null) {
                  statement.z(47);
               } else {
                  statement.c0(47, shippingAddress.getStoreID());
               }
            } else {
               // Same coverage for the shipping address block, indexes 28 to 47.
               statement.z(28);
               statement.z(29);
               statement.z(30);
               statement.z(31);
               statement.z(32);
               statement.z(33);
               statement.z(34);
               statement.z(35);
               statement.z(36);
               statement.z(37);
               statement.z(38);
               statement.z(39);
               statement.z(40);
               statement.z(41);
               statement.z(42);
               statement.z(43);
               statement.z(44);
               statement.z(45);
               statement.z(46);
               statement.z(47);
            }

            ShippingMethod shippingMethod = params.getShippingMethod();
            if (shippingMethod != null) {
               if (shippingMethod.getId() == null) {
                  statement.z(48);
               } else {
                  statement.c0(48, shippingMethod.getId());
               }

               if (shippingMethod.getName() == null) {
                  statement.z(49);
               } else {
                  statement.c0(49, shippingMethod.getName());
               }

               if (shippingMethod.getDescription() == null) {
                  statement.z(50);
               } else {
                  statement.c0(50, shippingMethod.getDescription());
               }

               if (shippingMethod.getPrice() == null) {
                  statement.z(51);
               } else {
                  // Price is a Double, unlike the string fields around it; readParams reads it
                  // back with getDouble.
                  statement.b(51, shippingMethod.getPrice());
               }

               if (shippingMethod.getBackendCode() == null) {
                  statement.z(52);
               } else {
                  statement.c0(52, shippingMethod.getBackendCode());
               }

               if (shippingMethod.getInfo() == null) {
                  statement.z(53);
               } else {
                  statement.c0(53, shippingMethod.getInfo());
               }

               if (shippingMethod.getThumbnail() == null) {
                  statement.z(54);
               } else {
                  statement.c0(54, shippingMethod.getThumbnail());
               }

               if (shippingMethod.getGiftWrapID() == null) {
                  statement.z(55);
               } else {
                  statement.c0(55, shippingMethod.getGiftWrapID());
               }

               Integer giftWrap;
               if (shippingMethod.isGiftWrap() == null) {
                  giftWrap = null;
               } else {
                  giftWrap = shippingMethod.isGiftWrap().booleanValue() ? 1 : 0;
               }

               if (giftWrap == null) {
                  statement.z(56);
               } else {
                  statement.x(56, giftWrap.intValue());
               }

               // The list is stored as one text column and reversed by
               // parseApplicableGreetingCards in readParams. Both converters must change together.
               String greetingCards = CheckoutParamsDao.this.converters.greetingCardsToJson(shippingMethod.getApplicableGreetingCards());
               if (greetingCards == null) {
                  statement.z(57);
               } else {
                  statement.c0(57, greetingCards);
               }

               // Stored as text and read back through parseEstimatedDeliveryDatePrediction; the
               // two must stay inverse.
               String deliveryDate = CheckoutParamsDao.this.converters.toJsonEstimatedDeliveryDateInformation(shippingMethod.getEstimatedDeliveryDateInformation());
               if (deliveryDate == null) {
                  statement.z(58);
               } else {
                  statement.c0(58, deliveryDate);
               }

               // Stored exactly as given, with no conversion. Column 60 holds the converted form
               // of a separate field.
               if (shippingMethod.getAdditionaMethodConfigurationJson() == null) {
                  statement.z(59);
               } else {
                  statement.c0(59, shippingMethod.getAdditionaMethodConfigurationJson());
               }

               // readParams rebuilds the configuration from this column only, through
               // parseAdditionalMethodConfiguration.
               String configuration = CheckoutParamsDao.this.converters.toJsonAdditionalMethodConfiguration(shippingMethod.getAdditionaMethodConfiguration());
               if (configuration == null) {
                  statement.z(60);
               } else {
                  statement.c0(60, configuration);
               }
            } else {
               // Every index from 48 to 60 still gets a call, so all sixty positions are covered
               // whether or not a method is present.
               statement.z(48);
               statement.z(49);
               statement.z(50);
               statement.z(51);
               statement.z(52);
               statement.z(53);
               statement.z(54);
               statement.z(55);
               statement.z(56);
               statement.z(57);
               statement.z(58);
               statement.z(59);
               statement.z(60);
            }
         }
      };
      // Update adapter. It binds the same 60 values as the insert adapter, plus uid again at 61
      // for the WHERE clause.
      this.updateAdapter = new e_2() {
         @Override
         protected String b() {
            // Sixty SET placeholders plus one in WHERE make 61, and bindValues fills them in this
            // order. Index 1 sets uid to the same value that index 61 selects by, so the key of
            // the matched row does not change here. Example: uid "A" gives SET `uid` = 'A' ...
            // WHERE `uid` = 'A'. OR IGNORE makes SQLite skip the change instead of failing when it
            // would break a table constraint.
            return "UPDATE OR IGNORE `CheckoutParams` SET `uid` = ?,`paymentMethod` = ?,`c_email` = ?,`c_technicalCustomerId` = ?,`c_customerName` = ?,`c_salesforceCustomerNo` = ?,`c_customerNo` = ?,`ba_salutation` = ?,`ba_title` = ?,`ba_firstname` = ?,`ba_lastname` = ?,`ba_fullName` = ?,`ba_street` = ?,`ba_streetNumber` = ?,`ba_addressExtra` = ?,`ba_addressExtra2` = ?,`ba_zipCode` = ?,`ba_state` = ?,`ba_city` = ?,`ba_countryCode` = ?,`ba_phone` = ?,`ba_birthday` = ?,`ba_orderType` = ?,`ba_isChangedAddress` = ?,`ba_checkSum` = ?,`ba_shipToStoreExpressAppointment` = ?,`ba_storeID` = ?,`sa_salutation` = ?,`sa_title` = ?,`sa_firstname` = ?,`sa_lastname` = ?,`sa_fullName` = ?,`sa_street` = ?,`sa_streetNumber` = ?,`sa_addressExtra` = ?,`sa_addressExtra2` = ?,`sa_zipCode` = ?,`sa_state` = ?,`sa_city` = ?,`sa_countryCode` = ?,`sa_phone` = ?,`sa_birthday` = ?,`sa_orderType` = ?,`sa_isChangedAddress` = ?,`sa_checkSum` = ?,`sa_shipToStoreExpressAppointment` = ?,`sa_storeID` = ?,`sm_id` = ?,`sm_name` = ?,`sm_description` = ?,`sm_price` = ?,`sm_backendCode` = ?,`sm_info` = ?,`sm_thumbnail` = ?,`sm_giftWrapID` = ?,`sm_isGiftWrap` = ?,`sm_applicableGreetingCards` = ?,`sm_estimatedDeliveryDateInformation` = ?,`sm_additionaMethodConfigurationJson` = ?,`sm_additionaMethodConfiguration` = ? WHERE `uid` = ?";
         }

         @Override
         protected void a(d_2 statement, Object entity) {
            this.bindValues(statement, (CheckoutParams) entity);
         }

         // Mirrors the insert bindValues for indexes 1 to 60; the only addition is index 61 at the
         // end.
         protected void bindValues(d_2 statement, CheckoutParams params) {
            if (params.getUid() == null) {
               statement.z(1);
            } else {
               statement.c0(1, params.getUid());
            }

            String paymentMethod = CheckoutParamsDao.this.converters.paymentMethodValue(params.getPaymentMethod());
            if (paymentMethod == null) {
               statement.z(2);
            } else {
               statement.c0(2, paymentMethod);
            }

            // Same rule as on insert: an all-null customer is stored like no customer.
            BasketCustomerDraleLorDTO customer = params.getCustomer();
            if (customer != null) {
               if (customer.getEmail() == null) {
                  statement.z(3);
               } else {
                  statement.c0(3, customer.getEmail());
               }

               if (customer.getTechnicalCustomerId() == null) {
                  statement.z(4);
               } else {
                  statement.c0(4, customer.getTechnicalCustomerId());
               }

               if (customer.getCustomerName() == null) {
                  statement.z(5);
               } else {
                  statement.c0(5, customer.getCustomerName());
               }

               if (customer.getSalesforceCustomerNo() == null) {
                  statement.z(6);
               } else {
                  statement.c0(6, customer.getSalesforceCustomerNo());
               }

               if (customer.getCustomerNo() == null) {
                  statement.z(7);
               } else {
                  statement.c0(7, customer.getCustomerNo());
               }
            } else {
               statement.z(3);
               statement.z(4);
               statement.z(5);
               statement.z(6);
               statement.z(7);
            }

            BasketAddress billingAddress = params.getBillingAddress();
            if (billingAddress != null) {
               if (billingAddress.getSalutation() == null) {
                  statement.z(8);
               } else {
                  statement.c0(8, billingAddress.getSalutation());
               }

               if (billingAddress.getTitle() == null) {
                  statement.z(9);
               } else {
                  statement.c0(9, billingAddress.getTitle());
               }

               if (billingAddress.getFirstname() == null) {
                  statement.z(10);
               } else {
                  statement.c0(10, billingAddress.getFirstname());
               }

               if (billingAddress.getLastname() == null) {
                  statement.z(11);
               } else {
                  statement.c0(11, billingAddress.getLastname());
               }

               if (billingAddress.getFullName() == null) {
                  statement.z(12);
               } else {
                  statement.c0(12, billingAddress.getFullName());
               }

               if (billingAddress.getStreet() == null) {
                  statement.z(13);
               } else {
                  statement.c0(13, billingAddress.getStreet());
               }

               if (billingAddress.getStreetNumber() == null) {
                  statement.z(14);
               } else {
                  statement.c0(14, billingAddress.getStreetNumber());
               }

               if (billingAddress.getAddressExtra() == null) {
                  statement.z(15);
               } else {
                  statement.c0(15, billingAddress.getAddressExtra());
               }

               if (billingAddress.getAddressExtra2() == null) {
                  statement.z(16);
               } else {
                  statement.c0(16, billingAddress.getAddressExtra2());
               }

               if (billingAddress.getZipCode() == null) {
                  statement.z(17);
               } else {
                  statement.c0(17, billingAddress.getZipCode());
               }

               if (billingAddress.getState() == null) {
                  statement.z(18);
               } else {
                  statement.c0(18, billingAddress.getState());
               }

               if (billingAddress.getCity() == null) {
                  statement.z(19);
               } else {
                  statement.c0(19, billingAddress.getCity());
               }

               if (billingAddress.getCountryCode() == null) {
                  statement.z(20);
               } else {
                  statement.c0(20, billingAddress.getCountryCode());
               }

               if (billingAddress.getPhone() == null) {
                  statement.z(21);
               } else {
                  statement.c0(21, billingAddress.getPhone());
               }

               if (billingAddress.getBirthday() == null) {
                  statement.z(22);
               } else {
                  statement.c0(22, billingAddress.getBirthday());
               }

               if (billingAddress.getOrderType() == null) {
                  statement.z(23);
               } else {
                  statement.c0(23, billingAddress.getOrderType());
               }

               Integer changedAddress;
               if (billingAddress.isChangedAddress() == null) {
                  changedAddress = null;
               } else {
                  changedAddress = billingAddress.isChangedAddress().booleanValue() ? 1 : 0;
               }

               if (changedAddress == null) {
                  statement.z(24);
               } else {
                  statement.x(24, changedAddress.intValue());
               }

               if (billingAddress.getCheckSum() == null) {
                  statement.z(25);
               } else {
                  statement.c0(25, billingAddress.getCheckSum());
               }

               Integer shipToStore;
               if (billingAddress.getShipToStoreExpressAppointment() == null) {
                  shipToStore = null;
               } else {
                  shipToStore = billingAddress.getShipToStoreExpressAppointment().booleanValue() ? 1 : 0;
               }

               if (shipToStore == null) {
                  statement.z(26);
               } else {
                  statement.x(26, shipToStore.intValue());
               }

               if (billingAddress.getStoreID() == null) {
                  statement.z(27);
               } else {
                  statement.c0(27, billingAddress.getStoreID());
               }
            } else {
               statement.z(8);
               statement.z(9);
               statement.z(10);
               statement.z(11);
               statement.z(12);
               statement.z(13);
               statement.z(14);
               statement.z(15);
               statement.z(16);
               statement.z(17);
               statement.z(18);
               statement.z(19);
               statement.z(20);
               statement.z(21);
               statement.z(22);
               statement.z(23);
               statement.z(24);
               statement.z(25);
               statement.z(26);
               statement.z(27);
            }

            BasketAddress shippingAddress = params.getShippingAddress();
            if (shippingAddress != null) {
               if (shippingAddress.getSalutation() == null) {
                  statement.z(28);
               } else {
                  statement.c0(28, shippingAddress.getSalutation());
               }

               if (shippingAddress.getTitle() == null) {
                  statement.z(29);
               } else {
                  statement.c0(29, shippingAddress.getTitle());
               }

               if (shippingAddress.getFirstname() == null) {
                  statement.z(30);
               } else {
                  statement.c0(30, shippingAddress.getFirstname());
               }

               if (shippingAddress.getLastname() == null) {
                  statement.z(31);
               } else {
                  statement.c0(31, shippingAddress.getLastname());
               }

               if (shippingAddress.getFullName() == null) {
                  statement.z(32);
               } else {
                  statement.c0(32, shippingAddress.getFullName());
               }

               if (shippingAddress.getStreet() == null) {
                  statement.z(33);
               } else {
                  statement.c0(33, shippingAddress.getStreet());
               }

               if (shippingAddress.getStreetNumber() == null) {
                  statement.z(34);
               } else {
                  statement.c0(34, shippingAddress.getStreetNumber());
               }

               if (shippingAddress.getAddressExtra() == null) {
                  statement.z(35);
               } else {
                  statement.c0(35, shippingAddress.getAddressExtra());
               }

               if (shippingAddress.getAddressExtra2() == null) {
                  statement.z(36);
               } else {
                  statement.c0(36, shippingAddress.getAddressExtra2());
               }

               if (shippingAddress.getZipCode() == null) {
                  statement.z(37);
               } else {
                  statement.c0(37, shippingAddress.getZipCode());
               }

               if (shippingAddress.getState() == null) {
                  statement.z(38);
               } else {
                  statement.c0(38, shippingAddress.getState());
               }

               if (shippingAddress.getCity() == null) {
                  statement.z(39);
               } else {
                  statement.c0(39, shippingAddress.getCity());
               }

               if (shippingAddress.getCountryCode() == null) {
                  statement.z(40);
               } else {
                  statement.c0(40, shippingAddress.getCountryCode());
               }

               if (shippingAddress.getPhone() == null) {
                  statement.z(41);
               } else {
                  statement.c0(41, shippingAddress.getPhone());
               }

               if (shippingAddress.getBirthday() == null) {
                  statement.z(42);
               } else {
                  statement.c0(42, shippingAddress.getBirthday());
               }

               if (shippingAddress.getOrderType() == null) {
                  statement.z(43);
               } else {
                  statement.c0(43, shippingAddress.getOrderType());
               }

               Integer changedAddress;
               if (shippingAddress.isChangedAddress() == null) {
                  changedAddress = null;
               } else {
                  changedAddress = shippingAddress.isChangedAddress().booleanValue() ? 1 : 0;
               }

               if (changedAddress == null) {
                  statement.z(44);
               } else {
                  statement.x(44, changedAddress.intValue());
               }

               if (shippingAddress.getCheckSum() == null) {
                  statement.z(45);
               } else {
                  statement.c0(45, shippingAddress.getCheckSum());
               }

               Integer shipToStore;
               if (shippingAddress.getShipToStoreExpressAppointment() == null) {
                  shipToStore = null;
               } else {
                  shipToStore = shippingAddress.getShipToStoreExpressAppointment().booleanValue() ? 1 : 0;
               }

               if (shipToStore == null) {
                  statement.z(46);
               } else {
                  statement.x(46, shipToStore.intValue());
               }

               if (shippingAddress.getStoreID() == null) {
                  statement.z(47);
               } else {
                  statement.c0(47, shippingAddress.getStoreID());
               }
            } else {
               statement.z(28);
               statement.z(29);
               statement.z(30);
               statement.z(31);
               statement.z(32);
               statement.z(33);
               statement.z(34);
               statement.z(35);
               statement.z(36);
               statement.z(37);
               statement.z(38);
               statement.z(39);
               statement.z(40);
               statement.z(41);
               statement.z(42);
               statement.z(43);
               statement.z(44);
               statement.z(45);
               statement.z(46);
               statement.z(47);
            }

            ShippingMethod shippingMethod = params.getShippingMethod();
            if (shippingMethod != null) {
               if (shippingMethod.getId() == null) {
                  statement.z(48);
               } else {
                  statement.c0(48, shippingMethod.getId());
               }

               if (shippingMethod.getName() == null) {
                  statement.z(49);
               } else {
                  statement.c0(49, shippingMethod.getName());
               }

               if (shippingMethod.getDescription() == null) {
                  statement.z(50);
               } else {
                  statement.c0(50, shippingMethod.getDescription());
               }

               if (shippingMethod.getPrice() == null) {
                  statement.z(51);
               } else {
                  statement.b(51, shippingMethod.getPrice());
               }

               if (shippingMethod.getBackendCode() == null) {
                  statement.z(52);
               } else {
                  statement.c0(52, shippingMethod.getBackendCode());
               }

               if (shippingMethod.getInfo() == null) {
                  statement.z(53);
               } else {
                  statement.c0(53, shippingMethod.getInfo());
               }

               if (shippingMethod.getThumbnail() == null) {
                  statement.z(54);
               } else {
                  statement.c0(54, shippingMethod.getThumbnail());
               }

               if (shippingMethod.getGiftWrapID() == null) {
                  statement.z(55);
               } else {
                  statement.c0(55, shippingMethod.getGiftWrapID());
               }

               Integer giftWrap;
               if (shippingMethod.isGiftWrap() == null) {
                  giftWrap = null;
               } else {
                  giftWrap = shippingMethod.isGiftWrap().booleanValue() ? 1 : 0;
               }

               if (giftWrap == null) {
                  statement.z(56);
               } else {
                  statement.x(56, giftWrap.intValue());
               }

               String greetingCards = CheckoutParamsDao.this.converters.greetingCardsToJson(shippingMethod.getApplicableGreetingCards());
               if (greetingCards == null) {
                  statement.z(57);
               } else {
                  statement.c0(57, greetingCards);
               }

               String deliveryDate = CheckoutParamsDao.this.converters.toJsonEstimatedDeliveryDateInformation(shippingMethod.getEstimatedDeliveryDateInformation());
               if (deliveryDate == null) {
                  statement.z(58);
               } else {
                  statement.c0(58, deliveryDate);
               }

               if (shippingMethod.getAdditionaMethodConfigurationJson() == null) {
                  statement.z(59);
               } else {
                  statement.c0(59, shippingMethod.getAdditionaMethodConfigurationJson());
               }

               String configuration = CheckoutParamsDao.this.converters.toJsonAdditionalMethodConfiguration(shippingMethod.getAdditionaMethodConfiguration());
               if (configuration == null) {
                  statement.z(60);
               } else {
                  statement.c0(60, configuration);
               }
            } else {
               statement.z(48);
               statement.z(49);
               statement.z(50);
               statement.z(51);
               statement.z(52);
               statement.z(53);
               statement.z(54);
               statement.z(55);
               statement.z(56);
               statement.z(57);
               statement.z(58);
               statement.z(59);
               statement.z(60);
            }

            // WHERE `uid` = ?
            if (params.getUid() == null) {
               // Index 61 feeds the WHERE clause and repeats the uid bound at index 1. In SQL, uid
               // = NULL is never true, so when getUid() is null the UPDATE matches no row and
               // changes nothing.
               statement.z(61);
            } else {
               statement.c0(61, params.getUid());
            }
         }
      };
   }

   /**
    * Returns an empty list; conversions go through the converters field this class creates itself.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Returns null so the call can serve as the lambda's value in sendParams.
    */
   private Object insertRow(CheckoutParams params, b_2 connection) {
      this.insertAdapter.d(connection, params);
      return null;
   }

   /**
    * Returns null so the call can serve as the lambda's value in validateParams.
    */
   private Object updateRow(CheckoutParams params, b_2 connection) {
      this.updateAdapter.c(connection, params);
      return null;
   }

   /**
    * Returns the row for uid as a CheckoutParams, or null when there is none. Nested objects come
    * back null when all their columns are null.
    */
   private CheckoutParams readParams(String uid, b_2 connection) {
      // SELECT * returns all sixty columns. The names looked up below must match those in the
      // INSERT and UPDATE strings.
      d_2 statement = connection.p2("SELECT * FROM CheckoutParams where uid = ?");
      CheckoutParams params;
      try {
         // A null uid makes the WHERE compare against NULL, which matches no row, so the method
         // then returns null.
         if (uid == null) {
            statement.z(1);
         } else {
            statement.c0(1, uid);
         }

         int uidColumn = l_2.d(statement, "uid");
         int paymentMethodColumn = l_2.d(statement, "paymentMethod");
         int emailColumn = l_2.d(statement, "c_email");
         int technicalCustomerIdColumn = l_2.d(statement, "c_technicalCustomerId");
         int customerNameColumn = l_2.d(statement, "c_customerName");
         int salesforceCustomerNoColumn = l_2.d(statement, "c_salesforceCustomerNo");
         int customerNoColumn = l_2.d(statement, "c_customerNo");
         int billingSalutationColumn = l_2.d(statement, "ba_salutation");
         int billingTitleColumn = l_2.d(statement, "ba_title");
         int billingFirstnameColumn = l_2.d(statement, "ba_firstname");
         int billingLastnameColumn = l_2.d(statement, "ba_lastname");
         int billingFullNameColumn = l_2.d(statement, "ba_fullName");
         int billingStreetColumn = l_2.d(statement, "ba_street");
         int billingStreetNumberColumn = l_2.d(statement, "ba_streetNumber");
         int billingAddressExtraColumn = l_2.d(statement, "ba_addressExtra");
         int billingAddressExtra2Column = l_2.d(statement, "ba_addressExtra2");
         int billingZipCodeColumn = l_2.d(statement, "ba_zipCode");
         int billingStateColumn = l_2.d(statement, "ba_state");
         int billingCityColumn = l_2.d(statement, "ba_city");
         int billingCountryCodeColumn = l_2.d(statement, "ba_countryCode");
         int billingPhoneColumn = l_2.d(statement, "ba_phone");
         int billingBirthdayColumn = l_2.d(statement, "ba_birthday");
         int billingOrderTypeColumn = l_2.d(statement, "ba_orderType");
         int billingChangedAddressColumn = l_2.d(statement, "ba_isChangedAddress");
         int billingCheckSumColumn = l_2.d(statement, "ba_checkSum");
         int billingShipToStoreColumn = l_2.d(statement, "ba_shipToStoreExpressAppointment");
         int billingStoreIdColumn = l_2.d(statement, "ba_storeID");
         int shippingSalutationColumn = l_2.d(statement, "sa_salutation");
         int shippingTitleColumn = l_2.d(statement, "sa_title");
         int shippingFirstnameColumn = l_2.d(statement, "sa_firstname");
         int shippingLastnameColumn = l_2.d(statement, "sa_lastname");
         int shippingFullNameColumn = l_2.d(statement, "sa_fullName");
         int shippingStreetColumn = l_2.d(statement, "sa_street");
         int shippingStreetNumberColumn = l_2.d(statement, "sa_streetNumber");
         int shippingAddressExtraColumn = l_2.d(statement, "sa_addressExtra");
         int shippingAddressExtra2Column = l_2.d(statement, "sa_addressExtra2");
         int shippingZipCodeColumn = l_2.d(statement, "sa_zipCode");
         int shippingStateColumn = l_2.d(statement, "sa_state");
         int shippingCityColumn = l_2.d(statement, "sa_city");
         int shippingCountryCodeColumn = l_2.d(statement, "sa_countryCode");
         int shippingPhoneColumn = l_2.d(statement, "sa_phone");
         int shippingBirthdayColumn = l_2.d(statement, "sa_birthday");
         int shippingOrderTypeColumn = l_2.d(statement, "sa_orderType");
         int shippingChangedAddressColumn = l_2.d(statement, "sa_isChangedAddress");
         int shippingCheckSumColumn = l_2.d(statement, "sa_checkSum");
         int shippingShipToStoreColumn = l_2.d(statement, "sa_shipToStoreExpressAppointment");
         int shippingStoreIdColumn = l_2.d(statement, "sa_storeID");
         int methodIdColumn = l_2.d(statement, "sm_id");
         int methodNameColumn = l_2.d(statement, "sm_name");
         int methodDescriptionColumn = l_2.d(statement, "sm_description");
         int methodPriceColumn = l_2.d(statement, "sm_price");
         int methodBackendCodeColumn = l_2.d(statement, "sm_backendCode");
         int methodInfoColumn = l_2.d(statement, "sm_info");
         int methodThumbnailColumn = l_2.d(statement, "sm_thumbnail");
         int methodGiftWrapIdColumn = l_2.d(statement, "sm_giftWrapID");
         int methodIsGiftWrapColumn = l_2.d(statement, "sm_isGiftWrap");
         int methodGreetingCardsColumn = l_2.d(statement, "sm_applicableGreetingCards");
         int methodDeliveryDateColumn = l_2.d(statement, "sm_estimatedDeliveryDateInformation");
         int methodConfigurationJsonColumn = l_2.d(statement, "sm_additionaMethodConfigurationJson");
         int methodConfigurationColumn = l_2.d(statement, "sm_additionaMethodConfiguration");
         // Stays null when the row branch below is not taken; that is how a missing uid reaches
         // the caller.
         params = null;
         if (statement.l2()) {
            String rowUid = statement.isNull(uidColumn) ? null : statement.L1(uidColumn);
            String paymentMethodValue = statement.isNull(paymentMethodColumn) ? null : statement.L1(paymentMethodColumn);
            // Called even when the column is null, so the converter itself receives null in that
            // case.
            PaymentMethod paymentMethod = this.converters.parsePaymentMethod(paymentMethodValue);

            // Embedded objects stay null when all of their columns are null.
            BasketCustomerDraleLorDTO customer;
            // Only these five columns decide; uid and payment method have no effect on whether a
            // customer object is built.
            if (statement.isNull(emailColumn) && statement.isNull(technicalCustomerIdColumn)
                  && statement.isNull(customerNameColumn) && statement.isNull(salesforceCustomerNoColumn)
                  && statement.isNull(customerNoColumn)) {
               customer = null;
            } else {
               String email = statement.isNull(emailColumn) ? null : statement.L1(emailColumn);
               String technicalCustomerId = statement.isNull(technicalCustomerIdColumn) ? null : statement.L1(technicalCustomerIdColumn);
               String customerName = statement.isNull(customerNameColumn) ? null : statement.L1(customerNameColumn);
               String salesforceCustomerNo = statement.isNull(salesforceCustomerNoColumn) ? null : statement.L1(salesforceCustomerNoColumn);
               String customerNo = statement.isNull(customerNoColumn) ? null : statement.L1(customerNoColumn);
               // All five arguments are Strings, so a swapped order still compiles. Keep it in
               // step with the constructor's parameters and with indexes 3 to 7.
               customer = new BasketCustomerDraleLorDTO(email, technicalCustomerId, customerName, salesforceCustomerNo, customerNo);
            }

            BasketAddress billingAddress;
            // All twenty columns count, including the two integer flags. An address with only
            // isChangedAddress set still produces an address object, with every other field null.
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
               // Built through setters, unlike the customer and the shipping method, which receive
               // all fields through their constructors.
               billingAddress = new BasketAddress();
               billingAddress.setSalutation(statement.isNull(billingSalutationColumn) ? null : statement.L1(billingSalutationColumn));
               billingAddress.setTitle(statement.isNull(billingTitleColumn) ? null : statement.L1(billingTitleColumn));
               billingAddress.setFirstname(statement.isNull(billingFirstnameColumn) ? null : statement.L1(billingFirstnameColumn));
               billingAddress.setLastname(statement.isNull(billingLastnameColumn) ? null : statement.L1(billingLastnameColumn));
               billingAddress.setFullName(statement.isNull(billingFullNameColumn) ? null : statement.L1(billingFullNameColumn));
               billingAddress.setStreet(statement.isNull(billingStreetColumn) ? null : statement.L1(billingStreetColumn));
               billingAddress.setStreetNumber(statement.isNull(billingStreetNumberColumn) ? null : statement.L1(billingStreetNumberColumn));
               billingAddress.setAddressExtra(statement.isNull(billingAddressExtraColumn) ? null : statement.L1(billingAddressExtraColumn));
               billingAddress.setAddressExtra2(statement.isNull(billingAddressExtra2Column) ? null : statement.L1(billingAddressExtra2Column));
               billingAddress.setZipCode(statement.isNull(billingZipCodeColumn) ? null : statement.L1(billingZipCodeColumn));
               billingAddress.setState(statement.isNull(billingStateColumn) ? null : statement.L1(billingStateColumn));
               billingAddress.setCity(statement.isNull(billingCityColumn) ? null : statement.L1(billingCityColumn));
               billingAddress.setCountryCode(statement.isNull(billingCountryCodeColumn) ? null : statement.L1(billingCountryCodeColumn));
               billingAddress.setPhone(statement.isNull(billingPhoneColumn) ? null : statement.L1(billingPhoneColumn));
               billingAddress.setBirthday(statement.isNull(billingBirthdayColumn) ? null : statement.L1(billingBirthdayColumn));
               billingAddress.setOrderType(statement.isNull(billingOrderTypeColumn) ? null : statement.L1(billingOrderTypeColumn));
               Integer changedAddress;
               if (statement.isNull(billingChangedAddressColumn)) {
                  changedAddress = null;
               } else {
                  // Writes from this class only ever store 0 or 1 here. The cast keeps only the
                  // low 32 bits of the long, so a stored 4294967296 would become 0 and read as
                  // false.
                  changedAddress = (int) statement.getLong(billingChangedAddressColumn);
               }
               // Any nonzero value becomes true, 0 becomes false and null stays null. Example: 1 →
               // true, 0 → false.
               billingAddress.setChangedAddress(changedAddress == null ? null : Boolean.valueOf(changedAddress.intValue() != 0));
               billingAddress.setCheckSum(statement.isNull(billingCheckSumColumn) ? null : statement.L1(billingCheckSumColumn));
               Integer shipToStore;
               if (statement.isNull(billingShipToStoreColumn)) {
                  shipToStore = null;
               } else {
                  shipToStore = (int) statement.getLong(billingShipToStoreColumn);
               }
               // Same three-state mapping as isChangedAddress.
               billingAddress.setShipToStoreExpressAppointment(shipToStore == null ? null
                     : Boolean.valueOf(shipToStore.intValue() != 0));
               billingAddress.setStoreID(statement.isNull(billingStoreIdColumn) ? null : statement.L1(billingStoreIdColumn));
            }

            BasketAddress shippingAddress;
            // Same twenty-column rule as for billing, applied to the sa_ columns.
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
               shippingAddress = new BasketAddress();
               shippingAddress.setSalutation(statement.isNull(shippingSalutationColumn) ? null : statement.L1(shippingSalutationColumn));
               shippingAddress.setTitle(statement.isNull(shippingTitleColumn) ? null : statement.L1(shippingTitleColumn));
               shippingAddress.setFirstname(statement.isNull(shippingFirstnameColumn) ? null : statement.L1(shippingFirstnameColumn));
               shippingAddress.setLastname(statement.isNull(shippingLastnameColumn) ? null : statement.L1(shippingLastnameColumn));
               shippingAddress.setFullName(statement.isNull(shippingFullNameColumn) ? null : statement.L1(shippingFullNameColumn));
               shippingAddress.setStreet(statement.isNull(shippingStreetColumn) ? null : statement.L1(shippingStreetColumn));
               shippingAddress.setStreetNumber(statement.isNull(shippingStreetNumberColumn) ? null : statement.L1(shippingStreetNumberColumn));
               shippingAddress.setAddressExtra(statement.isNull(shippingAddressExtraColumn) ? null : statement.L1(shippingAddressExtraColumn));
               shippingAddress.setAddressExtra2(statement.isNull(shippingAddressExtra2Column) ? null : statement.L1(shippingAddressExtra2Column));
               shippingAddress.setZipCode(statement.isNull(shippingZipCodeColumn) ? null : statement.L1(shippingZipCodeColumn));
               shippingAddress.setState(statement.isNull(shippingStateColumn) ? null : statement.L1(shippingStateColumn));
               shippingAddress.setCity(statement.isNull(shippingCityColumn) ? null : statement.L1(shippingCityColumn));
               shippingAddress.setCountryCode(statement.isNull(shippingCountryCodeColumn) ? null : statement.L1(shippingCountryCodeColumn));
               shippingAddress.setPhone(statement.isNull(shippingPhoneColumn) ? null : statement.L1(shippingPhoneColumn));
               shippingAddress.setBirthday(statement.isNull(shippingBirthdayColumn) ? null : statement.L1(shippingBirthdayColumn));
               shippingAddress.setOrderType(statement.isNull(shippingOrderTypeColumn) ? null : statement.L1(shippingOrderTypeColumn));
               Integer changedAddress;
               if (statement.isNull(shippingChangedAddressColumn)) {
                  changedAddress = null;
               } else {
                  changedAddress = (int) statement.getLong(shippingChangedAddressColumn);
               }
               shippingAddress.setChangedAddress(changedAddress == null ? null : Boolean.valueOf(changedAddress.intValue() != 0));
               shippingAddress.setCheckSum(statement.isNull(shippingCheckSumColumn) ? null : statement.L1(shippingCheckSumColumn));
               Integer shipToStore;
               if (statement.isNull(shippingShipToStoreColumn)) {
                  shipToStore = null;
               } else {
                  shipToStore = (int) statement.getLong(shippingShipToStoreColumn);
               }
               shippingAddress.setShipToStoreExpressAppointment(shipToStore == null ? null
                     : Boolean.valueOf(shipToStore.intValue() != 0));
               shippingAddress.setStoreID(statement.isNull(shippingStoreIdColumn) ? null : statement.L1(shippingStoreIdColumn));
            }

            ShippingMethod shippingMethod;
            // All thirteen sm_ columns count, so a method with only a price set still yields a
            // ShippingMethod.
            if (statement.isNull(methodIdColumn) && statement.isNull(methodNameColumn)
                  && statement.isNull(methodDescriptionColumn) && statement.isNull(methodPriceColumn)
                  && statement.isNull(methodBackendCodeColumn) && statement.isNull(methodInfoColumn)
                  && statement.isNull(methodThumbnailColumn) && statement.isNull(methodGiftWrapIdColumn)
                  && statement.isNull(methodIsGiftWrapColumn) && statement.isNull(methodGreetingCardsColumn)
                  && statement.isNull(methodDeliveryDateColumn) && statement.isNull(methodConfigurationJsonColumn)
                  && statement.isNull(methodConfigurationColumn)) {
               shippingMethod = null;
            } else {
               String id = statement.isNull(methodIdColumn) ? null : statement.L1(methodIdColumn);
               String name = statement.isNull(methodNameColumn) ? null : statement.L1(methodNameColumn);
               String description = statement.isNull(methodDescriptionColumn) ? null : statement.L1(methodDescriptionColumn);
               // Read with getDouble, matching the Double written at index 51.
               Double price = statement.isNull(methodPriceColumn) ? null : Double.valueOf(statement.getDouble(methodPriceColumn));
               String backendCode = statement.isNull(methodBackendCodeColumn) ? null : statement.L1(methodBackendCodeColumn);
               String info = statement.isNull(methodInfoColumn) ? null : statement.L1(methodInfoColumn);
               String thumbnail = statement.isNull(methodThumbnailColumn) ? null : statement.L1(methodThumbnailColumn);
               String giftWrapId = statement.isNull(methodGiftWrapIdColumn) ? null : statement.L1(methodGiftWrapIdColumn);
               Integer giftWrapValue;
               if (statement.isNull(methodIsGiftWrapColumn)) {
                  giftWrapValue = null;
               } else {
                  giftWrapValue = (int) statement.getLong(methodIsGiftWrapColumn);
               }
               Boolean giftWrap = giftWrapValue == null ? null : Boolean.valueOf(giftWrapValue.intValue() != 0);
               String greetingCardsJson = statement.isNull(methodGreetingCardsColumn) ? null : statement.L1(methodGreetingCardsColumn);
               // Parsing runs even for a null column; whatever the converter returns for null
               // becomes the list.
               List greetingCards = this.converters.parseApplicableGreetingCards(greetingCardsJson);
               String deliveryDateJson = statement.isNull(methodDeliveryDateColumn) ? null : statement.L1(methodDeliveryDateColumn);
               EstimatedDeliveryDatePrediction deliveryDate = this.converters.parseEstimatedDeliveryDatePrediction(deliveryDateJson);
               // Column 59 comes back as the raw string that was passed in, while the parsed
               // configuration is rebuilt only from column 60. The two are written from separate
               // getters and are not compared with each other here.
               String configurationJson = statement.isNull(methodConfigurationJsonColumn) ? null : statement.L1(methodConfigurationJsonColumn);
               String configurationValue = statement.isNull(methodConfigurationColumn) ? null : statement.L1(methodConfigurationColumn);
               AdditionalMethodConfiguration configuration = this.converters.parseAdditionalMethodConfiguration(configurationValue);
               // Argument order mirrors indexes 48 to 60 one for one. Eight of the thirteen
               // arguments are Strings, so a swap among them still compiles.
               shippingMethod = new ShippingMethod(id, name, description, price, backendCode, info, thumbnail, giftWrapId,
                     giftWrap, greetingCards, deliveryDate, configurationJson, configuration);
            }

            // The constructor takes payment method last, while the columns store it second. Match
            // arguments by parameter name, not by column position, when changing either side.
            params = new CheckoutParams(rowUid, customer, billingAddress, shippingAddress, shippingMethod, paymentMethod);
         }
      } finally {
         // Runs on every exit, including when a converter throws while parsing a column.
         statement.close();
      }

      return params;
   }

   @Override
   public void deleteAll() {
      // Deletes every row, whatever its uid.
      F3.b_2.d(this.database, false, true, connection -> {
         d_2 statement = connection.p2("DELETE FROM CheckoutParams");
         try {
            statement.l2();
         } finally {
            statement.close();
         }
         return null;
      });
   }

   @Override
   public LiveData observeDetails(String uid) {
      // readParams reads only CheckoutParams, the one table named here. The result is null for an
      // unknown or null uid.
      return this.database.y().m(new String[]{"CheckoutParams"}, false, connection -> this.readParams(uid, connection));
   }

   @Override
   protected void sendParams(CheckoutParams params) {
      // Inserts with OR IGNORE. A row that would break a table constraint is skipped without an
      // error, and no existing row is changed.
      F3.b_2.d(this.database, false, true, connection -> this.insertRow(params, connection));
   }

   @Override
   protected void validateParams(CheckoutParams params) {
      // Updates the row whose uid equals the uid of params. If there is no such row, or the uid is
      // null, nothing is written and no row is created.
      F3.b_2.d(this.database, false, true, connection -> this.updateRow(params, connection));
   }
}
