/*
 * Stores placed orders as single rows of the ShopOrder table and reads them back, flattening each
 * OrderEntity and its nested basket summary, flashes, billing address, shipping method, shipping
 * address and gePrices object into 96 columns. Writes go through an insert adapter whose bind
 * callback, bindOrder, fills the 96 parameters in the order of its column list. Reads go through
 * readOrder, which walks the same columns by 0-based position in the SELECT of getOrders. Adding,
 * removing or reordering a column means changing the INSERT text, bindOrder, the SELECT text and
 * readOrder together. getOrders hands out LiveData that Room re-queries when ShopOrder is
 * invalidated, so the blocking write transactions of saveAll and clear reach its active observers.
 */
package orders;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.network.dralelor.dto.BasketAddress;
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodResponse;
import com.brisadex.repositories.repository.basket.order.Flashes;
import com.brisadex.repositories.repository.basket.order.GECalculatedOrderPrices;
import com.brisadex.repositories.repository.basket.order.OrderBasketSummary;
import com.brisadex.repositories.repository.basket.order.OrderEntity;

import de.renrifen.mad.core.persistance.room.RoomDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of the placed orders (ShopOrder table); the embedded objects (basket
 * summary, flashes, addresses, shipping method, Global-e prices) are stored in prefixed columns,
 * lists and enums through DatabaseConverters.
 */
public final class ParticipantsDao extends Participants {
  /**
   * Database whose connections, transactions and invalidation tracker every query and write in
   * this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Converts the order's status values, lists and nested objects to and from the text stored in
   * their columns; the writer used in bindOrder and the parser used in readOrder for the same
   * column must agree on that text.
   */
  private final DatabaseConverters converters = new DatabaseConverters();

  /**
   * Converts the two order dates to and from Long for the date columns; a null from either
   * converter direction maps to SQL NULL or to a null argument, never to 0.
   */
  private final RoomDatabaseConverters roomConverters = new RoomDatabaseConverters();

  /**
   * Built once in the constructor, then reused by saveAll; it pairs the INSERT OR REPLACE text
   * with the bind callback that fills one entity's parameters.
   */
  private final EntityInsertAdapter<OrderEntity> __insertAdapterOfOrderEntity;

  /**
   * Field initializers run before this body, so converters and roomConverters already exist when
   * the adapter's bind callback is created and later calls bindOrder.
   */
  public ParticipantsDao(final RoomDatabase __db) {
    this.__db = __db;
    // An anonymous adapter lets the bind step call the private bindOrder of this instance, which
    // shares the converter fields with readOrder.
    this.__insertAdapterOfOrderEntity = new EntityInsertAdapter<OrderEntity>() {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that clashes with a stored row on the table's primary key or a
        // unique constraint replace that row instead of failing the insert. The 96 backticked
        // columns and 96 placeholders line up one to one with the parameter indexes 1 to 96 used
        // in bindOrder.
        return "INSERT OR REPLACE INTO `ShopOrder` (`orderId`,`omsOrderId`,`customerId`,`customerNumber`,`customerEmail`,`confirmationStatus`,`exportStatus`,`paymentInstrumentId`,`paymentInstruments`,`paymentStatus`,`historyOrder`,`status`,`orderPlacedDate`,`creationDate`,`shippingStatus`,`shippingStatusFirstShipment`,`mergedStatus`,`eedEarliest`,`eedLatest`,`eedSend`,`parcelStatus`,`parcels`,`gePaymentMethodName`,`geShippingMethodName`,`cancellationReasonMessage`,`returnLabelCount`,`returnLabel`,`basketSummaryorderNumber`,`basketSummaryhashedOrderNumber`,`basketSummaryomsOrderNumber`,`basketSummaryorderTotal`,`basketSummaryproductSubtotal`,`basketSummaryproductTotal`,`basketSummaryshippingTotal`,`basketSummarytaxTotal`,`basketSummarycurrency`,`basketSummarycoupons`,`basketSummarypriceAdjustments`,`basketSummaryproductItems`,`flashflash`,`billing_addresssalutation`,`billing_addresstitle`,`billing_addressfirstname`,`billing_addresslastname`,`billing_addressfullName`,`billing_addressstreet`,`billing_addressstreetNumber`,`billing_addressaddressExtra`,`billing_addressaddressExtra2`,`billing_addresszipCode`,`billing_addressstate`,`billing_addresscity`,`billing_addresscountryCode`,`billing_addressphone`,`billing_addressbirthday`,`billing_addressorderType`,`billing_addressisChangedAddress`,`billing_addresscheckSum`,`billing_addressshipToStoreExpressAppointment`,`billing_addressstoreID`,`shippingMethodid`,`shippingMethodname`,`shippingMethoddescription`,`shippingMethodprice`,`shippingMethodbackendCode`,`shippingMethodinfo`,`shippingMethodthumbnail`,`shippingMethodadditionaMethodConfiguration`,`shippingMethodgiftWrapID`,`shippingMethodisGiftWrap`,`shippingMethodapplicableGreetingCards`,`shippingMethodestimatedDeliveryDateInformation`,`shippingAddresssalutation`,`shippingAddresstitle`,`shippingAddressfirstname`,`shippingAddresslastname`,`shippingAddressfullName`,`shippingAddressstreet`,`shippingAddressstreetNumber`,`shippingAddressaddressExtra`,`shippingAddressaddressExtra2`,`shippingAddresszipCode`,`shippingAddressstate`,`shippingAddresscity`,`shippingAddresscountryCode`,`shippingAddressphone`,`shippingAddressbirthday`,`shippingAddressorderType`,`shippingAddressisChangedAddress`,`shippingAddresscheckSum`,`shippingAddressshipToStoreExpressAppointment`,`shippingAddressstoreID`,`gePricesorderTotal`,`gePricesproductTotal`,`gePricesshippingTotal`,`gePricesproductSubTotal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement stmt, final OrderEntity entity) {
        // bindOrder assigns all 96 parameters on every path, binding NULL explicitly where there
        // is no value, so each row's parameters come from this entity alone.
        bindOrder(stmt, entity);
      }
    };
  }

  /**
   * Returns the JDK's shared immutable empty list, raw-typed, so callers get no element type
   * checks and any attempt to add to it throws UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.EMPTY_LIST;
  }

  /**
   * Fills parameters 1 to 96 for one entity. Plain order fields take 1 to 27, then each embedded
   * object takes a fixed block: basket summary 28 to 39, flashes 40, billing address 41 to 60,
   * shipping method 61 to 72, shipping address 73 to 92 and gePrices 93 to 96. Every value is
   * null-checked, and a null goes to bindNull instead of a typed bind.
   */
  private void bindOrder(final SQLiteStatement stmt, final OrderEntity entity) {
    // Each embedded object is fetched once up front; a null object makes its whole column block
    // NULL below, and readOrder then leaves that object unset.
    final OrderBasketSummary _basketSummary = entity.getBasketSummary();
    final Flashes _flash = entity.getFlashes();
    final BasketAddress _billing_address = entity.getBillingAddress();
    final ShippingMethodResponse _shippingMethod = entity.getShippingMethod();
    final BasketAddress _shippingAddress = entity.getShippingAddress();
    final GECalculatedOrderPrices _gePrices = entity.getGeCalculatedOrderPrices();
      // Parameter indexes here are 1-based while readOrder reads the same column at index minus
      // one; for example orderId is parameter 1 here and column 0 there.
      final String _c1 = entity.getOrderId();
      if (_c1 == null) stmt.bindNull(1); else stmt.bindText(1, _c1);
      final String _c2 = entity.getOmsOrderId();
      if (_c2 == null) stmt.bindNull(2); else stmt.bindText(2, _c2);
      final String _c3 = entity.getCustomerId();
      if (_c3 == null) stmt.bindNull(3); else stmt.bindText(3, _c3);
      final String _c4 = entity.getCustomerNumber();
      if (_c4 == null) stmt.bindNull(4); else stmt.bindText(4, _c4);
      final String _c5 = entity.getCustomerEmail();
      if (_c5 == null) stmt.bindNull(5); else stmt.bindText(5, _c5);
      // The confirmation status is stored as the text its converter returns and read back through
      // parseOrderConfirmationStatus on column 5, so both must use the same spelling.
      final String _c6 = converters.orderConfirmationStatusType(entity.getConfirmationStatus());
      if (_c6 == null) stmt.bindNull(6); else stmt.bindText(6, _c6);
      final String _c7 = entity.getExportStatus();
      if (_c7 == null) stmt.bindNull(7); else stmt.bindText(7, _c7);
      final String _c8 = entity.getPaymentInstrumentId();
      if (_c8 == null) stmt.bindNull(8); else stmt.bindText(8, _c8);
      // The payment instruments list is stored as one text value from listToJsonVariant1 and
      // rebuilt by parsePaymentInstruments; the same writer also serves the coupon, price
      // adjustment, product item, flash and greeting card lists further down.
      final String _c9 = converters.listToJsonVariant1(entity.getPaymentInstruments());
      if (_c9 == null) stmt.bindNull(9); else stmt.bindText(9, _c9);
      final String _c10 = converters.paymentStatusKey(entity.getPaymentStatus());
      if (_c10 == null) stmt.bindNull(10); else stmt.bindText(10, _c10);
      // historyOrder has no null case, so it is always stored as 1 or 0, and readOrder reads it
      // without an isNull check.
      stmt.bindLong(11, entity.getHistoryOrder() ? 1L : 0L);
      final String _c12 = converters.orderStatusType(entity.getStatus());
      if (_c12 == null) stmt.bindNull(12); else stmt.bindText(12, _c12);
      // The stored Long is what getOrders sorts on with ORDER BY orderPlacedDate DESC, so the
      // converter's number order must follow date order.
      final Long _c13 = roomConverters.dateToLong(entity.getOrderPlacedDate());
      if (_c13 == null) stmt.bindNull(13); else stmt.bindLong(13, _c13);
      final Long _c14 = roomConverters.dateToLong(entity.getCreationDate());
      if (_c14 == null) stmt.bindNull(14); else stmt.bindLong(14, _c14);
      // Both shipping status columns use the same converter, so they share one text format and are
      // read back with the same parseOrderShippingStatus.
      final String _c15 = converters.orderShippingStatusType(entity.getShippingStatus());
      if (_c15 == null) stmt.bindNull(15); else stmt.bindText(15, _c15);
      final String _c16 = converters.orderShippingStatusType(entity.getShippingStatusFirstShipment());
      if (_c16 == null) stmt.bindNull(16); else stmt.bindText(16, _c16);
      final String _c17 = converters.orderMergedStatusName(entity.getMergedStatus());
      if (_c17 == null) stmt.bindNull(17); else stmt.bindText(17, _c17);
      final String _c18 = entity.getEedEarliest();
      if (_c18 == null) stmt.bindNull(18); else stmt.bindText(18, _c18);
      final String _c19 = entity.getEedLatest();
      if (_c19 == null) stmt.bindNull(19); else stmt.bindText(19, _c19);
      final String _c20 = entity.getEedSend();
      if (_c20 == null) stmt.bindNull(20); else stmt.bindText(20, _c20);
      // Parcel statuses and parcels go through listToJsonVariant2 instead of the writer used for
      // the other lists, and come back through parseParcelStatuses and parseParcels.
      final String _c21 = converters.listToJsonVariant2(entity.getParcelStatus());
      if (_c21 == null) stmt.bindNull(21); else stmt.bindText(21, _c21);
      final String _c22 = converters.listToJsonVariant2(entity.getParcels());
      if (_c22 == null) stmt.bindNull(22); else stmt.bindText(22, _c22);
      final String _c23 = entity.getGePaymentMethodName();
      if (_c23 == null) stmt.bindNull(23); else stmt.bindText(23, _c23);
      final String _c24 = entity.getGeShippingMethodName();
      if (_c24 == null) stmt.bindNull(24); else stmt.bindText(24, _c24);
      final String _c25 = entity.getCancellationReasonMessage();
      if (_c25 == null) stmt.bindNull(25); else stmt.bindText(25, _c25);
      // The Integer is widened to long for binding; readOrder narrows it back with an int cast,
      // which leaves any value that started as an Integer unchanged.
      final Integer _c26 = entity.getReturnLabelCount();
      if (_c26 == null) stmt.bindNull(26); else stmt.bindLong(26, _c26);
      final String _c27 = converters.toJsonReturnLabel(entity.getReturnLabel());
      if (_c27 == null) stmt.bindNull(27); else stmt.bindText(27, _c27);
      // Basket summary block, parameters 28 to 39: a null summary binds all twelve as NULL, and a
      // present summary still null-checks each value on its own. A summary whose twelve stored
      // values all end up NULL is therefore indistinguishable from no summary when read back.
      if (_basketSummary != null) {
        final String _c28 = _basketSummary.getOrderNumber();
        if (_c28 == null) stmt.bindNull(28); else stmt.bindText(28, _c28);
      } else {
        stmt.bindNull(28);
      }
      if (_basketSummary != null) {
        final String _c29 = _basketSummary.getHashedOrderNumber();
        if (_c29 == null) stmt.bindNull(29); else stmt.bindText(29, _c29);
      } else {
        stmt.bindNull(29);
      }
      if (_basketSummary != null) {
        final String _c30 = _basketSummary.getOmsOrderNumber();
        if (_c30 == null) stmt.bindNull(30); else stmt.bindText(30, _c30);
      } else {
        stmt.bindNull(30);
      }
      if (_basketSummary != null) {
        // Totals are nullable Doubles stored with bindDouble; a missing total becomes NULL, not
        // 0.0, so readers can tell an absent total from a zero one.
        final Double _c31 = _basketSummary.getOrderTotal();
        if (_c31 == null) stmt.bindNull(31); else stmt.bindDouble(31, _c31);
      } else {
        stmt.bindNull(31);
      }
      if (_basketSummary != null) {
        final Double _c32 = _basketSummary.getProductSubtotal();
        if (_c32 == null) stmt.bindNull(32); else stmt.bindDouble(32, _c32);
      } else {
        stmt.bindNull(32);
      }
      if (_basketSummary != null) {
        final Double _c33 = _basketSummary.getProductTotal();
        if (_c33 == null) stmt.bindNull(33); else stmt.bindDouble(33, _c33);
      } else {
        stmt.bindNull(33);
      }
      if (_basketSummary != null) {
        final Double _c34 = _basketSummary.getShippingTotal();
        if (_c34 == null) stmt.bindNull(34); else stmt.bindDouble(34, _c34);
      } else {
        stmt.bindNull(34);
      }
      if (_basketSummary != null) {
        final Double _c35 = _basketSummary.getTaxTotal();
        if (_c35 == null) stmt.bindNull(35); else stmt.bindDouble(35, _c35);
      } else {
        stmt.bindNull(35);
      }
      if (_basketSummary != null) {
        final String _c36 = _basketSummary.getCurrency();
        if (_c36 == null) stmt.bindNull(36); else stmt.bindText(36, _c36);
      } else {
        stmt.bindNull(36);
      }
      if (_basketSummary != null) {
        final String _c37 = converters.listToJsonVariant1(_basketSummary.getCoupons());
        if (_c37 == null) stmt.bindNull(37); else stmt.bindText(37, _c37);
      } else {
        stmt.bindNull(37);
      }
      if (_basketSummary != null) {
        final String _c38 = converters.listToJsonVariant1(_basketSummary.getPriceAdjustments());
        if (_c38 == null) stmt.bindNull(38); else stmt.bindText(38, _c38);
      } else {
        stmt.bindNull(38);
      }
      if (_basketSummary != null) {
        final String _c39 = converters.listToJsonVariant1(_basketSummary.getProductItems());
        if (_c39 == null) stmt.bindNull(39); else stmt.bindText(39, _c39);
      } else {
        stmt.bindNull(39);
      }
      // The flashes object contributes a single parameter, its flash list as text; a present
      // Flashes whose list converts to null is stored exactly like an absent one.
      if (_flash != null) {
        final String _c40 = converters.listToJsonVariant1(_flash.getFlash());
        if (_c40 == null) stmt.bindNull(40); else stmt.bindText(40, _c40);
      } else {
        stmt.bindNull(40);
      }
      // Billing address block, parameters 41 to 60, in the same field order as the shipping
      // address block at 73 to 92; readOrder rebuilds both with identical code, offset by 32
      // columns.
      if (_billing_address != null) {
        final String _c41 = _billing_address.getSalutation();
        if (_c41 == null) stmt.bindNull(41); else stmt.bindText(41, _c41);
      } else {
        stmt.bindNull(41);
      }
      if (_billing_address != null) {
        final String _c42 = _billing_address.getTitle();
        if (_c42 == null) stmt.bindNull(42); else stmt.bindText(42, _c42);
      } else {
        stmt.bindNull(42);
      }
      if (_billing_address != null) {
        final String _c43 = _billing_address.getFirstname();
        if (_c43 == null) stmt.bindNull(43); else stmt.bindText(43, _c43);
      } else {
        stmt.bindNull(43);
      }
      if (_billing_address != null) {
        final String _c44 = _billing_address.getLastname();
        if (_c44 == null) stmt.bindNull(44); else stmt.bindText(44, _c44);
      } else {
        stmt.bindNull(44);
      }
      if (_billing_address != null) {
        final String _c45 = _billing_address.getFullName();
        if (_c45 == null) stmt.bindNull(45); else stmt.bindText(45, _c45);
      } else {
        stmt.bindNull(45);
      }
      if (_billing_address != null) {
        final String _c46 = _billing_address.getStreet();
        if (_c46 == null) stmt.bindNull(46); else stmt.bindText(46, _c46);
      } else {
        stmt.bindNull(46);
      }
      if (_billing_address != null) {
        final String _c47 = _billing_address.getStreetNumber();
        if (_c47 == null) stmt.bindNull(47); else stmt.bindText(47, _c47);
      } else {
        stmt.bindNull(47);
      }
      if (_billing_address != null) {
        final String _c48 = _billing_address.getAddressExtra();
        if (_c48 == null) stmt.bindNull(48); else stmt.bindText(48, _c48);
      } else {
        stmt.bindNull(48);
      }
      if (_billing_address != null) {
        final String _c49 = _billing_address.getAddressExtra2();
        if (_c49 == null) stmt.bindNull(49); else stmt.bindText(49, _c49);
      } else {
        stmt.bindNull(49);
      }
      if (_billing_address != null) {
        final String _c50 = _billing_address.getZipCode();
        if (_c50 == null) stmt.bindNull(50); else stmt.bindText(50, _c50);
      } else {
        stmt.bindNull(50);
      }
      if (_billing_address != null) {
        final String _c51 = _billing_address.getState();
        if (_c51 == null) stmt.bindNull(51); else stmt.bindText(51, _c51);
      } else {
        stmt.bindNull(51);
      }
      if (_billing_address != null) {
        final String _c52 = _billing_address.getCity();
        if (_c52 == null) stmt.bindNull(52); else stmt.bindText(52, _c52);
      } else {
        stmt.bindNull(52);
      }
      if (_billing_address != null) {
        final String _c53 = _billing_address.getCountryCode();
        if (_c53 == null) stmt.bindNull(53); else stmt.bindText(53, _c53);
      } else {
        stmt.bindNull(53);
      }
      if (_billing_address != null) {
        final String _c54 = _billing_address.getPhone();
        if (_c54 == null) stmt.bindNull(54); else stmt.bindText(54, _c54);
      } else {
        stmt.bindNull(54);
      }
      if (_billing_address != null) {
        final String _c55 = _billing_address.getBirthday();
        if (_c55 == null) stmt.bindNull(55); else stmt.bindText(55, _c55);
      } else {
        stmt.bindNull(55);
      }
      if (_billing_address != null) {
        final String _c56 = _billing_address.getOrderType();
        if (_c56 == null) stmt.bindNull(56); else stmt.bindText(56, _c56);
      } else {
        stmt.bindNull(56);
      }
      // Nullable Boolean fields keep three states, NULL, 1 for true and 0 for false, and readOrder
      // maps a non-NULL value back to true exactly when it is not 0.
      if (_billing_address != null) {
        final Boolean _c57 = _billing_address.isChangedAddress();
        if (_c57 == null) stmt.bindNull(57); else stmt.bindLong(57, _c57 ? 1L : 0L);
      } else {
        stmt.bindNull(57);
      }
      if (_billing_address != null) {
        final String _c58 = _billing_address.getCheckSum();
        if (_c58 == null) stmt.bindNull(58); else stmt.bindText(58, _c58);
      } else {
        stmt.bindNull(58);
      }
      if (_billing_address != null) {
        final Boolean _c59 = _billing_address.getShipToStoreExpressAppointment();
        if (_c59 == null) stmt.bindNull(59); else stmt.bindLong(59, _c59 ? 1L : 0L);
      } else {
        stmt.bindNull(59);
      }
      if (_billing_address != null) {
        final String _c60 = _billing_address.getStoreID();
        if (_c60 == null) stmt.bindNull(60); else stmt.bindText(60, _c60);
      } else {
        stmt.bindNull(60);
      }
      // Shipping method block, parameters 61 to 72. Its id at 61 carries extra weight: readOrder
      // creates a shipping method only when that column is non-NULL, so the other eleven values
      // are not read back for a method whose id is null.
      if (_shippingMethod != null) {
        final String _c61 = _shippingMethod.getId();
        if (_c61 == null) stmt.bindNull(61); else stmt.bindText(61, _c61);
      } else {
        stmt.bindNull(61);
      }
      if (_shippingMethod != null) {
        final String _c62 = _shippingMethod.getName();
        if (_c62 == null) stmt.bindNull(62); else stmt.bindText(62, _c62);
      } else {
        stmt.bindNull(62);
      }
      if (_shippingMethod != null) {
        final String _c63 = _shippingMethod.getDescription();
        if (_c63 == null) stmt.bindNull(63); else stmt.bindText(63, _c63);
      } else {
        stmt.bindNull(63);
      }
      if (_shippingMethod != null) {
        final Double _c64 = _shippingMethod.getPrice();
        if (_c64 == null) stmt.bindNull(64); else stmt.bindDouble(64, _c64);
      } else {
        stmt.bindNull(64);
      }
      if (_shippingMethod != null) {
        final String _c65 = _shippingMethod.getBackendCode();
        if (_c65 == null) stmt.bindNull(65); else stmt.bindText(65, _c65);
      } else {
        stmt.bindNull(65);
      }
      if (_shippingMethod != null) {
        final String _c66 = _shippingMethod.getInfo();
        if (_c66 == null) stmt.bindNull(66); else stmt.bindText(66, _c66);
      } else {
        stmt.bindNull(66);
      }
      if (_shippingMethod != null) {
        final String _c67 = _shippingMethod.getThumbnail();
        if (_c67 == null) stmt.bindNull(67); else stmt.bindText(67, _c67);
      } else {
        stmt.bindNull(67);
      }
      if (_shippingMethod != null) {
        final String _c68 = _shippingMethod.getAdditionaMethodConfiguration();
        if (_c68 == null) stmt.bindNull(68); else stmt.bindText(68, _c68);
      } else {
        stmt.bindNull(68);
      }
      if (_shippingMethod != null) {
        final String _c69 = _shippingMethod.getGiftWrapID();
        if (_c69 == null) stmt.bindNull(69); else stmt.bindText(69, _c69);
      } else {
        stmt.bindNull(69);
      }
      if (_shippingMethod != null) {
        final Boolean _c70 = _shippingMethod.isGiftWrap();
        if (_c70 == null) stmt.bindNull(70); else stmt.bindLong(70, _c70 ? 1L : 0L);
      } else {
        stmt.bindNull(70);
      }
      if (_shippingMethod != null) {
        final String _c71 = converters.listToJsonVariant1(_shippingMethod.getApplicableGreetingCards());
        if (_c71 == null) stmt.bindNull(71); else stmt.bindText(71, _c71);
      } else {
        stmt.bindNull(71);
      }
      if (_shippingMethod != null) {
        // The estimated delivery date information is one nested object stored as a single text
        // value and rebuilt by parseEstimatedDeliveryDateInformation.
        final String _c72 = converters.toJsonEstimatedDeliveryDateInformation(_shippingMethod.getEstimatedDeliveryDateInformation());
        if (_c72 == null) stmt.bindNull(72); else stmt.bindText(72, _c72);
      } else {
        stmt.bindNull(72);
      }
      // Shipping address block, parameters 73 to 92, mirroring the billing block field by field.
      if (_shippingAddress != null) {
        final String _c73 = _shippingAddress.getSalutation();
        if (_c73 == null) stmt.bindNull(73); else stmt.bindText(73, _c73);
      } else {
        stmt.bindNull(73);
      }
      if (_shippingAddress != null) {
        final String _c74 = _shippingAddress.getTitle();
        if (_c74 == null) stmt.bindNull(74); else stmt.bindText(74, _c74);
      } else {
        stmt.bindNull(74);
      }
      if (_shippingAddress != null) {
        final String _c75 = _shippingAddress.getFirstname();
        if (_c75 == null) stmt.bindNull(75); else stmt.bindText(75, _c75);
      } else {
        stmt.bindNull(75);
      }
      if (_shippingAddress != null) {
        final String _c76 = _shippingAddress.getLastname();
        if (_c76 == null) stmt.bindNull(76); else stmt.bindText(76, _c76);
      } else {
        stmt.bindNull(76);
      }
      if (_shippingAddress != null) {
        final String _c77 = _shippingAddress.getFullName();
        if (_c77 == null) stmt.bindNull(77); else stmt.bindText(77, _c77);
      } else {
        stmt.bindNull(77);
      }
      if (_shippingAddress != null) {
        final String _c78 = _shippingAddress.getStreet();
        if (_c78 == null) stmt.bindNull(78); else stmt.bindText(78, _c78);
      } else {
        stmt.bindNull(78);
      }
      if (_shippingAddress != null) {
        final String _c79 = _shippingAddress.getStreetNumber();
        if (_c79 == null) stmt.bindNull(79); else stmt.bindText(79, _c79);
      } else {
        stmt.bindNull(79);
      }
      if (_shippingAddress != null) {
        final String _c80 = _shippingAddress.getAddressExtra();
        if (_c80 == null) stmt.bindNull(80); else stmt.bindText(80, _c80);
      } else {
        stmt.bindNull(80);
      }
      if (_shippingAddress != null) {
        final String _c81 = _shippingAddress.getAddressExtra2();
        if (_c81 == null) stmt.bindNull(81); else stmt.bindText(81, _c81);
      } else {
        stmt.bindNull(81);
      }
      if (_shippingAddress != null) {
        final String _c82 = _shippingAddress.getZipCode();
        if (_c82 == null) stmt.bindNull(82); else stmt.bindText(82, _c82);
      } else {
        stmt.bindNull(82);
      }
      if (_shippingAddress != null) {
        final String _c83 = _shippingAddress.getState();
        if (_c83 == null) stmt.bindNull(83); else stmt.bindText(83, _c83);
      } else {
        stmt.bindNull(83);
      }
      if (_shippingAddress != null) {
        final String _c84 = _shippingAddress.getCity();
        if (_c84 == null) stmt.bindNull(84); else stmt.bindText(84, _c84);
      } else {
        stmt.bindNull(84);
      }
      if (_shippingAddress != null) {
        final String _c85 = _shippingAddress.getCountryCode();
        if (_c85 == null) stmt.bindNull(85); else stmt.bindText(85, _c85);
      } else {
        stmt.bindNull(85);
      }
      if (_shippingAddress != null) {
        final String _c86 = _shippingAddress.getPhone();
        if (_c86 == null) stmt.bindNull(86); else stmt.bindText(86, _c86);
      } else {
        stmt.bindNull(86);
      }
      if (_shippingAddress != null) {
        final String _c87 = _shippingAddress.getBirthday();
        if (_c87 == null) stmt.bindNull(87); else stmt.bindText(87, _c87);
      } else {
        stmt.bindNull(87);
      }
      if (_shippingAddress != null) {
        final String _c88 = _shippingAddress.getOrderType();
        if (_c88 == null) stmt.bindNull(88); else stmt.bindText(88, _c88);
      } else {
        stmt.bindNull(88);
      }
      if (_shippingAddress != null) {
        final Boolean _c89 = _shippingAddress.isChangedAddress();
        if (_c89 == null) stmt.bindNull(89); else stmt.bindLong(89, _c89 ? 1L : 0L);
      } else {
        stmt.bindNull(89);
      }
      if (_shippingAddress != null) {
        final String _c90 = _shippingAddress.getCheckSum();
        if (_c90 == null) stmt.bindNull(90); else stmt.bindText(90, _c90);
      } else {
        stmt.bindNull(90);
      }
      if (_shippingAddress != null) {
        final Boolean _c91 = _shippingAddress.getShipToStoreExpressAppointment();
        if (_c91 == null) stmt.bindNull(91); else stmt.bindLong(91, _c91 ? 1L : 0L);
      } else {
        stmt.bindNull(91);
      }
      if (_shippingAddress != null) {
        final String _c92 = _shippingAddress.getStoreID();
        if (_c92 == null) stmt.bindNull(92); else stmt.bindText(92, _c92);
      } else {
        stmt.bindNull(92);
      }
      // gePrices block, parameters 93 to 96, four nullable Double totals, all bound NULL when the
      // entity has no prices object.
      if (_gePrices != null) {
        final Double _c93 = _gePrices.getOrderTotal();
        if (_c93 == null) stmt.bindNull(93); else stmt.bindDouble(93, _c93);
      } else {
        stmt.bindNull(93);
      }
      if (_gePrices != null) {
        final Double _c94 = _gePrices.getProductTotal();
        if (_c94 == null) stmt.bindNull(94); else stmt.bindDouble(94, _c94);
      } else {
        stmt.bindNull(94);
      }
      if (_gePrices != null) {
        final Double _c95 = _gePrices.getShippingTotal();
        if (_c95 == null) stmt.bindNull(95); else stmt.bindDouble(95, _c95);
      } else {
        stmt.bindNull(95);
      }
      if (_gePrices != null) {
        final Double _c96 = _gePrices.getProductSubTotal();
        if (_c96 == null) stmt.bindNull(96); else stmt.bindDouble(96, _c96);
      } else {
        stmt.bindNull(96);
      }
  }

  /**
   * Builds one OrderEntity from the row the statement is currently on, using 0-based indexes that
   * follow the getOrders SELECT column order. The caller must have positioned the statement with
   * step(). Plain fields are set directly; each embedded object is created only when at least one
   * of its columns is non-NULL (the shipping method only when its id is), otherwise its setter is
   * never called and the entity keeps what its no-argument constructor gave it.
   */
  private OrderEntity readOrder(final SQLiteStatement _stmt) {
    final OrderEntity _item = new OrderEntity();
      // Each column is checked with isNull first, so SQL NULL becomes a Java null rather than
      // whatever a typed getter would return for it.
      _item.setOrderId(_stmt.isNull(0) ? null : _stmt.getText(0));
      _item.setOmsOrderId(_stmt.isNull(1) ? null : _stmt.getText(1));
      _item.setCustomerId(_stmt.isNull(2) ? null : _stmt.getText(2));
      _item.setCustomerNumber(_stmt.isNull(3) ? null : _stmt.getText(3));
      _item.setCustomerEmail(_stmt.isNull(4) ? null : _stmt.getText(4));
      _item.setConfirmationStatus(converters.parseOrderConfirmationStatus(_stmt.isNull(5) ? null : _stmt.getText(5)));
      _item.setExportStatus(_stmt.isNull(6) ? null : _stmt.getText(6));
      _item.setPaymentInstrumentId(_stmt.isNull(7) ? null : _stmt.getText(7));
      _item.setPaymentInstruments(converters.parsePaymentInstruments(_stmt.isNull(8) ? null : _stmt.getText(8)));
      _item.setPaymentStatus(converters.parsePaymentStatus(_stmt.isNull(9) ? null : _stmt.getText(9)));
      // No isNull check because the column is always written as 1 or 0; any non-zero value reads
      // as true.
      _item.setHistoryOrder(_stmt.getLong(10) != 0);
      _item.setStatus(converters.parseOrderStatus(_stmt.isNull(11) ? null : _stmt.getText(11)));
      // The Long is boxed only when the column is non-NULL, so longToDate receives null for a
      // missing date.
      _item.setOrderPlacedDate(roomConverters.longToDate(_stmt.isNull(12) ? null : _stmt.getLong(12)));
      _item.setCreationDate(roomConverters.longToDate(_stmt.isNull(13) ? null : _stmt.getLong(13)));
      _item.setShippingStatus(converters.parseOrderShippingStatus(_stmt.isNull(14) ? null : _stmt.getText(14)));
      _item.setShippingStatusFirstShipment(converters.parseOrderShippingStatus(_stmt.isNull(15) ? null : _stmt.getText(15)));
      _item.setMergedStatus(converters.parseOrderMergedStatus(_stmt.isNull(16) ? null : _stmt.getText(16)));
      _item.setEedEarliest(_stmt.isNull(17) ? null : _stmt.getText(17));
      _item.setEedLatest(_stmt.isNull(18) ? null : _stmt.getText(18));
      _item.setEedSend(_stmt.isNull(19) ? null : _stmt.getText(19));
      _item.setParcelStatus(converters.parseParcelStatuses(_stmt.isNull(20) ? null : _stmt.getText(20)));
      _item.setParcels(converters.parseParcels(_stmt.isNull(21) ? null : _stmt.getText(21)));
      _item.setGePaymentMethodName(_stmt.isNull(22) ? null : _stmt.getText(22));
      _item.setGeShippingMethodName(_stmt.isNull(23) ? null : _stmt.getText(23));
      _item.setCancellationReasonMessage(_stmt.isNull(24) ? null : _stmt.getText(24));
      // The stored long is narrowed with an int cast; values written from an Integer fit, so the
      // cast keeps them as they were.
      _item.setReturnLabelCount(_stmt.isNull(25) ? null : (int) _stmt.getLong(25));
      _item.setReturnLabel(converters.parseReturnLabel(_stmt.isNull(26) ? null : _stmt.getText(26)));
      // The summary is rebuilt when any of its twelve columns, 27 through 38, is non-NULL. For
      // example a row with only basketSummarycurrency set still yields a summary whose other
      // eleven fields are null.
      if (!_stmt.isNull(27) || !_stmt.isNull(28) || !_stmt.isNull(29) || !_stmt.isNull(30) || !_stmt.isNull(31) || !_stmt.isNull(32) || !_stmt.isNull(33) || !_stmt.isNull(34) || !_stmt.isNull(35) || !_stmt.isNull(36) || !_stmt.isNull(37) || !_stmt.isNull(38)) {
        final OrderBasketSummary _basketSummary = new OrderBasketSummary();
        _basketSummary.setOrderNumber(_stmt.isNull(27) ? null : _stmt.getText(27));
        _basketSummary.setHashedOrderNumber(_stmt.isNull(28) ? null : _stmt.getText(28));
        _basketSummary.setOmsOrderNumber(_stmt.isNull(29) ? null : _stmt.getText(29));
        _basketSummary.setOrderTotal(_stmt.isNull(30) ? null : _stmt.getDouble(30));
        _basketSummary.setProductSubtotal(_stmt.isNull(31) ? null : _stmt.getDouble(31));
        _basketSummary.setProductTotal(_stmt.isNull(32) ? null : _stmt.getDouble(32));
        _basketSummary.setShippingTotal(_stmt.isNull(33) ? null : _stmt.getDouble(33));
        _basketSummary.setTaxTotal(_stmt.isNull(34) ? null : _stmt.getDouble(34));
        _basketSummary.setCurrency(_stmt.isNull(35) ? null : _stmt.getText(35));
        _basketSummary.setCoupons(converters.parseCoupons(_stmt.isNull(36) ? null : _stmt.getText(36)));
        _basketSummary.setPriceAdjustments(converters.parseBasketPriceAdjustments(_stmt.isNull(37) ? null : _stmt.getText(37)));
        _basketSummary.setProductItems(converters.parseProductItems(_stmt.isNull(38) ? null : _stmt.getText(38)));
        _item.setBasketSummary(_basketSummary);
      }
      // Flashes depend on column 39 alone: parseFlashes gets null for a NULL column, and the
      // entity receives a Flashes object only when that call returns a non-null list.
      final List _flashList = converters.parseFlashes(_stmt.isNull(39) ? null : _stmt.getText(39));
      if (_flashList != null) _item.setFlashes(new Flashes(_flashList));
      // Billing address columns 40 through 59; one non-NULL value among the twenty is enough to
      // create the address, with its remaining fields left null.
      if (!_stmt.isNull(40) || !_stmt.isNull(41) || !_stmt.isNull(42) || !_stmt.isNull(43) || !_stmt.isNull(44) || !_stmt.isNull(45) || !_stmt.isNull(46) || !_stmt.isNull(47) || !_stmt.isNull(48) || !_stmt.isNull(49) || !_stmt.isNull(50) || !_stmt.isNull(51) || !_stmt.isNull(52) || !_stmt.isNull(53) || !_stmt.isNull(54) || !_stmt.isNull(55) || !_stmt.isNull(56) || !_stmt.isNull(57) || !_stmt.isNull(58) || !_stmt.isNull(59)) {
        final BasketAddress _billing_address = new BasketAddress();
        _billing_address.setSalutation(_stmt.isNull(40) ? null : _stmt.getText(40));
        _billing_address.setTitle(_stmt.isNull(41) ? null : _stmt.getText(41));
        _billing_address.setFirstname(_stmt.isNull(42) ? null : _stmt.getText(42));
        _billing_address.setLastname(_stmt.isNull(43) ? null : _stmt.getText(43));
        _billing_address.setFullName(_stmt.isNull(44) ? null : _stmt.getText(44));
        _billing_address.setStreet(_stmt.isNull(45) ? null : _stmt.getText(45));
        _billing_address.setStreetNumber(_stmt.isNull(46) ? null : _stmt.getText(46));
        _billing_address.setAddressExtra(_stmt.isNull(47) ? null : _stmt.getText(47));
        _billing_address.setAddressExtra2(_stmt.isNull(48) ? null : _stmt.getText(48));
        _billing_address.setZipCode(_stmt.isNull(49) ? null : _stmt.getText(49));
        _billing_address.setState(_stmt.isNull(50) ? null : _stmt.getText(50));
        _billing_address.setCity(_stmt.isNull(51) ? null : _stmt.getText(51));
        _billing_address.setCountryCode(_stmt.isNull(52) ? null : _stmt.getText(52));
        _billing_address.setPhone(_stmt.isNull(53) ? null : _stmt.getText(53));
        _billing_address.setBirthday(_stmt.isNull(54) ? null : _stmt.getText(54));
        _billing_address.setOrderType(_stmt.isNull(55) ? null : _stmt.getText(55));
        // Nullable flags come back as null for NULL and otherwise as true for any non-zero value,
        // the inverse of the 1/0 binding in bindOrder.
        _billing_address.setChangedAddress(_stmt.isNull(56) ? null : _stmt.getLong(56) != 0);
        _billing_address.setCheckSum(_stmt.isNull(57) ? null : _stmt.getText(57));
        _billing_address.setShipToStoreExpressAppointment(_stmt.isNull(58) ? null : _stmt.getLong(58) != 0);
        _billing_address.setStoreID(_stmt.isNull(59) ? null : _stmt.getText(59));
        _item.setBillingAddress(_billing_address);
      }
      // Unlike the other embedded blocks, only the id column 60 decides whether a shipping method
      // is created; when it is NULL, columns 61 to 71 are not read even if they hold values.
      if (!_stmt.isNull(60)) {
        // The id comes from column 60 and the remaining constructor arguments are fixed
        // placeholders; the setters that follow then assign the eleven other stored values.
        final ShippingMethodResponse _shippingMethod = new ShippingMethodResponse(_stmt.isNull(60) ? null : _stmt.getText(60), null, null, null, null, null, null, null, null, false, Collections.emptyList(), null);
        _shippingMethod.setName(_stmt.isNull(61) ? null : _stmt.getText(61));
        _shippingMethod.setDescription(_stmt.isNull(62) ? null : _stmt.getText(62));
        _shippingMethod.setPrice(_stmt.isNull(63) ? null : _stmt.getDouble(63));
        _shippingMethod.setBackendCode(_stmt.isNull(64) ? null : _stmt.getText(64));
        _shippingMethod.setInfo(_stmt.isNull(65) ? null : _stmt.getText(65));
        _shippingMethod.setThumbnail(_stmt.isNull(66) ? null : _stmt.getText(66));
        _shippingMethod.setAdditionaMethodConfiguration(_stmt.isNull(67) ? null : _stmt.getText(67));
        _shippingMethod.setGiftWrapID(_stmt.isNull(68) ? null : _stmt.getText(68));
        _shippingMethod.setGiftWrap(_stmt.isNull(69) ? null : _stmt.getLong(69) != 0);
        _shippingMethod.setApplicableGreetingCards(converters.parseApplicableGreetingCardResponses(_stmt.isNull(70) ? null : _stmt.getText(70)));
        _shippingMethod.setEstimatedDeliveryDateInformation(converters.parseEstimatedDeliveryDateInformation(_stmt.isNull(71) ? null : _stmt.getText(71)));
        _item.setShippingMethod(_shippingMethod);
      }
      // Shipping address columns 72 through 91, rebuilt under the same any-non-NULL rule and field
      // order as the billing address.
      if (!_stmt.isNull(72) || !_stmt.isNull(73) || !_stmt.isNull(74) || !_stmt.isNull(75) || !_stmt.isNull(76) || !_stmt.isNull(77) || !_stmt.isNull(78) || !_stmt.isNull(79) || !_stmt.isNull(80) || !_stmt.isNull(81) || !_stmt.isNull(82) || !_stmt.isNull(83) || !_stmt.isNull(84) || !_stmt.isNull(85) || !_stmt.isNull(86) || !_stmt.isNull(87) || !_stmt.isNull(88) || !_stmt.isNull(89) || !_stmt.isNull(90) || !_stmt.isNull(91)) {
        final BasketAddress _shippingAddress = new BasketAddress();
        _shippingAddress.setSalutation(_stmt.isNull(72) ? null : _stmt.getText(72));
        _shippingAddress.setTitle(_stmt.isNull(73) ? null : _stmt.getText(73));
        _shippingAddress.setFirstname(_stmt.isNull(74) ? null : _stmt.getText(74));
        _shippingAddress.setLastname(_stmt.isNull(75) ? null : _stmt.getText(75));
        _shippingAddress.setFullName(_stmt.isNull(76) ? null : _stmt.getText(76));
        _shippingAddress.setStreet(_stmt.isNull(77) ? null : _stmt.getText(77));
        _shippingAddress.setStreetNumber(_stmt.isNull(78) ? null : _stmt.getText(78));
        _shippingAddress.setAddressExtra(_stmt.isNull(79) ? null : _stmt.getText(79));
        _shippingAddress.setAddressExtra2(_stmt.isNull(80) ? null : _stmt.getText(80));
        _shippingAddress.setZipCode(_stmt.isNull(81) ? null : _stmt.getText(81));
        _shippingAddress.setState(_stmt.isNull(82) ? null : _stmt.getText(82));
        _shippingAddress.setCity(_stmt.isNull(83) ? null : _stmt.getText(83));
        _shippingAddress.setCountryCode(_stmt.isNull(84) ? null : _stmt.getText(84));
        _shippingAddress.setPhone(_stmt.isNull(85) ? null : _stmt.getText(85));
        _shippingAddress.setBirthday(_stmt.isNull(86) ? null : _stmt.getText(86));
        _shippingAddress.setOrderType(_stmt.isNull(87) ? null : _stmt.getText(87));
        _shippingAddress.setChangedAddress(_stmt.isNull(88) ? null : _stmt.getLong(88) != 0);
        _shippingAddress.setCheckSum(_stmt.isNull(89) ? null : _stmt.getText(89));
        _shippingAddress.setShipToStoreExpressAppointment(_stmt.isNull(90) ? null : _stmt.getLong(90) != 0);
        _shippingAddress.setStoreID(_stmt.isNull(91) ? null : _stmt.getText(91));
        _item.setShippingAddress(_shippingAddress);
      }
      // gePrices columns 92 through 95; the object is created when any of the four totals is
      // non-NULL.
      if (!_stmt.isNull(92) || !_stmt.isNull(93) || !_stmt.isNull(94) || !_stmt.isNull(95)) {
        final GECalculatedOrderPrices _gePrices = new GECalculatedOrderPrices();
        _gePrices.setOrderTotal(_stmt.isNull(92) ? null : _stmt.getDouble(92));
        _gePrices.setProductTotal(_stmt.isNull(93) ? null : _stmt.getDouble(93));
        _gePrices.setShippingTotal(_stmt.isNull(94) ? null : _stmt.getDouble(94));
        _gePrices.setProductSubTotal(_stmt.isNull(95) ? null : _stmt.getDouble(95));
        _item.setGeCalculatedOrderPrices(_gePrices);
      }
    return _item;
  }

  /**
   * Returns at most count orders, newest first, as LiveData. The query does not run in this call;
   * Room runs the lambda when the LiveData becomes active and again each time ShopOrder is
   * invalidated, which the writes in saveAll and clear cause.
   */
  @Override
  public LiveData<List<OrderEntity>> getOrders(final int count) {
    // The SELECT lists the same 96 columns in the same order as the INSERT, which is what lets
    // readOrder use fixed positions 0 to 95. Rows are sorted on the stored Long of
    // orderPlacedDate, and SQLite places NULL dates last in a DESC sort. For LIMIT, a count of 0
    // gives an empty list and a negative count removes the limit in SQLite.
    final String _sql = "SELECT `orderId`,`omsOrderId`,`customerId`,`customerNumber`,`customerEmail`,`confirmationStatus`,`exportStatus`,`paymentInstrumentId`,`paymentInstruments`,`paymentStatus`,`historyOrder`,`status`,`orderPlacedDate`,`creationDate`,`shippingStatus`,`shippingStatusFirstShipment`,`mergedStatus`,`eedEarliest`,`eedLatest`,`eedSend`,`parcelStatus`,`parcels`,`gePaymentMethodName`,`geShippingMethodName`,`cancellationReasonMessage`,`returnLabelCount`,`returnLabel`,`basketSummaryorderNumber`,`basketSummaryhashedOrderNumber`,`basketSummaryomsOrderNumber`,`basketSummaryorderTotal`,`basketSummaryproductSubtotal`,`basketSummaryproductTotal`,`basketSummaryshippingTotal`,`basketSummarytaxTotal`,`basketSummarycurrency`,`basketSummarycoupons`,`basketSummarypriceAdjustments`,`basketSummaryproductItems`,`flashflash`,`billing_addresssalutation`,`billing_addresstitle`,`billing_addressfirstname`,`billing_addresslastname`,`billing_addressfullName`,`billing_addressstreet`,`billing_addressstreetNumber`,`billing_addressaddressExtra`,`billing_addressaddressExtra2`,`billing_addresszipCode`,`billing_addressstate`,`billing_addresscity`,`billing_addresscountryCode`,`billing_addressphone`,`billing_addressbirthday`,`billing_addressorderType`,`billing_addressisChangedAddress`,`billing_addresscheckSum`,`billing_addressshipToStoreExpressAppointment`,`billing_addressstoreID`,`shippingMethodid`,`shippingMethodname`,`shippingMethoddescription`,`shippingMethodprice`,`shippingMethodbackendCode`,`shippingMethodinfo`,`shippingMethodthumbnail`,`shippingMethodadditionaMethodConfiguration`,`shippingMethodgiftWrapID`,`shippingMethodisGiftWrap`,`shippingMethodapplicableGreetingCards`,`shippingMethodestimatedDeliveryDateInformation`,`shippingAddresssalutation`,`shippingAddresstitle`,`shippingAddressfirstname`,`shippingAddresslastname`,`shippingAddressfullName`,`shippingAddressstreet`,`shippingAddressstreetNumber`,`shippingAddressaddressExtra`,`shippingAddressaddressExtra2`,`shippingAddresszipCode`,`shippingAddressstate`,`shippingAddresscity`,`shippingAddresscountryCode`,`shippingAddressphone`,`shippingAddressbirthday`,`shippingAddressorderType`,`shippingAddressisChangedAddress`,`shippingAddresscheckSum`,`shippingAddressshipToStoreExpressAppointment`,`shippingAddressstoreID`,`gePricesorderTotal`,`gePricesproductTotal`,`gePricesshippingTotal`,`gePricesproductSubTotal` FROM ShopOrder ORDER BY orderPlacedDate DESC LIMIT ?";
    // The table array names the table the tracker watches, and false means the query is not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ShopOrder"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The LIMIT is the only parameter; it is bound inside the lambda, so every re-run uses the
        // count captured when getOrders was called.
        _stmt.bindLong(1, count);
        final List<OrderEntity> _result = new ArrayList<OrderEntity>();
        // step() moves one row at a time and returns false after the last, so an empty table
        // yields an empty list rather than null.
        while (_stmt.step()) {
          _result.add(readOrder(_stmt));
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when readOrder throws, for
        // example on a converter failure.
        _stmt.close();
      }
    });
  }

  /**
   * Writes all given orders in one call; the adapter inserts each entity in turn inside a single
   * write transaction, so the batch is stored together or, if an insert throws, not at all. An
   * empty list leaves the table unchanged.
   */
  @Override
  public void saveAll(final List<OrderEntity> orders) {
    // performBlocking runs the block synchronously on the calling thread; false marks it as a
    // write rather than read-only, and true wraps it in a transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Rows clashing on a key are replaced, per the INSERT OR REPLACE text, so re-saving fetched
      // orders refreshes the stored copies instead of failing.
      __insertAdapterOfOrderEntity.insert(_connection, orders);
      // The block must return a value, and null stands for no result.
      return null;
    });
  }

  /**
   * Deletes every ShopOrder row in a blocking write transaction, after which active getOrders
   * LiveData re-runs and delivers an empty list.
   */
  @Override
  public void clear() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM ShopOrder");
      try {
        // A DELETE returns no rows, so one step() runs it to completion and its return value is
        // not needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }
}
