/*
 * Caches loyalty-programme data in a SQLite database through the androidx Room runtime and
 * implements TokenDao over ten tables: store visits, tokens, token collections, engagement
 * messages, translations, onboarding data, properties, level unlocks, benefits and FAQs. The
 * constructor builds one insert adapter per table, and each adapter pairs an INSERT OR REPLACE
 * statement with a binder that copies entity getters into 1-based placeholders. Insert and clear
 * methods block the calling thread inside a write transaction, while observe methods return
 * LiveData whose read helper the invalidation tracker re-runs after a watched table changes. Dates
 * travel as long values through one converter object, nested objects travel as text through a
 * second one, and the reward type is stored as its constant name. Reading collections with their
 * engagement messages takes two passes over one statement, with a batched lookup by symbol between
 * them.
 */
package app.loyalty.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.RelationUtil;
import androidx.sqlite.SQLite;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;

import com.brisadex.repositories.database.DatabaseConverters;
import com.brisadex.repositories.repository.loyalty3.models.BenefitsEntity;
import com.brisadex.repositories.repository.loyalty3.models.BenefitsIconEntity;
import com.brisadex.repositories.repository.loyalty3.models.TalreTorEntity;
import com.brisadex.repositories.repository.loyalty3.models.EngagementMessageEntity;
import com.brisadex.repositories.repository.loyalty3.models.ExceptionMessageEntity;
import com.brisadex.repositories.repository.loyalty3.models.FaqEntity;
import com.brisadex.repositories.repository.loyalty3.models.FaqPropertyEntity;
import com.brisadex.repositories.repository.loyalty3.models.LevelBenefitsTeaserEntity;
import com.brisadex.repositories.repository.loyalty3.models.MelteNixEntity;
import com.brisadex.repositories.repository.loyalty3.models.LevelProgressEntity;
import com.brisadex.repositories.repository.loyalty3.models.LevelVisualEntity;
import com.brisadex.repositories.repository.loyalty3.models.NavigationBarEntity;
import com.brisadex.repositories.repository.loyalty3.models.OnboardingDataEntity;
import com.brisadex.repositories.repository.loyalty3.models.OnboardingEntity;
import com.brisadex.repositories.repository.loyalty3.models.PageResultEntity;
import com.brisadex.repositories.repository.loyalty3.models.PropertiesEntity;
import com.brisadex.repositories.repository.loyalty3.models.PropertyTokenEntity;
import com.brisadex.repositories.repository.loyalty3.models.QrCodeEntity;
import com.brisadex.repositories.repository.loyalty3.models.StoreCheckInsEntity;
import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity;
import com.brisadex.repositories.repository.loyalty3.models.TokenCollectionEntity;
import com.brisadex.repositories.repository.loyalty3.models.TokenCollectionWithRelationships;
import com.brisadex.repositories.repository.loyalty3.models.TokenEntity;
import com.brisadex.repositories.repository.loyalty3.models.TokenListEntityt;
import com.brisadex.repositories.repository.loyalty3.models.TranslationsEntity;
import com.brisadex.repositories.repository.loyalty3.models.UnlockLevelEntity;

import app.promotion.PromotionType;

import de.renrifen.mad.core.persistance.room.RoomDatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

/**
 * Holds no mutable state of its own beyond the converters, the database reference and the prebuilt
 * adapters, all assigned once. Write methods run synchronously on the caller's thread through
 * DBUtil.performBlocking, and read methods hand their query to the database's invalidation
 * tracker, which decides when to run it.
 */
public final class LoyaltyDao implements TokenDao {
   /**
    * Converts between Date and Long for every date column handled here: the visit date, the three
    * token dates and the three collection dates. On the write side a null Long from dateToLong is
    * bound as SQL NULL; on the read side a NULL column is passed to longToDate as null, so the
    * round trip is dateToLong followed by longToDate.
    */
   private final RoomDatabaseConverters __converters = new RoomDatabaseConverters();
   /**
    * The database whose connections, transactions and invalidation tracker every public method
    * uses; it is set once by the constructor and never replaced, so all adapters and observers in
    * one instance work against the same database.
    */
   private final RoomDatabase __db;
   /**
    * One adapter per table, all built eagerly in the constructor. Each adapter supplies its SQL
    * through createQuery and fills placeholders through bind, and its insert method runs that
    * statement for a single entity or once for each element of a list on the connection it is
    * given.
    */
   private final EntityInsertAdapter __insertionAdapterOfBenefitsEntity;
   private final EntityInsertAdapter __insertionAdapterOfEngagementMessageEntity;
   private final EntityInsertAdapter __insertionAdapterOfFaqEntity;
   private final EntityInsertAdapter __insertionAdapterOfOnboardingDataEntity;
   private final EntityInsertAdapter __insertionAdapterOfPropertiesEntity;
   private final EntityInsertAdapter __insertionAdapterOfStoreVisitEntity;
   private final EntityInsertAdapter __insertionAdapterOfTokenCollectionEntity;
   private final EntityInsertAdapter __insertionAdapterOfTokenEntity;
   private final EntityInsertAdapter __insertionAdapterOfTranslationsEntity;
   private final EntityInsertAdapter __insertionAdapterOfUnlockLevelEntity;
   /**
    * Turns nested objects into text for storage and parses the text back: the page result of
    * onboarding data, the benefit icon, and the thirteen nested blocks of the properties row. Only
    * this object touches those columns; dates never pass through it.
    */
   private final DatabaseConverters converters = new DatabaseConverters();

   /**
    * Every table's SQL text and bind order is fixed here, so changing a column means editing both
    * the column list in createQuery and the bind positions of that adapter's helper; the reader
    * methods further down look columns up by name and are not tied to these positions.
    */
   public LoyaltyDao(RoomDatabase __db) {
      this.__db = __db;
      // Five placeholders in this order: id, customer number, store number, visit date as a long,
      // and brand type. A null in any getter is written as SQL NULL rather than left out, so every
      // column of the row is written on each insert.
      this.__insertionAdapterOfStoreVisitEntity = new EntityInsertAdapter<StoreVisitEntity>() {
         @Override
         protected void bind(SQLiteStatement statement, StoreVisitEntity entity) {
            // Called by the adapter once per entity before the statement executes; it forwards to
            // the typed helper so the binding lives in one named method.
            this.bindStoreVisit(statement, entity);
         }
         @Override
         protected String createQuery() {
            // Under INSERT OR REPLACE, a row whose primary key or other unique column matches an
            // existing row deletes that row and inserts the new one instead of failing, so
            // inserting the same visit again leaves a single row with the latest values.
            return "INSERT OR REPLACE INTO `loyalty3StoreVisits` (`id`,`customerNumber`,`storeNumber`,`visitDate`,`storeBrandType`) VALUES (?,?,?,?,?)";
         }

         // Placeholder numbers start at 1 and follow the column list in createQuery exactly. A
         // null id is bound as NULL; if id is declared as an INTEGER PRIMARY KEY, SQLite then
         // assigns the next rowid itself.
         protected void bindStoreVisit(SQLiteStatement statement, StoreVisitEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)entity.getId());
            }

            if (entity.getCustomerNumber() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getCustomerNumber());
            }

            if (entity.getStoreNumber() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getStoreNumber());
            }

            // The date is converted before binding; a null result, whether from a null date or
            // from the converter, becomes NULL at placeholder 4, and any other value is stored as
            // the long the converter returns.
            Long _tmp;
            _tmp = __converters.dateToLong(entity.getVisitDate());
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, _tmp);
            }

            if (entity.getStoreBrandType() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getStoreBrandType());
            }

         }
      };
      // Seventeen placeholders in column-list order: id, token id, state and status codes, expiry
      // date, loyalty level, name, currency, three spend amounts, process, redemption and creation
      // dates, the owning collection's symbol, an external token id and an online voucher.
      this.__insertionAdapterOfTokenEntity = new EntityInsertAdapter<TokenEntity>() {
         @Override
         protected void bind(SQLiteStatement statement, TokenEntity entity) {
            this.bindToken(statement, entity);
         }
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `loyalty3Tokens` (`id`,`tokenId`,`stateCode`,`statusCode`,`expiryDate`,`loyaltyLevel`,`name`,`transactionCurrency`,`totalSpentInValidation`,`totalSpentValidated`,`salesAmountToReachNextLevel`,`process`,`redemptionDate`,`createdOn`,`tokenCollectionSymbol`,`nftTokenId`,`onlineVoucher`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Every field here is nullable, including id, so each one has a NULL branch. The three
         // amounts are Integers widened to long, and the three dates share one Long temporary that
         // is bound before it is overwritten.
         protected void bindToken(SQLiteStatement statement, TokenEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)entity.getId());
            }

            if (entity.getTokenId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getTokenId());
            }

            if (entity.getStateCode() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getStateCode());
            }

            if (entity.getStatusCode() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getStatusCode());
            }

            // _tmp first carries the expiry date for placeholder 5, then the redemption date for
            // 13, then the creation date for 14; each bind happens before the next conversion, so
            // the reuse never mixes values between columns.
            Long _tmp;
            _tmp = __converters.dateToLong(entity.getExpiryDate());
            if (_tmp == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, _tmp);
            }

            if (entity.getLoyaltyLevel() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getLoyaltyLevel());
            }

            if (entity.getName() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getName());
            }

            if (entity.getTransactionCurrency() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getTransactionCurrency());
            }

            if (entity.getTotalSpentInValidation() == null) {
               statement.bindNull(9);
            } else {
               // Amounts are stored as whole numbers: an Integer of 1250 is bound as the long
               // 1250, and _readTokens narrows it back to 1250, so values written here always
               // round-trip exactly.
               statement.bindLong(9, (long)entity.getTotalSpentInValidation());
            }

            if (entity.getTotalSpentValidated() == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, (long)entity.getTotalSpentValidated());
            }

            if (entity.getSalesAmountToReachNextLevel() == null) {
               statement.bindNull(11);
            } else {
               statement.bindLong(11, (long)entity.getSalesAmountToReachNextLevel());
            }

            if (entity.getProcess() == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, entity.getProcess());
            }

            _tmp = __converters.dateToLong(entity.getRedemptionDate());
            if (_tmp == null) {
               statement.bindNull(13);
            } else {
               statement.bindLong(13, (long)_tmp);
            }

            _tmp = __converters.dateToLong(entity.getCreatedOn());
            if (_tmp == null) {
               statement.bindNull(14);
            } else {
               statement.bindLong(14, (long)_tmp);
            }

            // The collection symbol stored on a token is plain text; no read method in this class
            // joins tokens to collections, and _readTokens returns it as an ordinary field.
            if (entity.getTokenCollectionSymbol() == null) {
               statement.bindNull(15);
            } else {
               statement.bindText(15, entity.getTokenCollectionSymbol());
            }

            if (entity.getNftTokenId() == null) {
               statement.bindNull(16);
            } else {
               statement.bindText(16, entity.getNftTokenId());
            }

            if (entity.getOnlineVoucher() == null) {
               statement.bindNull(17);
            } else {
               statement.bindText(17, entity.getOnlineVoucher());
            }

         }
      };
      // Twenty-seven placeholders. Unlike most adapters here, the id has no null branch and is
      // always bound, and the reward type is written as a constant name through rewardTypeToString
      // rather than as free text.
      this.__insertionAdapterOfTokenCollectionEntity = new EntityInsertAdapter<TokenCollectionEntity>() {
         @Override
         protected void bind(SQLiteStatement statement, TokenCollectionEntity entity) {
            this.bindTokenCollection(statement, entity);
         }
         @Override
         protected String createQuery() {
            // nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with id 0 is
            // written without an explicit id instead of under id 0; any other id is kept as given,
            // and a matching existing row is replaced. Example: id 7 is stored as 7, while id 0
            // becomes NULL.
            return "INSERT OR REPLACE INTO `loyalty3TokenCollections` (`id`,`symbol`,`name`,`description`,`rewardDescription`,`claimedDescription`,`expiredDescription`,`animation`,`revelationAnimation`,`image`,`termsAndConditions`,`rewardType`,`raffleDescription`,`raffleCtaText`,`raffleCtaLink`,`voucherOnlineDescription`,`voucherOnlineCode`,`voucherApplyToBagCtaText`,`voucherApplyToBagCtaLink`,`voucherOfflineDescription`,`voucherOfflineCode`,`voucherFindStoreCtaText`,`voucherFindStoreCtaLink`,`brand`,`startDate`,`expiryDate`,`rewardExpiryDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // No null check on id, because 0 and not null marks a collection without an id here; the
         // SQL above maps that 0 to NULL.
         protected void bindTokenCollection(SQLiteStatement statement, TokenCollectionEntity entity) {
            statement.bindLong(1, (long)entity.getId());
            if (entity.getSymbol() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getSymbol());
            }

            if (entity.getName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getName());
            }

            if (entity.getDescription() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getDescription());
            }

            if (entity.getRewardDescription() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getRewardDescription());
            }

            if (entity.getClaimedDescription() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getClaimedDescription());
            }

            if (entity.getExpiredDescription() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getExpiredDescription());
            }

            if (entity.getAnimation() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getAnimation());
            }

            if (entity.getRevelationAnimation() == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, entity.getRevelationAnimation());
            }

            if (entity.getImage() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.getImage());
            }

            if (entity.getTermsAndConditions() == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, entity.getTermsAndConditions());
            }

            if (entity.getRewardType() == null) {
               statement.bindNull(12);
            } else {
               // Only reached for a non-null type. rewardTypeToString throws
               // IllegalArgumentException for any constant other than RAFFLE, VOUCHER_ONLINE,
               // VOUCHER_OFFLINE and NONE; the exception leaves the bind and propagates out of the
               // insert call. Example: VOUCHER_OFFLINE is stored as the text VOUCHER_OFFLINE.
               statement.bindText(12, rewardTypeToString(entity.getRewardType()));
            }

            if (entity.getRaffleDescription() == null) {
               statement.bindNull(13);
            } else {
               statement.bindText(13, entity.getRaffleDescription());
            }

            if (entity.getRaffleCtaText() == null) {
               statement.bindNull(14);
            } else {
               statement.bindText(14, entity.getRaffleCtaText());
            }

            if (entity.getRaffleCtaLink() == null) {
               statement.bindNull(15);
            } else {
               statement.bindText(15, entity.getRaffleCtaLink());
            }

            if (entity.getVoucherOnlineDescription() == null) {
               statement.bindNull(16);
            } else {
               statement.bindText(16, entity.getVoucherOnlineDescription());
            }

            if (entity.getVoucherOnlineCode() == null) {
               statement.bindNull(17);
            } else {
               statement.bindText(17, entity.getVoucherOnlineCode());
            }

            if (entity.getVoucherApplyToBagCtaText() == null) {
               statement.bindNull(18);
            } else {
               statement.bindText(18, entity.getVoucherApplyToBagCtaText());
            }

            if (entity.getVoucherApplyToBagCtaLink() == null) {
               statement.bindNull(19);
            } else {
               statement.bindText(19, entity.getVoucherApplyToBagCtaLink());
            }

            if (entity.getVoucherOfflineDescription() == null) {
               statement.bindNull(20);
            } else {
               statement.bindText(20, entity.getVoucherOfflineDescription());
            }

            if (entity.getVoucherOfflineCode() == null) {
               statement.bindNull(21);
            } else {
               statement.bindText(21, entity.getVoucherOfflineCode());
            }

            if (entity.getVoucherFindStoreCtaText() == null) {
               statement.bindNull(22);
            } else {
               statement.bindText(22, entity.getVoucherFindStoreCtaText());
            }

            if (entity.getVoucherFindStoreCtaLink() == null) {
               statement.bindNull(23);
            } else {
               statement.bindText(23, entity.getVoucherFindStoreCtaLink());
            }

            if (entity.getBrand() == null) {
               statement.bindNull(24);
            } else {
               statement.bindText(24, entity.getBrand());
            }

            // Start, expiry and reward expiry dates share one Long temporary and fill placeholders
            // 25, 26 and 27 in that order; a null date at any of them is written as NULL without
            // affecting the other two.
            Long _tmp;
            _tmp = __converters.dateToLong(entity.getStartDate());
            if (_tmp == null) {
               statement.bindNull(25);
            } else {
               statement.bindLong(25, _tmp);
            }

            _tmp = __converters.dateToLong(entity.getExpiryDate());
            if (_tmp == null) {
               statement.bindNull(26);
            } else {
               statement.bindLong(26, _tmp);
            }

            _tmp = __converters.dateToLong(entity.getRewardExpiryDate());
            if (_tmp == null) {
               statement.bindNull(27);
            } else {
               statement.bindLong(27, _tmp);
            }

         }
      };
      // Thirteen placeholders. The id uses the same nullif(?, 0) mapping as token collections, and
      // the collection symbol at placeholder 2 is the column fillEngagementMessages later filters
      // on to attach messages to their collection.
      this.__insertionAdapterOfEngagementMessageEntity = new EntityInsertAdapter<EngagementMessageEntity>() {
         @Override
         protected void bind(SQLiteStatement statement, EngagementMessageEntity entity) {
            this.bindEngagementMessage(statement, entity);
         }
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `loyalty3EngagementMessage` (`id`,`tokenCollectionSymbol`,`moduleName`,`moduleId`,`title`,`subtitle`,`description`,`status`,`imageUrl`,`imageAlt`,`firstLinkUrl`,`firstLinkText`,`firstLinkAlt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         protected void bindEngagementMessage(SQLiteStatement statement, EngagementMessageEntity entity) {
            // Bound without a null check; an id of 0 becomes NULL through nullif in the SQL, so
            // new messages can be built with id 0 and still be inserted.
            statement.bindLong(1, (long)entity.getId());
            if (entity.getTokenCollectionSymbol() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getTokenCollectionSymbol());
            }

            if (entity.getModuleName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getModuleName());
            }

            if (entity.getModuleId() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getModuleId());
            }

            if (entity.getTitle() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getTitle());
            }

            if (entity.getSubtitle() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getSubtitle());
            }

            if (entity.getDescription() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getDescription());
            }

            if (entity.getStatus() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getStatus());
            }

            if (entity.getImageUrl() == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, entity.getImageUrl());
            }

            if (entity.getImageAlt() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.getImageAlt());
            }

            if (entity.getFirstLinkUrl() == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, entity.getFirstLinkUrl());
            }

            if (entity.getFirstLinkText() == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, entity.getFirstLinkText());
            }

            if (entity.getFirstLinkAlt() == null) {
               statement.bindNull(13);
            } else {
               statement.bindText(13, entity.getFirstLinkAlt());
            }

         }
      };
      // Sixty placeholders: a nullable integer id followed by fifty-nine text columns. The column
      // list and the bind positions must stay in step, because adding or removing one entry in
      // only one place shifts every later string into the neighbouring column, and text-to-text
      // shifts raise no error.
      this.__insertionAdapterOfTranslationsEntity = new EntityInsertAdapter<TranslationsEntity>() {
         @Override
         protected void bind(SQLiteStatement statement, TranslationsEntity entity) {
            this.bindTranslations(statement, entity);
         }
         @Override
         protected String createQuery() {
            // The VALUES clause has exactly sixty question marks, one for each name in the column
            // list; any column change must add or remove a mark as well.
            return "INSERT OR REPLACE INTO `loyalty3Translations` (`id`,`alwaysOnTcLink`,`bluEHUGOClaimedDescription`,`blueHugoDescription`,`bluEHUGOLockedAction`,`blueHugoName`,`blueHugoRewardDescription`,`bluEHUGOTcLink`,`bossAmUk2024Description`,`bossAmUk2024RewardDescription`,`cameLBOSSClaimedDescription`,`cameLBOSSClaimedExpiredRaffleDescription`,`cameLBOSSDescription`,`cameLBOSSLockedAction`,`camelBossName`,`cameLBOSSRaffleLink`,`cameLBOSSRewardDescription`,`cameLBOSSTcLink`,`f1HUGOClaimedDescription`,`f1HUGOClaimedExpiredRaffleDescription`,`f1HUGODescription`,`f1HUGOLockedAction`,`f1HugoName`,`f1HUGORaffleLink`,`f1HUGORewardDescription`,`f1HUGOTcLink`,`faNBOSSClaimedDescription`,`fanBossDescription`,`faNBOSSLockedAction`,`fanBossName`,`fanBossRewardDescription`,`faNBOSSTcLink`,`faNHUGOClaimedDescription`,`fanHugoDescription`,`faNHUGOLockedAction`,`fanHugoName`,`fanHugoRewardDescription`,`faNHUGOTcLink`,`viewAllFaqsLink`,`visiTBOSSClaimedDescription`,`visiTBOSSClaimedExpiredRaffleDescription`,`visitBossDescription`,`visiTBOSSLockedAction`,`visitBossName`,`visiTBOSSRaffleLink`,`visiTBOSSRewardDescription`,`visiTBOSSTcLink`,`welcOBOSSClaimedDescription`,`welcoBossDescription`,`welcOBOSSLockedAction`,`welcoBossName`,`welcoBossRewardDescription`,`welcOBOSSTcLink`,`welcOHUGOClaimedDescription`,`welcoHugoDescription`,`welcOHUGOLockedAction`,`welcoHugoName`,`welcoHugoRewardDescription`,`welcOHUGOTcLink`,`welcomeTcLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Each getter is bound to the placeholder whose position matches its column name in
         // createQuery; every field is nullable, and null text is stored as NULL.
         protected void bindTranslations(SQLiteStatement statement, TranslationsEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)entity.getId());
            }

            if (entity.getAlwaysOnTcLink() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getAlwaysOnTcLink());
            }

            if (entity.getBluEHUGOClaimedDescription() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getBluEHUGOClaimedDescription());
            }

            if (entity.getBlueHugoDescription() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getBlueHugoDescription());
            }

            if (entity.getBluEHUGOLockedAction() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getBluEHUGOLockedAction());
            }

            if (entity.getBlueHugoName() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getBlueHugoName());
            }

            if (entity.getBlueHugoRewardDescription() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getBlueHugoRewardDescription());
            }

            if (entity.getBluEHUGOTcLink() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getBluEHUGOTcLink());
            }

            if (entity.getBossAmUk2024Description() == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, entity.getBossAmUk2024Description());
            }

            if (entity.getBossAmUk2024RewardDescription() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.getBossAmUk2024RewardDescription());
            }

            if (entity.getCameLBOSSClaimedDescription() == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, entity.getCameLBOSSClaimedDescription());
            }

            if (entity.getCameLBOSSClaimedExpiredRaffleDescription() == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, entity.getCameLBOSSClaimedExpiredRaffleDescription());
            }

            if (entity.getCameLBOSSDescription() == null) {
               statement.bindNull(13);
            } else {
               statement.bindText(13, entity.getCameLBOSSDescription());
            }

            if (entity.getCameLBOSSLockedAction() == null) {
               statement.bindNull(14);
            } else {
               statement.bindText(14, entity.getCameLBOSSLockedAction());
            }

            if (entity.getCamelBossName() == null) {
               statement.bindNull(15);
            } else {
               statement.bindText(15, entity.getCamelBossName());
            }

            if (entity.getCameLBOSSRaffleLink() == null) {
               statement.bindNull(16);
            } else {
               statement.bindText(16, entity.getCameLBOSSRaffleLink());
            }

            if (entity.getCameLBOSSRewardDescription() == null) {
               statement.bindNull(17);
            } else {
               statement.bindText(17, entity.getCameLBOSSRewardDescription());
            }

            if (entity.getCameLBOSSTcLink() == null) {
               statement.bindNull(18);
            } else {
               statement.bindText(18, entity.getCameLBOSSTcLink());
            }

            if (entity.getF1HUGOClaimedDescription() == null) {
               statement.bindNull(19);
            } else {
               statement.bindText(19, entity.getF1HUGOClaimedDescription());
            }

            if (entity.getF1HUGOClaimedExpiredRaffleDescription() == null) {
               statement.bindNull(20);
            } else {
               statement.bindText(20, entity.getF1HUGOClaimedExpiredRaffleDescription());
            }

            if (entity.getF1HUGODescription() == null) {
               statement.bindNull(21);
            } else {
               statement.bindText(21, entity.getF1HUGODescription());
            }

            if (entity.getF1HUGOLockedAction() == null) {
               statement.bindNull(22);
            } else {
               statement.bindText(22, entity.getF1HUGOLockedAction());
            }

            if (entity.getF1HugoName() == null) {
               statement.bindNull(23);
            } else {
               statement.bindText(23, entity.getF1HugoName());
            }

            if (entity.getF1HUGORaffleLink() == null) {
               statement.bindNull(24);
            } else {
               statement.bindText(24, entity.getF1HUGORaffleLink());
            }

            if (entity.getF1HUGORewardDescription() == null) {
               statement.bindNull(25);
            } else {
               statement.bindText(25, entity.getF1HUGORewardDescription());
            }

            if (entity.getF1HUGOTcLink() == null) {
               statement.bindNull(26);
            } else {
               statement.bindText(26, entity.getF1HUGOTcLink());
            }

            if (entity.getFaNBOSSClaimedDescription() == null) {
               statement.bindNull(27);
            } else {
               statement.bindText(27, entity.getFaNBOSSClaimedDescription());
            }

            if (entity.getFanBossDescription() == null) {
               statement.bindNull(28);
            } else {
               statement.bindText(28, entity.getFanBossDescription());
            }

            if (entity.getFaNBOSSLockedAction() == null) {
               statement.bindNull(29);
            } else {
               statement.bindText(29, entity.getFaNBOSSLockedAction());
            }

            if (entity.getFanBossName() == null) {
               statement.bindNull(30);
            } else {
               statement.bindText(30, entity.getFanBossName());
            }

            if (entity.getFanBossRewardDescription() == null) {
               statement.bindNull(31);
            } else {
               statement.bindText(31, entity.getFanBossRewardDescription());
            }

            if (entity.getFaNBOSSTcLink() == null) {
               statement.bindNull(32);
            } else {
               statement.bindText(32, entity.getFaNBOSSTcLink());
            }

            if (entity.getFaNHUGOClaimedDescription() == null) {
               statement.bindNull(33);
            } else {
               statement.bindText(33, entity.getFaNHUGOClaimedDescription());
            }

            if (entity.getFanHugoDescription() == null) {
               statement.bindNull(34);
            } else {
               statement.bindText(34, entity.getFanHugoDescription());
            }

            if (entity.getFaNHUGOLockedAction() == null) {
               statement.bindNull(35);
            } else {
               statement.bindText(35, entity.getFaNHUGOLockedAction());
            }

            if (entity.getFanHugoName() == null) {
               statement.bindNull(36);
            } else {
               statement.bindText(36, entity.getFanHugoName());
            }

            if (entity.getFanHugoRewardDescription() == null) {
               statement.bindNull(37);
            } else {
               statement.bindText(37, entity.getFanHugoRewardDescription());
            }

            if (entity.getFaNHUGOTcLink() == null) {
               statement.bindNull(38);
            } else {
               statement.bindText(38, entity.getFaNHUGOTcLink());
            }

            // Position 39 holds the all-FAQs link, which stands alone between the grouped columns;
            // positions 40 onward resume the grouped text columns, so inserting a column here
            // would move all of them.
            if (entity.getViewAllFaqsLink() == null) {
               statement.bindNull(39);
            } else {
               statement.bindText(39, entity.getViewAllFaqsLink());
            }

            if (entity.getVisiTBOSSClaimedDescription() == null) {
               statement.bindNull(40);
            } else {
               statement.bindText(40, entity.getVisiTBOSSClaimedDescription());
            }

            if (entity.getVisiTBOSSClaimedExpiredRaffleDescription() == null) {
               statement.bindNull(41);
            } else {
               statement.bindText(41, entity.getVisiTBOSSClaimedExpiredRaffleDescription());
            }

            if (entity.getVisitBossDescription() == null) {
               statement.bindNull(42);
            } else {
               statement.bindText(42, entity.getVisitBossDescription());
            }

            if (entity.getVisiTBOSSLockedAction() == null) {
               statement.bindNull(43);
            } else {
               statement.bindText(43, entity.getVisiTBOSSLockedAction());
            }

            if (entity.getVisitBossName() == null) {
               statement.bindNull(44);
            } else {
               statement.bindText(44, entity.getVisitBossName());
            }

            if (entity.getVisiTBOSSRaffleLink() == null) {
               statement.bindNull(45);
            } else {
               statement.bindText(45, entity.getVisiTBOSSRaffleLink());
            }

            if (entity.getVisiTBOSSRewardDescription() == null) {
               statement.bindNull(46);
            } else {
               statement.bindText(46, entity.getVisiTBOSSRewardDescription());
            }

            if (entity.getVisiTBOSSTcLink() == null) {
               statement.bindNull(47);
            } else {
               statement.bindText(47, entity.getVisiTBOSSTcLink());
            }

            if (entity.getWelcOBOSSClaimedDescription() == null) {
               statement.bindNull(48);
            } else {
               statement.bindText(48, entity.getWelcOBOSSClaimedDescription());
            }

            if (entity.getWelcoBossDescription() == null) {
               statement.bindNull(49);
            } else {
               statement.bindText(49, entity.getWelcoBossDescription());
            }

            if (entity.getWelcOBOSSLockedAction() == null) {
               statement.bindNull(50);
            } else {
               statement.bindText(50, entity.getWelcOBOSSLockedAction());
            }

            if (entity.getWelcoBossName() == null) {
               statement.bindNull(51);
            } else {
               statement.bindText(51, entity.getWelcoBossName());
            }

            if (entity.getWelcoBossRewardDescription() == null) {
               statement.bindNull(52);
            } else {
               statement.bindText(52, entity.getWelcoBossRewardDescription());
            }

            if (entity.getWelcOBOSSTcLink() == null) {
               statement.bindNull(53);
            } else {
               statement.bindText(53, entity.getWelcOBOSSTcLink());
            }

            if (entity.getWelcOHUGOClaimedDescription() == null) {
               statement.bindNull(54);
            } else {
               statement.bindText(54, entity.getWelcOHUGOClaimedDescription());
            }

            if (entity.getWelcoHugoDescription() == null) {
               statement.bindNull(55);
            } else {
               statement.bindText(55, entity.getWelcoHugoDescription());
            }

            if (entity.getWelcOHUGOLockedAction() == null) {
               statement.bindNull(56);
            } else {
               statement.bindText(56, entity.getWelcOHUGOLockedAction());
            }

            if (entity.getWelcoHugoName() == null) {
               statement.bindNull(57);
            } else {
               statement.bindText(57, entity.getWelcoHugoName());
            }

            if (entity.getWelcoHugoRewardDescription() == null) {
               statement.bindNull(58);
            } else {
               statement.bindText(58, entity.getWelcoHugoRewardDescription());
            }

            if (entity.getWelcOHUGOTcLink() == null) {
               statement.bindNull(59);
            } else {
               statement.bindText(59, entity.getWelcOHUGOTcLink());
            }

            // Placeholder 60 is the last one and must remain equal to the count of question marks
            // in the VALUES clause.
            if (entity.getWelcomeTcLink() == null) {
               statement.bindNull(60);
            } else {
               statement.bindText(60, entity.getWelcomeTcLink());
            }

         }
      };
      // Five placeholders: id, name, path, lastReplicated stored as text exactly as given, and the
      // page result turned into text through converters. A null string from the converter is bound
      // as NULL.
      this.__insertionAdapterOfOnboardingDataEntity = new EntityInsertAdapter<OnboardingDataEntity>() {
         @Override
         protected void bind(SQLiteStatement statement, OnboardingDataEntity entity) {
            this.bindOnboardingData(statement, entity);
         }
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `loyalty3OnboardingData` (`id`,`name`,`path`,`lastReplicated`,`pageResult`) VALUES (?,?,?,?,?)";
         }

         protected void bindOnboardingData(SQLiteStatement statement, OnboardingDataEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)entity.getId());
            }

            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getName());
            }

            if (entity.getPath() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getPath());
            }

            if (entity.getLastReplicated() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getLastReplicated());
            }

            // The whole nested page result occupies one text column; _readOnboardingData parses it
            // back with parsePageResult on the same converters object, so both directions must
            // agree on the format.
            String _tmp;
            _tmp = converters.toJsonPageResult(entity.getPageResult());
            if (_tmp == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, _tmp);
            }

         }
      };
      // Fifteen placeholders: the id, thirteen nested blocks each turned into text by its own
      // converters method, and levelTabsLevel, the one plain text field, at position 10.
      this.__insertionAdapterOfPropertiesEntity = new EntityInsertAdapter<PropertiesEntity>() {
         @Override
         protected void bind(SQLiteStatement statement, PropertiesEntity entity) {
            this.bindProperties(statement, entity);
         }
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `loyalty3Properties` (`id`,`onboarding`,`faq`,`navigationBar`,`levelVisual`,`talreTor`,`qrCode`,`melteNix`,`levelProgress`,`levelTabsLevel`,`exceptionMessage`,`levelBenefitsTeaser`,`token`,`tokenList`,`storeCheckIns`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         protected void bindProperties(SQLiteStatement statement, PropertiesEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)entity.getId());
            }

            // One String temporary is reused for every converted block; each result is bound
            // before the next conversion overwrites it, and a null result from any converter
            // becomes NULL for that column only.
            String _tmp;
            _tmp = converters.toJsonOnboarding(entity.getOnboarding());
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, _tmp);
            }

            _tmp = converters.toJsonFaqProperty(entity.getFaq());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, _tmp);
            }

            _tmp = converters.toJsonNavigationBar(entity.getNavigationBar());
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, _tmp);
            }

            _tmp = converters.toJsonLevelVisual(entity.getLevelVisual());
            if (_tmp == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, _tmp);
            }

            _tmp = converters.toJsonTalreTor(entity.getTalreTor());
            if (_tmp == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, _tmp);
            }

            _tmp = converters.toJsonQrCode(entity.getQrCode());
            if (_tmp == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, _tmp);
            }

            _tmp = converters.toJsonMelteNix(entity.getMelteNix());
            if (_tmp == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, _tmp);
            }

            _tmp = converters.toJsonLevelProgress(entity.getLevelProgress());
            if (_tmp == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, _tmp);
            }

            // levelTabsLevel is bound directly, without a converter, and so interrupts the run of
            // converted blocks at position 10; the converted blocks continue at 11.
            if (entity.getLevelTabsLevel() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.getLevelTabsLevel());
            }

            _tmp = converters.toJsonExceptionMessage(entity.getExceptionMessage());
            if (_tmp == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, _tmp);
            }

            _tmp = converters.toJsonLevelBenefitsTeaser(entity.getLevelBenefitsTeaser());
            if (_tmp == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, _tmp);
            }

            _tmp = converters.toJsonPropertyToken(entity.getToken());
            if (_tmp == null) {
               statement.bindNull(13);
            } else {
               statement.bindText(13, _tmp);
            }

            _tmp = converters.toJsonTokenList(entity.getTokenList());
            if (_tmp == null) {
               statement.bindNull(14);
            } else {
               statement.bindText(14, _tmp);
            }

            _tmp = converters.toJsonStoreCheckIns(entity.getStoreCheckIns());
            if (_tmp == null) {
               statement.bindNull(15);
            } else {
               statement.bindText(15, _tmp);
            }

         }
      };
      // Five placeholders: a nullable id, then level, title, subtitle and description, all four
      // bound as text with NULL for null values.
      this.__insertionAdapterOfUnlockLevelEntity = new EntityInsertAdapter<UnlockLevelEntity>() {
         @Override
         protected void bind(SQLiteStatement statement, UnlockLevelEntity entity) {
            this.bindUnlock(statement, entity);
         }
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `loyalty3Unlocks` (`id`,`level`,`title`,`subtitle`,`description`) VALUES (?,?,?,?,?)";
         }

         protected void bindUnlock(SQLiteStatement statement, UnlockLevelEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)entity.getId());
            }

            if (entity.getLevel() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getLevel());
            }

            if (entity.getTitle() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getTitle());
            }

            if (entity.getSubtitle() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getSubtitle());
            }

            if (entity.getDescription() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getDescription());
            }

         }
      };
      // Seven placeholders. The icon at position 3 is the only converted field: it is turned into
      // text by toJsonBenefitsIcon and parsed back by parseBenefitsIcon in _readBenefits.
      this.__insertionAdapterOfBenefitsEntity = new EntityInsertAdapter<BenefitsEntity>() {
         @Override
         protected void bind(SQLiteStatement statement, BenefitsEntity entity) {
            this.bindBenefit(statement, entity);
         }
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `loyalty3Benefits` (`id`,`moduleName`,`icon`,`name`,`title`,`description`,`level`) VALUES (?,?,?,?,?,?,?)";
         }

         protected void bindBenefit(SQLiteStatement statement, BenefitsEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)entity.getId());
            }

            if (entity.getModuleName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getModuleName());
            }

            String _tmp;
            _tmp = converters.toJsonBenefitsIcon(entity.getIcon());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, _tmp);
            }

            if (entity.getName() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getName());
            }

            if (entity.getTitle() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getTitle());
            }

            if (entity.getDescription() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getDescription());
            }

            if (entity.getLevel() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getLevel());
            }

         }
      };
      // Four placeholders: a nullable id, module name, question and answer, all three as text;
      // observeFaqs reads the same four columns back by name.
      this.__insertionAdapterOfFaqEntity = new EntityInsertAdapter<FaqEntity>() {
         @Override
         protected void bind(SQLiteStatement statement, FaqEntity entity) {
            this.bindFaq(statement, entity);
         }
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `loyalty3Faq` (`id`,`moduleName`,`question`,`answer`) VALUES (?,?,?,?)";
         }

         protected void bindFaq(SQLiteStatement statement, FaqEntity entity) {
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, (long)entity.getId());
            }

            if (entity.getModuleName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getModuleName());
            }

            if (entity.getQuestion() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getQuestion());
            }

            if (entity.getAnswer() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getAnswer());
            }

         }
      };
   }

   /**
    * For every key of map, a collection symbol, appends to that key's list each engagement message
    * whose tokenCollectionSymbol equals the key. Nothing is returned: results go into the lists
    * the caller supplied, so the caller reads them from its own map afterwards. An empty key set
    * runs no query at all.
    */
   private void fillEngagementMessages(
      SQLiteConnection connection, ArrayMap<String, ArrayList<EngagementMessageEntity>> map
   ) {
      Set _stringItemSet = map.keySet();
      if (!_stringItemSet.isEmpty()) {
         // 999 matches SQLite's traditional limit on bound parameters in one statement. A larger
         // map, say 2,500 symbols, is handed to RelationUtil, which calls back with smaller maps,
         // and each of those re-enters this method through fillEngagementMessagesChunk.
         if (map.size() > 999) {
            // Too many keys for a single query: fetch them in smaller batches.
            RelationUtil.recursiveFetchArrayMap(map, true, (chunk) -> {
               return this.fillEngagementMessagesChunk(connection, chunk);
            });
         } else {
            // Builds an IN list with one placeholder per key; for three keys the SQL ends in IN
            // (?,?,?).
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT `id`,`tokenCollectionSymbol`,`moduleName`,`moduleId`,`title`,`subtitle`,`description`,`status`,`imageUrl`,`imageAlt`,`firstLinkUrl`,`firstLinkText`,`firstLinkAlt` FROM `loyalty3EngagementMessage` WHERE `tokenCollectionSymbol` IN (");
            StringUtil.appendPlaceholders(stringBuilder, _stringItemSet.size());
            stringBuilder.append(")");
            SQLiteStatement preparedStatement = connection.prepare(stringBuilder.toString());
            // Starts at 1 because SQLite placeholders are 1-based. Keys are bound in key-set
            // iteration order, which does not matter for an IN test.
            int _argIndex = 1;
            Iterator _iterator = _stringItemSet.iterator();

            while(_iterator.hasNext()) {
               String _item = (String)_iterator.next();
               // A null key is bound as NULL; a comparison against NULL inside IN is never true,
               // so such a key matches no message and its list stays empty.
               if (_item == null) {
                  preparedStatement.bindNull(_argIndex);
               } else {
                  preparedStatement.bindText(_argIndex, _item);
               }

               ++_argIndex;
            }

            try {
               // The key column is looked up by name. If it is missing (index -1), no row is
               // processed and every list stays empty. The other columns are read by fixed
               // positions 0 to 12, which follow the order of the SELECT list above, so that list
               // and these positions must change together.
               int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(preparedStatement, "tokenCollectionSymbol");
               if (_itemKeyIndex != -1) {
                  while(preparedStatement.step()) {
                     String _tmpKey = preparedStatement.isNull(_itemKeyIndex) ? null : preparedStatement.getText(_itemKeyIndex);
                     if (_tmpKey != null) {
                        // Rows whose key has no list in map are skipped rather than added under a
                        // new key, so the map keeps only the keys the caller supplied.
                        ArrayList _tmpRelation = map.get(_tmpKey);
                        if (_tmpRelation != null) {
                           // Read as a primitive int with no null check to match the entity's int
                           // id; SQLite returns 0 when a NULL is read as an integer.
                           int _tmpId = (int)preparedStatement.getLong(0);
                           String _tmpTokenCollectionSymbol = preparedStatement.isNull(1) ? null : preparedStatement.getText(1);
                           String _tmpModuleName = preparedStatement.isNull(2) ? null : preparedStatement.getText(2);
                           String _tmpModuleId = preparedStatement.isNull(3) ? null : preparedStatement.getText(3);
                           String _tmpTitle = preparedStatement.isNull(4) ? null : preparedStatement.getText(4);
                           String _tmpSubtitle = preparedStatement.isNull(5) ? null : preparedStatement.getText(5);
                           String _tmpDescription = preparedStatement.isNull(6) ? null : preparedStatement.getText(6);
                           String _tmpStatus = preparedStatement.isNull(7) ? null : preparedStatement.getText(7);
                           String _tmpImageUrl = preparedStatement.isNull(8) ? null : preparedStatement.getText(8);
                           String _tmpImageAlt = preparedStatement.isNull(9) ? null : preparedStatement.getText(9);
                           String _tmpFirstLinkUrl = preparedStatement.isNull(10) ? null : preparedStatement.getText(10);
                           String _tmpFirstLinkText = preparedStatement.isNull(11) ? null : preparedStatement.getText(11);
                           String _tmpFirstLinkAlt = preparedStatement.isNull(12) ? null : preparedStatement.getText(12);
                           EngagementMessageEntity _item = new EngagementMessageEntity(_tmpId, _tmpTokenCollectionSymbol, _tmpModuleName, _tmpModuleId, _tmpTitle, _tmpSubtitle, _tmpDescription, _tmpStatus, _tmpImageUrl, _tmpImageAlt, _tmpFirstLinkUrl, _tmpFirstLinkText, _tmpFirstLinkAlt);
                           // Messages are appended in the order SQLite returns them; the query has
                           // no ORDER BY, so callers cannot rely on a particular order within a
                           // list.
                           _tmpRelation.add(_item);
                        }
                     }
                  }
               }
            } finally {
               // Closing in finally releases the statement even when a getter or the entity
               // constructor throws partway through the rows.
               preparedStatement.close();
            }

         }
      }
   }

   /**
    * Returns the shared immutable empty list from java.util.Collections as a raw List; a caller
    * that adds to it gets UnsupportedOperationException.
    */
   public static List emptyList() {
      return Collections.EMPTY_LIST;
   }

   /**
    * Runs on the connection of the transaction opened by insertBenefits; the adapter binds and
    * executes its statement once per element, and the null return exists only because the callback
    * must produce a value.
    */
   private Object _insertBenefitsTx(List<BenefitsEntity> benefits, SQLiteConnection _connection) {
      this.__insertionAdapterOfBenefitsEntity.insert(_connection, benefits);
      return null;
   }

   /**
    * Inserts each message in list order on the caller's connection; elements with id 0 get a NULL
    * id through the adapter's nullif mapping, and an empty list executes nothing.
    */
   private Object _insertEngagementMessagesTx(List<EngagementMessageEntity> engagementMessages, SQLiteConnection _connection) {
      this.__insertionAdapterOfEngagementMessageEntity.insert(_connection, engagementMessages);
      return null;
   }

   /**
    * Inserts every FAQ in list order through the caller's transaction; a bind or constraint
    * failure on any element propagates out and ends that transaction.
    */
   private Object _insertFaqsTx(List<FaqEntity> faqs, SQLiteConnection _connection) {
      this.__insertionAdapterOfFaqEntity.insert(_connection, faqs);
      return null;
   }

   /**
    * Inserts one entity rather than a list. INSERT OR REPLACE overwrites a row with the same key,
    * and _readOnboardingData reads only one row in any case because of its LIMIT 1.
    */
   private Object _insertOnboardingDataTx(OnboardingDataEntity onboardingData, SQLiteConnection _connection) {
      this.__insertionAdapterOfOnboardingDataEntity.insert(_connection, onboardingData);
      return null;
   }

   /**
    * Inserts the single properties entity; every nested block is converted to text during binding,
    * so a converter that throws stops the insert before the row is written.
    */
   private Object _insertPropertiesTx(PropertiesEntity properties, SQLiteConnection _connection) {
      this.__insertionAdapterOfPropertiesEntity.insert(_connection, properties);
      return null;
   }

   /**
    * Inserts every visit in list order; each visit date passes through dateToLong during binding.
    */
   private Object _insertStoreVisitsTx(List<StoreVisitEntity> storeVisits, SQLiteConnection _connection) {
      this.__insertionAdapterOfStoreVisitEntity.insert(_connection, storeVisits);
      return null;
   }

   /**
    * An unknown reward type makes the binder throw partway through the list; because this runs
    * inside the caller's transaction, the rows already inserted from earlier elements are
    * discarded along with it.
    */
   private Object _insertTokenCollectionsTx(List<TokenCollectionEntity> tokenCollections, SQLiteConnection _connection) {
      this.__insertionAdapterOfTokenCollectionEntity.insert(_connection, tokenCollections);
      return null;
   }

   /**
    * Inserts every token in list order on the caller's connection; the adapter binds all seventeen
    * columns for each element.
    */
   private Object _insertTokensTx(List<TokenEntity> tokens, SQLiteConnection _connection) {
      this.__insertionAdapterOfTokenEntity.insert(_connection, tokens);
      return null;
   }

   /**
    * Inserts every unlock entry in list order on the caller's connection, within the transaction
    * opened by insertUnlocks.
    */
   private Object _insertUnlocksTx(List<UnlockLevelEntity> unlocks, SQLiteConnection _connection) {
      this.__insertionAdapterOfUnlockLevelEntity.insert(_connection, unlocks);
      return null;
   }

   /**
    * Reads every benefits row into a new list in the order SQLite returns it. Columns are looked
    * up by name because SELECT * leaves their positions to the table definition, and
    * getColumnIndexOrThrow fails at once if one is missing. An empty table gives an empty list,
    * not null.
    */
   private List _readBenefits(SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM loyalty3Benefits");

      List _result;
      try {
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfModuleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moduleName");
         int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
         int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
         int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
         int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
         _result = new ArrayList();

         while(_stmt.step()) {
            Integer _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = (int)_stmt.getLong(_columnIndexOfId);
            }

            String _tmpModuleName;
            if (_stmt.isNull(_columnIndexOfModuleName)) {
               _tmpModuleName = null;
            } else {
               _tmpModuleName = _stmt.getText(_columnIndexOfModuleName);
            }

            String _tmpIconJson;
            if (_stmt.isNull(_columnIndexOfIcon)) {
               _tmpIconJson = null;
            } else {
               _tmpIconJson = _stmt.getText(_columnIndexOfIcon);
            }

            // The icon text, or null for a NULL column, goes to parseBenefitsIcon; what a null or
            // unreadable string turns into is decided by that converter, not here.
            BenefitsIconEntity _tmpIcon = this.converters.parseBenefitsIcon(_tmpIconJson);
            String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _stmt.getText(_columnIndexOfName);
            }

            String _tmpTitle;
            if (_stmt.isNull(_columnIndexOfTitle)) {
               _tmpTitle = null;
            } else {
               _tmpTitle = _stmt.getText(_columnIndexOfTitle);
            }

            String _tmpDescription;
            if (_stmt.isNull(_columnIndexOfDescription)) {
               _tmpDescription = null;
            } else {
               _tmpDescription = _stmt.getText(_columnIndexOfDescription);
            }

            String _tmpLevel;
            if (_stmt.isNull(_columnIndexOfLevel)) {
               _tmpLevel = null;
            } else {
               _tmpLevel = _stmt.getText(_columnIndexOfLevel);
            }

            // Constructor arguments follow the same order as the INSERT column list: id, module
            // name, icon, name, title, description, level.
            BenefitsEntity _item = new BenefitsEntity(_tmpId, _tmpModuleName, _tmpIcon, _tmpName, _tmpTitle, _tmpDescription, _tmpLevel);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   /**
    * Returns the first onboarding row, or null when the table is empty. LIMIT 1 ignores any
    * further rows, and with no ORDER BY the row chosen when several exist is whichever SQLite
    * returns first.
    */
   private OnboardingDataEntity _readOnboardingData(SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM loyalty3OnboardingData LIMIT 1");

      OnboardingDataEntity _result;
      try {
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
         int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
         int _columnIndexOfLastReplicated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastReplicated");
         int _columnIndexOfPageResult = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageResult");
         if (_stmt.step()) {
            Integer _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = (int)_stmt.getLong(_columnIndexOfId);
            }

            String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _stmt.getText(_columnIndexOfName);
            }

            String _tmpPath;
            if (_stmt.isNull(_columnIndexOfPath)) {
               _tmpPath = null;
            } else {
               _tmpPath = _stmt.getText(_columnIndexOfPath);
            }

            String _tmpLastReplicated;
            if (_stmt.isNull(_columnIndexOfLastReplicated)) {
               _tmpLastReplicated = null;
            } else {
               _tmpLastReplicated = _stmt.getText(_columnIndexOfLastReplicated);
            }

            String _tmpPageResultJson;
            if (_stmt.isNull(_columnIndexOfPageResult)) {
               _tmpPageResultJson = null;
            } else {
               _tmpPageResultJson = _stmt.getText(_columnIndexOfPageResult);
            }

            // Parsed with parsePageResult, the reverse of the toJsonPageResult call used when
            // binding; a NULL column reaches the parser as null.
            PageResultEntity _tmpPageResult = this.converters.parsePageResult(_tmpPageResultJson);
            _result = new OnboardingDataEntity(_tmpId, _tmpName, _tmpPath, _tmpLastReplicated, _tmpPageResult);
         } else {
            _result = null;
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   /**
    * Returns the single properties row, or null when the table is empty; as with onboarding data,
    * LIMIT 1 without ORDER BY picks whichever row SQLite returns first.
    */
   private PropertiesEntity _readProperties(SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM loyalty3Properties LIMIT 1");

      PropertiesEntity _result;
      try {
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfOnboarding = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onboarding");
         int _columnIndexOfFaq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "faq");
         int _columnIndexOfNavigationBar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "navigationBar");
         int _columnIndexOfLevelVisual = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "levelVisual");
         int _columnIndexOfTalreTor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "talreTor");
         int _columnIndexOfQrCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qrCode");
         int _columnIndexOfMelteNix = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "melteNix");
         int _columnIndexOfLevelProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "levelProgress");
         int _columnIndexOfLevelTabsLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "levelTabsLevel");
         int _columnIndexOfExceptionMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exceptionMessage");
         int _columnIndexOfLevelBenefitsTeaser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "levelBenefitsTeaser");
         int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
         int _columnIndexOfTokenList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tokenList");
         int _columnIndexOfStoreCheckIns = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeCheckIns");
         if (_stmt.step()) {
            Integer _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = (int)_stmt.getLong(_columnIndexOfId);
            }

            String _tmpOnboardingJson;
            if (_stmt.isNull(_columnIndexOfOnboarding)) {
               _tmpOnboardingJson = null;
            } else {
               _tmpOnboardingJson = _stmt.getText(_columnIndexOfOnboarding);
            }

            // Each block is parsed right after its text is read. The thirteen parse calls mirror
            // the thirteen toJson calls in bindProperties, one matching method pair per block
            // type, so adding a block means adding both halves.
            OnboardingEntity _tmpOnboarding = this.converters.parseOnboarding(_tmpOnboardingJson);
            String _tmpFaqJson;
            if (_stmt.isNull(_columnIndexOfFaq)) {
               _tmpFaqJson = null;
            } else {
               _tmpFaqJson = _stmt.getText(_columnIndexOfFaq);
            }

            FaqPropertyEntity _tmpFaq = this.converters.parseFaqProperty(_tmpFaqJson);
            String _tmpNavigationBarJson;
            if (_stmt.isNull(_columnIndexOfNavigationBar)) {
               _tmpNavigationBarJson = null;
            } else {
               _tmpNavigationBarJson = _stmt.getText(_columnIndexOfNavigationBar);
            }

            NavigationBarEntity _tmpNavigationBar = this.converters.parseNavigationBar(_tmpNavigationBarJson);
            String _tmpLevelVisualJson;
            if (_stmt.isNull(_columnIndexOfLevelVisual)) {
               _tmpLevelVisualJson = null;
            } else {
               _tmpLevelVisualJson = _stmt.getText(_columnIndexOfLevelVisual);
            }

            LevelVisualEntity _tmpLevelVisual = this.converters.parseLevelVisual(_tmpLevelVisualJson);
            String _tmpTalreTorJson;
            if (_stmt.isNull(_columnIndexOfTalreTor)) {
               _tmpTalreTorJson = null;
            } else {
               _tmpTalreTorJson = _stmt.getText(_columnIndexOfTalreTor);
            }

            TalreTorEntity _tmpTalreTor = this.converters.parseTalreTor(_tmpTalreTorJson);
            String _tmpQrCodeJson;
            if (_stmt.isNull(_columnIndexOfQrCode)) {
               _tmpQrCodeJson = null;
            } else {
               _tmpQrCodeJson = _stmt.getText(_columnIndexOfQrCode);
            }

            QrCodeEntity _tmpQrCode = this.converters.parseQrCode(_tmpQrCodeJson);
            String _tmpMelteNixJson;
            if (_stmt.isNull(_columnIndexOfMelteNix)) {
               _tmpMelteNixJson = null;
            } else {
               _tmpMelteNixJson = _stmt.getText(_columnIndexOfMelteNix);
            }

            MelteNixEntity _tmpMelteNix = this.converters.parseMelteNix(_tmpMelteNixJson);
            String _tmpLevelProgressJson;
            if (_stmt.isNull(_columnIndexOfLevelProgress)) {
               _tmpLevelProgressJson = null;
            } else {
               _tmpLevelProgressJson = _stmt.getText(_columnIndexOfLevelProgress);
            }

            LevelProgressEntity _tmpLevelProgress = this.converters.parseLevelProgress(_tmpLevelProgressJson);
            // levelTabsLevel is the one plain text column in this row and is passed on as read,
            // with no parse step.
            String _tmpLevelTabsLevel;
            if (_stmt.isNull(_columnIndexOfLevelTabsLevel)) {
               _tmpLevelTabsLevel = null;
            } else {
               _tmpLevelTabsLevel = _stmt.getText(_columnIndexOfLevelTabsLevel);
            }

            String _tmpExceptionMessageJson;
            if (_stmt.isNull(_columnIndexOfExceptionMessage)) {
               _tmpExceptionMessageJson = null;
            } else {
               _tmpExceptionMessageJson = _stmt.getText(_columnIndexOfExceptionMessage);
            }

            ExceptionMessageEntity _tmpExceptionMessage = this.converters.parseExceptionMessage(_tmpExceptionMessageJson);
            String _tmpLevelBenefitsTeaserJson;
            if (_stmt.isNull(_columnIndexOfLevelBenefitsTeaser)) {
               _tmpLevelBenefitsTeaserJson = null;
            } else {
               _tmpLevelBenefitsTeaserJson = _stmt.getText(_columnIndexOfLevelBenefitsTeaser);
            }

            LevelBenefitsTeaserEntity _tmpLevelBenefitsTeaser = this.converters.parseLevelBenefitsTeaser(_tmpLevelBenefitsTeaserJson);
            String _tmpTokenJson;
            if (_stmt.isNull(_columnIndexOfToken)) {
               _tmpTokenJson = null;
            } else {
               _tmpTokenJson = _stmt.getText(_columnIndexOfToken);
            }

            PropertyTokenEntity _tmpToken = this.converters.parsePropertyToken(_tmpTokenJson);
            String _tmpTokenListJson;
            if (_stmt.isNull(_columnIndexOfTokenList)) {
               _tmpTokenListJson = null;
            } else {
               _tmpTokenListJson = _stmt.getText(_columnIndexOfTokenList);
            }

            TokenListEntityt _tmpTokenList = this.converters.parseTokenList(_tmpTokenListJson);
            String _tmpStoreCheckInsJson;
            if (_stmt.isNull(_columnIndexOfStoreCheckIns)) {
               _tmpStoreCheckInsJson = null;
            } else {
               _tmpStoreCheckInsJson = _stmt.getText(_columnIndexOfStoreCheckIns);
            }

            StoreCheckInsEntity _tmpStoreCheckIns = this.converters.parseStoreCheckIns(_tmpStoreCheckInsJson);
            // Arguments follow the column order of the INSERT statement, with levelTabsLevel in
            // tenth place between the progress block and the exception message block.
            _result = new PropertiesEntity(_tmpId, _tmpOnboarding, _tmpFaq, _tmpNavigationBar, _tmpLevelVisual, _tmpTalreTor, _tmpQrCode, _tmpMelteNix, _tmpLevelProgress, _tmpLevelTabsLevel, _tmpExceptionMessage, _tmpLevelBenefitsTeaser, _tmpToken, _tmpTokenList, _tmpStoreCheckIns);
         } else {
            _result = null;
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   /**
    * Reads every store visit into a new list; an empty table gives an empty list, and the date is
    * the only converted field.
    */
   private List _readStoreVisits(SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM loyalty3StoreVisits");

      List _result;
      try {
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfCustomerNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customerNumber");
         int _columnIndexOfStoreNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeNumber");
         int _columnIndexOfVisitDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visitDate");
         int _columnIndexOfStoreBrandType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "storeBrandType");
         _result = new ArrayList();

         while(_stmt.step()) {
            Integer _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = (int)_stmt.getLong(_columnIndexOfId);
            }

            String _tmpCustomerNumber;
            if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
               _tmpCustomerNumber = null;
            } else {
               _tmpCustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber);
            }

            String _tmpStoreNumber;
            if (_stmt.isNull(_columnIndexOfStoreNumber)) {
               _tmpStoreNumber = null;
            } else {
               _tmpStoreNumber = _stmt.getText(_columnIndexOfStoreNumber);
            }

            // A NULL visit date is passed to longToDate as null; otherwise the stored long goes
            // back through the same converter object that produced it on insert.
            Long _tmp;
            if (_stmt.isNull(_columnIndexOfVisitDate)) {
               _tmp = null;
            } else {
               _tmp = (long)_stmt.getLong(_columnIndexOfVisitDate);
            }

            Date _tmpVisitDate = __converters.longToDate(_tmp);
            String _tmpStoreBrandType;
            if (_stmt.isNull(_columnIndexOfStoreBrandType)) {
               _tmpStoreBrandType = null;
            } else {
               _tmpStoreBrandType = _stmt.getText(_columnIndexOfStoreBrandType);
            }

            StoreVisitEntity _item = new StoreVisitEntity(_tmpId, _tmpCustomerNumber, _tmpStoreNumber, _tmpVisitDate, _tmpStoreBrandType);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   /**
    * Reads all token collections without their engagement messages for observeTokenCollections;
    * _readTokenCollectionsWithRelationships repeats the same column mapping and adds the messages.
    */
   private List _readTokenCollections(SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM loyalty3TokenCollections");

      List _result;
      try {
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbol");
         int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
         int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
         int _columnIndexOfRewardDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rewardDescription");
         int _columnIndexOfClaimedDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "claimedDescription");
         int _columnIndexOfExpiredDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiredDescription");
         int _columnIndexOfAnimation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "animation");
         int _columnIndexOfRevelationAnimation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "revelationAnimation");
         int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
         int _columnIndexOfTermsAndConditions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "termsAndConditions");
         int _columnIndexOfRewardType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rewardType");
         int _columnIndexOfRaffleDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "raffleDescription");
         int _columnIndexOfRaffleCtaText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "raffleCtaText");
         int _columnIndexOfRaffleCtaLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "raffleCtaLink");
         int _columnIndexOfVoucherOnlineDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherOnlineDescription");
         int _columnIndexOfVoucherOnlineCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherOnlineCode");
         int _columnIndexOfVoucherApplyToBagCtaText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherApplyToBagCtaText");
         int _columnIndexOfVoucherApplyToBagCtaLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherApplyToBagCtaLink");
         int _columnIndexOfVoucherOfflineDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherOfflineDescription");
         int _columnIndexOfVoucherOfflineCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherOfflineCode");
         int _columnIndexOfVoucherFindStoreCtaText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherFindStoreCtaText");
         int _columnIndexOfVoucherFindStoreCtaLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherFindStoreCtaLink");
         int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
         int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
         int _columnIndexOfExpiryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryDate");
         int _columnIndexOfRewardExpiryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rewardExpiryDate");
         _result = new ArrayList();

         while(_stmt.step()) {
            // Read as a primitive int with no null branch, matching the always-bound id on insert;
            // a NULL id would read as 0.
            int _tmpId = (int)_stmt.getLong(_columnIndexOfId);
            String _tmpSymbol;
            if (_stmt.isNull(_columnIndexOfSymbol)) {
               _tmpSymbol = null;
            } else {
               _tmpSymbol = _stmt.getText(_columnIndexOfSymbol);
            }

            String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _stmt.getText(_columnIndexOfName);
            }

            String _tmpDescription;
            if (_stmt.isNull(_columnIndexOfDescription)) {
               _tmpDescription = null;
            } else {
               _tmpDescription = _stmt.getText(_columnIndexOfDescription);
            }

            String _tmpRewardDescription;
            if (_stmt.isNull(_columnIndexOfRewardDescription)) {
               _tmpRewardDescription = null;
            } else {
               _tmpRewardDescription = _stmt.getText(_columnIndexOfRewardDescription);
            }

            String _tmpClaimedDescription;
            if (_stmt.isNull(_columnIndexOfClaimedDescription)) {
               _tmpClaimedDescription = null;
            } else {
               _tmpClaimedDescription = _stmt.getText(_columnIndexOfClaimedDescription);
            }

            String _tmpExpiredDescription;
            if (_stmt.isNull(_columnIndexOfExpiredDescription)) {
               _tmpExpiredDescription = null;
            } else {
               _tmpExpiredDescription = _stmt.getText(_columnIndexOfExpiredDescription);
            }

            String _tmpAnimation;
            if (_stmt.isNull(_columnIndexOfAnimation)) {
               _tmpAnimation = null;
            } else {
               _tmpAnimation = _stmt.getText(_columnIndexOfAnimation);
            }

            String _tmpRevelationAnimation;
            if (_stmt.isNull(_columnIndexOfRevelationAnimation)) {
               _tmpRevelationAnimation = null;
            } else {
               _tmpRevelationAnimation = _stmt.getText(_columnIndexOfRevelationAnimation);
            }

            String _tmpImage;
            if (_stmt.isNull(_columnIndexOfImage)) {
               _tmpImage = null;
            } else {
               _tmpImage = _stmt.getText(_columnIndexOfImage);
            }

            String _tmpTermsAndConditions;
            if (_stmt.isNull(_columnIndexOfTermsAndConditions)) {
               _tmpTermsAndConditions = null;
            } else {
               _tmpTermsAndConditions = _stmt.getText(_columnIndexOfTermsAndConditions);
            }

            PromotionType _tmpRewardType;
            if (_stmt.isNull(_columnIndexOfRewardType)) {
               _tmpRewardType = null;
            } else {
               // stringToRewardType matches names exactly and throws IllegalArgumentException for
               // any other text, e.g. raffle in lower case. The exception ends the whole read, so
               // a single unrecognised value in any row makes the entire list unavailable rather
               // than skipping that row.
               _tmpRewardType = this.stringToRewardType(_stmt.getText(_columnIndexOfRewardType));
            }

            String _tmpRaffleDescription;
            if (_stmt.isNull(_columnIndexOfRaffleDescription)) {
               _tmpRaffleDescription = null;
            } else {
               _tmpRaffleDescription = _stmt.getText(_columnIndexOfRaffleDescription);
            }

            String _tmpRaffleCtaText;
            if (_stmt.isNull(_columnIndexOfRaffleCtaText)) {
               _tmpRaffleCtaText = null;
            } else {
               _tmpRaffleCtaText = _stmt.getText(_columnIndexOfRaffleCtaText);
            }

            String _tmpRaffleCtaLink;
            if (_stmt.isNull(_columnIndexOfRaffleCtaLink)) {
               _tmpRaffleCtaLink = null;
            } else {
               _tmpRaffleCtaLink = _stmt.getText(_columnIndexOfRaffleCtaLink);
            }

            String _tmpVoucherOnlineDescription;
            if (_stmt.isNull(_columnIndexOfVoucherOnlineDescription)) {
               _tmpVoucherOnlineDescription = null;
            } else {
               _tmpVoucherOnlineDescription = _stmt.getText(_columnIndexOfVoucherOnlineDescription);
            }

            String _tmpVoucherOnlineCode;
            if (_stmt.isNull(_columnIndexOfVoucherOnlineCode)) {
               _tmpVoucherOnlineCode = null;
            } else {
               _tmpVoucherOnlineCode = _stmt.getText(_columnIndexOfVoucherOnlineCode);
            }

            String _tmpVoucherApplyToBagCtaText;
            if (_stmt.isNull(_columnIndexOfVoucherApplyToBagCtaText)) {
               _tmpVoucherApplyToBagCtaText = null;
            } else {
               _tmpVoucherApplyToBagCtaText = _stmt.getText(_columnIndexOfVoucherApplyToBagCtaText);
            }

            String _tmpVoucherApplyToBagCtaLink;
            if (_stmt.isNull(_columnIndexOfVoucherApplyToBagCtaLink)) {
               _tmpVoucherApplyToBagCtaLink = null;
            } else {
               _tmpVoucherApplyToBagCtaLink = _stmt.getText(_columnIndexOfVoucherApplyToBagCtaLink);
            }

            String _tmpVoucherOfflineDescription;
            if (_stmt.isNull(_columnIndexOfVoucherOfflineDescription)) {
               _tmpVoucherOfflineDescription = null;
            } else {
               _tmpVoucherOfflineDescription = _stmt.getText(_columnIndexOfVoucherOfflineDescription);
            }

            String _tmpVoucherOfflineCode;
            if (_stmt.isNull(_columnIndexOfVoucherOfflineCode)) {
               _tmpVoucherOfflineCode = null;
            } else {
               _tmpVoucherOfflineCode = _stmt.getText(_columnIndexOfVoucherOfflineCode);
            }

            String _tmpVoucherFindStoreCtaText;
            if (_stmt.isNull(_columnIndexOfVoucherFindStoreCtaText)) {
               _tmpVoucherFindStoreCtaText = null;
            } else {
               _tmpVoucherFindStoreCtaText = _stmt.getText(_columnIndexOfVoucherFindStoreCtaText);
            }

            String _tmpVoucherFindStoreCtaLink;
            if (_stmt.isNull(_columnIndexOfVoucherFindStoreCtaLink)) {
               _tmpVoucherFindStoreCtaLink = null;
            } else {
               _tmpVoucherFindStoreCtaLink = _stmt.getText(_columnIndexOfVoucherFindStoreCtaLink);
            }

            String _tmpBrand;
            if (_stmt.isNull(_columnIndexOfBrand)) {
               _tmpBrand = null;
            } else {
               _tmpBrand = _stmt.getText(_columnIndexOfBrand);
            }

            // One Long temporary carries the start, expiry and reward expiry values in turn; each
            // is converted to a Date before the next column overwrites it.
            Long _tmp;
            if (_stmt.isNull(_columnIndexOfStartDate)) {
               _tmp = null;
            } else {
               _tmp = (long)_stmt.getLong(_columnIndexOfStartDate);
            }

            Date _tmpStartDate = __converters.longToDate(_tmp);
            if (_stmt.isNull(_columnIndexOfExpiryDate)) {
               _tmp = null;
            } else {
               _tmp = (long)_stmt.getLong(_columnIndexOfExpiryDate);
            }

            Date _tmpExpiryDate = __converters.longToDate(_tmp);
            if (_stmt.isNull(_columnIndexOfRewardExpiryDate)) {
               _tmp = null;
            } else {
               _tmp = (long)_stmt.getLong(_columnIndexOfRewardExpiryDate);
            }

            Date _tmpRewardExpiryDate = __converters.longToDate(_tmp);
            TokenCollectionEntity _item = new TokenCollectionEntity(_tmpId, _tmpSymbol, _tmpName, _tmpDescription, _tmpRewardDescription, _tmpClaimedDescription, _tmpExpiredDescription, _tmpAnimation, _tmpRevelationAnimation, _tmpImage, _tmpTermsAndConditions, _tmpRewardType, _tmpRaffleDescription, _tmpRaffleCtaText, _tmpRaffleCtaLink, _tmpVoucherOnlineDescription, _tmpVoucherOnlineCode, _tmpVoucherApplyToBagCtaText, _tmpVoucherApplyToBagCtaLink, _tmpVoucherOfflineDescription, _tmpVoucherOfflineCode, _tmpVoucherFindStoreCtaText, _tmpVoucherFindStoreCtaLink, _tmpBrand, _tmpStartDate, _tmpExpiryDate, _tmpRewardExpiryDate);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   /**
    * Returns every collection together with its engagement messages, using two passes over one
    * statement. The first pass gathers the distinct non-null symbols, fillEngagementMessages then
    * loads the messages for all of them in one query or a few batched ones, and the second pass
    * builds the entities and attaches the lists. This avoids running one message query per
    * collection.
    */
   private List _readTokenCollectionsWithRelationships(SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM loyalty3TokenCollections");

      try {
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "symbol");
         int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
         int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
         int _columnIndexOfRewardDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rewardDescription");
         int _columnIndexOfClaimedDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "claimedDescription");
         int _columnIndexOfExpiredDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiredDescription");
         int _columnIndexOfAnimation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "animation");
         int _columnIndexOfRevelationAnimation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "revelationAnimation");
         int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
         int _columnIndexOfTermsAndConditions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "termsAndConditions");
         int _columnIndexOfRewardType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rewardType");
         int _columnIndexOfRaffleDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "raffleDescription");
         int _columnIndexOfRaffleCtaText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "raffleCtaText");
         int _columnIndexOfRaffleCtaLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "raffleCtaLink");
         int _columnIndexOfVoucherOnlineDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherOnlineDescription");
         int _columnIndexOfVoucherOnlineCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherOnlineCode");
         int _columnIndexOfVoucherApplyToBagCtaText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherApplyToBagCtaText");
         int _columnIndexOfVoucherApplyToBagCtaLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherApplyToBagCtaLink");
         int _columnIndexOfVoucherOfflineDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherOfflineDescription");
         int _columnIndexOfVoucherOfflineCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherOfflineCode");
         int _columnIndexOfVoucherFindStoreCtaText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherFindStoreCtaText");
         int _columnIndexOfVoucherFindStoreCtaLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "voucherFindStoreCtaLink");
         int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
         int _columnIndexOfStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startDate");
         int _columnIndexOfExpiryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryDate");
         int _columnIndexOfRewardExpiryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rewardExpiryDate");
         // Keyed by collection symbol; each value is the list that will be attached to every
         // collection carrying that symbol, so collections sharing a symbol also share one list
         // object.
         ArrayMap<String, ArrayList<EngagementMessageEntity>> _collectionRelation = new ArrayMap();

         // First pass collects the symbols so the related messages can be loaded in one go.
         String _tmpKey;
         while(_stmt.step()) {
            if (_stmt.isNull(_columnIndexOfSymbol)) {
               _tmpKey = null;
            } else {
               _tmpKey = _stmt.getText(_columnIndexOfSymbol);
            }

            // containsKey keeps the first list for a repeated symbol, so duplicates never replace
            // it; null symbols are left out because they could not match any message.
            if (_tmpKey != null && !_collectionRelation.containsKey(_tmpKey)) {
               _collectionRelation.put(_tmpKey, new ArrayList());
            }
         }

         // reset rewinds the statement to before its first row so the second loop sees the same
         // rows again; without it step would return false at once and the result would always be
         // empty.
         _stmt.reset();
         // Has to run after the first pass has collected the keys and before the second pass reads
         // the lists; it fills each list of the map in place.
         this.fillEngagementMessages(_connection, _collectionRelation);
         List _result = new ArrayList();

         while(_stmt.step()) {
            int _tmpId;
            String _tmpSymbol;
            String _tmpName;
            // Read as a primitive int, as in _readTokenCollections; the column lookups from the
            // first pass are reused because the statement and its columns are unchanged after
            // reset.
            _tmpId = (int)_stmt.getLong(_columnIndexOfId);
            if (_stmt.isNull(_columnIndexOfSymbol)) {
               _tmpSymbol = null;
            } else {
               _tmpSymbol = _stmt.getText(_columnIndexOfSymbol);
            }

            if (_stmt.isNull(_columnIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _stmt.getText(_columnIndexOfName);
            }

            String _tmpDescription;
            if (_stmt.isNull(_columnIndexOfDescription)) {
               _tmpDescription = null;
            } else {
               _tmpDescription = _stmt.getText(_columnIndexOfDescription);
            }

            String _tmpRewardDescription;
            if (_stmt.isNull(_columnIndexOfRewardDescription)) {
               _tmpRewardDescription = null;
            } else {
               _tmpRewardDescription = _stmt.getText(_columnIndexOfRewardDescription);
            }

            String _tmpClaimedDescription;
            if (_stmt.isNull(_columnIndexOfClaimedDescription)) {
               _tmpClaimedDescription = null;
            } else {
               _tmpClaimedDescription = _stmt.getText(_columnIndexOfClaimedDescription);
            }

            String _tmpExpiredDescription;
            if (_stmt.isNull(_columnIndexOfExpiredDescription)) {
               _tmpExpiredDescription = null;
            } else {
               _tmpExpiredDescription = _stmt.getText(_columnIndexOfExpiredDescription);
            }

            String _tmpAnimation;
            if (_stmt.isNull(_columnIndexOfAnimation)) {
               _tmpAnimation = null;
            } else {
               _tmpAnimation = _stmt.getText(_columnIndexOfAnimation);
            }

            String _tmpRevelationAnimation;
            if (_stmt.isNull(_columnIndexOfRevelationAnimation)) {
               _tmpRevelationAnimation = null;
            } else {
               _tmpRevelationAnimation = _stmt.getText(_columnIndexOfRevelationAnimation);
            }

            String _tmpImage;
            if (_stmt.isNull(_columnIndexOfImage)) {
               _tmpImage = null;
            } else {
               _tmpImage = _stmt.getText(_columnIndexOfImage);
            }

            String _tmpTermsAndConditions;
            if (_stmt.isNull(_columnIndexOfTermsAndConditions)) {
               _tmpTermsAndConditions = null;
            } else {
               _tmpTermsAndConditions = _stmt.getText(_columnIndexOfTermsAndConditions);
            }

            // Here the reward text is read into _tmp first and converted only when it is non-null;
            // the outcome matches _readTokenCollections, including the IllegalArgumentException
            // for unknown text.
            String _tmp;
            if (_stmt.isNull(_columnIndexOfRewardType)) {
               _tmp = null;
            } else {
               _tmp = _stmt.getText(_columnIndexOfRewardType);
            }

            PromotionType _tmpRewardType;
            if (_tmp == null) {
               _tmpRewardType = null;
            } else {
               _tmpRewardType = this.stringToRewardType(_tmp);
            }

            String _tmpRaffleDescription;
            if (_stmt.isNull(_columnIndexOfRaffleDescription)) {
               _tmpRaffleDescription = null;
            } else {
               _tmpRaffleDescription = _stmt.getText(_columnIndexOfRaffleDescription);
            }

            String _tmpRaffleCtaText;
            if (_stmt.isNull(_columnIndexOfRaffleCtaText)) {
               _tmpRaffleCtaText = null;
            } else {
               _tmpRaffleCtaText = _stmt.getText(_columnIndexOfRaffleCtaText);
            }

            String _tmpRaffleCtaLink;
            if (_stmt.isNull(_columnIndexOfRaffleCtaLink)) {
               _tmpRaffleCtaLink = null;
            } else {
               _tmpRaffleCtaLink = _stmt.getText(_columnIndexOfRaffleCtaLink);
            }

            String _tmpVoucherOnlineDescription;
            if (_stmt.isNull(_columnIndexOfVoucherOnlineDescription)) {
               _tmpVoucherOnlineDescription = null;
            } else {
               _tmpVoucherOnlineDescription = _stmt.getText(_columnIndexOfVoucherOnlineDescription);
            }

            String _tmpVoucherOnlineCode;
            if (_stmt.isNull(_columnIndexOfVoucherOnlineCode)) {
               _tmpVoucherOnlineCode = null;
            } else {
               _tmpVoucherOnlineCode = _stmt.getText(_columnIndexOfVoucherOnlineCode);
            }

            String _tmpVoucherApplyToBagCtaText;
            if (_stmt.isNull(_columnIndexOfVoucherApplyToBagCtaText)) {
               _tmpVoucherApplyToBagCtaText = null;
            } else {
               _tmpVoucherApplyToBagCtaText = _stmt.getText(_columnIndexOfVoucherApplyToBagCtaText);
            }

            String _tmpVoucherApplyToBagCtaLink;
            if (_stmt.isNull(_columnIndexOfVoucherApplyToBagCtaLink)) {
               _tmpVoucherApplyToBagCtaLink = null;
            } else {
               _tmpVoucherApplyToBagCtaLink = _stmt.getText(_columnIndexOfVoucherApplyToBagCtaLink);
            }

            String _tmpVoucherOfflineDescription;
            if (_stmt.isNull(_columnIndexOfVoucherOfflineDescription)) {
               _tmpVoucherOfflineDescription = null;
            } else {
               _tmpVoucherOfflineDescription = _stmt.getText(_columnIndexOfVoucherOfflineDescription);
            }

            String _tmpVoucherOfflineCode;
            if (_stmt.isNull(_columnIndexOfVoucherOfflineCode)) {
               _tmpVoucherOfflineCode = null;
            } else {
               _tmpVoucherOfflineCode = _stmt.getText(_columnIndexOfVoucherOfflineCode);
            }

            String _tmpVoucherFindStoreCtaText;
            if (_stmt.isNull(_columnIndexOfVoucherFindStoreCtaText)) {
               _tmpVoucherFindStoreCtaText = null;
            } else {
               _tmpVoucherFindStoreCtaText = _stmt.getText(_columnIndexOfVoucherFindStoreCtaText);
            }

            String _tmpVoucherFindStoreCtaLink;
            if (_stmt.isNull(_columnIndexOfVoucherFindStoreCtaLink)) {
               _tmpVoucherFindStoreCtaLink = null;
            } else {
               _tmpVoucherFindStoreCtaLink = _stmt.getText(_columnIndexOfVoucherFindStoreCtaLink);
            }

            String _tmpBrand;
            if (_stmt.isNull(_columnIndexOfBrand)) {
               _tmpBrand = null;
            } else {
               _tmpBrand = _stmt.getText(_columnIndexOfBrand);
            }

            // Separate Long temporaries for each date here, instead of the single reused one in
            // _readTokenCollections; the resulting Date values are the same.
            Long _tmp_1;
            if (_stmt.isNull(_columnIndexOfStartDate)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = (long)_stmt.getLong(_columnIndexOfStartDate);
            }

            Date _tmpStartDate = __converters.longToDate(_tmp_1);
            Long _tmp_2;
            if (_stmt.isNull(_columnIndexOfExpiryDate)) {
               _tmp_2 = null;
            } else {
               _tmp_2 = (long)_stmt.getLong(_columnIndexOfExpiryDate);
            }

            Date _tmpExpiryDate = __converters.longToDate(_tmp_2);
            Long _tmp_3;
            if (_stmt.isNull(_columnIndexOfRewardExpiryDate)) {
               _tmp_3 = null;
            } else {
               _tmp_3 = (long)_stmt.getLong(_columnIndexOfRewardExpiryDate);
            }

            Date _tmpRewardExpiryDate = __converters.longToDate(_tmp_3);
            TokenCollectionEntity _tmpToken = new TokenCollectionEntity(_tmpId, _tmpSymbol, _tmpName, _tmpDescription, _tmpRewardDescription, _tmpClaimedDescription, _tmpExpiredDescription, _tmpAnimation, _tmpRevelationAnimation, _tmpImage, _tmpTermsAndConditions, _tmpRewardType, _tmpRaffleDescription, _tmpRaffleCtaText, _tmpRaffleCtaLink, _tmpVoucherOnlineDescription, _tmpVoucherOnlineCode, _tmpVoucherApplyToBagCtaText, _tmpVoucherApplyToBagCtaLink, _tmpVoucherOfflineDescription, _tmpVoucherOfflineCode, _tmpVoucherFindStoreCtaText, _tmpVoucherFindStoreCtaLink, _tmpBrand, _tmpStartDate, _tmpExpiryDate, _tmpRewardExpiryDate);
            // The symbol is read again as the relation key; it equals _tmpSymbol because both come
            // from the same column of the same row.
            String _tmpRelationKey;
            if (_stmt.isNull(_columnIndexOfSymbol)) {
               _tmpRelationKey = null;
            } else {
               _tmpRelationKey = _stmt.getText(_columnIndexOfSymbol);
            }

            ArrayList _tmpEngagementMessageCollection;
            // A null symbol was never put into the map, so such a collection gets a fresh empty
            // list instead of null. A non-null symbol finds the list created in the first pass,
            // which stays empty when no message matched.
            if (_tmpRelationKey != null) {
               _tmpEngagementMessageCollection = _collectionRelation.get(_tmpRelationKey);
            } else {
               _tmpEngagementMessageCollection = new ArrayList();
            }

            TokenCollectionWithRelationships _item_1 = new TokenCollectionWithRelationships(_tmpToken, _tmpEngagementMessageCollection);
            _result.add(_item_1);
         }

         // Returning from inside try still runs finally, so the statement is closed only after the
         // whole list has been built.
         return _result;
      } finally {
         _stmt.close();
      }
   }

   /**
    * Reads every token into a new list; unlike token collections, the id and every other field are
    * nullable here, and three dates and three amounts are converted back from longs.
    */
   private List _readTokens(SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM loyalty3Tokens");

      List _result;
      try {
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int _columnIndexOfTokenId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tokenId");
         int _columnIndexOfStateCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stateCode");
         int _columnIndexOfStatusCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
         int _columnIndexOfExpiryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiryDate");
         int _columnIndexOfLoyaltyLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loyaltyLevel");
         int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
         int _columnIndexOfTransactionCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transactionCurrency");
         int _columnIndexOfTotalSpentInValidation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSpentInValidation");
         int _columnIndexOfTotalSpentValidated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSpentValidated");
         int _columnIndexOfSalesAmountToReachNextLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "salesAmountToReachNextLevel");
         int _columnIndexOfProcess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "process");
         int _columnIndexOfRedemptionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "redemptionDate");
         int _columnIndexOfCreatedOn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdOn");
         int _columnIndexOfTokenCollectionSymbol = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tokenCollectionSymbol");
         int _columnIndexOfNftTokenId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nftTokenId");
         int _columnIndexOfOnlineVoucher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onlineVoucher");
         _result = new ArrayList();

         while(_stmt.step()) {
            Integer _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = (int)_stmt.getLong(_columnIndexOfId);
            }

            String _tmpTokenId;
            if (_stmt.isNull(_columnIndexOfTokenId)) {
               _tmpTokenId = null;
            } else {
               _tmpTokenId = _stmt.getText(_columnIndexOfTokenId);
            }

            String _tmpStateCode;
            if (_stmt.isNull(_columnIndexOfStateCode)) {
               _tmpStateCode = null;
            } else {
               _tmpStateCode = _stmt.getText(_columnIndexOfStateCode);
            }

            String _tmpStatusCode;
            if (_stmt.isNull(_columnIndexOfStatusCode)) {
               _tmpStatusCode = null;
            } else {
               _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode);
            }

            Long _tmp;
            if (_stmt.isNull(_columnIndexOfExpiryDate)) {
               _tmp = null;
            } else {
               _tmp = (long)_stmt.getLong(_columnIndexOfExpiryDate);
            }

            Date _tmpExpiryDate = __converters.longToDate(_tmp);
            String _tmpLoyaltyLevel;
            if (_stmt.isNull(_columnIndexOfLoyaltyLevel)) {
               _tmpLoyaltyLevel = null;
            } else {
               _tmpLoyaltyLevel = _stmt.getText(_columnIndexOfLoyaltyLevel);
            }

            String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _stmt.getText(_columnIndexOfName);
            }

            String _tmpTransactionCurrency;
            if (_stmt.isNull(_columnIndexOfTransactionCurrency)) {
               _tmpTransactionCurrency = null;
            } else {
               _tmpTransactionCurrency = _stmt.getText(_columnIndexOfTransactionCurrency);
            }

            // The amounts are stored as 64-bit integers and narrowed to int. A value outside the
            // int range would keep only its low 32 bits (4,294,967,296 reads back as 0), but
            // values written by bindToken come from Integers and always fit.
            Integer _tmpTotalSpentInValidation;
            if (_stmt.isNull(_columnIndexOfTotalSpentInValidation)) {
               _tmpTotalSpentInValidation = null;
            } else {
               _tmpTotalSpentInValidation = (int)_stmt.getLong(_columnIndexOfTotalSpentInValidation);
            }

            Integer _tmpTotalSpentValidated;
            if (_stmt.isNull(_columnIndexOfTotalSpentValidated)) {
               _tmpTotalSpentValidated = null;
            } else {
               _tmpTotalSpentValidated = (int)_stmt.getLong(_columnIndexOfTotalSpentValidated);
            }

            Integer _tmpSalesAmountToReachNextLevel;
            if (_stmt.isNull(_columnIndexOfSalesAmountToReachNextLevel)) {
               _tmpSalesAmountToReachNextLevel = null;
            } else {
               _tmpSalesAmountToReachNextLevel = (int)_stmt.getLong(_columnIndexOfSalesAmountToReachNextLevel);
            }

            String _tmpProcess;
            if (_stmt.isNull(_columnIndexOfProcess)) {
               _tmpProcess = null;
            } else {
               _tmpProcess = _stmt.getText(_columnIndexOfProcess);
            }

            // _tmp, declared for the expiry date, is reused for the redemption and creation dates;
            // each value is converted before the next read overwrites it.
            if (_stmt.isNull(_columnIndexOfRedemptionDate)) {
               _tmp = null;
            } else {
               _tmp = (long)_stmt.getLong(_columnIndexOfRedemptionDate);
            }

            Date _tmpRedemptionDate = __converters.longToDate(_tmp);
            if (_stmt.isNull(_columnIndexOfCreatedOn)) {
               _tmp = null;
            } else {
               _tmp = (long)_stmt.getLong(_columnIndexOfCreatedOn);
            }

            Date _tmpCreatedOn = __converters.longToDate(_tmp);
            String _tmpTokenCollectionSymbol;
            if (_stmt.isNull(_columnIndexOfTokenCollectionSymbol)) {
               _tmpTokenCollectionSymbol = null;
            } else {
               _tmpTokenCollectionSymbol = _stmt.getText(_columnIndexOfTokenCollectionSymbol);
            }

            String _tmpNftTokenId;
            if (_stmt.isNull(_columnIndexOfNftTokenId)) {
               _tmpNftTokenId = null;
            } else {
               _tmpNftTokenId = _stmt.getText(_columnIndexOfNftTokenId);
            }

            String _tmpOnlineVoucher;
            if (_stmt.isNull(_columnIndexOfOnlineVoucher)) {
               _tmpOnlineVoucher = null;
            } else {
               _tmpOnlineVoucher = _stmt.getText(_columnIndexOfOnlineVoucher);
            }

            // Arguments follow the INSERT column order, so the seventeen fields here line up with
            // the seventeen placeholders in bindToken.
            TokenEntity _item = new TokenEntity(_tmpId, _tmpTokenId, _tmpStateCode, _tmpStatusCode, _tmpExpiryDate, _tmpLoyaltyLevel, _tmpName, _tmpTransactionCurrency, _tmpTotalSpentInValidation, _tmpTotalSpentValidated, _tmpSalesAmountToReachNextLevel, _tmpProcess, _tmpRedemptionDate, _tmpCreatedOn, _tmpTokenCollectionSymbol, _tmpNftTokenId, _tmpOnlineVoucher);
            _result.add(_item);
         }
      } finally {
         _stmt.close();
      }

      return _result;
   }

   /**
    * Bridges RelationUtil's callback, which expects a function returning Kotlin Unit, and
    * fillEngagementMessages; it fills the given chunk map in place and returns Unit.INSTANCE
    * because no other result is needed.
    */
   private Unit fillEngagementMessagesChunk(
      SQLiteConnection connection, ArrayMap<String, ArrayList<EngagementMessageEntity>> map
   ) {
      this.fillEngagementMessages(connection, map);
      return Unit.INSTANCE;
   }

   /**
    * Runs TokenDao's default clearAll body with this instance as the receiver, so any DAO methods
    * that body calls reach the implementations in this class.
    */
   @Override
   public void clearAll() {
      TokenDao.DefaultImpls.clearAll(this);
   }

   /**
    * Deletes every benefits row in a blocking call; the false and true flags ask DBUtil for a
    * writable connection and a transaction. Because the table changes, the invalidation tracker
    * re-runs active observeBenefits queries, which then return an empty list.
    */
   @Override
   public void clearBenefits() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("DELETE FROM loyalty3Benefits");

         try {
            // A DELETE produces no rows, so one step runs it to completion; the finally block
            // closes the statement even if that step fails.
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * Empties the message table; collections read later through the with-relationships query get
    * empty message lists, and observeTokenCollectionsWithRelationships re-runs because it watches
    * this table too.
    */
   @Override
   public void clearEngagementMessages() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("DELETE FROM loyalty3EngagementMessage");

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * Removes every FAQ row inside a write transaction; active observeFaqs queries re-run and
    * produce an empty list.
    */
   @Override
   public void clearFaqs() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("DELETE FROM loyalty3Faq");

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * After this, _readOnboardingData finds no row and returns null, so observers of
    * observeOnboardingData receive null and must handle it.
    */
   @Override
   public void clearOnboardingData() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("DELETE FROM loyalty3OnboardingData");

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * After this, _readProperties returns null, so observers of observeProperties receive null
    * until insertProperties writes a new row.
    */
   @Override
   public void clearProperties() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("DELETE FROM loyalty3Properties");

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * Deletes every store visit; observeStoreVisits then produces an empty list.
    */
   @Override
   public void clearStoreVisits() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("DELETE FROM loyalty3StoreVisits");

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * This statement deletes from the collections table alone; engagement messages and tokens that
    * carry the same symbols remain in their own tables until their own clear methods run.
    */
   @Override
   public void clearTokenCollections() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("DELETE FROM loyalty3TokenCollections");

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * Deletes every token row; observeTokens re-runs and produces an empty list.
    */
   @Override
   public void clearTokens() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("DELETE FROM loyalty3Tokens");

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * Deletes every row of the sixty-column translations table inside a write transaction.
    */
   @Override
   public void clearTranslations() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("DELETE FROM loyalty3Translations");

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * Deletes every unlock entry; observeUnlocks re-runs and produces an empty list.
    */
   @Override
   public void clearUnlocks() {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("DELETE FROM loyalty3Unlocks");

         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }

         return null;
      });
   }

   /**
    * Blocks the caller until the whole list is written in one write transaction; if any element
    * fails, the earlier elements of the same call are rolled back with it.
    */
   @Override
   public void insertBenefits(List benefits) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         return _insertBenefitsTx(benefits, _connection);
      });
   }

   /**
    * Writes all messages in one transaction; collections already stored pick these messages up
    * only on their next read, which happens automatically for active with-relationships observers.
    */
   @Override
   public void insertEngagementMessages(List engagementMessages) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         return _insertEngagementMessagesTx(engagementMessages, _connection);
      });
   }

   /**
    * Writes all FAQs in one blocking transaction; a failure on any element leaves the table as it
    * was before the call.
    */
   @Override
   public void insertFaqs(List faqs) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         return _insertFaqsTx(faqs, _connection);
      });
   }

   /**
    * Writes one onboarding entity in its own transaction; the page result is converted to text
    * during binding.
    */
   @Override
   public void insertOnboardingData(OnboardingDataEntity onboardingData) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         return _insertOnboardingDataTx(onboardingData, _connection);
      });
   }

   /**
    * Writes the single properties entity in its own transaction; readers only ever see one
    * properties row because of their LIMIT 1.
    */
   @Override
   public void insertProperties(PropertiesEntity properties) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         return _insertPropertiesTx(properties, _connection);
      });
   }

   /**
    * Writes all visits in one blocking transaction; each date is converted through dateToLong
    * during binding.
    */
   @Override
   public void insertStoreVisits(List storeVisits) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         return _insertStoreVisitsTx(storeVisits, _connection);
      });
   }

   /**
    * Writes all collections in one transaction; an unknown reward type in any element throws and
    * cancels the whole batch.
    */
   @Override
   public void insertTokenCollections(List tokenCollections) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         return _insertTokenCollectionsTx(tokenCollections, _connection);
      });
   }

   /**
    * Writes all tokens in one blocking transaction; a failure on any element rolls back the rest
    * of that call.
    */
   @Override
   public void insertTokens(List tokens) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         return _insertTokensTx(tokens, _connection);
      });
   }

   /**
    * Writes all unlock entries in one blocking write transaction, with every element bound through
    * the unlock adapter.
    */
   @Override
   public void insertUnlocks(List unlocks) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         return _insertUnlocksTx(unlocks, _connection);
      });
   }

   /**
    * Returns LiveData that runs _readBenefits while it has active observers and again after writes
    * to the benefits table; the false flag means the read is not wrapped in a transaction.
    */
   @Override
   public LiveData observeBenefits() {
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"loyalty3Benefits"}, false, (_connection) -> {
         return this._readBenefits(_connection);
      });
   }

   /**
    * Same pattern with the read written inline: every row becomes a FaqEntity whose fields are all
    * nullable, and an empty table gives an empty list.
    */
   @Override
   public LiveData observeFaqs() {
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"loyalty3Faq"}, false, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("SELECT * FROM loyalty3Faq");

         List _result;
         try {
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfModuleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "moduleName");
            int _columnIndexOfQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "question");
            int _columnIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer");
            _result = new ArrayList();

            while(_stmt.step()) {
               Integer _tmpId;
               if (_stmt.isNull(_columnIndexOfId)) {
                  _tmpId = null;
               } else {
                  _tmpId = (int)_stmt.getLong(_columnIndexOfId);
               }

               String _tmpModuleName;
               if (_stmt.isNull(_columnIndexOfModuleName)) {
                  _tmpModuleName = null;
               } else {
                  _tmpModuleName = _stmt.getText(_columnIndexOfModuleName);
               }

               String _tmpQuestion;
               if (_stmt.isNull(_columnIndexOfQuestion)) {
                  _tmpQuestion = null;
               } else {
                  _tmpQuestion = _stmt.getText(_columnIndexOfQuestion);
               }

               String _tmpAnswer;
               if (_stmt.isNull(_columnIndexOfAnswer)) {
                  _tmpAnswer = null;
               } else {
                  _tmpAnswer = _stmt.getText(_columnIndexOfAnswer);
               }

               FaqEntity _item = new FaqEntity(_tmpId, _tmpModuleName, _tmpQuestion, _tmpAnswer);
               _result.add(_item);
            }
         } finally {
            _stmt.close();
         }

         return _result;
      });
   }

   /**
    * The emitted value is null while the table is empty, so observers must handle a null
    * onboarding entity.
    */
   @Override
   public LiveData observeOnboardingData() {
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"loyalty3OnboardingData"}, false, (_connection) -> {
         return this._readOnboardingData(_connection);
      });
   }

   /**
    * Emits the single properties row or null; every nested block is parsed on each re-run, so a
    * change to any column produces a fully rebuilt entity.
    */
   @Override
   public LiveData observeProperties() {
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"loyalty3Properties"}, false, (_connection) -> {
         return this._readProperties(_connection);
      });
   }

   /**
    * Re-runs _readStoreVisits after any write to the visits table and emits the full list each
    * time, not only the changed rows.
    */
   @Override
   public LiveData observeStoreVisits() {
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"loyalty3StoreVisits"}, false, (_connection) -> {
         return this._readStoreVisits(_connection);
      });
   }

   /**
    * Watches the collections table only, so message changes do not trigger this LiveData; use the
    * with-relationships variant when messages matter.
    */
   @Override
   public LiveData observeTokenCollections() {
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"loyalty3TokenCollections"}, false, (_connection) -> {
         return this._readTokenCollections(_connection);
      });
   }

   /**
    * Lists both tables, so a change to either messages or collections re-runs the combined read;
    * watching only the collections table would leave message edits unseen.
    */
   @Override
   public LiveData observeTokenCollectionsWithRelationships() {
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"loyalty3EngagementMessage", "loyalty3TokenCollections"}, false, (_connection) -> {
         return this._readTokenCollectionsWithRelationships(_connection);
      });
   }

   /**
    * Re-runs _readTokens after any write to the tokens table and emits the full, freshly built
    * list each time.
    */
   @Override
   public LiveData observeTokens() {
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"loyalty3Tokens"}, false, (_connection) -> {
         return this._readTokens(_connection);
      });
   }

   /**
    * Inline read of every unlock entry into a new list; an empty table gives an empty list, and
    * all five fields are nullable.
    */
   @Override
   public LiveData observeUnlocks() {
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"loyalty3Unlocks"}, false, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare("SELECT * FROM loyalty3Unlocks");

         List _result;
         try {
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
            int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
            int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            _result = new ArrayList();

            while(_stmt.step()) {
               Integer _tmpId;
               if (_stmt.isNull(_columnIndexOfId)) {
                  _tmpId = null;
               } else {
                  _tmpId = (int)_stmt.getLong(_columnIndexOfId);
               }

               String _tmpLevel;
               if (_stmt.isNull(_columnIndexOfLevel)) {
                  _tmpLevel = null;
               } else {
                  _tmpLevel = _stmt.getText(_columnIndexOfLevel);
               }

               String _tmpTitle;
               if (_stmt.isNull(_columnIndexOfTitle)) {
                  _tmpTitle = null;
               } else {
                  _tmpTitle = _stmt.getText(_columnIndexOfTitle);
               }

               String _tmpSubtitle;
               if (_stmt.isNull(_columnIndexOfSubtitle)) {
                  _tmpSubtitle = null;
               } else {
                  _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
               }

               String _tmpDescription;
               if (_stmt.isNull(_columnIndexOfDescription)) {
                  _tmpDescription = null;
               } else {
                  _tmpDescription = _stmt.getText(_columnIndexOfDescription);
               }

               UnlockLevelEntity _item = new UnlockLevelEntity(_tmpId, _tmpLevel, _tmpTitle, _tmpSubtitle, _tmpDescription);
               _result.add(_item);
            }
         } finally {
            _stmt.close();
         }

         return _result;
      });
   }

   /**
    * Maps a reward type to its constant name for storage; e.g. RAFFLE becomes the text RAFFLE.
    * NONE is checked last, and any other value, including null, throws IllegalArgumentException,
    * so bindTokenCollection binds NULL itself before calling here.
    */
   private String rewardTypeToString(PromotionType value) {
      String result;
      if (value == PromotionType.RAFFLE) {
         result = "RAFFLE";
      } else if (value == PromotionType.VOUCHER_ONLINE) {
         result = "VOUCHER_ONLINE";
      } else if (value == PromotionType.VOUCHER_OFFLINE) {
         result = "VOUCHER_OFFLINE";
      } else {
         if (value != PromotionType.NONE) {
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
         }

         result = "NONE";
      }

      return result;
   }

   /**
    * Reverse of rewardTypeToString, using exact, case-sensitive matches on the four names:
    * VOUCHER_ONLINE gives PromotionType.VOUCHER_ONLINE, while voucher_online throws
    * IllegalArgumentException. A null value would throw NullPointerException at equals, so both
    * readers check for NULL first.
    */
   private PromotionType stringToRewardType(String value) {
      PromotionType result;
      if (value.equals("RAFFLE")) {
         result = PromotionType.RAFFLE;
      } else if (value.equals("VOUCHER_ONLINE")) {
         result = PromotionType.VOUCHER_ONLINE;
      } else if (value.equals("VOUCHER_OFFLINE")) {
         result = PromotionType.VOUCHER_OFFLINE;
      } else {
         if (!value.equals("NONE")) {
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
         }

         result = PromotionType.NONE;
      }

      return result;
   }
}
