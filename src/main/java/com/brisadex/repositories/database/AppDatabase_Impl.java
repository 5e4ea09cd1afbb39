package com.brisadex.repositories.database;

import F3.q_2;
import aem.AemContentDao;
import basket.BasketDao;
import category.CategoryDao;
import checkout.CheckoutDao;
import com.brisadex.repositories.repository.config.ConfigRepository;
import contact.ContactDao;
import app.repository.stream.ContentDao;
import customer.CustomerDao;
import deliverydate.DeliveryDateDao;
import obbera.ObbeRaConfigDao;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import local.LocalDao;
import loyalty.LoyaltyDao;
import loyalty.StoreVisitDao;
import app.morecontent.MoreContentDao;
import order.OrderDao;
import product.ProductDao;
import productlist.ProductListDao;
import productsearch.ProductSearchDao;
import state.StateCodeDao;
import app.loyalty.dao.TokenDao;
import z3.E_2;

/**
 * The database class that holds one field per data access object and builds the schema delegate in
 * r().
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each field is volatile, so a value stored by one thread is visible to reads on other threads
   * without further locking.
   */
  private volatile ContentDao _contentDao;

  private volatile ConfigRepository _configRepository;

  private volatile DeliveryDateDao _deliveryDateDao;

  private volatile TokenDao _tokenDao;

  private volatile LoyaltyDao _loyaltyDao;

  private volatile ContactDao _contactDao;

  private volatile AemContentDao _aemContentDao;

  private volatile ObbeRaConfigDao _obbeRaConfigDao;

  private volatile StateCodeDao _stateCodeDao;

  private volatile CategoryDao _categoryDao;

  private volatile LocalDao _localDao;

  private volatile CheckoutDao _checkoutDao;

  private volatile OrderDao _orderDao;

  private volatile MoreContentDao _moreContentDao;

  private volatile BasketDao _basketDao;

  private volatile CustomerDao _customerDao;

  private volatile StoreVisitDao _storeVisitDao;

  private volatile ProductListDao _productListDao;

  private volatile ProductSearchDao _productSearchDao;

  private volatile ProductDao _productDao;

  // Open delegate that creates, drops and validates the schema of all tables.
  @Override
  protected E_2 r() {
    // The second string argument appears again, character for character, in the identity_hash
    // insert at line 139. Any change to a CREATE statement in a() must be mirrored in the matching
    // expected description in j() or validateRemainingTables, because those descriptions are what
    // an existing file is checked against.
    final E_2 _openDelegate = new E_2(172, "0630a8a45487e5493ad279cba0620b03", "245d932c9369ae80a115bfca6966146b") {
      @Override
      public void a(final J3.b_2 connection) {
        // CREATE TABLE IF NOT EXISTS leaves a table of the same name untouched even when its
        // columns differ, so a() never reshapes a table that is already there; only the comparison
        // in j() exposes the difference. The 34 Store columns are repeated unchanged in
        // VelraLixStore at line 80 after two extra leading columns, so a change to one list
        // usually belongs in the other as well.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Store` (`id` INTEGER, `address` TEXT, `city` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, `name` TEXT, `phone` TEXT, `posEnabled` INTEGER, `postalCode` TEXT, `storeLocatorEnabled` INTEGER, `allowsInstoreAppointment` INTEGER, `allowsStorePickup` INTEGER, `contactEmail` TEXT, `ocsType` INTEGER, `storeImage` TEXT, `type` TEXT, `distanceUnit` TEXT, `distance` REAL, `smsActive` INTEGER, `sms` TEXT, `whatsappActive` INTEGER, `whatsapp` TEXT, `specialStoreHours` TEXT, `specials` TEXT, `brands` TEXT, `categories` TEXT, `mondayHours` TEXT, `tuesdayHours` TEXT, `wednesdayHours` TEXT, `thurdayHours` TEXT, `fridayHours` TEXT, `saturdayHours` TEXT, `sundayHours` TEXT, PRIMARY KEY(`id`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `VelraLixStore` (`appointmentDates` TEXT NOT NULL, `appointmentTimes` TEXT NOT NULL, `id` INTEGER, `address` TEXT, `city` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, `name` TEXT, `phone` TEXT, `posEnabled` INTEGER, `postalCode` TEXT, `storeLocatorEnabled` INTEGER, `allowsInstoreAppointment` INTEGER, `allowsStorePickup` INTEGER, `contactEmail` TEXT, `ocsType` INTEGER, `storeImage` TEXT, `type` TEXT, `distanceUnit` TEXT, `distance` REAL, `smsActive` INTEGER, `sms` TEXT, `whatsappActive` INTEGER, `whatsapp` TEXT, `specialStoreHours` TEXT, `specials` TEXT, `brands` TEXT, `categories` TEXT, `mondayHours` TEXT, `tuesdayHours` TEXT, `wednesdayHours` TEXT, `thurdayHours` TEXT, `fridayHours` TEXT, `saturdayHours` TEXT, `sundayHours` TEXT, PRIMARY KEY(`id`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Category` (`categoryId` TEXT NOT NULL, `brandId` TEXT NOT NULL, `name` TEXT NOT NULL, `navigationParentId` TEXT NOT NULL, `navigationLevel` INTEGER NOT NULL, `parentCategoryId` TEXT, `navigationParentName` TEXT, `headline` TEXT, `title` TEXT, `type` TEXT, `url` TEXT, `layout` TEXT, `description` TEXT, `image` TEXT, `isHidden` INTEGER, `sizeGroup` TEXT, `refinementFilters` TEXT, `isHighlighted` INTEGER, `highlightType` TEXT, `parentCategoryTree` TEXT, `parentCategoryTreeNavigation` TEXT, `implicitSearchConfig` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`categoryId`, `brandId`, `name`, `navigationParentId`, `navigationLevel`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `SearchProduct` (`variantId` TEXT NOT NULL, `productId` TEXT NOT NULL, `name` TEXT NOT NULL, `images` TEXT NOT NULL, `currency` TEXT NOT NULL, `price` REAL NOT NULL, `priceMax` REAL, `variationGroups` TEXT NOT NULL, `variants` TEXT NOT NULL, `listPrice` REAL, `salePrice` REAL, `privateSalePrice` REAL, `referencePrice` REAL, `hbClass` TEXT, `specialFlags` TEXT, `privateSaleDiscounted` INTEGER, `compareContent` REAL, `compareUnit` TEXT, `netContent` REAL, `personalizationType` TEXT, `membersOnly` INTEGER, `referencePricePercent` TEXT, `mainProductGroup` TEXT, `rProductGroup` TEXT, `brand` TEXT, `primaryCategoryId` TEXT, `styleNumber` TEXT, `productLine` TEXT, `gender` TEXT, `isEssential` INTEGER, PRIMARY KEY(`variantId`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Product` (`productId` TEXT NOT NULL, `brand` TEXT NOT NULL, `title` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `longDescription` TEXT, `mainProductGroup` TEXT, `rProductGroup` TEXT, `styleNumber` TEXT, `styleName` TEXT, `materialCodes` TEXT NOT NULL, `careInstructions` TEXT NOT NULL, `currency` TEXT NOT NULL, `price` REAL NOT NULL, `priceMax` REAL, `pricePerUnit` REAL NOT NULL, `pricePerUnitMax` REAL, `prices` TEXT NOT NULL, `inventory` TEXT, `modelFitInfo` TEXT, `hbClass` TEXT, `compareContent` INTEGER, `netContent` INTEGER, `compareUnit` TEXT, `primaryCategoryId` TEXT, `personalizationType` TEXT, `gender` TEXT, `productLine` TEXT, `referencePricePercent` TEXT, `membersOnly` INTEGER, `isEssential` INTEGER, `materialComposition` TEXT, PRIMARY KEY(`productId`))");
        // Once foreign keys are on, a ProductVariant row needs an existing Product row with the
        // same productId, so product rows have to be written before their variants. ON DELETE
        // CASCADE removes a product's variants when the product row is deleted, and the cascade
        // continues into ProductSizeVariant at line 86. ON UPDATE NO ACTION makes a change to a
        // referenced Product.productId fail at the end of the statement while variants still point
        // at the old value.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ProductVariant` (`variantId` TEXT NOT NULL, `productId` TEXT NOT NULL, `images` TEXT NOT NULL, `price` REAL, `isFromPrice` INTEGER NOT NULL, `specialFlags` TEXT, `privateSaleDiscounted` INTEGER, `membersOnly` INTEGER, `recommendations` TEXT, `swatchurl` TEXT, `swatchsize` TEXT, `swatchbrand` TEXT, `colorname` TEXT NOT NULL, `colorvalue` TEXT NOT NULL, PRIMARY KEY(`variantId`), FOREIGN KEY(`productId`) REFERENCES `Product`(`productId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The child column of a foreign key is indexed so that each cascade delete from Product
        // can find the matching ProductVariant rows without scanning the whole table. j() expects
        // exactly this index name, non-unique and ascending, at line 442.
        J3.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_ProductVariant_productId` ON `ProductVariant` (`productId`)");
        // This is the second step of the Product, ProductVariant, ProductSizeVariant chain:
        // deleting one Product row removes its variants and, through them, all of their sizes.
        // sizeId alone is the primary key, so one sizeId cannot be stored under two different
        // variants; a second insert with the same sizeId conflicts instead of adding a row.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ProductSizeVariant` (`sizeId` TEXT NOT NULL, `variantId` TEXT NOT NULL, `price` REAL NOT NULL, `orderable` INTEGER, `sizename` TEXT NOT NULL, `sizevalue` TEXT NOT NULL, PRIMARY KEY(`sizeId`), FOREIGN KEY(`variantId`) REFERENCES `ProductVariant`(`variantId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child column of the cascade from ProductVariant, the same arrangement as
        // line 85; its descriptor is at line 460.
        J3.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_ProductSizeVariant_variantId` ON `ProductSizeVariant` (`variantId`)");
        // There is one row for each refinementsKey and sortingOption pair, so the same refinements
        // under a different sorting option form a separate result with its own total.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ProductSearchResult` (`refinementsKey` TEXT NOT NULL, `sortingOption` TEXT NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`refinementsKey`, `sortingOption`))");
        // The primary key is the search pair plus position, so each position occurs once per
        // refinements and sorting combination. The table has two parents. Deleting the
        // ProductSearchResult row clears all of its positions, and deleting a SearchProduct row
        // also removes every position that pointed at that variant, which leaves a gap in that
        // result's position numbers. Both parent rows must exist before a position row is
        // inserted.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ProductSearchResultPosition` (`refinementsKey` TEXT NOT NULL, `sortingOption` TEXT NOT NULL, `position` INTEGER NOT NULL, `variantId` TEXT NOT NULL, PRIMARY KEY(`refinementsKey`, `sortingOption`, `position`), FOREIGN KEY(`refinementsKey`, `sortingOption`) REFERENCES `ProductSearchResult`(`refinementsKey`, `sortingOption`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`variantId`) REFERENCES `SearchProduct`(`variantId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Only variantId gets its own index. The composite foreign key columns are already the
        // leading columns of the primary key, whose index SQLite can use for lookups on that pair.
        J3.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_ProductSearchResultPosition_variantId` ON `ProductSearchResultPosition` (`variantId`)");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ProductSearchRefinement` (`type` TEXT NOT NULL, `refinementsKey` TEXT NOT NULL, `label` TEXT NOT NULL, `values` TEXT NOT NULL, PRIMARY KEY(`type`, `refinementsKey`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ProductSearchSortingOption` (`id` TEXT NOT NULL, `refinementsKey` TEXT NOT NULL, `label` TEXT, PRIMARY KEY(`id`, `refinementsKey`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `MoreContentModel` (`type` TEXT NOT NULL, `body` TEXT NOT NULL, `cssFile` TEXT, PRIMARY KEY(`type`))");
        // Basket stores several nested values flattened into prefixed columns (basketCustomer*,
        // billingAddress*, prediction*), 72 columns in all, none of them a key.
        // orderPriceAdjustments, paymentInstruments, coupons and flashMessages are NOT NULL, so an
        // empty collection has to be written as a non-null value rather than NULL. The three
        // basket child tables cascade from this table's basketId.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Basket` (`basketId` TEXT NOT NULL, `shippingTotal` REAL, `orderTotal` REAL, `productTotal` REAL, `productSubTotal` REAL, `currency` TEXT, `taxation` TEXT, `merchandizeTotalTax` REAL, `shippingTotalTax` REAL, `adjustedMerchandizeTotalTax` REAL, `adjustedShippingTotalTax` REAL, `taxTotal` REAL, `agentBasket` INTEGER, `orderType` TEXT, `orderFromStore` TEXT, `channelType` TEXT, `orderChannel` TEXT, `creationDate` INTEGER, `lastModified` INTEGER, `orderPriceAdjustments` TEXT NOT NULL, `riskCheckClientTransactionID` TEXT, `riskCheckCommunicationToken` TEXT, `riskCheckCustomerID` TEXT, `riskCheckResponseStatus` TEXT, `riskCheckResultCode` TEXT, `paymentInstruments` TEXT NOT NULL, `coupons` TEXT NOT NULL, `flashMessages` TEXT NOT NULL, `orderPlaced` INTEGER, `isBasketCovered` INTEGER, `totalSubtracted` REAL, `maxGiftCardAmountReached` INTEGER, `showTrxCheckbox` INTEGER, `geCartToken` TEXT, `basketCustomeremail` TEXT, `basketCustomertechnicalCustomerId` TEXT, `basketCustomercustomerName` TEXT, `basketCustomersalesforceCustomerNo` TEXT, `basketCustomercustomerNo` TEXT, `billingAddresssalutation` TEXT, `billingAddresstitle` TEXT, `billingAddressfirstname` TEXT, `billingAddresslastname` TEXT, `billingAddressfullName` TEXT, `billingAddressstreet` TEXT, `billingAddressstreetNumber` TEXT, `billingAddressaddressExtra` TEXT, `billingAddressaddressExtra2` TEXT, `billingAddresszipCode` TEXT, `billingAddressstate` TEXT, `billingAddresscity` TEXT, `billingAddresscountryCode` TEXT, `billingAddressphone` TEXT, `billingAddressbirthday` TEXT, `billingAddressorderType` TEXT, `billingAddressisChangedAddress` INTEGER, `billingAddresscheckSum` TEXT, `billingAddressshipToStoreExpressAppointment` INTEGER, `billingAddressstoreID` TEXT, `ocapiMessagecheckout` TEXT, `predictionmin` REAL, `predictionmax` REAL, `predictionsendDate` INTEGER, `predictionearliest` INTEGER, `predictionlatest` INTEGER, `predictionomsSendDate` TEXT, `predictionomsEarliest` TEXT, `predictionomsLatest` TEXT, `predictionearliestLocale` TEXT, `predictionlatestLocale` TEXT, `predictioncutoff` REAL, `predictioncutoffLocale` TEXT, PRIMARY KEY(`basketId`))");
        // The key is itemId, basketId and shipmentId together, so the same itemId may occur in
        // several shipments of one basket. Rows need an existing Basket and are removed with it.
        // The only foreign key points at Basket; deleting a single BasketShipment row does not
        // remove items that carry its shipmentId.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `BasketProductItem` (`itemId` TEXT NOT NULL, `basketId` TEXT NOT NULL, `shipmentId` TEXT NOT NULL, `sku` TEXT NOT NULL, `itemText` TEXT, `productName` TEXT, `modelName` TEXT, `productId` TEXT, `variantId` TEXT, `personalizationId` TEXT, `size` TEXT, `sizeName` TEXT, `color` TEXT, `colorCode` TEXT, `colorName` TEXT, `styleNumber` TEXT, `notShippable` INTEGER, `isBonusProduct` INTEGER, `quantity` INTEGER NOT NULL, `price` REAL, `basePrice` REAL, `priceAfterOrderDiscount` REAL, `priceAfterItemDiscount` REAL, `taxClassId` TEXT, `taxBasis` REAL, `tax` REAL, `taxRate` REAL, `adjustedTax` REAL, `priceAdjustments` TEXT NOT NULL, `productSource` TEXT, `image` TEXT, `brand` TEXT, `productLine` TEXT, `trackingInfo` TEXT, `giftWrapping` INTEGER NOT NULL, `isGiftWrap` INTEGER NOT NULL, `giftGreetingFooter` TEXT, `giftGreetingMessage` TEXT, `giftGreetingSalutation` TEXT, `giftWrapOptionID` TEXT, `hasGreetingCard` INTEGER, `productLevelMessage` TEXT, PRIMARY KEY(`itemId`, `basketId`, `shipmentId`), FOREIGN KEY(`basketId`) REFERENCES `Basket`(`basketId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child column of the Basket cascade. basketId is only the second key column,
        // so the primary key index cannot serve a lookup on basketId alone.
        J3.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_BasketProductItem_basketId` ON `BasketProductItem` (`basketId`)");
        // Shipments are keyed by shipmentId and basketId together, so a shipment id only has to be
        // unique within one basket. The table cascades from Basket like the two item tables. The
        // shipping method and shipping address are flattened into shippingMethod* and
        // shippingAddress* columns and are not tied by any key to the ShippingMethod table at line
        // 101.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `BasketShipment` (`shipmentId` TEXT NOT NULL, `basketId` TEXT NOT NULL, `shippingStatus` TEXT, `gift` INTEGER, `shippingTotal` REAL, `productTotal` REAL, `productSubTotal` REAL, `shipmentTotal` REAL, `adjustedMerchandizeTotalTax` REAL, `adjustedShippingTotalTax` REAL, `taxTotal` REAL, `merchandizeTotalTax` REAL, `shippingTotalTax` REAL, `shippingMethodid` TEXT, `shippingMethodname` TEXT, `shippingMethoddescription` TEXT, `shippingMethodprice` REAL, `shippingMethodbackendCode` TEXT, `shippingMethodinfo` TEXT, `shippingMethodthumbnail` TEXT, `shippingMethodgiftWrapID` TEXT, `shippingMethodisGiftWrap` INTEGER, `shippingMethodapplicableGreetingCards` TEXT, `shippingMethodestimatedDeliveryDateInformation` TEXT, `shippingMethodadditionaMethodConfigurationJson` TEXT, `shippingMethodadditionaMethodConfiguration` TEXT, `shippingAddresssalutation` TEXT, `shippingAddresstitle` TEXT, `shippingAddressfirstname` TEXT, `shippingAddresslastname` TEXT, `shippingAddressfullName` TEXT, `shippingAddressstreet` TEXT, `shippingAddressstreetNumber` TEXT, `shippingAddressaddressExtra` TEXT, `shippingAddressaddressExtra2` TEXT, `shippingAddresszipCode` TEXT, `shippingAddressstate` TEXT, `shippingAddresscity` TEXT, `shippingAddresscountryCode` TEXT, `shippingAddressphone` TEXT, `shippingAddressbirthday` TEXT, `shippingAddressorderType` TEXT, `shippingAddressisChangedAddress` INTEGER, `shippingAddresscheckSum` TEXT, `shippingAddressshipToStoreExpressAppointment` INTEGER, `shippingAddressstoreID` TEXT, PRIMARY KEY(`shipmentId`, `basketId`), FOREIGN KEY(`basketId`) REFERENCES `Basket`(`basketId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        J3.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_BasketShipment_basketId` ON `BasketShipment` (`basketId`)");
        // This uses the same three-part key and Basket cascade as BasketProductItem.
        // priceAdjustments is NOT NULL here as well.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `BasketShippingItem` (`itemId` TEXT NOT NULL, `basketId` TEXT NOT NULL, `shipmentId` TEXT NOT NULL, `itemText` TEXT, `basePrice` REAL, `price` REAL, `priceAfterItemDiscount` REAL, `tax` REAL, `taxClassId` TEXT, `adjustedTax` REAL, `taxBasis` REAL, `taxRate` REAL, `priceAdjustments` TEXT NOT NULL, PRIMARY KEY(`itemId`, `basketId`, `shipmentId`), FOREIGN KEY(`basketId`) REFERENCES `Basket`(`basketId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        J3.a_2.a(connection, "CREATE INDEX IF NOT EXISTS `index_BasketShippingItem_basketId` ON `BasketShippingItem` (`basketId`)");
        // No table has a foreign key to ShippingMethod, so deleting a method row does not touch
        // the baskets, orders or checkout rows that hold their own flattened method columns.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ShippingMethod` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `price` REAL, `backendCode` TEXT, `info` TEXT, `thumbnail` TEXT, `giftWrapID` TEXT, `isGiftWrap` INTEGER, `applicableGreetingCards` TEXT, `estimatedDeliveryDateInformation` TEXT, `additionaMethodConfigurationJson` TEXT, `additionaMethodConfiguration` TEXT, PRIMARY KEY(`id`))");
        // authToken, authTokenExpiryData, authType, pushToken and customerGroups are NOT NULL, so
        // a Customer row cannot be written until all five have values; every other column besides
        // the key may be NULL.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Customer` (`customerId` TEXT NOT NULL, `birthday` TEXT, `email` TEXT, `salesforceCustomerNumber` TEXT, `customerNumber` TEXT, `enabled` INTEGER, `firstName` TEXT, `lastName` TEXT, `gender` INTEGER, `lastLoginDate` INTEGER, `lastVisitDate` INTEGER, `previousLoginDate` INTEGER, `previousVisitDate` INTEGER, `login` TEXT, `salutation` TEXT, `translatedSalutation` TEXT, `phone` TEXT, `isExperienced` INTEGER, `authToken` TEXT NOT NULL, `authTokenExpiryData` INTEGER NOT NULL, `authType` TEXT NOT NULL, `visitId` TEXT, `hashedLogin` TEXT, `pushToken` TEXT NOT NULL, `customerGroups` TEXT NOT NULL, `customerenableEmail` INTEGER, `customerenablePostMail` INTEGER, `customerenableSms` INTEGER, `customerenablePhone` INTEGER, `customerenableWhatsapp` INTEGER, `customerenablePersonalizedOffers` INTEGER, PRIMARY KEY(`customerId`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. An insert with a NULL id
        // receives the next id from SQLite, and AUTOINCREMENT keeps the ids of deleted rows from
        // being handed out again. customerId is plain text with no foreign key, so deleting a
        // Customer row leaves its addresses in place.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `customerId` TEXT, `preferred` INTEGER, `preferredShippingAddress` INTEGER, `salutation` TEXT, `firstname` TEXT, `lastname` TEXT, `fullName` TEXT, `street` TEXT, `streetNumber` TEXT, `addressExtra` TEXT, `addressExtra2` TEXT, `zipCode` TEXT, `city` TEXT, `state` TEXT, `countryCode` TEXT, `phone` TEXT, `birthday` TEXT, `orderType` TEXT, `isChangedAddress` INTEGER, `shipToStoreExpressAppointment` INTEGER, `storeID` TEXT)");
        // ShopOrder has no foreign keys, so deleting a basket or a customer leaves orders
        // untouched. Its billing columns use the prefix billing_address with an underscore, unlike
        // billingAddress in Basket, so column lists cannot be shared between the two tables.
        // Besides orderId, only historyOrder, parcelStatus and parcels are NOT NULL.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ShopOrder` (`orderId` TEXT NOT NULL, `omsOrderId` TEXT, `customerId` TEXT, `customerNumber` TEXT, `customerEmail` TEXT, `confirmationStatus` TEXT, `exportStatus` TEXT, `paymentInstrumentId` TEXT, `paymentInstruments` TEXT, `paymentStatus` TEXT, `historyOrder` INTEGER NOT NULL, `status` TEXT, `orderPlacedDate` INTEGER, `creationDate` INTEGER, `shippingStatus` TEXT, `shippingStatusFirstShipment` TEXT, `mergedStatus` TEXT, `eedEarliest` TEXT, `eedLatest` TEXT, `eedSend` TEXT, `parcelStatus` TEXT NOT NULL, `parcels` TEXT NOT NULL, `gePaymentMethodName` TEXT, `geShippingMethodName` TEXT, `cancellationReasonMessage` TEXT, `returnLabelCount` INTEGER, `returnLabel` TEXT, `basketSummaryorderNumber` TEXT, `basketSummaryhashedOrderNumber` TEXT, `basketSummaryomsOrderNumber` TEXT, `basketSummaryorderTotal` REAL, `basketSummaryproductSubtotal` REAL, `basketSummaryproductTotal` REAL, `basketSummaryshippingTotal` REAL, `basketSummarytaxTotal` REAL, `basketSummarycurrency` TEXT, `basketSummarycoupons` TEXT, `basketSummarypriceAdjustments` TEXT, `basketSummaryproductItems` TEXT, `flashflash` TEXT, `billing_addresssalutation` TEXT, `billing_addresstitle` TEXT, `billing_addressfirstname` TEXT, `billing_addresslastname` TEXT, `billing_addressfullName` TEXT, `billing_addressstreet` TEXT, `billing_addressstreetNumber` TEXT, `billing_addressaddressExtra` TEXT, `billing_addressaddressExtra2` TEXT, `billing_addresszipCode` TEXT, `billing_addressstate` TEXT, `billing_addresscity` TEXT, `billing_addresscountryCode` TEXT, `billing_addressphone` TEXT, `billing_addressbirthday` TEXT, `billing_addressorderType` TEXT, `billing_addressisChangedAddress` INTEGER, `billing_addresscheckSum` TEXT, `billing_addressshipToStoreExpressAppointment` INTEGER, `billing_addressstoreID` TEXT, `shippingMethodid` TEXT, `shippingMethodname` TEXT, `shippingMethoddescription` TEXT, `shippingMethodprice` REAL, `shippingMethodbackendCode` TEXT, `shippingMethodinfo` TEXT, `shippingMethodthumbnail` TEXT, `shippingMethodadditionaMethodConfiguration` TEXT, `shippingMethodgiftWrapID` TEXT, `shippingMethodisGiftWrap` INTEGER, `shippingMethodapplicableGreetingCards` TEXT, `shippingMethodestimatedDeliveryDateInformation` TEXT, `shippingAddresssalutation` TEXT, `shippingAddresstitle` TEXT, `shippingAddressfirstname` TEXT, `shippingAddresslastname` TEXT, `shippingAddressfullName` TEXT, `shippingAddressstreet` TEXT, `shippingAddressstreetNumber` TEXT, `shippingAddressaddressExtra` TEXT, `shippingAddressaddressExtra2` TEXT, `shippingAddresszipCode` TEXT, `shippingAddressstate` TEXT, `shippingAddresscity` TEXT, `shippingAddresscountryCode` TEXT, `shippingAddressphone` TEXT, `shippingAddressbirthday` TEXT, `shippingAddressorderType` TEXT, `shippingAddressisChangedAddress` INTEGER, `shippingAddresscheckSum` TEXT, `shippingAddressshipToStoreExpressAppointment` INTEGER, `shippingAddressstoreID` TEXT, `gePricesorderTotal` REAL, `gePricesproductTotal` REAL, `gePricesshippingTotal` REAL, `gePricesproductSubTotal` REAL, PRIMARY KEY(`orderId`))");
        // This is one of only two AUTOINCREMENT ids that are also declared NOT NULL (the other is
        // at line 137), which is why the descriptor at line 960 carries true. Each payment kind
        // has its own prefixed column group. adyenamount is declared INTEGER while the other
        // *amount columns are REAL, and line 978 checks that declared type.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `PaymentDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentType` TEXT NOT NULL, `creditCardamount` REAL, `creditCardpaymentMethodId` TEXT, `creditCardcardType` TEXT, `creditCardtransactionId` TEXT, `creditCardrequestId` TEXT, `creditCardtoken` TEXT, `creditCardcardholder` TEXT, `creditCardexpirationMonth` INTEGER, `creditCardexpirationYear` INTEGER, `creditCardmaskedAccountNumber` TEXT, `paypalamount` REAL, `paypalpaymentMethodId` TEXT, `paypaltransactionId` TEXT, `paypalrequestId` TEXT, `paypalpayerid` TEXT, `paypaltoken` TEXT, `adyenamount` INTEGER, `adyenholderName` TEXT, `adyenstoredPaymentMethodId` TEXT, `adyencardType` TEXT, `adyenencryptedCreditCardNumber` TEXT, `adyenencryptedCreditCardExpirationMonth` TEXT, `adyenencryptedCreditCardExpirationYear` TEXT, `adyenencryptedCreditCardSecurityCode` TEXT, `adyenadyenCardBrand` TEXT, `redirectamount` REAL, `redirectpaymentMethodId` TEXT, `redirectcPaymentOption` TEXT, `redirectcRedirectResult` TEXT, `googlePayamount` REAL, `googlePaypaymentMethodId` TEXT, `googlePaycGooglePayToken` TEXT)");
        // id is INTEGER NOT NULL without AUTOINCREMENT, so deleted ids may be reused; its
        // descriptor at line 1004 is true with key position 1.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `CreditCard` (`id` INTEGER NOT NULL, `firstname` TEXT, `lastname` TEXT, `cardBrand` TEXT, `cardNumber` TEXT, `cardExpirationDate` TEXT, PRIMARY KEY(`id`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ContentStories` (`pageContentId` TEXT NOT NULL, `pageTemplate` TEXT, `title` TEXT, `pageTitle` TEXT, `storyElementscontent` TEXT, PRIMARY KEY(`pageContentId`))");
        // The key is mainCategory and cgid together; all four columns are NOT NULL.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ContentStream` (`mainCategory` TEXT NOT NULL, `cgid` TEXT NOT NULL, `title` TEXT NOT NULL, `stories` TEXT NOT NULL, PRIMARY KEY(`mainCategory`, `cgid`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `InstagramStream` (`streamName` TEXT NOT NULL, `instagramLink` TEXT NOT NULL, `instastories` TEXT NOT NULL, PRIMARY KEY(`streamName`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `Contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `headline` TEXT, `subline` TEXT, `asterisks` TEXT, `elements` TEXT)");
        // The five NOT NULL columns here are checked as true at lines 1078 to 1084; the id column
        // follows the nullable AUTOINCREMENT pattern of Address.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `AppConfiguration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filterOptions` TEXT NOT NULL, `giftCardEnabled` INTEGER NOT NULL, `giftMessageEnabled` INTEGER, `brandGroupingEnabled` INTEGER NOT NULL, `brandGroupingOrder` TEXT NOT NULL, `translations` TEXT, `payPalExpressEnabled` INTEGER NOT NULL, `humanizedImagesmen` TEXT, `humanizedImageswoman` TEXT, `contactModulewhatsapp` INTEGER, `contactModulechat` INTEGER, `contactModulephone` INTEGER, `contactModuleemail` INTEGER)");
        // Only giftWrapOptions and ecommerceEnabled are NOT NULL; every other preference column
        // may be NULL.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `SitePreferences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `showTcPrivacyPolicyCheckbox` INTEGER, `showMail` INTEGER, `showPersonalizedOffers` INTEGER, `showPostMail` INTEGER, `showPhone` INTEGER, `showSms` INTEGER, `showWhatsapp` INTEGER, `giftWrapEnabled` INTEGER, `giftWrapOptions` TEXT NOT NULL, `giftWrapInfoText` TEXT, `googlePayMerchantID` TEXT, `googlePayMerchantName` TEXT, `googlePayShippingMethodWhitelist` TEXT, `googlePayAllowedCreditCardBrands` TEXT, `googlePayPayments` TEXT, `marketingPermissionCheckboxValue` INTEGER, `sizeSeparation` TEXT, `ocapiGlobaleCheckoutUrl` TEXT, `returnLabelQRCodeAvailable` INTEGER, `lamPromotionsEnabled` INTEGER, `nativeLoyalty3Enabled` INTEGER, `traceabilityLink` TEXT, `authenticationProvider` TEXT, `registrationProvider` TEXT, `ecommerceEnabled` INTEGER NOT NULL, `omsProvider` TEXT, `inventoryProvider` TEXT, `stockThreshold` INTEGER, `returnLabelPrintingPeriod` TEXT)");
        // Deleting a ProductList row removes its ProductListItem rows through the cascade at line
        // 114. customerId is NOT NULL but is not a foreign key, so a list does not depend on a
        // Customer row.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ProductList` (`productListId` TEXT NOT NULL, `customerId` TEXT NOT NULL, `name` TEXT NOT NULL, `isPublic` INTEGER NOT NULL, `type` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, PRIMARY KEY(`productListId`))");
        // Items are keyed by itemId and productListId, so one itemId may occur in several lists.
        // Unlike the other child tables there is no CREATE INDEX for productListId, and j()
        // expects none at line 1183; adding an index here requires a matching descriptor there.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ProductListItem` (`itemId` TEXT NOT NULL, `productListId` TEXT NOT NULL, `productId` TEXT, `variantId` TEXT, `sku` TEXT, `isPublic` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `type` TEXT NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `price` REAL, `currency` TEXT NOT NULL, `orderable` INTEGER NOT NULL, `brand` TEXT NOT NULL, `categoryId` TEXT, `mainProductGroup` TEXT, `rProductGroup` TEXT, `hbClass` TEXT, `gender` TEXT, `productFlags` TEXT, `personalizationType` TEXT, `size` TEXT, `productLine` TEXT, PRIMARY KEY(`itemId`, `productListId`), FOREIGN KEY(`productListId`) REFERENCES `ProductList`(`productListId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The four prefixes carry the same column sets as elsewhere. c_ matches the
        // basketCustomer* columns of Basket, ba_ the billingAddress* columns, sa_ the
        // shippingAddress* columns of BasketShipment, and sm_ its shippingMethod* columns. uid is
        // the only key and the only NOT NULL column.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `CheckoutParams` (`uid` TEXT NOT NULL, `paymentMethod` TEXT, `c_email` TEXT, `c_technicalCustomerId` TEXT, `c_customerName` TEXT, `c_salesforceCustomerNo` TEXT, `c_customerNo` TEXT, `ba_salutation` TEXT, `ba_title` TEXT, `ba_firstname` TEXT, `ba_lastname` TEXT, `ba_fullName` TEXT, `ba_street` TEXT, `ba_streetNumber` TEXT, `ba_addressExtra` TEXT, `ba_addressExtra2` TEXT, `ba_zipCode` TEXT, `ba_state` TEXT, `ba_city` TEXT, `ba_countryCode` TEXT, `ba_phone` TEXT, `ba_birthday` TEXT, `ba_orderType` TEXT, `ba_isChangedAddress` INTEGER, `ba_checkSum` TEXT, `ba_shipToStoreExpressAppointment` INTEGER, `ba_storeID` TEXT, `sa_salutation` TEXT, `sa_title` TEXT, `sa_firstname` TEXT, `sa_lastname` TEXT, `sa_fullName` TEXT, `sa_street` TEXT, `sa_streetNumber` TEXT, `sa_addressExtra` TEXT, `sa_addressExtra2` TEXT, `sa_zipCode` TEXT, `sa_state` TEXT, `sa_city` TEXT, `sa_countryCode` TEXT, `sa_phone` TEXT, `sa_birthday` TEXT, `sa_orderType` TEXT, `sa_isChangedAddress` INTEGER, `sa_checkSum` TEXT, `sa_shipToStoreExpressAppointment` INTEGER, `sa_storeID` TEXT, `sm_id` TEXT, `sm_name` TEXT, `sm_description` TEXT, `sm_price` REAL, `sm_backendCode` TEXT, `sm_info` TEXT, `sm_thumbnail` TEXT, `sm_giftWrapID` TEXT, `sm_isGiftWrap` INTEGER, `sm_applicableGreetingCards` TEXT, `sm_estimatedDeliveryDateInformation` TEXT, `sm_additionaMethodConfigurationJson` TEXT, `sm_additionaMethodConfiguration` TEXT, PRIMARY KEY(`uid`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `PaypalConfiguration` (`isoCode` TEXT NOT NULL, `enviroments` TEXT NOT NULL, PRIMARY KEY(`isoCode`))");
        // Every column is NOT NULL and environment is the key, so each environment row must carry
        // all four remaining values.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `AdyenConfiguration` (`environment` TEXT NOT NULL, `merchant` TEXT NOT NULL, `apiKey` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`environment`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ProductAvailability` (`sizeId` TEXT NOT NULL, `baseId` TEXT, `timestamp` INTEGER, `sizeLabel` TEXT, PRIMARY KEY(`sizeId`))");
        // There is one row per flag name; color is stored as an INTEGER and may not be NULL.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `ProductFlag` (`name` TEXT NOT NULL, `color` INTEGER NOT NULL, `displayName` TEXT NOT NULL, PRIMARY KEY(`name`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `obbeRaConfig` (`sessionId` TEXT NOT NULL, `profileId` TEXT, PRIMARY KEY(`sessionId`))");
        // Keyed by shippingMethodId with no foreign key to ShippingMethod, so the two tables are
        // kept consistent only by the code that writes them. The twelve prediction* columns have
        // the same names and types as the prediction* columns of Basket.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `EstimatedDeliveryDateInformation` (`shippingMethodId` TEXT NOT NULL, `id` TEXT, `warehouse` TEXT, `courier` TEXT, `courierName` TEXT, `courierServiceLevel` TEXT, `predictionmin` REAL, `predictionmax` REAL, `predictionsendDate` INTEGER, `predictionearliest` INTEGER, `predictionlatest` INTEGER, `predictionomsSendDate` TEXT, `predictionomsEarliest` TEXT, `predictionomsLatest` TEXT, `predictionearliestLocale` TEXT, `predictionlatestLocale` TEXT, `predictioncutoff` REAL, `predictioncutoffLocale` TEXT, PRIMARY KEY(`shippingMethodId`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `LamContent` (`id` TEXT NOT NULL, `noActivePromotion` TEXT, `activePromotion` TEXT, `howItWorks` TEXT, `faq` TEXT, `campaignOver` TEXT, `vouchers` TEXT, PRIMARY KEY(`id`))");
        // id alone is the primary key even though customerId is NOT NULL, so the same promotion id
        // under a second customer collides with the first row instead of adding a new one.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `LamPromotion` (`customerId` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `country` TEXT, `isActive` INTEGER NOT NULL, `isParticipatingInPromo` INTEGER NOT NULL, `participationDate` INTEGER, `currency` TEXT, `netSalesValidated` REAL, `netSalesToNextThreshold` REAL, `assignedThreshold` REAL, `reachedThreshold` REAL, `netSalesToBeValidated` REAL, `thresholds` TEXT NOT NULL, `maxVoucherValue` INTEGER, `nextVoucherValue` REAL, PRIMARY KEY(`id`))");
        // promotionId is NOT NULL but has no foreign key to LamPromotion, so deleting a promotion
        // leaves its vouchers in place.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `LamVoucher` (`id` TEXT NOT NULL, `code` TEXT, `country` TEXT NOT NULL, `customerNumber` TEXT NOT NULL, `value` REAL NOT NULL, `currency` TEXT NOT NULL, `promotionId` TEXT NOT NULL, `status` TEXT, `medium` TEXT, `barcode` TEXT, `validTo` INTEGER, `redeemedAt` INTEGER, `assignedAt` INTEGER, `expiredAt` INTEGER, PRIMARY KEY(`id`))");
        // This and most of the following loyalty3 tables use a nullable AUTOINCREMENT id as their
        // only key, so nothing in the schema stops two rows with identical content from being
        // stored.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty3StoreVisits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `customerNumber` TEXT, `storeNumber` TEXT, `visitDate` INTEGER, `storeBrandType` TEXT)");
        // tokenCollectionSymbol is not linked by any key to the symbol column of
        // loyalty3TokenCollections at line 127.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Tokens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tokenId` TEXT, `stateCode` TEXT, `statusCode` TEXT, `expiryDate` INTEGER, `loyaltyLevel` TEXT, `name` TEXT, `transactionCurrency` TEXT, `totalSpentInValidation` INTEGER, `totalSpentValidated` INTEGER, `salesAmountToReachNextLevel` INTEGER, `process` TEXT, `redemptionDate` INTEGER, `createdOn` INTEGER, `tokenCollectionSymbol` TEXT, `nftTokenId` TEXT, `onlineVoucher` TEXT)");
        // symbol is NOT NULL but not unique; only id is a key.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty3TokenCollections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT, `description` TEXT, `rewardDescription` TEXT, `claimedDescription` TEXT, `expiredDescription` TEXT, `animation` TEXT, `revelationAnimation` TEXT, `image` TEXT, `termsAndConditions` TEXT, `rewardType` TEXT, `raffleDescription` TEXT, `raffleCtaText` TEXT, `raffleCtaLink` TEXT, `voucherOnlineDescription` TEXT, `voucherOnlineCode` TEXT, `voucherApplyToBagCtaText` TEXT, `voucherApplyToBagCtaLink` TEXT, `voucherOfflineDescription` TEXT, `voucherOfflineCode` TEXT, `voucherFindStoreCtaText` TEXT, `voucherFindStoreCtaLink` TEXT, `brand` TEXT, `startDate` INTEGER, `expiryDate` INTEGER, `rewardExpiryDate` INTEGER)");
        // The mixed-case column names have to be spelled exactly the same way at lines 1516 to
        // 1573. SQLite compares column names without regard to case, so a new column whose name
        // differs from an existing one only in letter case would clash with it.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Translations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `alwaysOnTcLink` TEXT, `bluEHUGOClaimedDescription` TEXT, `blueHugoDescription` TEXT, `bluEHUGOLockedAction` TEXT, `blueHugoName` TEXT, `blueHugoRewardDescription` TEXT, `bluEHUGOTcLink` TEXT, `bossAmUk2024Description` TEXT, `bossAmUk2024RewardDescription` TEXT, `cameLBOSSClaimedDescription` TEXT, `cameLBOSSClaimedExpiredRaffleDescription` TEXT, `cameLBOSSDescription` TEXT, `cameLBOSSLockedAction` TEXT, `camelBossName` TEXT, `cameLBOSSRaffleLink` TEXT, `cameLBOSSRewardDescription` TEXT, `cameLBOSSTcLink` TEXT, `f1HUGOClaimedDescription` TEXT, `f1HUGOClaimedExpiredRaffleDescription` TEXT, `f1HUGODescription` TEXT, `f1HUGOLockedAction` TEXT, `f1HugoName` TEXT, `f1HUGORaffleLink` TEXT, `f1HUGORewardDescription` TEXT, `f1HUGOTcLink` TEXT, `faNBOSSClaimedDescription` TEXT, `fanBossDescription` TEXT, `faNBOSSLockedAction` TEXT, `fanBossName` TEXT, `fanBossRewardDescription` TEXT, `faNBOSSTcLink` TEXT, `faNHUGOClaimedDescription` TEXT, `fanHugoDescription` TEXT, `faNHUGOLockedAction` TEXT, `fanHugoName` TEXT, `fanHugoRewardDescription` TEXT, `faNHUGOTcLink` TEXT, `viewAllFaqsLink` TEXT, `visiTBOSSClaimedDescription` TEXT, `visiTBOSSClaimedExpiredRaffleDescription` TEXT, `visitBossDescription` TEXT, `visiTBOSSLockedAction` TEXT, `visitBossName` TEXT, `visiTBOSSRaffleLink` TEXT, `visiTBOSSRewardDescription` TEXT, `visiTBOSSTcLink` TEXT, `welcOBOSSClaimedDescription` TEXT, `welcoBossDescription` TEXT, `welcOBOSSLockedAction` TEXT, `welcoBossName` TEXT, `welcoBossRewardDescription` TEXT, `welcOBOSSTcLink` TEXT, `welcOHUGOClaimedDescription` TEXT, `welcoHugoDescription` TEXT, `welcOHUGOLockedAction` TEXT, `welcoHugoName` TEXT, `welcoHugoRewardDescription` TEXT, `welcOHUGOTcLink` TEXT, `welcomeTcLink` TEXT)");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty3OnboardingData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `path` TEXT, `lastReplicated` TEXT, `pageResult` TEXT)");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Properties` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `onboarding` TEXT, `faq` TEXT, `navigationBar` TEXT, `levelVisual` TEXT, `talreTor` TEXT, `qrCode` TEXT, `melteNix` TEXT, `levelProgress` TEXT, `levelTabsLevel` TEXT, `exceptionMessage` TEXT, `levelBenefitsTeaser` TEXT, `token` TEXT, `tokenList` TEXT, `storeCheckIns` TEXT)");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Unlocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `level` TEXT, `title` TEXT, `subtitle` TEXT, `description` TEXT)");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Benefits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `moduleName` TEXT, `icon` TEXT, `name` TEXT, `title` TEXT, `description` TEXT, `level` TEXT)");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Faq` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `moduleName` TEXT, `question` TEXT, `answer` TEXT)");
        // aemPage is keyed by name alone, so one row per name; slotId and modules are NOT NULL
        // while brandID may be NULL.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `aemPage` (`name` TEXT NOT NULL, `slotId` TEXT NOT NULL, `brandID` TEXT, `modules` TEXT NOT NULL, PRIMARY KEY(`name`))");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `aemLegalItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `linkItems` TEXT, `textFields` TEXT)");
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `stateCodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `state` TEXT)");
        // Like PaymentDetails, id is AUTOINCREMENT NOT NULL, which gives true at line 1710.
        // tokenCollectionSymbol is NOT NULL but is not a foreign key.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty3EngagementMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tokenCollectionSymbol` TEXT NOT NULL, `moduleName` TEXT NOT NULL, `moduleId` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `status` TEXT, `imageUrl` TEXT, `imageAlt` TEXT, `firstLinkUrl` TEXT, `firstLinkText` TEXT, `firstLinkAlt` TEXT)");
        // room_master_table is created with IF NOT EXISTS and is missing from b()'s DROP list, so
        // b() leaves it and its row in place.
        J3.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity_hash literal is the same string passed as the second constructor argument
        // at line 76, so the two must be changed together. INSERT OR REPLACE keeps the table to a
        // single row: if a() runs again on a file that already has the row with id 42, the row is
        // overwritten instead of failing on the primary key.
        J3.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0630a8a45487e5493ad279cba0620b03')");
      }

      // b() drops all 53 tables that a() creates, in the same order, and leaves room_master_table
      // alone. SQLite removes a table's indexes together with the table, so no DROP INDEX
      // statements are needed. If foreign keys are on for this connection, dropping a parent such
      // as Product first performs an implicit delete of its rows, which cascades into
      // ProductVariant and ProductSizeVariant before those tables are dropped a few lines later. A
      // table added to a() without a line here survives b().
      @Override
      public void b(final J3.b_2 connection) {
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `Store`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `VelraLixStore`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `Category`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `SearchProduct`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `Product`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ProductVariant`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ProductSizeVariant`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ProductSearchResult`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ProductSearchResultPosition`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ProductSearchRefinement`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ProductSearchSortingOption`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `MoreContentModel`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `Basket`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `BasketProductItem`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `BasketShipment`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `BasketShippingItem`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ShippingMethod`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `Customer`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `Address`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ShopOrder`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `PaymentDetails`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `CreditCard`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ContentStories`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ContentStream`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `InstagramStream`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `Contact`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `AppConfiguration`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `SitePreferences`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ProductList`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ProductListItem`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `CheckoutParams`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `PaypalConfiguration`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `AdyenConfiguration`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ProductAvailability`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `ProductFlag`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `obbeRaConfig`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `EstimatedDeliveryDateInformation`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `LamContent`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `LamPromotion`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `LamVoucher`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `loyalty3StoreVisits`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `loyalty3Tokens`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `loyalty3TokenCollections`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `loyalty3Translations`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `loyalty3OnboardingData`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `loyalty3Properties`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `loyalty3Unlocks`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `loyalty3Benefits`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `loyalty3Faq`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `aemPage`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `aemLegalItems`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `stateCodes`");
        J3.a_2.a(connection, "DROP TABLE IF EXISTS `loyalty3EngagementMessage`");
      }

      @Override
      public void f(final J3.b_2 connection) {
      }

      // Foreign key enforcement is switched on first, so it is already active for this connection
      // when N runs.
      @Override
      public void g(final J3.b_2 connection) {
        J3.a_2.a(connection, "PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.N(connection);
      }

      @Override
      public void h(final J3.b_2 connection) {
      }

      @Override
      public void i(final J3.b_2 connection) {
        F3.b_2.a(connection);
      }

      // j() checks the tables one at a time, in the same order a() creates them, and returns as
      // soon as one differs. A failure report therefore names only the first mismatching table,
      // and later tables are not examined until that one matches. The first 38 tables are checked
      // here; the other 15 are checked in validateRemainingTables. Each block builds the expected
      // columns, foreign keys and indexes and compares that description with q_2.a's result for
      // the same connection and table name.
      @Override
      public E_2.a_2 j(final J3.b_2 connection) {
        // In every column descriptor in this method the name and type repeat the CREATE statement.
        // The boolean is true exactly for the columns declared NOT NULL, and the integer is the
        // column's 1-based place in the PRIMARY KEY clause, or 0 for a column outside the key. For
        // example, Store's id is "INTEGER" with false and 1, because it is the key but carries no
        // NOT NULL. Since the columns go into a HashMap, the order of the put calls carries no
        // meaning; only the names and their attributes count. The capacity passed to each map
        // equals that table's column count, here 34, which java.util.HashMap rounds up to a
        // 64-slot table with a resize threshold of 48.
        final Map<String, q_2.a_2> _columnsStore = new HashMap<String, q_2.a_2>(34);
        _columnsStore.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsStore.put("address", new q_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsStore.put("city", new q_2.a_2("city", "TEXT", false, 0, null, 1));
        _columnsStore.put("countryCode", new q_2.a_2("countryCode", "TEXT", false, 0, null, 1));
        _columnsStore.put("latitude", new q_2.a_2("latitude", "REAL", false, 0, null, 1));
        _columnsStore.put("longitude", new q_2.a_2("longitude", "REAL", false, 0, null, 1));
        _columnsStore.put("name", new q_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsStore.put("phone", new q_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsStore.put("posEnabled", new q_2.a_2("posEnabled", "INTEGER", false, 0, null, 1));
        _columnsStore.put("postalCode", new q_2.a_2("postalCode", "TEXT", false, 0, null, 1));
        _columnsStore.put("storeLocatorEnabled", new q_2.a_2("storeLocatorEnabled", "INTEGER", false, 0, null, 1));
        _columnsStore.put("allowsInstoreAppointment", new q_2.a_2("allowsInstoreAppointment", "INTEGER", false, 0, null, 1));
        _columnsStore.put("allowsStorePickup", new q_2.a_2("allowsStorePickup", "INTEGER", false, 0, null, 1));
        _columnsStore.put("contactEmail", new q_2.a_2("contactEmail", "TEXT", false, 0, null, 1));
        _columnsStore.put("ocsType", new q_2.a_2("ocsType", "INTEGER", false, 0, null, 1));
        _columnsStore.put("storeImage", new q_2.a_2("storeImage", "TEXT", false, 0, null, 1));
        _columnsStore.put("type", new q_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsStore.put("distanceUnit", new q_2.a_2("distanceUnit", "TEXT", false, 0, null, 1));
        _columnsStore.put("distance", new q_2.a_2("distance", "REAL", false, 0, null, 1));
        _columnsStore.put("smsActive", new q_2.a_2("smsActive", "INTEGER", false, 0, null, 1));
        _columnsStore.put("sms", new q_2.a_2("sms", "TEXT", false, 0, null, 1));
        _columnsStore.put("whatsappActive", new q_2.a_2("whatsappActive", "INTEGER", false, 0, null, 1));
        _columnsStore.put("whatsapp", new q_2.a_2("whatsapp", "TEXT", false, 0, null, 1));
        _columnsStore.put("specialStoreHours", new q_2.a_2("specialStoreHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("specials", new q_2.a_2("specials", "TEXT", false, 0, null, 1));
        _columnsStore.put("brands", new q_2.a_2("brands", "TEXT", false, 0, null, 1));
        _columnsStore.put("categories", new q_2.a_2("categories", "TEXT", false, 0, null, 1));
        _columnsStore.put("mondayHours", new q_2.a_2("mondayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("tuesdayHours", new q_2.a_2("tuesdayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("wednesdayHours", new q_2.a_2("wednesdayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("thurdayHours", new q_2.a_2("thurdayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("fridayHours", new q_2.a_2("fridayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("saturdayHours", new q_2.a_2("saturdayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("sundayHours", new q_2.a_2("sundayHours", "TEXT", false, 0, null, 1));
        // These empty sets are part of the expected description, so a foreign key or index later
        // added to Store in a() needs a matching entry here, or the comparison fails.
        final Set<q_2.c_2> _foreignKeysStore = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesStore = new HashSet<q_2.d_2>(0);
        final q_2 _infoStore = new q_2("Store", _columnsStore, _foreignKeysStore, _indicesStore);
        final q_2 _existingStore = q_2.a(connection, "Store");
        // The failure message names the table, then a class name in parentheses, then the expected
        // and the found description, each on its own line. It is returned at once, and no later
        // table is checked.
        if (!_infoStore.equals(_existingStore)) {
          return new E_2.a_2(false, "Store(com.brisadex.repositories.repository.store.Store).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        // 36 columns: Store's 34 plus appointmentDates and appointmentTimes, which are the only
        // NOT NULL columns (true, 0). The key is still id at position 1.
        final Map<String, q_2.a_2> _columnsVelraLixStore = new HashMap<String, q_2.a_2>(36);
        _columnsVelraLixStore.put("appointmentDates", new q_2.a_2("appointmentDates", "TEXT", true, 0, null, 1));
        _columnsVelraLixStore.put("appointmentTimes", new q_2.a_2("appointmentTimes", "TEXT", true, 0, null, 1));
        _columnsVelraLixStore.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsVelraLixStore.put("address", new q_2.a_2("address", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("city", new q_2.a_2("city", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("countryCode", new q_2.a_2("countryCode", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("latitude", new q_2.a_2("latitude", "REAL", false, 0, null, 1));
        _columnsVelraLixStore.put("longitude", new q_2.a_2("longitude", "REAL", false, 0, null, 1));
        _columnsVelraLixStore.put("name", new q_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("phone", new q_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("posEnabled", new q_2.a_2("posEnabled", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("postalCode", new q_2.a_2("postalCode", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("storeLocatorEnabled", new q_2.a_2("storeLocatorEnabled", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("allowsInstoreAppointment", new q_2.a_2("allowsInstoreAppointment", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("allowsStorePickup", new q_2.a_2("allowsStorePickup", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("contactEmail", new q_2.a_2("contactEmail", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("ocsType", new q_2.a_2("ocsType", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("storeImage", new q_2.a_2("storeImage", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("type", new q_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("distanceUnit", new q_2.a_2("distanceUnit", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("distance", new q_2.a_2("distance", "REAL", false, 0, null, 1));
        _columnsVelraLixStore.put("smsActive", new q_2.a_2("smsActive", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("sms", new q_2.a_2("sms", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("whatsappActive", new q_2.a_2("whatsappActive", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("whatsapp", new q_2.a_2("whatsapp", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("specialStoreHours", new q_2.a_2("specialStoreHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("specials", new q_2.a_2("specials", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("brands", new q_2.a_2("brands", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("categories", new q_2.a_2("categories", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("mondayHours", new q_2.a_2("mondayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("tuesdayHours", new q_2.a_2("tuesdayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("wednesdayHours", new q_2.a_2("wednesdayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("thurdayHours", new q_2.a_2("thurdayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("fridayHours", new q_2.a_2("fridayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("saturdayHours", new q_2.a_2("saturdayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("sundayHours", new q_2.a_2("sundayHours", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysVelraLixStore = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesVelraLixStore = new HashSet<q_2.d_2>(0);
        final q_2 _infoVelraLixStore = new q_2("VelraLixStore", _columnsVelraLixStore, _foreignKeysVelraLixStore, _indicesVelraLixStore);
        final q_2 _existingVelraLixStore = q_2.a(connection, "VelraLixStore");
        if (!_infoVelraLixStore.equals(_existingVelraLixStore)) {
          return new E_2.a_2(false, "VelraLixStore(com.brisadex.repositories.repository.order.CCStore).\n"
                  + " Expected:\n" + _infoVelraLixStore + "\n"
                  + " Found:\n" + _existingVelraLixStore);
        }
        // Category has a five-column key, so the same categoryId may be stored many times as long
        // as brandId, name, navigationParentId or navigationLevel differ. All five key columns are
        // NOT NULL, and their positions 1 to 5 at lines 311 to 315 follow the PRIMARY KEY clause.
        final Map<String, q_2.a_2> _columnsCategory = new HashMap<String, q_2.a_2>(23);
        _columnsCategory.put("categoryId", new q_2.a_2("categoryId", "TEXT", true, 1, null, 1));
        _columnsCategory.put("brandId", new q_2.a_2("brandId", "TEXT", true, 2, null, 1));
        _columnsCategory.put("name", new q_2.a_2("name", "TEXT", true, 3, null, 1));
        _columnsCategory.put("navigationParentId", new q_2.a_2("navigationParentId", "TEXT", true, 4, null, 1));
        _columnsCategory.put("navigationLevel", new q_2.a_2("navigationLevel", "INTEGER", true, 5, null, 1));
        _columnsCategory.put("parentCategoryId", new q_2.a_2("parentCategoryId", "TEXT", false, 0, null, 1));
        _columnsCategory.put("navigationParentName", new q_2.a_2("navigationParentName", "TEXT", false, 0, null, 1));
        _columnsCategory.put("headline", new q_2.a_2("headline", "TEXT", false, 0, null, 1));
        _columnsCategory.put("title", new q_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsCategory.put("type", new q_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsCategory.put("url", new q_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsCategory.put("layout", new q_2.a_2("layout", "TEXT", false, 0, null, 1));
        _columnsCategory.put("description", new q_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsCategory.put("image", new q_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsCategory.put("isHidden", new q_2.a_2("isHidden", "INTEGER", false, 0, null, 1));
        _columnsCategory.put("sizeGroup", new q_2.a_2("sizeGroup", "TEXT", false, 0, null, 1));
        _columnsCategory.put("refinementFilters", new q_2.a_2("refinementFilters", "TEXT", false, 0, null, 1));
        _columnsCategory.put("isHighlighted", new q_2.a_2("isHighlighted", "INTEGER", false, 0, null, 1));
        _columnsCategory.put("highlightType", new q_2.a_2("highlightType", "TEXT", false, 0, null, 1));
        _columnsCategory.put("parentCategoryTree", new q_2.a_2("parentCategoryTree", "TEXT", false, 0, null, 1));
        _columnsCategory.put("parentCategoryTreeNavigation", new q_2.a_2("parentCategoryTreeNavigation", "TEXT", false, 0, null, 1));
        _columnsCategory.put("implicitSearchConfig", new q_2.a_2("implicitSearchConfig", "TEXT", false, 0, null, 1));
        _columnsCategory.put("sortOrder", new q_2.a_2("sortOrder", "INTEGER", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysCategory = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesCategory = new HashSet<q_2.d_2>(0);
        final q_2 _infoCategory = new q_2("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final q_2 _existingCategory = q_2.a(connection, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new E_2.a_2(false, "Category(com.brisadex.repositories.repository.shop.categories.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // SearchProduct has no foreign keys of its own but is a parent:
        // ProductSearchResultPosition refers to its variantId at line 488. compareContent and
        // netContent are REAL here and INTEGER in Product at lines 404 and 405; each table is
        // checked against its own declared types.
        final Map<String, q_2.a_2> _columnsSearchProduct = new HashMap<String, q_2.a_2>(30);
        _columnsSearchProduct.put("variantId", new q_2.a_2("variantId", "TEXT", true, 1, null, 1));
        _columnsSearchProduct.put("productId", new q_2.a_2("productId", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("name", new q_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("images", new q_2.a_2("images", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("currency", new q_2.a_2("currency", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("price", new q_2.a_2("price", "REAL", true, 0, null, 1));
        _columnsSearchProduct.put("priceMax", new q_2.a_2("priceMax", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("variationGroups", new q_2.a_2("variationGroups", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("variants", new q_2.a_2("variants", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("listPrice", new q_2.a_2("listPrice", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("salePrice", new q_2.a_2("salePrice", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("privateSalePrice", new q_2.a_2("privateSalePrice", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("referencePrice", new q_2.a_2("referencePrice", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("hbClass", new q_2.a_2("hbClass", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("specialFlags", new q_2.a_2("specialFlags", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("privateSaleDiscounted", new q_2.a_2("privateSaleDiscounted", "INTEGER", false, 0, null, 1));
        _columnsSearchProduct.put("compareContent", new q_2.a_2("compareContent", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("compareUnit", new q_2.a_2("compareUnit", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("netContent", new q_2.a_2("netContent", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("personalizationType", new q_2.a_2("personalizationType", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("membersOnly", new q_2.a_2("membersOnly", "INTEGER", false, 0, null, 1));
        _columnsSearchProduct.put("referencePricePercent", new q_2.a_2("referencePricePercent", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("mainProductGroup", new q_2.a_2("mainProductGroup", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("rProductGroup", new q_2.a_2("rProductGroup", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("brand", new q_2.a_2("brand", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("primaryCategoryId", new q_2.a_2("primaryCategoryId", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("styleNumber", new q_2.a_2("styleNumber", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("productLine", new q_2.a_2("productLine", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("gender", new q_2.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("isEssential", new q_2.a_2("isEssential", "INTEGER", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysSearchProduct = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesSearchProduct = new HashSet<q_2.d_2>(0);
        final q_2 _infoSearchProduct = new q_2("SearchProduct", _columnsSearchProduct, _foreignKeysSearchProduct, _indicesSearchProduct);
        final q_2 _existingSearchProduct = q_2.a(connection, "SearchProduct");
        if (!_infoSearchProduct.equals(_existingSearchProduct)) {
          return new E_2.a_2(false, "SearchProduct(com.brisadex.repositories.repository.shop.productsearch.SearchProduct).\n"
                  + " Expected:\n" + _infoSearchProduct + "\n"
                  + " Found:\n" + _existingSearchProduct);
        }
        // Product has no foreign keys but is the parent of ProductVariant. Its NOT NULL columns
        // are productId, brand, title, shortDescription, materialCodes, careInstructions,
        // currency, price, pricePerUnit and prices.
        final Map<String, q_2.a_2> _columnsProduct = new HashMap<String, q_2.a_2>(31);
        _columnsProduct.put("productId", new q_2.a_2("productId", "TEXT", true, 1, null, 1));
        _columnsProduct.put("brand", new q_2.a_2("brand", "TEXT", true, 0, null, 1));
        _columnsProduct.put("title", new q_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsProduct.put("shortDescription", new q_2.a_2("shortDescription", "TEXT", true, 0, null, 1));
        _columnsProduct.put("longDescription", new q_2.a_2("longDescription", "TEXT", false, 0, null, 1));
        _columnsProduct.put("mainProductGroup", new q_2.a_2("mainProductGroup", "TEXT", false, 0, null, 1));
        _columnsProduct.put("rProductGroup", new q_2.a_2("rProductGroup", "TEXT", false, 0, null, 1));
        _columnsProduct.put("styleNumber", new q_2.a_2("styleNumber", "TEXT", false, 0, null, 1));
        _columnsProduct.put("styleName", new q_2.a_2("styleName", "TEXT", false, 0, null, 1));
        _columnsProduct.put("materialCodes", new q_2.a_2("materialCodes", "TEXT", true, 0, null, 1));
        _columnsProduct.put("careInstructions", new q_2.a_2("careInstructions", "TEXT", true, 0, null, 1));
        _columnsProduct.put("currency", new q_2.a_2("currency", "TEXT", true, 0, null, 1));
        _columnsProduct.put("price", new q_2.a_2("price", "REAL", true, 0, null, 1));
        _columnsProduct.put("priceMax", new q_2.a_2("priceMax", "REAL", false, 0, null, 1));
        _columnsProduct.put("pricePerUnit", new q_2.a_2("pricePerUnit", "REAL", true, 0, null, 1));
        _columnsProduct.put("pricePerUnitMax", new q_2.a_2("pricePerUnitMax", "REAL", false, 0, null, 1));
        _columnsProduct.put("prices", new q_2.a_2("prices", "TEXT", true, 0, null, 1));
        _columnsProduct.put("inventory", new q_2.a_2("inventory", "TEXT", false, 0, null, 1));
        _columnsProduct.put("modelFitInfo", new q_2.a_2("modelFitInfo", "TEXT", false, 0, null, 1));
        _columnsProduct.put("hbClass", new q_2.a_2("hbClass", "TEXT", false, 0, null, 1));
        _columnsProduct.put("compareContent", new q_2.a_2("compareContent", "INTEGER", false, 0, null, 1));
        _columnsProduct.put("netContent", new q_2.a_2("netContent", "INTEGER", false, 0, null, 1));
        _columnsProduct.put("compareUnit", new q_2.a_2("compareUnit", "TEXT", false, 0, null, 1));
        _columnsProduct.put("primaryCategoryId", new q_2.a_2("primaryCategoryId", "TEXT", false, 0, null, 1));
        _columnsProduct.put("personalizationType", new q_2.a_2("personalizationType", "TEXT", false, 0, null, 1));
        _columnsProduct.put("gender", new q_2.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsProduct.put("productLine", new q_2.a_2("productLine", "TEXT", false, 0, null, 1));
        _columnsProduct.put("referencePricePercent", new q_2.a_2("referencePricePercent", "TEXT", false, 0, null, 1));
        _columnsProduct.put("membersOnly", new q_2.a_2("membersOnly", "INTEGER", false, 0, null, 1));
        _columnsProduct.put("isEssential", new q_2.a_2("isEssential", "INTEGER", false, 0, null, 1));
        _columnsProduct.put("materialComposition", new q_2.a_2("materialComposition", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysProduct = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesProduct = new HashSet<q_2.d_2>(0);
        final q_2 _infoProduct = new q_2("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final q_2 _existingProduct = q_2.a(connection, "Product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new E_2.a_2(false, "Product(com.brisadex.repositories.repository.shop.product.ProductTable).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // 14 columns. colorname and colorvalue are NOT NULL while the swatch* columns may be NULL;
        // isFromPrice is NOT NULL although price is not.
        final Map<String, q_2.a_2> _columnsProductVariant = new HashMap<String, q_2.a_2>(14);
        _columnsProductVariant.put("variantId", new q_2.a_2("variantId", "TEXT", true, 1, null, 1));
        _columnsProductVariant.put("productId", new q_2.a_2("productId", "TEXT", true, 0, null, 1));
        _columnsProductVariant.put("images", new q_2.a_2("images", "TEXT", true, 0, null, 1));
        _columnsProductVariant.put("price", new q_2.a_2("price", "REAL", false, 0, null, 1));
        _columnsProductVariant.put("isFromPrice", new q_2.a_2("isFromPrice", "INTEGER", true, 0, null, 1));
        _columnsProductVariant.put("specialFlags", new q_2.a_2("specialFlags", "TEXT", false, 0, null, 1));
        _columnsProductVariant.put("privateSaleDiscounted", new q_2.a_2("privateSaleDiscounted", "INTEGER", false, 0, null, 1));
        _columnsProductVariant.put("membersOnly", new q_2.a_2("membersOnly", "INTEGER", false, 0, null, 1));
        _columnsProductVariant.put("recommendations", new q_2.a_2("recommendations", "TEXT", false, 0, null, 1));
        _columnsProductVariant.put("swatchurl", new q_2.a_2("swatchurl", "TEXT", false, 0, null, 1));
        _columnsProductVariant.put("swatchsize", new q_2.a_2("swatchsize", "TEXT", false, 0, null, 1));
        _columnsProductVariant.put("swatchbrand", new q_2.a_2("swatchbrand", "TEXT", false, 0, null, 1));
        _columnsProductVariant.put("colorname", new q_2.a_2("colorname", "TEXT", true, 0, null, 1));
        _columnsProductVariant.put("colorvalue", new q_2.a_2("colorvalue", "TEXT", true, 0, null, 1));
        // The capacity 1 matches the single foreign key that follows.
        final Set<q_2.c_2> _foreignKeysProductVariant = new HashSet<q_2.c_2>(1);
        // The foreign key descriptor lists the delete action before the update action, the reverse
        // of their order in the SQL "ON UPDATE NO ACTION ON DELETE CASCADE" at line 84. The first
        // list holds the child column and the second the referenced parent column; both are
        // productId here. A change to either action in a() must be made in this descriptor too.
        _foreignKeysProductVariant.add(new q_2.c_2("Product", "CASCADE", "NO ACTION", Arrays.asList("productId"), Arrays.asList("productId")));
        final Set<q_2.d_2> _indicesProductVariant = new HashSet<q_2.d_2>(1);
        // false matches the plain, non-UNIQUE CREATE INDEX at line 85, and "ASC" matches the
        // default ordering SQLite applies when no direction is written. The index name must be
        // spelled exactly as in a().
        _indicesProductVariant.add(new q_2.d_2("index_ProductVariant_productId", false, Arrays.asList("productId"), Arrays.asList("ASC")));
        final q_2 _infoProductVariant = new q_2("ProductVariant", _columnsProductVariant, _foreignKeysProductVariant, _indicesProductVariant);
        final q_2 _existingProductVariant = q_2.a(connection, "ProductVariant");
        if (!_infoProductVariant.equals(_existingProductVariant)) {
          return new E_2.a_2(false, "ProductVariant(com.brisadex.repositories.repository.shop.product.ProductVariantTable).\n"
                  + " Expected:\n" + _infoProductVariant + "\n"
                  + " Found:\n" + _existingProductVariant);
        }
        // Six columns with sizeId as the only key; only orderable may be NULL.
        final Map<String, q_2.a_2> _columnsProductSizeVariant = new HashMap<String, q_2.a_2>(6);
        _columnsProductSizeVariant.put("sizeId", new q_2.a_2("sizeId", "TEXT", true, 1, null, 1));
        _columnsProductSizeVariant.put("variantId", new q_2.a_2("variantId", "TEXT", true, 0, null, 1));
        _columnsProductSizeVariant.put("price", new q_2.a_2("price", "REAL", true, 0, null, 1));
        _columnsProductSizeVariant.put("orderable", new q_2.a_2("orderable", "INTEGER", false, 0, null, 1));
        _columnsProductSizeVariant.put("sizename", new q_2.a_2("sizename", "TEXT", true, 0, null, 1));
        _columnsProductSizeVariant.put("sizevalue", new q_2.a_2("sizevalue", "TEXT", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysProductSizeVariant = new HashSet<q_2.c_2>(1);
        // This has the same descriptor shape as line 440: delete action first, then update action,
        // then the child and parent column lists.
        _foreignKeysProductSizeVariant.add(new q_2.c_2("ProductVariant", "CASCADE", "NO ACTION", Arrays.asList("variantId"), Arrays.asList("variantId")));
        final Set<q_2.d_2> _indicesProductSizeVariant = new HashSet<q_2.d_2>(1);
        _indicesProductSizeVariant.add(new q_2.d_2("index_ProductSizeVariant_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        final q_2 _infoProductSizeVariant = new q_2("ProductSizeVariant", _columnsProductSizeVariant, _foreignKeysProductSizeVariant, _indicesProductSizeVariant);
        final q_2 _existingProductSizeVariant = q_2.a(connection, "ProductSizeVariant");
        if (!_infoProductSizeVariant.equals(_existingProductSizeVariant)) {
          return new E_2.a_2(false, "ProductSizeVariant(com.brisadex.repositories.repository.shop.product.ProductVariantSize).\n"
                  + " Expected:\n" + _infoProductSizeVariant + "\n"
                  + " Found:\n" + _existingProductSizeVariant);
        }
        // Both columns of the composite key are NOT NULL and numbered 1 and 2 in their PRIMARY KEY
        // order.
        final Map<String, q_2.a_2> _columnsProductSearchResult = new HashMap<String, q_2.a_2>(3);
        _columnsProductSearchResult.put("refinementsKey", new q_2.a_2("refinementsKey", "TEXT", true, 1, null, 1));
        _columnsProductSearchResult.put("sortingOption", new q_2.a_2("sortingOption", "TEXT", true, 2, null, 1));
        _columnsProductSearchResult.put("total", new q_2.a_2("total", "INTEGER", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysProductSearchResult = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesProductSearchResult = new HashSet<q_2.d_2>(0);
        final q_2 _infoProductSearchResult = new q_2("ProductSearchResult", _columnsProductSearchResult, _foreignKeysProductSearchResult, _indicesProductSearchResult);
        final q_2 _existingProductSearchResult = q_2.a(connection, "ProductSearchResult");
        if (!_infoProductSearchResult.equals(_existingProductSearchResult)) {
          return new E_2.a_2(false, "ProductSearchResult(com.brisadex.repositories.repository.shop.productsearch.ProductSearchResult).\n"
                  + " Expected:\n" + _infoProductSearchResult + "\n"
                  + " Found:\n" + _existingProductSearchResult);
        }
        // position is the third key column, so three columns are numbered 1 to 3 and only
        // variantId has 0.
        final Map<String, q_2.a_2> _columnsProductSearchResultPosition = new HashMap<String, q_2.a_2>(4);
        _columnsProductSearchResultPosition.put("refinementsKey", new q_2.a_2("refinementsKey", "TEXT", true, 1, null, 1));
        _columnsProductSearchResultPosition.put("sortingOption", new q_2.a_2("sortingOption", "TEXT", true, 2, null, 1));
        _columnsProductSearchResultPosition.put("position", new q_2.a_2("position", "INTEGER", true, 3, null, 1));
        _columnsProductSearchResultPosition.put("variantId", new q_2.a_2("variantId", "TEXT", true, 0, null, 1));
        // Capacity 2 matches the two foreign keys added next.
        final Set<q_2.c_2> _foreignKeysProductSearchResultPosition = new HashSet<q_2.c_2>(2);
        // The composite key's column lists must keep the order of the SQL clause, refinementsKey
        // then sortingOption, in both the child and the parent list.
        _foreignKeysProductSearchResultPosition.add(new q_2.c_2("ProductSearchResult", "CASCADE", "NO ACTION", Arrays.asList("refinementsKey", "sortingOption"), Arrays.asList("refinementsKey", "sortingOption")));
        // The second parent is SearchProduct; a change to this clause in a() must be reflected
        // here as well.
        _foreignKeysProductSearchResultPosition.add(new q_2.c_2("SearchProduct", "CASCADE", "NO ACTION", Arrays.asList("variantId"), Arrays.asList("variantId")));
        final Set<q_2.d_2> _indicesProductSearchResultPosition = new HashSet<q_2.d_2>(1);
        // Only the variantId index is described, matching line 90; the composite foreign key
        // columns have no separate index.
        _indicesProductSearchResultPosition.add(new q_2.d_2("index_ProductSearchResultPosition_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        final q_2 _infoProductSearchResultPosition = new q_2("ProductSearchResultPosition", _columnsProductSearchResultPosition, _foreignKeysProductSearchResultPosition, _indicesProductSearchResultPosition);
        final q_2 _existingProductSearchResultPosition = q_2.a(connection, "ProductSearchResultPosition");
        if (!_infoProductSearchResultPosition.equals(_existingProductSearchResultPosition)) {
          return new E_2.a_2(false, "ProductSearchResultPosition(com.brisadex.repositories.repository.shop.productsearch.ProductSearchResultPosition).\n"
                  + " Expected:\n" + _infoProductSearchResultPosition + "\n"
                  + " Found:\n" + _existingProductSearchResultPosition);
        }
        // The key is type then refinementsKey, numbered 1 and 2; label and values are NOT NULL.
        final Map<String, q_2.a_2> _columnsProductSearchRefinement = new HashMap<String, q_2.a_2>(4);
        _columnsProductSearchRefinement.put("type", new q_2.a_2("type", "TEXT", true, 1, null, 1));
        _columnsProductSearchRefinement.put("refinementsKey", new q_2.a_2("refinementsKey", "TEXT", true, 2, null, 1));
        _columnsProductSearchRefinement.put("label", new q_2.a_2("label", "TEXT", true, 0, null, 1));
        _columnsProductSearchRefinement.put("values", new q_2.a_2("values", "TEXT", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysProductSearchRefinement = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesProductSearchRefinement = new HashSet<q_2.d_2>(0);
        final q_2 _infoProductSearchRefinement = new q_2("ProductSearchRefinement", _columnsProductSearchRefinement, _foreignKeysProductSearchRefinement, _indicesProductSearchRefinement);
        final q_2 _existingProductSearchRefinement = q_2.a(connection, "ProductSearchRefinement");
        if (!_infoProductSearchRefinement.equals(_existingProductSearchRefinement)) {
          return new E_2.a_2(false, "ProductSearchRefinement(com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement).\n"
                  + " Expected:\n" + _infoProductSearchRefinement + "\n"
                  + " Found:\n" + _existingProductSearchRefinement);
        }
        // The key is id then refinementsKey; label is the only nullable column.
        final Map<String, q_2.a_2> _columnsProductSearchSortingOption = new HashMap<String, q_2.a_2>(3);
        _columnsProductSearchSortingOption.put("id", new q_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsProductSearchSortingOption.put("refinementsKey", new q_2.a_2("refinementsKey", "TEXT", true, 2, null, 1));
        _columnsProductSearchSortingOption.put("label", new q_2.a_2("label", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysProductSearchSortingOption = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesProductSearchSortingOption = new HashSet<q_2.d_2>(0);
        final q_2 _infoProductSearchSortingOption = new q_2("ProductSearchSortingOption", _columnsProductSearchSortingOption, _foreignKeysProductSearchSortingOption, _indicesProductSearchSortingOption);
        final q_2 _existingProductSearchSortingOption = q_2.a(connection, "ProductSearchSortingOption");
        if (!_infoProductSearchSortingOption.equals(_existingProductSearchSortingOption)) {
          return new E_2.a_2(false, "ProductSearchSortingOption(com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption).\n"
                  + " Expected:\n" + _infoProductSearchSortingOption + "\n"
                  + " Found:\n" + _existingProductSearchSortingOption);
        }
        // One row per type, which is the only key; body is NOT NULL.
        final Map<String, q_2.a_2> _columnsMoreContentModel = new HashMap<String, q_2.a_2>(3);
        _columnsMoreContentModel.put("type", new q_2.a_2("type", "TEXT", true, 1, null, 1));
        _columnsMoreContentModel.put("body", new q_2.a_2("body", "TEXT", true, 0, null, 1));
        _columnsMoreContentModel.put("cssFile", new q_2.a_2("cssFile", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysMoreContentModel = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesMoreContentModel = new HashSet<q_2.d_2>(0);
        final q_2 _infoMoreContentModel = new q_2("MoreContentModel", _columnsMoreContentModel, _foreignKeysMoreContentModel, _indicesMoreContentModel);
        final q_2 _existingMoreContentModel = q_2.a(connection, "MoreContentModel");
        if (!_infoMoreContentModel.equals(_existingMoreContentModel)) {
          return new E_2.a_2(false, "MoreContentModel(com.brisadex.repositories.repository.commondata.morecontent.MoreContentModel).\n"
                  + " Expected:\n" + _infoMoreContentModel + "\n"
                  + " Found:\n" + _existingMoreContentModel);
        }
        // 72 columns. HashMap rounds 72 up to a 128-slot table with a resize threshold of 96, so
        // all 72 puts fit without a resize. basketId is the only key column.
        final Map<String, q_2.a_2> _columnsBasket = new HashMap<String, q_2.a_2>(72);
        _columnsBasket.put("basketId", new q_2.a_2("basketId", "TEXT", true, 1, null, 1));
        _columnsBasket.put("shippingTotal", new q_2.a_2("shippingTotal", "REAL", false, 0, null, 1));
        _columnsBasket.put("orderTotal", new q_2.a_2("orderTotal", "REAL", false, 0, null, 1));
        _columnsBasket.put("productTotal", new q_2.a_2("productTotal", "REAL", false, 0, null, 1));
        _columnsBasket.put("productSubTotal", new q_2.a_2("productSubTotal", "REAL", false, 0, null, 1));
        _columnsBasket.put("currency", new q_2.a_2("currency", "TEXT", false, 0, null, 1));
        _columnsBasket.put("taxation", new q_2.a_2("taxation", "TEXT", false, 0, null, 1));
        _columnsBasket.put("merchandizeTotalTax", new q_2.a_2("merchandizeTotalTax", "REAL", false, 0, null, 1));
        _columnsBasket.put("shippingTotalTax", new q_2.a_2("shippingTotalTax", "REAL", false, 0, null, 1));
        _columnsBasket.put("adjustedMerchandizeTotalTax", new q_2.a_2("adjustedMerchandizeTotalTax", "REAL", false, 0, null, 1));
        _columnsBasket.put("adjustedShippingTotalTax", new q_2.a_2("adjustedShippingTotalTax", "REAL", false, 0, null, 1));
        _columnsBasket.put("taxTotal", new q_2.a_2("taxTotal", "REAL", false, 0, null, 1));
        _columnsBasket.put("agentBasket", new q_2.a_2("agentBasket", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("orderType", new q_2.a_2("orderType", "TEXT", false, 0, null, 1));
        _columnsBasket.put("orderFromStore", new q_2.a_2("orderFromStore", "TEXT", false, 0, null, 1));
        _columnsBasket.put("channelType", new q_2.a_2("channelType", "TEXT", false, 0, null, 1));
        _columnsBasket.put("orderChannel", new q_2.a_2("orderChannel", "TEXT", false, 0, null, 1));
        _columnsBasket.put("creationDate", new q_2.a_2("creationDate", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("lastModified", new q_2.a_2("lastModified", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("orderPriceAdjustments", new q_2.a_2("orderPriceAdjustments", "TEXT", true, 0, null, 1));
        _columnsBasket.put("riskCheckClientTransactionID", new q_2.a_2("riskCheckClientTransactionID", "TEXT", false, 0, null, 1));
        _columnsBasket.put("riskCheckCommunicationToken", new q_2.a_2("riskCheckCommunicationToken", "TEXT", false, 0, null, 1));
        _columnsBasket.put("riskCheckCustomerID", new q_2.a_2("riskCheckCustomerID", "TEXT", false, 0, null, 1));
        _columnsBasket.put("riskCheckResponseStatus", new q_2.a_2("riskCheckResponseStatus", "TEXT", false, 0, null, 1));
        _columnsBasket.put("riskCheckResultCode", new q_2.a_2("riskCheckResultCode", "TEXT", false, 0, null, 1));
        _columnsBasket.put("paymentInstruments", new q_2.a_2("paymentInstruments", "TEXT", true, 0, null, 1));
        _columnsBasket.put("coupons", new q_2.a_2("coupons", "TEXT", true, 0, null, 1));
        _columnsBasket.put("flashMessages", new q_2.a_2("flashMessages", "TEXT", true, 0, null, 1));
        _columnsBasket.put("orderPlaced", new q_2.a_2("orderPlaced", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("isBasketCovered", new q_2.a_2("isBasketCovered", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("totalSubtracted", new q_2.a_2("totalSubtracted", "REAL", false, 0, null, 1));
        _columnsBasket.put("maxGiftCardAmountReached", new q_2.a_2("maxGiftCardAmountReached", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("showTrxCheckbox", new q_2.a_2("showTrxCheckbox", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("geCartToken", new q_2.a_2("geCartToken", "TEXT", false, 0, null, 1));
        _columnsBasket.put("basketCustomeremail", new q_2.a_2("basketCustomeremail", "TEXT", false, 0, null, 1));
        _columnsBasket.put("basketCustomertechnicalCustomerId", new q_2.a_2("basketCustomertechnicalCustomerId", "TEXT", false, 0, null, 1));
        _columnsBasket.put("basketCustomercustomerName", new q_2.a_2("basketCustomercustomerName", "TEXT", false, 0, null, 1));
        _columnsBasket.put("basketCustomersalesforceCustomerNo", new q_2.a_2("basketCustomersalesforceCustomerNo", "TEXT", false, 0, null, 1));
        _columnsBasket.put("basketCustomercustomerNo", new q_2.a_2("basketCustomercustomerNo", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresssalutation", new q_2.a_2("billingAddresssalutation", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresstitle", new q_2.a_2("billingAddresstitle", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressfirstname", new q_2.a_2("billingAddressfirstname", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresslastname", new q_2.a_2("billingAddresslastname", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressfullName", new q_2.a_2("billingAddressfullName", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressstreet", new q_2.a_2("billingAddressstreet", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressstreetNumber", new q_2.a_2("billingAddressstreetNumber", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressaddressExtra", new q_2.a_2("billingAddressaddressExtra", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressaddressExtra2", new q_2.a_2("billingAddressaddressExtra2", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresszipCode", new q_2.a_2("billingAddresszipCode", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressstate", new q_2.a_2("billingAddressstate", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresscity", new q_2.a_2("billingAddresscity", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresscountryCode", new q_2.a_2("billingAddresscountryCode", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressphone", new q_2.a_2("billingAddressphone", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressbirthday", new q_2.a_2("billingAddressbirthday", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressorderType", new q_2.a_2("billingAddressorderType", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressisChangedAddress", new q_2.a_2("billingAddressisChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("billingAddresscheckSum", new q_2.a_2("billingAddresscheckSum", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressshipToStoreExpressAppointment", new q_2.a_2("billingAddressshipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("billingAddressstoreID", new q_2.a_2("billingAddressstoreID", "TEXT", false, 0, null, 1));
        _columnsBasket.put("ocapiMessagecheckout", new q_2.a_2("ocapiMessagecheckout", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictionmin", new q_2.a_2("predictionmin", "REAL", false, 0, null, 1));
        _columnsBasket.put("predictionmax", new q_2.a_2("predictionmax", "REAL", false, 0, null, 1));
        _columnsBasket.put("predictionsendDate", new q_2.a_2("predictionsendDate", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("predictionearliest", new q_2.a_2("predictionearliest", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("predictionlatest", new q_2.a_2("predictionlatest", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("predictionomsSendDate", new q_2.a_2("predictionomsSendDate", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictionomsEarliest", new q_2.a_2("predictionomsEarliest", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictionomsLatest", new q_2.a_2("predictionomsLatest", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictionearliestLocale", new q_2.a_2("predictionearliestLocale", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictionlatestLocale", new q_2.a_2("predictionlatestLocale", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictioncutoff", new q_2.a_2("predictioncutoff", "REAL", false, 0, null, 1));
        _columnsBasket.put("predictioncutoffLocale", new q_2.a_2("predictioncutoffLocale", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysBasket = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesBasket = new HashSet<q_2.d_2>(0);
        final q_2 _infoBasket = new q_2("Basket", _columnsBasket, _foreignKeysBasket, _indicesBasket);
        final q_2 _existingBasket = q_2.a(connection, "Basket");
        if (!_infoBasket.equals(_existingBasket)) {
          return new E_2.a_2(false, "Basket(com.brisadex.repositories.network.dralelor.dto.BasketTable).\n"
                  + " Expected:\n" + _infoBasket + "\n"
                  + " Found:\n" + _existingBasket);
        }
        // 42 columns. The three-part key gives positions 1 to 3 to itemId, basketId and
        // shipmentId. The NOT NULL columns outside the key are sku, quantity, priceAdjustments,
        // giftWrapping and isGiftWrap.
        final Map<String, q_2.a_2> _columnsBasketProductItem = new HashMap<String, q_2.a_2>(42);
        _columnsBasketProductItem.put("itemId", new q_2.a_2("itemId", "TEXT", true, 1, null, 1));
        _columnsBasketProductItem.put("basketId", new q_2.a_2("basketId", "TEXT", true, 2, null, 1));
        _columnsBasketProductItem.put("shipmentId", new q_2.a_2("shipmentId", "TEXT", true, 3, null, 1));
        _columnsBasketProductItem.put("sku", new q_2.a_2("sku", "TEXT", true, 0, null, 1));
        _columnsBasketProductItem.put("itemText", new q_2.a_2("itemText", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("productName", new q_2.a_2("productName", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("modelName", new q_2.a_2("modelName", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("productId", new q_2.a_2("productId", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("variantId", new q_2.a_2("variantId", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("personalizationId", new q_2.a_2("personalizationId", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("size", new q_2.a_2("size", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("sizeName", new q_2.a_2("sizeName", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("color", new q_2.a_2("color", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("colorCode", new q_2.a_2("colorCode", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("colorName", new q_2.a_2("colorName", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("styleNumber", new q_2.a_2("styleNumber", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("notShippable", new q_2.a_2("notShippable", "INTEGER", false, 0, null, 1));
        _columnsBasketProductItem.put("isBonusProduct", new q_2.a_2("isBonusProduct", "INTEGER", false, 0, null, 1));
        _columnsBasketProductItem.put("quantity", new q_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsBasketProductItem.put("price", new q_2.a_2("price", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("basePrice", new q_2.a_2("basePrice", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("priceAfterOrderDiscount", new q_2.a_2("priceAfterOrderDiscount", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("priceAfterItemDiscount", new q_2.a_2("priceAfterItemDiscount", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("taxClassId", new q_2.a_2("taxClassId", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("taxBasis", new q_2.a_2("taxBasis", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("tax", new q_2.a_2("tax", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("taxRate", new q_2.a_2("taxRate", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("adjustedTax", new q_2.a_2("adjustedTax", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("priceAdjustments", new q_2.a_2("priceAdjustments", "TEXT", true, 0, null, 1));
        _columnsBasketProductItem.put("productSource", new q_2.a_2("productSource", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("image", new q_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("brand", new q_2.a_2("brand", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("productLine", new q_2.a_2("productLine", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("trackingInfo", new q_2.a_2("trackingInfo", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("giftWrapping", new q_2.a_2("giftWrapping", "INTEGER", true, 0, null, 1));
        _columnsBasketProductItem.put("isGiftWrap", new q_2.a_2("isGiftWrap", "INTEGER", true, 0, null, 1));
        _columnsBasketProductItem.put("giftGreetingFooter", new q_2.a_2("giftGreetingFooter", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("giftGreetingMessage", new q_2.a_2("giftGreetingMessage", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("giftGreetingSalutation", new q_2.a_2("giftGreetingSalutation", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("giftWrapOptionID", new q_2.a_2("giftWrapOptionID", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("hasGreetingCard", new q_2.a_2("hasGreetingCard", "INTEGER", false, 0, null, 1));
        _columnsBasketProductItem.put("productLevelMessage", new q_2.a_2("productLevelMessage", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysBasketProductItem = new HashSet<q_2.c_2>(1);
        // The Basket cascade; the same descriptor appears for BasketShipment and
        // BasketShippingItem at lines 722 and 747.
        _foreignKeysBasketProductItem.add(new q_2.c_2("Basket", "CASCADE", "NO ACTION", Arrays.asList("basketId"), Arrays.asList("basketId")));
        final Set<q_2.d_2> _indicesBasketProductItem = new HashSet<q_2.d_2>(1);
        _indicesBasketProductItem.add(new q_2.d_2("index_BasketProductItem_basketId", false, Arrays.asList("basketId"), Arrays.asList("ASC")));
        final q_2 _infoBasketProductItem = new q_2("BasketProductItem", _columnsBasketProductItem, _foreignKeysBasketProductItem, _indicesBasketProductItem);
        final q_2 _existingBasketProductItem = q_2.a(connection, "BasketProductItem");
        if (!_infoBasketProductItem.equals(_existingBasketProductItem)) {
          return new E_2.a_2(false, "BasketProductItem(com.brisadex.repositories.network.dralelor.dto.BasketProductItem).\n"
                  + " Expected:\n" + _infoBasketProductItem + "\n"
                  + " Found:\n" + _existingBasketProductItem);
        }
        // 46 columns with a two-part key, shipmentId first and basketId second, both NOT NULL.
        final Map<String, q_2.a_2> _columnsBasketShipment = new HashMap<String, q_2.a_2>(46);
        _columnsBasketShipment.put("shipmentId", new q_2.a_2("shipmentId", "TEXT", true, 1, null, 1));
        _columnsBasketShipment.put("basketId", new q_2.a_2("basketId", "TEXT", true, 2, null, 1));
        _columnsBasketShipment.put("shippingStatus", new q_2.a_2("shippingStatus", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("gift", new q_2.a_2("gift", "INTEGER", false, 0, null, 1));
        _columnsBasketShipment.put("shippingTotal", new q_2.a_2("shippingTotal", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("productTotal", new q_2.a_2("productTotal", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("productSubTotal", new q_2.a_2("productSubTotal", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("shipmentTotal", new q_2.a_2("shipmentTotal", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("adjustedMerchandizeTotalTax", new q_2.a_2("adjustedMerchandizeTotalTax", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("adjustedShippingTotalTax", new q_2.a_2("adjustedShippingTotalTax", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("taxTotal", new q_2.a_2("taxTotal", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("merchandizeTotalTax", new q_2.a_2("merchandizeTotalTax", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("shippingTotalTax", new q_2.a_2("shippingTotalTax", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodid", new q_2.a_2("shippingMethodid", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodname", new q_2.a_2("shippingMethodname", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethoddescription", new q_2.a_2("shippingMethoddescription", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodprice", new q_2.a_2("shippingMethodprice", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodbackendCode", new q_2.a_2("shippingMethodbackendCode", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodinfo", new q_2.a_2("shippingMethodinfo", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodthumbnail", new q_2.a_2("shippingMethodthumbnail", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodgiftWrapID", new q_2.a_2("shippingMethodgiftWrapID", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodisGiftWrap", new q_2.a_2("shippingMethodisGiftWrap", "INTEGER", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodapplicableGreetingCards", new q_2.a_2("shippingMethodapplicableGreetingCards", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodestimatedDeliveryDateInformation", new q_2.a_2("shippingMethodestimatedDeliveryDateInformation", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodadditionaMethodConfigurationJson", new q_2.a_2("shippingMethodadditionaMethodConfigurationJson", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodadditionaMethodConfiguration", new q_2.a_2("shippingMethodadditionaMethodConfiguration", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresssalutation", new q_2.a_2("shippingAddresssalutation", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresstitle", new q_2.a_2("shippingAddresstitle", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressfirstname", new q_2.a_2("shippingAddressfirstname", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresslastname", new q_2.a_2("shippingAddresslastname", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressfullName", new q_2.a_2("shippingAddressfullName", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressstreet", new q_2.a_2("shippingAddressstreet", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressstreetNumber", new q_2.a_2("shippingAddressstreetNumber", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressaddressExtra", new q_2.a_2("shippingAddressaddressExtra", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressaddressExtra2", new q_2.a_2("shippingAddressaddressExtra2", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresszipCode", new q_2.a_2("shippingAddresszipCode", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressstate", new q_2.a_2("shippingAddressstate", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresscity", new q_2.a_2("shippingAddresscity", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresscountryCode", new q_2.a_2("shippingAddresscountryCode", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressphone", new q_2.a_2("shippingAddressphone", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressbirthday", new q_2.a_2("shippingAddressbirthday", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressorderType", new q_2.a_2("shippingAddressorderType", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressisChangedAddress", new q_2.a_2("shippingAddressisChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresscheckSum", new q_2.a_2("shippingAddresscheckSum", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressshipToStoreExpressAppointment", new q_2.a_2("shippingAddressshipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressstoreID", new q_2.a_2("shippingAddressstoreID", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysBasketShipment = new HashSet<q_2.c_2>(1);
        _foreignKeysBasketShipment.add(new q_2.c_2("Basket", "CASCADE", "NO ACTION", Arrays.asList("basketId"), Arrays.asList("basketId")));
        final Set<q_2.d_2> _indicesBasketShipment = new HashSet<q_2.d_2>(1);
        _indicesBasketShipment.add(new q_2.d_2("index_BasketShipment_basketId", false, Arrays.asList("basketId"), Arrays.asList("ASC")));
        final q_2 _infoBasketShipment = new q_2("BasketShipment", _columnsBasketShipment, _foreignKeysBasketShipment, _indicesBasketShipment);
        final q_2 _existingBasketShipment = q_2.a(connection, "BasketShipment");
        if (!_infoBasketShipment.equals(_existingBasketShipment)) {
          return new E_2.a_2(false, "BasketShipment(com.brisadex.repositories.network.dralelor.dto.BasketShipment).\n"
                  + " Expected:\n" + _infoBasketShipment + "\n"
                  + " Found:\n" + _existingBasketShipment);
        }
        // 13 columns with the same three-part key as BasketProductItem; priceAdjustments is the
        // only NOT NULL column outside the key.
        final Map<String, q_2.a_2> _columnsBasketShippingItem = new HashMap<String, q_2.a_2>(13);
        _columnsBasketShippingItem.put("itemId", new q_2.a_2("itemId", "TEXT", true, 1, null, 1));
        _columnsBasketShippingItem.put("basketId", new q_2.a_2("basketId", "TEXT", true, 2, null, 1));
        _columnsBasketShippingItem.put("shipmentId", new q_2.a_2("shipmentId", "TEXT", true, 3, null, 1));
        _columnsBasketShippingItem.put("itemText", new q_2.a_2("itemText", "TEXT", false, 0, null, 1));
        _columnsBasketShippingItem.put("basePrice", new q_2.a_2("basePrice", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("price", new q_2.a_2("price", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("priceAfterItemDiscount", new q_2.a_2("priceAfterItemDiscount", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("tax", new q_2.a_2("tax", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("taxClassId", new q_2.a_2("taxClassId", "TEXT", false, 0, null, 1));
        _columnsBasketShippingItem.put("adjustedTax", new q_2.a_2("adjustedTax", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("taxBasis", new q_2.a_2("taxBasis", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("taxRate", new q_2.a_2("taxRate", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("priceAdjustments", new q_2.a_2("priceAdjustments", "TEXT", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysBasketShippingItem = new HashSet<q_2.c_2>(1);
        _foreignKeysBasketShippingItem.add(new q_2.c_2("Basket", "CASCADE", "NO ACTION", Arrays.asList("basketId"), Arrays.asList("basketId")));
        final Set<q_2.d_2> _indicesBasketShippingItem = new HashSet<q_2.d_2>(1);
        _indicesBasketShippingItem.add(new q_2.d_2("index_BasketShippingItem_basketId", false, Arrays.asList("basketId"), Arrays.asList("ASC")));
        final q_2 _infoBasketShippingItem = new q_2("BasketShippingItem", _columnsBasketShippingItem, _foreignKeysBasketShippingItem, _indicesBasketShippingItem);
        final q_2 _existingBasketShippingItem = q_2.a(connection, "BasketShippingItem");
        if (!_infoBasketShippingItem.equals(_existingBasketShippingItem)) {
          return new E_2.a_2(false, "BasketShippingItem(com.brisadex.repositories.network.dralelor.dto.BasketShippingItem).\n"
                  + " Expected:\n" + _infoBasketShippingItem + "\n"
                  + " Found:\n" + _existingBasketShippingItem);
        }
        // 13 columns; id is the only NOT NULL column.
        final Map<String, q_2.a_2> _columnsShippingMethod = new HashMap<String, q_2.a_2>(13);
        _columnsShippingMethod.put("id", new q_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsShippingMethod.put("name", new q_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("description", new q_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("price", new q_2.a_2("price", "REAL", false, 0, null, 1));
        _columnsShippingMethod.put("backendCode", new q_2.a_2("backendCode", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("info", new q_2.a_2("info", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("thumbnail", new q_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("giftWrapID", new q_2.a_2("giftWrapID", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("isGiftWrap", new q_2.a_2("isGiftWrap", "INTEGER", false, 0, null, 1));
        _columnsShippingMethod.put("applicableGreetingCards", new q_2.a_2("applicableGreetingCards", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("estimatedDeliveryDateInformation", new q_2.a_2("estimatedDeliveryDateInformation", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("additionaMethodConfigurationJson", new q_2.a_2("additionaMethodConfigurationJson", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("additionaMethodConfiguration", new q_2.a_2("additionaMethodConfiguration", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysShippingMethod = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesShippingMethod = new HashSet<q_2.d_2>(0);
        final q_2 _infoShippingMethod = new q_2("ShippingMethod", _columnsShippingMethod, _foreignKeysShippingMethod, _indicesShippingMethod);
        final q_2 _existingShippingMethod = q_2.a(connection, "ShippingMethod");
        if (!_infoShippingMethod.equals(_existingShippingMethod)) {
          return new E_2.a_2(false, "ShippingMethod(com.brisadex.repositories.repository.basket.shipping.ShippingMethod).\n"
                  + " Expected:\n" + _infoShippingMethod + "\n"
                  + " Found:\n" + _existingShippingMethod);
        }
        // 31 columns. The five NOT NULL columns outside the key are checked as true at lines 799
        // to 805.
        final Map<String, q_2.a_2> _columnsCustomer = new HashMap<String, q_2.a_2>(31);
        _columnsCustomer.put("customerId", new q_2.a_2("customerId", "TEXT", true, 1, null, 1));
        _columnsCustomer.put("birthday", new q_2.a_2("birthday", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("email", new q_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("salesforceCustomerNumber", new q_2.a_2("salesforceCustomerNumber", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("customerNumber", new q_2.a_2("customerNumber", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("enabled", new q_2.a_2("enabled", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("firstName", new q_2.a_2("firstName", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("lastName", new q_2.a_2("lastName", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("gender", new q_2.a_2("gender", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("lastLoginDate", new q_2.a_2("lastLoginDate", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("lastVisitDate", new q_2.a_2("lastVisitDate", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("previousLoginDate", new q_2.a_2("previousLoginDate", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("previousVisitDate", new q_2.a_2("previousVisitDate", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("login", new q_2.a_2("login", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("salutation", new q_2.a_2("salutation", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("translatedSalutation", new q_2.a_2("translatedSalutation", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("phone", new q_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("isExperienced", new q_2.a_2("isExperienced", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("authToken", new q_2.a_2("authToken", "TEXT", true, 0, null, 1));
        _columnsCustomer.put("authTokenExpiryData", new q_2.a_2("authTokenExpiryData", "INTEGER", true, 0, null, 1));
        _columnsCustomer.put("authType", new q_2.a_2("authType", "TEXT", true, 0, null, 1));
        _columnsCustomer.put("visitId", new q_2.a_2("visitId", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("hashedLogin", new q_2.a_2("hashedLogin", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("pushToken", new q_2.a_2("pushToken", "TEXT", true, 0, null, 1));
        _columnsCustomer.put("customerGroups", new q_2.a_2("customerGroups", "TEXT", true, 0, null, 1));
        _columnsCustomer.put("customerenableEmail", new q_2.a_2("customerenableEmail", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("customerenablePostMail", new q_2.a_2("customerenablePostMail", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("customerenableSms", new q_2.a_2("customerenableSms", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("customerenablePhone", new q_2.a_2("customerenablePhone", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("customerenableWhatsapp", new q_2.a_2("customerenableWhatsapp", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("customerenablePersonalizedOffers", new q_2.a_2("customerenablePersonalizedOffers", "INTEGER", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysCustomer = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesCustomer = new HashSet<q_2.d_2>(0);
        final q_2 _infoCustomer = new q_2("Customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
        final q_2 _existingCustomer = q_2.a(connection, "Customer");
        if (!_infoCustomer.equals(_existingCustomer)) {
          return new E_2.a_2(false, "Customer(com.brisadex.repositories.repository.customer.CustomerTable).\n"
                  + " Expected:\n" + _infoCustomer + "\n"
                  + " Found:\n" + _existingCustomer);
        }
        // id is the key but nullable, false with position 1, because AUTOINCREMENT without NOT
        // NULL leaves it nullable.
        final Map<String, q_2.a_2> _columnsAddress = new HashMap<String, q_2.a_2>(22);
        _columnsAddress.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsAddress.put("customerId", new q_2.a_2("customerId", "TEXT", false, 0, null, 1));
        _columnsAddress.put("preferred", new q_2.a_2("preferred", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("preferredShippingAddress", new q_2.a_2("preferredShippingAddress", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("salutation", new q_2.a_2("salutation", "TEXT", false, 0, null, 1));
        _columnsAddress.put("firstname", new q_2.a_2("firstname", "TEXT", false, 0, null, 1));
        _columnsAddress.put("lastname", new q_2.a_2("lastname", "TEXT", false, 0, null, 1));
        _columnsAddress.put("fullName", new q_2.a_2("fullName", "TEXT", false, 0, null, 1));
        _columnsAddress.put("street", new q_2.a_2("street", "TEXT", false, 0, null, 1));
        _columnsAddress.put("streetNumber", new q_2.a_2("streetNumber", "TEXT", false, 0, null, 1));
        _columnsAddress.put("addressExtra", new q_2.a_2("addressExtra", "TEXT", false, 0, null, 1));
        _columnsAddress.put("addressExtra2", new q_2.a_2("addressExtra2", "TEXT", false, 0, null, 1));
        _columnsAddress.put("zipCode", new q_2.a_2("zipCode", "TEXT", false, 0, null, 1));
        _columnsAddress.put("city", new q_2.a_2("city", "TEXT", false, 0, null, 1));
        _columnsAddress.put("state", new q_2.a_2("state", "TEXT", false, 0, null, 1));
        _columnsAddress.put("countryCode", new q_2.a_2("countryCode", "TEXT", false, 0, null, 1));
        _columnsAddress.put("phone", new q_2.a_2("phone", "TEXT", false, 0, null, 1));
        _columnsAddress.put("birthday", new q_2.a_2("birthday", "TEXT", false, 0, null, 1));
        _columnsAddress.put("orderType", new q_2.a_2("orderType", "TEXT", false, 0, null, 1));
        _columnsAddress.put("isChangedAddress", new q_2.a_2("isChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("shipToStoreExpressAppointment", new q_2.a_2("shipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("storeID", new q_2.a_2("storeID", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysAddress = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesAddress = new HashSet<q_2.d_2>(0);
        final q_2 _infoAddress = new q_2("Address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final q_2 _existingAddress = q_2.a(connection, "Address");
        if (!_infoAddress.equals(_existingAddress)) {
          return new E_2.a_2(false, "Address(com.brisadex.repositories.repository.customer.CustomerAddress).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        // 96 columns. HashMap rounds 96 up to a 128-slot table with a threshold of 96; it resizes
        // only when the size goes beyond the threshold, so the 96th put still fits.
        final Map<String, q_2.a_2> _columnsShopOrder = new HashMap<String, q_2.a_2>(96);
        _columnsShopOrder.put("orderId", new q_2.a_2("orderId", "TEXT", true, 1, null, 1));
        _columnsShopOrder.put("omsOrderId", new q_2.a_2("omsOrderId", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("customerId", new q_2.a_2("customerId", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("customerNumber", new q_2.a_2("customerNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("customerEmail", new q_2.a_2("customerEmail", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("confirmationStatus", new q_2.a_2("confirmationStatus", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("exportStatus", new q_2.a_2("exportStatus", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("paymentInstrumentId", new q_2.a_2("paymentInstrumentId", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("paymentInstruments", new q_2.a_2("paymentInstruments", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("paymentStatus", new q_2.a_2("paymentStatus", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("historyOrder", new q_2.a_2("historyOrder", "INTEGER", true, 0, null, 1));
        _columnsShopOrder.put("status", new q_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("orderPlacedDate", new q_2.a_2("orderPlacedDate", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("creationDate", new q_2.a_2("creationDate", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("shippingStatus", new q_2.a_2("shippingStatus", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingStatusFirstShipment", new q_2.a_2("shippingStatusFirstShipment", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("mergedStatus", new q_2.a_2("mergedStatus", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("eedEarliest", new q_2.a_2("eedEarliest", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("eedLatest", new q_2.a_2("eedLatest", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("eedSend", new q_2.a_2("eedSend", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("parcelStatus", new q_2.a_2("parcelStatus", "TEXT", true, 0, null, 1));
        _columnsShopOrder.put("parcels", new q_2.a_2("parcels", "TEXT", true, 0, null, 1));
        _columnsShopOrder.put("gePaymentMethodName", new q_2.a_2("gePaymentMethodName", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("geShippingMethodName", new q_2.a_2("geShippingMethodName", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("cancellationReasonMessage", new q_2.a_2("cancellationReasonMessage", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("returnLabelCount", new q_2.a_2("returnLabelCount", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("returnLabel", new q_2.a_2("returnLabel", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryorderNumber", new q_2.a_2("basketSummaryorderNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryhashedOrderNumber", new q_2.a_2("basketSummaryhashedOrderNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryomsOrderNumber", new q_2.a_2("basketSummaryomsOrderNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryorderTotal", new q_2.a_2("basketSummaryorderTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryproductSubtotal", new q_2.a_2("basketSummaryproductSubtotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryproductTotal", new q_2.a_2("basketSummaryproductTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryshippingTotal", new q_2.a_2("basketSummaryshippingTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("basketSummarytaxTotal", new q_2.a_2("basketSummarytaxTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("basketSummarycurrency", new q_2.a_2("basketSummarycurrency", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummarycoupons", new q_2.a_2("basketSummarycoupons", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummarypriceAdjustments", new q_2.a_2("basketSummarypriceAdjustments", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryproductItems", new q_2.a_2("basketSummaryproductItems", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("flashflash", new q_2.a_2("flashflash", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresssalutation", new q_2.a_2("billing_addresssalutation", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresstitle", new q_2.a_2("billing_addresstitle", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressfirstname", new q_2.a_2("billing_addressfirstname", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresslastname", new q_2.a_2("billing_addresslastname", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressfullName", new q_2.a_2("billing_addressfullName", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressstreet", new q_2.a_2("billing_addressstreet", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressstreetNumber", new q_2.a_2("billing_addressstreetNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressaddressExtra", new q_2.a_2("billing_addressaddressExtra", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressaddressExtra2", new q_2.a_2("billing_addressaddressExtra2", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresszipCode", new q_2.a_2("billing_addresszipCode", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressstate", new q_2.a_2("billing_addressstate", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresscity", new q_2.a_2("billing_addresscity", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresscountryCode", new q_2.a_2("billing_addresscountryCode", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressphone", new q_2.a_2("billing_addressphone", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressbirthday", new q_2.a_2("billing_addressbirthday", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressorderType", new q_2.a_2("billing_addressorderType", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressisChangedAddress", new q_2.a_2("billing_addressisChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresscheckSum", new q_2.a_2("billing_addresscheckSum", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressshipToStoreExpressAppointment", new q_2.a_2("billing_addressshipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressstoreID", new q_2.a_2("billing_addressstoreID", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodid", new q_2.a_2("shippingMethodid", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodname", new q_2.a_2("shippingMethodname", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethoddescription", new q_2.a_2("shippingMethoddescription", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodprice", new q_2.a_2("shippingMethodprice", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodbackendCode", new q_2.a_2("shippingMethodbackendCode", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodinfo", new q_2.a_2("shippingMethodinfo", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodthumbnail", new q_2.a_2("shippingMethodthumbnail", "TEXT", false, 0, null, 1));
        // The shippingMethod columns of ShopOrder have no additionaMethodConfigurationJson column,
        // unlike BasketShipment and CheckoutParams, so a change to shared shipping method fields
        // has to be checked against each table separately.
        _columnsShopOrder.put("shippingMethodadditionaMethodConfiguration", new q_2.a_2("shippingMethodadditionaMethodConfiguration", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodgiftWrapID", new q_2.a_2("shippingMethodgiftWrapID", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodisGiftWrap", new q_2.a_2("shippingMethodisGiftWrap", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodapplicableGreetingCards", new q_2.a_2("shippingMethodapplicableGreetingCards", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodestimatedDeliveryDateInformation", new q_2.a_2("shippingMethodestimatedDeliveryDateInformation", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresssalutation", new q_2.a_2("shippingAddresssalutation", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresstitle", new q_2.a_2("shippingAddresstitle", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressfirstname", new q_2.a_2("shippingAddressfirstname", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresslastname", new q_2.a_2("shippingAddresslastname", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressfullName", new q_2.a_2("shippingAddressfullName", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressstreet", new q_2.a_2("shippingAddressstreet", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressstreetNumber", new q_2.a_2("shippingAddressstreetNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressaddressExtra", new q_2.a_2("shippingAddressaddressExtra", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressaddressExtra2", new q_2.a_2("shippingAddressaddressExtra2", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresszipCode", new q_2.a_2("shippingAddresszipCode", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressstate", new q_2.a_2("shippingAddressstate", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresscity", new q_2.a_2("shippingAddresscity", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresscountryCode", new q_2.a_2("shippingAddresscountryCode", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressphone", new q_2.a_2("shippingAddressphone", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressbirthday", new q_2.a_2("shippingAddressbirthday", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressorderType", new q_2.a_2("shippingAddressorderType", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressisChangedAddress", new q_2.a_2("shippingAddressisChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresscheckSum", new q_2.a_2("shippingAddresscheckSum", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressshipToStoreExpressAppointment", new q_2.a_2("shippingAddressshipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressstoreID", new q_2.a_2("shippingAddressstoreID", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("gePricesorderTotal", new q_2.a_2("gePricesorderTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("gePricesproductTotal", new q_2.a_2("gePricesproductTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("gePricesshippingTotal", new q_2.a_2("gePricesshippingTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("gePricesproductSubTotal", new q_2.a_2("gePricesproductSubTotal", "REAL", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysShopOrder = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesShopOrder = new HashSet<q_2.d_2>(0);
        final q_2 _infoShopOrder = new q_2("ShopOrder", _columnsShopOrder, _foreignKeysShopOrder, _indicesShopOrder);
        final q_2 _existingShopOrder = q_2.a(connection, "ShopOrder");
        if (!_infoShopOrder.equals(_existingShopOrder)) {
          return new E_2.a_2(false, "ShopOrder(com.brisadex.repositories.repository.basket.order.OrderEntity).\n"
                  + " Expected:\n" + _infoShopOrder + "\n"
                  + " Found:\n" + _existingShopOrder);
        }
        // 34 columns. id is true with position 1 because it is declared NOT NULL at line 105;
        // paymentType is the other NOT NULL column.
        final Map<String, q_2.a_2> _columnsPaymentDetails = new HashMap<String, q_2.a_2>(34);
        _columnsPaymentDetails.put("id", new q_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentDetails.put("paymentType", new q_2.a_2("paymentType", "TEXT", true, 0, null, 1));
        _columnsPaymentDetails.put("creditCardamount", new q_2.a_2("creditCardamount", "REAL", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardpaymentMethodId", new q_2.a_2("creditCardpaymentMethodId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardcardType", new q_2.a_2("creditCardcardType", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardtransactionId", new q_2.a_2("creditCardtransactionId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardrequestId", new q_2.a_2("creditCardrequestId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardtoken", new q_2.a_2("creditCardtoken", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardcardholder", new q_2.a_2("creditCardcardholder", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardexpirationMonth", new q_2.a_2("creditCardexpirationMonth", "INTEGER", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardexpirationYear", new q_2.a_2("creditCardexpirationYear", "INTEGER", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardmaskedAccountNumber", new q_2.a_2("creditCardmaskedAccountNumber", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("paypalamount", new q_2.a_2("paypalamount", "REAL", false, 0, null, 1));
        _columnsPaymentDetails.put("paypalpaymentMethodId", new q_2.a_2("paypalpaymentMethodId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("paypaltransactionId", new q_2.a_2("paypaltransactionId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("paypalrequestId", new q_2.a_2("paypalrequestId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("paypalpayerid", new q_2.a_2("paypalpayerid", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("paypaltoken", new q_2.a_2("paypaltoken", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenamount", new q_2.a_2("adyenamount", "INTEGER", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenholderName", new q_2.a_2("adyenholderName", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenstoredPaymentMethodId", new q_2.a_2("adyenstoredPaymentMethodId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyencardType", new q_2.a_2("adyencardType", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenencryptedCreditCardNumber", new q_2.a_2("adyenencryptedCreditCardNumber", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenencryptedCreditCardExpirationMonth", new q_2.a_2("adyenencryptedCreditCardExpirationMonth", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenencryptedCreditCardExpirationYear", new q_2.a_2("adyenencryptedCreditCardExpirationYear", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenencryptedCreditCardSecurityCode", new q_2.a_2("adyenencryptedCreditCardSecurityCode", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenadyenCardBrand", new q_2.a_2("adyenadyenCardBrand", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("redirectamount", new q_2.a_2("redirectamount", "REAL", false, 0, null, 1));
        _columnsPaymentDetails.put("redirectpaymentMethodId", new q_2.a_2("redirectpaymentMethodId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("redirectcPaymentOption", new q_2.a_2("redirectcPaymentOption", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("redirectcRedirectResult", new q_2.a_2("redirectcRedirectResult", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("googlePayamount", new q_2.a_2("googlePayamount", "REAL", false, 0, null, 1));
        _columnsPaymentDetails.put("googlePaypaymentMethodId", new q_2.a_2("googlePaypaymentMethodId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("googlePaycGooglePayToken", new q_2.a_2("googlePaycGooglePayToken", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysPaymentDetails = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesPaymentDetails = new HashSet<q_2.d_2>(0);
        final q_2 _infoPaymentDetails = new q_2("PaymentDetails", _columnsPaymentDetails, _foreignKeysPaymentDetails, _indicesPaymentDetails);
        final q_2 _existingPaymentDetails = q_2.a(connection, "PaymentDetails");
        if (!_infoPaymentDetails.equals(_existingPaymentDetails)) {
          return new E_2.a_2(false, "PaymentDetails(com.brisadex.repositories.repository.basket.payment.PaymentDetails).\n"
                  + " Expected:\n" + _infoPaymentDetails + "\n"
                  + " Found:\n" + _existingPaymentDetails);
        }
        // id is true with position 1 because line 106 declares it NOT NULL.
        final Map<String, q_2.a_2> _columnsCreditCard = new HashMap<String, q_2.a_2>(6);
        _columnsCreditCard.put("id", new q_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCreditCard.put("firstname", new q_2.a_2("firstname", "TEXT", false, 0, null, 1));
        _columnsCreditCard.put("lastname", new q_2.a_2("lastname", "TEXT", false, 0, null, 1));
        _columnsCreditCard.put("cardBrand", new q_2.a_2("cardBrand", "TEXT", false, 0, null, 1));
        _columnsCreditCard.put("cardNumber", new q_2.a_2("cardNumber", "TEXT", false, 0, null, 1));
        _columnsCreditCard.put("cardExpirationDate", new q_2.a_2("cardExpirationDate", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysCreditCard = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesCreditCard = new HashSet<q_2.d_2>(0);
        final q_2 _infoCreditCard = new q_2("CreditCard", _columnsCreditCard, _foreignKeysCreditCard, _indicesCreditCard);
        final q_2 _existingCreditCard = q_2.a(connection, "CreditCard");
        if (!_infoCreditCard.equals(_existingCreditCard)) {
          return new E_2.a_2(false, "CreditCard(com.brisadex.repositories.repository.customer.CreditCard).\n"
                  + " Expected:\n" + _infoCreditCard + "\n"
                  + " Found:\n" + _existingCreditCard);
        }
        // pageContentId is the only key and the only NOT NULL column.
        final Map<String, q_2.a_2> _columnsContentStories = new HashMap<String, q_2.a_2>(5);
        _columnsContentStories.put("pageContentId", new q_2.a_2("pageContentId", "TEXT", true, 1, null, 1));
        _columnsContentStories.put("pageTemplate", new q_2.a_2("pageTemplate", "TEXT", false, 0, null, 1));
        _columnsContentStories.put("title", new q_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsContentStories.put("pageTitle", new q_2.a_2("pageTitle", "TEXT", false, 0, null, 1));
        _columnsContentStories.put("storyElementscontent", new q_2.a_2("storyElementscontent", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysContentStories = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesContentStories = new HashSet<q_2.d_2>(0);
        final q_2 _infoContentStories = new q_2("ContentStories", _columnsContentStories, _foreignKeysContentStories, _indicesContentStories);
        final q_2 _existingContentStories = q_2.a(connection, "ContentStories");
        if (!_infoContentStories.equals(_existingContentStories)) {
          return new E_2.a_2(false, "ContentStories(com.brisadex.repositories.repository.content.stories.ValleVan).\n"
                  + " Expected:\n" + _infoContentStories + "\n"
                  + " Found:\n" + _existingContentStories);
        }
        // Two-part key, mainCategory then cgid; title and stories are NOT NULL too.
        final Map<String, q_2.a_2> _columnsContentStream = new HashMap<String, q_2.a_2>(4);
        _columnsContentStream.put("mainCategory", new q_2.a_2("mainCategory", "TEXT", true, 1, null, 1));
        _columnsContentStream.put("cgid", new q_2.a_2("cgid", "TEXT", true, 2, null, 1));
        _columnsContentStream.put("title", new q_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsContentStream.put("stories", new q_2.a_2("stories", "TEXT", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysContentStream = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesContentStream = new HashSet<q_2.d_2>(0);
        final q_2 _infoContentStream = new q_2("ContentStream", _columnsContentStream, _foreignKeysContentStream, _indicesContentStream);
        final q_2 _existingContentStream = q_2.a(connection, "ContentStream");
        if (!_infoContentStream.equals(_existingContentStream)) {
          return new E_2.a_2(false, "ContentStream(com.brisadex.repositories.repository.content.stream.ContentStreamPage).\n"
                  + " Expected:\n" + _infoContentStream + "\n"
                  + " Found:\n" + _existingContentStream);
        }
        // All three columns are NOT NULL, with streamName as the key.
        final Map<String, q_2.a_2> _columnsInstagramStream = new HashMap<String, q_2.a_2>(3);
        _columnsInstagramStream.put("streamName", new q_2.a_2("streamName", "TEXT", true, 1, null, 1));
        _columnsInstagramStream.put("instagramLink", new q_2.a_2("instagramLink", "TEXT", true, 0, null, 1));
        _columnsInstagramStream.put("instastories", new q_2.a_2("instastories", "TEXT", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysInstagramStream = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesInstagramStream = new HashSet<q_2.d_2>(0);
        final q_2 _infoInstagramStream = new q_2("InstagramStream", _columnsInstagramStream, _foreignKeysInstagramStream, _indicesInstagramStream);
        final q_2 _existingInstagramStream = q_2.a(connection, "InstagramStream");
        if (!_infoInstagramStream.equals(_existingInstagramStream)) {
          return new E_2.a_2(false, "InstagramStream(com.brisadex.repositories.repository.content.instagram.InstagramStream).\n"
                  + " Expected:\n" + _infoInstagramStream + "\n"
                  + " Found:\n" + _existingInstagramStream);
        }
        // The nullable AUTOINCREMENT id gives false with position 1; every other column may be
        // NULL.
        final Map<String, q_2.a_2> _columnsContact = new HashMap<String, q_2.a_2>(5);
        _columnsContact.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsContact.put("headline", new q_2.a_2("headline", "TEXT", false, 0, null, 1));
        _columnsContact.put("subline", new q_2.a_2("subline", "TEXT", false, 0, null, 1));
        _columnsContact.put("asterisks", new q_2.a_2("asterisks", "TEXT", false, 0, null, 1));
        _columnsContact.put("elements", new q_2.a_2("elements", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysContact = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesContact = new HashSet<q_2.d_2>(0);
        final q_2 _infoContact = new q_2("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final q_2 _existingContact = q_2.a(connection, "Contact");
        if (!_infoContact.equals(_existingContact)) {
          return new E_2.a_2(false, "Contact(com.brisadex.repositories.repository.config.contact.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // 14 columns. The five NOT NULL columns at lines 1078, 1079, 1081, 1082 and 1084 are true;
        // the contactModule* columns may be NULL.
        final Map<String, q_2.a_2> _columnsAppConfiguration = new HashMap<String, q_2.a_2>(14);
        _columnsAppConfiguration.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsAppConfiguration.put("filterOptions", new q_2.a_2("filterOptions", "TEXT", true, 0, null, 1));
        _columnsAppConfiguration.put("giftCardEnabled", new q_2.a_2("giftCardEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppConfiguration.put("giftMessageEnabled", new q_2.a_2("giftMessageEnabled", "INTEGER", false, 0, null, 1));
        _columnsAppConfiguration.put("brandGroupingEnabled", new q_2.a_2("brandGroupingEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppConfiguration.put("brandGroupingOrder", new q_2.a_2("brandGroupingOrder", "TEXT", true, 0, null, 1));
        _columnsAppConfiguration.put("translations", new q_2.a_2("translations", "TEXT", false, 0, null, 1));
        _columnsAppConfiguration.put("payPalExpressEnabled", new q_2.a_2("payPalExpressEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppConfiguration.put("humanizedImagesmen", new q_2.a_2("humanizedImagesmen", "TEXT", false, 0, null, 1));
        _columnsAppConfiguration.put("humanizedImageswoman", new q_2.a_2("humanizedImageswoman", "TEXT", false, 0, null, 1));
        _columnsAppConfiguration.put("contactModulewhatsapp", new q_2.a_2("contactModulewhatsapp", "INTEGER", false, 0, null, 1));
        _columnsAppConfiguration.put("contactModulechat", new q_2.a_2("contactModulechat", "INTEGER", false, 0, null, 1));
        _columnsAppConfiguration.put("contactModulephone", new q_2.a_2("contactModulephone", "INTEGER", false, 0, null, 1));
        _columnsAppConfiguration.put("contactModuleemail", new q_2.a_2("contactModuleemail", "INTEGER", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysAppConfiguration = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesAppConfiguration = new HashSet<q_2.d_2>(0);
        final q_2 _infoAppConfiguration = new q_2("AppConfiguration", _columnsAppConfiguration, _foreignKeysAppConfiguration, _indicesAppConfiguration);
        final q_2 _existingAppConfiguration = q_2.a(connection, "AppConfiguration");
        if (!_infoAppConfiguration.equals(_existingAppConfiguration)) {
          return new E_2.a_2(false, "AppConfiguration(com.brisadex.repositories.repository.config.AppConfiguration).\n"
                  + " Expected:\n" + _infoAppConfiguration + "\n"
                  + " Found:\n" + _existingAppConfiguration);
        }
        // 30 columns. Only giftWrapOptions and ecommerceEnabled are true; the id follows the
        // nullable AUTOINCREMENT pattern.
        final Map<String, q_2.a_2> _columnsSitePreferences = new HashMap<String, q_2.a_2>(30);
        _columnsSitePreferences.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsSitePreferences.put("showTcPrivacyPolicyCheckbox", new q_2.a_2("showTcPrivacyPolicyCheckbox", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showMail", new q_2.a_2("showMail", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showPersonalizedOffers", new q_2.a_2("showPersonalizedOffers", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showPostMail", new q_2.a_2("showPostMail", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showPhone", new q_2.a_2("showPhone", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showSms", new q_2.a_2("showSms", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showWhatsapp", new q_2.a_2("showWhatsapp", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("giftWrapEnabled", new q_2.a_2("giftWrapEnabled", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("giftWrapOptions", new q_2.a_2("giftWrapOptions", "TEXT", true, 0, null, 1));
        _columnsSitePreferences.put("giftWrapInfoText", new q_2.a_2("giftWrapInfoText", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("googlePayMerchantID", new q_2.a_2("googlePayMerchantID", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("googlePayMerchantName", new q_2.a_2("googlePayMerchantName", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("googlePayShippingMethodWhitelist", new q_2.a_2("googlePayShippingMethodWhitelist", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("googlePayAllowedCreditCardBrands", new q_2.a_2("googlePayAllowedCreditCardBrands", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("googlePayPayments", new q_2.a_2("googlePayPayments", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("marketingPermissionCheckboxValue", new q_2.a_2("marketingPermissionCheckboxValue", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("sizeSeparation", new q_2.a_2("sizeSeparation", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("ocapiGlobaleCheckoutUrl", new q_2.a_2("ocapiGlobaleCheckoutUrl", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("returnLabelQRCodeAvailable", new q_2.a_2("returnLabelQRCodeAvailable", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("lamPromotionsEnabled", new q_2.a_2("lamPromotionsEnabled", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("nativeLoyalty3Enabled", new q_2.a_2("nativeLoyalty3Enabled", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("traceabilityLink", new q_2.a_2("traceabilityLink", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("authenticationProvider", new q_2.a_2("authenticationProvider", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("registrationProvider", new q_2.a_2("registrationProvider", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("ecommerceEnabled", new q_2.a_2("ecommerceEnabled", "INTEGER", true, 0, null, 1));
        _columnsSitePreferences.put("omsProvider", new q_2.a_2("omsProvider", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("inventoryProvider", new q_2.a_2("inventoryProvider", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("stockThreshold", new q_2.a_2("stockThreshold", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("returnLabelPrintingPeriod", new q_2.a_2("returnLabelPrintingPeriod", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysSitePreferences = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesSitePreferences = new HashSet<q_2.d_2>(0);
        final q_2 _infoSitePreferences = new q_2("SitePreferences", _columnsSitePreferences, _foreignKeysSitePreferences, _indicesSitePreferences);
        final q_2 _existingSitePreferences = q_2.a(connection, "SitePreferences");
        if (!_infoSitePreferences.equals(_existingSitePreferences)) {
          return new E_2.a_2(false, "SitePreferences(com.brisadex.repositories.network.dralelor.dto.SitePreferences).\n"
                  + " Expected:\n" + _infoSitePreferences + "\n"
                  + " Found:\n" + _existingSitePreferences);
        }
        // Every column is NOT NULL, so all seven are true, with productListId at key position 1.
        final Map<String, q_2.a_2> _columnsProductList = new HashMap<String, q_2.a_2>(7);
        _columnsProductList.put("productListId", new q_2.a_2("productListId", "TEXT", true, 1, null, 1));
        _columnsProductList.put("customerId", new q_2.a_2("customerId", "TEXT", true, 0, null, 1));
        _columnsProductList.put("name", new q_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsProductList.put("isPublic", new q_2.a_2("isPublic", "INTEGER", true, 0, null, 1));
        _columnsProductList.put("type", new q_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsProductList.put("creationDate", new q_2.a_2("creationDate", "INTEGER", true, 0, null, 1));
        _columnsProductList.put("lastModified", new q_2.a_2("lastModified", "INTEGER", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysProductList = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesProductList = new HashSet<q_2.d_2>(0);
        final q_2 _infoProductList = new q_2("ProductList", _columnsProductList, _foreignKeysProductList, _indicesProductList);
        final q_2 _existingProductList = q_2.a(connection, "ProductList");
        if (!_infoProductList.equals(_existingProductList)) {
          return new E_2.a_2(false, "ProductList(com.brisadex.repositories.repository.productlist.ProductListTable).\n"
                  + " Expected:\n" + _infoProductList + "\n"
                  + " Found:\n" + _existingProductList);
        }
        // 23 columns. itemId and productListId hold key positions 1 and 2. NOT NULL columns
        // outside the key are isPublic, quantity, type, image, name, currency, orderable and
        // brand.
        final Map<String, q_2.a_2> _columnsProductListItem = new HashMap<String, q_2.a_2>(23);
        _columnsProductListItem.put("itemId", new q_2.a_2("itemId", "TEXT", true, 1, null, 1));
        _columnsProductListItem.put("productListId", new q_2.a_2("productListId", "TEXT", true, 2, null, 1));
        _columnsProductListItem.put("productId", new q_2.a_2("productId", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("variantId", new q_2.a_2("variantId", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("sku", new q_2.a_2("sku", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("isPublic", new q_2.a_2("isPublic", "INTEGER", true, 0, null, 1));
        _columnsProductListItem.put("quantity", new q_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsProductListItem.put("type", new q_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsProductListItem.put("image", new q_2.a_2("image", "TEXT", true, 0, null, 1));
        _columnsProductListItem.put("name", new q_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsProductListItem.put("price", new q_2.a_2("price", "REAL", false, 0, null, 1));
        _columnsProductListItem.put("currency", new q_2.a_2("currency", "TEXT", true, 0, null, 1));
        _columnsProductListItem.put("orderable", new q_2.a_2("orderable", "INTEGER", true, 0, null, 1));
        _columnsProductListItem.put("brand", new q_2.a_2("brand", "TEXT", true, 0, null, 1));
        _columnsProductListItem.put("categoryId", new q_2.a_2("categoryId", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("mainProductGroup", new q_2.a_2("mainProductGroup", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("rProductGroup", new q_2.a_2("rProductGroup", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("hbClass", new q_2.a_2("hbClass", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("gender", new q_2.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("productFlags", new q_2.a_2("productFlags", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("personalizationType", new q_2.a_2("personalizationType", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("size", new q_2.a_2("size", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("productLine", new q_2.a_2("productLine", "TEXT", false, 0, null, 1));
        // The single foreign key points at ProductList with the cascade from line 114.
        final Set<q_2.c_2> _foreignKeysProductListItem = new HashSet<q_2.c_2>(1);
        _foreignKeysProductListItem.add(new q_2.c_2("ProductList", "CASCADE", "NO ACTION", Arrays.asList("productListId"), Arrays.asList("productListId")));
        // This empty set matches the lack of any index on ProductListItem in a(); an index added
        // there needs an entry here.
        final Set<q_2.d_2> _indicesProductListItem = new HashSet<q_2.d_2>(0);
        final q_2 _infoProductListItem = new q_2("ProductListItem", _columnsProductListItem, _foreignKeysProductListItem, _indicesProductListItem);
        final q_2 _existingProductListItem = q_2.a(connection, "ProductListItem");
        if (!_infoProductListItem.equals(_existingProductListItem)) {
          return new E_2.a_2(false, "ProductListItem(com.brisadex.repositories.repository.productlist.ProductListItem).\n"
                  + " Expected:\n" + _infoProductListItem + "\n"
                  + " Found:\n" + _existingProductListItem);
        }
        // 60 columns. HashMap rounds 60 up to 64 slots with a threshold of 48, so the map resizes
        // once partway through these puts; that does not change its contents. uid is the only key
        // and the only NOT NULL column.
        final Map<String, q_2.a_2> _columnsCheckoutParams = new HashMap<String, q_2.a_2>(60);
        _columnsCheckoutParams.put("uid", new q_2.a_2("uid", "TEXT", true, 1, null, 1));
        _columnsCheckoutParams.put("paymentMethod", new q_2.a_2("paymentMethod", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("c_email", new q_2.a_2("c_email", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("c_technicalCustomerId", new q_2.a_2("c_technicalCustomerId", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("c_customerName", new q_2.a_2("c_customerName", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("c_salesforceCustomerNo", new q_2.a_2("c_salesforceCustomerNo", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("c_customerNo", new q_2.a_2("c_customerNo", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_salutation", new q_2.a_2("ba_salutation", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_title", new q_2.a_2("ba_title", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_firstname", new q_2.a_2("ba_firstname", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_lastname", new q_2.a_2("ba_lastname", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_fullName", new q_2.a_2("ba_fullName", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_street", new q_2.a_2("ba_street", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_streetNumber", new q_2.a_2("ba_streetNumber", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_addressExtra", new q_2.a_2("ba_addressExtra", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_addressExtra2", new q_2.a_2("ba_addressExtra2", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_zipCode", new q_2.a_2("ba_zipCode", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_state", new q_2.a_2("ba_state", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_city", new q_2.a_2("ba_city", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_countryCode", new q_2.a_2("ba_countryCode", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_phone", new q_2.a_2("ba_phone", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_birthday", new q_2.a_2("ba_birthday", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_orderType", new q_2.a_2("ba_orderType", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_isChangedAddress", new q_2.a_2("ba_isChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_checkSum", new q_2.a_2("ba_checkSum", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_shipToStoreExpressAppointment", new q_2.a_2("ba_shipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_storeID", new q_2.a_2("ba_storeID", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_salutation", new q_2.a_2("sa_salutation", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_title", new q_2.a_2("sa_title", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_firstname", new q_2.a_2("sa_firstname", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_lastname", new q_2.a_2("sa_lastname", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_fullName", new q_2.a_2("sa_fullName", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_street", new q_2.a_2("sa_street", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_streetNumber", new q_2.a_2("sa_streetNumber", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_addressExtra", new q_2.a_2("sa_addressExtra", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_addressExtra2", new q_2.a_2("sa_addressExtra2", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_zipCode", new q_2.a_2("sa_zipCode", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_state", new q_2.a_2("sa_state", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_city", new q_2.a_2("sa_city", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_countryCode", new q_2.a_2("sa_countryCode", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_phone", new q_2.a_2("sa_phone", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_birthday", new q_2.a_2("sa_birthday", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_orderType", new q_2.a_2("sa_orderType", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_isChangedAddress", new q_2.a_2("sa_isChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_checkSum", new q_2.a_2("sa_checkSum", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_shipToStoreExpressAppointment", new q_2.a_2("sa_shipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_storeID", new q_2.a_2("sa_storeID", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_id", new q_2.a_2("sm_id", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_name", new q_2.a_2("sm_name", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_description", new q_2.a_2("sm_description", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_price", new q_2.a_2("sm_price", "REAL", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_backendCode", new q_2.a_2("sm_backendCode", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_info", new q_2.a_2("sm_info", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_thumbnail", new q_2.a_2("sm_thumbnail", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_giftWrapID", new q_2.a_2("sm_giftWrapID", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_isGiftWrap", new q_2.a_2("sm_isGiftWrap", "INTEGER", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_applicableGreetingCards", new q_2.a_2("sm_applicableGreetingCards", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_estimatedDeliveryDateInformation", new q_2.a_2("sm_estimatedDeliveryDateInformation", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_additionaMethodConfigurationJson", new q_2.a_2("sm_additionaMethodConfigurationJson", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_additionaMethodConfiguration", new q_2.a_2("sm_additionaMethodConfiguration", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysCheckoutParams = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesCheckoutParams = new HashSet<q_2.d_2>(0);
        final q_2 _infoCheckoutParams = new q_2("CheckoutParams", _columnsCheckoutParams, _foreignKeysCheckoutParams, _indicesCheckoutParams);
        final q_2 _existingCheckoutParams = q_2.a(connection, "CheckoutParams");
        if (!_infoCheckoutParams.equals(_existingCheckoutParams)) {
          return new E_2.a_2(false, "CheckoutParams(com.brisadex.repositories.repository.customer.CheckoutParams).\n"
                  + " Expected:\n" + _infoCheckoutParams + "\n"
                  + " Found:\n" + _existingCheckoutParams);
        }
        // Two columns, both NOT NULL, keyed by isoCode.
        final Map<String, q_2.a_2> _columnsPaypalConfiguration = new HashMap<String, q_2.a_2>(2);
        _columnsPaypalConfiguration.put("isoCode", new q_2.a_2("isoCode", "TEXT", true, 1, null, 1));
        _columnsPaypalConfiguration.put("enviroments", new q_2.a_2("enviroments", "TEXT", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysPaypalConfiguration = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesPaypalConfiguration = new HashSet<q_2.d_2>(0);
        final q_2 _infoPaypalConfiguration = new q_2("PaypalConfiguration", _columnsPaypalConfiguration, _foreignKeysPaypalConfiguration, _indicesPaypalConfiguration);
        final q_2 _existingPaypalConfiguration = q_2.a(connection, "PaypalConfiguration");
        if (!_infoPaypalConfiguration.equals(_existingPaypalConfiguration)) {
          return new E_2.a_2(false, "PaypalConfiguration(com.brisadex.repositories.config.PaypalCountryConfiguration).\n"
                  + " Expected:\n" + _infoPaypalConfiguration + "\n"
                  + " Found:\n" + _existingPaypalConfiguration);
        }
        // All five columns are NOT NULL, so every descriptor is true; environment is key position
        // 1.
        final Map<String, q_2.a_2> _columnsAdyenConfiguration = new HashMap<String, q_2.a_2>(5);
        _columnsAdyenConfiguration.put("environment", new q_2.a_2("environment", "TEXT", true, 1, null, 1));
        _columnsAdyenConfiguration.put("merchant", new q_2.a_2("merchant", "TEXT", true, 0, null, 1));
        _columnsAdyenConfiguration.put("apiKey", new q_2.a_2("apiKey", "TEXT", true, 0, null, 1));
        _columnsAdyenConfiguration.put("publicKey", new q_2.a_2("publicKey", "TEXT", true, 0, null, 1));
        _columnsAdyenConfiguration.put("clientId", new q_2.a_2("clientId", "TEXT", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysAdyenConfiguration = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesAdyenConfiguration = new HashSet<q_2.d_2>(0);
        final q_2 _infoAdyenConfiguration = new q_2("AdyenConfiguration", _columnsAdyenConfiguration, _foreignKeysAdyenConfiguration, _indicesAdyenConfiguration);
        final q_2 _existingAdyenConfiguration = q_2.a(connection, "AdyenConfiguration");
        if (!_infoAdyenConfiguration.equals(_existingAdyenConfiguration)) {
          return new E_2.a_2(false, "AdyenConfiguration(com.brisadex.repositories.config.AdyenConfig).\n"
                  + " Expected:\n" + _infoAdyenConfiguration + "\n"
                  + " Found:\n" + _existingAdyenConfiguration);
        }
        // sizeId is the only key and the only NOT NULL column; baseId is not tied to any product
        // table.
        final Map<String, q_2.a_2> _columnsProductAvailability = new HashMap<String, q_2.a_2>(4);
        _columnsProductAvailability.put("sizeId", new q_2.a_2("sizeId", "TEXT", true, 1, null, 1));
        _columnsProductAvailability.put("baseId", new q_2.a_2("baseId", "TEXT", false, 0, null, 1));
        _columnsProductAvailability.put("timestamp", new q_2.a_2("timestamp", "INTEGER", false, 0, null, 1));
        _columnsProductAvailability.put("sizeLabel", new q_2.a_2("sizeLabel", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysProductAvailability = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesProductAvailability = new HashSet<q_2.d_2>(0);
        final q_2 _infoProductAvailability = new q_2("ProductAvailability", _columnsProductAvailability, _foreignKeysProductAvailability, _indicesProductAvailability);
        final q_2 _existingProductAvailability = q_2.a(connection, "ProductAvailability");
        if (!_infoProductAvailability.equals(_existingProductAvailability)) {
          return new E_2.a_2(false, "ProductAvailability(com.brisadex.repositories.repository.customer.ProductAvailabilityEntry).\n"
                  + " Expected:\n" + _infoProductAvailability + "\n"
                  + " Found:\n" + _existingProductAvailability);
        }
        // All three columns are NOT NULL, with name as the key.
        final Map<String, q_2.a_2> _columnsProductFlag = new HashMap<String, q_2.a_2>(3);
        _columnsProductFlag.put("name", new q_2.a_2("name", "TEXT", true, 1, null, 1));
        _columnsProductFlag.put("color", new q_2.a_2("color", "INTEGER", true, 0, null, 1));
        _columnsProductFlag.put("displayName", new q_2.a_2("displayName", "TEXT", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysProductFlag = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesProductFlag = new HashSet<q_2.d_2>(0);
        final q_2 _infoProductFlag = new q_2("ProductFlag", _columnsProductFlag, _foreignKeysProductFlag, _indicesProductFlag);
        final q_2 _existingProductFlag = q_2.a(connection, "ProductFlag");
        if (!_infoProductFlag.equals(_existingProductFlag)) {
          return new E_2.a_2(false, "ProductFlag(com.brisadex.repositories.repository.shop.productflags.ProductFlagConfiguration).\n"
                  + " Expected:\n" + _infoProductFlag + "\n"
                  + " Found:\n" + _existingProductFlag);
        }
        // sessionId is the key; profileId may be NULL.
        final Map<String, q_2.a_2> _columnsObbeRaConfig = new HashMap<String, q_2.a_2>(2);
        _columnsObbeRaConfig.put("sessionId", new q_2.a_2("sessionId", "TEXT", true, 1, null, 1));
        _columnsObbeRaConfig.put("profileId", new q_2.a_2("profileId", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysObbeRaConfig = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesObbeRaConfig = new HashSet<q_2.d_2>(0);
        final q_2 _infoObbeRaConfig = new q_2("obbeRaConfig", _columnsObbeRaConfig, _foreignKeysObbeRaConfig, _indicesObbeRaConfig);
        final q_2 _existingObbeRaConfig = q_2.a(connection, "obbeRaConfig");
        if (!_infoObbeRaConfig.equals(_existingObbeRaConfig)) {
          return new E_2.a_2(false, "obbeRaConfig(com.brisadex.repositories.repository.obbera.models.ObbeRaConfig).\n"
                  + " Expected:\n" + _infoObbeRaConfig + "\n"
                  + " Found:\n" + _existingObbeRaConfig);
        }
        // 18 columns. shippingMethodId is the key; the twelve prediction* descriptors carry the
        // same types as their Basket counterparts at lines 599 to 610.
        final Map<String, q_2.a_2> _columnsEstimatedDeliveryDateInformation = new HashMap<String, q_2.a_2>(18);
        _columnsEstimatedDeliveryDateInformation.put("shippingMethodId", new q_2.a_2("shippingMethodId", "TEXT", true, 1, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("id", new q_2.a_2("id", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("warehouse", new q_2.a_2("warehouse", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("courier", new q_2.a_2("courier", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("courierName", new q_2.a_2("courierName", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("courierServiceLevel", new q_2.a_2("courierServiceLevel", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionmin", new q_2.a_2("predictionmin", "REAL", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionmax", new q_2.a_2("predictionmax", "REAL", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionsendDate", new q_2.a_2("predictionsendDate", "INTEGER", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionearliest", new q_2.a_2("predictionearliest", "INTEGER", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionlatest", new q_2.a_2("predictionlatest", "INTEGER", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionomsSendDate", new q_2.a_2("predictionomsSendDate", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionomsEarliest", new q_2.a_2("predictionomsEarliest", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionomsLatest", new q_2.a_2("predictionomsLatest", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionearliestLocale", new q_2.a_2("predictionearliestLocale", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionlatestLocale", new q_2.a_2("predictionlatestLocale", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictioncutoff", new q_2.a_2("predictioncutoff", "REAL", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictioncutoffLocale", new q_2.a_2("predictioncutoffLocale", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysEstimatedDeliveryDateInformation = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesEstimatedDeliveryDateInformation = new HashSet<q_2.d_2>(0);
        final q_2 _infoEstimatedDeliveryDateInformation = new q_2("EstimatedDeliveryDateInformation", _columnsEstimatedDeliveryDateInformation, _foreignKeysEstimatedDeliveryDateInformation, _indicesEstimatedDeliveryDateInformation);
        final q_2 _existingEstimatedDeliveryDateInformation = q_2.a(connection, "EstimatedDeliveryDateInformation");
        if (!_infoEstimatedDeliveryDateInformation.equals(_existingEstimatedDeliveryDateInformation)) {
          return new E_2.a_2(false, "EstimatedDeliveryDateInformation(com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation).\n"
                  + " Expected:\n" + _infoEstimatedDeliveryDateInformation + "\n"
                  + " Found:\n" + _existingEstimatedDeliveryDateInformation);
        }
        // Seven columns keyed by id; only the key is NOT NULL.
        final Map<String, q_2.a_2> _columnsLamContent = new HashMap<String, q_2.a_2>(7);
        _columnsLamContent.put("id", new q_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsLamContent.put("noActivePromotion", new q_2.a_2("noActivePromotion", "TEXT", false, 0, null, 1));
        _columnsLamContent.put("activePromotion", new q_2.a_2("activePromotion", "TEXT", false, 0, null, 1));
        _columnsLamContent.put("howItWorks", new q_2.a_2("howItWorks", "TEXT", false, 0, null, 1));
        _columnsLamContent.put("faq", new q_2.a_2("faq", "TEXT", false, 0, null, 1));
        _columnsLamContent.put("campaignOver", new q_2.a_2("campaignOver", "TEXT", false, 0, null, 1));
        _columnsLamContent.put("vouchers", new q_2.a_2("vouchers", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLamContent = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLamContent = new HashSet<q_2.d_2>(0);
        final q_2 _infoLamContent = new q_2("LamContent", _columnsLamContent, _foreignKeysLamContent, _indicesLamContent);
        final q_2 _existingLamContent = q_2.a(connection, "LamContent");
        if (!_infoLamContent.equals(_existingLamContent)) {
          return new E_2.a_2(false, "LamContent(com.brisadex.repositories.repository.loyalty2.models.LamContent).\n"
                  + " Expected:\n" + _infoLamContent + "\n"
                  + " Found:\n" + _existingLamContent);
        }
        // The last 15 tables are checked in a separate method. Only that method's final return
        // passes true, so this returns early with its failure message whenever one of those tables
        // differs, and j() reaches its own success return only when both halves match.
        final E_2.a_2 _remainingResult = validateRemainingTables(connection);
        if (!_remainingResult.a) {
          return _remainingResult;
        }
        // Reached only after every table in both methods matched; the null second argument means
        // there is no message.
        return new E_2.a_2(true, null);
      }

      // Validates the loyalty, AEM, state code and engagement message tables.
      private E_2.a_2 validateRemainingTables(final J3.b_2 connection) {
        // customerId is put first but has position 0 because the key at line 123 is id alone.
        // startDate, endDate, isActive, isParticipatingInPromo and thresholds are the NOT NULL
        // columns besides the key pair.
        final Map<String, q_2.a_2> _columnsLamPromotion = new HashMap<String, q_2.a_2>(19);
        _columnsLamPromotion.put("customerId", new q_2.a_2("customerId", "TEXT", true, 0, null, 1));
        _columnsLamPromotion.put("id", new q_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsLamPromotion.put("title", new q_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsLamPromotion.put("description", new q_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsLamPromotion.put("startDate", new q_2.a_2("startDate", "INTEGER", true, 0, null, 1));
        _columnsLamPromotion.put("endDate", new q_2.a_2("endDate", "INTEGER", true, 0, null, 1));
        _columnsLamPromotion.put("country", new q_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsLamPromotion.put("isActive", new q_2.a_2("isActive", "INTEGER", true, 0, null, 1));
        _columnsLamPromotion.put("isParticipatingInPromo", new q_2.a_2("isParticipatingInPromo", "INTEGER", true, 0, null, 1));
        _columnsLamPromotion.put("participationDate", new q_2.a_2("participationDate", "INTEGER", false, 0, null, 1));
        _columnsLamPromotion.put("currency", new q_2.a_2("currency", "TEXT", false, 0, null, 1));
        _columnsLamPromotion.put("netSalesValidated", new q_2.a_2("netSalesValidated", "REAL", false, 0, null, 1));
        _columnsLamPromotion.put("netSalesToNextThreshold", new q_2.a_2("netSalesToNextThreshold", "REAL", false, 0, null, 1));
        _columnsLamPromotion.put("assignedThreshold", new q_2.a_2("assignedThreshold", "REAL", false, 0, null, 1));
        _columnsLamPromotion.put("reachedThreshold", new q_2.a_2("reachedThreshold", "REAL", false, 0, null, 1));
        _columnsLamPromotion.put("netSalesToBeValidated", new q_2.a_2("netSalesToBeValidated", "REAL", false, 0, null, 1));
        _columnsLamPromotion.put("thresholds", new q_2.a_2("thresholds", "TEXT", true, 0, null, 1));
        _columnsLamPromotion.put("maxVoucherValue", new q_2.a_2("maxVoucherValue", "INTEGER", false, 0, null, 1));
        _columnsLamPromotion.put("nextVoucherValue", new q_2.a_2("nextVoucherValue", "REAL", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLamPromotion = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLamPromotion = new HashSet<q_2.d_2>(0);
        final q_2 _infoLamPromotion = new q_2("LamPromotion", _columnsLamPromotion, _foreignKeysLamPromotion, _indicesLamPromotion);
        final q_2 _existingLamPromotion = q_2.a(connection, "LamPromotion");
        if (!_infoLamPromotion.equals(_existingLamPromotion)) {
          return new E_2.a_2(false, "LamPromotion(com.brisadex.repositories.repository.loyalty2.models.LamPromotion).\n"
                  + " Expected:\n" + _infoLamPromotion + "\n"
                  + " Found:\n" + _existingLamPromotion);
        }
        // 14 columns keyed by id. country, customerNumber, value, currency and promotionId are NOT
        // NULL.
        final Map<String, q_2.a_2> _columnsLamVoucher = new HashMap<String, q_2.a_2>(14);
        _columnsLamVoucher.put("id", new q_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsLamVoucher.put("code", new q_2.a_2("code", "TEXT", false, 0, null, 1));
        _columnsLamVoucher.put("country", new q_2.a_2("country", "TEXT", true, 0, null, 1));
        _columnsLamVoucher.put("customerNumber", new q_2.a_2("customerNumber", "TEXT", true, 0, null, 1));
        _columnsLamVoucher.put("value", new q_2.a_2("value", "REAL", true, 0, null, 1));
        _columnsLamVoucher.put("currency", new q_2.a_2("currency", "TEXT", true, 0, null, 1));
        _columnsLamVoucher.put("promotionId", new q_2.a_2("promotionId", "TEXT", true, 0, null, 1));
        _columnsLamVoucher.put("status", new q_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsLamVoucher.put("medium", new q_2.a_2("medium", "TEXT", false, 0, null, 1));
        _columnsLamVoucher.put("barcode", new q_2.a_2("barcode", "TEXT", false, 0, null, 1));
        _columnsLamVoucher.put("validTo", new q_2.a_2("validTo", "INTEGER", false, 0, null, 1));
        _columnsLamVoucher.put("redeemedAt", new q_2.a_2("redeemedAt", "INTEGER", false, 0, null, 1));
        _columnsLamVoucher.put("assignedAt", new q_2.a_2("assignedAt", "INTEGER", false, 0, null, 1));
        _columnsLamVoucher.put("expiredAt", new q_2.a_2("expiredAt", "INTEGER", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLamVoucher = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLamVoucher = new HashSet<q_2.d_2>(0);
        final q_2 _infoLamVoucher = new q_2("LamVoucher", _columnsLamVoucher, _foreignKeysLamVoucher, _indicesLamVoucher);
        final q_2 _existingLamVoucher = q_2.a(connection, "LamVoucher");
        if (!_infoLamVoucher.equals(_existingLamVoucher)) {
          return new E_2.a_2(false, "LamVoucher(com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2).\n"
                  + " Expected:\n" + _infoLamVoucher + "\n"
                  + " Found:\n" + _existingLamVoucher);
        }
        // The nullable AUTOINCREMENT id gives false with position 1; the rest of the loyalty3
        // tables with the same kind of id follow this pattern.
        final Map<String, q_2.a_2> _columnsLoyalty3StoreVisits = new HashMap<String, q_2.a_2>(5);
        _columnsLoyalty3StoreVisits.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3StoreVisits.put("customerNumber", new q_2.a_2("customerNumber", "TEXT", false, 0, null, 1));
        _columnsLoyalty3StoreVisits.put("storeNumber", new q_2.a_2("storeNumber", "TEXT", false, 0, null, 1));
        _columnsLoyalty3StoreVisits.put("visitDate", new q_2.a_2("visitDate", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3StoreVisits.put("storeBrandType", new q_2.a_2("storeBrandType", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLoyalty3StoreVisits = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLoyalty3StoreVisits = new HashSet<q_2.d_2>(0);
        final q_2 _infoLoyalty3StoreVisits = new q_2("loyalty3StoreVisits", _columnsLoyalty3StoreVisits, _foreignKeysLoyalty3StoreVisits, _indicesLoyalty3StoreVisits);
        final q_2 _existingLoyalty3StoreVisits = q_2.a(connection, "loyalty3StoreVisits");
        if (!_infoLoyalty3StoreVisits.equals(_existingLoyalty3StoreVisits)) {
          return new E_2.a_2(false, "loyalty3StoreVisits(com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity).\n"
                  + " Expected:\n" + _infoLoyalty3StoreVisits + "\n"
                  + " Found:\n" + _existingLoyalty3StoreVisits);
        }
        // 17 columns, all nullable including the key.
        final Map<String, q_2.a_2> _columnsLoyalty3Tokens = new HashMap<String, q_2.a_2>(17);
        _columnsLoyalty3Tokens.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Tokens.put("tokenId", new q_2.a_2("tokenId", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("stateCode", new q_2.a_2("stateCode", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("statusCode", new q_2.a_2("statusCode", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("expiryDate", new q_2.a_2("expiryDate", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("loyaltyLevel", new q_2.a_2("loyaltyLevel", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("name", new q_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("transactionCurrency", new q_2.a_2("transactionCurrency", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("totalSpentInValidation", new q_2.a_2("totalSpentInValidation", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("totalSpentValidated", new q_2.a_2("totalSpentValidated", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("salesAmountToReachNextLevel", new q_2.a_2("salesAmountToReachNextLevel", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("process", new q_2.a_2("process", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("redemptionDate", new q_2.a_2("redemptionDate", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("createdOn", new q_2.a_2("createdOn", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("tokenCollectionSymbol", new q_2.a_2("tokenCollectionSymbol", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("nftTokenId", new q_2.a_2("nftTokenId", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("onlineVoucher", new q_2.a_2("onlineVoucher", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLoyalty3Tokens = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLoyalty3Tokens = new HashSet<q_2.d_2>(0);
        final q_2 _infoLoyalty3Tokens = new q_2("loyalty3Tokens", _columnsLoyalty3Tokens, _foreignKeysLoyalty3Tokens, _indicesLoyalty3Tokens);
        final q_2 _existingLoyalty3Tokens = q_2.a(connection, "loyalty3Tokens");
        if (!_infoLoyalty3Tokens.equals(_existingLoyalty3Tokens)) {
          return new E_2.a_2(false, "loyalty3Tokens(com.brisadex.repositories.repository.loyalty3.models.TokenEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Tokens + "\n"
                  + " Found:\n" + _existingLoyalty3Tokens);
        }
        // This differs from the other loyalty3 tables: id is true because line 127 declares it NOT
        // NULL, and symbol is the only other NOT NULL column.
        final Map<String, q_2.a_2> _columnsLoyalty3TokenCollections = new HashMap<String, q_2.a_2>(27);
        _columnsLoyalty3TokenCollections.put("id", new q_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLoyalty3TokenCollections.put("symbol", new q_2.a_2("symbol", "TEXT", true, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("name", new q_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("description", new q_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("rewardDescription", new q_2.a_2("rewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("claimedDescription", new q_2.a_2("claimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("expiredDescription", new q_2.a_2("expiredDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("animation", new q_2.a_2("animation", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("revelationAnimation", new q_2.a_2("revelationAnimation", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("image", new q_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("termsAndConditions", new q_2.a_2("termsAndConditions", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("rewardType", new q_2.a_2("rewardType", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("raffleDescription", new q_2.a_2("raffleDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("raffleCtaText", new q_2.a_2("raffleCtaText", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("raffleCtaLink", new q_2.a_2("raffleCtaLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherOnlineDescription", new q_2.a_2("voucherOnlineDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherOnlineCode", new q_2.a_2("voucherOnlineCode", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherApplyToBagCtaText", new q_2.a_2("voucherApplyToBagCtaText", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherApplyToBagCtaLink", new q_2.a_2("voucherApplyToBagCtaLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherOfflineDescription", new q_2.a_2("voucherOfflineDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherOfflineCode", new q_2.a_2("voucherOfflineCode", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherFindStoreCtaText", new q_2.a_2("voucherFindStoreCtaText", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherFindStoreCtaLink", new q_2.a_2("voucherFindStoreCtaLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("brand", new q_2.a_2("brand", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("startDate", new q_2.a_2("startDate", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("expiryDate", new q_2.a_2("expiryDate", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("rewardExpiryDate", new q_2.a_2("rewardExpiryDate", "INTEGER", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLoyalty3TokenCollections = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLoyalty3TokenCollections = new HashSet<q_2.d_2>(0);
        final q_2 _infoLoyalty3TokenCollections = new q_2("loyalty3TokenCollections", _columnsLoyalty3TokenCollections, _foreignKeysLoyalty3TokenCollections, _indicesLoyalty3TokenCollections);
        final q_2 _existingLoyalty3TokenCollections = q_2.a(connection, "loyalty3TokenCollections");
        if (!_infoLoyalty3TokenCollections.equals(_existingLoyalty3TokenCollections)) {
          return new E_2.a_2(false, "loyalty3TokenCollections(com.brisadex.repositories.repository.loyalty3.models.TokenCollectionEntity).\n"
                  + " Expected:\n" + _infoLoyalty3TokenCollections + "\n"
                  + " Found:\n" + _existingLoyalty3TokenCollections);
        }
        // 60 columns. HashMap rounds 60 up to 64 slots with a threshold of 48, so one resize
        // happens during these puts without affecting the contents. Each name here must be spelled
        // exactly as in line 128, including the case of every letter.
        final Map<String, q_2.a_2> _columnsLoyalty3Translations = new HashMap<String, q_2.a_2>(60);
        _columnsLoyalty3Translations.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Translations.put("alwaysOnTcLink", new q_2.a_2("alwaysOnTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("bluEHUGOClaimedDescription", new q_2.a_2("bluEHUGOClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("blueHugoDescription", new q_2.a_2("blueHugoDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("bluEHUGOLockedAction", new q_2.a_2("bluEHUGOLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("blueHugoName", new q_2.a_2("blueHugoName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("blueHugoRewardDescription", new q_2.a_2("blueHugoRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("bluEHUGOTcLink", new q_2.a_2("bluEHUGOTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("bossAmUk2024Description", new q_2.a_2("bossAmUk2024Description", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("bossAmUk2024RewardDescription", new q_2.a_2("bossAmUk2024RewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSClaimedDescription", new q_2.a_2("cameLBOSSClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSClaimedExpiredRaffleDescription", new q_2.a_2("cameLBOSSClaimedExpiredRaffleDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSDescription", new q_2.a_2("cameLBOSSDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSLockedAction", new q_2.a_2("cameLBOSSLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("camelBossName", new q_2.a_2("camelBossName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSRaffleLink", new q_2.a_2("cameLBOSSRaffleLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSRewardDescription", new q_2.a_2("cameLBOSSRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSTcLink", new q_2.a_2("cameLBOSSTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGOClaimedDescription", new q_2.a_2("f1HUGOClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGOClaimedExpiredRaffleDescription", new q_2.a_2("f1HUGOClaimedExpiredRaffleDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGODescription", new q_2.a_2("f1HUGODescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGOLockedAction", new q_2.a_2("f1HUGOLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HugoName", new q_2.a_2("f1HugoName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGORaffleLink", new q_2.a_2("f1HUGORaffleLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGORewardDescription", new q_2.a_2("f1HUGORewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGOTcLink", new q_2.a_2("f1HUGOTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNBOSSClaimedDescription", new q_2.a_2("faNBOSSClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanBossDescription", new q_2.a_2("fanBossDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNBOSSLockedAction", new q_2.a_2("faNBOSSLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanBossName", new q_2.a_2("fanBossName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanBossRewardDescription", new q_2.a_2("fanBossRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNBOSSTcLink", new q_2.a_2("faNBOSSTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNHUGOClaimedDescription", new q_2.a_2("faNHUGOClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanHugoDescription", new q_2.a_2("fanHugoDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNHUGOLockedAction", new q_2.a_2("faNHUGOLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanHugoName", new q_2.a_2("fanHugoName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanHugoRewardDescription", new q_2.a_2("fanHugoRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNHUGOTcLink", new q_2.a_2("faNHUGOTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("viewAllFaqsLink", new q_2.a_2("viewAllFaqsLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSClaimedDescription", new q_2.a_2("visiTBOSSClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSClaimedExpiredRaffleDescription", new q_2.a_2("visiTBOSSClaimedExpiredRaffleDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visitBossDescription", new q_2.a_2("visitBossDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSLockedAction", new q_2.a_2("visiTBOSSLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visitBossName", new q_2.a_2("visitBossName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSRaffleLink", new q_2.a_2("visiTBOSSRaffleLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSRewardDescription", new q_2.a_2("visiTBOSSRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSTcLink", new q_2.a_2("visiTBOSSTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOBOSSClaimedDescription", new q_2.a_2("welcOBOSSClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoBossDescription", new q_2.a_2("welcoBossDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOBOSSLockedAction", new q_2.a_2("welcOBOSSLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoBossName", new q_2.a_2("welcoBossName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoBossRewardDescription", new q_2.a_2("welcoBossRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOBOSSTcLink", new q_2.a_2("welcOBOSSTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOHUGOClaimedDescription", new q_2.a_2("welcOHUGOClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoHugoDescription", new q_2.a_2("welcoHugoDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOHUGOLockedAction", new q_2.a_2("welcOHUGOLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoHugoName", new q_2.a_2("welcoHugoName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoHugoRewardDescription", new q_2.a_2("welcoHugoRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOHUGOTcLink", new q_2.a_2("welcOHUGOTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcomeTcLink", new q_2.a_2("welcomeTcLink", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLoyalty3Translations = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLoyalty3Translations = new HashSet<q_2.d_2>(0);
        final q_2 _infoLoyalty3Translations = new q_2("loyalty3Translations", _columnsLoyalty3Translations, _foreignKeysLoyalty3Translations, _indicesLoyalty3Translations);
        final q_2 _existingLoyalty3Translations = q_2.a(connection, "loyalty3Translations");
        if (!_infoLoyalty3Translations.equals(_existingLoyalty3Translations)) {
          return new E_2.a_2(false, "loyalty3Translations(com.brisadex.repositories.repository.loyalty3.models.TranslationsEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Translations + "\n"
                  + " Found:\n" + _existingLoyalty3Translations);
        }
        // Five nullable columns with the id pattern of line 1434.
        final Map<String, q_2.a_2> _columnsLoyalty3OnboardingData = new HashMap<String, q_2.a_2>(5);
        _columnsLoyalty3OnboardingData.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3OnboardingData.put("name", new q_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsLoyalty3OnboardingData.put("path", new q_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsLoyalty3OnboardingData.put("lastReplicated", new q_2.a_2("lastReplicated", "TEXT", false, 0, null, 1));
        _columnsLoyalty3OnboardingData.put("pageResult", new q_2.a_2("pageResult", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLoyalty3OnboardingData = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLoyalty3OnboardingData = new HashSet<q_2.d_2>(0);
        final q_2 _infoLoyalty3OnboardingData = new q_2("loyalty3OnboardingData", _columnsLoyalty3OnboardingData, _foreignKeysLoyalty3OnboardingData, _indicesLoyalty3OnboardingData);
        final q_2 _existingLoyalty3OnboardingData = q_2.a(connection, "loyalty3OnboardingData");
        if (!_infoLoyalty3OnboardingData.equals(_existingLoyalty3OnboardingData)) {
          return new E_2.a_2(false, "loyalty3OnboardingData(com.brisadex.repositories.repository.loyalty3.models.OnboardingDataEntity).\n"
                  + " Expected:\n" + _infoLoyalty3OnboardingData + "\n"
                  + " Found:\n" + _existingLoyalty3OnboardingData);
        }
        // 15 columns, all nullable; only id is a key.
        final Map<String, q_2.a_2> _columnsLoyalty3Properties = new HashMap<String, q_2.a_2>(15);
        _columnsLoyalty3Properties.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Properties.put("onboarding", new q_2.a_2("onboarding", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("faq", new q_2.a_2("faq", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("navigationBar", new q_2.a_2("navigationBar", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("levelVisual", new q_2.a_2("levelVisual", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("talreTor", new q_2.a_2("talreTor", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("qrCode", new q_2.a_2("qrCode", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("melteNix", new q_2.a_2("melteNix", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("levelProgress", new q_2.a_2("levelProgress", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("levelTabsLevel", new q_2.a_2("levelTabsLevel", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("exceptionMessage", new q_2.a_2("exceptionMessage", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("levelBenefitsTeaser", new q_2.a_2("levelBenefitsTeaser", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("token", new q_2.a_2("token", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("tokenList", new q_2.a_2("tokenList", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("storeCheckIns", new q_2.a_2("storeCheckIns", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLoyalty3Properties = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLoyalty3Properties = new HashSet<q_2.d_2>(0);
        final q_2 _infoLoyalty3Properties = new q_2("loyalty3Properties", _columnsLoyalty3Properties, _foreignKeysLoyalty3Properties, _indicesLoyalty3Properties);
        final q_2 _existingLoyalty3Properties = q_2.a(connection, "loyalty3Properties");
        if (!_infoLoyalty3Properties.equals(_existingLoyalty3Properties)) {
          return new E_2.a_2(false, "loyalty3Properties(com.brisadex.repositories.repository.loyalty3.models.PropertiesEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Properties + "\n"
                  + " Found:\n" + _existingLoyalty3Properties);
        }
        // Five nullable columns; nothing in the schema makes level unique.
        final Map<String, q_2.a_2> _columnsLoyalty3Unlocks = new HashMap<String, q_2.a_2>(5);
        _columnsLoyalty3Unlocks.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Unlocks.put("level", new q_2.a_2("level", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Unlocks.put("title", new q_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Unlocks.put("subtitle", new q_2.a_2("subtitle", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Unlocks.put("description", new q_2.a_2("description", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLoyalty3Unlocks = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLoyalty3Unlocks = new HashSet<q_2.d_2>(0);
        final q_2 _infoLoyalty3Unlocks = new q_2("loyalty3Unlocks", _columnsLoyalty3Unlocks, _foreignKeysLoyalty3Unlocks, _indicesLoyalty3Unlocks);
        final q_2 _existingLoyalty3Unlocks = q_2.a(connection, "loyalty3Unlocks");
        if (!_infoLoyalty3Unlocks.equals(_existingLoyalty3Unlocks)) {
          return new E_2.a_2(false, "loyalty3Unlocks(com.brisadex.repositories.repository.loyalty3.models.UnlockLevelEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Unlocks + "\n"
                  + " Found:\n" + _existingLoyalty3Unlocks);
        }
        // Seven nullable columns; moduleName and level carry no key or index.
        final Map<String, q_2.a_2> _columnsLoyalty3Benefits = new HashMap<String, q_2.a_2>(7);
        _columnsLoyalty3Benefits.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Benefits.put("moduleName", new q_2.a_2("moduleName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Benefits.put("icon", new q_2.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Benefits.put("name", new q_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Benefits.put("title", new q_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Benefits.put("description", new q_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Benefits.put("level", new q_2.a_2("level", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLoyalty3Benefits = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLoyalty3Benefits = new HashSet<q_2.d_2>(0);
        final q_2 _infoLoyalty3Benefits = new q_2("loyalty3Benefits", _columnsLoyalty3Benefits, _foreignKeysLoyalty3Benefits, _indicesLoyalty3Benefits);
        final q_2 _existingLoyalty3Benefits = q_2.a(connection, "loyalty3Benefits");
        if (!_infoLoyalty3Benefits.equals(_existingLoyalty3Benefits)) {
          return new E_2.a_2(false, "loyalty3Benefits(com.brisadex.repositories.repository.loyalty3.models.BenefitsEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Benefits + "\n"
                  + " Found:\n" + _existingLoyalty3Benefits);
        }
        // Four nullable columns keyed only by the AUTOINCREMENT id.
        final Map<String, q_2.a_2> _columnsLoyalty3Faq = new HashMap<String, q_2.a_2>(4);
        _columnsLoyalty3Faq.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Faq.put("moduleName", new q_2.a_2("moduleName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Faq.put("question", new q_2.a_2("question", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Faq.put("answer", new q_2.a_2("answer", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLoyalty3Faq = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLoyalty3Faq = new HashSet<q_2.d_2>(0);
        final q_2 _infoLoyalty3Faq = new q_2("loyalty3Faq", _columnsLoyalty3Faq, _foreignKeysLoyalty3Faq, _indicesLoyalty3Faq);
        final q_2 _existingLoyalty3Faq = q_2.a(connection, "loyalty3Faq");
        if (!_infoLoyalty3Faq.equals(_existingLoyalty3Faq)) {
          return new E_2.a_2(false, "loyalty3Faq(com.brisadex.repositories.repository.loyalty3.models.FaqEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Faq + "\n"
                  + " Found:\n" + _existingLoyalty3Faq);
        }
        // name is the only key; slotId and modules are NOT NULL, brandID may be NULL.
        final Map<String, q_2.a_2> _columnsAemPage = new HashMap<String, q_2.a_2>(4);
        _columnsAemPage.put("name", new q_2.a_2("name", "TEXT", true, 1, null, 1));
        _columnsAemPage.put("slotId", new q_2.a_2("slotId", "TEXT", true, 0, null, 1));
        _columnsAemPage.put("brandID", new q_2.a_2("brandID", "TEXT", false, 0, null, 1));
        _columnsAemPage.put("modules", new q_2.a_2("modules", "TEXT", true, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysAemPage = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesAemPage = new HashSet<q_2.d_2>(0);
        final q_2 _infoAemPage = new q_2("aemPage", _columnsAemPage, _foreignKeysAemPage, _indicesAemPage);
        final q_2 _existingAemPage = q_2.a(connection, "aemPage");
        if (!_infoAemPage.equals(_existingAemPage)) {
          return new E_2.a_2(false, "aemPage(com.brisadex.repositories.repository.shop.aem.modules.AEMPage).\n"
                  + " Expected:\n" + _infoAemPage + "\n"
                  + " Found:\n" + _existingAemPage);
        }
        // Three nullable columns keyed by the AUTOINCREMENT id.
        final Map<String, q_2.a_2> _columnsAemLegalItems = new HashMap<String, q_2.a_2>(3);
        _columnsAemLegalItems.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsAemLegalItems.put("linkItems", new q_2.a_2("linkItems", "TEXT", false, 0, null, 1));
        _columnsAemLegalItems.put("textFields", new q_2.a_2("textFields", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysAemLegalItems = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesAemLegalItems = new HashSet<q_2.d_2>(0);
        final q_2 _infoAemLegalItems = new q_2("aemLegalItems", _columnsAemLegalItems, _foreignKeysAemLegalItems, _indicesAemLegalItems);
        final q_2 _existingAemLegalItems = q_2.a(connection, "aemLegalItems");
        if (!_infoAemLegalItems.equals(_existingAemLegalItems)) {
          return new E_2.a_2(false, "aemLegalItems(com.brisadex.repositories.repository.shop.aem.modules.AEMLegalItems).\n"
                  + " Expected:\n" + _infoAemLegalItems + "\n"
                  + " Found:\n" + _existingAemLegalItems);
        }
        // code and state may be NULL, and nothing here makes code unique.
        final Map<String, q_2.a_2> _columnsStateCodes = new HashMap<String, q_2.a_2>(3);
        _columnsStateCodes.put("id", new q_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsStateCodes.put("code", new q_2.a_2("code", "TEXT", false, 0, null, 1));
        _columnsStateCodes.put("state", new q_2.a_2("state", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysStateCodes = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesStateCodes = new HashSet<q_2.d_2>(0);
        final q_2 _infoStateCodes = new q_2("stateCodes", _columnsStateCodes, _foreignKeysStateCodes, _indicesStateCodes);
        final q_2 _existingStateCodes = q_2.a(connection, "stateCodes");
        if (!_infoStateCodes.equals(_existingStateCodes)) {
          return new E_2.a_2(false, "stateCodes(com.brisadex.repositories.repository.config.state.State).\n"
                  + " Expected:\n" + _infoStateCodes + "\n"
                  + " Found:\n" + _existingStateCodes);
        }
        // 13 columns. id is true because line 137 declares it NOT NULL. tokenCollectionSymbol,
        // moduleName, title, subtitle and description are also NOT NULL.
        final Map<String, q_2.a_2> _columnsLoyalty3EngagementMessage = new HashMap<String, q_2.a_2>(13);
        _columnsLoyalty3EngagementMessage.put("id", new q_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLoyalty3EngagementMessage.put("tokenCollectionSymbol", new q_2.a_2("tokenCollectionSymbol", "TEXT", true, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("moduleName", new q_2.a_2("moduleName", "TEXT", true, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("moduleId", new q_2.a_2("moduleId", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("title", new q_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("subtitle", new q_2.a_2("subtitle", "TEXT", true, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("description", new q_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("status", new q_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("imageUrl", new q_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("imageAlt", new q_2.a_2("imageAlt", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("firstLinkUrl", new q_2.a_2("firstLinkUrl", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("firstLinkText", new q_2.a_2("firstLinkText", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("firstLinkAlt", new q_2.a_2("firstLinkAlt", "TEXT", false, 0, null, 1));
        final Set<q_2.c_2> _foreignKeysLoyalty3EngagementMessage = new HashSet<q_2.c_2>(0);
        final Set<q_2.d_2> _indicesLoyalty3EngagementMessage = new HashSet<q_2.d_2>(0);
        final q_2 _infoLoyalty3EngagementMessage = new q_2("loyalty3EngagementMessage", _columnsLoyalty3EngagementMessage, _foreignKeysLoyalty3EngagementMessage, _indicesLoyalty3EngagementMessage);
        final q_2 _existingLoyalty3EngagementMessage = q_2.a(connection, "loyalty3EngagementMessage");
        if (!_infoLoyalty3EngagementMessage.equals(_existingLoyalty3EngagementMessage)) {
          return new E_2.a_2(false, "loyalty3EngagementMessage(com.brisadex.repositories.repository.loyalty3.models.EngagementMessageEntity).\n"
                  + " Expected:\n" + _infoLoyalty3EngagementMessage + "\n"
                  + " Found:\n" + _existingLoyalty3EngagementMessage);
        }
        // Only this return passes true; j() checks for this outcome at line 1373 before it reports
        // success.
        return new E_2.a_2(true, null);
      }
    };
    return _openDelegate;
  }
}
