/*
 * Persists a shopping basket and its shipping methods in SQLite through Room and reads them back
 * as observable objects. Writes enter through the overridden coordinator hooks, each wrapped in
 * DBUtil.performBlocking as a blocking write transaction, and pass through per-table insert or
 * update adapters built in the constructor. Each update adapter reuses its insert adapter's column
 * binding for the SET part and then binds its key columns after it. Reads rebuild one Basket from
 * the Basket table plus its product items, shipments and shipping items, which are fetched by
 * basketId in batched IN queries and attached to the result. The observable queries re-run when
 * any of their listed tables change, and nested objects such as addresses and the delivery
 * prediction are flattened into prefixed columns on write and come back as null when all of their
 * columns are null.
 */
package checkout;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.RelationUtil;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.network.dralelor.dto.Basket;
import com.brisadex.repositories.network.dralelor.dto.BasketAddress;
import com.brisadex.repositories.network.dralelor.dto.BasketCustomerDraleLorDTO;
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem;
import com.brisadex.repositories.network.dralelor.dto.BasketShipment;
import com.brisadex.repositories.network.dralelor.dto.BasketShippingItem;
import com.brisadex.repositories.network.dralelor.dto.BasketTable;
import com.brisadex.repositories.network.dralelor.dto.OCAPIMessage;
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction;
import com.brisadex.repositories.repository.basket.shipping.AdditionalMethodConfiguration;
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod;
import com.brisadex.repositories.repository.shop.product.ProductLine;

import de.renrifen.mad.core.persistance.room.RoomDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

/**
 * Extends BasketSyncCoordinator and supplies the storage side of its hooks: the bind and store
 * methods, plus the public query, delete and change methods marked as overrides further down. An
 * instance keeps no cached basket data between calls. Everything returned is read from the
 * database at query time, and the nine adapters built in the constructor are reused for every
 * write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BasketDatabaseDao extends BasketSyncCoordinator {

    // Converts Date values to and from the long kept in INTEGER columns: creationDate,
    // lastModified, orderPlaced and the prediction dates. Writing uses dateToLong and reading uses
    // longToDate, so the two must stay inverse for a stored date to come back equal.
    private final RoomDatabaseConverters roomConverters = new RoomDatabaseConverters();

    // Turns list and object fields into text for TEXT columns and parses them back. Writing goes
    // through a few generic methods such as listToJsonVariant1, while reading uses a parse method
    // per column, for example parseCoupons or parseFlashMessages. Any change to the text format
    // therefore has to be made on both sides.
    private final DatabaseConverters converters = new DatabaseConverters();

    // Supplies the invalidation tracker behind the two LiveData queries and is the handle passed
    // to DBUtil.performBlocking for every write in this class.
    private final RoomDatabase database;

    // Writes ShippingMethod rows with INSERT OR REPLACE, so a method that conflicts with a stored
    // row replaces it instead of being skipped. Used only by updateCartItems.
    private final EntityInsertAdapter<ShippingMethod> directShippingMethodInsertAdapter;

    // Inserts Basket rows. Through bindRow it also supplies the 72 column values that
    // directBasketTableUpdateAdapter places in its SET clause.
    private final RowAdapter<BasketTable> directBasketTableInsertAdapter;

    // Inserts BasketProductItem rows. Its 42 column bindings are reused by
    // directProductItemsUpdateAdapter before that adapter adds the three key columns.
    private final RowAdapter<BasketProductItem> directProductItemsInsertAdapter;

    // Inserts BasketShipment rows. It is a plain EntityInsertAdapter rather than a RowAdapter
    // because its bind delegates to bindShipment, which the update adapter calls directly as well.
    private final EntityInsertAdapter<BasketShipment> directShipmentsInsertAdapter;

    // Inserts BasketShippingItem rows. Its 13 bindings are reused by
    // directShippingItemsUpdateAdapter.
    private final RowAdapter<BasketShippingItem> directShippingItemsInsertAdapter;

    // Rewrites every column of an existing Basket row matched by basketId. Drives
    // storeBasketTable.
    private final EntityDeleteOrUpdateAdapter<BasketTable> directBasketTableUpdateAdapter;

    // Rewrites a BasketProductItem row matched on itemId, basketId and shipmentId together. Drives
    // storeProductItems.
    private final EntityDeleteOrUpdateAdapter<BasketProductItem> directProductItemsUpdateAdapter;

    // Rewrites a BasketShipment row matched on shipmentId and basketId. Drives storeShipments.
    private final EntityDeleteOrUpdateAdapter<BasketShipment> directShipmentsUpdateAdapter;

    // Rewrites a BasketShippingItem row matched on itemId, basketId and shipmentId. Drives
    // storeShippingItems.
    private final EntityDeleteOrUpdateAdapter<BasketShippingItem> directShippingItemsUpdateAdapter;

    // Builds all nine adapters once per instance. The update adapters read the insert adapter
    // fields only at bind time, not at construction time. Assignment order inside the constructor
    // therefore does not matter, as long as every field is set before the first write.
    public BasketDatabaseDao(RoomDatabase database) {
        this.database = database;
        // The anonymous RowAdapter subclass is what lets the basket update adapter reach this bind
        // logic through bindRow.
        this.directBasketTableInsertAdapter = new RowAdapter<BasketTable>() {
            @Override
            protected String createQuery() {
                // OR IGNORE means an insert that hits a constraint conflict, such as a duplicate
                // key, leaves the existing row untouched and raises nothing. Inserting therefore
                // never overwrites a stored basket; changing an existing row is left to the update
                // adapter. The column list and its 72 placeholders must stay in the same order as
                // the numbered binds below.
                return "INSERT OR IGNORE INTO `Basket` (`basketId`,`shippingTotal`,`orderTotal`,`productTotal`,`productSubTotal`,`currency`,`taxation`,`merchandizeTotalTax`,`shippingTotalTax`,`adjustedMerchandizeTotalTax`,`adjustedShippingTotalTax`,`taxTotal`,`agentBasket`,`orderType`,`orderFromStore`,`channelType`,`orderChannel`,`creationDate`,`lastModified`,`orderPriceAdjustments`,`riskCheckClientTransactionID`,`riskCheckCommunicationToken`,`riskCheckCustomerID`,`riskCheckResponseStatus`,`riskCheckResultCode`,`paymentInstruments`,`coupons`,`flashMessages`,`orderPlaced`,`isBasketCovered`,`totalSubtracted`,`maxGiftCardAmountReached`,`showTrxCheckbox`,`geCartToken`,`basketCustomeremail`,`basketCustomertechnicalCustomerId`,`basketCustomercustomerName`,`basketCustomersalesforceCustomerNo`,`basketCustomercustomerNo`,`billingAddresssalutation`,`billingAddresstitle`,`billingAddressfirstname`,`billingAddresslastname`,`billingAddressfullName`,`billingAddressstreet`,`billingAddressstreetNumber`,`billingAddressaddressExtra`,`billingAddressaddressExtra2`,`billingAddresszipCode`,`billingAddressstate`,`billingAddresscity`,`billingAddresscountryCode`,`billingAddressphone`,`billingAddressbirthday`,`billingAddressorderType`,`billingAddressisChangedAddress`,`billingAddresscheckSum`,`billingAddressshipToStoreExpressAppointment`,`billingAddressstoreID`,`ocapiMessagecheckout`,`predictionmin`,`predictionmax`,`predictionsendDate`,`predictionearliest`,`predictionlatest`,`predictionomsSendDate`,`predictionomsEarliest`,`predictionomsLatest`,`predictionearliestLocale`,`predictionlatestLocale`,`predictioncutoff`,`predictioncutoffLocale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds positions 1 to 72 in column order. Positions are 1-based, so position n holds
            // the n-th column named in the INSERT. The update adapter relies on this block ending
            // at 72 so that it can bind its WHERE key at 73.
            @Override
            protected void bind(SQLiteStatement statement, BasketTable entity) {
                // Each nullable field binds NULL when absent instead of leaving its position
                // unbound. SQLite keeps a statement's bindings across resets, so an unbound
                // position could carry a value from an earlier entity.
                if (entity.getBasketId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getBasketId());
                }
                // Totals and taxes are nullable Doubles stored as REAL. A missing total stays NULL
                // instead of becoming 0.0, and querySingle maps NULL back to null, so an absent
                // amount stays distinct from a zero one.
                if (entity.getShippingTotal() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.getShippingTotal());
                }
                if (entity.getOrderTotal() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, entity.getOrderTotal());
                }
                if (entity.getProductTotal() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getProductTotal());
                }
                if (entity.getProductSubTotal() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getProductSubTotal());
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getCurrency());
                }
                if (entity.getTaxation() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getTaxation());
                }
                if (entity.getMerchandizeTotalTax() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getMerchandizeTotalTax());
                }
                if (entity.getShippingTotalTax() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getShippingTotalTax());
                }
                if (entity.getAdjustedMerchandizeTotalTax() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getAdjustedMerchandizeTotalTax());
                }
                if (entity.getAdjustedShippingTotalTax() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.getAdjustedShippingTotalTax());
                }
                if (entity.getTaxTotal() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.getTaxTotal());
                }
                // Nullable Booleans take three states: null binds NULL, true binds 1 and false
                // binds 0. Reading reverses this and treats any non-zero value as true, so a
                // stored 1 returns true and NULL returns null.
                final Integer tmp = entity.getAgentBasket() == null ? null : (entity.getAgentBasket() ? 1 : 0);
                if (tmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, tmp.longValue());
                }
                if (entity.getOrderType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getOrderType());
                }
                if (entity.getOrderFromStore() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getOrderFromStore());
                }
                if (entity.getChannelType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getChannelType());
                }
                if (entity.getOrderChannel() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getOrderChannel());
                }
                // Dates pass through roomConverters.dateToLong. A null Date, or a null result from
                // the converter, is written as NULL.
                final Long _tmp = roomConverters.dateToLong(entity.getCreationDate());
                if (_tmp == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp.longValue());
                }
                final Long _tmp_1 = roomConverters.dateToLong(entity.getLastModified());
                if (_tmp_1 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_1.longValue());
                }
                // The order price adjustment list is stored as one text value produced by
                // listToJsonVariant1. It is read back through parseBasketPriceAdjustments, which
                // must accept the same text.
                final String _tmp_2 = converters.listToJsonVariant1(entity.getOrderPriceAdjustments());
                if (_tmp_2 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, _tmp_2);
                }
                if (entity.getRiskCheckClientTransactionID() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getRiskCheckClientTransactionID());
                }
                if (entity.getRiskCheckCommunicationToken() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getRiskCheckCommunicationToken());
                }
                if (entity.getRiskCheckCustomerID() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getRiskCheckCustomerID());
                }
                if (entity.getRiskCheckResponseStatus() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getRiskCheckResponseStatus());
                }
                if (entity.getRiskCheckResultCode() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getRiskCheckResultCode());
                }
                final String _tmp_3 = converters.listToJsonVariant1(entity.getPaymentInstruments());
                if (_tmp_3 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, _tmp_3);
                }
                final String _tmp_4 = converters.listToJsonVariant1(entity.getCoupons());
                if (_tmp_4 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, _tmp_4);
                }
                final String _tmp_5 = converters.listToJsonVariant1(entity.getFlashMessages());
                if (_tmp_5 == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, _tmp_5);
                }
                final Long _tmp_6 = roomConverters.dateToLong(entity.getOrderPlaced());
                if (_tmp_6 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, _tmp_6.longValue());
                }
                final Integer _tmp_7 = entity.isBasketCovered() == null ? null : (entity.isBasketCovered() ? 1 : 0);
                if (_tmp_7 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, _tmp_7.longValue());
                }
                if (entity.getTotalSubtracted() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindDouble(31, entity.getTotalSubtracted());
                }
                final Integer _tmp_8 = entity.getMaxGiftCardAmountReached() == null ? null : (entity.getMaxGiftCardAmountReached() ? 1 : 0);
                if (_tmp_8 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, _tmp_8.longValue());
                }
                final Integer _tmp_9 = entity.getShowTrxCheckbox() == null ? null : (entity.getShowTrxCheckbox() ? 1 : 0);
                if (_tmp_9 == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, _tmp_9.longValue());
                }
                if (entity.getGeCartToken() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindText(34, entity.getGeCartToken());
                }
                // The customer object is flattened into five prefixed columns, positions 35 to 39.
                // A null customer writes NULL into all five, and querySingle reads five NULL
                // columns as no customer. A customer whose five fields are all null therefore also
                // comes back as null.
                final BasketCustomerDraleLorDTO _tmpCustomer = entity.getCustomer();
                if (_tmpCustomer != null) {
                    if (_tmpCustomer.getEmail() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindText(35, _tmpCustomer.getEmail());
                    }
                    if (_tmpCustomer.getTechnicalCustomerId() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindText(36, _tmpCustomer.getTechnicalCustomerId());
                    }
                    if (_tmpCustomer.getCustomerName() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindText(37, _tmpCustomer.getCustomerName());
                    }
                    if (_tmpCustomer.getSalesforceCustomerNo() == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindText(38, _tmpCustomer.getSalesforceCustomerNo());
                    }
                    if (_tmpCustomer.getCustomerNo() == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindText(39, _tmpCustomer.getCustomerNo());
                    }
                } else {
                    // Binding NULL here keeps positions 35 to 39 from holding customer values left
                    // over from an earlier row.
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                }
                // The billing address occupies 20 columns, positions 40 to 59. Its two nullable
                // flags use the same NULL, 1, 0 encoding as the basket's own Booleans.
                final BasketAddress _tmpBillingAddress = entity.getBillingAddress();
                if (_tmpBillingAddress != null) {
                    if (_tmpBillingAddress.getSalutation() == null) {
                        statement.bindNull(40);
                    } else {
                        statement.bindText(40, _tmpBillingAddress.getSalutation());
                    }
                    if (_tmpBillingAddress.getTitle() == null) {
                        statement.bindNull(41);
                    } else {
                        statement.bindText(41, _tmpBillingAddress.getTitle());
                    }
                    if (_tmpBillingAddress.getFirstname() == null) {
                        statement.bindNull(42);
                    } else {
                        statement.bindText(42, _tmpBillingAddress.getFirstname());
                    }
                    if (_tmpBillingAddress.getLastname() == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindText(43, _tmpBillingAddress.getLastname());
                    }
                    if (_tmpBillingAddress.getFullName() == null) {
                        statement.bindNull(44);
                    } else {
                        statement.bindText(44, _tmpBillingAddress.getFullName());
                    }
                    if (_tmpBillingAddress.getStreet() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindText(45, _tmpBillingAddress.getStreet());
                    }
                    if (_tmpBillingAddress.getStreetNumber() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindText(46, _tmpBillingAddress.getStreetNumber());
                    }
                    if (_tmpBillingAddress.getAddressExtra() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindText(47, _tmpBillingAddress.getAddressExtra());
                    }
                    if (_tmpBillingAddress.getAddressExtra2() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindText(48, _tmpBillingAddress.getAddressExtra2());
                    }
                    if (_tmpBillingAddress.getZipCode() == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindText(49, _tmpBillingAddress.getZipCode());
                    }
                    if (_tmpBillingAddress.getState() == null) {
                        statement.bindNull(50);
                    } else {
                        statement.bindText(50, _tmpBillingAddress.getState());
                    }
                    if (_tmpBillingAddress.getCity() == null) {
                        statement.bindNull(51);
                    } else {
                        statement.bindText(51, _tmpBillingAddress.getCity());
                    }
                    if (_tmpBillingAddress.getCountryCode() == null) {
                        statement.bindNull(52);
                    } else {
                        statement.bindText(52, _tmpBillingAddress.getCountryCode());
                    }
                    if (_tmpBillingAddress.getPhone() == null) {
                        statement.bindNull(53);
                    } else {
                        statement.bindText(53, _tmpBillingAddress.getPhone());
                    }
                    if (_tmpBillingAddress.getBirthday() == null) {
                        statement.bindNull(54);
                    } else {
                        statement.bindText(54, _tmpBillingAddress.getBirthday());
                    }
                    if (_tmpBillingAddress.getOrderType() == null) {
                        statement.bindNull(55);
                    } else {
                        statement.bindText(55, _tmpBillingAddress.getOrderType());
                    }
                    final Integer _tmp_10 = _tmpBillingAddress.isChangedAddress() == null ? null : (_tmpBillingAddress.isChangedAddress() ? 1 : 0);
                    if (_tmp_10 == null) {
                        statement.bindNull(56);
                    } else {
                        statement.bindLong(56, _tmp_10.longValue());
                    }
                    if (_tmpBillingAddress.getCheckSum() == null) {
                        statement.bindNull(57);
                    } else {
                        statement.bindText(57, _tmpBillingAddress.getCheckSum());
                    }
                    final Integer _tmp_11 = _tmpBillingAddress.getShipToStoreExpressAppointment() == null ? null : (_tmpBillingAddress.getShipToStoreExpressAppointment() ? 1 : 0);
                    if (_tmp_11 == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindLong(58, _tmp_11.longValue());
                    }
                    if (_tmpBillingAddress.getStoreID() == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindText(59, _tmpBillingAddress.getStoreID());
                    }
                } else {
                    // A missing billing address writes NULL into all 20 positions. On read, a row
                    // whose 20 address columns are all NULL yields a null address, so an address
                    // object with every field null does not survive a round trip as an object.
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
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
                }
                // Only the checkout list of the message object is stored, in column 60. On read, a
                // NULL there yields a null message object, so an object whose checkout list
                // converts to null also comes back as null.
                final OCAPIMessage _tmpOcapiMessages = entity.getOcapiMessages();
                if (_tmpOcapiMessages != null) {
                    final String _tmp_12 = converters.listToJsonVariant1(_tmpOcapiMessages.getCheckout());
                    if (_tmp_12 == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindText(60, _tmp_12);
                    }
                } else {
                    statement.bindNull(60);
                }
                // The delivery prediction spans positions 61 to 72. min, max and cutoff are stored
                // as REAL, sendDate, earliest and latest go through dateToLong, and the six text
                // fields are stored as given.
                final EstimatedDeliveryDatePrediction _tmpEstimatedDeliveryDate = entity.getEstimatedDeliveryDate();
                if (_tmpEstimatedDeliveryDate != null) {
                    if (_tmpEstimatedDeliveryDate.getMin() == null) {
                        statement.bindNull(61);
                    } else {
                        statement.bindDouble(61, _tmpEstimatedDeliveryDate.getMin());
                    }
                    if (_tmpEstimatedDeliveryDate.getMax() == null) {
                        statement.bindNull(62);
                    } else {
                        statement.bindDouble(62, _tmpEstimatedDeliveryDate.getMax());
                    }
                    final Long _tmp_13 = roomConverters.dateToLong(_tmpEstimatedDeliveryDate.getSendDate());
                    if (_tmp_13 == null) {
                        statement.bindNull(63);
                    } else {
                        statement.bindLong(63, _tmp_13.longValue());
                    }
                    final Long _tmp_14 = roomConverters.dateToLong(_tmpEstimatedDeliveryDate.getEarliest());
                    if (_tmp_14 == null) {
                        statement.bindNull(64);
                    } else {
                        statement.bindLong(64, _tmp_14.longValue());
                    }
                    final Long _tmp_15 = roomConverters.dateToLong(_tmpEstimatedDeliveryDate.getLatest());
                    if (_tmp_15 == null) {
                        statement.bindNull(65);
                    } else {
                        statement.bindLong(65, _tmp_15.longValue());
                    }
                    if (_tmpEstimatedDeliveryDate.getOmsSendDate() == null) {
                        statement.bindNull(66);
                    } else {
                        statement.bindText(66, _tmpEstimatedDeliveryDate.getOmsSendDate());
                    }
                    if (_tmpEstimatedDeliveryDate.getOmsEarliest() == null) {
                        statement.bindNull(67);
                    } else {
                        statement.bindText(67, _tmpEstimatedDeliveryDate.getOmsEarliest());
                    }
                    if (_tmpEstimatedDeliveryDate.getOmsLatest() == null) {
                        statement.bindNull(68);
                    } else {
                        statement.bindText(68, _tmpEstimatedDeliveryDate.getOmsLatest());
                    }
                    if (_tmpEstimatedDeliveryDate.getEarliestLocale() == null) {
                        statement.bindNull(69);
                    } else {
                        statement.bindText(69, _tmpEstimatedDeliveryDate.getEarliestLocale());
                    }
                    if (_tmpEstimatedDeliveryDate.getLatestLocale() == null) {
                        statement.bindNull(70);
                    } else {
                        statement.bindText(70, _tmpEstimatedDeliveryDate.getLatestLocale());
                    }
                    if (_tmpEstimatedDeliveryDate.getCutoff() == null) {
                        statement.bindNull(71);
                    } else {
                        statement.bindDouble(71, _tmpEstimatedDeliveryDate.getCutoff());
                    }
                    if (_tmpEstimatedDeliveryDate.getCutoffLocale() == null) {
                        statement.bindNull(72);
                    } else {
                        statement.bindText(72, _tmpEstimatedDeliveryDate.getCutoffLocale());
                    }
                } else {
                    // With no prediction all twelve columns are NULL, which querySingle reads back
                    // as a null prediction.
                    statement.bindNull(61);
                    statement.bindNull(62);
                    statement.bindNull(63);
                    statement.bindNull(64);
                    statement.bindNull(65);
                    statement.bindNull(66);
                    statement.bindNull(67);
                    statement.bindNull(68);
                    statement.bindNull(69);
                    statement.bindNull(70);
                    statement.bindNull(71);
                    statement.bindNull(72);
                }
            }
        };
        // Binds the 42 product item columns. The identifying columns itemId, basketId and
        // shipmentId sit at positions 1, 2 and 3 here, and the update adapter binds them again at
        // 43 to 45 for its WHERE clause.
        this.directProductItemsInsertAdapter = new RowAdapter<BasketProductItem>() {
            @Override
            protected String createQuery() {
                // OR IGNORE means a product item that conflicts with an existing row, for example
                // by key, is skipped, and the stored row keeps its old values.
                return "INSERT OR IGNORE INTO `BasketProductItem` (`itemId`,`basketId`,`shipmentId`,`sku`,`itemText`,`productName`,`modelName`,`productId`,`variantId`,`personalizationId`,`size`,`sizeName`,`color`,`colorCode`,`colorName`,`styleNumber`,`notShippable`,`isBonusProduct`,`quantity`,`price`,`basePrice`,`priceAfterOrderDiscount`,`priceAfterItemDiscount`,`taxClassId`,`taxBasis`,`tax`,`taxRate`,`adjustedTax`,`priceAdjustments`,`productSource`,`image`,`brand`,`productLine`,`trackingInfo`,`giftWrapping`,`isGiftWrap`,`giftGreetingFooter`,`giftGreetingMessage`,`giftGreetingSalutation`,`giftWrapOptionID`,`hasGreetingCard`,`productLevelMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, BasketProductItem entity) {
                // The first three positions are the identifying columns. The relation fetch reads
                // them back as the first three constructor arguments of BasketProductItem.
                if (entity.getItemId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getItemId());
                }
                if (entity.getBasketId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getBasketId());
                }
                if (entity.getShipmentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getShipmentId());
                }
                if (entity.getSku() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getSku());
                }
                if (entity.getItemText() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getItemText());
                }
                if (entity.getProductName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getProductName());
                }
                if (entity.getModelName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getModelName());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getProductId());
                }
                if (entity.getVariantId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getVariantId());
                }
                if (entity.getPersonalizationId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getPersonalizationId());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity.getSize());
                }
                if (entity.getSizeName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getSizeName());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getColor());
                }
                if (entity.getColorCode() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getColorCode());
                }
                if (entity.getColorName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getColorName());
                }
                if (entity.getStyleNumber() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getStyleNumber());
                }
                // notShippable and isBonusProduct are nullable flags stored as NULL, 1 or 0.
                final Integer _tmp = entity.getNotShippable() == null ? null : (entity.getNotShippable() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp.longValue());
                }
                final Integer _tmp_1 = entity.isBonusProduct() == null ? null : (entity.isBonusProduct() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_1.longValue());
                }
                // quantity has no null branch, so it is always bound as an integer. The relation
                // fetch reads it back with getLong and narrows it to int.
                statement.bindLong(19, entity.getQuantity());
                if (entity.getPrice() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindDouble(20, entity.getPrice());
                }
                if (entity.getBasePrice() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindDouble(21, entity.getBasePrice());
                }
                if (entity.getPriceAfterOrderDiscount() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindDouble(22, entity.getPriceAfterOrderDiscount());
                }
                if (entity.getPriceAfterItemDiscount() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindDouble(23, entity.getPriceAfterItemDiscount());
                }
                if (entity.getTaxClassId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getTaxClassId());
                }
                if (entity.getTaxBasis() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindDouble(25, entity.getTaxBasis());
                }
                if (entity.getTax() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindDouble(26, entity.getTax());
                }
                if (entity.getTaxRate() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindDouble(27, entity.getTaxRate());
                }
                if (entity.getAdjustedTax() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindDouble(28, entity.getAdjustedTax());
                }
                final String _tmp_2 = converters.listToJsonVariant1(entity.getPriceAdjustments());
                if (_tmp_2 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindText(29, _tmp_2);
                }
                if (entity.getProductSource() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindText(30, entity.getProductSource());
                }
                // The image, brand and tracking info objects each go through their own converter
                // to text, and a null result binds NULL. Reading uses parseBasketProductItemImage,
                // parseProductBrand and parseTrackingInfo for these same columns.
                final String _tmp_3 = converters.toJsonBasketProductItemImage(entity.getImage());
                if (_tmp_3 == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindText(31, _tmp_3);
                }
                final String _tmp_4 = converters.productBrandString(entity.getBrand());
                if (_tmp_4 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindText(32, _tmp_4);
                }
                // The product line enum is stored as its constant name via
                // __ProductLine_enumToName and read back with __ProductLine_nameToEnum. A stored
                // name the reader does not know makes the read throw.
                if (entity.getProductLine() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindText(33, __ProductLine_enumToName(entity.getProductLine()));
                }
                final String _tmp_6 = converters.toJsonTrackingInfo(entity.getTrackingInfo());
                if (_tmp_6 == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindText(34, _tmp_6);
                }
                // giftWrapping and isGiftWrap are bound as 0 or 1 with no NULL case, unlike the
                // other flags. The reader treats any non-zero value as true.
                final int _tmp_7 = entity.getGiftWrapping() ? 1 : 0;
                statement.bindLong(35, _tmp_7);
                final int _tmp_8 = entity.isGiftWrap() ? 1 : 0;
                statement.bindLong(36, _tmp_8);
                if (entity.getGiftGreetingFooter() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindText(37, entity.getGiftGreetingFooter());
                }
                if (entity.getGiftGreetingMessage() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindText(38, entity.getGiftGreetingMessage());
                }
                if (entity.getGiftGreetingSalutation() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindText(39, entity.getGiftGreetingSalutation());
                }
                if (entity.getGiftWrapOptionID() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindText(40, entity.getGiftWrapOptionID());
                }
                // hasGreetingCard is nullable and uses the NULL, 1, 0 encoding.
                final Integer _tmp_9 = entity.getHasGreetingCard() == null ? null : (entity.getHasGreetingCard() ? 1 : 0);
                if (_tmp_9 == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindLong(41, _tmp_9.longValue());
                }
                if (entity.getProductLevelMessage() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindText(42, entity.getProductLevelMessage());
                }
            }
        };
        // The column list here must match the positions bindShipment writes, 1 to 46, because the
        // same method fills both this insert and the update's SET clause.
        this.directShipmentsInsertAdapter = new EntityInsertAdapter<BasketShipment>() {
            @Override
            protected String createQuery() {
                // OR IGNORE leaves a conflicting shipment row as it is. storeShipments is the path
                // that changes an existing row.
                return "INSERT OR IGNORE INTO `BasketShipment` (`shipmentId`,`basketId`,`shippingStatus`,`gift`,`shippingTotal`,`productTotal`,`productSubTotal`,`shipmentTotal`,`adjustedMerchandizeTotalTax`,`adjustedShippingTotalTax`,`taxTotal`,`merchandizeTotalTax`,`shippingTotalTax`,`shippingMethodid`,`shippingMethodname`,`shippingMethoddescription`,`shippingMethodprice`,`shippingMethodbackendCode`,`shippingMethodinfo`,`shippingMethodthumbnail`,`shippingMethodgiftWrapID`,`shippingMethodisGiftWrap`,`shippingMethodapplicableGreetingCards`,`shippingMethodestimatedDeliveryDateInformation`,`shippingMethodadditionaMethodConfigurationJson`,`shippingMethodadditionaMethodConfiguration`,`shippingAddresssalutation`,`shippingAddresstitle`,`shippingAddressfirstname`,`shippingAddresslastname`,`shippingAddressfullName`,`shippingAddressstreet`,`shippingAddressstreetNumber`,`shippingAddressaddressExtra`,`shippingAddressaddressExtra2`,`shippingAddresszipCode`,`shippingAddressstate`,`shippingAddresscity`,`shippingAddresscountryCode`,`shippingAddressphone`,`shippingAddressbirthday`,`shippingAddressorderType`,`shippingAddressisChangedAddress`,`shippingAddresscheckSum`,`shippingAddressshipToStoreExpressAppointment`,`shippingAddressstoreID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, BasketShipment entity) {
                // Delegating to bindShipment keeps the insert binding and the update binding
                // identical.
                bindShipment(statement, entity);
            }
        };
        // Binds the 13 shipping item columns. The update adapter reuses these bindings before
        // adding its three WHERE keys.
        this.directShippingItemsInsertAdapter = new RowAdapter<BasketShippingItem>() {
            @Override
            protected String createQuery() {
                // OR IGNORE means a shipping item that conflicts with a stored row, such as a
                // duplicate key, is dropped without error.
                return "INSERT OR IGNORE INTO `BasketShippingItem` (`itemId`,`basketId`,`shipmentId`,`itemText`,`basePrice`,`price`,`priceAfterItemDiscount`,`tax`,`taxClassId`,`adjustedTax`,`taxBasis`,`taxRate`,`priceAdjustments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, BasketShippingItem entity) {
                if (entity.getItemId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getItemId());
                }
                if (entity.getBasketId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getBasketId());
                }
                if (entity.getShipmentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getShipmentId());
                }
                if (entity.getItemText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getItemText());
                }
                if (entity.getBasePrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getBasePrice());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getPrice());
                }
                if (entity.getPriceAfterItemDiscount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getPriceAfterItemDiscount());
                }
                if (entity.getTax() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getTax());
                }
                if (entity.getTaxClassId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getTaxClassId());
                }
                if (entity.getAdjustedTax() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getAdjustedTax());
                }
                if (entity.getTaxBasis() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, entity.getTaxBasis());
                }
                if (entity.getTaxRate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.getTaxRate());
                }
                // Price adjustments are written with the same listToJsonVariant1 used for
                // basket-level lists and read with parseBasketPriceAdjustments.
                final String _tmp = converters.listToJsonVariant1(entity.getPriceAdjustments());
                if (_tmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, _tmp);
                }
            }
        };
        // Shipping methods are stored in their own table as well as embedded in each shipment.
        // This adapter writes the standalone table that queryShippingMethods reads.
        this.directShippingMethodInsertAdapter = new EntityInsertAdapter<ShippingMethod>() {
            @Override
            protected String createQuery() {
                // OR REPLACE differs from the other inserts: on a conflict, for example by id, the
                // old row is removed and this one written. Repeated calls with a conflicting
                // method keep the newest values.
                return "INSERT OR REPLACE INTO `ShippingMethod` (`id`,`name`,`description`,`price`,`backendCode`,`info`,`thumbnail`,`giftWrapID`,`isGiftWrap`,`applicableGreetingCards`,`estimatedDeliveryDateInformation`,`additionaMethodConfigurationJson`,`additionaMethodConfiguration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, ShippingMethod entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getDescription());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getPrice());
                }
                if (entity.getBackendCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getBackendCode());
                }
                if (entity.getInfo() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getInfo());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getThumbnail());
                }
                if (entity.getGiftWrapID() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getGiftWrapID());
                }
                // isGiftWrap is a nullable flag stored as NULL, 1 or 0.
                final Integer _tmp = entity.isGiftWrap() == null ? null : (entity.isGiftWrap() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp.longValue());
                }
                final String _tmp_1 = converters.listToJsonVariant1(entity.getApplicableGreetingCards());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, _tmp_1);
                }
                // The prediction is serialized into a single text value here, whereas on the
                // basket it is spread over twelve columns.
                final String _tmp_2 = converters.toJsonEstimatedDeliveryDatePrediction(entity.getEstimatedDeliveryDateInformation());
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, _tmp_2);
                }
                // Column 12 keeps the raw configuration text as given, while column 13 holds the
                // configuration object converted back to text. Both are stored and read
                // independently.
                if (entity.getAdditionaMethodConfigurationJson() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getAdditionaMethodConfigurationJson());
                }
                final String _tmp_3 = converters.toJsonAdditionalMethodConfiguration(entity.getAdditionaMethodConfiguration());
                if (_tmp_3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, _tmp_3);
                }
            }
        };
        // Updates rows by basketId. The insert adapter's OR IGNORE never overwrites and this
        // update never creates, so inserting and then updating the same basket gives
        // insert-or-overwrite behaviour, while neither call alone does both.
        this.directBasketTableUpdateAdapter = new EntityDeleteOrUpdateAdapter<BasketTable>() {
            @Override
            protected String createQuery() {
                // Every column, basketId included, is set from the entity, and the WHERE matches
                // the entity's own basketId, so the key is rewritten with the same value. OR
                // IGNORE skips an update that would break a constraint instead of failing the
                // statement.
                return "UPDATE OR IGNORE `Basket` SET `basketId` = ?,`shippingTotal` = ?,`orderTotal` = ?,`productTotal` = ?,`productSubTotal` = ?,`currency` = ?,`taxation` = ?,`merchandizeTotalTax` = ?,`shippingTotalTax` = ?,`adjustedMerchandizeTotalTax` = ?,`adjustedShippingTotalTax` = ?,`taxTotal` = ?,`agentBasket` = ?,`orderType` = ?,`orderFromStore` = ?,`channelType` = ?,`orderChannel` = ?,`creationDate` = ?,`lastModified` = ?,`orderPriceAdjustments` = ?,`riskCheckClientTransactionID` = ?,`riskCheckCommunicationToken` = ?,`riskCheckCustomerID` = ?,`riskCheckResponseStatus` = ?,`riskCheckResultCode` = ?,`paymentInstruments` = ?,`coupons` = ?,`flashMessages` = ?,`orderPlaced` = ?,`isBasketCovered` = ?,`totalSubtracted` = ?,`maxGiftCardAmountReached` = ?,`showTrxCheckbox` = ?,`geCartToken` = ?,`basketCustomeremail` = ?,`basketCustomertechnicalCustomerId` = ?,`basketCustomercustomerName` = ?,`basketCustomersalesforceCustomerNo` = ?,`basketCustomercustomerNo` = ?,`billingAddresssalutation` = ?,`billingAddresstitle` = ?,`billingAddressfirstname` = ?,`billingAddresslastname` = ?,`billingAddressfullName` = ?,`billingAddressstreet` = ?,`billingAddressstreetNumber` = ?,`billingAddressaddressExtra` = ?,`billingAddressaddressExtra2` = ?,`billingAddresszipCode` = ?,`billingAddressstate` = ?,`billingAddresscity` = ?,`billingAddresscountryCode` = ?,`billingAddressphone` = ?,`billingAddressbirthday` = ?,`billingAddressorderType` = ?,`billingAddressisChangedAddress` = ?,`billingAddresscheckSum` = ?,`billingAddressshipToStoreExpressAppointment` = ?,`billingAddressstoreID` = ?,`ocapiMessagecheckout` = ?,`predictionmin` = ?,`predictionmax` = ?,`predictionsendDate` = ?,`predictionearliest` = ?,`predictionlatest` = ?,`predictionomsSendDate` = ?,`predictionomsEarliest` = ?,`predictionomsLatest` = ?,`predictionearliestLocale` = ?,`predictionlatestLocale` = ?,`predictioncutoff` = ?,`predictioncutoffLocale` = ? WHERE `basketId` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, BasketTable entity) {
                // Fills positions 1 to 72 with exactly the insert binding, so the SET list here
                // and the INSERT column list must stay in the same order.
                directBasketTableInsertAdapter.bindRow(statement, entity);
                // Position 73 is the WHERE placeholder. If basketId is null, the WHERE compares
                // with NULL, which is never true in SQL, so nothing is updated.
                if (entity.getBasketId() == null) {
                    statement.bindNull(73);
                } else {
                    statement.bindText(73, entity.getBasketId());
                }
            }
        };
        // Matches on three columns at once, so a product item is updated only if its item, basket
        // and shipment IDs all equal the stored ones. An entity whose shipmentId differs from the
        // stored row's therefore updates nothing.
        this.directProductItemsUpdateAdapter = new EntityDeleteOrUpdateAdapter<BasketProductItem>() {
            @Override
            protected String createQuery() {
                // 42 SET placeholders followed by three WHERE placeholders, 45 in total.
                return "UPDATE OR IGNORE `BasketProductItem` SET `itemId` = ?,`basketId` = ?,`shipmentId` = ?,`sku` = ?,`itemText` = ?,`productName` = ?,`modelName` = ?,`productId` = ?,`variantId` = ?,`personalizationId` = ?,`size` = ?,`sizeName` = ?,`color` = ?,`colorCode` = ?,`colorName` = ?,`styleNumber` = ?,`notShippable` = ?,`isBonusProduct` = ?,`quantity` = ?,`price` = ?,`basePrice` = ?,`priceAfterOrderDiscount` = ?,`priceAfterItemDiscount` = ?,`taxClassId` = ?,`taxBasis` = ?,`tax` = ?,`taxRate` = ?,`adjustedTax` = ?,`priceAdjustments` = ?,`productSource` = ?,`image` = ?,`brand` = ?,`productLine` = ?,`trackingInfo` = ?,`giftWrapping` = ?,`isGiftWrap` = ?,`giftGreetingFooter` = ?,`giftGreetingMessage` = ?,`giftGreetingSalutation` = ?,`giftWrapOptionID` = ?,`hasGreetingCard` = ?,`productLevelMessage` = ? WHERE `itemId` = ? AND `basketId` = ? AND `shipmentId` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, BasketProductItem entity) {
                // Positions 1 to 42 come from the insert binding, and the WHERE keys follow at 43,
                // 44 and 45.
                directProductItemsInsertAdapter.bindRow(statement, entity);
                // A null key binds NULL, and `= NULL` never matches, so an item with a null ID is
                // never updated.
                if (entity.getItemId() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindText(43, entity.getItemId());
                }
                if (entity.getBasketId() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindText(44, entity.getBasketId());
                }
                if (entity.getShipmentId() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindText(45, entity.getShipmentId());
                }
            }
        };
        // Matches shipments on shipmentId and basketId together.
        this.directShipmentsUpdateAdapter = new EntityDeleteOrUpdateAdapter<BasketShipment>() {
            @Override
            protected String createQuery() {
                // 46 SET placeholders plus two WHERE placeholders, 48 in all.
                return "UPDATE OR IGNORE `BasketShipment` SET `shipmentId` = ?,`basketId` = ?,`shippingStatus` = ?,`gift` = ?,`shippingTotal` = ?,`productTotal` = ?,`productSubTotal` = ?,`shipmentTotal` = ?,`adjustedMerchandizeTotalTax` = ?,`adjustedShippingTotalTax` = ?,`taxTotal` = ?,`merchandizeTotalTax` = ?,`shippingTotalTax` = ?,`shippingMethodid` = ?,`shippingMethodname` = ?,`shippingMethoddescription` = ?,`shippingMethodprice` = ?,`shippingMethodbackendCode` = ?,`shippingMethodinfo` = ?,`shippingMethodthumbnail` = ?,`shippingMethodgiftWrapID` = ?,`shippingMethodisGiftWrap` = ?,`shippingMethodapplicableGreetingCards` = ?,`shippingMethodestimatedDeliveryDateInformation` = ?,`shippingMethodadditionaMethodConfigurationJson` = ?,`shippingMethodadditionaMethodConfiguration` = ?,`shippingAddresssalutation` = ?,`shippingAddresstitle` = ?,`shippingAddressfirstname` = ?,`shippingAddresslastname` = ?,`shippingAddressfullName` = ?,`shippingAddressstreet` = ?,`shippingAddressstreetNumber` = ?,`shippingAddressaddressExtra` = ?,`shippingAddressaddressExtra2` = ?,`shippingAddresszipCode` = ?,`shippingAddressstate` = ?,`shippingAddresscity` = ?,`shippingAddresscountryCode` = ?,`shippingAddressphone` = ?,`shippingAddressbirthday` = ?,`shippingAddressorderType` = ?,`shippingAddressisChangedAddress` = ?,`shippingAddresscheckSum` = ?,`shippingAddressshipToStoreExpressAppointment` = ?,`shippingAddressstoreID` = ? WHERE `shipmentId` = ? AND `basketId` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, BasketShipment entity) {
                // bindShipment fills positions 1 to 46, exactly as in the insert.
                bindShipment(statement, entity);
                // The keys go to 47 and 48, directly after bindShipment's last position. Adding a
                // shipment column means shifting these two indexes.
                if (entity.getShipmentId() == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindText(47, entity.getShipmentId());
                }
                if (entity.getBasketId() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindText(48, entity.getBasketId());
                }
            }
        };
        // Matches shipping items on itemId, basketId and shipmentId together.
        this.directShippingItemsUpdateAdapter = new EntityDeleteOrUpdateAdapter<BasketShippingItem>() {
            @Override
            protected String createQuery() {
                // 13 SET placeholders and three WHERE placeholders, 16 in all.
                return "UPDATE OR IGNORE `BasketShippingItem` SET `itemId` = ?,`basketId` = ?,`shipmentId` = ?,`itemText` = ?,`basePrice` = ?,`price` = ?,`priceAfterItemDiscount` = ?,`tax` = ?,`taxClassId` = ?,`adjustedTax` = ?,`taxBasis` = ?,`taxRate` = ?,`priceAdjustments` = ? WHERE `itemId` = ? AND `basketId` = ? AND `shipmentId` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, BasketShippingItem entity) {
                // Positions 1 to 13 come from the insert binding, followed by the keys at 14 to
                // 16.
                directShippingItemsInsertAdapter.bindRow(statement, entity);
                if (entity.getItemId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getItemId());
                }
                if (entity.getBasketId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getBasketId());
                }
                if (entity.getShipmentId() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getShipmentId());
                }
            }
        };
    }

    // Binds the 46 shipment columns shared by the shipment insert and update statements.
    private void bindShipment(SQLiteStatement statement, BasketShipment entity) {
        // Positions 1 to 13 hold the shipment's own fields, 14 to 26 the embedded shipping method,
        // and 27 to 46 the shipping address.
        if (entity.getShipmentId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getShipmentId());
        }
        if (entity.getBasketId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getBasketId());
        }
        if (entity.getShippingStatus() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, entity.getShippingStatus());
        }
        // gift is a nullable flag stored as NULL, 1 or 0.
        final Integer _tmp = entity.getGift() == null ? null : (entity.getGift() ? 1 : 0);
        if (_tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, _tmp.longValue());
        }
        if (entity.getShippingTotal() == null) {
            statement.bindNull(5);
        } else {
            statement.bindDouble(5, entity.getShippingTotal());
        }
        if (entity.getProductTotal() == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, entity.getProductTotal());
        }
        if (entity.getProductSubTotal() == null) {
            statement.bindNull(7);
        } else {
            statement.bindDouble(7, entity.getProductSubTotal());
        }
        if (entity.getShipmentTotal() == null) {
            statement.bindNull(8);
        } else {
            statement.bindDouble(8, entity.getShipmentTotal());
        }
        if (entity.getAdjustedMerchandizeTotalTax() == null) {
            statement.bindNull(9);
        } else {
            statement.bindDouble(9, entity.getAdjustedMerchandizeTotalTax());
        }
        if (entity.getAdjustedShippingTotalTax() == null) {
            statement.bindNull(10);
        } else {
            statement.bindDouble(10, entity.getAdjustedShippingTotalTax());
        }
        if (entity.getTaxTotal() == null) {
            statement.bindNull(11);
        } else {
            statement.bindDouble(11, entity.getTaxTotal());
        }
        if (entity.getMerchandizeTotalTax() == null) {
            statement.bindNull(12);
        } else {
            statement.bindDouble(12, entity.getMerchandizeTotalTax());
        }
        if (entity.getShippingTotalTax() == null) {
            statement.bindNull(13);
        } else {
            statement.bindDouble(13, entity.getShippingTotalTax());
        }
        // The embedded shipping method is written into prefixed columns. Its greeting card list,
        // prediction and configuration use the same converters as the standalone ShippingMethod
        // adapter.
        final ShippingMethod _tmpShippingMethod = entity.getShippingMethod();
        if (_tmpShippingMethod != null) {
            if (_tmpShippingMethod.getId() == null) {
                statement.bindNull(14);
            } else {
                statement.bindText(14, _tmpShippingMethod.getId());
            }
            if (_tmpShippingMethod.getName() == null) {
                statement.bindNull(15);
            } else {
                statement.bindText(15, _tmpShippingMethod.getName());
            }
            if (_tmpShippingMethod.getDescription() == null) {
                statement.bindNull(16);
            } else {
                statement.bindText(16, _tmpShippingMethod.getDescription());
            }
            if (_tmpShippingMethod.getPrice() == null) {
                statement.bindNull(17);
            } else {
                statement.bindDouble(17, _tmpShippingMethod.getPrice());
            }
            if (_tmpShippingMethod.getBackendCode() == null) {
                statement.bindNull(18);
            } else {
                statement.bindText(18, _tmpShippingMethod.getBackendCode());
            }
            if (_tmpShippingMethod.getInfo() == null) {
                statement.bindNull(19);
            } else {
                statement.bindText(19, _tmpShippingMethod.getInfo());
            }
            if (_tmpShippingMethod.getThumbnail() == null) {
                statement.bindNull(20);
            } else {
                statement.bindText(20, _tmpShippingMethod.getThumbnail());
            }
            if (_tmpShippingMethod.getGiftWrapID() == null) {
                statement.bindNull(21);
            } else {
                statement.bindText(21, _tmpShippingMethod.getGiftWrapID());
            }
            final Integer _tmp_1 = _tmpShippingMethod.isGiftWrap() == null ? null : (_tmpShippingMethod.isGiftWrap() ? 1 : 0);
            if (_tmp_1 == null) {
                statement.bindNull(22);
            } else {
                statement.bindLong(22, _tmp_1.longValue());
            }
            final String _tmp_2 = converters.listToJsonVariant1(_tmpShippingMethod.getApplicableGreetingCards());
            if (_tmp_2 == null) {
                statement.bindNull(23);
            } else {
                statement.bindText(23, _tmp_2);
            }
            final String _tmp_3 = converters.toJsonEstimatedDeliveryDatePrediction(_tmpShippingMethod.getEstimatedDeliveryDateInformation());
            if (_tmp_3 == null) {
                statement.bindNull(24);
            } else {
                statement.bindText(24, _tmp_3);
            }
            if (_tmpShippingMethod.getAdditionaMethodConfigurationJson() == null) {
                statement.bindNull(25);
            } else {
                statement.bindText(25, _tmpShippingMethod.getAdditionaMethodConfigurationJson());
            }
            final String _tmp_4 = converters.toJsonAdditionalMethodConfiguration(_tmpShippingMethod.getAdditionaMethodConfiguration());
            if (_tmp_4 == null) {
                statement.bindNull(26);
            } else {
                statement.bindText(26, _tmp_4);
            }
        } else {
            // With no shipping method, all 13 of its positions get NULL. The relation fetch then
            // reads 13 NULL columns back as a null method.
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
        }
        // The shipping address uses the same 20-field layout as the billing address in the basket,
        // starting here at position 27.
        final BasketAddress _tmpShippingAddress = entity.getShippingAddress();
        if (_tmpShippingAddress != null) {
            if (_tmpShippingAddress.getSalutation() == null) {
                statement.bindNull(27);
            } else {
                statement.bindText(27, _tmpShippingAddress.getSalutation());
            }
            if (_tmpShippingAddress.getTitle() == null) {
                statement.bindNull(28);
            } else {
                statement.bindText(28, _tmpShippingAddress.getTitle());
            }
            if (_tmpShippingAddress.getFirstname() == null) {
                statement.bindNull(29);
            } else {
                statement.bindText(29, _tmpShippingAddress.getFirstname());
            }
            if (_tmpShippingAddress.getLastname() == null) {
                statement.bindNull(30);
            } else {
                statement.bindText(30, _tmpShippingAddress.getLastname());
            }
            if (_tmpShippingAddress.getFullName() == null) {
                statement.bindNull(31);
            } else {
                statement.bindText(31, _tmpShippingAddress.getFullName());
            }
            if (_tmpShippingAddress.getStreet() == null) {
                statement.bindNull(32);
            } else {
                statement.bindText(32, _tmpShippingAddress.getStreet());
            }
            if (_tmpShippingAddress.getStreetNumber() == null) {
                statement.bindNull(33);
            } else {
                statement.bindText(33, _tmpShippingAddress.getStreetNumber());
            }
            if (_tmpShippingAddress.getAddressExtra() == null) {
                statement.bindNull(34);
            } else {
                statement.bindText(34, _tmpShippingAddress.getAddressExtra());
            }
            if (_tmpShippingAddress.getAddressExtra2() == null) {
                statement.bindNull(35);
            } else {
                statement.bindText(35, _tmpShippingAddress.getAddressExtra2());
            }
            if (_tmpShippingAddress.getZipCode() == null) {
                statement.bindNull(36);
            } else {
                statement.bindText(36, _tmpShippingAddress.getZipCode());
            }
            if (_tmpShippingAddress.getState() == null) {
                statement.bindNull(37);
            } else {
                statement.bindText(37, _tmpShippingAddress.getState());
            }
            if (_tmpShippingAddress.getCity() == null) {
                statement.bindNull(38);
            } else {
                statement.bindText(38, _tmpShippingAddress.getCity());
            }
            if (_tmpShippingAddress.getCountryCode() == null) {
                statement.bindNull(39);
            } else {
                statement.bindText(39, _tmpShippingAddress.getCountryCode());
            }
            if (_tmpShippingAddress.getPhone() == null) {
                statement.bindNull(40);
            } else {
                statement.bindText(40, _tmpShippingAddress.getPhone());
            }
            if (_tmpShippingAddress.getBirthday() == null) {
                statement.bindNull(41);
            } else {
                statement.bindText(41, _tmpShippingAddress.getBirthday());
            }
            if (_tmpShippingAddress.getOrderType() == null) {
                statement.bindNull(42);
            } else {
                statement.bindText(42, _tmpShippingAddress.getOrderType());
            }
            // isChangedAddress and shipToStoreExpressAppointment are nullable flags stored as
            // NULL, 1 or 0.
            final Integer _tmp_6 = _tmpShippingAddress.isChangedAddress() == null ? null : (_tmpShippingAddress.isChangedAddress() ? 1 : 0);
            if (_tmp_6 == null) {
                statement.bindNull(43);
            } else {
                statement.bindLong(43, _tmp_6.longValue());
            }
            if (_tmpShippingAddress.getCheckSum() == null) {
                statement.bindNull(44);
            } else {
                statement.bindText(44, _tmpShippingAddress.getCheckSum());
            }
            final Integer _tmp_7 = _tmpShippingAddress.getShipToStoreExpressAppointment() == null ? null : (_tmpShippingAddress.getShipToStoreExpressAppointment() ? 1 : 0);
            if (_tmp_7 == null) {
                statement.bindNull(45);
            } else {
                statement.bindLong(45, _tmp_7.longValue());
            }
            if (_tmpShippingAddress.getStoreID() == null) {
                statement.bindNull(46);
            } else {
                statement.bindText(46, _tmpShippingAddress.getStoreID());
            }
        } else {
            // A null shipping address binds NULL at positions 27 to 46, the last position this
            // method writes.
            statement.bindNull(27);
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
        }
    }

    // Maps each listed constant to its own declared name, so the stored text equals the constant
    // name. A constant not covered by a case reaches the default and throws
    // IllegalArgumentException, which aborts the insert or update that was binding it.
    private String __ProductLine_enumToName(final ProductLine _value) {
        // Callers check for null first, because a switch on a null enum reference throws
        // NullPointerException before any case is tried.
        switch (_value) {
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
            // Reached by any ProductLine constant that has no matching case above.
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    // Inverse of __ProductLine_enumToName. The text must match a case exactly, including letter
    // case. An unknown string throws IllegalArgumentException, which propagates out of the
    // relation fetch and out of querySingle.
    private ProductLine __ProductLine_nameToEnum(final String _value) {
        final ProductLine _tmp;
        // The caller passes only non-null text, checking isNull first, because a switch on a null
        // String throws NullPointerException.
        switch(_value) {
            case "Orange": {
                _tmp = ProductLine.Orange;
            }
            break;
            case "Baldessarini": {
                _tmp = ProductLine.Baldessarini;
            }
            break;
            case "BHB": {
                _tmp = ProductLine.BHB;
            }
            break;
            case "Black": {
                _tmp = ProductLine.Black;
            }
            break;
            case "Camel": {
                _tmp = ProductLine.Camel;
            }
            break;
            case "Green": {
                _tmp = ProductLine.Green;
            }
            break;
            case "HUGOBlue": {
                _tmp = ProductLine.HUGOBlue;
            }
            break;
            case "HUGORed": {
                _tmp = ProductLine.HUGORed;
            }
            break;
            // Reached by any stored text that is not one of the case labels, for example an empty
            // string or a name with different capitalisation.
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
        // Every branch that does not throw assigns _tmp before its break, which is what allows the
        // final variable to be returned here.
        return _tmp;
    }

    // Loads all product items whose basketId is a key of _map and appends each one to that key's
    // list. querySingle fills the map with one empty list per basket, so after this call each list
    // holds that basket's items in the order the query returns them.
    private void __fetchRelationshipBasketProductItemAsorgMadDevCentralSalesProductsDtoBasketProductItem(
            final SQLiteConnection _connection,
            final ArrayMap<String, ArrayList<BasketProductItem>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        // With no basket IDs there is nothing to fetch, so no statement is prepared at all.
        if (_mapKeySet.isEmpty()) {
            return;
        }
        // Larger key sets go to RelationUtil.recursiveFetchArrayMap, which splits them into
        // smaller sub-maps and calls this method again on each. Every sub-call repeats this check,
        // so any query that reaches the SQL below has at most 999 ? placeholders, which stays
        // within SQLite's per-statement parameter limit.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                __fetchRelationshipBasketProductItemAsorgMadDevCentralSalesProductsDtoBasketProductItem(_connection, map);
                return Unit.INSTANCE;
            });
            return;
        }
        // The SQL lists its columns in a fixed order, so the loop below reads them by position 0
        // to 41 instead of looking them up by name.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `itemId`,`basketId`,`shipmentId`,`sku`,`itemText`,`productName`,`modelName`,`productId`,`variantId`,`personalizationId`,`size`,`sizeName`,`color`,`colorCode`,`colorName`,`styleNumber`,`notShippable`,`isBonusProduct`,`quantity`,`price`,`basePrice`,`priceAfterOrderDiscount`,`priceAfterItemDiscount`,`taxClassId`,`taxBasis`,`tax`,`taxRate`,`adjustedTax`,`priceAdjustments`,`productSource`,`image`,`brand`,`productLine`,`trackingInfo`,`giftWrapping`,`isGiftWrap`,`giftGreetingFooter`,`giftGreetingMessage`,`giftGreetingSalutation`,`giftWrapOptionID`,`hasGreetingCard`,`productLevelMessage` FROM `BasketProductItem` WHERE `basketId` IN (");
        final int _inputSize = _mapKeySet.size();
        // Appends one ? per key, comma separated; three keys, for example, give ?,?,? inside the
        // parentheses.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        // Bind positions start at 1 and follow the key set's iteration order. Order does not
        // matter for IN, as long as each key gets its own position.
        int _argIndex = 1;
        for (final String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
        }
        try {
            // Finds which result column holds basketId so each row can be routed to its basket's
            // list. A result of -1 means the column is absent, in which case nothing is collected.
            final int _itemBasketProductItemBasketId = SQLiteStatementUtil.getColumnIndex(_stmt, "basketId");
            if (_itemBasketProductItemBasketId == -1) {
                return;
            }
            BasketProductItem _item_1_2;
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_itemBasketProductItemBasketId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_itemBasketProductItemBasketId);
                }
                // Rows with a NULL basketId cannot be routed to a list, so they are skipped.
                if (_tmpKey != null) {
                    final ArrayList<BasketProductItem> _tmpRelation = _map.get(_tmpKey);
                    // A row whose basketId has no list in the map is skipped, not added under a
                    // new key.
                    if (_tmpRelation != null) {
                        // Result columns are read by 0-based position, one less than the 1-based
                        // positions used when binding. itemId, for example, is bound at 1 and read
                        // at 0.
                        final String _tmp = _stmt.isNull(0) ? null : _stmt.getText(0);
                        final String _tmp_1 = _stmt.isNull(1) ? null : _stmt.getText(1);
                        final String _tmp_2 = _stmt.isNull(2) ? null : _stmt.getText(2);
                        final String _tmp_3 = _stmt.isNull(3) ? null : _stmt.getText(3);
                        // The first four columns (itemId, basketId, shipmentId, sku) go to the
                        // constructor. The rest are applied through setters in column order.
                        _item_1_2 = new BasketProductItem(_tmp,_tmp_1,_tmp_2,_tmp_3);
                        _item_1_2.setItemText(_stmt.isNull(4) ? null : _stmt.getText(4));
                        _item_1_2.setProductName(_stmt.isNull(5) ? null : _stmt.getText(5));
                        _item_1_2.setModelName(_stmt.isNull(6) ? null : _stmt.getText(6));
                        _item_1_2.setProductId(_stmt.isNull(7) ? null : _stmt.getText(7));
                        _item_1_2.setVariantId(_stmt.isNull(8) ? null : _stmt.getText(8));
                        _item_1_2.setPersonalizationId(_stmt.isNull(9) ? null : _stmt.getText(9));
                        _item_1_2.setSize(_stmt.isNull(10) ? null : _stmt.getText(10));
                        _item_1_2.setSizeName(_stmt.isNull(11) ? null : _stmt.getText(11));
                        _item_1_2.setColor(_stmt.isNull(12) ? null : _stmt.getText(12));
                        _item_1_2.setColorCode(_stmt.isNull(13) ? null : _stmt.getText(13));
                        _item_1_2.setColorName(_stmt.isNull(14) ? null : _stmt.getText(14));
                        _item_1_2.setStyleNumber(_stmt.isNull(15) ? null : _stmt.getText(15));
                        final Integer _tmp_16;
                        if (_stmt.isNull(16)) {
                            _tmp_16 = null;
                        } else {
                            // Flags are read as long, cast to int and compared with 0, so any
                            // non-zero stored value gives true, while NULL keeps the field null.
                            _tmp_16 = (int) (_stmt.getLong(16));
                        }
                        _item_1_2.setNotShippable(_tmp_16 == null ? null : Boolean.valueOf(_tmp_16 != 0));
                        final Integer _tmp_18;
                        if (_stmt.isNull(17)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = (int) (_stmt.getLong(17));
                        }
                        _item_1_2.setBonusProduct(_tmp_18 == null ? null : Boolean.valueOf(_tmp_18 != 0));
                        // quantity is read without a NULL check, matching the write side, which
                        // never binds NULL there.
                        _item_1_2.setQuantity((int) (_stmt.getLong(18)));
                        _item_1_2.setPrice(_stmt.isNull(19) ? null : Double.valueOf(_stmt.getDouble(19)));
                        _item_1_2.setBasePrice(_stmt.isNull(20) ? null : Double.valueOf(_stmt.getDouble(20)));
                        _item_1_2.setPriceAfterOrderDiscount(_stmt.isNull(21) ? null : Double.valueOf(_stmt.getDouble(21)));
                        _item_1_2.setPriceAfterItemDiscount(_stmt.isNull(22) ? null : Double.valueOf(_stmt.getDouble(22)));
                        _item_1_2.setTaxClassId(_stmt.isNull(23) ? null : _stmt.getText(23));
                        _item_1_2.setTaxBasis(_stmt.isNull(24) ? null : Double.valueOf(_stmt.getDouble(24)));
                        _item_1_2.setTax(_stmt.isNull(25) ? null : Double.valueOf(_stmt.getDouble(25)));
                        _item_1_2.setTaxRate(_stmt.isNull(26) ? null : Double.valueOf(_stmt.getDouble(26)));
                        _item_1_2.setAdjustedTax(_stmt.isNull(27) ? null : Double.valueOf(_stmt.getDouble(27)));
                        final String _tmp_30 = _stmt.isNull(28) ? null : _stmt.getText(28);
                        // Serialized text columns are passed to their parse method even when NULL,
                        // so each parse method receives null for an absent value and decides what
                        // that becomes.
                        _item_1_2.setPriceAdjustments(converters.parseBasketPriceAdjustments(_tmp_30));
                        _item_1_2.setProductSource(_stmt.isNull(29) ? null : _stmt.getText(29));
                        final String _tmp_33 = _stmt.isNull(30) ? null : _stmt.getText(30);
                        _item_1_2.setImage(converters.parseBasketProductItemImage(_tmp_33));
                        final String _tmp_35 = _stmt.isNull(31) ? null : _stmt.getText(31);
                        _item_1_2.setBrand(converters.parseProductBrand(_tmp_35));
                        // NULL stays a null product line. Any other text must be a known constant
                        // name, or the whole fetch throws.
                        _item_1_2.setProductLine(_stmt.isNull(32) ? null : __ProductLine_nameToEnum(_stmt.getText(32)));
                        final String _tmp_39 = _stmt.isNull(33) ? null : _stmt.getText(33);
                        _item_1_2.setTrackingInfo(converters.parseTrackingInfo(_tmp_39));
                        // giftWrapping and isGiftWrap are read as plain booleans with no NULL
                        // branch, matching their 0 or 1 binding.
                        _item_1_2.setGiftWrapping((int) (_stmt.getLong(34)) != 0);
                        _item_1_2.setGiftWrap((int) (_stmt.getLong(35)) != 0);
                        _item_1_2.setGiftGreetingFooter(_stmt.isNull(36) ? null : _stmt.getText(36));
                        _item_1_2.setGiftGreetingMessage(_stmt.isNull(37) ? null : _stmt.getText(37));
                        _item_1_2.setGiftGreetingSalutation(_stmt.isNull(38) ? null : _stmt.getText(38));
                        _item_1_2.setGiftWrapOptionID(_stmt.isNull(39) ? null : _stmt.getText(39));
                        final Integer _tmp_49;
                        if (_stmt.isNull(40)) {
                            _tmp_49 = null;
                        } else {
                            _tmp_49 = (int) (_stmt.getLong(40));
                        }
                        _item_1_2.setHasGreetingCard(_tmp_49 == null ? null : Boolean.valueOf(_tmp_49 != 0));
                        _item_1_2.setProductLevelMessage(_stmt.isNull(41) ? null : _stmt.getText(41));
                        // Items are appended, not replaced, so the lists must start empty;
                        // querySingle creates fresh ones on every call.
                        _tmpRelation.add(_item_1_2);
                    }
                }
            }
        } finally {
            // Closing in finally releases the statement even when a converter or the enum lookup
            // throws mid-row, or when the early return for a missing basketId column is taken.
            _stmt.close();
        }
    }

    // Uses the same batching and routing as the product item fetch, here for BasketShipment rows
    // keyed by basketId. It also rebuilds each shipment's embedded shipping method and shipping
    // address from their column groups.
    private void __fetchRelationshipBasketShipmentAsorgMadDevCentralSalesProductsDtoBasketShipment(
            final SQLiteConnection _connection,
            final ArrayMap<String, ArrayList<BasketShipment>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        if (_mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                __fetchRelationshipBasketShipmentAsorgMadDevCentralSalesProductsDtoBasketShipment(_connection, map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `shipmentId`,`basketId`,`shippingStatus`,`gift`,`shippingTotal`,`productTotal`,`productSubTotal`,`shipmentTotal`,`adjustedMerchandizeTotalTax`,`adjustedShippingTotalTax`,`taxTotal`,`merchandizeTotalTax`,`shippingTotalTax`,`shippingMethodid`,`shippingMethodname`,`shippingMethoddescription`,`shippingMethodprice`,`shippingMethodbackendCode`,`shippingMethodinfo`,`shippingMethodthumbnail`,`shippingMethodgiftWrapID`,`shippingMethodisGiftWrap`,`shippingMethodapplicableGreetingCards`,`shippingMethodestimatedDeliveryDateInformation`,`shippingMethodadditionaMethodConfigurationJson`,`shippingMethodadditionaMethodConfiguration`,`shippingAddresssalutation`,`shippingAddresstitle`,`shippingAddressfirstname`,`shippingAddresslastname`,`shippingAddressfullName`,`shippingAddressstreet`,`shippingAddressstreetNumber`,`shippingAddressaddressExtra`,`shippingAddressaddressExtra2`,`shippingAddresszipCode`,`shippingAddressstate`,`shippingAddresscity`,`shippingAddresscountryCode`,`shippingAddressphone`,`shippingAddressbirthday`,`shippingAddressorderType`,`shippingAddressisChangedAddress`,`shippingAddresscheckSum`,`shippingAddressshipToStoreExpressAppointment`,`shippingAddressstoreID` FROM `BasketShipment` WHERE `basketId` IN (");
        final int _inputSize = _mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        for (final String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
        }
        try {
            // Without a basketId column, rows cannot be matched to baskets, so the method returns
            // with every list still empty.
            final int _itemBasketShipmentBasketId = SQLiteStatementUtil.getColumnIndex(_stmt, "basketId");
            if (_itemBasketShipmentBasketId == -1) {
                return;
            }
            BasketShipment _item_1_2;
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_itemBasketShipmentBasketId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_itemBasketShipmentBasketId);
                }
                if (_tmpKey != null) {
                    final ArrayList<BasketShipment> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        // shipmentId, basketId and shippingStatus are at positions 0 to 2 and the
                        // gift flag at 3, following the SELECT order.
                        final String _tmp = _stmt.isNull(0) ? null : _stmt.getText(0);
                        final String _tmp_1 = _stmt.isNull(1) ? null : _stmt.getText(1);
                        final String _tmp_2 = _stmt.isNull(2) ? null : _stmt.getText(2);
                        final Boolean _tmp_3;
                        final Integer _tmp_4;
                        if (_stmt.isNull(3)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = (int) (_stmt.getLong(3));
                        }
                        if (_tmp_4 == null) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _tmp_4 != 0;
                        }
                        final Double _tmp_5 = _stmt.isNull(4) ? null : Double.valueOf(_stmt.getDouble(4));
                        final Double _tmp_6 = _stmt.isNull(5) ? null : Double.valueOf(_stmt.getDouble(5));
                        final Double _tmp_7 = _stmt.isNull(6) ? null : Double.valueOf(_stmt.getDouble(6));
                        final Double _tmp_8 = _stmt.isNull(7) ? null : Double.valueOf(_stmt.getDouble(7));
                        final Double _tmp_9 = _stmt.isNull(8) ? null : Double.valueOf(_stmt.getDouble(8));
                        final Double _tmp_10 = _stmt.isNull(9) ? null : Double.valueOf(_stmt.getDouble(9));
                        final Double _tmp_11 = _stmt.isNull(10) ? null : Double.valueOf(_stmt.getDouble(10));
                        final Double _tmp_12 = _stmt.isNull(11) ? null : Double.valueOf(_stmt.getDouble(11));
                        final Double _tmp_13 = _stmt.isNull(12) ? null : Double.valueOf(_stmt.getDouble(12));
                        final ShippingMethod _tmp_14;
                        // The shipping method is rebuilt only if at least one of its 13 columns,
                        // positions 13 to 25, is non-NULL. If all are NULL the method is null,
                        // which matches what bindShipment writes for a missing method.
                        if (_stmt.isNull(13) && _stmt.isNull(14) && _stmt.isNull(15) && _stmt.isNull(16) && _stmt.isNull(17) && _stmt.isNull(18) && _stmt.isNull(19) && _stmt.isNull(20) && _stmt.isNull(21) && _stmt.isNull(22) && _stmt.isNull(23) && _stmt.isNull(24) && _stmt.isNull(25)) {
                            _tmp_14 = null;
                        } else {
                            final String _tmp_15 = _stmt.isNull(13) ? null : _stmt.getText(13);
                            final String _tmp_16 = _stmt.isNull(14) ? null : _stmt.getText(14);
                            final String _tmp_17 = _stmt.isNull(15) ? null : _stmt.getText(15);
                            final Double _tmp_18 = _stmt.isNull(16) ? null : Double.valueOf(_stmt.getDouble(16));
                            final String _tmp_19 = _stmt.isNull(17) ? null : _stmt.getText(17);
                            final String _tmp_20 = _stmt.isNull(18) ? null : _stmt.getText(18);
                            final String _tmp_21 = _stmt.isNull(19) ? null : _stmt.getText(19);
                            final String _tmp_22 = _stmt.isNull(20) ? null : _stmt.getText(20);
                            final Boolean _tmp_23;
                            final Integer _tmp_24;
                            if (_stmt.isNull(21)) {
                                _tmp_24 = null;
                            } else {
                                _tmp_24 = (int) (_stmt.getLong(21));
                            }
                            if (_tmp_24 == null) {
                                _tmp_23 = null;
                            } else {
                                _tmp_23 = _tmp_24 != 0;
                            }
                            final String _tmp_25 = _stmt.isNull(22) ? null : _stmt.getText(22);
                            // Greeting cards, the delivery prediction and the parsed configuration
                            // each pass through their converter. The raw configuration text at
                            // position 24 is passed through unchanged.
                            final List _tmp_26 = converters.parseApplicableGreetingCards(_tmp_25);
                            final String _tmp_27 = _stmt.isNull(23) ? null : _stmt.getText(23);
                            final EstimatedDeliveryDatePrediction _tmp_28 = converters.parseEstimatedDeliveryDatePrediction(_tmp_27);
                            final String _tmp_29 = _stmt.isNull(24) ? null : _stmt.getText(24);
                            final String _tmp_30 = _stmt.isNull(25) ? null : _stmt.getText(25);
                            final AdditionalMethodConfiguration _tmp_31 = converters.parseAdditionalMethodConfiguration(_tmp_30);
                            // The 13 values are passed in column order, positions 13 through 25.
                            _tmp_14 = new ShippingMethod(_tmp_15,_tmp_16,_tmp_17,_tmp_18,_tmp_19,_tmp_20,_tmp_21,_tmp_22,_tmp_23,_tmp_26,_tmp_28,_tmp_29,_tmp_31);
                        }
                        final BasketAddress _tmp_32;
                        // The address exists only if at least one of its 20 columns, positions 26
                        // to 45, is non-NULL; otherwise the shipment gets a null address.
                        if (_stmt.isNull(26) && _stmt.isNull(27) && _stmt.isNull(28) && _stmt.isNull(29) && _stmt.isNull(30) && _stmt.isNull(31) && _stmt.isNull(32) && _stmt.isNull(33) && _stmt.isNull(34) && _stmt.isNull(35) && _stmt.isNull(36) && _stmt.isNull(37) && _stmt.isNull(38) && _stmt.isNull(39) && _stmt.isNull(40) && _stmt.isNull(41) && _stmt.isNull(42) && _stmt.isNull(43) && _stmt.isNull(44) && _stmt.isNull(45)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = new BasketAddress();
                            _tmp_32.setSalutation(_stmt.isNull(26) ? null : _stmt.getText(26));
                            _tmp_32.setTitle(_stmt.isNull(27) ? null : _stmt.getText(27));
                            _tmp_32.setFirstname(_stmt.isNull(28) ? null : _stmt.getText(28));
                            _tmp_32.setLastname(_stmt.isNull(29) ? null : _stmt.getText(29));
                            _tmp_32.setFullName(_stmt.isNull(30) ? null : _stmt.getText(30));
                            _tmp_32.setStreet(_stmt.isNull(31) ? null : _stmt.getText(31));
                            _tmp_32.setStreetNumber(_stmt.isNull(32) ? null : _stmt.getText(32));
                            _tmp_32.setAddressExtra(_stmt.isNull(33) ? null : _stmt.getText(33));
                            _tmp_32.setAddressExtra2(_stmt.isNull(34) ? null : _stmt.getText(34));
                            _tmp_32.setZipCode(_stmt.isNull(35) ? null : _stmt.getText(35));
                            _tmp_32.setState(_stmt.isNull(36) ? null : _stmt.getText(36));
                            _tmp_32.setCity(_stmt.isNull(37) ? null : _stmt.getText(37));
                            _tmp_32.setCountryCode(_stmt.isNull(38) ? null : _stmt.getText(38));
                            _tmp_32.setPhone(_stmt.isNull(39) ? null : _stmt.getText(39));
                            _tmp_32.setBirthday(_stmt.isNull(40) ? null : _stmt.getText(40));
                            _tmp_32.setOrderType(_stmt.isNull(41) ? null : _stmt.getText(41));
                            final Integer _tmp_49;
                            if (_stmt.isNull(42)) {
                                _tmp_49 = null;
                            } else {
                                _tmp_49 = (int) (_stmt.getLong(42));
                            }
                            _tmp_32.setChangedAddress(_tmp_49 == null ? null : Boolean.valueOf(_tmp_49 != 0));
                            _tmp_32.setCheckSum(_stmt.isNull(43) ? null : _stmt.getText(43));
                            final Integer _tmp_52;
                            if (_stmt.isNull(44)) {
                                _tmp_52 = null;
                            } else {
                                _tmp_52 = (int) (_stmt.getLong(44));
                            }
                            _tmp_32.setShipToStoreExpressAppointment(_tmp_52 == null ? null : Boolean.valueOf(_tmp_52 != 0));
                            _tmp_32.setStoreID(_stmt.isNull(45) ? null : _stmt.getText(45));
                        }
                        // The shipment's own values go to the constructor in column order 0 to 12,
                        // followed by the rebuilt method and address.
                        _item_1_2 = new BasketShipment(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmp_10,_tmp_11,_tmp_12,_tmp_13,_tmp_14,_tmp_32);
                        _tmpRelation.add(_item_1_2);
                    }
                }
            }
        } finally {
            _stmt.close();
        }
    }

    // Uses the same batching and routing again, for BasketShippingItem rows. These have no
    // embedded objects: 13 columns, with the first three going to the constructor.
    private void __fetchRelationshipBasketShippingItemAsorgMadDevCentralSalesProductsDtoBasketShippingItem(
            final SQLiteConnection _connection,
            final ArrayMap<String, ArrayList<BasketShippingItem>> _map) {
        final Set<String> _mapKeySet = _map.keySet();
        if (_mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
                __fetchRelationshipBasketShippingItemAsorgMadDevCentralSalesProductsDtoBasketShippingItem(_connection, map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `itemId`,`basketId`,`shipmentId`,`itemText`,`basePrice`,`price`,`priceAfterItemDiscount`,`tax`,`taxClassId`,`adjustedTax`,`taxBasis`,`taxRate`,`priceAdjustments` FROM `BasketShippingItem` WHERE `basketId` IN (");
        final int _inputSize = _mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        for (final String _item : _mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
        }
        try {
            final int _itemBasketShippingItemBasketId = SQLiteStatementUtil.getColumnIndex(_stmt, "basketId");
            if (_itemBasketShippingItemBasketId == -1) {
                return;
            }
            BasketShippingItem _item_1_2;
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_itemBasketShippingItemBasketId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_itemBasketShippingItemBasketId);
                }
                if (_tmpKey != null) {
                    final ArrayList<BasketShippingItem> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final String _tmp = _stmt.isNull(0) ? null : _stmt.getText(0);
                        final String _tmp_1 = _stmt.isNull(1) ? null : _stmt.getText(1);
                        final String _tmp_2 = _stmt.isNull(2) ? null : _stmt.getText(2);
                        // itemId, basketId and shipmentId at positions 0 to 2 feed the
                        // constructor, and the remaining ten columns are set one by one.
                        _item_1_2 = new BasketShippingItem(_tmp,_tmp_1,_tmp_2);
                        _item_1_2.setItemText(_stmt.isNull(3) ? null : _stmt.getText(3));
                        _item_1_2.setBasePrice(_stmt.isNull(4) ? null : Double.valueOf(_stmt.getDouble(4)));
                        _item_1_2.setPrice(_stmt.isNull(5) ? null : Double.valueOf(_stmt.getDouble(5)));
                        _item_1_2.setPriceAfterItemDiscount(_stmt.isNull(6) ? null : Double.valueOf(_stmt.getDouble(6)));
                        _item_1_2.setTax(_stmt.isNull(7) ? null : Double.valueOf(_stmt.getDouble(7)));
                        _item_1_2.setTaxClassId(_stmt.isNull(8) ? null : _stmt.getText(8));
                        _item_1_2.setAdjustedTax(_stmt.isNull(9) ? null : Double.valueOf(_stmt.getDouble(9)));
                        _item_1_2.setTaxBasis(_stmt.isNull(10) ? null : Double.valueOf(_stmt.getDouble(10)));
                        _item_1_2.setTaxRate(_stmt.isNull(11) ? null : Double.valueOf(_stmt.getDouble(11)));
                        final String _tmp_12 = _stmt.isNull(12) ? null : _stmt.getText(12);
                        _item_1_2.setPriceAdjustments(converters.parseBasketPriceAdjustments(_tmp_12));
                        _tmpRelation.add(_item_1_2);
                    }
                }
            }
        } finally {
            _stmt.close();
        }
    }

    // Returns an empty list, so no type converters have to be supplied from outside. This class
    // creates its own converter instances in its field initializers.
    public static List __getRequiredConverters() {
        return Collections.emptyList();
    }

    // Builds one Basket with its three child collections. The statement is stepped twice: a first
    // pass over all rows collects basketIds, then after a reset only the first row becomes the
    // result. Returns null when the Basket table is empty.
    private Basket querySingle(final SQLiteConnection _connection) {
        // SELECT * makes the column order depend on the table definition, so every index below is
        // looked up by name.
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM Basket");
        try {
            // getColumnIndexOrThrow fails fast if the table lacks an expected column, before any
            // row is read.
            final int _columnIndexOfBasketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "basketId");
            final int _columnIndexOfShippingTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shippingTotal");
            final int _columnIndexOfOrderTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderTotal");
            final int _columnIndexOfProductTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productTotal");
            final int _columnIndexOfProductSubTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productSubTotal");
            final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
            final int _columnIndexOfTaxation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxation");
            final int _columnIndexOfMerchandizeTotalTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "merchandizeTotalTax");
            final int _columnIndexOfShippingTotalTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shippingTotalTax");
            final int _columnIndexOfAdjustedMerchandizeTotalTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adjustedMerchandizeTotalTax");
            final int _columnIndexOfAdjustedShippingTotalTax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adjustedShippingTotalTax");
            final int _columnIndexOfTaxTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taxTotal");
            final int _columnIndexOfAgentBasket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "agentBasket");
            final int _columnIndexOfOrderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderType");
            final int _columnIndexOfOrderFromStore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderFromStore");
            final int _columnIndexOfChannelType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelType");
            final int _columnIndexOfOrderChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderChannel");
            final int _columnIndexOfCreationDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "creationDate");
            final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastModified");
            final int _columnIndexOfOrderPriceAdjustments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderPriceAdjustments");
            final int _columnIndexOfRiskCheckClientTransactionID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "riskCheckClientTransactionID");
            final int _columnIndexOfRiskCheckCommunicationToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "riskCheckCommunicationToken");
            final int _columnIndexOfRiskCheckCustomerID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "riskCheckCustomerID");
            final int _columnIndexOfRiskCheckResponseStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "riskCheckResponseStatus");
            final int _columnIndexOfRiskCheckResultCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "riskCheckResultCode");
            final int _columnIndexOfPaymentInstruments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentInstruments");
            final int _columnIndexOfCoupons = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coupons");
            final int _columnIndexOfFlashMessages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "flashMessages");
            final int _columnIndexOfOrderPlaced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderPlaced");
            final int _columnIndexOfIsBasketCovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBasketCovered");
            final int _columnIndexOfTotalSubtracted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSubtracted");
            final int _columnIndexOfMaxGiftCardAmountReached = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxGiftCardAmountReached");
            final int _columnIndexOfShowTrxCheckbox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showTrxCheckbox");
            final int _columnIndexOfGeCartToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geCartToken");
            final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "basketCustomeremail");
            final int _columnIndexOfTechnicalCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "basketCustomertechnicalCustomerId");
            final int _columnIndexOfCustomerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "basketCustomercustomerName");
            final int _columnIndexOfSalesforceCustomerNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "basketCustomersalesforceCustomerNo");
            final int _columnIndexOfCustomerNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "basketCustomercustomerNo");
            final int _columnIndexOfSalutation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddresssalutation");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddresstitle");
            final int _columnIndexOfFirstname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressfirstname");
            final int _columnIndexOfLastname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddresslastname");
            final int _columnIndexOfFullName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressfullName");
            final int _columnIndexOfStreet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressstreet");
            final int _columnIndexOfStreetNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressstreetNumber");
            final int _columnIndexOfAddressExtra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressaddressExtra");
            final int _columnIndexOfAddressExtra2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressaddressExtra2");
            final int _columnIndexOfZipCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddresszipCode");
            final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressstate");
            final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddresscity");
            final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddresscountryCode");
            final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressphone");
            final int _columnIndexOfBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressbirthday");
            final int _columnIndexOfOrderType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressorderType");
            final int _columnIndexOfIsChangedAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressisChangedAddress");
            final int _columnIndexOfCheckSum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddresscheckSum");
            final int _columnIndexOfShipToStoreExpressAppointment = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressshipToStoreExpressAppointment");
            final int _columnIndexOfStoreID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billingAddressstoreID");
            final int _columnIndexOfCheckout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ocapiMessagecheckout");
            final int _columnIndexOfMin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictionmin");
            final int _columnIndexOfMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictionmax");
            final int _columnIndexOfSendDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictionsendDate");
            final int _columnIndexOfEarliest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictionearliest");
            final int _columnIndexOfLatest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictionlatest");
            final int _columnIndexOfOmsSendDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictionomsSendDate");
            final int _columnIndexOfOmsEarliest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictionomsEarliest");
            final int _columnIndexOfOmsLatest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictionomsLatest");
            final int _columnIndexOfEarliestLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictionearliestLocale");
            final int _columnIndexOfLatestLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictionlatestLocale");
            final int _columnIndexOfCutoff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictioncutoff");
            final int _columnIndexOfCutoffLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "predictioncutoffLocale");
            // One map per child table, keyed by basketId, each value an empty list that the
            // matching relation fetch fills.
            final ArrayMap<String, ArrayList<BasketProductItem>> _collectionProductItems = new ArrayMap<String, ArrayList<BasketProductItem>>();
            final ArrayMap<String, ArrayList<BasketShipment>> _collectionShipments = new ArrayMap<String, ArrayList<BasketShipment>>();
            final ArrayMap<String, ArrayList<BasketShippingItem>> _collectionShippingItems = new ArrayMap<String, ArrayList<BasketShippingItem>>();
            // First pass: registers the non-NULL basketId of every row, even though only the first
            // row becomes the result, so the children of every basket present are fetched.
            while (_stmt.step()) {
                final String _tmpKey = _stmt.isNull(_columnIndexOfBasketId) ? null : _stmt.getText(_columnIndexOfBasketId);
                if (_tmpKey != null) {
                    // containsKey keeps a repeated basketId from replacing an existing list with a
                    // new empty one.
                    if (!_collectionProductItems.containsKey(_tmpKey)) {
                        _collectionProductItems.put(_tmpKey,new ArrayList<BasketProductItem>());
                    }
                }
                final String _tmpKey_1 = _stmt.isNull(_columnIndexOfBasketId) ? null : _stmt.getText(_columnIndexOfBasketId);
                if (_tmpKey_1 != null) {
                    if (!_collectionShipments.containsKey(_tmpKey_1)) {
                        _collectionShipments.put(_tmpKey_1,new ArrayList<BasketShipment>());
                    }
                }
                final String _tmpKey_2 = _stmt.isNull(_columnIndexOfBasketId) ? null : _stmt.getText(_columnIndexOfBasketId);
                if (_tmpKey_2 != null) {
                    if (!_collectionShippingItems.containsKey(_tmpKey_2)) {
                        _collectionShippingItems.put(_tmpKey_2,new ArrayList<BasketShippingItem>());
                    }
                }
            }
            // reset rewinds the statement so the next step starts again at the first row. The
            // children are fetched in between, on the same connection, while this statement stays
            // open.
            _stmt.reset();
            // The three fetches run one after another. Each prepares and closes its own statement
            // and fills only its own map.
            __fetchRelationshipBasketProductItemAsorgMadDevCentralSalesProductsDtoBasketProductItem(_connection, _collectionProductItems);
            __fetchRelationshipBasketShipmentAsorgMadDevCentralSalesProductsDtoBasketShipment(_connection, _collectionShipments);
            __fetchRelationshipBasketShippingItemAsorgMadDevCentralSalesProductsDtoBasketShippingItem(_connection, _collectionShippingItems);
            final Basket _result;
            // Only one row is read here. With two baskets stored, the second basket's children are
            // fetched by the loop above but never attached to anything returned.
            if (_stmt.step()) {
                final String _tmpBasketId = _stmt.isNull(_columnIndexOfBasketId) ? null : _stmt.getText(_columnIndexOfBasketId);
                final BasketCustomerDraleLorDTO _tmpCustomer;
                // The customer object is built only if at least one of its five columns is
                // non-NULL.
                if ((_stmt.isNull(_columnIndexOfEmail)) && (_stmt.isNull(_columnIndexOfTechnicalCustomerId)) && (_stmt.isNull(_columnIndexOfCustomerName)) && (_stmt.isNull(_columnIndexOfSalesforceCustomerNo)) && (_stmt.isNull(_columnIndexOfCustomerNo))) {
                    _tmpCustomer = null;
                } else {
                    final String _tmpEmail = _stmt.isNull(_columnIndexOfEmail) ? null : _stmt.getText(_columnIndexOfEmail);
                    final String _tmpTechnicalCustomerId = _stmt.isNull(_columnIndexOfTechnicalCustomerId) ? null : _stmt.getText(_columnIndexOfTechnicalCustomerId);
                    final String _tmpCustomerName = _stmt.isNull(_columnIndexOfCustomerName) ? null : _stmt.getText(_columnIndexOfCustomerName);
                    final String _tmpSalesforceCustomerNo = _stmt.isNull(_columnIndexOfSalesforceCustomerNo) ? null : _stmt.getText(_columnIndexOfSalesforceCustomerNo);
                    final String _tmpCustomerNo = _stmt.isNull(_columnIndexOfCustomerNo) ? null : _stmt.getText(_columnIndexOfCustomerNo);
                    _tmpCustomer = new BasketCustomerDraleLorDTO(_tmpEmail,_tmpTechnicalCustomerId,_tmpCustomerName,_tmpSalesforceCustomerNo,_tmpCustomerNo);
                }
                final BasketAddress _tmpBillingAddress;
                // The same all-NULL rule applies to the 20 billing address columns.
                if ((_stmt.isNull(_columnIndexOfSalutation)) && (_stmt.isNull(_columnIndexOfTitle)) && (_stmt.isNull(_columnIndexOfFirstname)) && (_stmt.isNull(_columnIndexOfLastname)) && (_stmt.isNull(_columnIndexOfFullName)) && (_stmt.isNull(_columnIndexOfStreet)) && (_stmt.isNull(_columnIndexOfStreetNumber)) && (_stmt.isNull(_columnIndexOfAddressExtra)) && (_stmt.isNull(_columnIndexOfAddressExtra2)) && (_stmt.isNull(_columnIndexOfZipCode)) && (_stmt.isNull(_columnIndexOfState)) && (_stmt.isNull(_columnIndexOfCity)) && (_stmt.isNull(_columnIndexOfCountryCode)) && (_stmt.isNull(_columnIndexOfPhone)) && (_stmt.isNull(_columnIndexOfBirthday)) && (_stmt.isNull(_columnIndexOfOrderType_1)) && (_stmt.isNull(_columnIndexOfIsChangedAddress)) && (_stmt.isNull(_columnIndexOfCheckSum)) && (_stmt.isNull(_columnIndexOfShipToStoreExpressAppointment)) && (_stmt.isNull(_columnIndexOfStoreID))) {
                    _tmpBillingAddress = null;
                } else {
                    _tmpBillingAddress = new BasketAddress();
                    _tmpBillingAddress.setSalutation(_stmt.isNull(_columnIndexOfSalutation) ? null : _stmt.getText(_columnIndexOfSalutation));
                    _tmpBillingAddress.setTitle(_stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle));
                    _tmpBillingAddress.setFirstname(_stmt.isNull(_columnIndexOfFirstname) ? null : _stmt.getText(_columnIndexOfFirstname));
                    _tmpBillingAddress.setLastname(_stmt.isNull(_columnIndexOfLastname) ? null : _stmt.getText(_columnIndexOfLastname));
                    _tmpBillingAddress.setFullName(_stmt.isNull(_columnIndexOfFullName) ? null : _stmt.getText(_columnIndexOfFullName));
                    _tmpBillingAddress.setStreet(_stmt.isNull(_columnIndexOfStreet) ? null : _stmt.getText(_columnIndexOfStreet));
                    _tmpBillingAddress.setStreetNumber(_stmt.isNull(_columnIndexOfStreetNumber) ? null : _stmt.getText(_columnIndexOfStreetNumber));
                    _tmpBillingAddress.setAddressExtra(_stmt.isNull(_columnIndexOfAddressExtra) ? null : _stmt.getText(_columnIndexOfAddressExtra));
                    _tmpBillingAddress.setAddressExtra2(_stmt.isNull(_columnIndexOfAddressExtra2) ? null : _stmt.getText(_columnIndexOfAddressExtra2));
                    _tmpBillingAddress.setZipCode(_stmt.isNull(_columnIndexOfZipCode) ? null : _stmt.getText(_columnIndexOfZipCode));
                    _tmpBillingAddress.setState(_stmt.isNull(_columnIndexOfState) ? null : _stmt.getText(_columnIndexOfState));
                    _tmpBillingAddress.setCity(_stmt.isNull(_columnIndexOfCity) ? null : _stmt.getText(_columnIndexOfCity));
                    _tmpBillingAddress.setCountryCode(_stmt.isNull(_columnIndexOfCountryCode) ? null : _stmt.getText(_columnIndexOfCountryCode));
                    _tmpBillingAddress.setPhone(_stmt.isNull(_columnIndexOfPhone) ? null : _stmt.getText(_columnIndexOfPhone));
                    _tmpBillingAddress.setBirthday(_stmt.isNull(_columnIndexOfBirthday) ? null : _stmt.getText(_columnIndexOfBirthday));
                    _tmpBillingAddress.setOrderType(_stmt.isNull(_columnIndexOfOrderType_1) ? null : _stmt.getText(_columnIndexOfOrderType_1));
                    final Integer _tmp_60;
                    if (_stmt.isNull(_columnIndexOfIsChangedAddress)) {
                        _tmp_60 = null;
                    } else {
                        _tmp_60 = (int) (_stmt.getLong(_columnIndexOfIsChangedAddress));
                    }
                    _tmpBillingAddress.setChangedAddress(_tmp_60 == null ? null : Boolean.valueOf(_tmp_60 != 0));
                    _tmpBillingAddress.setCheckSum(_stmt.isNull(_columnIndexOfCheckSum) ? null : _stmt.getText(_columnIndexOfCheckSum));
                    final Integer _tmp_61;
                    if (_stmt.isNull(_columnIndexOfShipToStoreExpressAppointment)) {
                        _tmp_61 = null;
                    } else {
                        _tmp_61 = (int) (_stmt.getLong(_columnIndexOfShipToStoreExpressAppointment));
                    }
                    _tmpBillingAddress.setShipToStoreExpressAppointment(_tmp_61 == null ? null : Boolean.valueOf(_tmp_61 != 0));
                    _tmpBillingAddress.setStoreID(_stmt.isNull(_columnIndexOfStoreID) ? null : _stmt.getText(_columnIndexOfStoreID));
                }
                final OCAPIMessage _tmpOcapiMessages;
                // The message object depends on the single checkout column. NULL there means no
                // message object; otherwise the text is parsed with parseCheckoutList and wrapped.
                if (!_stmt.isNull(_columnIndexOfCheckout)) {
                    final String _tmp_62 = _stmt.isNull(_columnIndexOfCheckout) ? null : _stmt.getText(_columnIndexOfCheckout);
                    final List _tmpCheckout = converters.parseCheckoutList(_tmp_62);
                    _tmpOcapiMessages = new OCAPIMessage(_tmpCheckout);
                } else {
                    _tmpOcapiMessages = null;
                }
                final EstimatedDeliveryDatePrediction _tmpEstimatedDeliveryDate;
                // The prediction is rebuilt unless all twelve of its columns are NULL. A
                // prediction with, say, only its locale text stored comes back as an object whose
                // numbers and dates are null.
                if ((_stmt.isNull(_columnIndexOfMin)) && (_stmt.isNull(_columnIndexOfMax)) && (_stmt.isNull(_columnIndexOfSendDate)) && (_stmt.isNull(_columnIndexOfEarliest)) && (_stmt.isNull(_columnIndexOfLatest)) && (_stmt.isNull(_columnIndexOfOmsSendDate)) && (_stmt.isNull(_columnIndexOfOmsEarliest)) && (_stmt.isNull(_columnIndexOfOmsLatest)) && (_stmt.isNull(_columnIndexOfEarliestLocale)) && (_stmt.isNull(_columnIndexOfLatestLocale)) && (_stmt.isNull(_columnIndexOfCutoff)) && (_stmt.isNull(_columnIndexOfCutoffLocale))) {
                    _tmpEstimatedDeliveryDate = null;
                } else {
                    final Double _tmpMin = _stmt.isNull(_columnIndexOfMin) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfMin));
                    final Double _tmpMax = _stmt.isNull(_columnIndexOfMax) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfMax));
                    final Long _tmp_63 = _stmt.isNull(_columnIndexOfSendDate) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfSendDate));
                    // longToDate receives null for a NULL column, so the Date stays null when
                    // nothing was stored.
                    final Date _tmpSendDate = roomConverters.longToDate(_tmp_63);
                    final Long _tmp_64 = _stmt.isNull(_columnIndexOfEarliest) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfEarliest));
                    final Date _tmpEarliest = roomConverters.longToDate(_tmp_64);
                    final Long _tmp_65 = _stmt.isNull(_columnIndexOfLatest) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLatest));
                    final Date _tmpLatest = roomConverters.longToDate(_tmp_65);
                    final String _tmpOmsSendDate = _stmt.isNull(_columnIndexOfOmsSendDate) ? null : _stmt.getText(_columnIndexOfOmsSendDate);
                    final String _tmpOmsEarliest = _stmt.isNull(_columnIndexOfOmsEarliest) ? null : _stmt.getText(_columnIndexOfOmsEarliest);
                    final String _tmpOmsLatest = _stmt.isNull(_columnIndexOfOmsLatest) ? null : _stmt.getText(_columnIndexOfOmsLatest);
                    final String _tmpEarliestLocale = _stmt.isNull(_columnIndexOfEarliestLocale) ? null : _stmt.getText(_columnIndexOfEarliestLocale);
                    final String _tmpLatestLocale = _stmt.isNull(_columnIndexOfLatestLocale) ? null : _stmt.getText(_columnIndexOfLatestLocale);
                    final Double _tmpCutoff = _stmt.isNull(_columnIndexOfCutoff) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfCutoff));
                    final String _tmpCutoffLocale = _stmt.isNull(_columnIndexOfCutoffLocale) ? null : _stmt.getText(_columnIndexOfCutoffLocale);
                    _tmpEstimatedDeliveryDate = new EstimatedDeliveryDatePrediction(_tmpMin,_tmpMax,_tmpSendDate,_tmpEarliest,_tmpLatest,_tmpOmsSendDate,_tmpOmsEarliest,_tmpOmsLatest,_tmpEarliestLocale,_tmpLatestLocale,_tmpCutoff,_tmpCutoffLocale);
                }
                final String _tmpKey_3 = _stmt.isNull(_columnIndexOfBasketId) ? null : _stmt.getText(_columnIndexOfBasketId);
                // A non-null basketId always has a list in each map, put there during the first
                // pass over this same row. A null basketId gets a fresh empty list, so none of the
                // child collections is null.
                final ArrayList<BasketProductItem> _tmpProductItemsCollection = _tmpKey_3 != null ? _collectionProductItems.get(_tmpKey_3) : new ArrayList<BasketProductItem>();
                final String _tmpKey_4 = _stmt.isNull(_columnIndexOfBasketId) ? null : _stmt.getText(_columnIndexOfBasketId);
                final ArrayList<BasketShipment> _tmpShipmentsCollection = _tmpKey_4 != null ? _collectionShipments.get(_tmpKey_4) : new ArrayList<BasketShipment>();
                final String _tmpKey_5 = _stmt.isNull(_columnIndexOfBasketId) ? null : _stmt.getText(_columnIndexOfBasketId);
                final ArrayList<BasketShippingItem> _tmpShippingItemsCollection = _tmpKey_5 != null ? _collectionShippingItems.get(_tmpKey_5) : new ArrayList<BasketShippingItem>();
                // The basket is constructed from its ID and then filled through setters in column
                // order.
                _result = new Basket(_tmpBasketId);
                _result.setShippingTotal(_stmt.isNull(_columnIndexOfShippingTotal) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfShippingTotal)));
                _result.setOrderTotal(_stmt.isNull(_columnIndexOfOrderTotal) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfOrderTotal)));
                _result.setProductTotal(_stmt.isNull(_columnIndexOfProductTotal) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfProductTotal)));
                _result.setProductSubTotal(_stmt.isNull(_columnIndexOfProductSubTotal) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfProductSubTotal)));
                _result.setCurrency(_stmt.isNull(_columnIndexOfCurrency) ? null : _stmt.getText(_columnIndexOfCurrency));
                _result.setTaxation(_stmt.isNull(_columnIndexOfTaxation) ? null : _stmt.getText(_columnIndexOfTaxation));
                _result.setMerchandizeTotalTax(_stmt.isNull(_columnIndexOfMerchandizeTotalTax) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfMerchandizeTotalTax)));
                _result.setShippingTotalTax(_stmt.isNull(_columnIndexOfShippingTotalTax) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfShippingTotalTax)));
                _result.setAdjustedMerchandizeTotalTax(_stmt.isNull(_columnIndexOfAdjustedMerchandizeTotalTax) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfAdjustedMerchandizeTotalTax)));
                _result.setAdjustedShippingTotalTax(_stmt.isNull(_columnIndexOfAdjustedShippingTotalTax) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfAdjustedShippingTotalTax)));
                _result.setTaxTotal(_stmt.isNull(_columnIndexOfTaxTotal) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfTaxTotal)));
                final Integer _tmp_66;
                if (_stmt.isNull(_columnIndexOfAgentBasket)) {
                    _tmp_66 = null;
                } else {
                    _tmp_66 = (int) (_stmt.getLong(_columnIndexOfAgentBasket));
                }
                // agentBasket, isBasketCovered, maxGiftCardAmountReached and showTrxCheckbox all
                // use the same reading of nullable flags: NULL gives null, non-zero gives true,
                // zero gives false.
                _result.setAgentBasket(_tmp_66 == null ? null : Boolean.valueOf(_tmp_66 != 0));
                _result.setOrderType(_stmt.isNull(_columnIndexOfOrderType) ? null : _stmt.getText(_columnIndexOfOrderType));
                _result.setOrderFromStore(_stmt.isNull(_columnIndexOfOrderFromStore) ? null : _stmt.getText(_columnIndexOfOrderFromStore));
                _result.setChannelType(_stmt.isNull(_columnIndexOfChannelType) ? null : _stmt.getText(_columnIndexOfChannelType));
                _result.setOrderChannel(_stmt.isNull(_columnIndexOfOrderChannel) ? null : _stmt.getText(_columnIndexOfOrderChannel));
                final Long _tmp_67 = _stmt.isNull(_columnIndexOfCreationDate) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfCreationDate));
                _result.setCreationDate(roomConverters.longToDate(_tmp_67));
                final Long _tmp_68 = _stmt.isNull(_columnIndexOfLastModified) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastModified));
                _result.setLastModified(roomConverters.longToDate(_tmp_68));
                final String _tmp_69 = _stmt.isNull(_columnIndexOfOrderPriceAdjustments) ? null : _stmt.getText(_columnIndexOfOrderPriceAdjustments);
                // Each serialized list column has its own parser here, although all of them were
                // written with listToJsonVariant1. paymentInstruments, coupons and flashMessages
                // below follow the same pattern.
                _result.setOrderPriceAdjustments(converters.parseBasketPriceAdjustments(_tmp_69));
                _result.setRiskCheckClientTransactionID(_stmt.isNull(_columnIndexOfRiskCheckClientTransactionID) ? null : _stmt.getText(_columnIndexOfRiskCheckClientTransactionID));
                _result.setRiskCheckCommunicationToken(_stmt.isNull(_columnIndexOfRiskCheckCommunicationToken) ? null : _stmt.getText(_columnIndexOfRiskCheckCommunicationToken));
                _result.setRiskCheckCustomerID(_stmt.isNull(_columnIndexOfRiskCheckCustomerID) ? null : _stmt.getText(_columnIndexOfRiskCheckCustomerID));
                _result.setRiskCheckResponseStatus(_stmt.isNull(_columnIndexOfRiskCheckResponseStatus) ? null : _stmt.getText(_columnIndexOfRiskCheckResponseStatus));
                _result.setRiskCheckResultCode(_stmt.isNull(_columnIndexOfRiskCheckResultCode) ? null : _stmt.getText(_columnIndexOfRiskCheckResultCode));
                final String _tmp_70 = _stmt.isNull(_columnIndexOfPaymentInstruments) ? null : _stmt.getText(_columnIndexOfPaymentInstruments);
                _result.setPaymentInstruments(converters.parsePaymentInstruments(_tmp_70));
                final String _tmp_71 = _stmt.isNull(_columnIndexOfCoupons) ? null : _stmt.getText(_columnIndexOfCoupons);
                _result.setCoupons(converters.parseCoupons(_tmp_71));
                final String _tmp_72 = _stmt.isNull(_columnIndexOfFlashMessages) ? null : _stmt.getText(_columnIndexOfFlashMessages);
                _result.setFlashMessages(converters.parseFlashMessages(_tmp_72));
                final Long _tmp_73 = _stmt.isNull(_columnIndexOfOrderPlaced) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfOrderPlaced));
                _result.setOrderPlaced(roomConverters.longToDate(_tmp_73));
                final Integer _tmp_74;
                if (_stmt.isNull(_columnIndexOfIsBasketCovered)) {
                    _tmp_74 = null;
                } else {
                    _tmp_74 = (int) (_stmt.getLong(_columnIndexOfIsBasketCovered));
                }
                _result.setBasketCovered(_tmp_74 == null ? null : Boolean.valueOf(_tmp_74 != 0));
                _result.setTotalSubtracted(_stmt.isNull(_columnIndexOfTotalSubtracted) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfTotalSubtracted)));
                final Integer _tmp_75;
                if (_stmt.isNull(_columnIndexOfMaxGiftCardAmountReached)) {
                    _tmp_75 = null;
                } else {
                    _tmp_75 = (int) (_stmt.getLong(_columnIndexOfMaxGiftCardAmountReached));
                }
                _result.setMaxGiftCardAmountReached(_tmp_75 == null ? null : Boolean.valueOf(_tmp_75 != 0));
                final Integer _tmp_76;
                if (_stmt.isNull(_columnIndexOfShowTrxCheckbox)) {
                    _tmp_76 = null;
                } else {
                    _tmp_76 = (int) (_stmt.getLong(_columnIndexOfShowTrxCheckbox));
                }
                _result.setShowTrxCheckbox(_tmp_76 == null ? null : Boolean.valueOf(_tmp_76 != 0));
                _result.setGeCartToken(_stmt.isNull(_columnIndexOfGeCartToken) ? null : _stmt.getText(_columnIndexOfGeCartToken));
                // Embedded objects and child lists are attached last, after all plain columns have
                // been set.
                _result.setCustomer(_tmpCustomer);
                _result.setBillingAddress(_tmpBillingAddress);
                _result.setOcapiMessages(_tmpOcapiMessages);
                _result.setEstimatedDeliveryDate(_tmpEstimatedDeliveryDate);
                _result.setProductItems(_tmpProductItemsCollection);
                _result.setShipments(_tmpShipmentsCollection);
                _result.setShippingItems(_tmpShippingItemsCollection);
            } else {
                // An empty Basket table yields null, which then becomes the value the LiveData
                // from getLoadingState carries.
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // Reads the whole standalone ShippingMethod table into a list in row order. An empty table
    // returns an empty list, not null.
    private List<ShippingMethod> queryShippingMethods(final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM ShippingMethod");
        final List<ShippingMethod> _result;
        try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfBackendCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backendCode");
            final int _columnIndexOfInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "info");
            final int _columnIndexOfThumbnail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "thumbnail");
            final int _columnIndexOfGiftWrapID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "giftWrapID");
            final int _columnIndexOfIsGiftWrap = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isGiftWrap");
            final int _columnIndexOfApplicableGreetingCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "applicableGreetingCards");
            final int _columnIndexOfEstimatedDeliveryDateInformation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estimatedDeliveryDateInformation");
            final int _columnIndexOfAdditionaMethodConfigurationJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionaMethodConfigurationJson");
            final int _columnIndexOfAdditionaMethodConfiguration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionaMethodConfiguration");
            // The result list is created only after all column lookups have succeeded, so a
            // missing column throws before any row is read.
            _result = new ArrayList<ShippingMethod>();
            while (_stmt.step()) {
                final String _tmpId = _stmt.isNull(_columnIndexOfId) ? null : _stmt.getText(_columnIndexOfId);
                final String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                final String _tmpDescription = _stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription);
                final Double _tmpPrice = _stmt.isNull(_columnIndexOfPrice) ? null : Double.valueOf(_stmt.getDouble(_columnIndexOfPrice));
                final String _tmpBackendCode = _stmt.isNull(_columnIndexOfBackendCode) ? null : _stmt.getText(_columnIndexOfBackendCode);
                final String _tmpInfo = _stmt.isNull(_columnIndexOfInfo) ? null : _stmt.getText(_columnIndexOfInfo);
                final String _tmpThumbnail = _stmt.isNull(_columnIndexOfThumbnail) ? null : _stmt.getText(_columnIndexOfThumbnail);
                final String _tmpGiftWrapID = _stmt.isNull(_columnIndexOfGiftWrapID) ? null : _stmt.getText(_columnIndexOfGiftWrapID);
                final Integer _tmp;
                if (_stmt.isNull(_columnIndexOfIsGiftWrap)) {
                    _tmp = null;
                } else {
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsGiftWrap));
                }
                // isGiftWrap follows the usual flag reading: NULL gives null, non-zero gives true,
                // zero gives false.
                final Boolean _tmpIsGiftWrap = _tmp == null ? null : Boolean.valueOf(_tmp != 0);
                final String _tmp_1 = _stmt.isNull(_columnIndexOfApplicableGreetingCards) ? null : _stmt.getText(_columnIndexOfApplicableGreetingCards);
                final List _tmpApplicableGreetingCards = converters.parseApplicableGreetingCards(_tmp_1);
                final String _tmp_2 = _stmt.isNull(_columnIndexOfEstimatedDeliveryDateInformation) ? null : _stmt.getText(_columnIndexOfEstimatedDeliveryDateInformation);
                final EstimatedDeliveryDatePrediction _tmpEstimatedDeliveryDateInformation = converters.parseEstimatedDeliveryDatePrediction(_tmp_2);
                final String _tmpAdditionaMethodConfigurationJson = _stmt.isNull(_columnIndexOfAdditionaMethodConfigurationJson) ? null : _stmt.getText(_columnIndexOfAdditionaMethodConfigurationJson);
                final String _tmp_3 = _stmt.isNull(_columnIndexOfAdditionaMethodConfiguration) ? null : _stmt.getText(_columnIndexOfAdditionaMethodConfiguration);
                final AdditionalMethodConfiguration _tmpAdditionaMethodConfiguration = converters.parseAdditionalMethodConfiguration(_tmp_3);
                // Builds one ShippingMethod per row, entirely through its constructor, with the 13
                // column values in table order.
                _result.add(new ShippingMethod(_tmpId,_tmpName,_tmpDescription,_tmpPrice,_tmpBackendCode,_tmpInfo,_tmpThumbnail,_tmpGiftWrapID,_tmpIsGiftWrap,_tmpApplicableGreetingCards,_tmpEstimatedDeliveryDateInformation,_tmpAdditionaMethodConfigurationJson,_tmpAdditionaMethodConfiguration));
            }
        } finally {
            _stmt.close();
        }
        return _result;
    }

    // Returns the stored basket, with its child collections, as observable data. The value is null
    // while the Basket table has no row.
    @Override
    public LiveData<Basket> getLoadingState() {
        // The tracker watches the four tables querySingle reads, so a write to the basket or to
        // any child table re-runs the query. Passing true runs the computation inside a
        // transaction, so the basket and its children are read from one consistent state.
        return database.getInvalidationTracker().createLiveData(new String[]{"BasketProductItem","BasketShipment","BasketShippingItem","Basket"}, true,
                (_connection) -> querySingle(_connection));
    }

    // Returns the standalone ShippingMethod table as observable data, recomputed whenever that
    // table changes.
    @Override
    public LiveData<List<ShippingMethod>> getErrorState() {
        // Passing false runs the read without a wrapping transaction; this computation issues a
        // single SELECT on one table.
        return database.getInvalidationTracker().createLiveData(new String[]{"ShippingMethod"}, false,
                (_connection) -> queryShippingMethods(_connection));
    }

    // Writes the given shipping methods with INSERT OR REPLACE in one blocking write transaction.
    // Rows already stored but missing from the list stay, since nothing is deleted here;
    // performSync is the method that clears the table.
    @Override
    public void updateCartItems(List<ShippingMethod> list) {
        // The two flags request a writable connection and a transaction, so an exception part way
        // through the list rolls back every row this call had written.
        DBUtil.performBlocking(database, false, true, (_connection) -> __upsertLambdaDirectShippingMethod(list, _connection));
    }

    // Deletes every row of the ShippingMethod table and blocks until done. The LiveData from
    // getErrorState then delivers an empty list.
    @Override
    public void performSync() {
        DBUtil.performBlocking(database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare("DELETE FROM ShippingMethod");
            try {
                // A DELETE produces no result rows, so a single step executes it completely.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    // Deletes every row of the Basket table in a blocking write transaction. The statement itself
    // names only the Basket table.
    @Override
    public void prepareSync() {
        DBUtil.performBlocking(database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare("DELETE FROM Basket");
            try {
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    // Removes the product items of one basket whose itemId is not in productIDs, leaving other
    // baskets' items alone. With stored items A, B and C in basket X and productIDs [A, C], for
    // example, only B is deleted.
    @Override
    public void onProductSkusChanged(String cartID, List<String> productIDs) {
        // The SQL is assembled before the transaction starts, because its shape depends only on
        // the list size: one ? for cartID and one per ID.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM BasketProductItem WHERE basketId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND itemId NOT IN (");
        final int _inputSize = productIDs.size();
        // With an empty list the clause becomes NOT IN (). SQLite accepts that and treats it as
        // true, so every item of that basket is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        DBUtil.performBlocking(database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null cartID binds NULL, and basketId = NULL never matches, so nothing is
                // deleted in that case.
                if (cartID == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, cartID);
                }
                // ID placeholders start at 2, right after cartID, so n IDs occupy positions 2 to
                // n+1.
                _argIndex = 2;
                for (String _item : productIDs) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // One step runs the whole DELETE, since it returns no rows.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    // Uses the same pattern for shipments: deletes the shipments of cartID whose shipmentId is not
    // in shipmentIDs. An empty list removes all of that basket's shipments.
    @Override
    public void onShipmentIdsChanged(String cartID, List<String> shipmentIDs) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM BasketShipment WHERE basketId = ");
        _stringBuilder.append("?");
        // shipmentId is the column compared here, while the product item and shipping item
        // versions compare itemId.
        _stringBuilder.append(" AND shipmentId NOT IN (");
        final int _inputSize = shipmentIDs.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        DBUtil.performBlocking(database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (cartID == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, cartID);
                }
                _argIndex = 2;
                for (String _item : shipmentIDs) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _item);
                    }
                    _argIndex++;
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    // Uses the same pattern for shipping items, keeping only the listed itemIds for cartID. An
    // empty list removes all of them for that basket.
    @Override
    public void onShippingItemIdsChanged(String cartID, List<String> shippingIDs) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM BasketShippingItem WHERE basketId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND itemId NOT IN (");
        final int _inputSize = shippingIDs.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        DBUtil.performBlocking(database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (cartID == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, cartID);
                }
                _argIndex = 2;
                for (String _item : shippingIDs) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _item);
                    }
                    _argIndex++;
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    // Deletes every basket except the one with the given id, leaving at most that basket in the
    // table. A null id binds NULL, and != NULL is never true, so nothing is deleted then.
    @Override
    public void clearBasket(String basketId) {
        DBUtil.performBlocking(database, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare("DELETE FROM Basket WHERE basketId != ?");
            try {
                if (basketId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, basketId);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    // Inserts the basket row with INSERT OR IGNORE, so a conflicting stored row keeps its old
    // values. storeBasketTable is the counterpart that overwrites an existing row.
    @Override
    protected void bindBasketTable(BasketTable data) {
        // Runs in its own blocking write transaction. A caller that also calls storeBasketTable
        // gets two separate transactions, not one.
        DBUtil.performBlocking(database, false, true, (_connection) -> __upsertLambdaDirectBasketTable(data, _connection));
    }

    // Inserts all product items in one transaction. Conflicting rows are skipped one by one while
    // the others are still written.
    @Override
    protected void bindProductItems(List<BasketProductItem> list) {
        DBUtil.performBlocking(database, false, true, (_connection) -> __upsertLambdaDirectBasketProductItem(list, _connection));
    }

    // Inserts all shipments in one transaction, skipping those that conflict with stored rows.
    @Override
    protected void bindShipments(List<BasketShipment> list) {
        DBUtil.performBlocking(database, false, true, (_connection) -> __upsertLambdaDirectBasketShipment(list, _connection));
    }

    // Inserts all shipping items in one transaction, skipping conflicting rows. Unlike the three
    // methods before it, this override is public.
    @Override
    public void bindShippingItems(List<BasketShippingItem> list) {
        DBUtil.performBlocking(database, false, true, (_connection) -> __upsertLambdaDirectBasketShippingItem(list, _connection));
    }

    // Updates the stored basket row matched by basketId. If no row has that id, nothing changes,
    // because an UPDATE never creates rows.
    @Override
    protected void storeBasketTable(BasketTable data) {
        DBUtil.performBlocking(database, false, true, (_connection) -> __upsertLambdaDirectBasketTable_2(data, _connection));
    }

    // Updates each listed product item matched on its three IDs. Items with no stored match are
    // not inserted.
    @Override
    protected void storeProductItems(List<BasketProductItem> list) {
        DBUtil.performBlocking(database, false, true, (_connection) -> __upsertLambdaDirectBasketProductItem_2(list, _connection));
    }

    // Updates each listed shipment matched on shipmentId and basketId. Shipments with no stored
    // match are left out.
    @Override
    protected void storeShipments(List<BasketShipment> list) {
        DBUtil.performBlocking(database, false, true, (_connection) -> __upsertLambdaDirectBasketShipment_2(list, _connection));
    }

    // Updates each listed shipping item matched on its three IDs. Like bindShippingItems, this
    // override is public.
    @Override
    public void storeShippingItems(List<BasketShippingItem> list) {
        DBUtil.performBlocking(database, false, true, (_connection) -> __upsertLambdaDirectBasketShippingItem_2(list, _connection));
    }

    // These helpers run inside performBlocking, whose block must return a value. They return null
    // because the writes produce no result.
    private Object __upsertLambdaDirectShippingMethod(List<ShippingMethod> data,
            SQLiteConnection _connection) {
        directShippingMethodInsertAdapter.insert(_connection, data);
        return null;
    }

    // insert with a single entity writes one row through the OR IGNORE statement.
    private Object __upsertLambdaDirectBasketTable(BasketTable data,
            SQLiteConnection _connection) {
        directBasketTableInsertAdapter.insert(_connection, data);
        return null;
    }

    // insert with a list writes each entry in turn within the surrounding transaction.
    private Object __upsertLambdaDirectBasketProductItem(List<BasketProductItem> list,
            SQLiteConnection _connection) {
        directProductItemsInsertAdapter.insert(_connection, list);
        return null;
    }

    private Object __upsertLambdaDirectBasketShipment(List<BasketShipment> list,
            SQLiteConnection _connection) {
        directShipmentsInsertAdapter.insert(_connection, list);
        return null;
    }

    private Object __upsertLambdaDirectBasketShippingItem(List<BasketShippingItem> list,
            SQLiteConnection _connection) {
        directShippingItemsInsertAdapter.insert(_connection, list);
        return null;
    }

    private Object __upsertLambdaDirectBasketTable_2(BasketTable data,
            SQLiteConnection _connection) {
        // handle applies the update to one entity. The count of changed rows it returns is dropped
        // here.
        directBasketTableUpdateAdapter.handle(_connection, data);
        return null;
    }

    private Object __upsertLambdaDirectBasketProductItem_2(List<BasketProductItem> list,
            SQLiteConnection _connection) {
        // handleMultiple applies the update to each list entry. The combined count it returns is
        // dropped here.
        directProductItemsUpdateAdapter.handleMultiple(_connection, list);
        return null;
    }

    private Object __upsertLambdaDirectBasketShipment_2(List<BasketShipment> list,
            SQLiteConnection _connection) {
        directShipmentsUpdateAdapter.handleMultiple(_connection, list);
        return null;
    }

    private Object __upsertLambdaDirectBasketShippingItem_2(List<BasketShippingItem> list,
            SQLiteConnection _connection) {
        directShippingItemsUpdateAdapter.handleMultiple(_connection, list);
        return null;
    }

    /**
     * An insert adapter whose column binding the matching update adapter reuses for the SET part.
     */
    private abstract static class RowAdapter<T> extends EntityInsertAdapter<T> {
        /**
         * Package-private bridge to the protected bind inherited from EntityInsertAdapter. The
         * update adapters live outside that class's package and are not subclasses of this
         * adapter, so they cannot call bind directly, but they can call this method.
         */
        void bindRow(final SQLiteStatement statement, final T entity) {
            bind(statement, entity);
        }
    }
}
