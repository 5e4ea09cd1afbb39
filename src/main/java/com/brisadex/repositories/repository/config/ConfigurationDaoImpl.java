/*
 * Keeps the app's configuration records in a Room database: one table each for app configuration,
 * site preferences, PayPal country settings and Adyen settings. Writes go through insert or update
 * adapters that the constructor builds once. Each adapter binds an entity's fields to numbered SQL
 * parameters, and each write runs through DBUtil.performBlocking inside a write transaction. Reads
 * either return a value directly (getTranslations) or return LiveData from the invalidation
 * tracker, which re-runs the mapping query whenever its table changes. Lists, maps and nested
 * objects are stored as text through one shared DatabaseConverters instance, and nullable Booleans
 * are stored as 1, 0 or NULL, so each read path must undo exactly the encoding its write path
 * used.
 */
package com.brisadex.repositories.repository.config;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;


import androidx.sqlite.SQLiteStatement;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.config.AdyenConfig;
import com.brisadex.repositories.config.PaypalCountryConfiguration;
import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.network.dralelor.dto.SitePreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;

/**
 * Implements the abstract storage operations of ConfigRepository against a RoomDatabase. Unchecked
 * warnings are suppressed because the read paths build entities from raw List and Map values
 * returned by the converter methods.
 */
@SuppressWarnings("unchecked")
public final class ConfigurationDaoImpl extends ConfigRepository {
  /**
   * Database that every adapter and query runs against. Each method borrows a connection through
   * DBUtil.performBlocking or through the database's invalidation tracker, and the class keeps no
   * connection field of its own.
   */
  private final RoomDatabase __db;

  /**
   * A single converter instance shared by all insert, update and read paths of this DAO. The text
   * a write-side converter produces for a column is exactly what the matching parse method on this
   * same instance receives when that column is read back.
   */
  private final DatabaseConverters converters = new DatabaseConverters();

  /**
   * Insert adapter for AppConfiguration, created once in the constructor and reused by every
   * storeAppConfiguration call. Its query uses INSERT OR IGNORE: a row that would break a table
   * constraint is skipped silently and raises no error, and the stored row stays as it was.
   */
  private final EntityInsertAdapter<AppConfiguration> __insertAdapterOfAppConfiguration;

  /**
   * Insert adapter for SitePreferences with the same OR IGNORE conflict rule. Within this class,
   * storeSitePreferences is its only caller.
   */
  private final EntityInsertAdapter<SitePreferences> __insertAdapterOfSitePreferences;

  /**
   * Insert adapter for PayPal country rows. Unlike the two adapters above it uses INSERT OR
   * REPLACE, so a new row that conflicts with a stored row on a unique or primary key deletes that
   * row first and takes its place.
   */
  private final EntityInsertAdapter<PaypalCountryConfiguration> __insertAdapterOfPaypalCountryConfiguration;

  /**
   * Insert adapter for Adyen rows, also INSERT OR REPLACE. saveConfigs hands it a whole list, and
   * the adapter binds and executes each element in turn on one prepared statement.
   */
  private final EntityInsertAdapter<AdyenConfig> __insertAdapterOfAdyenConfig;

  /**
   * Update adapter for AppConfiguration. It rewrites every column of the row whose id equals the
   * entity's id. UPDATE OR IGNORE makes an update that would break a constraint leave that row
   * unchanged instead of failing the call.
   */
  private final EntityDeleteOrUpdateAdapter<AppConfiguration> __updateAdapterOfAppConfiguration;

  /**
   * Update adapter for SitePreferences, matched on id in the same way. If no row has that id,
   * nothing is written and no row is created.
   */
  private final EntityDeleteOrUpdateAdapter<SitePreferences> __updateAdapterOfSitePreferences;

  /**
   * Update adapter for AdyenConfig. Rows are matched on the environment text rather than on a
   * numeric id.
   */
  private final EntityDeleteOrUpdateAdapter<AdyenConfig> __updateAdapterOfAdyenConfig;

  /**
   * Builds all seven adapters up front. The adapters only define SQL text and binding code;
   * statements are prepared later, when insert, handle or handleMultiple runs with a live
   * connection.
   */
  public ConfigurationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAppConfiguration = new EntityInsertAdapter<AppConfiguration>() {
      @Override
      protected String createQuery() {
        // The column order here fixes the parameter numbers used in bind below: id is 1, the two
        // humanizedImages columns are 9 and 10, and the four contactModule columns are 11 to 14.
        // Nested objects are flattened into prefixed columns such as humanizedImagesmen rather
        // than stored as one text value.
        return "INSERT OR IGNORE INTO `AppConfiguration` (`id`,`filterOptions`,`giftCardEnabled`,`giftMessageEnabled`,`brandGroupingEnabled`,`brandGroupingOrder`,`translations`,`payPalExpressEnabled`,`humanizedImagesmen`,`humanizedImageswoman`,`contactModulewhatsapp`,`contactModulechat`,`contactModulephone`,`contactModuleemail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement stmt, final AppConfiguration entity) {
        // getId returns a boxed Integer, so this null check must come before bindLong. Passing a
        // null Integer straight to bindLong would unbox it and throw a NullPointerException.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        // filterOptions is written by listToJsonVariant1 and read back by parseStringList in
        // getAppConfigurationLiveData. The two must agree on the text format, or the list will not
        // round-trip. A null result is stored as NULL.
        final String _tmp = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant1(entity.getFilterOptions());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, _tmp);
        }
        // giftCardEnabled is read here as a primitive boolean, so it is always written as 1 or 0
        // and never as NULL. The reader turns any non-zero value back into true.
        stmt.bindLong(3, entity.getGiftCardEnabled() ? 1L : 0L);
        // giftMessageEnabled is a nullable Boolean. It is first mapped to an Integer of 1, 0 or
        // null, and the null case becomes SQL NULL, so the reader can return null rather than
        // false. For example, Boolean.TRUE is bound as 1 and null is bound as NULL.
        final Integer _tmp_1;
        if (entity.getGiftMessageEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getGiftMessageEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // brandGroupingEnabled, and payPalExpressEnabled further down, follow the giftCardEnabled
        // pattern: plain 1 or 0 with no NULL branch.
        stmt.bindLong(5, entity.getBrandGroupingEnabled() ? 1L : 0L);
        // brandGroupingOrder is encoded with listToJsonVariant28 and decoded by
        // parseBrandGroupingOrder in getAppConfigurationLiveData. A null converter result is bound
        // as NULL.
        final String _tmp_2 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant28(entity.getBrandGroupingOrder());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, _tmp_2);
        }
        // translations are encoded with listToJsonVariant22 here and decoded with
        // parseTranslations in two places, getAppConfigurationLiveData and getTranslations, so all
        // three must agree on the text format.
        final String _tmp_3 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant22(entity.getTranslations());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, _tmp_3);
        }
        stmt.bindLong(8, entity.getPayPalExpressEnabled() ? 1L : 0L);
        // A null HumanizedImageCategories is stored as NULL in both columns 9 and 10. The read
        // side in getAppConfigurationLiveData uses the same two-NULL state to decide whether to return
        // null.
        final HumanizedImageCategories _tmpHumanizedImages = entity.getHumanizedImages();
        // Both lists are encoded with listToJsonVariant5 and decoded by parseHumanizedImages. If
        // the object exists but both lists convert to null, columns 9 and 10 both end up NULL. The
        // reader then returns a null HumanizedImageCategories, not an object holding two null
        // lists.
        if (_tmpHumanizedImages != null) {
          final String _tmp_4 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant5(_tmpHumanizedImages.getMen());
          if (_tmp_4 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindText(9, _tmp_4);
          }
          final String _tmp_5 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant5(_tmpHumanizedImages.getWoman());
          if (_tmp_5 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindText(10, _tmp_5);
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // A null ContactModule is stored as NULL in all four columns 11 to 14. getAppConfigurationLiveData
        // treats that all-NULL state as a null module.
        final ContactModule _tmpContactModule = entity.getContactModule();
        // Each of the four channel flags is a nullable Boolean encoded as 1, 0 or NULL. A non-null
        // ContactModule whose four flags are all null is written exactly like a null module, so it
        // reads back as null. With whatsapp true and the other three null, it reads back as a
        // module with only whatsapp set.
        if (_tmpContactModule != null) {
          final Integer _tmp_6;
          if (_tmpContactModule.getWhatsapp() == null) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _tmpContactModule.getWhatsapp() ? 1 : 0;
          }
          if (_tmp_6 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_6);
          }
          final Integer _tmp_7;
          if (_tmpContactModule.getChat() == null) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _tmpContactModule.getChat() ? 1 : 0;
          }
          if (_tmp_7 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_7);
          }
          final Integer _tmp_8;
          if (_tmpContactModule.getPhone() == null) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _tmpContactModule.getPhone() ? 1 : 0;
          }
          if (_tmp_8 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_8);
          }
          final Integer _tmp_9;
          if (_tmpContactModule.getEmail() == null) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _tmpContactModule.getEmail() ? 1 : 0;
          }
          if (_tmp_9 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_9);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__insertAdapterOfSitePreferences = new EntityInsertAdapter<SitePreferences>() {
      @Override
      protected String createQuery() {
        // The thirty columns map to parameters 1 to 30 in this order, and bind below must use the
        // same numbering. The update query reuses this numbering for its SET part and adds
        // parameter 31 for the WHERE key.
        return "INSERT OR IGNORE INTO `SitePreferences` (`id`,`showTcPrivacyPolicyCheckbox`,`showMail`,`showPersonalizedOffers`,`showPostMail`,`showPhone`,`showSms`,`showWhatsapp`,`giftWrapEnabled`,`giftWrapOptions`,`giftWrapInfoText`,`googlePayMerchantID`,`googlePayMerchantName`,`googlePayShippingMethodWhitelist`,`googlePayAllowedCreditCardBrands`,`googlePayPayments`,`marketingPermissionCheckboxValue`,`sizeSeparation`,`ocapiGlobaleCheckoutUrl`,`returnLabelQRCodeAvailable`,`lamPromotionsEnabled`,`nativeLoyalty3Enabled`,`traceabilityLink`,`authenticationProvider`,`registrationProvider`,`ecommerceEnabled`,`omsProvider`,`inventoryProvider`,`stockThreshold`,`returnLabelPrintingPeriod`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement stmt, final SitePreferences entity) {
        // The id is bound as a long when present. The reader narrows it back to int, which returns
        // the same value because it was written from an Integer.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        // Every flag from here to parameter 9 follows the nullable Boolean pattern: true becomes
        // 1, false becomes 0, and null becomes NULL. This lets the reader tell an unset flag from
        // a false one.
        final Integer _tmp;
        if (entity.getShowTcPrivacyPolicyCheckbox() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getShowTcPrivacyPolicyCheckbox() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getShowMail() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getShowMail() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getShowPersonalizedOffers() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getShowPersonalizedOffers() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getShowPostMail() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getShowPostMail() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getShowPhone() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getShowPhone() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getShowSms() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getShowSms() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getShowWhatsapp() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getShowWhatsapp() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getGiftWrapEnabled() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getGiftWrapEnabled() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_7);
        }
        // giftWrapOptions is encoded with listToJsonVariant4 and decoded with parseGiftWrapOptions
        // in getSitePreferencesLiveData.
        final String _tmp_8 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant4(entity.getGiftWrapOptions());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindText(10, _tmp_8);
        }
        // Plain strings such as the gift wrap text and the four Google Pay fields are bound as
        // text without conversion, or as NULL when absent. The reader returns them exactly as
        // stored.
        if (entity.getGiftWrapInfoText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindText(11, entity.getGiftWrapInfoText());
        }
        if (entity.getGooglePayMerchantID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindText(12, entity.getGooglePayMerchantID());
        }
        if (entity.getGooglePayMerchantName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindText(13, entity.getGooglePayMerchantName());
        }
        if (entity.getGooglePayShippingMethodWhitelist() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindText(14, entity.getGooglePayShippingMethodWhitelist());
        }
        if (entity.getGooglePayAllowedCreditCardBrands() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindText(15, entity.getGooglePayAllowedCreditCardBrands());
        }
        // googlePayPayments shares listToJsonVariant1 with AppConfiguration.filterOptions, and
        // parseStringList decodes both columns.
        final String _tmp_9 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant1(entity.getGooglePayPayments());
        if (_tmp_9 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindText(16, _tmp_9);
        }
        final Integer _tmp_10;
        if (entity.getMarketingPermissionCheckboxValue() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = entity.getMarketingPermissionCheckboxValue() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_10);
        }
        // sizeSeparation is the only map column. mapToJsonPublicAlt turns it into text here, and
        // parseSizeSeparation rebuilds a Map on read.
        final String _tmp_11 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.mapToJsonPublicAlt(entity.getSizeSeparation());
        if (_tmp_11 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindText(18, _tmp_11);
        }
        if (entity.getOcapiGlobaleCheckoutUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindText(19, entity.getOcapiGlobaleCheckoutUrl());
        }
        final Integer _tmp_12;
        if (entity.getReturnLabelQRCodeAvailable() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = entity.getReturnLabelQRCodeAvailable() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_12);
        }
        final Integer _tmp_13;
        if (entity.getLamPromotionsEnabled() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = entity.getLamPromotionsEnabled() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_13);
        }
        final Integer _tmp_14;
        if (entity.getNativeLoyalty3Enabled() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = entity.getNativeLoyalty3Enabled() ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_14);
        }
        if (entity.getTraceabilityLink() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindText(23, entity.getTraceabilityLink());
        }
        if (entity.getAuthenticationProvider() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindText(24, entity.getAuthenticationProvider());
        }
        if (entity.getRegistrationProvider() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindText(25, entity.getRegistrationProvider());
        }
        // ecommerceEnabled is a primitive boolean. Unlike the other flags in this entity it has no
        // NULL state and is always written as 1 or 0.
        stmt.bindLong(26, entity.getEcommerceEnabled() ? 1L : 0L);
        if (entity.getOmsProvider() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindText(27, entity.getOmsProvider());
        }
        if (entity.getInventoryProvider() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindText(28, entity.getInventoryProvider());
        }
        // stockThreshold is a nullable integer bound with bindLong. On read it is narrowed back to
        // int, and a NULL stays null.
        if (entity.getStockThreshold() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, entity.getStockThreshold());
        }
        if (entity.getReturnLabelPrintingPeriod() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindText(30, entity.getReturnLabelPrintingPeriod());
        }
      }
    };
    this.__insertAdapterOfPaypalCountryConfiguration = new EntityInsertAdapter<PaypalCountryConfiguration>() {
      @Override
      protected String createQuery() {
        // isoCode is parameter 1 and enviroments is parameter 2. The column name is spelled
        // exactly as stored, and both PayPal readers look it up under the same spelling.
        return "INSERT OR REPLACE INTO `PaypalConfiguration` (`isoCode`,`enviroments`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement stmt, final PaypalCountryConfiguration entity) {
        if (entity.getIsoCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, entity.getIsoCode());
        }
        // The environments list is encoded with listToJsonVariant14 and decoded by
        // parsePaypalEnvironments in both PayPal readers.
        final String _tmp = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant14(entity.getEnviroments());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, _tmp);
        }
      }
    };
    this.__insertAdapterOfAdyenConfig = new EntityInsertAdapter<AdyenConfig>() {
      @Override
      protected String createQuery() {
        // Five text columns. environment is parameter 1, and it is also the column the Adyen
        // update adapter matches rows on.
        return "INSERT OR REPLACE INTO `AdyenConfiguration` (`environment`,`merchant`,`apiKey`,`publicKey`,`clientId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement stmt, final AdyenConfig entity) {
        // All five fields are strings bound without conversion, so the reader can build
        // AdyenConfig directly from the column text.
        if (entity.getEnvironment() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, entity.getEnvironment());
        }
        if (entity.getMerchant() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, entity.getMerchant());
        }
        if (entity.getApiKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, entity.getApiKey());
        }
        if (entity.getPublicKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, entity.getPublicKey());
        }
        if (entity.getClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, entity.getClientId());
        }
      }
    };
    this.__updateAdapterOfAppConfiguration = new EntityDeleteOrUpdateAdapter<AppConfiguration>() {
      @Override
      protected String createQuery() {
        // SET rewrites every column, including id itself with the entity's own id. WHERE matches
        // that same id through parameter 15. Because SQL NULL never equals anything, an entity
        // with a null id updates no row.
        return "UPDATE OR IGNORE `AppConfiguration` SET `id` = ?,`filterOptions` = ?,`giftCardEnabled` = ?,`giftMessageEnabled` = ?,`brandGroupingEnabled` = ?,`brandGroupingOrder` = ?,`translations` = ?,`payPalExpressEnabled` = ?,`humanizedImagesmen` = ?,`humanizedImageswoman` = ?,`contactModulewhatsapp` = ?,`contactModulechat` = ?,`contactModulephone` = ?,`contactModuleemail` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement stmt, final AppConfiguration entity) {
        // Parameters 1 to 14 are bound exactly as in the insert adapter's bind. The two binds must
        // stay in step with the column lists in their own queries.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        final String _tmp = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant1(entity.getFilterOptions());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, _tmp);
        }
        stmt.bindLong(3, entity.getGiftCardEnabled() ? 1L : 0L);
        final Integer _tmp_1;
        if (entity.getGiftMessageEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getGiftMessageEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        stmt.bindLong(5, entity.getBrandGroupingEnabled() ? 1L : 0L);
        final String _tmp_2 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant28(entity.getBrandGroupingOrder());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, _tmp_2);
        }
        final String _tmp_3 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant22(entity.getTranslations());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, _tmp_3);
        }
        stmt.bindLong(8, entity.getPayPalExpressEnabled() ? 1L : 0L);
        // Same flattening rule as the insert. Because this is an update, a null nested object
        // actively overwrites columns 9 and 10 of the stored row with NULL.
        final HumanizedImageCategories _tmpHumanizedImages = entity.getHumanizedImages();
        if (_tmpHumanizedImages != null) {
          final String _tmp_4 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant5(_tmpHumanizedImages.getMen());
          if (_tmp_4 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindText(9, _tmp_4);
          }
          final String _tmp_5 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant5(_tmpHumanizedImages.getWoman());
          if (_tmp_5 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindText(10, _tmp_5);
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // A null ContactModule clears all four contact columns of the stored row to NULL, and a
        // later read then returns a null module.
        final ContactModule _tmpContactModule = entity.getContactModule();
        if (_tmpContactModule != null) {
          final Integer _tmp_6;
          if (_tmpContactModule.getWhatsapp() == null) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _tmpContactModule.getWhatsapp() ? 1 : 0;
          }
          if (_tmp_6 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_6);
          }
          final Integer _tmp_7;
          if (_tmpContactModule.getChat() == null) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _tmpContactModule.getChat() ? 1 : 0;
          }
          if (_tmp_7 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_7);
          }
          final Integer _tmp_8;
          if (_tmpContactModule.getPhone() == null) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _tmpContactModule.getPhone() ? 1 : 0;
          }
          if (_tmp_8 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_8);
          }
          final Integer _tmp_9;
          if (_tmpContactModule.getEmail() == null) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _tmpContactModule.getEmail() ? 1 : 0;
          }
          if (_tmp_9 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_9);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Key for the WHERE clause
        if (entity.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSitePreferences = new EntityDeleteOrUpdateAdapter<SitePreferences>() {
      @Override
      protected String createQuery() {
        // Uses the same thirty SET parameters as the SitePreferences insert, plus parameter 31 for
        // the WHERE id. A null id binds NULL at 31, and since id = NULL is never true in SQL, no
        // row changes.
        return "UPDATE OR IGNORE `SitePreferences` SET `id` = ?,`showTcPrivacyPolicyCheckbox` = ?,`showMail` = ?,`showPersonalizedOffers` = ?,`showPostMail` = ?,`showPhone` = ?,`showSms` = ?,`showWhatsapp` = ?,`giftWrapEnabled` = ?,`giftWrapOptions` = ?,`giftWrapInfoText` = ?,`googlePayMerchantID` = ?,`googlePayMerchantName` = ?,`googlePayShippingMethodWhitelist` = ?,`googlePayAllowedCreditCardBrands` = ?,`googlePayPayments` = ?,`marketingPermissionCheckboxValue` = ?,`sizeSeparation` = ?,`ocapiGlobaleCheckoutUrl` = ?,`returnLabelQRCodeAvailable` = ?,`lamPromotionsEnabled` = ?,`nativeLoyalty3Enabled` = ?,`traceabilityLink` = ?,`authenticationProvider` = ?,`registrationProvider` = ?,`ecommerceEnabled` = ?,`omsProvider` = ?,`inventoryProvider` = ?,`stockThreshold` = ?,`returnLabelPrintingPeriod` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement stmt, final SitePreferences entity) {
        // This bind repeats the insert adapter's bind for parameters 1 to 30. A new column must be
        // added to both adapters, both queries, and the reader's index lookups and constructor
        // call.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        final Integer _tmp;
        if (entity.getShowTcPrivacyPolicyCheckbox() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getShowTcPrivacyPolicyCheckbox() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getShowMail() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getShowMail() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getShowPersonalizedOffers() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getShowPersonalizedOffers() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getShowPostMail() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getShowPostMail() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getShowPhone() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getShowPhone() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.getShowSms() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getShowSms() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.getShowWhatsapp() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getShowWhatsapp() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getGiftWrapEnabled() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getGiftWrapEnabled() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_7);
        }
        // The converter choices match the insert path: listToJsonVariant4 for gift wrap options,
        // listToJsonVariant1 for Google Pay payments and mapToJsonPublicAlt for size separation.
        final String _tmp_8 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant4(entity.getGiftWrapOptions());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindText(10, _tmp_8);
        }
        if (entity.getGiftWrapInfoText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindText(11, entity.getGiftWrapInfoText());
        }
        if (entity.getGooglePayMerchantID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindText(12, entity.getGooglePayMerchantID());
        }
        if (entity.getGooglePayMerchantName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindText(13, entity.getGooglePayMerchantName());
        }
        if (entity.getGooglePayShippingMethodWhitelist() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindText(14, entity.getGooglePayShippingMethodWhitelist());
        }
        if (entity.getGooglePayAllowedCreditCardBrands() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindText(15, entity.getGooglePayAllowedCreditCardBrands());
        }
        final String _tmp_9 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.listToJsonVariant1(entity.getGooglePayPayments());
        if (_tmp_9 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindText(16, _tmp_9);
        }
        final Integer _tmp_10;
        if (entity.getMarketingPermissionCheckboxValue() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = entity.getMarketingPermissionCheckboxValue() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_10);
        }
        final String _tmp_11 = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.mapToJsonPublicAlt(entity.getSizeSeparation());
        if (_tmp_11 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindText(18, _tmp_11);
        }
        if (entity.getOcapiGlobaleCheckoutUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindText(19, entity.getOcapiGlobaleCheckoutUrl());
        }
        final Integer _tmp_12;
        if (entity.getReturnLabelQRCodeAvailable() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = entity.getReturnLabelQRCodeAvailable() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_12);
        }
        final Integer _tmp_13;
        if (entity.getLamPromotionsEnabled() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = entity.getLamPromotionsEnabled() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_13);
        }
        final Integer _tmp_14;
        if (entity.getNativeLoyalty3Enabled() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = entity.getNativeLoyalty3Enabled() ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_14);
        }
        if (entity.getTraceabilityLink() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindText(23, entity.getTraceabilityLink());
        }
        if (entity.getAuthenticationProvider() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindText(24, entity.getAuthenticationProvider());
        }
        if (entity.getRegistrationProvider() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindText(25, entity.getRegistrationProvider());
        }
        // As in the insert, ecommerceEnabled is written only as 1 or 0, so this update can never
        // clear it to NULL.
        stmt.bindLong(26, entity.getEcommerceEnabled() ? 1L : 0L);
        if (entity.getOmsProvider() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindText(27, entity.getOmsProvider());
        }
        if (entity.getInventoryProvider() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindText(28, entity.getInventoryProvider());
        }
        if (entity.getStockThreshold() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, entity.getStockThreshold());
        }
        if (entity.getReturnLabelPrintingPeriod() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindText(30, entity.getReturnLabelPrintingPeriod());
        }
        // Key for the WHERE clause
        if (entity.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, entity.getId());
        }
      }
    };
    this.__updateAdapterOfAdyenConfig = new EntityDeleteOrUpdateAdapter<AdyenConfig>() {
      @Override
      protected String createQuery() {
        // environment is both a SET target and the WHERE key, and both take the same
        // getEnvironment value (parameters 1 and 6). This update can therefore change the other
        // four columns of one environment's row but can never rename that row's environment.
        return "UPDATE OR IGNORE `AdyenConfiguration` SET `environment` = ?,`merchant` = ?,`apiKey` = ?,`publicKey` = ?,`clientId` = ? WHERE `environment` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement stmt, final AdyenConfig entity) {
        // Each field is bound as text or NULL, as in the insert. A null environment makes the
        // WHERE clause match no row.
        if (entity.getEnvironment() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, entity.getEnvironment());
        }
        if (entity.getMerchant() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, entity.getMerchant());
        }
        if (entity.getApiKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, entity.getApiKey());
        }
        if (entity.getPublicKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, entity.getPublicKey());
        }
        if (entity.getClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, entity.getClientId());
        }
        // Key for the WHERE clause
        if (entity.getEnvironment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, entity.getEnvironment());
        }
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections as a raw List. Adding to it throws
   * UnsupportedOperationException.
   */
  public static List emptyList() {
    return Collections.EMPTY_LIST;
  }

  /**
   * Inserts each AdyenConfig in one write transaction; the false and true arguments ask for a
   * writable connection inside a transaction. If one insert throws, the whole transaction is
   * rolled back, including the inserts before it. Stored rows with a conflicting key are replaced,
   * and an empty list inserts nothing.
   */
  @Override
  public void saveConfigs(final List<AdyenConfig> config) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAdyenConfig.insert(_connection, config);
      return null;
    });
  }

  /**
   * Runs the OR IGNORE insert in its own write transaction and blocks the calling thread until it
   * has committed or thrown. Nothing is returned, so the caller cannot tell whether the row was
   * stored or ignored.
   */
  @Override
  protected void storeAppConfiguration(final AppConfiguration appConfiguration) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAppConfiguration.insert(_connection, appConfiguration);
      return null;
    });
  }

  /**
   * Writes a list of PayPal country rows with INSERT OR REPLACE in one transaction. Stored rows
   * that are not in the list stay untouched, so the table holds exactly this list only after
   * clearPaypalConfigurations has emptied it.
   */
  @Override
  public void cacheConfigs(final List<PaypalCountryConfiguration> config) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPaypalCountryConfiguration.insert(_connection, config);
      return null;
    });
  }

  /**
   * Blocks until the insert commits. Like storeAppConfiguration it reports nothing, so an ignored
   * row is indistinguishable from a stored one.
   */
  @Override
  protected void storeSitePreferences(final SitePreferences sp) {
    // Same rule as storeAppConfiguration: an existing row with the same key is kept, and this
    // SitePreferences is dropped.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSitePreferences.insert(_connection, sp);
      return null;
    });
  }

  /**
   * Updates the stored row that has the same id. handle returns the number of changed rows, but
   * that count is dropped here, so a call for an id that is not stored completes without error and
   * changes nothing. storeAppConfiguration is the path that creates the row.
   */
  @Override
  protected void applyAppConfiguration(final AppConfiguration appConfiguration) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfAppConfiguration.handle(_connection, appConfiguration);
      return null;
    });
  }

  /**
   * The same update-only rule for SitePreferences: the call rewrites the row with the entity's id
   * and never creates one.
   */
  @Override
  protected void applySitePreferences(final SitePreferences sp) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfSitePreferences.handle(_connection, sp);
      return null;
    });
  }

  /**
   * Although its name matches the insert-style methods, this runs the Adyen update adapter, not an
   * insert. Each config updates the row that has its environment, and a config with no matching
   * row is dropped. saveConfigs is the path that inserts.
   */
  @Override
  public void storeConfigs(final List<AdyenConfig> config) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfAdyenConfig.handleMultiple(_connection, config);
      return null;
    });
  }

  /**
   * Reads the translations text of at most one AppConfiguration row, on a read-only connection
   * without a transaction, and decodes it with parseTranslations. Three cases give an empty list
   * instead of null: no row, a NULL column, or a null parse result. Callers can therefore iterate
   * the result without a null check.
   */
  @Override
  public List<Translation> getTranslations() {
    final String _sql = "SELECT translations FROM AppConfiguration LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // step() returning false means the table is empty. The && then stops before isNull is
        // called on a statement that has no current row.
        final String _json = _stmt.step() && !_stmt.isNull(0) ? _stmt.getText(0) : null;
        final List<Translation> _result = _json == null ? null : converters.parseTranslations(_json);
        return _result == null ? Collections.<Translation>emptyList() : _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearAdyenConfigurations() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // This method deletes every row of AdyenConfiguration and reads nothing. Observers of
      // getAdyenConfigsLiveData then get an empty list.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM AdyenConfiguration");
      // A DELETE runs fully in a single step. The finally block closes the statement even when
      // step throws, and the exception then propagates out of performBlocking, so the transaction
      // is not committed.
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void clearAppConfiguration() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // This method deletes every row of AppConfiguration. getAppConfigurationLiveData then yields null
      // because no row is left.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM AppConfiguration");
      // Same single-step delete inside a write transaction. The invalidation tracker notices the
      // change to AppConfiguration after commit and re-runs its observers.
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void clearPaypalConfigurations() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // This method deletes every row of PaypalConfiguration. getPaypalConfigurationsLiveData then yields
      // an empty list, and getPaypalConfigurationLiveData yields null.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM PaypalConfiguration");
      // Deleting every row is what lets a following cacheConfigs leave the table holding exactly
      // its own list, since INSERT OR REPLACE alone keeps rows it does not conflict with.
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void clearSitePreferences() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // This method deletes every row of SitePreferences. getSitePreferencesLiveData then yields null.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM SitePreferences");
      // As with the other clear methods, the statement is prepared, stepped once and closed within
      // the same transaction lambda.
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public LiveData<List<AdyenConfig>> getAdyenConfigsLiveData() {
    final String _sql = "SELECT * FROM AdyenConfiguration";
    // The tracker watches only the AdyenConfiguration table, and the false argument computes the
    // value outside a transaction. Each change to the table re-runs this lambda on a freshly
    // prepared statement. With no rows the computed value is an empty list, not null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AdyenConfiguration"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are located by name because the query uses SELECT *. The mapping keeps working
        // even if the table's column order differs from the field order used here.
        final int _cursorIndexOfEnvironment = SQLiteStatementUtil.getColumnIndex(_stmt, "environment");
        final int _cursorIndexOfMerchant = SQLiteStatementUtil.getColumnIndex(_stmt, "merchant");
        final int _cursorIndexOfApiKey = SQLiteStatementUtil.getColumnIndex(_stmt, "apiKey");
        final int _cursorIndexOfPublicKey = SQLiteStatementUtil.getColumnIndex(_stmt, "publicKey");
        final int _cursorIndexOfClientId = SQLiteStatementUtil.getColumnIndex(_stmt, "clientId");
        final List<AdyenConfig> _result = new ArrayList<AdyenConfig>();
        while (_stmt.step()) {
          final AdyenConfig _item;
          final String _tmpEnvironment;
          if (_stmt.isNull(_cursorIndexOfEnvironment)) {
            _tmpEnvironment = null;
          } else {
            _tmpEnvironment = _stmt.getText(_cursorIndexOfEnvironment);
          }
          final String _tmpMerchant;
          if (_stmt.isNull(_cursorIndexOfMerchant)) {
            _tmpMerchant = null;
          } else {
            _tmpMerchant = _stmt.getText(_cursorIndexOfMerchant);
          }
          final String _tmpApiKey;
          if (_stmt.isNull(_cursorIndexOfApiKey)) {
            _tmpApiKey = null;
          } else {
            _tmpApiKey = _stmt.getText(_cursorIndexOfApiKey);
          }
          final String _tmpPublicKey;
          if (_stmt.isNull(_cursorIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = _stmt.getText(_cursorIndexOfPublicKey);
          }
          final String _tmpClientId;
          if (_stmt.isNull(_cursorIndexOfClientId)) {
            _tmpClientId = null;
          } else {
            _tmpClientId = _stmt.getText(_cursorIndexOfClientId);
          }
          // AdyenConfig is built positionally in the same order as the insert columns:
          // environment, merchant, apiKey, publicKey, clientId.
          _item = new AdyenConfig(_tmpEnvironment,_tmpMerchant,_tmpApiKey,_tmpPublicKey,_tmpClientId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<PaypalCountryConfiguration>> getPaypalConfigurationsLiveData() {
    final String _sql = "SELECT * FROM PaypalConfiguration";
    // Maps every PaypalConfiguration row and re-runs whenever that table changes. An empty table
    // gives an empty list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaypalConfiguration"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfIsoCode = SQLiteStatementUtil.getColumnIndex(_stmt, "isoCode");
        final int _cursorIndexOfEnviroments = SQLiteStatementUtil.getColumnIndex(_stmt, "enviroments");
        final List<PaypalCountryConfiguration> _result = new ArrayList<PaypalCountryConfiguration>();
        while (_stmt.step()) {
          final PaypalCountryConfiguration _item;
          final String _tmpIsoCode;
          if (_stmt.isNull(_cursorIndexOfIsoCode)) {
            _tmpIsoCode = null;
          } else {
            _tmpIsoCode = _stmt.getText(_cursorIndexOfIsoCode);
          }
          final List _tmpEnviroments;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfEnviroments)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfEnviroments);
          }
          // parsePaypalEnvironments is called even when the column is NULL, so how it handles a
          // null argument decides what the environments field holds for such a row.
          _tmpEnviroments = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.parsePaypalEnvironments(_tmp);
          _item = new PaypalCountryConfiguration(_tmpIsoCode,_tmpEnviroments);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<AppConfiguration> getAppConfigurationLiveData() {
    final String _sql = "SELECT * FROM AppConfiguration";
    // Maps the first row that SELECT * returns to an AppConfiguration, or yields null when the
    // table is empty; any further rows are ignored. The value is recomputed whenever
    // AppConfiguration changes, for example after clearAppConfiguration, an insert or an update.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AppConfiguration"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // All fourteen indexes are looked up before step(), because they depend only on the
        // prepared statement's result columns and not on a row.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _cursorIndexOfFilterOptions = SQLiteStatementUtil.getColumnIndex(_stmt, "filterOptions");
        final int _cursorIndexOfGiftCardEnabled = SQLiteStatementUtil.getColumnIndex(_stmt, "giftCardEnabled");
        final int _cursorIndexOfGiftMessageEnabled = SQLiteStatementUtil.getColumnIndex(_stmt, "giftMessageEnabled");
        final int _cursorIndexOfBrandGroupingEnabled = SQLiteStatementUtil.getColumnIndex(_stmt, "brandGroupingEnabled");
        final int _cursorIndexOfBrandGroupingOrder = SQLiteStatementUtil.getColumnIndex(_stmt, "brandGroupingOrder");
        final int _cursorIndexOfTranslations = SQLiteStatementUtil.getColumnIndex(_stmt, "translations");
        final int _cursorIndexOfPayPalExpressEnabled = SQLiteStatementUtil.getColumnIndex(_stmt, "payPalExpressEnabled");
        final int _cursorIndexOfMen = SQLiteStatementUtil.getColumnIndex(_stmt, "humanizedImagesmen");
        final int _cursorIndexOfWoman = SQLiteStatementUtil.getColumnIndex(_stmt, "humanizedImageswoman");
        final int _cursorIndexOfWhatsapp = SQLiteStatementUtil.getColumnIndex(_stmt, "contactModulewhatsapp");
        final int _cursorIndexOfChat = SQLiteStatementUtil.getColumnIndex(_stmt, "contactModulechat");
        final int _cursorIndexOfPhone = SQLiteStatementUtil.getColumnIndex(_stmt, "contactModulephone");
        final int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "contactModuleemail");
        final AppConfiguration _result;
        if (_stmt.step()) {
          final Integer _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            // id was written from an Integer, so narrowing the long back to int returns the stored
            // value unchanged.
            _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          }
          final List _tmpFilterOptions;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfFilterOptions)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfFilterOptions);
          }
          // parseStringList is called with null when the column is NULL, so how it handles null
          // decides whether filterOptions comes back as null or as some default list.
          _tmpFilterOptions = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.parseStringList(_tmp);
          final boolean _tmpGiftCardEnabled;
          final int _tmp_1;
          // Non-null boolean columns are read with getLong and compared with zero. 1 reads as
          // true, 0 as false, and any other non-zero number, such as 2, also reads as true.
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfGiftCardEnabled));
          _tmpGiftCardEnabled = _tmp_1 != 0;
          final Boolean _tmpGiftMessageEnabled;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfGiftMessageEnabled)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfGiftMessageEnabled));
          }
          // For nullable flags the NULL check comes first: NULL gives null, 0 gives false and 1
          // gives true, mirroring how giftMessageEnabled was bound.
          _tmpGiftMessageEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
          final boolean _tmpBrandGroupingEnabled;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfBrandGroupingEnabled));
          _tmpBrandGroupingEnabled = _tmp_3 != 0;
          final List _tmpBrandGroupingOrder;
          final String _tmp_4;
          if (_stmt.isNull(_cursorIndexOfBrandGroupingOrder)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfBrandGroupingOrder);
          }
          _tmpBrandGroupingOrder = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.parseBrandGroupingOrder(_tmp_4);
          final List _tmpTranslations;
          final String _tmp_5;
          if (_stmt.isNull(_cursorIndexOfTranslations)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfTranslations);
          }
          _tmpTranslations = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.parseTranslations(_tmp_5);
          final boolean _tmpPayPalExpressEnabled;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfPayPalExpressEnabled));
          _tmpPayPalExpressEnabled = _tmp_6 != 0;
          final HumanizedImageCategories _tmpHumanizedImages;
          // If either column holds text, an object is built, and the other list is parsed from
          // null.
          if (((_stmt.isNull(_cursorIndexOfMen)) && (_stmt.isNull(_cursorIndexOfWoman)))) {
            _tmpHumanizedImages = null;
          } else {
            final List _tmpMen;
            final String _tmp_7;
            if (_stmt.isNull(_cursorIndexOfMen)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _stmt.getText(_cursorIndexOfMen);
            }
            _tmpMen = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.parseHumanizedImages(_tmp_7);
            final List _tmpWoman;
            final String _tmp_8;
            if (_stmt.isNull(_cursorIndexOfWoman)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _stmt.getText(_cursorIndexOfWoman);
            }
            _tmpWoman = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.parseHumanizedImages(_tmp_8);
            _tmpHumanizedImages = new HumanizedImageCategories(_tmpMen,_tmpWoman);
          }
          final ContactModule _tmpContactModule;
          // The same rule applies to the contact module across its four columns. A single non-NULL
          // flag, say chat = 0, is enough to build a ContactModule with chat false and the other
          // three flags null.
          if (((((_stmt.isNull(_cursorIndexOfWhatsapp)) && (_stmt.isNull(_cursorIndexOfChat))) && (_stmt.isNull(_cursorIndexOfPhone))) && (_stmt.isNull(_cursorIndexOfEmail)))) {
            _tmpContactModule = null;
          } else {
            final Boolean _tmpWhatsapp;
            final Integer _tmp_9;
            if (_stmt.isNull(_cursorIndexOfWhatsapp)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfWhatsapp));
            }
            _tmpWhatsapp = _tmp_9 == null ? null : _tmp_9 != 0;
            final Boolean _tmpChat;
            final Integer _tmp_10;
            if (_stmt.isNull(_cursorIndexOfChat)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfChat));
            }
            _tmpChat = _tmp_10 == null ? null : _tmp_10 != 0;
            final Boolean _tmpPhone;
            final Integer _tmp_11;
            if (_stmt.isNull(_cursorIndexOfPhone)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = (int) (_stmt.getLong(_cursorIndexOfPhone));
            }
            _tmpPhone = _tmp_11 == null ? null : _tmp_11 != 0;
            final Boolean _tmpEmail;
            final Integer _tmp_12;
            if (_stmt.isNull(_cursorIndexOfEmail)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfEmail));
            }
            _tmpEmail = _tmp_12 == null ? null : _tmp_12 != 0;
            _tmpContactModule = new ContactModule(_tmpWhatsapp,_tmpChat,_tmpPhone,_tmpEmail);
          }
          // The constructor arguments do not follow column order: humanizedImages comes before
          // translations, and contactModule comes before payPalExpressEnabled. With raw List
          // types, the compiler would not catch two list arguments passed in swapped positions
          // here.
          _result = new AppConfiguration(_tmpId,_tmpFilterOptions,_tmpGiftCardEnabled,_tmpGiftMessageEnabled,_tmpBrandGroupingEnabled,_tmpBrandGroupingOrder,_tmpHumanizedImages,_tmpTranslations,_tmpContactModule,_tmpPayPalExpressEnabled);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<PaypalCountryConfiguration> getPaypalConfigurationLiveData(final String isoCde) {
    final String _sql = "SELECT * FROM PaypalConfiguration where isoCode = ?";
    int _argIndex = 1;
    // Returns LiveData for the row whose isoCode equals isoCde, or null when no row matches. It
    // observes the whole PaypalConfiguration table, so a change to any country's row re-runs this
    // query even when this country's row is unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaypalConfiguration"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The argument is bound again on each fresh statement the tracker prepares. A null isoCde
        // is bound as NULL, and isoCode = NULL is never true in SQL, so a null code always yields
        // null.
        if (isoCde == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, isoCde);
        }
        final int _cursorIndexOfIsoCode = SQLiteStatementUtil.getColumnIndex(_stmt, "isoCode");
        final int _cursorIndexOfEnviroments = SQLiteStatementUtil.getColumnIndex(_stmt, "enviroments");
        final PaypalCountryConfiguration _result;
        // Only the first row the statement returns is mapped. If there is no row, the value is
        // null rather than an empty object.
        if (_stmt.step()) {
          final String _tmpIsoCode;
          if (_stmt.isNull(_cursorIndexOfIsoCode)) {
            _tmpIsoCode = null;
          } else {
            _tmpIsoCode = _stmt.getText(_cursorIndexOfIsoCode);
          }
          final List _tmpEnviroments;
          final String _tmp;
          if (_stmt.isNull(_cursorIndexOfEnviroments)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_cursorIndexOfEnviroments);
          }
          _tmpEnviroments = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.parsePaypalEnvironments(_tmp);
          _result = new PaypalCountryConfiguration(_tmpIsoCode,_tmpEnviroments);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<SitePreferences> getSitePreferencesLiveData() {
    final String _sql = "SELECT * FROM SitePreferences ORDER BY id DESC LIMIT 1";
    // Yields the SitePreferences row with the highest id, or null when the table is empty; with
    // stored ids 3 and 7, for example, the value is built from row 7. SQLite sorts NULL below
    // every number, so a row with a NULL id comes last under DESC and is chosen only when no row
    // has a numeric id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SitePreferences"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Thirty column indexes are resolved by name once per run, before step(), so the mapping
        // does not depend on the table's physical column order.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _cursorIndexOfShowTcPrivacyPolicyCheckbox = SQLiteStatementUtil.getColumnIndex(_stmt, "showTcPrivacyPolicyCheckbox");
        final int _cursorIndexOfShowMail = SQLiteStatementUtil.getColumnIndex(_stmt, "showMail");
        final int _cursorIndexOfShowPersonalizedOffers = SQLiteStatementUtil.getColumnIndex(_stmt, "showPersonalizedOffers");
        final int _cursorIndexOfShowPostMail = SQLiteStatementUtil.getColumnIndex(_stmt, "showPostMail");
        final int _cursorIndexOfShowPhone = SQLiteStatementUtil.getColumnIndex(_stmt, "showPhone");
        final int _cursorIndexOfShowSms = SQLiteStatementUtil.getColumnIndex(_stmt, "showSms");
        final int _cursorIndexOfShowWhatsapp = SQLiteStatementUtil.getColumnIndex(_stmt, "showWhatsapp");
        final int _cursorIndexOfGiftWrapEnabled = SQLiteStatementUtil.getColumnIndex(_stmt, "giftWrapEnabled");
        final int _cursorIndexOfGiftWrapOptions = SQLiteStatementUtil.getColumnIndex(_stmt, "giftWrapOptions");
        final int _cursorIndexOfGiftWrapInfoText = SQLiteStatementUtil.getColumnIndex(_stmt, "giftWrapInfoText");
        final int _cursorIndexOfGooglePayMerchantID = SQLiteStatementUtil.getColumnIndex(_stmt, "googlePayMerchantID");
        final int _cursorIndexOfGooglePayMerchantName = SQLiteStatementUtil.getColumnIndex(_stmt, "googlePayMerchantName");
        final int _cursorIndexOfGooglePayShippingMethodWhitelist = SQLiteStatementUtil.getColumnIndex(_stmt, "googlePayShippingMethodWhitelist");
        final int _cursorIndexOfGooglePayAllowedCreditCardBrands = SQLiteStatementUtil.getColumnIndex(_stmt, "googlePayAllowedCreditCardBrands");
        final int _cursorIndexOfGooglePayPayments = SQLiteStatementUtil.getColumnIndex(_stmt, "googlePayPayments");
        final int _cursorIndexOfMarketingPermissionCheckboxValue = SQLiteStatementUtil.getColumnIndex(_stmt, "marketingPermissionCheckboxValue");
        final int _cursorIndexOfSizeSeparation = SQLiteStatementUtil.getColumnIndex(_stmt, "sizeSeparation");
        final int _cursorIndexOfOcapiGlobaleCheckoutUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "ocapiGlobaleCheckoutUrl");
        final int _cursorIndexOfReturnLabelQRCodeAvailable = SQLiteStatementUtil.getColumnIndex(_stmt, "returnLabelQRCodeAvailable");
        final int _cursorIndexOfLamPromotionsEnabled = SQLiteStatementUtil.getColumnIndex(_stmt, "lamPromotionsEnabled");
        final int _cursorIndexOfNativeLoyalty3Enabled = SQLiteStatementUtil.getColumnIndex(_stmt, "nativeLoyalty3Enabled");
        final int _cursorIndexOfTraceabilityLink = SQLiteStatementUtil.getColumnIndex(_stmt, "traceabilityLink");
        final int _cursorIndexOfAuthenticationProvider = SQLiteStatementUtil.getColumnIndex(_stmt, "authenticationProvider");
        final int _cursorIndexOfRegistrationProvider = SQLiteStatementUtil.getColumnIndex(_stmt, "registrationProvider");
        final int _cursorIndexOfEcommerceEnabled = SQLiteStatementUtil.getColumnIndex(_stmt, "ecommerceEnabled");
        final int _cursorIndexOfOmsProvider = SQLiteStatementUtil.getColumnIndex(_stmt, "omsProvider");
        final int _cursorIndexOfInventoryProvider = SQLiteStatementUtil.getColumnIndex(_stmt, "inventoryProvider");
        final int _cursorIndexOfStockThreshold = SQLiteStatementUtil.getColumnIndex(_stmt, "stockThreshold");
        final int _cursorIndexOfReturnLabelPrintingPeriod = SQLiteStatementUtil.getColumnIndex(_stmt, "returnLabelPrintingPeriod");
        final SitePreferences _result;
        if (_stmt.step()) {
          final Integer _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          }
          final Boolean _tmpShowTcPrivacyPolicyCheckbox;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfShowTcPrivacyPolicyCheckbox)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfShowTcPrivacyPolicyCheckbox));
          }
          _tmpShowTcPrivacyPolicyCheckbox = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpShowMail;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfShowMail)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfShowMail));
          }
          _tmpShowMail = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpShowPersonalizedOffers;
          final Integer _tmp_2;
          if (_stmt.isNull(_cursorIndexOfShowPersonalizedOffers)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfShowPersonalizedOffers));
          }
          _tmpShowPersonalizedOffers = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpShowPostMail;
          final Integer _tmp_3;
          if (_stmt.isNull(_cursorIndexOfShowPostMail)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfShowPostMail));
          }
          _tmpShowPostMail = _tmp_3 == null ? null : _tmp_3 != 0;
          final Boolean _tmpShowPhone;
          final Integer _tmp_4;
          if (_stmt.isNull(_cursorIndexOfShowPhone)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfShowPhone));
          }
          _tmpShowPhone = _tmp_4 == null ? null : _tmp_4 != 0;
          final Boolean _tmpShowSms;
          final Integer _tmp_5;
          if (_stmt.isNull(_cursorIndexOfShowSms)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfShowSms));
          }
          _tmpShowSms = _tmp_5 == null ? null : _tmp_5 != 0;
          final Boolean _tmpShowWhatsapp;
          final Integer _tmp_6;
          if (_stmt.isNull(_cursorIndexOfShowWhatsapp)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfShowWhatsapp));
          }
          _tmpShowWhatsapp = _tmp_6 == null ? null : _tmp_6 != 0;
          final Boolean _tmpGiftWrapEnabled;
          final Integer _tmp_7;
          if (_stmt.isNull(_cursorIndexOfGiftWrapEnabled)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfGiftWrapEnabled));
          }
          _tmpGiftWrapEnabled = _tmp_7 == null ? null : _tmp_7 != 0;
          final List _tmpGiftWrapOptions;
          final String _tmp_8;
          if (_stmt.isNull(_cursorIndexOfGiftWrapOptions)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_cursorIndexOfGiftWrapOptions);
          }
          // parseGiftWrapOptions receives null for a NULL column, so how it handles null decides
          // what an unset giftWrapOptions reads back as.
          _tmpGiftWrapOptions = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.parseGiftWrapOptions(_tmp_8);
          final String _tmpGiftWrapInfoText;
          if (_stmt.isNull(_cursorIndexOfGiftWrapInfoText)) {
            _tmpGiftWrapInfoText = null;
          } else {
            _tmpGiftWrapInfoText = _stmt.getText(_cursorIndexOfGiftWrapInfoText);
          }
          final String _tmpGooglePayMerchantID;
          if (_stmt.isNull(_cursorIndexOfGooglePayMerchantID)) {
            _tmpGooglePayMerchantID = null;
          } else {
            _tmpGooglePayMerchantID = _stmt.getText(_cursorIndexOfGooglePayMerchantID);
          }
          final String _tmpGooglePayMerchantName;
          if (_stmt.isNull(_cursorIndexOfGooglePayMerchantName)) {
            _tmpGooglePayMerchantName = null;
          } else {
            _tmpGooglePayMerchantName = _stmt.getText(_cursorIndexOfGooglePayMerchantName);
          }
          final String _tmpGooglePayShippingMethodWhitelist;
          if (_stmt.isNull(_cursorIndexOfGooglePayShippingMethodWhitelist)) {
            _tmpGooglePayShippingMethodWhitelist = null;
          } else {
            _tmpGooglePayShippingMethodWhitelist = _stmt.getText(_cursorIndexOfGooglePayShippingMethodWhitelist);
          }
          final String _tmpGooglePayAllowedCreditCardBrands;
          if (_stmt.isNull(_cursorIndexOfGooglePayAllowedCreditCardBrands)) {
            _tmpGooglePayAllowedCreditCardBrands = null;
          } else {
            _tmpGooglePayAllowedCreditCardBrands = _stmt.getText(_cursorIndexOfGooglePayAllowedCreditCardBrands);
          }
          final List _tmpGooglePayPayments;
          final String _tmp_9;
          if (_stmt.isNull(_cursorIndexOfGooglePayPayments)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_cursorIndexOfGooglePayPayments);
          }
          _tmpGooglePayPayments = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.parseStringList(_tmp_9);
          final Boolean _tmpMarketingPermissionCheckboxValue;
          final Integer _tmp_10;
          if (_stmt.isNull(_cursorIndexOfMarketingPermissionCheckboxValue)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfMarketingPermissionCheckboxValue));
          }
          _tmpMarketingPermissionCheckboxValue = _tmp_10 == null ? null : _tmp_10 != 0;
          final Map _tmpSizeSeparation;
          final String _tmp_11;
          if (_stmt.isNull(_cursorIndexOfSizeSeparation)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_cursorIndexOfSizeSeparation);
          }
          // parseSizeSeparation returns the raw Map stored in sizeSeparation, and it too is called
          // with null when the column is NULL.
          _tmpSizeSeparation = com.brisadex.repositories.repository.config.ConfigurationDaoImpl.this.converters.parseSizeSeparation(_tmp_11);
          final String _tmpOcapiGlobaleCheckoutUrl;
          if (_stmt.isNull(_cursorIndexOfOcapiGlobaleCheckoutUrl)) {
            _tmpOcapiGlobaleCheckoutUrl = null;
          } else {
            _tmpOcapiGlobaleCheckoutUrl = _stmt.getText(_cursorIndexOfOcapiGlobaleCheckoutUrl);
          }
          final Boolean _tmpReturnLabelQRCodeAvailable;
          final Integer _tmp_12;
          if (_stmt.isNull(_cursorIndexOfReturnLabelQRCodeAvailable)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = (int) (_stmt.getLong(_cursorIndexOfReturnLabelQRCodeAvailable));
          }
          _tmpReturnLabelQRCodeAvailable = _tmp_12 == null ? null : _tmp_12 != 0;
          final Boolean _tmpLamPromotionsEnabled;
          final Integer _tmp_13;
          if (_stmt.isNull(_cursorIndexOfLamPromotionsEnabled)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = (int) (_stmt.getLong(_cursorIndexOfLamPromotionsEnabled));
          }
          _tmpLamPromotionsEnabled = _tmp_13 == null ? null : _tmp_13 != 0;
          final Boolean _tmpNativeLoyalty3Enabled;
          final Integer _tmp_14;
          if (_stmt.isNull(_cursorIndexOfNativeLoyalty3Enabled)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = (int) (_stmt.getLong(_cursorIndexOfNativeLoyalty3Enabled));
          }
          _tmpNativeLoyalty3Enabled = _tmp_14 == null ? null : _tmp_14 != 0;
          final String _tmpTraceabilityLink;
          if (_stmt.isNull(_cursorIndexOfTraceabilityLink)) {
            _tmpTraceabilityLink = null;
          } else {
            _tmpTraceabilityLink = _stmt.getText(_cursorIndexOfTraceabilityLink);
          }
          final String _tmpAuthenticationProvider;
          if (_stmt.isNull(_cursorIndexOfAuthenticationProvider)) {
            _tmpAuthenticationProvider = null;
          } else {
            _tmpAuthenticationProvider = _stmt.getText(_cursorIndexOfAuthenticationProvider);
          }
          final String _tmpRegistrationProvider;
          if (_stmt.isNull(_cursorIndexOfRegistrationProvider)) {
            _tmpRegistrationProvider = null;
          } else {
            _tmpRegistrationProvider = _stmt.getText(_cursorIndexOfRegistrationProvider);
          }
          final boolean _tmpEcommerceEnabled;
          final int _tmp_15;
          // ecommerceEnabled is read without a NULL check, matching the insert side, where it is
          // never NULL. 0 reads as false and any non-zero value as true.
          _tmp_15 = (int) (_stmt.getLong(_cursorIndexOfEcommerceEnabled));
          _tmpEcommerceEnabled = _tmp_15 != 0;
          final String _tmpOmsProvider;
          if (_stmt.isNull(_cursorIndexOfOmsProvider)) {
            _tmpOmsProvider = null;
          } else {
            _tmpOmsProvider = _stmt.getText(_cursorIndexOfOmsProvider);
          }
          final String _tmpInventoryProvider;
          if (_stmt.isNull(_cursorIndexOfInventoryProvider)) {
            _tmpInventoryProvider = null;
          } else {
            _tmpInventoryProvider = _stmt.getText(_cursorIndexOfInventoryProvider);
          }
          final Integer _tmpStockThreshold;
          if (_stmt.isNull(_cursorIndexOfStockThreshold)) {
            _tmpStockThreshold = null;
          } else {
            // stockThreshold keeps a NULL as null. A number is narrowed to int, which returns the
            // value that was written from an Integer.
            _tmpStockThreshold = (int) (_stmt.getLong(_cursorIndexOfStockThreshold));
          }
          final String _tmpReturnLabelPrintingPeriod;
          if (_stmt.isNull(_cursorIndexOfReturnLabelPrintingPeriod)) {
            _tmpReturnLabelPrintingPeriod = null;
          } else {
            _tmpReturnLabelPrintingPeriod = _stmt.getText(_cursorIndexOfReturnLabelPrintingPeriod);
          }
          // Thirty arguments are passed positionally, in the same order as the insert columns.
          // Adding a field means changing this call, both adapters' queries and binds, and the
          // index lookups above, all together.
          _result = new SitePreferences(_tmpId,_tmpShowTcPrivacyPolicyCheckbox,_tmpShowMail,_tmpShowPersonalizedOffers,_tmpShowPostMail,_tmpShowPhone,_tmpShowSms,_tmpShowWhatsapp,_tmpGiftWrapEnabled,_tmpGiftWrapOptions,_tmpGiftWrapInfoText,_tmpGooglePayMerchantID,_tmpGooglePayMerchantName,_tmpGooglePayShippingMethodWhitelist,_tmpGooglePayAllowedCreditCardBrands,_tmpGooglePayPayments,_tmpMarketingPermissionCheckboxValue,_tmpSizeSeparation,_tmpOcapiGlobaleCheckoutUrl,_tmpReturnLabelQRCodeAvailable,_tmpLamPromotionsEnabled,_tmpNativeLoyalty3Enabled,_tmpTraceabilityLink,_tmpAuthenticationProvider,_tmpRegistrationProvider,_tmpEcommerceEnabled,_tmpOmsProvider,_tmpInventoryProvider,_tmpStockThreshold,_tmpReturnLabelPrintingPeriod);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
