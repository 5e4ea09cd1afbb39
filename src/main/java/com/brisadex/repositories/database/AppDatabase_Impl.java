/*
 * Provides the app's Room database: it hands out one lazily created DAO object per accessor, names
 * the tables that the invalidation tracker watches and that clearAllTables empties, and supplies
 * the open delegate that creates, drops and checks 53 tables. The twenty volatile DAO fields are
 * the only instance state; each is assigned at most once, under the instance lock, and is never
 * cleared. Room drives the delegate: a new file gets createAllTables, a migrated file is compared
 * table by table with hand-built descriptors, and every open turns on foreign keys before the
 * tracker starts.
 */
package com.brisadex.repositories.database;

import androidx.sqlite.SQLite;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import androidx.room.RoomOpenDelegate;

import aem.AemContentRepository;
import aem.RoomAemContentRepository;

import androidx.room.InvalidationTracker;

import app.category.CategoryDaoImpl;
import app.category.CategoryDataSource;

import checkout.BasketDatabaseDao;
import checkout.BasketSyncCoordinator;

import com.brisadex.repositories.repository.config.ConfigRepository;
import com.brisadex.repositories.repository.config.ConfigurationDaoImpl;

import app.contact.binding.ContactDao;
import app.contact.binding.ContactPresenter;

import app.checkout2.CheckoutController;
import app.checkout2.CheckoutParamsDao;
import app.checkout2.CustomerLocalStore;
import app.checkout2.CustomerRoomDao;

import deliverydate.EstimatedDeliveryDateDao;
import app.deliverydate.EstimatedDeliveryDateRoomDao;

import obbera.ObbeRaConfigDao;
import obbera.ObbeRaConfigSync;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.reflect.KClass;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.loyalty.dao.LoyaltyDao;
import app.loyalty.dao.TokenDao;

import app.loyalty2.LoyaltyCacheSync;
import app.loyalty2.LoyaltyDaoImpl;

import app.morecontent.MoreContentDao;
import app.morecontent.MoreContentDaoImpl;

import orders.Participants;
import orders.ParticipantsDao;

import app.product.dao.AemTooltipMapperKt;
import app.product.dao.ProductFilterBase;

import app.productlist3.ProductListDaoImpl;
import app.productlist3.ProductListLocalSource;

import app.productsearch.ProductSearchDao;
import app.productsearch.ProductSearchViewModel;

import returnlabel.ReturnLabelDao;
import returnlabel.ReturnLabelDaoImpl;

import app.store.StoreDaoImpl;
import app.store.StoreDataSource;

import app.repository.stream.ContentDao;
import app.repository.stream.StreamDaoImpl;

import app.lifecycle.task.PaymentDetailsDao;
import app.lifecycle.task.TaskRunner;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cache for getContentDao, which fills it with a StreamDaoImpl. It is volatile because the
     * accessor reads it without a lock: a thread that sees a non-null value there also sees
     * everything the StreamDaoImpl constructor wrote before the assignment.
     */
    private volatile ContentDao contentDao;
    /**
     * Holds the ConfigurationDaoImpl built by getConfigDao. Nothing in this class sets any of
     * these fields back to null, so each DAO lives as long as this database object and is shared
     * by every caller.
     */
    private volatile ConfigRepository configRepository;
    /**
     * Filled by getContactDao with a ContactDao. ContactPresenter, the declared type, is also the
     * key under which getRequiredTypeConverters lists that class's converters.
     */
    private volatile ContactPresenter contactPresenter;
    /**
     * Set by getProductListDao to a ProductListDaoImpl on the first call; every later call returns
     * it from the unlocked fast path.
     */
    private volatile ProductListLocalSource productListLocalSource;
    /**
     * Set by getCheckoutParamsDao to a CheckoutParamsDao and kept under its CheckoutController
     * type, which is also that accessor's return type.
     */
    private volatile CheckoutController checkoutController;
    /**
     * Set by getObbeRaConfigDao to an ObbeRaConfigDao. Opening the database does not touch these
     * fields; each stays null until its own accessor first runs.
     */
    private volatile ObbeRaConfigSync obbeRaConfigSync;
    /**
     * Set by getEstimatedDeliveryDateDao to an EstimatedDeliveryDateRoomDao, the class listed
     * under EstimatedDeliveryDateDao in getRequiredTypeConverters.
     */
    private volatile EstimatedDeliveryDateDao estimatedDeliveryDateDao;
    /**
     * Set by getLoyaltyCacheDao to a LoyaltyDaoImpl. The LoyaltyDao kept in tokenDao is a
     * different class, so the two loyalty accessors return different objects.
     */
    private volatile LoyaltyCacheSync loyaltyCacheSync;
    /**
     * Set by getTokenDao to a LoyaltyDao; getRequiredTypeConverters lists that class's converters
     * under TokenDao.
     */
    private volatile TokenDao tokenDao;
    /**
     * Set by getAemContentDao to a RoomAemContentRepository; that accessor is the one traced step
     * by step below.
     */
    private volatile AemContentRepository aemContentRepository;
    /**
     * Set by getStateCodesDao to a ReturnLabelDaoImpl. The accessor name, the field type and the
     * implementation name differ, so a search for any one of them finds only part of this chain.
     */
    private volatile ReturnLabelDao returnLabelDao;
    /**
     * Set by getMoreContentDao to a MoreContentDaoImpl, whose converter list is the first entry
     * put in getRequiredTypeConverters.
     */
    private volatile MoreContentDao moreContentDao;
    /**
     * Set by getCategoryDao to a CategoryDaoImpl, the class paired with CategoryDataSource in
     * getRequiredTypeConverters.
     */
    private volatile CategoryDataSource categoryDataSource;
    /**
     * Set by getStoreDao to a StoreDaoImpl, the class paired with StoreDataSource in
     * getRequiredTypeConverters.
     */
    private volatile StoreDataSource storeDataSource;
    /**
     * Set by getProductSearchDao to a ProductSearchDao, held under its ProductSearchViewModel
     * type.
     */
    private volatile ProductSearchViewModel productSearchViewModel;
    /**
     * Set by getProductDao to an AemTooltipMapperKt, held under its ProductFilterBase type.
     */
    private volatile ProductFilterBase productFilterBase;
    /**
     * Set by getCustomerDao to a CustomerRoomDao, held under its CustomerLocalStore type.
     */
    private volatile CustomerLocalStore customerLocalStore;
    /**
     * Set by getBasketDao to a BasketDatabaseDao, held under its BasketSyncCoordinator type.
     */
    private volatile BasketSyncCoordinator basketSyncCoordinator;
    /**
     * Set by getOrderDao to a ParticipantsDao, held under its Participants type.
     */
    private volatile Participants participants;
    /**
     * Set by getPaymentDetailsDao to a PaymentDetailsDao, held under its TaskRunner type; the last
     * of the twenty DAO caches, each with exactly one accessor.
     */
    private volatile TaskRunner taskRunner;

    /**
     * Reports that no auto-migration spec classes are required, building a new empty set on every
     * call. This agrees with createAutoMigrations, which returns no migrations, so Room gets
     * neither specs nor automatic migrations from this class.
     */
    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // A new set per call, so a caller that adds to it changes only its own copy and the next
        // call again reports none.
        return new HashSet<>();
    }

    // Maps each DAO type to the list reported by its implementation
    @Override
    protected Map getRequiredTypeConverters() {
        // A fresh map on every call, keyed by the DAO type each accessor returns and holding 20
        // entries, one per DAO field. Room reads it when it checks the type converters it was
        // given against what each DAO implementation reports; each list is stored exactly as its
        // static method returns it, without inspection here.
        Map map = new HashMap<>();
        // Each value comes from a static method of the class that the matching accessor
        // instantiates: MoreContentDao maps to MoreContentDaoImpl here, and getMoreContentDao
        // builds a MoreContentDaoImpl. Keeping every pair aligned means the check covers the
        // object an accessor really returns.
        map.put(MoreContentDao.class, MoreContentDaoImpl.getRequiredConverters());
        map.put(CategoryDataSource.class, CategoryDaoImpl.emptyList());
        map.put(StoreDataSource.class, StoreDaoImpl.getEmptyList());
        map.put(ProductSearchViewModel.class, ProductSearchDao.emptyList());
        map.put(ProductFilterBase.class, AemTooltipMapperKt.emptyList());
        map.put(CustomerLocalStore.class, CustomerRoomDao.emptyList());
        // This class's static method is named __getRequiredConverters, unlike the emptyList and
        // getRequiredConverters methods of the others; the result is stored under
        // BasketSyncCoordinator, the type getBasketDao returns.
        map.put(BasketSyncCoordinator.class, BasketDatabaseDao.__getRequiredConverters());
        map.put(Participants.class, ParticipantsDao.emptyList());
        map.put(TaskRunner.class, PaymentDetailsDao.emptyList());
        map.put(ContentDao.class, StreamDaoImpl.getRequiredConverters());
        map.put(ConfigRepository.class, ConfigurationDaoImpl.emptyList());
        map.put(ContactPresenter.class, ContactDao.emptyList());
        map.put(ProductListLocalSource.class, ProductListDaoImpl.getEmptyList());
        map.put(CheckoutController.class, CheckoutParamsDao.getRequiredConverters());
        map.put(ObbeRaConfigSync.class, ObbeRaConfigDao.emptyList());
        map.put(EstimatedDeliveryDateDao.class, EstimatedDeliveryDateRoomDao.emptyList());
        // LoyaltyCacheSync pairs with LoyaltyDaoImpl and the next entry pairs TokenDao with
        // LoyaltyDao, matching what getLoyaltyCacheDao and getTokenDao construct.
        map.put(LoyaltyCacheSync.class, LoyaltyDaoImpl.getRequiredConverters());
        map.put(TokenDao.class, LoyaltyDao.emptyList());
        map.put(AemContentRepository.class, RoomAemContentRepository.emptyList());
        map.put(ReturnLabelDao.class, ReturnLabelDaoImpl.emptyList());
        // Each of the 20 key classes is put once, so no entry replaces another; a second put with
        // an existing key would silently keep only the later list.
        return map;
    }

    // --- Lazily-created DAO accessors ---

    @Override
    public AemContentRepository getAemContentDao() {
        // Fast path: one volatile read without locking. Once the field is set, every call returns
        // here and never waits on the monitor.
        if (aemContentRepository != null) {
            return aemContentRepository;
        }
        // Local holder, so that the value returned is the one read while the lock was held rather
        // than a second unlocked read of the field.
        AemContentRepository dao;
        // Locks on this database object. Every accessor in this class uses this same monitor, so
        // first-time creation of any two DAOs is serialised, while DAOs that already exist come
        // back through the fast path without waiting.
        synchronized (this) {
            // Second check, because two threads can both see null at the top. Example: A and B
            // both read null; A locks, builds and assigns; B then locks, finds the field set and
            // skips construction, so both return A's object.
            if (aemContentRepository == null) {
                // The DAO is given this database. If its constructor throws, the field stays null,
                // the lock is released as the exception leaves the block, and the next call tries
                // again.
                aemContentRepository = new RoomAemContentRepository(this);
            }
            // Read under the lock, so it is either the object just built here or the one another
            // thread assigned before this thread got the lock.
            dao = aemContentRepository;
        }
        // Never null when this line is reached: the locked block either found the field set or set
        // it itself.
        return dao;
    }

    /**
     * Same check, lock, recheck sequence as getAemContentDao, here for the ConfigurationDaoImpl
     * held in configRepository.
     */
    @Override
    public ConfigRepository getConfigDao() {
        // Unlocked volatile read; a non-null value means construction and assignment have both
        // finished in some thread.
        if (configRepository != null) {
            return configRepository;
        }
        ConfigRepository dao;
        synchronized (this) {
            if (configRepository == null) {
                // Runs at most once per database object, because the field is only assigned while
                // the lock is held and only when it is still null.
                configRepository = new ConfigurationDaoImpl(this);
            }
            dao = configRepository;
        }
        return dao;
    }

    /**
     * Returns the single BasketDatabaseDao for this database under its BasketSyncCoordinator type,
     * creating it on the first call.
     */
    @Override
    public BasketSyncCoordinator getBasketDao() {
        if (basketSyncCoordinator != null) {
            return basketSyncCoordinator;
        }
        BasketSyncCoordinator dao;
        synchronized (this) {
            if (basketSyncCoordinator == null) {
                // Writing the volatile field after construction publishes the finished
                // BasketDatabaseDao to threads that later take the unlocked fast path.
                basketSyncCoordinator = new BasketDatabaseDao(this);
            }
            dao = basketSyncCoordinator;
        }
        return dao;
    }

    /**
     * Lazily creates the CategoryDaoImpl; concurrent first calls all receive the same instance
     * because each thread that arrives second rechecks under the lock.
     */
    @Override
    public CategoryDataSource getCategoryDao() {
        if (categoryDataSource != null) {
            return categoryDataSource;
        }
        CategoryDataSource dao;
        synchronized (this) {
            if (categoryDataSource == null) {
                // Skipped when another thread assigned the field while this one was waiting for
                // the lock.
                categoryDataSource = new CategoryDaoImpl(this);
            }
            dao = categoryDataSource;
        }
        return dao;
    }

    /**
     * Returns the CheckoutParamsDao under its CheckoutController type, built on first use with the
     * same two-step check.
     */
    @Override
    public CheckoutController getCheckoutParamsDao() {
        if (checkoutController != null) {
            return checkoutController;
        }
        CheckoutController dao;
        synchronized (this) {
            if (checkoutController == null) {
                // Constructed with this database object, the same argument every accessor in this
                // class passes to its DAO.
                checkoutController = new CheckoutParamsDao(this);
            }
            dao = checkoutController;
        }
        return dao;
    }

    /**
     * Returns the ContactDao under its ContactPresenter type, creating it once and caching it in
     * contactPresenter.
     */
    @Override
    public ContactPresenter getContactDao() {
        if (contactPresenter != null) {
            return contactPresenter;
        }
        ContactPresenter dao;
        synchronized (this) {
            if (contactPresenter == null) {
                contactPresenter = new ContactDao(this);
            }
            dao = contactPresenter;
        }
        return dao;
    }

    /**
     * Returns the StreamDaoImpl under its ContentDao type. clearAllTables does not reset this
     * field, so the same DAO object keeps being returned after the tables are emptied.
     */
    @Override
    public ContentDao getContentDao() {
        if (contentDao != null) {
            return contentDao;
        }
        ContentDao dao;
        synchronized (this) {
            if (contentDao == null) {
                contentDao = new StreamDaoImpl(this);
            }
            dao = contentDao;
        }
        return dao;
    }

    /**
     * Returns the CustomerRoomDao under its CustomerLocalStore type, created on the first call.
     */
    @Override
    public CustomerLocalStore getCustomerDao() {
        if (customerLocalStore != null) {
            return customerLocalStore;
        }
        CustomerLocalStore dao;
        synchronized (this) {
            if (customerLocalStore == null) {
                // If this constructor throws, customerLocalStore stays null and a later call
                // repeats the attempt.
                customerLocalStore = new CustomerRoomDao(this);
            }
            dao = customerLocalStore;
        }
        return dao;
    }

    /**
     * Returns the EstimatedDeliveryDateRoomDao, created on the first call and cached in
     * estimatedDeliveryDateDao.
     */
    @Override
    public EstimatedDeliveryDateDao getEstimatedDeliveryDateDao() {
        if (estimatedDeliveryDateDao != null) {
            return estimatedDeliveryDateDao;
        }
        EstimatedDeliveryDateDao dao;
        synchronized (this) {
            if (estimatedDeliveryDateDao == null) {
                estimatedDeliveryDateDao = new EstimatedDeliveryDateRoomDao(this);
            }
            dao = estimatedDeliveryDateDao;
        }
        return dao;
    }

    /**
     * Same locking pattern; the first call creates a ObbeRaConfigDao.
     */
    @Override
    public ObbeRaConfigSync getObbeRaConfigDao() {
        // Fast path for the cached ObbeRaConfigDao; once the field is set the lock is never taken
        // again here.
        if (obbeRaConfigSync != null) {
            return obbeRaConfigSync;
        }
        ObbeRaConfigSync dao;
        synchronized (this) {
            if (obbeRaConfigSync == null) {
                obbeRaConfigSync = new ObbeRaConfigDao(this);
            }
            dao = obbeRaConfigSync;
        }
        return dao;
    }

    /**
     * Returns the LoyaltyDaoImpl under its LoyaltyCacheSync type, created once; getTokenDao
     * returns a separate LoyaltyDao object.
     */
    @Override
    public LoyaltyCacheSync getLoyaltyCacheDao() {
        if (loyaltyCacheSync != null) {
            return loyaltyCacheSync;
        }
        LoyaltyCacheSync dao;
        synchronized (this) {
            if (loyaltyCacheSync == null) {
                loyaltyCacheSync = new LoyaltyDaoImpl(this);
            }
            dao = loyaltyCacheSync;
        }
        return dao;
    }

    /**
     * Builds the tracker Room uses to learn which tables a write touched, so that observers of
     * those tables can be told to reload. It is created with this database and the table names
     * passed below, and onOpen initialises it for each connection.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS content tables exist in this schema, so there are no shadow tables to map onto a
        // content table.
        HashMap shadowTablesMap = new HashMap<>(0);
        // No database views are declared, so no view names need mapping to the tables they read.
        HashMap viewTables = new HashMap<>(0);
        // The 53 names are listed in the order createAllTables creates them and match the list
        // clearAllTables passes. A table left out here could still be written, but its changes
        // would never be reported to observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Store", "VelraLixStore", "Category", "SearchProduct",
                "Product", "ProductVariant", "ProductSizeVariant", "ProductSearchResult", "ProductSearchResultPosition",
                "ProductSearchRefinement", "ProductSearchSortingOption", "MoreContentModel", "Basket",
                "BasketProductItem", "BasketShipment", "BasketShippingItem", "ShippingMethod", "Customer", "Address",
                "ShopOrder", "PaymentDetails", "CreditCard", "ContentStories", "ContentStream", "InstagramStream",
                "Contact", "AppConfiguration", "SitePreferences", "ProductList", "ProductListItem", "CheckoutParams",
                "PaypalConfiguration", "AdyenConfiguration", "ProductAvailability", "ProductFlag", "obbeRaConfig",
                "EstimatedDeliveryDateInformation", "LamContent", "LamPromotion", "LamVoucher", "loyalty3StoreVisits",
                "loyalty3Tokens", "loyalty3TokenCollections", "loyalty3Translations", "loyalty3OnboardingData",
                "loyalty3Properties", "loyalty3Unlocks", "loyalty3Benefits", "loyalty3Faq", "aemPage", "aemLegalItems",
                "stateCodes", "loyalty3EngagementMessage");
    }

    /**
     * Returns the LoyaltyDao under its TokenDao type, created once with the same locking pattern.
     */
    @Override
    public TokenDao getTokenDao() {
        if (tokenDao != null) {
            return tokenDao;
        }
        TokenDao dao;
        synchronized (this) {
            if (tokenDao == null) {
                tokenDao = new LoyaltyDao(this);
            }
            dao = tokenDao;
        }
        return dao;
    }

    /**
     * Returns the MoreContentDaoImpl, created on first use and cached in moreContentDao.
     */
    @Override
    public MoreContentDao getMoreContentDao() {
        if (moreContentDao != null) {
            return moreContentDao;
        }
        MoreContentDao dao;
        synchronized (this) {
            if (moreContentDao == null) {
                moreContentDao = new MoreContentDaoImpl(this);
            }
            dao = moreContentDao;
        }
        return dao;
    }

    /**
     * Returns the ParticipantsDao under its Participants type, created once and cached in
     * participants.
     */
    @Override
    public Participants getOrderDao() {
        if (participants != null) {
            return participants;
        }
        Participants dao;
        synchronized (this) {
            if (participants == null) {
                participants = new ParticipantsDao(this);
            }
            dao = participants;
        }
        return dao;
    }

    /**
     * Returns the PaymentDetailsDao under its TaskRunner type, created once and cached in
     * taskRunner.
     */
    @Override
    public TaskRunner getPaymentDetailsDao() {
        if (taskRunner != null) {
            return taskRunner;
        }
        TaskRunner dao;
        synchronized (this) {
            if (taskRunner == null) {
                taskRunner = new PaymentDetailsDao(this);
            }
            dao = taskRunner;
        }
        return dao;
    }

    /**
     * Returns the AemTooltipMapperKt under its ProductFilterBase type, created once and cached in
     * productFilterBase.
     */
    @Override
    public ProductFilterBase getProductDao() {
        if (productFilterBase != null) {
            return productFilterBase;
        }
        ProductFilterBase dao;
        synchronized (this) {
            if (productFilterBase == null) {
                productFilterBase = new AemTooltipMapperKt(this);
            }
            dao = productFilterBase;
        }
        return dao;
    }

    /**
     * Ignores the map of spec instances it receives and returns a new empty list, so Room adds no
     * automatic migrations for this schema.
     */
    @Override
    public List<Migration> createAutoMigrations(final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> map) {
        return new ArrayList<>();
    }

    /**
     * Returns the ProductListDaoImpl under its ProductListLocalSource type, created once and
     * cached in productListLocalSource.
     */
    @Override
    public ProductListLocalSource getProductListDao() {
        if (productListLocalSource != null) {
            return productListLocalSource;
        }
        ProductListLocalSource dao;
        synchronized (this) {
            if (productListLocalSource == null) {
                productListLocalSource = new ProductListDaoImpl(this);
            }
            dao = productListLocalSource;
        }
        return dao;
    }

    /**
     * Returns the ProductSearchDao under its ProductSearchViewModel type, created once and cached
     * in productSearchViewModel.
     */
    @Override
    public ProductSearchViewModel getProductSearchDao() {
        if (productSearchViewModel != null) {
            return productSearchViewModel;
        }
        ProductSearchViewModel dao;
        synchronized (this) {
            if (productSearchViewModel == null) {
                productSearchViewModel = new ProductSearchDao(this);
            }
            dao = productSearchViewModel;
        }
        return dao;
    }

    /**
     * Returns the ReturnLabelDaoImpl under its ReturnLabelDao type, created once; the method name
     * and the object's class share no word.
     */
    @Override
    public ReturnLabelDao getStateCodesDao() {
        if (returnLabelDao != null) {
            return returnLabelDao;
        }
        ReturnLabelDao dao;
        synchronized (this) {
            if (returnLabelDao == null) {
                returnLabelDao = new ReturnLabelDaoImpl(this);
            }
            dao = returnLabelDao;
        }
        return dao;
    }

    /**
     * Returns the StoreDaoImpl under its StoreDataSource type; the last of the twenty accessors,
     * all built on the same check, lock, recheck sequence against the shared monitor.
     */
    @Override
    public StoreDataSource getStoreDao() {
        if (storeDataSource != null) {
            return storeDataSource;
        }
        StoreDataSource dao;
        synchronized (this) {
            if (storeDataSource == null) {
                storeDataSource = new StoreDaoImpl(this);
            }
            dao = storeDataSource;
        }
        return dao;
    }

    /**
     * Deletes every row from the 53 tables but keeps the tables, their indexes and
     * room_master_table, so the schema is unchanged and still passes validation. Cached DAO
     * objects are untouched, and AUTOINCREMENT tables keep numbering from their previous highest
     * id, because deleting rows does not reset SQLite's sqlite_sequence counters.
     */
    @Override
    public void clearAllTables() {
        // The tables with foreign keys are emptied with the keys deferred.
        performClear(true, "Store", "VelraLixStore", "Category", "SearchProduct",
                "Product", "ProductVariant", "ProductSizeVariant", "ProductSearchResult", "ProductSearchResultPosition",
                "ProductSearchRefinement", "ProductSearchSortingOption", "MoreContentModel", "Basket",
                "BasketProductItem", "BasketShipment", "BasketShippingItem", "ShippingMethod", "Customer", "Address",
                "ShopOrder", "PaymentDetails", "CreditCard", "ContentStories", "ContentStream", "InstagramStream",
                "Contact", "AppConfiguration", "SitePreferences", "ProductList", "ProductListItem", "CheckoutParams",
                "PaypalConfiguration", "AdyenConfiguration", "ProductAvailability", "ProductFlag", "obbeRaConfig",
                "EstimatedDeliveryDateInformation", "LamContent", "LamPromotion", "LamVoucher", "loyalty3StoreVisits",
                "loyalty3Tokens", "loyalty3TokenCollections", "loyalty3Translations", "loyalty3OnboardingData",
                "loyalty3Properties", "loyalty3Unlocks", "loyalty3Benefits", "loyalty3Faq", "aemPage", "aemLegalItems",
                "stateCodes", "loyalty3EngagementMessage");
    }

  // Open delegate that creates, drops and validates the schema of all tables.
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // The second string argument appears again, character for character, in the identity_hash
    // insert at the end of createAllTables. Any change to a CREATE statement in createAllTables must be
    // mirrored in the matching expected description in onValidateSchema or validateRemainingTables, because those descriptions are what
    // an existing file is checked against.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(172, "0630a8a45487e5493ad279cba0620b03", "247fd58e341ff1c36ab7fcc4a59f8f5c") {
      // Runs for a new file, and again after dropAllTables when Room rebuilds the schema: 53
      // CREATE TABLE statements, 6 CREATE INDEX statements, then the master table and its identity
      // row. Parents are created before their children, Product before ProductVariant before
      // ProductSizeVariant, ProductSearchResult and SearchProduct before
      // ProductSearchResultPosition, Basket before its three item tables, and ProductList before
      // ProductListItem, although SQLite would also accept a foreign key that names a table
      // created later.
      @Override
      public void createAllTables(final SQLiteConnection connection) {
        // CREATE TABLE IF NOT EXISTS leaves a table of the same name untouched even when its
        // columns differ, so createAllTables never reshapes a table that is already there; only the
        // comparison in onValidateSchema exposes the difference. The 34 Store columns are repeated
        // unchanged in VelraLixStore below after two extra leading columns, so a change to one list
        // usually belongs in the other as well.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Store` (`id` INTEGER, `address` TEXT, `city` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, `name` TEXT, `phone` TEXT, `posEnabled` INTEGER, `postalCode` TEXT, `storeLocatorEnabled` INTEGER, `allowsInstoreAppointment` INTEGER, `allowsStorePickup` INTEGER, `contactEmail` TEXT, `ocsType` INTEGER, `storeImage` TEXT, `type` TEXT, `distanceUnit` TEXT, `distance` REAL, `smsActive` INTEGER, `sms` TEXT, `whatsappActive` INTEGER, `whatsapp` TEXT, `specialStoreHours` TEXT, `specials` TEXT, `brands` TEXT, `categories` TEXT, `mondayHours` TEXT, `tuesdayHours` TEXT, `wednesdayHours` TEXT, `thurdayHours` TEXT, `fridayHours` TEXT, `saturdayHours` TEXT, `sundayHours` TEXT, PRIMARY KEY(`id`))");
        // Unlike Store, both appointment columns are NOT NULL, so every insert must supply them.
        // id is still an INTEGER key, so a row written with a null id gets a rowid chosen by
        // SQLite. No foreign key joins this table to Store, so the same id may appear in both with
        // unrelated contents.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `VelraLixStore` (`appointmentDates` TEXT NOT NULL, `appointmentTimes` TEXT NOT NULL, `id` INTEGER, `address` TEXT, `city` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, `name` TEXT, `phone` TEXT, `posEnabled` INTEGER, `postalCode` TEXT, `storeLocatorEnabled` INTEGER, `allowsInstoreAppointment` INTEGER, `allowsStorePickup` INTEGER, `contactEmail` TEXT, `ocsType` INTEGER, `storeImage` TEXT, `type` TEXT, `distanceUnit` TEXT, `distance` REAL, `smsActive` INTEGER, `sms` TEXT, `whatsappActive` INTEGER, `whatsapp` TEXT, `specialStoreHours` TEXT, `specials` TEXT, `brands` TEXT, `categories` TEXT, `mondayHours` TEXT, `tuesdayHours` TEXT, `wednesdayHours` TEXT, `thurdayHours` TEXT, `fridayHours` TEXT, `saturdayHours` TEXT, `sundayHours` TEXT, PRIMARY KEY(`id`))");
        // 23 columns; only the five key columns are NOT NULL. Because name and navigationLevel are
        // part of the key, a category that is renamed or placed at another level does not collide
        // with its old row, and both rows remain. parentCategoryId and navigationParentId are
        // plain text with no foreign key, so a child may name a parent that is not stored.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Category` (`categoryId` TEXT NOT NULL, `brandId` TEXT NOT NULL, `name` TEXT NOT NULL, `navigationParentId` TEXT NOT NULL, `navigationLevel` INTEGER NOT NULL, `parentCategoryId` TEXT, `navigationParentName` TEXT, `headline` TEXT, `title` TEXT, `type` TEXT, `url` TEXT, `layout` TEXT, `description` TEXT, `image` TEXT, `isHidden` INTEGER, `sizeGroup` TEXT, `refinementFilters` TEXT, `isHighlighted` INTEGER, `highlightType` TEXT, `parentCategoryTree` TEXT, `parentCategoryTreeNavigation` TEXT, `implicitSearchConfig` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`categoryId`, `brandId`, `name`, `navigationParentId`, `navigationLevel`))");
        // 30 columns keyed by variantId alone, so each variant has at most one row here; eight
        // columns are NOT NULL: variantId, productId, name, images, currency, price,
        // variationGroups and variants. productId is not a foreign key to Product, so search rows
        // exist independently of the product detail tables. Rows here must exist before
        // ProductSearchResultPosition rows that name them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SearchProduct` (`variantId` TEXT NOT NULL, `productId` TEXT NOT NULL, `name` TEXT NOT NULL, `images` TEXT NOT NULL, `currency` TEXT NOT NULL, `price` REAL NOT NULL, `priceMax` REAL, `variationGroups` TEXT NOT NULL, `variants` TEXT NOT NULL, `listPrice` REAL, `salePrice` REAL, `privateSalePrice` REAL, `referencePrice` REAL, `hbClass` TEXT, `specialFlags` TEXT, `privateSaleDiscounted` INTEGER, `compareContent` REAL, `compareUnit` TEXT, `netContent` REAL, `personalizationType` TEXT, `membersOnly` INTEGER, `referencePricePercent` TEXT, `mainProductGroup` TEXT, `rProductGroup` TEXT, `brand` TEXT, `primaryCategoryId` TEXT, `styleNumber` TEXT, `productLine` TEXT, `gender` TEXT, `isEssential` INTEGER, PRIMARY KEY(`variantId`))");
        // 31 columns keyed by productId; ten are NOT NULL, among them price and pricePerUnit as
        // REAL. A REPLACE of an existing product row counts as a delete in SQLite, so with foreign
        // keys on it also removes that product's variants and, through them, their sizes.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Product` (`productId` TEXT NOT NULL, `brand` TEXT NOT NULL, `title` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `longDescription` TEXT, `mainProductGroup` TEXT, `rProductGroup` TEXT, `styleNumber` TEXT, `styleName` TEXT, `materialCodes` TEXT NOT NULL, `careInstructions` TEXT NOT NULL, `currency` TEXT NOT NULL, `price` REAL NOT NULL, `priceMax` REAL, `pricePerUnit` REAL NOT NULL, `pricePerUnitMax` REAL, `prices` TEXT NOT NULL, `inventory` TEXT, `modelFitInfo` TEXT, `hbClass` TEXT, `compareContent` INTEGER, `netContent` INTEGER, `compareUnit` TEXT, `primaryCategoryId` TEXT, `personalizationType` TEXT, `gender` TEXT, `productLine` TEXT, `referencePricePercent` TEXT, `membersOnly` INTEGER, `isEssential` INTEGER, `materialComposition` TEXT, PRIMARY KEY(`productId`))");
        // Once foreign keys are on, a ProductVariant row needs an existing Product row with the
        // same productId, so product rows have to be written before their variants. ON DELETE
        // CASCADE removes a product's variants when the product row is deleted, and the cascade
        // continues into ProductSizeVariant, created below. ON UPDATE NO ACTION makes a change to a
        // referenced Product.productId fail at the end of the statement while variants still point
        // at the old value.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductVariant` (`variantId` TEXT NOT NULL, `productId` TEXT NOT NULL, `images` TEXT NOT NULL, `price` REAL, `isFromPrice` INTEGER NOT NULL, `specialFlags` TEXT, `privateSaleDiscounted` INTEGER, `membersOnly` INTEGER, `recommendations` TEXT, `swatchurl` TEXT, `swatchsize` TEXT, `swatchbrand` TEXT, `colorname` TEXT NOT NULL, `colorvalue` TEXT NOT NULL, PRIMARY KEY(`variantId`), FOREIGN KEY(`productId`) REFERENCES `Product`(`productId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The child column of a foreign key is indexed so that each cascade delete from Product
        // can find the matching ProductVariant rows without scanning the whole table. onValidateSchema
        // expects exactly this index name, non-unique and ascending, in _indicesProductVariant.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_ProductVariant_productId` ON `ProductVariant` (`productId`)");
        // Six columns keyed by sizeId; orderable is the only nullable one. With foreign keys on,
        // each size row needs its ProductVariant to exist, so a product is written top-down:
        // Product, then ProductVariant, then ProductSizeVariant. ProductAvailability also has a
        // sizeId key but no foreign key to this table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductSizeVariant` (`sizeId` TEXT NOT NULL, `variantId` TEXT NOT NULL, `price` REAL NOT NULL, `orderable` INTEGER, `sizename` TEXT NOT NULL, `sizevalue` TEXT NOT NULL, PRIMARY KEY(`sizeId`), FOREIGN KEY(`variantId`) REFERENCES `ProductVariant`(`variantId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child column of the cascade from ProductVariant, the same arrangement as
        // the ProductVariant index above; its descriptor is in _indicesProductSizeVariant.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_ProductSizeVariant_variantId` ON `ProductSizeVariant` (`variantId`)");
        // One row per pair of refinementsKey and sortingOption holding only total; all three
        // columns are NOT NULL. It is the parent of ProductSearchResultPosition, so deleting a
        // result removes every stored position under it. ProductSearchRefinement and
        // ProductSearchSortingOption share the refinementsKey column but are not linked to this
        // table by any key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductSearchResult` (`refinementsKey` TEXT NOT NULL, `sortingOption` TEXT NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`refinementsKey`, `sortingOption`))");
        // A position row is keyed by the result pair plus its position and needs both its
        // ProductSearchResult and its SearchProduct to exist. Example: positions 0, 1 and 2 under
        // ('k', 'price') point at three variantIds; deleting the ('k', 'price') result, or one of
        // those SearchProduct rows, removes the matching positions. One variantId may appear at
        // several positions or under several results.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductSearchResultPosition` (`refinementsKey` TEXT NOT NULL, `sortingOption` TEXT NOT NULL, `position` INTEGER NOT NULL, `variantId` TEXT NOT NULL, PRIMARY KEY(`refinementsKey`, `sortingOption`, `position`), FOREIGN KEY(`refinementsKey`, `sortingOption`) REFERENCES `ProductSearchResult`(`refinementsKey`, `sortingOption`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`variantId`) REFERENCES `SearchProduct`(`variantId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key of ProductSearchResultPosition begins with refinementsKey, so it cannot
        // serve lookups by variantId alone; this index lets cascades from SearchProduct find the
        // affected positions. The composite foreign key columns lead the primary key, which is why
        // they get no index of their own.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_ProductSearchResultPosition_variantId` ON `ProductSearchResultPosition` (`variantId`)");
        // Keyed by type and refinementsKey, so each refinement type appears once per
        // refinementsKey; all four columns are NOT NULL. values is a column name, quoted with
        // backticks because VALUES is an SQL keyword. With no foreign key to ProductSearchResult,
        // removing a result leaves its refinements in place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductSearchRefinement` (`type` TEXT NOT NULL, `refinementsKey` TEXT NOT NULL, `label` TEXT NOT NULL, `values` TEXT NOT NULL, PRIMARY KEY(`type`, `refinementsKey`))");
        // Keyed by id and refinementsKey; label is the only nullable column. Like
        // ProductSearchRefinement it is not linked to ProductSearchResult, so deleting results
        // does not delete sorting options.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductSearchSortingOption` (`id` TEXT NOT NULL, `refinementsKey` TEXT NOT NULL, `label` TEXT, PRIMARY KEY(`id`, `refinementsKey`))");
        // One row per type; body is required and cssFile optional. The single-column key means a
        // second row for the same type conflicts with the first.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MoreContentModel` (`type` TEXT NOT NULL, `body` TEXT NOT NULL, `cssFile` TEXT, PRIMARY KEY(`type`))");
        // 72 columns keyed by basketId, with prefixed groups for riskCheck (5), basketCustomer
        // (5), billingAddress (20) and prediction (12). Only basketId and the text columns
        // orderPriceAdjustments, paymentInstruments, coupons and flashMessages are NOT NULL. It is
        // the parent of BasketProductItem, BasketShipment and BasketShippingItem, so deleting a
        // basket removes all their rows with that basketId.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Basket` (`basketId` TEXT NOT NULL, `shippingTotal` REAL, `orderTotal` REAL, `productTotal` REAL, `productSubTotal` REAL, `currency` TEXT, `taxation` TEXT, `merchandizeTotalTax` REAL, `shippingTotalTax` REAL, `adjustedMerchandizeTotalTax` REAL, `adjustedShippingTotalTax` REAL, `taxTotal` REAL, `agentBasket` INTEGER, `orderType` TEXT, `orderFromStore` TEXT, `channelType` TEXT, `orderChannel` TEXT, `creationDate` INTEGER, `lastModified` INTEGER, `orderPriceAdjustments` TEXT NOT NULL, `riskCheckClientTransactionID` TEXT, `riskCheckCommunicationToken` TEXT, `riskCheckCustomerID` TEXT, `riskCheckResponseStatus` TEXT, `riskCheckResultCode` TEXT, `paymentInstruments` TEXT NOT NULL, `coupons` TEXT NOT NULL, `flashMessages` TEXT NOT NULL, `orderPlaced` INTEGER, `isBasketCovered` INTEGER, `totalSubtracted` REAL, `maxGiftCardAmountReached` INTEGER, `showTrxCheckbox` INTEGER, `geCartToken` TEXT, `basketCustomeremail` TEXT, `basketCustomertechnicalCustomerId` TEXT, `basketCustomercustomerName` TEXT, `basketCustomersalesforceCustomerNo` TEXT, `basketCustomercustomerNo` TEXT, `billingAddresssalutation` TEXT, `billingAddresstitle` TEXT, `billingAddressfirstname` TEXT, `billingAddresslastname` TEXT, `billingAddressfullName` TEXT, `billingAddressstreet` TEXT, `billingAddressstreetNumber` TEXT, `billingAddressaddressExtra` TEXT, `billingAddressaddressExtra2` TEXT, `billingAddresszipCode` TEXT, `billingAddressstate` TEXT, `billingAddresscity` TEXT, `billingAddresscountryCode` TEXT, `billingAddressphone` TEXT, `billingAddressbirthday` TEXT, `billingAddressorderType` TEXT, `billingAddressisChangedAddress` INTEGER, `billingAddresscheckSum` TEXT, `billingAddressshipToStoreExpressAppointment` INTEGER, `billingAddressstoreID` TEXT, `ocapiMessagecheckout` TEXT, `predictionmin` REAL, `predictionmax` REAL, `predictionsendDate` INTEGER, `predictionearliest` INTEGER, `predictionlatest` INTEGER, `predictionomsSendDate` TEXT, `predictionomsEarliest` TEXT, `predictionomsLatest` TEXT, `predictionearliestLocale` TEXT, `predictionlatestLocale` TEXT, `predictioncutoff` REAL, `predictioncutoffLocale` TEXT, PRIMARY KEY(`basketId`))");
        // 42 columns keyed by itemId, basketId and shipmentId; eight are NOT NULL, among them sku,
        // quantity and the two gift-wrap flags. Only basketId is a foreign key: shipmentId is in
        // the key but does not reference BasketShipment, so an item may name a shipment with no
        // stored row, and deleting a shipment leaves its items. Deleting the Basket removes them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BasketProductItem` (`itemId` TEXT NOT NULL, `basketId` TEXT NOT NULL, `shipmentId` TEXT NOT NULL, `sku` TEXT NOT NULL, `itemText` TEXT, `productName` TEXT, `modelName` TEXT, `productId` TEXT, `variantId` TEXT, `personalizationId` TEXT, `size` TEXT, `sizeName` TEXT, `color` TEXT, `colorCode` TEXT, `colorName` TEXT, `styleNumber` TEXT, `notShippable` INTEGER, `isBonusProduct` INTEGER, `quantity` INTEGER NOT NULL, `price` REAL, `basePrice` REAL, `priceAfterOrderDiscount` REAL, `priceAfterItemDiscount` REAL, `taxClassId` TEXT, `taxBasis` REAL, `tax` REAL, `taxRate` REAL, `adjustedTax` REAL, `priceAdjustments` TEXT NOT NULL, `productSource` TEXT, `image` TEXT, `brand` TEXT, `productLine` TEXT, `trackingInfo` TEXT, `giftWrapping` INTEGER NOT NULL, `isGiftWrap` INTEGER NOT NULL, `giftGreetingFooter` TEXT, `giftGreetingMessage` TEXT, `giftGreetingSalutation` TEXT, `giftWrapOptionID` TEXT, `hasGreetingCard` INTEGER, `productLevelMessage` TEXT, PRIMARY KEY(`itemId`, `basketId`, `shipmentId`), FOREIGN KEY(`basketId`) REFERENCES `Basket`(`basketId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key index begins with itemId, so it cannot find rows by basketId; this index
        // lets the Basket cascade locate the items directly. Its exact name is expected in
        // _indicesBasketProductItem.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_BasketProductItem_basketId` ON `BasketProductItem` (`basketId`)");
        // 46 columns keyed by shipmentId and basketId, the only NOT NULL columns. The
        // shippingMethod group copies all 13 ShippingMethod columns and the shippingAddress group
        // has the same 20 fields as Basket's billingAddress group, so a shipment carries its own
        // copy with no key to ShippingMethod. The same shipmentId may be stored under different
        // baskets.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BasketShipment` (`shipmentId` TEXT NOT NULL, `basketId` TEXT NOT NULL, `shippingStatus` TEXT, `gift` INTEGER, `shippingTotal` REAL, `productTotal` REAL, `productSubTotal` REAL, `shipmentTotal` REAL, `adjustedMerchandizeTotalTax` REAL, `adjustedShippingTotalTax` REAL, `taxTotal` REAL, `merchandizeTotalTax` REAL, `shippingTotalTax` REAL, `shippingMethodid` TEXT, `shippingMethodname` TEXT, `shippingMethoddescription` TEXT, `shippingMethodprice` REAL, `shippingMethodbackendCode` TEXT, `shippingMethodinfo` TEXT, `shippingMethodthumbnail` TEXT, `shippingMethodgiftWrapID` TEXT, `shippingMethodisGiftWrap` INTEGER, `shippingMethodapplicableGreetingCards` TEXT, `shippingMethodestimatedDeliveryDateInformation` TEXT, `shippingMethodadditionaMethodConfigurationJson` TEXT, `shippingMethodadditionaMethodConfiguration` TEXT, `shippingAddresssalutation` TEXT, `shippingAddresstitle` TEXT, `shippingAddressfirstname` TEXT, `shippingAddresslastname` TEXT, `shippingAddressfullName` TEXT, `shippingAddressstreet` TEXT, `shippingAddressstreetNumber` TEXT, `shippingAddressaddressExtra` TEXT, `shippingAddressaddressExtra2` TEXT, `shippingAddresszipCode` TEXT, `shippingAddressstate` TEXT, `shippingAddresscity` TEXT, `shippingAddresscountryCode` TEXT, `shippingAddressphone` TEXT, `shippingAddressbirthday` TEXT, `shippingAddressorderType` TEXT, `shippingAddressisChangedAddress` INTEGER, `shippingAddresscheckSum` TEXT, `shippingAddressshipToStoreExpressAppointment` INTEGER, `shippingAddressstoreID` TEXT, PRIMARY KEY(`shipmentId`, `basketId`), FOREIGN KEY(`basketId`) REFERENCES `Basket`(`basketId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // basketId is the second key column here, so the primary key index does not serve a search
        // by basketId alone; this index does, for the Basket cascade.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_BasketShipment_basketId` ON `BasketShipment` (`basketId`)");
        // 13 columns with the same three-part key as BasketProductItem; apart from the key, only
        // priceAdjustments is NOT NULL. As with product items, shipmentId has no foreign key, so
        // the Basket cascade is the only automatic cleanup.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BasketShippingItem` (`itemId` TEXT NOT NULL, `basketId` TEXT NOT NULL, `shipmentId` TEXT NOT NULL, `itemText` TEXT, `basePrice` REAL, `price` REAL, `priceAfterItemDiscount` REAL, `tax` REAL, `taxClassId` TEXT, `adjustedTax` REAL, `taxBasis` REAL, `taxRate` REAL, `priceAdjustments` TEXT NOT NULL, PRIMARY KEY(`itemId`, `basketId`, `shipmentId`), FOREIGN KEY(`basketId`) REFERENCES `Basket`(`basketId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same reason as the BasketProductItem index: itemId leads the primary key, so lookups by
        // basketId need an index of their own.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_BasketShippingItem_basketId` ON `BasketShippingItem` (`basketId`)");
        // 13 columns keyed by a text id; every other column is nullable. Nothing references this
        // table, so its rows are independent of the shipping method copies inside BasketShipment,
        // ShopOrder and CheckoutParams, and of EstimatedDeliveryDateInformation, whose
        // shippingMethodId is not a foreign key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ShippingMethod` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `price` REAL, `backendCode` TEXT, `info` TEXT, `thumbnail` TEXT, `giftWrapID` TEXT, `isGiftWrap` INTEGER, `applicableGreetingCards` TEXT, `estimatedDeliveryDateInformation` TEXT, `additionaMethodConfigurationJson` TEXT, `additionaMethodConfiguration` TEXT, PRIMARY KEY(`id`))");
        // 31 columns keyed by customerId. No table references it: Address, ShopOrder, ProductList
        // and LamPromotion all have a customerId column without a foreign key, so deleting a
        // customer leaves their rows. gender is INTEGER here, unlike the TEXT gender columns of
        // the product tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Customer` (`customerId` TEXT NOT NULL, `birthday` TEXT, `email` TEXT, `salesforceCustomerNumber` TEXT, `customerNumber` TEXT, `enabled` INTEGER, `firstName` TEXT, `lastName` TEXT, `gender` INTEGER, `lastLoginDate` INTEGER, `lastVisitDate` INTEGER, `previousLoginDate` INTEGER, `previousVisitDate` INTEGER, `login` TEXT, `salutation` TEXT, `translatedSalutation` TEXT, `phone` TEXT, `isExperienced` INTEGER, `authToken` TEXT NOT NULL, `authTokenExpiryData` INTEGER NOT NULL, `authType` TEXT NOT NULL, `visitId` TEXT, `hashedLogin` TEXT, `pushToken` TEXT NOT NULL, `customerGroups` TEXT NOT NULL, `customerenableEmail` INTEGER, `customerenablePostMail` INTEGER, `customerenableSms` INTEGER, `customerenablePhone` INTEGER, `customerenableWhatsapp` INTEGER, `customerenablePersonalizedOffers` INTEGER, PRIMARY KEY(`customerId`))");
        // 22 columns; id is a nullable AUTOINCREMENT key, so a row inserted with a null id gets
        // the next number, and numbers are not reused after deletion because SQLite keeps the
        // highest one in sqlite_sequence. The address fields match Basket's billingAddress group
        // without title and checkSum, plus customerId and two preferred flags.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `customerId` TEXT, `preferred` INTEGER, `preferredShippingAddress` INTEGER, `salutation` TEXT, `firstname` TEXT, `lastname` TEXT, `fullName` TEXT, `street` TEXT, `streetNumber` TEXT, `addressExtra` TEXT, `addressExtra2` TEXT, `zipCode` TEXT, `city` TEXT, `state` TEXT, `countryCode` TEXT, `phone` TEXT, `birthday` TEXT, `orderType` TEXT, `isChangedAddress` INTEGER, `shipToStoreExpressAppointment` INTEGER, `storeID` TEXT)");
        // 96 columns keyed by orderId; besides the key only historyOrder, parcelStatus and parcels
        // are NOT NULL. Groups: basketSummary (12), billing_address (20, written with an
        // underscore, unlike Basket's billingAddress), shippingMethod (12, without the ...Json
        // column that ShippingMethod has), shippingAddress (20) and gePrices (4). No table refers
        // to ShopOrder and it refers to none.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ShopOrder` (`orderId` TEXT NOT NULL, `omsOrderId` TEXT, `customerId` TEXT, `customerNumber` TEXT, `customerEmail` TEXT, `confirmationStatus` TEXT, `exportStatus` TEXT, `paymentInstrumentId` TEXT, `paymentInstruments` TEXT, `paymentStatus` TEXT, `historyOrder` INTEGER NOT NULL, `status` TEXT, `orderPlacedDate` INTEGER, `creationDate` INTEGER, `shippingStatus` TEXT, `shippingStatusFirstShipment` TEXT, `mergedStatus` TEXT, `eedEarliest` TEXT, `eedLatest` TEXT, `eedSend` TEXT, `parcelStatus` TEXT NOT NULL, `parcels` TEXT NOT NULL, `gePaymentMethodName` TEXT, `geShippingMethodName` TEXT, `cancellationReasonMessage` TEXT, `returnLabelCount` INTEGER, `returnLabel` TEXT, `basketSummaryorderNumber` TEXT, `basketSummaryhashedOrderNumber` TEXT, `basketSummaryomsOrderNumber` TEXT, `basketSummaryorderTotal` REAL, `basketSummaryproductSubtotal` REAL, `basketSummaryproductTotal` REAL, `basketSummaryshippingTotal` REAL, `basketSummarytaxTotal` REAL, `basketSummarycurrency` TEXT, `basketSummarycoupons` TEXT, `basketSummarypriceAdjustments` TEXT, `basketSummaryproductItems` TEXT, `flashflash` TEXT, `billing_addresssalutation` TEXT, `billing_addresstitle` TEXT, `billing_addressfirstname` TEXT, `billing_addresslastname` TEXT, `billing_addressfullName` TEXT, `billing_addressstreet` TEXT, `billing_addressstreetNumber` TEXT, `billing_addressaddressExtra` TEXT, `billing_addressaddressExtra2` TEXT, `billing_addresszipCode` TEXT, `billing_addressstate` TEXT, `billing_addresscity` TEXT, `billing_addresscountryCode` TEXT, `billing_addressphone` TEXT, `billing_addressbirthday` TEXT, `billing_addressorderType` TEXT, `billing_addressisChangedAddress` INTEGER, `billing_addresscheckSum` TEXT, `billing_addressshipToStoreExpressAppointment` INTEGER, `billing_addressstoreID` TEXT, `shippingMethodid` TEXT, `shippingMethodname` TEXT, `shippingMethoddescription` TEXT, `shippingMethodprice` REAL, `shippingMethodbackendCode` TEXT, `shippingMethodinfo` TEXT, `shippingMethodthumbnail` TEXT, `shippingMethodadditionaMethodConfiguration` TEXT, `shippingMethodgiftWrapID` TEXT, `shippingMethodisGiftWrap` INTEGER, `shippingMethodapplicableGreetingCards` TEXT, `shippingMethodestimatedDeliveryDateInformation` TEXT, `shippingAddresssalutation` TEXT, `shippingAddresstitle` TEXT, `shippingAddressfirstname` TEXT, `shippingAddresslastname` TEXT, `shippingAddressfullName` TEXT, `shippingAddressstreet` TEXT, `shippingAddressstreetNumber` TEXT, `shippingAddressaddressExtra` TEXT, `shippingAddressaddressExtra2` TEXT, `shippingAddresszipCode` TEXT, `shippingAddressstate` TEXT, `shippingAddresscity` TEXT, `shippingAddresscountryCode` TEXT, `shippingAddressphone` TEXT, `shippingAddressbirthday` TEXT, `shippingAddressorderType` TEXT, `shippingAddressisChangedAddress` INTEGER, `shippingAddresscheckSum` TEXT, `shippingAddressshipToStoreExpressAppointment` INTEGER, `shippingAddressstoreID` TEXT, `gePricesorderTotal` REAL, `gePricesproductTotal` REAL, `gePricesshippingTotal` REAL, `gePricesproductSubTotal` REAL, PRIMARY KEY(`orderId`))");
        // This is one of the AUTOINCREMENT ids that are also declared NOT NULL (like those of
        // loyalty3TokenCollections and loyalty3EngagementMessage), which is why its id descriptor
        // carries true. Each payment kind
        // has its own prefixed column group. adyenamount is declared INTEGER while the other
        // *amount columns are REAL, and its descriptor checks that declared type.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PaymentDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentType` TEXT NOT NULL, `creditCardamount` REAL, `creditCardpaymentMethodId` TEXT, `creditCardcardType` TEXT, `creditCardtransactionId` TEXT, `creditCardrequestId` TEXT, `creditCardtoken` TEXT, `creditCardcardholder` TEXT, `creditCardexpirationMonth` INTEGER, `creditCardexpirationYear` INTEGER, `creditCardmaskedAccountNumber` TEXT, `paypalamount` REAL, `paypalpaymentMethodId` TEXT, `paypaltransactionId` TEXT, `paypalrequestId` TEXT, `paypalpayerid` TEXT, `paypaltoken` TEXT, `adyenamount` INTEGER, `adyenholderName` TEXT, `adyenstoredPaymentMethodId` TEXT, `adyencardType` TEXT, `adyenencryptedCreditCardNumber` TEXT, `adyenencryptedCreditCardExpirationMonth` TEXT, `adyenencryptedCreditCardExpirationYear` TEXT, `adyenencryptedCreditCardSecurityCode` TEXT, `adyenadyenCardBrand` TEXT, `redirectamount` REAL, `redirectpaymentMethodId` TEXT, `redirectcPaymentOption` TEXT, `redirectcRedirectResult` TEXT, `googlePayamount` REAL, `googlePaypaymentMethodId` TEXT, `googlePaycGooglePayToken` TEXT)");
        // id is INTEGER NOT NULL without AUTOINCREMENT, so deleted ids may be reused; its
        // descriptor in _columnsCreditCard is true with key position 1.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CreditCard` (`id` INTEGER NOT NULL, `firstname` TEXT, `lastname` TEXT, `cardBrand` TEXT, `cardNumber` TEXT, `cardExpirationDate` TEXT, PRIMARY KEY(`id`))");
        // Keyed by pageContentId; the other four columns are nullable text. ContentStream keeps
        // its stories in its own text column rather than referring to this table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ContentStories` (`pageContentId` TEXT NOT NULL, `pageTemplate` TEXT, `title` TEXT, `pageTitle` TEXT, `storyElementscontent` TEXT, PRIMARY KEY(`pageContentId`))");
        // Keyed by mainCategory and cgid, with all four columns NOT NULL, so each pair holds
        // exactly one title and one stories value.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ContentStream` (`mainCategory` TEXT NOT NULL, `cgid` TEXT NOT NULL, `title` TEXT NOT NULL, `stories` TEXT NOT NULL, PRIMARY KEY(`mainCategory`, `cgid`))");
        // One row per streamName; instagramLink and instastories are both required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `InstagramStream` (`streamName` TEXT NOT NULL, `instagramLink` TEXT NOT NULL, `instastories` TEXT NOT NULL, PRIMARY KEY(`streamName`))");
        // A nullable AUTOINCREMENT id and four nullable text columns. Nothing in the schema limits
        // the table to one row, since each insert with a null id gets a new id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `headline` TEXT, `subline` TEXT, `asterisks` TEXT, `elements` TEXT)");
        // The five NOT NULL columns here are checked as true in _columnsAppConfiguration; the id column
        // follows the nullable AUTOINCREMENT pattern of Address.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AppConfiguration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filterOptions` TEXT NOT NULL, `giftCardEnabled` INTEGER NOT NULL, `giftMessageEnabled` INTEGER, `brandGroupingEnabled` INTEGER NOT NULL, `brandGroupingOrder` TEXT NOT NULL, `translations` TEXT, `payPalExpressEnabled` INTEGER NOT NULL, `humanizedImagesmen` TEXT, `humanizedImageswoman` TEXT, `contactModulewhatsapp` INTEGER, `contactModulechat` INTEGER, `contactModulephone` INTEGER, `contactModuleemail` INTEGER)");
        // 30 columns with the nullable AUTOINCREMENT id; only giftWrapOptions and ecommerceEnabled
        // are NOT NULL. As with AppConfiguration, an insert with a null id adds a row instead of
        // replacing an earlier one.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SitePreferences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `showTcPrivacyPolicyCheckbox` INTEGER, `showMail` INTEGER, `showPersonalizedOffers` INTEGER, `showPostMail` INTEGER, `showPhone` INTEGER, `showSms` INTEGER, `showWhatsapp` INTEGER, `giftWrapEnabled` INTEGER, `giftWrapOptions` TEXT NOT NULL, `giftWrapInfoText` TEXT, `googlePayMerchantID` TEXT, `googlePayMerchantName` TEXT, `googlePayShippingMethodWhitelist` TEXT, `googlePayAllowedCreditCardBrands` TEXT, `googlePayPayments` TEXT, `marketingPermissionCheckboxValue` INTEGER, `sizeSeparation` TEXT, `ocapiGlobaleCheckoutUrl` TEXT, `returnLabelQRCodeAvailable` INTEGER, `lamPromotionsEnabled` INTEGER, `nativeLoyalty3Enabled` INTEGER, `traceabilityLink` TEXT, `authenticationProvider` TEXT, `registrationProvider` TEXT, `ecommerceEnabled` INTEGER NOT NULL, `omsProvider` TEXT, `inventoryProvider` TEXT, `stockThreshold` INTEGER, `returnLabelPrintingPeriod` TEXT)");
        // Seven columns, all NOT NULL, keyed by productListId. It is the parent of
        // ProductListItem, so deleting a list removes its items; customerId is required but refers
        // to no table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductList` (`productListId` TEXT NOT NULL, `customerId` TEXT NOT NULL, `name` TEXT NOT NULL, `isPublic` INTEGER NOT NULL, `type` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, PRIMARY KEY(`productListId`))");
        // Items are keyed by itemId and productListId, so one itemId may occur in several lists.
        // Unlike the other child tables there is no CREATE INDEX for productListId, and
        // onValidateSchema expects none in _indicesProductListItem; adding an index here requires a matching descriptor there.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductListItem` (`itemId` TEXT NOT NULL, `productListId` TEXT NOT NULL, `productId` TEXT, `variantId` TEXT, `sku` TEXT, `isPublic` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `type` TEXT NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `price` REAL, `currency` TEXT NOT NULL, `orderable` INTEGER NOT NULL, `brand` TEXT NOT NULL, `categoryId` TEXT, `mainProductGroup` TEXT, `rProductGroup` TEXT, `hbClass` TEXT, `gender` TEXT, `productFlags` TEXT, `personalizationType` TEXT, `size` TEXT, `productLine` TEXT, PRIMARY KEY(`itemId`, `productListId`), FOREIGN KEY(`productListId`) REFERENCES `ProductList`(`productListId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // 60 columns keyed by uid, the only NOT NULL column. Apart from uid and paymentMethod, the
        // columns form four prefixed groups: c_ (5 customer fields), ba_ and sa_ (the same 20
        // address fields each) and sm_ (all 13 ShippingMethod fields).
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CheckoutParams` (`uid` TEXT NOT NULL, `paymentMethod` TEXT, `c_email` TEXT, `c_technicalCustomerId` TEXT, `c_customerName` TEXT, `c_salesforceCustomerNo` TEXT, `c_customerNo` TEXT, `ba_salutation` TEXT, `ba_title` TEXT, `ba_firstname` TEXT, `ba_lastname` TEXT, `ba_fullName` TEXT, `ba_street` TEXT, `ba_streetNumber` TEXT, `ba_addressExtra` TEXT, `ba_addressExtra2` TEXT, `ba_zipCode` TEXT, `ba_state` TEXT, `ba_city` TEXT, `ba_countryCode` TEXT, `ba_phone` TEXT, `ba_birthday` TEXT, `ba_orderType` TEXT, `ba_isChangedAddress` INTEGER, `ba_checkSum` TEXT, `ba_shipToStoreExpressAppointment` INTEGER, `ba_storeID` TEXT, `sa_salutation` TEXT, `sa_title` TEXT, `sa_firstname` TEXT, `sa_lastname` TEXT, `sa_fullName` TEXT, `sa_street` TEXT, `sa_streetNumber` TEXT, `sa_addressExtra` TEXT, `sa_addressExtra2` TEXT, `sa_zipCode` TEXT, `sa_state` TEXT, `sa_city` TEXT, `sa_countryCode` TEXT, `sa_phone` TEXT, `sa_birthday` TEXT, `sa_orderType` TEXT, `sa_isChangedAddress` INTEGER, `sa_checkSum` TEXT, `sa_shipToStoreExpressAppointment` INTEGER, `sa_storeID` TEXT, `sm_id` TEXT, `sm_name` TEXT, `sm_description` TEXT, `sm_price` REAL, `sm_backendCode` TEXT, `sm_info` TEXT, `sm_thumbnail` TEXT, `sm_giftWrapID` TEXT, `sm_isGiftWrap` INTEGER, `sm_applicableGreetingCards` TEXT, `sm_estimatedDeliveryDateInformation` TEXT, `sm_additionaMethodConfigurationJson` TEXT, `sm_additionaMethodConfiguration` TEXT, PRIMARY KEY(`uid`))");
        // Keyed by isoCode; enviroments is NOT NULL and is spelled this way in both the statement
        // and its descriptor.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PaypalConfiguration` (`isoCode` TEXT NOT NULL, `enviroments` TEXT NOT NULL, PRIMARY KEY(`isoCode`))");
        // Keyed by environment; all five columns are NOT NULL, so a row can only be written with
        // every value present.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AdyenConfiguration` (`environment` TEXT NOT NULL, `merchant` TEXT NOT NULL, `apiKey` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`environment`))");
        // Keyed by sizeId; baseId, timestamp and sizeLabel may be NULL. No foreign key ties sizeId
        // to ProductSizeVariant, so availability rows remain when product rows are deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductAvailability` (`sizeId` TEXT NOT NULL, `baseId` TEXT, `timestamp` INTEGER, `sizeLabel` TEXT, PRIMARY KEY(`sizeId`))");
        // Keyed by name; color is an INTEGER and displayName text, both NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductFlag` (`name` TEXT NOT NULL, `color` INTEGER NOT NULL, `displayName` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Keyed by sessionId with an optional profileId. SQLite matches table names without regard
        // to case, but the tracker, clearAllTables and TableInfo.read are all given this
        // lowercase-initial spelling.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `obbeRaConfig` (`sessionId` TEXT NOT NULL, `profileId` TEXT, PRIMARY KEY(`sessionId`))");
        // 18 columns keyed by shippingMethodId; the separate id column is nullable text and not
        // unique. The twelve prediction columns repeat Basket's prediction group column for
        // column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EstimatedDeliveryDateInformation` (`shippingMethodId` TEXT NOT NULL, `id` TEXT, `warehouse` TEXT, `courier` TEXT, `courierName` TEXT, `courierServiceLevel` TEXT, `predictionmin` REAL, `predictionmax` REAL, `predictionsendDate` INTEGER, `predictionearliest` INTEGER, `predictionlatest` INTEGER, `predictionomsSendDate` TEXT, `predictionomsEarliest` TEXT, `predictionomsLatest` TEXT, `predictionearliestLocale` TEXT, `predictionlatestLocale` TEXT, `predictioncutoff` REAL, `predictioncutoffLocale` TEXT, PRIMARY KEY(`shippingMethodId`))");
        // Keyed by a text id with six nullable text columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LamContent` (`id` TEXT NOT NULL, `noActivePromotion` TEXT, `activePromotion` TEXT, `howItWorks` TEXT, `faq` TEXT, `campaignOver` TEXT, `vouchers` TEXT, PRIMARY KEY(`id`))");
        // 19 columns keyed by id alone. customerId is NOT NULL yet outside the key, so rows for
        // two customers with the same promotion id collide on the key. thresholds is required
        // text, and maxVoucherValue is INTEGER while the other amounts are REAL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LamPromotion` (`customerId` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `country` TEXT, `isActive` INTEGER NOT NULL, `isParticipatingInPromo` INTEGER NOT NULL, `participationDate` INTEGER, `currency` TEXT, `netSalesValidated` REAL, `netSalesToNextThreshold` REAL, `assignedThreshold` REAL, `reachedThreshold` REAL, `netSalesToBeValidated` REAL, `thresholds` TEXT NOT NULL, `maxVoucherValue` INTEGER, `nextVoucherValue` REAL, PRIMARY KEY(`id`))");
        // 14 columns keyed by id; six are NOT NULL, including value and promotionId. promotionId
        // is not a foreign key to LamPromotion, so vouchers remain when promotions are deleted.
        // validTo, redeemedAt, assignedAt and expiredAt are INTEGER columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LamVoucher` (`id` TEXT NOT NULL, `code` TEXT, `country` TEXT NOT NULL, `customerNumber` TEXT NOT NULL, `value` REAL NOT NULL, `currency` TEXT NOT NULL, `promotionId` TEXT NOT NULL, `status` TEXT, `medium` TEXT, `barcode` TEXT, `validTo` INTEGER, `redeemedAt` INTEGER, `assignedAt` INTEGER, `expiredAt` INTEGER, PRIMARY KEY(`id`))");
        // A nullable AUTOINCREMENT id and four nullable columns, visitDate being INTEGER. No
        // unique constraint stops two rows for the same customer, store and date.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `loyalty3StoreVisits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `customerNumber` TEXT, `storeNumber` TEXT, `visitDate` INTEGER, `storeBrandType` TEXT)");
        // tokenCollectionSymbol is not linked by any key to the symbol column of
        // loyalty3TokenCollections.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Tokens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tokenId` TEXT, `stateCode` TEXT, `statusCode` TEXT, `expiryDate` INTEGER, `loyaltyLevel` TEXT, `name` TEXT, `transactionCurrency` TEXT, `totalSpentInValidation` INTEGER, `totalSpentValidated` INTEGER, `salesAmountToReachNextLevel` INTEGER, `process` TEXT, `redemptionDate` INTEGER, `createdOn` INTEGER, `tokenCollectionSymbol` TEXT, `nftTokenId` TEXT, `onlineVoucher` TEXT)");
        // 27 columns. symbol is NOT NULL but has no UNIQUE index, so two collections with the same
        // symbol can both be stored; loyalty3Tokens and loyalty3EngagementMessage refer to a
        // symbol only by value.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `loyalty3TokenCollections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT, `description` TEXT, `rewardDescription` TEXT, `claimedDescription` TEXT, `expiredDescription` TEXT, `animation` TEXT, `revelationAnimation` TEXT, `image` TEXT, `termsAndConditions` TEXT, `rewardType` TEXT, `raffleDescription` TEXT, `raffleCtaText` TEXT, `raffleCtaLink` TEXT, `voucherOnlineDescription` TEXT, `voucherOnlineCode` TEXT, `voucherApplyToBagCtaText` TEXT, `voucherApplyToBagCtaLink` TEXT, `voucherOfflineDescription` TEXT, `voucherOfflineCode` TEXT, `voucherFindStoreCtaText` TEXT, `voucherFindStoreCtaLink` TEXT, `brand` TEXT, `startDate` INTEGER, `expiryDate` INTEGER, `rewardExpiryDate` INTEGER)");
        // The mixed-case column names have to be spelled exactly the same way in
        // _columnsLoyalty3Translations. SQLite compares column names without regard to case, so a new column whose name
        // differs from an existing one only in letter case would clash with it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Translations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `alwaysOnTcLink` TEXT, `bluEHUGOClaimedDescription` TEXT, `blueHugoDescription` TEXT, `bluEHUGOLockedAction` TEXT, `blueHugoName` TEXT, `blueHugoRewardDescription` TEXT, `bluEHUGOTcLink` TEXT, `bossAmUk2024Description` TEXT, `bossAmUk2024RewardDescription` TEXT, `cameLBOSSClaimedDescription` TEXT, `cameLBOSSClaimedExpiredRaffleDescription` TEXT, `cameLBOSSDescription` TEXT, `cameLBOSSLockedAction` TEXT, `camelBossName` TEXT, `cameLBOSSRaffleLink` TEXT, `cameLBOSSRewardDescription` TEXT, `cameLBOSSTcLink` TEXT, `f1HUGOClaimedDescription` TEXT, `f1HUGOClaimedExpiredRaffleDescription` TEXT, `f1HUGODescription` TEXT, `f1HUGOLockedAction` TEXT, `f1HugoName` TEXT, `f1HUGORaffleLink` TEXT, `f1HUGORewardDescription` TEXT, `f1HUGOTcLink` TEXT, `faNBOSSClaimedDescription` TEXT, `fanBossDescription` TEXT, `faNBOSSLockedAction` TEXT, `fanBossName` TEXT, `fanBossRewardDescription` TEXT, `faNBOSSTcLink` TEXT, `faNHUGOClaimedDescription` TEXT, `fanHugoDescription` TEXT, `faNHUGOLockedAction` TEXT, `fanHugoName` TEXT, `fanHugoRewardDescription` TEXT, `faNHUGOTcLink` TEXT, `viewAllFaqsLink` TEXT, `visiTBOSSClaimedDescription` TEXT, `visiTBOSSClaimedExpiredRaffleDescription` TEXT, `visitBossDescription` TEXT, `visiTBOSSLockedAction` TEXT, `visitBossName` TEXT, `visiTBOSSRaffleLink` TEXT, `visiTBOSSRewardDescription` TEXT, `visiTBOSSTcLink` TEXT, `welcOBOSSClaimedDescription` TEXT, `welcoBossDescription` TEXT, `welcOBOSSLockedAction` TEXT, `welcoBossName` TEXT, `welcoBossRewardDescription` TEXT, `welcOBOSSTcLink` TEXT, `welcOHUGOClaimedDescription` TEXT, `welcoHugoDescription` TEXT, `welcOHUGOLockedAction` TEXT, `welcoHugoName` TEXT, `welcoHugoRewardDescription` TEXT, `welcOHUGOTcLink` TEXT, `welcomeTcLink` TEXT)");
        // A nullable AUTOINCREMENT id and four nullable text columns; lastReplicated is stored as
        // text, not as an INTEGER time.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `loyalty3OnboardingData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `path` TEXT, `lastReplicated` TEXT, `pageResult` TEXT)");
        // 15 columns: the nullable AUTOINCREMENT id and fourteen nullable text columns, including
        // talreTor and melteNix, spelled the same way in their descriptors.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Properties` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `onboarding` TEXT, `faq` TEXT, `navigationBar` TEXT, `levelVisual` TEXT, `talreTor` TEXT, `qrCode` TEXT, `melteNix` TEXT, `levelProgress` TEXT, `levelTabsLevel` TEXT, `exceptionMessage` TEXT, `levelBenefitsTeaser` TEXT, `token` TEXT, `tokenList` TEXT, `storeCheckIns` TEXT)");
        // A nullable AUTOINCREMENT id with four nullable text columns; level is text, as it is in
        // loyalty3Benefits.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Unlocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `level` TEXT, `title` TEXT, `subtitle` TEXT, `description` TEXT)");
        // A nullable AUTOINCREMENT id and six nullable text columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Benefits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `moduleName` TEXT, `icon` TEXT, `name` TEXT, `title` TEXT, `description` TEXT, `level` TEXT)");
        // A nullable AUTOINCREMENT id plus moduleName, question and answer, all nullable text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `loyalty3Faq` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `moduleName` TEXT, `question` TEXT, `answer` TEXT)");
        // Keyed by name; slotId and modules are required and brandID optional. Because brandID is
        // outside the key, two rows with the same name but different brands collide.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `aemPage` (`name` TEXT NOT NULL, `slotId` TEXT NOT NULL, `brandID` TEXT, `modules` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // A nullable AUTOINCREMENT id and two nullable text columns, linkItems and textFields.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `aemLegalItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `linkItems` TEXT, `textFields` TEXT)");
        // A nullable AUTOINCREMENT id with nullable code and state; no UNIQUE constraint stops the
        // same code appearing twice.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `stateCodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT, `state` TEXT)");
        // Like PaymentDetails, id is AUTOINCREMENT NOT NULL, which gives true in its id descriptor.
        // tokenCollectionSymbol is NOT NULL but is not a foreign key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `loyalty3EngagementMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tokenCollectionSymbol` TEXT NOT NULL, `moduleName` TEXT NOT NULL, `moduleId` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `status` TEXT, `imageUrl` TEXT, `imageAlt` TEXT, `firstLinkUrl` TEXT, `firstLinkText` TEXT, `firstLinkAlt` TEXT)");
        // room_master_table is created with IF NOT EXISTS and is missing from dropAllTables's DROP list,
        // so dropAllTables leaves it and its row in place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity_hash literal is the same string passed as the second RoomOpenDelegate
        // constructor argument, so the two must be changed together. INSERT OR REPLACE keeps the table to a
        // single row: if createAllTables runs again on a file that already has the row with id 42, the row is
        // overwritten instead of failing on the primary key.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0630a8a45487e5493ad279cba0620b03')");
      }

      // dropAllTables drops all 53 tables that createAllTables creates, in the same order, and leaves room_master_table
      // alone. SQLite removes a table's indexes together with the table, so no DROP INDEX
      // statements are needed. If foreign keys are on for this connection, dropping a parent such
      // as Product first performs an implicit delete of its rows, which cascades into
      // ProductVariant and ProductSizeVariant before those tables are dropped a few lines later. A
      // table added to createAllTables without a line here survives dropAllTables.
      @Override
      public void dropAllTables(final SQLiteConnection connection) {
        // Tables go in creation order and each statement uses IF EXISTS, so a file that lacks some
        // of these tables is still processed without an error.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Store`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `VelraLixStore`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Category`");
        // Dropping SearchProduct before ProductSearchResultPosition performs, when foreign keys
        // are on, an implicit delete that cascades into the position rows, which the drop a few
        // lines later then removes with their table.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SearchProduct`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Product`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductVariant`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductSizeVariant`");
        // ProductSearchResult is the second parent of ProductSearchResultPosition; its implicit
        // delete removes any positions that survived the SearchProduct drop.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductSearchResult`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductSearchResultPosition`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductSearchRefinement`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductSearchSortingOption`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MoreContentModel`");
        // Basket is dropped before its three child tables, so with foreign keys on its implicit
        // delete first empties matching rows in BasketProductItem, BasketShipment and
        // BasketShippingItem.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Basket`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BasketProductItem`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BasketShipment`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BasketShippingItem`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ShippingMethod`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Customer`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Address`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ShopOrder`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PaymentDetails`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CreditCard`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ContentStories`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ContentStream`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `InstagramStream`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Contact`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AppConfiguration`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SitePreferences`");
        // ProductList is dropped before ProductListItem, so its implicit delete cascades into the
        // items first when foreign keys are on.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductList`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductListItem`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CheckoutParams`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PaypalConfiguration`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AdyenConfiguration`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductAvailability`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductFlag`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `obbeRaConfig`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EstimatedDeliveryDateInformation`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LamContent`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LamPromotion`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LamVoucher`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `loyalty3StoreVisits`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `loyalty3Tokens`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `loyalty3TokenCollections`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `loyalty3Translations`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `loyalty3OnboardingData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `loyalty3Properties`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `loyalty3Unlocks`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `loyalty3Benefits`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `loyalty3Faq`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `aemPage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `aemLegalItems`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `stateCodes`");
        // loyalty3EngagementMessage is the last table both created and dropped; the DROP list has
        // one line per created table, in the same order.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `loyalty3EngagementMessage`");
      }

      // Empty, so nothing runs after createAllTables for a new file and no rows are written
      // besides the identity row.
      @Override
      public void onCreate(final SQLiteConnection connection) {
      }

      // Foreign key enforcement is switched on first, so it is already active for this connection
      // when internalInitInvalidationTracker runs.
      @Override
      public void onOpen(final SQLiteConnection connection) {
        // The foreign_keys setting belongs to the connection and is not stored in the file, so it
        // is issued on every open; without it none of the eight foreign keys would be checked or
        // cascade on this connection.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Prepares the tracker built in createInvalidationTracker for this connection, after which
        // writes to the 53 listed tables can be reported to observers.
        internalInitInvalidationTracker(connection);
      }

      // Empty: no work is done after migrations finish.
      @Override
      public void onPostMigrate(final SQLiteConnection connection) {
      }

      // Called before migrations run.
      @Override
      public void onPreMigrate(final SQLiteConnection connection) {
        // Removes the synchronisation triggers Room keeps for FTS tables, so that migration
        // statements do not fire them; no table in createAllTables is an FTS table, so there may
        // be nothing to remove.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // onValidateSchema checks the tables one at a time, in the same order createAllTables creates them, and returns as
      // soon as one differs. A failure report therefore names only the first mismatching table,
      // and later tables are not examined until that one matches. The first 38 tables are checked
      // here; the other 15 are checked in validateRemainingTables. Each block builds the expected
      // columns, foreign keys and indexes and compares that description with TableInfo.read's result for
      // the same connection and table name.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        // 34 descriptors, one per column of the Store statement. The arguments are name, declared
        // type, NOT NULL flag, position in the primary key (0 when outside it) and expected
        // default (null, as no column declares a DEFAULT). Example: the id entry says INTEGER,
        // nullable, key position 1, matching `id` INTEGER with PRIMARY KEY(`id`).
        final Map<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(34);
        // id is nullable here because the statement does not say NOT NULL; as a single INTEGER key
        // it stands in for the rowid, so SQLite fills a null id with a new number on insert.
        _columnsStore.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsStore.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsStore.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsStore.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsStore.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsStore.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsStore.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsStore.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsStore.put("posEnabled", new TableInfo.Column("posEnabled", "INTEGER", false, 0, null, 1));
        _columnsStore.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, 1));
        _columnsStore.put("storeLocatorEnabled", new TableInfo.Column("storeLocatorEnabled", "INTEGER", false, 0, null, 1));
        _columnsStore.put("allowsInstoreAppointment", new TableInfo.Column("allowsInstoreAppointment", "INTEGER", false, 0, null, 1));
        _columnsStore.put("allowsStorePickup", new TableInfo.Column("allowsStorePickup", "INTEGER", false, 0, null, 1));
        _columnsStore.put("contactEmail", new TableInfo.Column("contactEmail", "TEXT", false, 0, null, 1));
        _columnsStore.put("ocsType", new TableInfo.Column("ocsType", "INTEGER", false, 0, null, 1));
        _columnsStore.put("storeImage", new TableInfo.Column("storeImage", "TEXT", false, 0, null, 1));
        _columnsStore.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsStore.put("distanceUnit", new TableInfo.Column("distanceUnit", "TEXT", false, 0, null, 1));
        _columnsStore.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, 1));
        _columnsStore.put("smsActive", new TableInfo.Column("smsActive", "INTEGER", false, 0, null, 1));
        _columnsStore.put("sms", new TableInfo.Column("sms", "TEXT", false, 0, null, 1));
        _columnsStore.put("whatsappActive", new TableInfo.Column("whatsappActive", "INTEGER", false, 0, null, 1));
        _columnsStore.put("whatsapp", new TableInfo.Column("whatsapp", "TEXT", false, 0, null, 1));
        _columnsStore.put("specialStoreHours", new TableInfo.Column("specialStoreHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("specials", new TableInfo.Column("specials", "TEXT", false, 0, null, 1));
        _columnsStore.put("brands", new TableInfo.Column("brands", "TEXT", false, 0, null, 1));
        _columnsStore.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        _columnsStore.put("mondayHours", new TableInfo.Column("mondayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("tuesdayHours", new TableInfo.Column("tuesdayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("wednesdayHours", new TableInfo.Column("wednesdayHours", "TEXT", false, 0, null, 1));
        // The name thurdayHours must match the CREATE statement letter for letter in both Store
        // and VelraLixStore; renaming it in one place alone makes validation fail for that table.
        _columnsStore.put("thurdayHours", new TableInfo.Column("thurdayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("fridayHours", new TableInfo.Column("fridayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("saturdayHours", new TableInfo.Column("saturdayHours", "TEXT", false, 0, null, 1));
        _columnsStore.put("sundayHours", new TableInfo.Column("sundayHours", "TEXT", false, 0, null, 1));
        // These empty sets are part of the expected description, so a foreign key or index later
        // added to Store in createAllTables needs a matching entry here, or the comparison fails.
        final Set<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStore = new TableInfo("Store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(connection, "Store");
        // Equality covers the name, every column descriptor, the foreign key set and the index
        // set. HashMap and HashSet equality ignore insertion order, so the order of the put calls
        // above does not matter.
        if (!_infoStore.equals(_existingStore)) {
          // A mismatch returns at once with the table name, the class name in parentheses and both
          // descriptions printed; Room reports this text as a failed schema check.
          return new RoomOpenDelegate.ValidationResult(false, "Store(com.brisadex.repositories.repository.store.Store).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        // 36 descriptors: the two NOT NULL appointment columns, then the 34 Store descriptors
        // unchanged, with id again at key position 1. HashMap(36) starts with 64 slots and a
        // threshold of 48, so no resize happens.
        final Map<String, TableInfo.Column> _columnsVelraLixStore = new HashMap<String, TableInfo.Column>(36);
        _columnsVelraLixStore.put("appointmentDates", new TableInfo.Column("appointmentDates", "TEXT", true, 0, null, 1));
        _columnsVelraLixStore.put("appointmentTimes", new TableInfo.Column("appointmentTimes", "TEXT", true, 0, null, 1));
        _columnsVelraLixStore.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsVelraLixStore.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsVelraLixStore.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsVelraLixStore.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("posEnabled", new TableInfo.Column("posEnabled", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("storeLocatorEnabled", new TableInfo.Column("storeLocatorEnabled", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("allowsInstoreAppointment", new TableInfo.Column("allowsInstoreAppointment", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("allowsStorePickup", new TableInfo.Column("allowsStorePickup", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("contactEmail", new TableInfo.Column("contactEmail", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("ocsType", new TableInfo.Column("ocsType", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("storeImage", new TableInfo.Column("storeImage", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("distanceUnit", new TableInfo.Column("distanceUnit", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, 1));
        _columnsVelraLixStore.put("smsActive", new TableInfo.Column("smsActive", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("sms", new TableInfo.Column("sms", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("whatsappActive", new TableInfo.Column("whatsappActive", "INTEGER", false, 0, null, 1));
        _columnsVelraLixStore.put("whatsapp", new TableInfo.Column("whatsapp", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("specialStoreHours", new TableInfo.Column("specialStoreHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("specials", new TableInfo.Column("specials", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("brands", new TableInfo.Column("brands", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("mondayHours", new TableInfo.Column("mondayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("tuesdayHours", new TableInfo.Column("tuesdayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("wednesdayHours", new TableInfo.Column("wednesdayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("thurdayHours", new TableInfo.Column("thurdayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("fridayHours", new TableInfo.Column("fridayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("saturdayHours", new TableInfo.Column("saturdayHours", "TEXT", false, 0, null, 1));
        _columnsVelraLixStore.put("sundayHours", new TableInfo.Column("sundayHours", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysVelraLixStore = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesVelraLixStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVelraLixStore = new TableInfo("VelraLixStore", _columnsVelraLixStore, _foreignKeysVelraLixStore, _indicesVelraLixStore);
        final TableInfo _existingVelraLixStore = TableInfo.read(connection, "VelraLixStore");
        if (!_infoVelraLixStore.equals(_existingVelraLixStore)) {
          // The class named in this message, CCStore, does not share the table name VelraLixStore;
          // the text serves only the failure report.
          return new RoomOpenDelegate.ValidationResult(false, "VelraLixStore(com.brisadex.repositories.repository.order.CCStore).\n"
                  + " Expected:\n" + _infoVelraLixStore + "\n"
                  + " Found:\n" + _existingVelraLixStore);
        }
        // Category has a five-column key, so the same categoryId may be stored many times as long
        // as brandId, name, navigationParentId or navigationLevel differ. All five key columns are
        // NOT NULL, and their positions 1 to 5 follow the PRIMARY KEY clause.
        final Map<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(23);
        _columnsCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, 1));
        _columnsCategory.put("brandId", new TableInfo.Column("brandId", "TEXT", true, 2, null, 1));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 3, null, 1));
        _columnsCategory.put("navigationParentId", new TableInfo.Column("navigationParentId", "TEXT", true, 4, null, 1));
        _columnsCategory.put("navigationLevel", new TableInfo.Column("navigationLevel", "INTEGER", true, 5, null, 1));
        _columnsCategory.put("parentCategoryId", new TableInfo.Column("parentCategoryId", "TEXT", false, 0, null, 1));
        _columnsCategory.put("navigationParentName", new TableInfo.Column("navigationParentName", "TEXT", false, 0, null, 1));
        _columnsCategory.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, 1));
        _columnsCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsCategory.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsCategory.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsCategory.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, 1));
        _columnsCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsCategory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsCategory.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, 1));
        _columnsCategory.put("sizeGroup", new TableInfo.Column("sizeGroup", "TEXT", false, 0, null, 1));
        _columnsCategory.put("refinementFilters", new TableInfo.Column("refinementFilters", "TEXT", false, 0, null, 1));
        _columnsCategory.put("isHighlighted", new TableInfo.Column("isHighlighted", "INTEGER", false, 0, null, 1));
        _columnsCategory.put("highlightType", new TableInfo.Column("highlightType", "TEXT", false, 0, null, 1));
        _columnsCategory.put("parentCategoryTree", new TableInfo.Column("parentCategoryTree", "TEXT", false, 0, null, 1));
        _columnsCategory.put("parentCategoryTreeNavigation", new TableInfo.Column("parentCategoryTreeNavigation", "TEXT", false, 0, null, 1));
        _columnsCategory.put("implicitSearchConfig", new TableInfo.Column("implicitSearchConfig", "TEXT", false, 0, null, 1));
        _columnsCategory.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        // Empty although SQLite builds an internal index for this text primary key, because only
        // indexes created with CREATE INDEX are part of the comparison.
        final Set<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(connection, "Category");
        // Any difference in one of the five key positions, for example brandId read back at
        // position 3, fails here even when every column name and type agrees.
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenDelegate.ValidationResult(false, "Category(com.brisadex.repositories.repository.shop.categories.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // SearchProduct has no foreign keys of its own but is a parent:
        // ProductSearchResultPosition refers to its variantId. compareContent and
        // netContent are REAL here and INTEGER in Product; each table is
        // checked against its own declared types.
        final Map<String, TableInfo.Column> _columnsSearchProduct = new HashMap<String, TableInfo.Column>(30);
        // variantId is the only key column; productId is NOT NULL but at position 0, so two
        // variants of one product are separate rows.
        _columnsSearchProduct.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 1, null, 1));
        _columnsSearchProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsSearchProduct.put("priceMax", new TableInfo.Column("priceMax", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("variationGroups", new TableInfo.Column("variationGroups", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("variants", new TableInfo.Column("variants", "TEXT", true, 0, null, 1));
        _columnsSearchProduct.put("listPrice", new TableInfo.Column("listPrice", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("salePrice", new TableInfo.Column("salePrice", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("privateSalePrice", new TableInfo.Column("privateSalePrice", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("referencePrice", new TableInfo.Column("referencePrice", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("hbClass", new TableInfo.Column("hbClass", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("specialFlags", new TableInfo.Column("specialFlags", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("privateSaleDiscounted", new TableInfo.Column("privateSaleDiscounted", "INTEGER", false, 0, null, 1));
        _columnsSearchProduct.put("compareContent", new TableInfo.Column("compareContent", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("compareUnit", new TableInfo.Column("compareUnit", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("netContent", new TableInfo.Column("netContent", "REAL", false, 0, null, 1));
        _columnsSearchProduct.put("personalizationType", new TableInfo.Column("personalizationType", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("membersOnly", new TableInfo.Column("membersOnly", "INTEGER", false, 0, null, 1));
        _columnsSearchProduct.put("referencePricePercent", new TableInfo.Column("referencePricePercent", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("mainProductGroup", new TableInfo.Column("mainProductGroup", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("rProductGroup", new TableInfo.Column("rProductGroup", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("primaryCategoryId", new TableInfo.Column("primaryCategoryId", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("styleNumber", new TableInfo.Column("styleNumber", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("productLine", new TableInfo.Column("productLine", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsSearchProduct.put("isEssential", new TableInfo.Column("isEssential", "INTEGER", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysSearchProduct = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSearchProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchProduct = new TableInfo("SearchProduct", _columnsSearchProduct, _foreignKeysSearchProduct, _indicesSearchProduct);
        final TableInfo _existingSearchProduct = TableInfo.read(connection, "SearchProduct");
        // With 30 descriptors the map starts at 32 slots and a threshold of 24, so it resized once
        // while filling; that does not affect this comparison.
        if (!_infoSearchProduct.equals(_existingSearchProduct)) {
          return new RoomOpenDelegate.ValidationResult(false, "SearchProduct(com.brisadex.repositories.repository.shop.productsearch.SearchProduct).\n"
                  + " Expected:\n" + _infoSearchProduct + "\n"
                  + " Found:\n" + _existingSearchProduct);
        }
        // 31 descriptors; price and pricePerUnit are NOT NULL REAL while priceMax and
        // pricePerUnitMax are nullable, the same required and optional pairs as in the statement.
        // HashMap(31) starts at 32 slots and a threshold of 24, so it resizes once while the 31
        // entries go in, without changing the contents.
        final Map<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(31);
        _columnsProduct.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, 1));
        _columnsProduct.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
        _columnsProduct.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsProduct.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", true, 0, null, 1));
        _columnsProduct.put("longDescription", new TableInfo.Column("longDescription", "TEXT", false, 0, null, 1));
        _columnsProduct.put("mainProductGroup", new TableInfo.Column("mainProductGroup", "TEXT", false, 0, null, 1));
        _columnsProduct.put("rProductGroup", new TableInfo.Column("rProductGroup", "TEXT", false, 0, null, 1));
        _columnsProduct.put("styleNumber", new TableInfo.Column("styleNumber", "TEXT", false, 0, null, 1));
        _columnsProduct.put("styleName", new TableInfo.Column("styleName", "TEXT", false, 0, null, 1));
        _columnsProduct.put("materialCodes", new TableInfo.Column("materialCodes", "TEXT", true, 0, null, 1));
        _columnsProduct.put("careInstructions", new TableInfo.Column("careInstructions", "TEXT", true, 0, null, 1));
        _columnsProduct.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsProduct.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsProduct.put("priceMax", new TableInfo.Column("priceMax", "REAL", false, 0, null, 1));
        _columnsProduct.put("pricePerUnit", new TableInfo.Column("pricePerUnit", "REAL", true, 0, null, 1));
        _columnsProduct.put("pricePerUnitMax", new TableInfo.Column("pricePerUnitMax", "REAL", false, 0, null, 1));
        _columnsProduct.put("prices", new TableInfo.Column("prices", "TEXT", true, 0, null, 1));
        _columnsProduct.put("inventory", new TableInfo.Column("inventory", "TEXT", false, 0, null, 1));
        _columnsProduct.put("modelFitInfo", new TableInfo.Column("modelFitInfo", "TEXT", false, 0, null, 1));
        _columnsProduct.put("hbClass", new TableInfo.Column("hbClass", "TEXT", false, 0, null, 1));
        _columnsProduct.put("compareContent", new TableInfo.Column("compareContent", "INTEGER", false, 0, null, 1));
        _columnsProduct.put("netContent", new TableInfo.Column("netContent", "INTEGER", false, 0, null, 1));
        _columnsProduct.put("compareUnit", new TableInfo.Column("compareUnit", "TEXT", false, 0, null, 1));
        _columnsProduct.put("primaryCategoryId", new TableInfo.Column("primaryCategoryId", "TEXT", false, 0, null, 1));
        _columnsProduct.put("personalizationType", new TableInfo.Column("personalizationType", "TEXT", false, 0, null, 1));
        _columnsProduct.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsProduct.put("productLine", new TableInfo.Column("productLine", "TEXT", false, 0, null, 1));
        _columnsProduct.put("referencePricePercent", new TableInfo.Column("referencePricePercent", "TEXT", false, 0, null, 1));
        _columnsProduct.put("membersOnly", new TableInfo.Column("membersOnly", "INTEGER", false, 0, null, 1));
        _columnsProduct.put("isEssential", new TableInfo.Column("isEssential", "INTEGER", false, 0, null, 1));
        _columnsProduct.put("materialComposition", new TableInfo.Column("materialComposition", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(connection, "Product");
        // Product has no foreign keys itself; the cascade it takes part in is described on the
        // child side, in the ProductVariant descriptor below.
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenDelegate.ValidationResult(false, "Product(com.brisadex.repositories.repository.shop.product.ProductTable).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // 14 descriptors; besides the key, five columns are NOT NULL: productId, images,
        // isFromPrice, colorname and colorvalue.
        final Map<String, TableInfo.Column> _columnsProductVariant = new HashMap<String, TableInfo.Column>(14);
        _columnsProductVariant.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 1, null, 1));
        _columnsProductVariant.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsProductVariant.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        _columnsProductVariant.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsProductVariant.put("isFromPrice", new TableInfo.Column("isFromPrice", "INTEGER", true, 0, null, 1));
        _columnsProductVariant.put("specialFlags", new TableInfo.Column("specialFlags", "TEXT", false, 0, null, 1));
        _columnsProductVariant.put("privateSaleDiscounted", new TableInfo.Column("privateSaleDiscounted", "INTEGER", false, 0, null, 1));
        _columnsProductVariant.put("membersOnly", new TableInfo.Column("membersOnly", "INTEGER", false, 0, null, 1));
        _columnsProductVariant.put("recommendations", new TableInfo.Column("recommendations", "TEXT", false, 0, null, 1));
        _columnsProductVariant.put("swatchurl", new TableInfo.Column("swatchurl", "TEXT", false, 0, null, 1));
        _columnsProductVariant.put("swatchsize", new TableInfo.Column("swatchsize", "TEXT", false, 0, null, 1));
        _columnsProductVariant.put("swatchbrand", new TableInfo.Column("swatchbrand", "TEXT", false, 0, null, 1));
        _columnsProductVariant.put("colorname", new TableInfo.Column("colorname", "TEXT", true, 0, null, 1));
        _columnsProductVariant.put("colorvalue", new TableInfo.Column("colorvalue", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysProductVariant = new HashSet<TableInfo.ForeignKey>(1);
        // The foreign key descriptor lists the delete action before the update action, the reverse
        // of their order in the SQL "ON UPDATE NO ACTION ON DELETE CASCADE" in createAllTables. The first
        // list holds the child column and the second the referenced parent column; both are
        // productId here. A change to either action in createAllTables must be made in this descriptor too.
        _foreignKeysProductVariant.add(new TableInfo.ForeignKey("Product", "CASCADE", "NO ACTION", Arrays.asList("productId"), Arrays.asList("productId")));
        final Set<TableInfo.Index> _indicesProductVariant = new HashSet<TableInfo.Index>(1);
        // false matches the plain, non-UNIQUE CREATE INDEX in createAllTables, and "ASC" matches the
        // default ordering SQLite applies when no direction is written. The index name must be
        // spelled exactly as in createAllTables.
        _indicesProductVariant.add(new TableInfo.Index("index_ProductVariant_productId", false, Arrays.asList("productId"), Arrays.asList("ASC")));
        final TableInfo _infoProductVariant = new TableInfo("ProductVariant", _columnsProductVariant, _foreignKeysProductVariant, _indicesProductVariant);
        // Reading ProductVariant also reads its foreign key and index lists, so a file whose table
        // lacks index_ProductVariant_productId, or has a different delete action, fails here even
        // if all 14 columns agree.
        final TableInfo _existingProductVariant = TableInfo.read(connection, "ProductVariant");
        if (!_infoProductVariant.equals(_existingProductVariant)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductVariant(com.brisadex.repositories.repository.shop.product.ProductVariantTable).\n"
                  + " Expected:\n" + _infoProductVariant + "\n"
                  + " Found:\n" + _existingProductVariant);
        }
        // Six descriptors; orderable is the only nullable one, and sizename and sizevalue keep
        // their all-lowercase spelling from the statement.
        final Map<String, TableInfo.Column> _columnsProductSizeVariant = new HashMap<String, TableInfo.Column>(6);
        _columnsProductSizeVariant.put("sizeId", new TableInfo.Column("sizeId", "TEXT", true, 1, null, 1));
        _columnsProductSizeVariant.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 0, null, 1));
        _columnsProductSizeVariant.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsProductSizeVariant.put("orderable", new TableInfo.Column("orderable", "INTEGER", false, 0, null, 1));
        _columnsProductSizeVariant.put("sizename", new TableInfo.Column("sizename", "TEXT", true, 0, null, 1));
        _columnsProductSizeVariant.put("sizevalue", new TableInfo.Column("sizevalue", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysProductSizeVariant = new HashSet<TableInfo.ForeignKey>(1);
        // This has the same descriptor shape as the ProductVariant foreign key: delete action first, then update action,
        // then the child and parent column lists.
        _foreignKeysProductSizeVariant.add(new TableInfo.ForeignKey("ProductVariant", "CASCADE", "NO ACTION", Arrays.asList("variantId"), Arrays.asList("variantId")));
        final Set<TableInfo.Index> _indicesProductSizeVariant = new HashSet<TableInfo.Index>(1);
        _indicesProductSizeVariant.add(new TableInfo.Index("index_ProductSizeVariant_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        final TableInfo _infoProductSizeVariant = new TableInfo("ProductSizeVariant", _columnsProductSizeVariant, _foreignKeysProductSizeVariant, _indicesProductSizeVariant);
        final TableInfo _existingProductSizeVariant = TableInfo.read(connection, "ProductSizeVariant");
        if (!_infoProductSizeVariant.equals(_existingProductSizeVariant)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductSizeVariant(com.brisadex.repositories.repository.shop.product.ProductVariantSize).\n"
                  + " Expected:\n" + _infoProductSizeVariant + "\n"
                  + " Found:\n" + _existingProductSizeVariant);
        }
        // Two key columns at positions 1 and 2 and a required total. It has no foreign keys of its
        // own; the ProductSearchResultPosition descriptor names it as a parent.
        final Map<String, TableInfo.Column> _columnsProductSearchResult = new HashMap<String, TableInfo.Column>(3);
        _columnsProductSearchResult.put("refinementsKey", new TableInfo.Column("refinementsKey", "TEXT", true, 1, null, 1));
        _columnsProductSearchResult.put("sortingOption", new TableInfo.Column("sortingOption", "TEXT", true, 2, null, 1));
        _columnsProductSearchResult.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysProductSearchResult = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProductSearchResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductSearchResult = new TableInfo("ProductSearchResult", _columnsProductSearchResult, _foreignKeysProductSearchResult, _indicesProductSearchResult);
        final TableInfo _existingProductSearchResult = TableInfo.read(connection, "ProductSearchResult");
        if (!_infoProductSearchResult.equals(_existingProductSearchResult)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductSearchResult(com.brisadex.repositories.repository.shop.productsearch.ProductSearchResult).\n"
                  + " Expected:\n" + _infoProductSearchResult + "\n"
                  + " Found:\n" + _existingProductSearchResult);
        }
        // Three key columns numbered 1 to 3 in PRIMARY KEY order; variantId is required but
        // outside the key.
        final Map<String, TableInfo.Column> _columnsProductSearchResultPosition = new HashMap<String, TableInfo.Column>(4);
        _columnsProductSearchResultPosition.put("refinementsKey", new TableInfo.Column("refinementsKey", "TEXT", true, 1, null, 1));
        _columnsProductSearchResultPosition.put("sortingOption", new TableInfo.Column("sortingOption", "TEXT", true, 2, null, 1));
        _columnsProductSearchResultPosition.put("position", new TableInfo.Column("position", "INTEGER", true, 3, null, 1));
        _columnsProductSearchResultPosition.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 0, null, 1));
        // Capacity 2 for the two foreign keys. A foreign key descriptor compares the referenced
        // table, both actions and both column lists in order, so the composite key must list its
        // columns in the order the statement uses.
        final Set<TableInfo.ForeignKey> _foreignKeysProductSearchResultPosition = new HashSet<TableInfo.ForeignKey>(2);
        // The two lists pair each child column with the parent column at the same index:
        // refinementsKey with refinementsKey, sortingOption with sortingOption.
        _foreignKeysProductSearchResultPosition.add(new TableInfo.ForeignKey("ProductSearchResult", "CASCADE", "NO ACTION", Arrays.asList("refinementsKey", "sortingOption"), Arrays.asList("refinementsKey", "sortingOption")));
        // The second parent is SearchProduct; a change to this clause in createAllTables must be reflected
        // here as well.
        _foreignKeysProductSearchResultPosition.add(new TableInfo.ForeignKey("SearchProduct", "CASCADE", "NO ACTION", Arrays.asList("variantId"), Arrays.asList("variantId")));
        final Set<TableInfo.Index> _indicesProductSearchResultPosition = new HashSet<TableInfo.Index>(1);
        // Only the variantId index is described, matching the CREATE INDEX in createAllTables; the composite foreign key
        // columns have no separate index.
        _indicesProductSearchResultPosition.add(new TableInfo.Index("index_ProductSearchResultPosition_variantId", false, Arrays.asList("variantId"), Arrays.asList("ASC")));
        final TableInfo _infoProductSearchResultPosition = new TableInfo("ProductSearchResultPosition", _columnsProductSearchResultPosition, _foreignKeysProductSearchResultPosition, _indicesProductSearchResultPosition);
        final TableInfo _existingProductSearchResultPosition = TableInfo.read(connection, "ProductSearchResultPosition");
        // Both sides hold the two foreign keys as sets, so the order in which SQLite lists them
        // does not affect the result.
        if (!_infoProductSearchResultPosition.equals(_existingProductSearchResultPosition)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductSearchResultPosition(com.brisadex.repositories.repository.shop.productsearch.ProductSearchResultPosition).\n"
                  + " Expected:\n" + _infoProductSearchResultPosition + "\n"
                  + " Found:\n" + _existingProductSearchResultPosition);
        }
        // All four columns are NOT NULL; type and refinementsKey take key positions 1 and 2.
        final Map<String, TableInfo.Column> _columnsProductSearchRefinement = new HashMap<String, TableInfo.Column>(4);
        _columnsProductSearchRefinement.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsProductSearchRefinement.put("refinementsKey", new TableInfo.Column("refinementsKey", "TEXT", true, 2, null, 1));
        _columnsProductSearchRefinement.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsProductSearchRefinement.put("values", new TableInfo.Column("values", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysProductSearchRefinement = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProductSearchRefinement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductSearchRefinement = new TableInfo("ProductSearchRefinement", _columnsProductSearchRefinement, _foreignKeysProductSearchRefinement, _indicesProductSearchRefinement);
        final TableInfo _existingProductSearchRefinement = TableInfo.read(connection, "ProductSearchRefinement");
        if (!_infoProductSearchRefinement.equals(_existingProductSearchRefinement)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductSearchRefinement(com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement).\n"
                  + " Expected:\n" + _infoProductSearchRefinement + "\n"
                  + " Found:\n" + _existingProductSearchRefinement);
        }
        // id is TEXT here, unlike the INTEGER ids of the AUTOINCREMENT tables; key positions
        // follow PRIMARY KEY(`id`, `refinementsKey`).
        final Map<String, TableInfo.Column> _columnsProductSearchSortingOption = new HashMap<String, TableInfo.Column>(3);
        _columnsProductSearchSortingOption.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProductSearchSortingOption.put("refinementsKey", new TableInfo.Column("refinementsKey", "TEXT", true, 2, null, 1));
        _columnsProductSearchSortingOption.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysProductSearchSortingOption = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProductSearchSortingOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductSearchSortingOption = new TableInfo("ProductSearchSortingOption", _columnsProductSearchSortingOption, _foreignKeysProductSearchSortingOption, _indicesProductSearchSortingOption);
        final TableInfo _existingProductSearchSortingOption = TableInfo.read(connection, "ProductSearchSortingOption");
        if (!_infoProductSearchSortingOption.equals(_existingProductSearchSortingOption)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductSearchSortingOption(com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption).\n"
                  + " Expected:\n" + _infoProductSearchSortingOption + "\n"
                  + " Found:\n" + _existingProductSearchSortingOption);
        }
        // Three descriptors: type as the key, body required, cssFile nullable.
        final Map<String, TableInfo.Column> _columnsMoreContentModel = new HashMap<String, TableInfo.Column>(3);
        _columnsMoreContentModel.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsMoreContentModel.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsMoreContentModel.put("cssFile", new TableInfo.Column("cssFile", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysMoreContentModel = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMoreContentModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoreContentModel = new TableInfo("MoreContentModel", _columnsMoreContentModel, _foreignKeysMoreContentModel, _indicesMoreContentModel);
        final TableInfo _existingMoreContentModel = TableInfo.read(connection, "MoreContentModel");
        if (!_infoMoreContentModel.equals(_existingMoreContentModel)) {
          return new RoomOpenDelegate.ValidationResult(false, "MoreContentModel(com.brisadex.repositories.repository.commondata.morecontent.MoreContentModel).\n"
                  + " Expected:\n" + _infoMoreContentModel + "\n"
                  + " Found:\n" + _existingMoreContentModel);
        }
        // 72 descriptors. HashMap(72) gives 128 slots and a threshold of 96, so all puts fit
        // without a resize. Five are NOT NULL: basketId and the text columns
        // orderPriceAdjustments, paymentInstruments, coupons and flashMessages.
        final Map<String, TableInfo.Column> _columnsBasket = new HashMap<String, TableInfo.Column>(72);
        _columnsBasket.put("basketId", new TableInfo.Column("basketId", "TEXT", true, 1, null, 1));
        _columnsBasket.put("shippingTotal", new TableInfo.Column("shippingTotal", "REAL", false, 0, null, 1));
        _columnsBasket.put("orderTotal", new TableInfo.Column("orderTotal", "REAL", false, 0, null, 1));
        _columnsBasket.put("productTotal", new TableInfo.Column("productTotal", "REAL", false, 0, null, 1));
        _columnsBasket.put("productSubTotal", new TableInfo.Column("productSubTotal", "REAL", false, 0, null, 1));
        _columnsBasket.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsBasket.put("taxation", new TableInfo.Column("taxation", "TEXT", false, 0, null, 1));
        _columnsBasket.put("merchandizeTotalTax", new TableInfo.Column("merchandizeTotalTax", "REAL", false, 0, null, 1));
        _columnsBasket.put("shippingTotalTax", new TableInfo.Column("shippingTotalTax", "REAL", false, 0, null, 1));
        _columnsBasket.put("adjustedMerchandizeTotalTax", new TableInfo.Column("adjustedMerchandizeTotalTax", "REAL", false, 0, null, 1));
        _columnsBasket.put("adjustedShippingTotalTax", new TableInfo.Column("adjustedShippingTotalTax", "REAL", false, 0, null, 1));
        _columnsBasket.put("taxTotal", new TableInfo.Column("taxTotal", "REAL", false, 0, null, 1));
        _columnsBasket.put("agentBasket", new TableInfo.Column("agentBasket", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("orderType", new TableInfo.Column("orderType", "TEXT", false, 0, null, 1));
        _columnsBasket.put("orderFromStore", new TableInfo.Column("orderFromStore", "TEXT", false, 0, null, 1));
        _columnsBasket.put("channelType", new TableInfo.Column("channelType", "TEXT", false, 0, null, 1));
        _columnsBasket.put("orderChannel", new TableInfo.Column("orderChannel", "TEXT", false, 0, null, 1));
        _columnsBasket.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("orderPriceAdjustments", new TableInfo.Column("orderPriceAdjustments", "TEXT", true, 0, null, 1));
        _columnsBasket.put("riskCheckClientTransactionID", new TableInfo.Column("riskCheckClientTransactionID", "TEXT", false, 0, null, 1));
        _columnsBasket.put("riskCheckCommunicationToken", new TableInfo.Column("riskCheckCommunicationToken", "TEXT", false, 0, null, 1));
        _columnsBasket.put("riskCheckCustomerID", new TableInfo.Column("riskCheckCustomerID", "TEXT", false, 0, null, 1));
        _columnsBasket.put("riskCheckResponseStatus", new TableInfo.Column("riskCheckResponseStatus", "TEXT", false, 0, null, 1));
        _columnsBasket.put("riskCheckResultCode", new TableInfo.Column("riskCheckResultCode", "TEXT", false, 0, null, 1));
        _columnsBasket.put("paymentInstruments", new TableInfo.Column("paymentInstruments", "TEXT", true, 0, null, 1));
        _columnsBasket.put("coupons", new TableInfo.Column("coupons", "TEXT", true, 0, null, 1));
        _columnsBasket.put("flashMessages", new TableInfo.Column("flashMessages", "TEXT", true, 0, null, 1));
        _columnsBasket.put("orderPlaced", new TableInfo.Column("orderPlaced", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("isBasketCovered", new TableInfo.Column("isBasketCovered", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("totalSubtracted", new TableInfo.Column("totalSubtracted", "REAL", false, 0, null, 1));
        _columnsBasket.put("maxGiftCardAmountReached", new TableInfo.Column("maxGiftCardAmountReached", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("showTrxCheckbox", new TableInfo.Column("showTrxCheckbox", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("geCartToken", new TableInfo.Column("geCartToken", "TEXT", false, 0, null, 1));
        _columnsBasket.put("basketCustomeremail", new TableInfo.Column("basketCustomeremail", "TEXT", false, 0, null, 1));
        _columnsBasket.put("basketCustomertechnicalCustomerId", new TableInfo.Column("basketCustomertechnicalCustomerId", "TEXT", false, 0, null, 1));
        _columnsBasket.put("basketCustomercustomerName", new TableInfo.Column("basketCustomercustomerName", "TEXT", false, 0, null, 1));
        _columnsBasket.put("basketCustomersalesforceCustomerNo", new TableInfo.Column("basketCustomersalesforceCustomerNo", "TEXT", false, 0, null, 1));
        _columnsBasket.put("basketCustomercustomerNo", new TableInfo.Column("basketCustomercustomerNo", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresssalutation", new TableInfo.Column("billingAddresssalutation", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresstitle", new TableInfo.Column("billingAddresstitle", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressfirstname", new TableInfo.Column("billingAddressfirstname", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresslastname", new TableInfo.Column("billingAddresslastname", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressfullName", new TableInfo.Column("billingAddressfullName", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressstreet", new TableInfo.Column("billingAddressstreet", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressstreetNumber", new TableInfo.Column("billingAddressstreetNumber", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressaddressExtra", new TableInfo.Column("billingAddressaddressExtra", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressaddressExtra2", new TableInfo.Column("billingAddressaddressExtra2", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresszipCode", new TableInfo.Column("billingAddresszipCode", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressstate", new TableInfo.Column("billingAddressstate", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresscity", new TableInfo.Column("billingAddresscity", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddresscountryCode", new TableInfo.Column("billingAddresscountryCode", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressphone", new TableInfo.Column("billingAddressphone", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressbirthday", new TableInfo.Column("billingAddressbirthday", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressorderType", new TableInfo.Column("billingAddressorderType", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressisChangedAddress", new TableInfo.Column("billingAddressisChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("billingAddresscheckSum", new TableInfo.Column("billingAddresscheckSum", "TEXT", false, 0, null, 1));
        _columnsBasket.put("billingAddressshipToStoreExpressAppointment", new TableInfo.Column("billingAddressshipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("billingAddressstoreID", new TableInfo.Column("billingAddressstoreID", "TEXT", false, 0, null, 1));
        _columnsBasket.put("ocapiMessagecheckout", new TableInfo.Column("ocapiMessagecheckout", "TEXT", false, 0, null, 1));
        // The twelve prediction descriptors start here; EstimatedDeliveryDateInformation repeats
        // them with the same names and types.
        _columnsBasket.put("predictionmin", new TableInfo.Column("predictionmin", "REAL", false, 0, null, 1));
        _columnsBasket.put("predictionmax", new TableInfo.Column("predictionmax", "REAL", false, 0, null, 1));
        _columnsBasket.put("predictionsendDate", new TableInfo.Column("predictionsendDate", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("predictionearliest", new TableInfo.Column("predictionearliest", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("predictionlatest", new TableInfo.Column("predictionlatest", "INTEGER", false, 0, null, 1));
        _columnsBasket.put("predictionomsSendDate", new TableInfo.Column("predictionomsSendDate", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictionomsEarliest", new TableInfo.Column("predictionomsEarliest", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictionomsLatest", new TableInfo.Column("predictionomsLatest", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictionearliestLocale", new TableInfo.Column("predictionearliestLocale", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictionlatestLocale", new TableInfo.Column("predictionlatestLocale", "TEXT", false, 0, null, 1));
        _columnsBasket.put("predictioncutoff", new TableInfo.Column("predictioncutoff", "REAL", false, 0, null, 1));
        _columnsBasket.put("predictioncutoffLocale", new TableInfo.Column("predictioncutoffLocale", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysBasket = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBasket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBasket = new TableInfo("Basket", _columnsBasket, _foreignKeysBasket, _indicesBasket);
        final TableInfo _existingBasket = TableInfo.read(connection, "Basket");
        if (!_infoBasket.equals(_existingBasket)) {
          return new RoomOpenDelegate.ValidationResult(false, "Basket(com.brisadex.repositories.network.dralelor.dto.BasketTable).\n"
                  + " Expected:\n" + _infoBasket + "\n"
                  + " Found:\n" + _existingBasket);
        }
        // 42 descriptors with the three key columns at positions 1 to 3 in the order itemId,
        // basketId, shipmentId.
        final Map<String, TableInfo.Column> _columnsBasketProductItem = new HashMap<String, TableInfo.Column>(42);
        _columnsBasketProductItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, 1));
        _columnsBasketProductItem.put("basketId", new TableInfo.Column("basketId", "TEXT", true, 2, null, 1));
        _columnsBasketProductItem.put("shipmentId", new TableInfo.Column("shipmentId", "TEXT", true, 3, null, 1));
        _columnsBasketProductItem.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsBasketProductItem.put("itemText", new TableInfo.Column("itemText", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("variantId", new TableInfo.Column("variantId", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("personalizationId", new TableInfo.Column("personalizationId", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("sizeName", new TableInfo.Column("sizeName", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("colorCode", new TableInfo.Column("colorCode", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("colorName", new TableInfo.Column("colorName", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("styleNumber", new TableInfo.Column("styleNumber", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("notShippable", new TableInfo.Column("notShippable", "INTEGER", false, 0, null, 1));
        _columnsBasketProductItem.put("isBonusProduct", new TableInfo.Column("isBonusProduct", "INTEGER", false, 0, null, 1));
        _columnsBasketProductItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsBasketProductItem.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("basePrice", new TableInfo.Column("basePrice", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("priceAfterOrderDiscount", new TableInfo.Column("priceAfterOrderDiscount", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("priceAfterItemDiscount", new TableInfo.Column("priceAfterItemDiscount", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("taxClassId", new TableInfo.Column("taxClassId", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("taxBasis", new TableInfo.Column("taxBasis", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("tax", new TableInfo.Column("tax", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("taxRate", new TableInfo.Column("taxRate", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("adjustedTax", new TableInfo.Column("adjustedTax", "REAL", false, 0, null, 1));
        _columnsBasketProductItem.put("priceAdjustments", new TableInfo.Column("priceAdjustments", "TEXT", true, 0, null, 1));
        _columnsBasketProductItem.put("productSource", new TableInfo.Column("productSource", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("productLine", new TableInfo.Column("productLine", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("trackingInfo", new TableInfo.Column("trackingInfo", "TEXT", false, 0, null, 1));
        // Both gift-wrap flags are NOT NULL INTEGER columns, while hasGreetingCard further down is
        // nullable.
        _columnsBasketProductItem.put("giftWrapping", new TableInfo.Column("giftWrapping", "INTEGER", true, 0, null, 1));
        _columnsBasketProductItem.put("isGiftWrap", new TableInfo.Column("isGiftWrap", "INTEGER", true, 0, null, 1));
        _columnsBasketProductItem.put("giftGreetingFooter", new TableInfo.Column("giftGreetingFooter", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("giftGreetingMessage", new TableInfo.Column("giftGreetingMessage", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("giftGreetingSalutation", new TableInfo.Column("giftGreetingSalutation", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("giftWrapOptionID", new TableInfo.Column("giftWrapOptionID", "TEXT", false, 0, null, 1));
        _columnsBasketProductItem.put("hasGreetingCard", new TableInfo.Column("hasGreetingCard", "INTEGER", false, 0, null, 1));
        _columnsBasketProductItem.put("productLevelMessage", new TableInfo.Column("productLevelMessage", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysBasketProductItem = new HashSet<TableInfo.ForeignKey>(1);
        // The Basket cascade; the same descriptor appears for BasketShipment and
        // BasketShippingItem below.
        _foreignKeysBasketProductItem.add(new TableInfo.ForeignKey("Basket", "CASCADE", "NO ACTION", Arrays.asList("basketId"), Arrays.asList("basketId")));
        final Set<TableInfo.Index> _indicesBasketProductItem = new HashSet<TableInfo.Index>(1);
        _indicesBasketProductItem.add(new TableInfo.Index("index_BasketProductItem_basketId", false, Arrays.asList("basketId"), Arrays.asList("ASC")));
        final TableInfo _infoBasketProductItem = new TableInfo("BasketProductItem", _columnsBasketProductItem, _foreignKeysBasketProductItem, _indicesBasketProductItem);
        final TableInfo _existingBasketProductItem = TableInfo.read(connection, "BasketProductItem");
        // If a file had this table without index_BasketProductItem_basketId, the column maps would
        // agree but the index sets would not, and the message would show the index absent under
        // Found.
        if (!_infoBasketProductItem.equals(_existingBasketProductItem)) {
          return new RoomOpenDelegate.ValidationResult(false, "BasketProductItem(com.brisadex.repositories.network.dralelor.dto.BasketProductItem).\n"
                  + " Expected:\n" + _infoBasketProductItem + "\n"
                  + " Found:\n" + _existingBasketProductItem);
        }
        // 46 descriptors; the key runs shipmentId then basketId, whereas BasketProductItem's key
        // puts itemId first and basketId second.
        final Map<String, TableInfo.Column> _columnsBasketShipment = new HashMap<String, TableInfo.Column>(46);
        _columnsBasketShipment.put("shipmentId", new TableInfo.Column("shipmentId", "TEXT", true, 1, null, 1));
        _columnsBasketShipment.put("basketId", new TableInfo.Column("basketId", "TEXT", true, 2, null, 1));
        _columnsBasketShipment.put("shippingStatus", new TableInfo.Column("shippingStatus", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("gift", new TableInfo.Column("gift", "INTEGER", false, 0, null, 1));
        _columnsBasketShipment.put("shippingTotal", new TableInfo.Column("shippingTotal", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("productTotal", new TableInfo.Column("productTotal", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("productSubTotal", new TableInfo.Column("productSubTotal", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("shipmentTotal", new TableInfo.Column("shipmentTotal", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("adjustedMerchandizeTotalTax", new TableInfo.Column("adjustedMerchandizeTotalTax", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("adjustedShippingTotalTax", new TableInfo.Column("adjustedShippingTotalTax", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("taxTotal", new TableInfo.Column("taxTotal", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("merchandizeTotalTax", new TableInfo.Column("merchandizeTotalTax", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("shippingTotalTax", new TableInfo.Column("shippingTotalTax", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodid", new TableInfo.Column("shippingMethodid", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodname", new TableInfo.Column("shippingMethodname", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethoddescription", new TableInfo.Column("shippingMethoddescription", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodprice", new TableInfo.Column("shippingMethodprice", "REAL", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodbackendCode", new TableInfo.Column("shippingMethodbackendCode", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodinfo", new TableInfo.Column("shippingMethodinfo", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodthumbnail", new TableInfo.Column("shippingMethodthumbnail", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodgiftWrapID", new TableInfo.Column("shippingMethodgiftWrapID", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodisGiftWrap", new TableInfo.Column("shippingMethodisGiftWrap", "INTEGER", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodapplicableGreetingCards", new TableInfo.Column("shippingMethodapplicableGreetingCards", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodestimatedDeliveryDateInformation", new TableInfo.Column("shippingMethodestimatedDeliveryDateInformation", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodadditionaMethodConfigurationJson", new TableInfo.Column("shippingMethodadditionaMethodConfigurationJson", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingMethodadditionaMethodConfiguration", new TableInfo.Column("shippingMethodadditionaMethodConfiguration", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresssalutation", new TableInfo.Column("shippingAddresssalutation", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresstitle", new TableInfo.Column("shippingAddresstitle", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressfirstname", new TableInfo.Column("shippingAddressfirstname", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresslastname", new TableInfo.Column("shippingAddresslastname", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressfullName", new TableInfo.Column("shippingAddressfullName", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressstreet", new TableInfo.Column("shippingAddressstreet", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressstreetNumber", new TableInfo.Column("shippingAddressstreetNumber", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressaddressExtra", new TableInfo.Column("shippingAddressaddressExtra", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressaddressExtra2", new TableInfo.Column("shippingAddressaddressExtra2", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresszipCode", new TableInfo.Column("shippingAddresszipCode", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressstate", new TableInfo.Column("shippingAddressstate", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresscity", new TableInfo.Column("shippingAddresscity", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresscountryCode", new TableInfo.Column("shippingAddresscountryCode", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressphone", new TableInfo.Column("shippingAddressphone", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressbirthday", new TableInfo.Column("shippingAddressbirthday", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressorderType", new TableInfo.Column("shippingAddressorderType", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressisChangedAddress", new TableInfo.Column("shippingAddressisChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddresscheckSum", new TableInfo.Column("shippingAddresscheckSum", "TEXT", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressshipToStoreExpressAppointment", new TableInfo.Column("shippingAddressshipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsBasketShipment.put("shippingAddressstoreID", new TableInfo.Column("shippingAddressstoreID", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysBasketShipment = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBasketShipment.add(new TableInfo.ForeignKey("Basket", "CASCADE", "NO ACTION", Arrays.asList("basketId"), Arrays.asList("basketId")));
        final Set<TableInfo.Index> _indicesBasketShipment = new HashSet<TableInfo.Index>(1);
        _indicesBasketShipment.add(new TableInfo.Index("index_BasketShipment_basketId", false, Arrays.asList("basketId"), Arrays.asList("ASC")));
        final TableInfo _infoBasketShipment = new TableInfo("BasketShipment", _columnsBasketShipment, _foreignKeysBasketShipment, _indicesBasketShipment);
        final TableInfo _existingBasketShipment = TableInfo.read(connection, "BasketShipment");
        if (!_infoBasketShipment.equals(_existingBasketShipment)) {
          return new RoomOpenDelegate.ValidationResult(false, "BasketShipment(com.brisadex.repositories.network.dralelor.dto.BasketShipment).\n"
                  + " Expected:\n" + _infoBasketShipment + "\n"
                  + " Found:\n" + _existingBasketShipment);
        }
        // 13 descriptors with the same three-part key as BasketProductItem; priceAdjustments is
        // the only NOT NULL column outside the key.
        final Map<String, TableInfo.Column> _columnsBasketShippingItem = new HashMap<String, TableInfo.Column>(13);
        _columnsBasketShippingItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, 1));
        _columnsBasketShippingItem.put("basketId", new TableInfo.Column("basketId", "TEXT", true, 2, null, 1));
        _columnsBasketShippingItem.put("shipmentId", new TableInfo.Column("shipmentId", "TEXT", true, 3, null, 1));
        _columnsBasketShippingItem.put("itemText", new TableInfo.Column("itemText", "TEXT", false, 0, null, 1));
        _columnsBasketShippingItem.put("basePrice", new TableInfo.Column("basePrice", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("priceAfterItemDiscount", new TableInfo.Column("priceAfterItemDiscount", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("tax", new TableInfo.Column("tax", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("taxClassId", new TableInfo.Column("taxClassId", "TEXT", false, 0, null, 1));
        _columnsBasketShippingItem.put("adjustedTax", new TableInfo.Column("adjustedTax", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("taxBasis", new TableInfo.Column("taxBasis", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("taxRate", new TableInfo.Column("taxRate", "REAL", false, 0, null, 1));
        _columnsBasketShippingItem.put("priceAdjustments", new TableInfo.Column("priceAdjustments", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysBasketShippingItem = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBasketShippingItem.add(new TableInfo.ForeignKey("Basket", "CASCADE", "NO ACTION", Arrays.asList("basketId"), Arrays.asList("basketId")));
        final Set<TableInfo.Index> _indicesBasketShippingItem = new HashSet<TableInfo.Index>(1);
        _indicesBasketShippingItem.add(new TableInfo.Index("index_BasketShippingItem_basketId", false, Arrays.asList("basketId"), Arrays.asList("ASC")));
        final TableInfo _infoBasketShippingItem = new TableInfo("BasketShippingItem", _columnsBasketShippingItem, _foreignKeysBasketShippingItem, _indicesBasketShippingItem);
        final TableInfo _existingBasketShippingItem = TableInfo.read(connection, "BasketShippingItem");
        if (!_infoBasketShippingItem.equals(_existingBasketShippingItem)) {
          return new RoomOpenDelegate.ValidationResult(false, "BasketShippingItem(com.brisadex.repositories.network.dralelor.dto.BasketShippingItem).\n"
                  + " Expected:\n" + _infoBasketShippingItem + "\n"
                  + " Found:\n" + _existingBasketShippingItem);
        }
        // 13 descriptors; id is TEXT at key position 1 and every other column is nullable,
        // matching the statement.
        final Map<String, TableInfo.Column> _columnsShippingMethod = new HashMap<String, TableInfo.Column>(13);
        _columnsShippingMethod.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsShippingMethod.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsShippingMethod.put("backendCode", new TableInfo.Column("backendCode", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("giftWrapID", new TableInfo.Column("giftWrapID", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("isGiftWrap", new TableInfo.Column("isGiftWrap", "INTEGER", false, 0, null, 1));
        _columnsShippingMethod.put("applicableGreetingCards", new TableInfo.Column("applicableGreetingCards", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("estimatedDeliveryDateInformation", new TableInfo.Column("estimatedDeliveryDateInformation", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("additionaMethodConfigurationJson", new TableInfo.Column("additionaMethodConfigurationJson", "TEXT", false, 0, null, 1));
        _columnsShippingMethod.put("additionaMethodConfiguration", new TableInfo.Column("additionaMethodConfiguration", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysShippingMethod = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesShippingMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShippingMethod = new TableInfo("ShippingMethod", _columnsShippingMethod, _foreignKeysShippingMethod, _indicesShippingMethod);
        final TableInfo _existingShippingMethod = TableInfo.read(connection, "ShippingMethod");
        if (!_infoShippingMethod.equals(_existingShippingMethod)) {
          return new RoomOpenDelegate.ValidationResult(false, "ShippingMethod(com.brisadex.repositories.repository.basket.shipping.ShippingMethod).\n"
                  + " Expected:\n" + _infoShippingMethod + "\n"
                  + " Found:\n" + _existingShippingMethod);
        }
        // 31 columns. The five NOT NULL columns outside the key are checked as true.
        final Map<String, TableInfo.Column> _columnsCustomer = new HashMap<String, TableInfo.Column>(31);
        // The key column. The NOT NULL columns outside it are authToken, authTokenExpiryData,
        // authType, pushToken and customerGroups; with 31 entries the map resizes once from 32
        // slots.
        _columnsCustomer.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 1, null, 1));
        _columnsCustomer.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("salesforceCustomerNumber", new TableInfo.Column("salesforceCustomerNumber", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("lastLoginDate", new TableInfo.Column("lastLoginDate", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("lastVisitDate", new TableInfo.Column("lastVisitDate", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("previousLoginDate", new TableInfo.Column("previousLoginDate", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("previousVisitDate", new TableInfo.Column("previousVisitDate", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("login", new TableInfo.Column("login", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("salutation", new TableInfo.Column("salutation", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("translatedSalutation", new TableInfo.Column("translatedSalutation", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("isExperienced", new TableInfo.Column("isExperienced", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("authToken", new TableInfo.Column("authToken", "TEXT", true, 0, null, 1));
        _columnsCustomer.put("authTokenExpiryData", new TableInfo.Column("authTokenExpiryData", "INTEGER", true, 0, null, 1));
        _columnsCustomer.put("authType", new TableInfo.Column("authType", "TEXT", true, 0, null, 1));
        _columnsCustomer.put("visitId", new TableInfo.Column("visitId", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("hashedLogin", new TableInfo.Column("hashedLogin", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("pushToken", new TableInfo.Column("pushToken", "TEXT", true, 0, null, 1));
        _columnsCustomer.put("customerGroups", new TableInfo.Column("customerGroups", "TEXT", true, 0, null, 1));
        _columnsCustomer.put("customerenableEmail", new TableInfo.Column("customerenableEmail", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("customerenablePostMail", new TableInfo.Column("customerenablePostMail", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("customerenableSms", new TableInfo.Column("customerenableSms", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("customerenablePhone", new TableInfo.Column("customerenablePhone", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("customerenableWhatsapp", new TableInfo.Column("customerenableWhatsapp", "INTEGER", false, 0, null, 1));
        _columnsCustomer.put("customerenablePersonalizedOffers", new TableInfo.Column("customerenablePersonalizedOffers", "INTEGER", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCustomer = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCustomer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomer = new TableInfo("Customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
        final TableInfo _existingCustomer = TableInfo.read(connection, "Customer");
        if (!_infoCustomer.equals(_existingCustomer)) {
          return new RoomOpenDelegate.ValidationResult(false, "Customer(com.brisadex.repositories.repository.customer.CustomerTable).\n"
                  + " Expected:\n" + _infoCustomer + "\n"
                  + " Found:\n" + _existingCustomer);
        }
        // 22 descriptors, every one nullable, including id at key position 1.
        final Map<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(22);
        _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAddress.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, 1));
        _columnsAddress.put("preferred", new TableInfo.Column("preferred", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("preferredShippingAddress", new TableInfo.Column("preferredShippingAddress", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("salutation", new TableInfo.Column("salutation", "TEXT", false, 0, null, 1));
        _columnsAddress.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, 1));
        _columnsAddress.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, 1));
        _columnsAddress.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, 1));
        _columnsAddress.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
        _columnsAddress.put("streetNumber", new TableInfo.Column("streetNumber", "TEXT", false, 0, null, 1));
        _columnsAddress.put("addressExtra", new TableInfo.Column("addressExtra", "TEXT", false, 0, null, 1));
        _columnsAddress.put("addressExtra2", new TableInfo.Column("addressExtra2", "TEXT", false, 0, null, 1));
        _columnsAddress.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, 1));
        _columnsAddress.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsAddress.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsAddress.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        _columnsAddress.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsAddress.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        _columnsAddress.put("orderType", new TableInfo.Column("orderType", "TEXT", false, 0, null, 1));
        _columnsAddress.put("isChangedAddress", new TableInfo.Column("isChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("shipToStoreExpressAppointment", new TableInfo.Column("shipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsAddress.put("storeID", new TableInfo.Column("storeID", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("Address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final TableInfo _existingAddress = TableInfo.read(connection, "Address");
        if (!_infoAddress.equals(_existingAddress)) {
          return new RoomOpenDelegate.ValidationResult(false, "Address(com.brisadex.repositories.repository.customer.CustomerAddress).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        // 96 descriptors. HashMap(96) gives 128 slots with a threshold of 96, and 96 puts never
        // exceed it, so no resize occurs.
        final Map<String, TableInfo.Column> _columnsShopOrder = new HashMap<String, TableInfo.Column>(96);
        _columnsShopOrder.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsShopOrder.put("omsOrderId", new TableInfo.Column("omsOrderId", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("customerEmail", new TableInfo.Column("customerEmail", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("confirmationStatus", new TableInfo.Column("confirmationStatus", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("exportStatus", new TableInfo.Column("exportStatus", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("paymentInstrumentId", new TableInfo.Column("paymentInstrumentId", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("paymentInstruments", new TableInfo.Column("paymentInstruments", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("paymentStatus", new TableInfo.Column("paymentStatus", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("historyOrder", new TableInfo.Column("historyOrder", "INTEGER", true, 0, null, 1));
        _columnsShopOrder.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("orderPlacedDate", new TableInfo.Column("orderPlacedDate", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("shippingStatus", new TableInfo.Column("shippingStatus", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingStatusFirstShipment", new TableInfo.Column("shippingStatusFirstShipment", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("mergedStatus", new TableInfo.Column("mergedStatus", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("eedEarliest", new TableInfo.Column("eedEarliest", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("eedLatest", new TableInfo.Column("eedLatest", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("eedSend", new TableInfo.Column("eedSend", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("parcelStatus", new TableInfo.Column("parcelStatus", "TEXT", true, 0, null, 1));
        _columnsShopOrder.put("parcels", new TableInfo.Column("parcels", "TEXT", true, 0, null, 1));
        _columnsShopOrder.put("gePaymentMethodName", new TableInfo.Column("gePaymentMethodName", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("geShippingMethodName", new TableInfo.Column("geShippingMethodName", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("cancellationReasonMessage", new TableInfo.Column("cancellationReasonMessage", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("returnLabelCount", new TableInfo.Column("returnLabelCount", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("returnLabel", new TableInfo.Column("returnLabel", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryorderNumber", new TableInfo.Column("basketSummaryorderNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryhashedOrderNumber", new TableInfo.Column("basketSummaryhashedOrderNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryomsOrderNumber", new TableInfo.Column("basketSummaryomsOrderNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryorderTotal", new TableInfo.Column("basketSummaryorderTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryproductSubtotal", new TableInfo.Column("basketSummaryproductSubtotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryproductTotal", new TableInfo.Column("basketSummaryproductTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryshippingTotal", new TableInfo.Column("basketSummaryshippingTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("basketSummarytaxTotal", new TableInfo.Column("basketSummarytaxTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("basketSummarycurrency", new TableInfo.Column("basketSummarycurrency", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummarycoupons", new TableInfo.Column("basketSummarycoupons", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummarypriceAdjustments", new TableInfo.Column("basketSummarypriceAdjustments", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("basketSummaryproductItems", new TableInfo.Column("basketSummaryproductItems", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("flashflash", new TableInfo.Column("flashflash", "TEXT", false, 0, null, 1));
        // These descriptors use billing_address with an underscore, while the shippingAddress
        // descriptors below have none; each must match its own statement exactly.
        _columnsShopOrder.put("billing_addresssalutation", new TableInfo.Column("billing_addresssalutation", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresstitle", new TableInfo.Column("billing_addresstitle", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressfirstname", new TableInfo.Column("billing_addressfirstname", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresslastname", new TableInfo.Column("billing_addresslastname", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressfullName", new TableInfo.Column("billing_addressfullName", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressstreet", new TableInfo.Column("billing_addressstreet", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressstreetNumber", new TableInfo.Column("billing_addressstreetNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressaddressExtra", new TableInfo.Column("billing_addressaddressExtra", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressaddressExtra2", new TableInfo.Column("billing_addressaddressExtra2", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresszipCode", new TableInfo.Column("billing_addresszipCode", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressstate", new TableInfo.Column("billing_addressstate", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresscity", new TableInfo.Column("billing_addresscity", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresscountryCode", new TableInfo.Column("billing_addresscountryCode", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressphone", new TableInfo.Column("billing_addressphone", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressbirthday", new TableInfo.Column("billing_addressbirthday", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressorderType", new TableInfo.Column("billing_addressorderType", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressisChangedAddress", new TableInfo.Column("billing_addressisChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("billing_addresscheckSum", new TableInfo.Column("billing_addresscheckSum", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressshipToStoreExpressAppointment", new TableInfo.Column("billing_addressshipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("billing_addressstoreID", new TableInfo.Column("billing_addressstoreID", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodid", new TableInfo.Column("shippingMethodid", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodname", new TableInfo.Column("shippingMethodname", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethoddescription", new TableInfo.Column("shippingMethoddescription", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodprice", new TableInfo.Column("shippingMethodprice", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodbackendCode", new TableInfo.Column("shippingMethodbackendCode", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodinfo", new TableInfo.Column("shippingMethodinfo", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodthumbnail", new TableInfo.Column("shippingMethodthumbnail", "TEXT", false, 0, null, 1));
        // This group has shippingMethodadditionaMethodConfiguration without the ...Json column,
        // and its order differs from BasketShipment's; map equality ignores order, so only the
        // names and flags matter.
        _columnsShopOrder.put("shippingMethodadditionaMethodConfiguration", new TableInfo.Column("shippingMethodadditionaMethodConfiguration", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodgiftWrapID", new TableInfo.Column("shippingMethodgiftWrapID", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodisGiftWrap", new TableInfo.Column("shippingMethodisGiftWrap", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodapplicableGreetingCards", new TableInfo.Column("shippingMethodapplicableGreetingCards", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingMethodestimatedDeliveryDateInformation", new TableInfo.Column("shippingMethodestimatedDeliveryDateInformation", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresssalutation", new TableInfo.Column("shippingAddresssalutation", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresstitle", new TableInfo.Column("shippingAddresstitle", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressfirstname", new TableInfo.Column("shippingAddressfirstname", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresslastname", new TableInfo.Column("shippingAddresslastname", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressfullName", new TableInfo.Column("shippingAddressfullName", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressstreet", new TableInfo.Column("shippingAddressstreet", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressstreetNumber", new TableInfo.Column("shippingAddressstreetNumber", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressaddressExtra", new TableInfo.Column("shippingAddressaddressExtra", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressaddressExtra2", new TableInfo.Column("shippingAddressaddressExtra2", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresszipCode", new TableInfo.Column("shippingAddresszipCode", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressstate", new TableInfo.Column("shippingAddressstate", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresscity", new TableInfo.Column("shippingAddresscity", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresscountryCode", new TableInfo.Column("shippingAddresscountryCode", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressphone", new TableInfo.Column("shippingAddressphone", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressbirthday", new TableInfo.Column("shippingAddressbirthday", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressorderType", new TableInfo.Column("shippingAddressorderType", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressisChangedAddress", new TableInfo.Column("shippingAddressisChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddresscheckSum", new TableInfo.Column("shippingAddresscheckSum", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressshipToStoreExpressAppointment", new TableInfo.Column("shippingAddressshipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsShopOrder.put("shippingAddressstoreID", new TableInfo.Column("shippingAddressstoreID", "TEXT", false, 0, null, 1));
        _columnsShopOrder.put("gePricesorderTotal", new TableInfo.Column("gePricesorderTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("gePricesproductTotal", new TableInfo.Column("gePricesproductTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("gePricesshippingTotal", new TableInfo.Column("gePricesshippingTotal", "REAL", false, 0, null, 1));
        _columnsShopOrder.put("gePricesproductSubTotal", new TableInfo.Column("gePricesproductSubTotal", "REAL", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysShopOrder = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesShopOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopOrder = new TableInfo("ShopOrder", _columnsShopOrder, _foreignKeysShopOrder, _indicesShopOrder);
        final TableInfo _existingShopOrder = TableInfo.read(connection, "ShopOrder");
        if (!_infoShopOrder.equals(_existingShopOrder)) {
          return new RoomOpenDelegate.ValidationResult(false, "ShopOrder(com.brisadex.repositories.repository.basket.order.OrderEntity).\n"
                  + " Expected:\n" + _infoShopOrder + "\n"
                  + " Found:\n" + _existingShopOrder);
        }
        // 34 columns. id is true with position 1 because it is declared NOT NULL in createAllTables;
        // paymentType is the other NOT NULL column.
        final Map<String, TableInfo.Column> _columnsPaymentDetails = new HashMap<String, TableInfo.Column>(34);
        _columnsPaymentDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentDetails.put("paymentType", new TableInfo.Column("paymentType", "TEXT", true, 0, null, 1));
        _columnsPaymentDetails.put("creditCardamount", new TableInfo.Column("creditCardamount", "REAL", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardpaymentMethodId", new TableInfo.Column("creditCardpaymentMethodId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardcardType", new TableInfo.Column("creditCardcardType", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardtransactionId", new TableInfo.Column("creditCardtransactionId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardrequestId", new TableInfo.Column("creditCardrequestId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardtoken", new TableInfo.Column("creditCardtoken", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardcardholder", new TableInfo.Column("creditCardcardholder", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardexpirationMonth", new TableInfo.Column("creditCardexpirationMonth", "INTEGER", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardexpirationYear", new TableInfo.Column("creditCardexpirationYear", "INTEGER", false, 0, null, 1));
        _columnsPaymentDetails.put("creditCardmaskedAccountNumber", new TableInfo.Column("creditCardmaskedAccountNumber", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("paypalamount", new TableInfo.Column("paypalamount", "REAL", false, 0, null, 1));
        _columnsPaymentDetails.put("paypalpaymentMethodId", new TableInfo.Column("paypalpaymentMethodId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("paypaltransactionId", new TableInfo.Column("paypaltransactionId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("paypalrequestId", new TableInfo.Column("paypalrequestId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("paypalpayerid", new TableInfo.Column("paypalpayerid", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("paypaltoken", new TableInfo.Column("paypaltoken", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenamount", new TableInfo.Column("adyenamount", "INTEGER", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenholderName", new TableInfo.Column("adyenholderName", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenstoredPaymentMethodId", new TableInfo.Column("adyenstoredPaymentMethodId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyencardType", new TableInfo.Column("adyencardType", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenencryptedCreditCardNumber", new TableInfo.Column("adyenencryptedCreditCardNumber", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenencryptedCreditCardExpirationMonth", new TableInfo.Column("adyenencryptedCreditCardExpirationMonth", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenencryptedCreditCardExpirationYear", new TableInfo.Column("adyenencryptedCreditCardExpirationYear", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenencryptedCreditCardSecurityCode", new TableInfo.Column("adyenencryptedCreditCardSecurityCode", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("adyenadyenCardBrand", new TableInfo.Column("adyenadyenCardBrand", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("redirectamount", new TableInfo.Column("redirectamount", "REAL", false, 0, null, 1));
        _columnsPaymentDetails.put("redirectpaymentMethodId", new TableInfo.Column("redirectpaymentMethodId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("redirectcPaymentOption", new TableInfo.Column("redirectcPaymentOption", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("redirectcRedirectResult", new TableInfo.Column("redirectcRedirectResult", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("googlePayamount", new TableInfo.Column("googlePayamount", "REAL", false, 0, null, 1));
        _columnsPaymentDetails.put("googlePaypaymentMethodId", new TableInfo.Column("googlePaypaymentMethodId", "TEXT", false, 0, null, 1));
        _columnsPaymentDetails.put("googlePaycGooglePayToken", new TableInfo.Column("googlePaycGooglePayToken", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysPaymentDetails = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPaymentDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentDetails = new TableInfo("PaymentDetails", _columnsPaymentDetails, _foreignKeysPaymentDetails, _indicesPaymentDetails);
        final TableInfo _existingPaymentDetails = TableInfo.read(connection, "PaymentDetails");
        if (!_infoPaymentDetails.equals(_existingPaymentDetails)) {
          return new RoomOpenDelegate.ValidationResult(false, "PaymentDetails(com.brisadex.repositories.repository.basket.payment.PaymentDetails).\n"
                  + " Expected:\n" + _infoPaymentDetails + "\n"
                  + " Found:\n" + _existingPaymentDetails);
        }
        // id is true with position 1 because the CREATE statement declares it NOT NULL.
        final Map<String, TableInfo.Column> _columnsCreditCard = new HashMap<String, TableInfo.Column>(6);
        _columnsCreditCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCreditCard.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, 1));
        _columnsCreditCard.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, 1));
        _columnsCreditCard.put("cardBrand", new TableInfo.Column("cardBrand", "TEXT", false, 0, null, 1));
        _columnsCreditCard.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", false, 0, null, 1));
        _columnsCreditCard.put("cardExpirationDate", new TableInfo.Column("cardExpirationDate", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCreditCard = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCreditCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreditCard = new TableInfo("CreditCard", _columnsCreditCard, _foreignKeysCreditCard, _indicesCreditCard);
        final TableInfo _existingCreditCard = TableInfo.read(connection, "CreditCard");
        if (!_infoCreditCard.equals(_existingCreditCard)) {
          return new RoomOpenDelegate.ValidationResult(false, "CreditCard(com.brisadex.repositories.repository.customer.CreditCard).\n"
                  + " Expected:\n" + _infoCreditCard + "\n"
                  + " Found:\n" + _existingCreditCard);
        }
        // Five descriptors: pageContentId as the required key and four nullable text columns.
        final Map<String, TableInfo.Column> _columnsContentStories = new HashMap<String, TableInfo.Column>(5);
        _columnsContentStories.put("pageContentId", new TableInfo.Column("pageContentId", "TEXT", true, 1, null, 1));
        _columnsContentStories.put("pageTemplate", new TableInfo.Column("pageTemplate", "TEXT", false, 0, null, 1));
        _columnsContentStories.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsContentStories.put("pageTitle", new TableInfo.Column("pageTitle", "TEXT", false, 0, null, 1));
        _columnsContentStories.put("storyElementscontent", new TableInfo.Column("storyElementscontent", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysContentStories = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesContentStories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentStories = new TableInfo("ContentStories", _columnsContentStories, _foreignKeysContentStories, _indicesContentStories);
        final TableInfo _existingContentStories = TableInfo.read(connection, "ContentStories");
        if (!_infoContentStories.equals(_existingContentStories)) {
          return new RoomOpenDelegate.ValidationResult(false, "ContentStories(com.brisadex.repositories.repository.content.stories.ValleVan).\n"
                  + " Expected:\n" + _infoContentStories + "\n"
                  + " Found:\n" + _existingContentStories);
        }
        // Four descriptors, all NOT NULL, with mainCategory and cgid at key positions 1 and 2.
        final Map<String, TableInfo.Column> _columnsContentStream = new HashMap<String, TableInfo.Column>(4);
        _columnsContentStream.put("mainCategory", new TableInfo.Column("mainCategory", "TEXT", true, 1, null, 1));
        _columnsContentStream.put("cgid", new TableInfo.Column("cgid", "TEXT", true, 2, null, 1));
        _columnsContentStream.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsContentStream.put("stories", new TableInfo.Column("stories", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysContentStream = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesContentStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentStream = new TableInfo("ContentStream", _columnsContentStream, _foreignKeysContentStream, _indicesContentStream);
        final TableInfo _existingContentStream = TableInfo.read(connection, "ContentStream");
        if (!_infoContentStream.equals(_existingContentStream)) {
          return new RoomOpenDelegate.ValidationResult(false, "ContentStream(com.brisadex.repositories.repository.content.stream.ContentStreamPage).\n"
                  + " Expected:\n" + _infoContentStream + "\n"
                  + " Found:\n" + _existingContentStream);
        }
        // Three descriptors, all NOT NULL, streamName being the key.
        final Map<String, TableInfo.Column> _columnsInstagramStream = new HashMap<String, TableInfo.Column>(3);
        _columnsInstagramStream.put("streamName", new TableInfo.Column("streamName", "TEXT", true, 1, null, 1));
        _columnsInstagramStream.put("instagramLink", new TableInfo.Column("instagramLink", "TEXT", true, 0, null, 1));
        _columnsInstagramStream.put("instastories", new TableInfo.Column("instastories", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysInstagramStream = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesInstagramStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstagramStream = new TableInfo("InstagramStream", _columnsInstagramStream, _foreignKeysInstagramStream, _indicesInstagramStream);
        final TableInfo _existingInstagramStream = TableInfo.read(connection, "InstagramStream");
        if (!_infoInstagramStream.equals(_existingInstagramStream)) {
          return new RoomOpenDelegate.ValidationResult(false, "InstagramStream(com.brisadex.repositories.repository.content.instagram.InstagramStream).\n"
                  + " Expected:\n" + _infoInstagramStream + "\n"
                  + " Found:\n" + _existingInstagramStream);
        }
        // Five descriptors, all nullable, id at key position 1 in the nullable AUTOINCREMENT
        // pattern.
        final Map<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(5);
        _columnsContact.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsContact.put("headline", new TableInfo.Column("headline", "TEXT", false, 0, null, 1));
        _columnsContact.put("subline", new TableInfo.Column("subline", "TEXT", false, 0, null, 1));
        _columnsContact.put("asterisks", new TableInfo.Column("asterisks", "TEXT", false, 0, null, 1));
        _columnsContact.put("elements", new TableInfo.Column("elements", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(connection, "Contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenDelegate.ValidationResult(false, "Contact(com.brisadex.repositories.repository.config.contact.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // 14 columns. The five NOT NULL columns (filterOptions, giftCardEnabled, brandGroupingEnabled,
        // brandGroupingOrder and payPalExpressEnabled) are true;
        // the contactModule* columns may be NULL.
        final Map<String, TableInfo.Column> _columnsAppConfiguration = new HashMap<String, TableInfo.Column>(14);
        _columnsAppConfiguration.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAppConfiguration.put("filterOptions", new TableInfo.Column("filterOptions", "TEXT", true, 0, null, 1));
        _columnsAppConfiguration.put("giftCardEnabled", new TableInfo.Column("giftCardEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppConfiguration.put("giftMessageEnabled", new TableInfo.Column("giftMessageEnabled", "INTEGER", false, 0, null, 1));
        _columnsAppConfiguration.put("brandGroupingEnabled", new TableInfo.Column("brandGroupingEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppConfiguration.put("brandGroupingOrder", new TableInfo.Column("brandGroupingOrder", "TEXT", true, 0, null, 1));
        _columnsAppConfiguration.put("translations", new TableInfo.Column("translations", "TEXT", false, 0, null, 1));
        // payPalExpressEnabled is one of the required flags, while giftMessageEnabled above may be
        // NULL.
        _columnsAppConfiguration.put("payPalExpressEnabled", new TableInfo.Column("payPalExpressEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppConfiguration.put("humanizedImagesmen", new TableInfo.Column("humanizedImagesmen", "TEXT", false, 0, null, 1));
        _columnsAppConfiguration.put("humanizedImageswoman", new TableInfo.Column("humanizedImageswoman", "TEXT", false, 0, null, 1));
        _columnsAppConfiguration.put("contactModulewhatsapp", new TableInfo.Column("contactModulewhatsapp", "INTEGER", false, 0, null, 1));
        _columnsAppConfiguration.put("contactModulechat", new TableInfo.Column("contactModulechat", "INTEGER", false, 0, null, 1));
        _columnsAppConfiguration.put("contactModulephone", new TableInfo.Column("contactModulephone", "INTEGER", false, 0, null, 1));
        _columnsAppConfiguration.put("contactModuleemail", new TableInfo.Column("contactModuleemail", "INTEGER", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysAppConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAppConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppConfiguration = new TableInfo("AppConfiguration", _columnsAppConfiguration, _foreignKeysAppConfiguration, _indicesAppConfiguration);
        final TableInfo _existingAppConfiguration = TableInfo.read(connection, "AppConfiguration");
        if (!_infoAppConfiguration.equals(_existingAppConfiguration)) {
          return new RoomOpenDelegate.ValidationResult(false, "AppConfiguration(com.brisadex.repositories.repository.config.AppConfiguration).\n"
                  + " Expected:\n" + _infoAppConfiguration + "\n"
                  + " Found:\n" + _existingAppConfiguration);
        }
        // 30 descriptors; giftWrapOptions and ecommerceEnabled are the only ones marked NOT NULL.
        // The map starts at 32 slots with a threshold of 24, so it resizes once while filling.
        final Map<String, TableInfo.Column> _columnsSitePreferences = new HashMap<String, TableInfo.Column>(30);
        _columnsSitePreferences.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSitePreferences.put("showTcPrivacyPolicyCheckbox", new TableInfo.Column("showTcPrivacyPolicyCheckbox", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showMail", new TableInfo.Column("showMail", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showPersonalizedOffers", new TableInfo.Column("showPersonalizedOffers", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showPostMail", new TableInfo.Column("showPostMail", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showPhone", new TableInfo.Column("showPhone", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showSms", new TableInfo.Column("showSms", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("showWhatsapp", new TableInfo.Column("showWhatsapp", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("giftWrapEnabled", new TableInfo.Column("giftWrapEnabled", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("giftWrapOptions", new TableInfo.Column("giftWrapOptions", "TEXT", true, 0, null, 1));
        _columnsSitePreferences.put("giftWrapInfoText", new TableInfo.Column("giftWrapInfoText", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("googlePayMerchantID", new TableInfo.Column("googlePayMerchantID", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("googlePayMerchantName", new TableInfo.Column("googlePayMerchantName", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("googlePayShippingMethodWhitelist", new TableInfo.Column("googlePayShippingMethodWhitelist", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("googlePayAllowedCreditCardBrands", new TableInfo.Column("googlePayAllowedCreditCardBrands", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("googlePayPayments", new TableInfo.Column("googlePayPayments", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("marketingPermissionCheckboxValue", new TableInfo.Column("marketingPermissionCheckboxValue", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("sizeSeparation", new TableInfo.Column("sizeSeparation", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("ocapiGlobaleCheckoutUrl", new TableInfo.Column("ocapiGlobaleCheckoutUrl", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("returnLabelQRCodeAvailable", new TableInfo.Column("returnLabelQRCodeAvailable", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("lamPromotionsEnabled", new TableInfo.Column("lamPromotionsEnabled", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("nativeLoyalty3Enabled", new TableInfo.Column("nativeLoyalty3Enabled", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("traceabilityLink", new TableInfo.Column("traceabilityLink", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("authenticationProvider", new TableInfo.Column("authenticationProvider", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("registrationProvider", new TableInfo.Column("registrationProvider", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("ecommerceEnabled", new TableInfo.Column("ecommerceEnabled", "INTEGER", true, 0, null, 1));
        _columnsSitePreferences.put("omsProvider", new TableInfo.Column("omsProvider", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("inventoryProvider", new TableInfo.Column("inventoryProvider", "TEXT", false, 0, null, 1));
        _columnsSitePreferences.put("stockThreshold", new TableInfo.Column("stockThreshold", "INTEGER", false, 0, null, 1));
        _columnsSitePreferences.put("returnLabelPrintingPeriod", new TableInfo.Column("returnLabelPrintingPeriod", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysSitePreferences = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSitePreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSitePreferences = new TableInfo("SitePreferences", _columnsSitePreferences, _foreignKeysSitePreferences, _indicesSitePreferences);
        final TableInfo _existingSitePreferences = TableInfo.read(connection, "SitePreferences");
        if (!_infoSitePreferences.equals(_existingSitePreferences)) {
          return new RoomOpenDelegate.ValidationResult(false, "SitePreferences(com.brisadex.repositories.network.dralelor.dto.SitePreferences).\n"
                  + " Expected:\n" + _infoSitePreferences + "\n"
                  + " Found:\n" + _existingSitePreferences);
        }
        // Seven descriptors, all NOT NULL, with productListId at key position 1.
        final Map<String, TableInfo.Column> _columnsProductList = new HashMap<String, TableInfo.Column>(7);
        _columnsProductList.put("productListId", new TableInfo.Column("productListId", "TEXT", true, 1, null, 1));
        _columnsProductList.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 0, null, 1));
        _columnsProductList.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProductList.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, 1));
        _columnsProductList.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsProductList.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
        _columnsProductList.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysProductList = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProductList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductList = new TableInfo("ProductList", _columnsProductList, _foreignKeysProductList, _indicesProductList);
        final TableInfo _existingProductList = TableInfo.read(connection, "ProductList");
        if (!_infoProductList.equals(_existingProductList)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductList(com.brisadex.repositories.repository.productlist.ProductListTable).\n"
                  + " Expected:\n" + _infoProductList + "\n"
                  + " Found:\n" + _existingProductList);
        }
        // 23 descriptors keyed by itemId then productListId; eight columns outside the key are NOT
        // NULL: isPublic, quantity, type, image, name, currency, orderable and brand.
        final Map<String, TableInfo.Column> _columnsProductListItem = new HashMap<String, TableInfo.Column>(23);
        _columnsProductListItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, 1));
        _columnsProductListItem.put("productListId", new TableInfo.Column("productListId", "TEXT", true, 2, null, 1));
        _columnsProductListItem.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("variantId", new TableInfo.Column("variantId", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, 1));
        _columnsProductListItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsProductListItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsProductListItem.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsProductListItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProductListItem.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
        _columnsProductListItem.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsProductListItem.put("orderable", new TableInfo.Column("orderable", "INTEGER", true, 0, null, 1));
        _columnsProductListItem.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
        _columnsProductListItem.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("mainProductGroup", new TableInfo.Column("mainProductGroup", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("rProductGroup", new TableInfo.Column("rProductGroup", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("hbClass", new TableInfo.Column("hbClass", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("productFlags", new TableInfo.Column("productFlags", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("personalizationType", new TableInfo.Column("personalizationType", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
        _columnsProductListItem.put("productLine", new TableInfo.Column("productLine", "TEXT", false, 0, null, 1));
        // The single foreign key points at ProductList with the cascade declared in createAllTables.
        final Set<TableInfo.ForeignKey> _foreignKeysProductListItem = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProductListItem.add(new TableInfo.ForeignKey("ProductList", "CASCADE", "NO ACTION", Arrays.asList("productListId"), Arrays.asList("productListId")));
        // This empty set matches the lack of any index on ProductListItem in createAllTables; an index added
        // there needs an entry here.
        final Set<TableInfo.Index> _indicesProductListItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductListItem = new TableInfo("ProductListItem", _columnsProductListItem, _foreignKeysProductListItem, _indicesProductListItem);
        final TableInfo _existingProductListItem = TableInfo.read(connection, "ProductListItem");
        if (!_infoProductListItem.equals(_existingProductListItem)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductListItem(com.brisadex.repositories.repository.productlist.ProductListItem).\n"
                  + " Expected:\n" + _infoProductListItem + "\n"
                  + " Found:\n" + _existingProductListItem);
        }
        // 60 descriptors, all nullable except uid; like the loyalty3Translations map, it grows
        // once from 64 slots while filling.
        final Map<String, TableInfo.Column> _columnsCheckoutParams = new HashMap<String, TableInfo.Column>(60);
        _columnsCheckoutParams.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsCheckoutParams.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("c_email", new TableInfo.Column("c_email", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("c_technicalCustomerId", new TableInfo.Column("c_technicalCustomerId", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("c_customerName", new TableInfo.Column("c_customerName", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("c_salesforceCustomerNo", new TableInfo.Column("c_salesforceCustomerNo", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("c_customerNo", new TableInfo.Column("c_customerNo", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_salutation", new TableInfo.Column("ba_salutation", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_title", new TableInfo.Column("ba_title", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_firstname", new TableInfo.Column("ba_firstname", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_lastname", new TableInfo.Column("ba_lastname", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_fullName", new TableInfo.Column("ba_fullName", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_street", new TableInfo.Column("ba_street", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_streetNumber", new TableInfo.Column("ba_streetNumber", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_addressExtra", new TableInfo.Column("ba_addressExtra", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_addressExtra2", new TableInfo.Column("ba_addressExtra2", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_zipCode", new TableInfo.Column("ba_zipCode", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_state", new TableInfo.Column("ba_state", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_city", new TableInfo.Column("ba_city", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_countryCode", new TableInfo.Column("ba_countryCode", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_phone", new TableInfo.Column("ba_phone", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_birthday", new TableInfo.Column("ba_birthday", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_orderType", new TableInfo.Column("ba_orderType", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_isChangedAddress", new TableInfo.Column("ba_isChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_checkSum", new TableInfo.Column("ba_checkSum", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_shipToStoreExpressAppointment", new TableInfo.Column("ba_shipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsCheckoutParams.put("ba_storeID", new TableInfo.Column("ba_storeID", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_salutation", new TableInfo.Column("sa_salutation", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_title", new TableInfo.Column("sa_title", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_firstname", new TableInfo.Column("sa_firstname", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_lastname", new TableInfo.Column("sa_lastname", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_fullName", new TableInfo.Column("sa_fullName", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_street", new TableInfo.Column("sa_street", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_streetNumber", new TableInfo.Column("sa_streetNumber", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_addressExtra", new TableInfo.Column("sa_addressExtra", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_addressExtra2", new TableInfo.Column("sa_addressExtra2", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_zipCode", new TableInfo.Column("sa_zipCode", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_state", new TableInfo.Column("sa_state", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_city", new TableInfo.Column("sa_city", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_countryCode", new TableInfo.Column("sa_countryCode", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_phone", new TableInfo.Column("sa_phone", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_birthday", new TableInfo.Column("sa_birthday", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_orderType", new TableInfo.Column("sa_orderType", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_isChangedAddress", new TableInfo.Column("sa_isChangedAddress", "INTEGER", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_checkSum", new TableInfo.Column("sa_checkSum", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_shipToStoreExpressAppointment", new TableInfo.Column("sa_shipToStoreExpressAppointment", "INTEGER", false, 0, null, 1));
        _columnsCheckoutParams.put("sa_storeID", new TableInfo.Column("sa_storeID", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_id", new TableInfo.Column("sm_id", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_name", new TableInfo.Column("sm_name", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_description", new TableInfo.Column("sm_description", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_price", new TableInfo.Column("sm_price", "REAL", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_backendCode", new TableInfo.Column("sm_backendCode", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_info", new TableInfo.Column("sm_info", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_thumbnail", new TableInfo.Column("sm_thumbnail", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_giftWrapID", new TableInfo.Column("sm_giftWrapID", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_isGiftWrap", new TableInfo.Column("sm_isGiftWrap", "INTEGER", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_applicableGreetingCards", new TableInfo.Column("sm_applicableGreetingCards", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_estimatedDeliveryDateInformation", new TableInfo.Column("sm_estimatedDeliveryDateInformation", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_additionaMethodConfigurationJson", new TableInfo.Column("sm_additionaMethodConfigurationJson", "TEXT", false, 0, null, 1));
        _columnsCheckoutParams.put("sm_additionaMethodConfiguration", new TableInfo.Column("sm_additionaMethodConfiguration", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCheckoutParams = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCheckoutParams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckoutParams = new TableInfo("CheckoutParams", _columnsCheckoutParams, _foreignKeysCheckoutParams, _indicesCheckoutParams);
        final TableInfo _existingCheckoutParams = TableInfo.read(connection, "CheckoutParams");
        if (!_infoCheckoutParams.equals(_existingCheckoutParams)) {
          return new RoomOpenDelegate.ValidationResult(false, "CheckoutParams(com.brisadex.repositories.repository.customer.CheckoutParams).\n"
                  + " Expected:\n" + _infoCheckoutParams + "\n"
                  + " Found:\n" + _existingCheckoutParams);
        }
        // Two descriptors, both NOT NULL, isoCode being the key.
        final Map<String, TableInfo.Column> _columnsPaypalConfiguration = new HashMap<String, TableInfo.Column>(2);
        _columnsPaypalConfiguration.put("isoCode", new TableInfo.Column("isoCode", "TEXT", true, 1, null, 1));
        _columnsPaypalConfiguration.put("enviroments", new TableInfo.Column("enviroments", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysPaypalConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPaypalConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaypalConfiguration = new TableInfo("PaypalConfiguration", _columnsPaypalConfiguration, _foreignKeysPaypalConfiguration, _indicesPaypalConfiguration);
        final TableInfo _existingPaypalConfiguration = TableInfo.read(connection, "PaypalConfiguration");
        if (!_infoPaypalConfiguration.equals(_existingPaypalConfiguration)) {
          return new RoomOpenDelegate.ValidationResult(false, "PaypalConfiguration(com.brisadex.repositories.config.PaypalCountryConfiguration).\n"
                  + " Expected:\n" + _infoPaypalConfiguration + "\n"
                  + " Found:\n" + _existingPaypalConfiguration);
        }
        // Five descriptors, all NOT NULL, environment being the key.
        final Map<String, TableInfo.Column> _columnsAdyenConfiguration = new HashMap<String, TableInfo.Column>(5);
        _columnsAdyenConfiguration.put("environment", new TableInfo.Column("environment", "TEXT", true, 1, null, 1));
        _columnsAdyenConfiguration.put("merchant", new TableInfo.Column("merchant", "TEXT", true, 0, null, 1));
        _columnsAdyenConfiguration.put("apiKey", new TableInfo.Column("apiKey", "TEXT", true, 0, null, 1));
        _columnsAdyenConfiguration.put("publicKey", new TableInfo.Column("publicKey", "TEXT", true, 0, null, 1));
        _columnsAdyenConfiguration.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysAdyenConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAdyenConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdyenConfiguration = new TableInfo("AdyenConfiguration", _columnsAdyenConfiguration, _foreignKeysAdyenConfiguration, _indicesAdyenConfiguration);
        final TableInfo _existingAdyenConfiguration = TableInfo.read(connection, "AdyenConfiguration");
        if (!_infoAdyenConfiguration.equals(_existingAdyenConfiguration)) {
          return new RoomOpenDelegate.ValidationResult(false, "AdyenConfiguration(com.brisadex.repositories.config.AdyenConfig).\n"
                  + " Expected:\n" + _infoAdyenConfiguration + "\n"
                  + " Found:\n" + _existingAdyenConfiguration);
        }
        // Four descriptors; sizeId is the required key and the other three are nullable.
        final Map<String, TableInfo.Column> _columnsProductAvailability = new HashMap<String, TableInfo.Column>(4);
        _columnsProductAvailability.put("sizeId", new TableInfo.Column("sizeId", "TEXT", true, 1, null, 1));
        _columnsProductAvailability.put("baseId", new TableInfo.Column("baseId", "TEXT", false, 0, null, 1));
        _columnsProductAvailability.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        _columnsProductAvailability.put("sizeLabel", new TableInfo.Column("sizeLabel", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysProductAvailability = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProductAvailability = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductAvailability = new TableInfo("ProductAvailability", _columnsProductAvailability, _foreignKeysProductAvailability, _indicesProductAvailability);
        final TableInfo _existingProductAvailability = TableInfo.read(connection, "ProductAvailability");
        if (!_infoProductAvailability.equals(_existingProductAvailability)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductAvailability(com.brisadex.repositories.repository.customer.ProductAvailabilityEntry).\n"
                  + " Expected:\n" + _infoProductAvailability + "\n"
                  + " Found:\n" + _existingProductAvailability);
        }
        // Three descriptors, all NOT NULL; color is checked as INTEGER.
        final Map<String, TableInfo.Column> _columnsProductFlag = new HashMap<String, TableInfo.Column>(3);
        _columnsProductFlag.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsProductFlag.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsProductFlag.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysProductFlag = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProductFlag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductFlag = new TableInfo("ProductFlag", _columnsProductFlag, _foreignKeysProductFlag, _indicesProductFlag);
        final TableInfo _existingProductFlag = TableInfo.read(connection, "ProductFlag");
        if (!_infoProductFlag.equals(_existingProductFlag)) {
          return new RoomOpenDelegate.ValidationResult(false, "ProductFlag(com.brisadex.repositories.repository.shop.productflags.ProductFlagConfiguration).\n"
                  + " Expected:\n" + _infoProductFlag + "\n"
                  + " Found:\n" + _existingProductFlag);
        }
        // Two descriptors: sessionId as the required key and profileId nullable. The name passed
        // below keeps the lowercase first letter, because the descriptor's name must equal the one
        // TableInfo.read is given.
        final Map<String, TableInfo.Column> _columnsObbeRaConfig = new HashMap<String, TableInfo.Column>(2);
        _columnsObbeRaConfig.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, 1));
        _columnsObbeRaConfig.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysObbeRaConfig = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesObbeRaConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoObbeRaConfig = new TableInfo("obbeRaConfig", _columnsObbeRaConfig, _foreignKeysObbeRaConfig, _indicesObbeRaConfig);
        final TableInfo _existingObbeRaConfig = TableInfo.read(connection, "obbeRaConfig");
        if (!_infoObbeRaConfig.equals(_existingObbeRaConfig)) {
          return new RoomOpenDelegate.ValidationResult(false, "obbeRaConfig(com.brisadex.repositories.repository.obbera.models.ObbeRaConfig).\n"
                  + " Expected:\n" + _infoObbeRaConfig + "\n"
                  + " Found:\n" + _existingObbeRaConfig);
        }
        // 18 columns. shippingMethodId is the key; the twelve prediction* descriptors carry the
        // same types as their Basket counterparts.
        final Map<String, TableInfo.Column> _columnsEstimatedDeliveryDateInformation = new HashMap<String, TableInfo.Column>(18);
        // shippingMethodId is TEXT at key position 1; the separate id column below is nullable
        // text outside the key.
        _columnsEstimatedDeliveryDateInformation.put("shippingMethodId", new TableInfo.Column("shippingMethodId", "TEXT", true, 1, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("warehouse", new TableInfo.Column("warehouse", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("courier", new TableInfo.Column("courier", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("courierName", new TableInfo.Column("courierName", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("courierServiceLevel", new TableInfo.Column("courierServiceLevel", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionmin", new TableInfo.Column("predictionmin", "REAL", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionmax", new TableInfo.Column("predictionmax", "REAL", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionsendDate", new TableInfo.Column("predictionsendDate", "INTEGER", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionearliest", new TableInfo.Column("predictionearliest", "INTEGER", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionlatest", new TableInfo.Column("predictionlatest", "INTEGER", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionomsSendDate", new TableInfo.Column("predictionomsSendDate", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionomsEarliest", new TableInfo.Column("predictionomsEarliest", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionomsLatest", new TableInfo.Column("predictionomsLatest", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionearliestLocale", new TableInfo.Column("predictionearliestLocale", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictionlatestLocale", new TableInfo.Column("predictionlatestLocale", "TEXT", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictioncutoff", new TableInfo.Column("predictioncutoff", "REAL", false, 0, null, 1));
        _columnsEstimatedDeliveryDateInformation.put("predictioncutoffLocale", new TableInfo.Column("predictioncutoffLocale", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysEstimatedDeliveryDateInformation = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEstimatedDeliveryDateInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstimatedDeliveryDateInformation = new TableInfo("EstimatedDeliveryDateInformation", _columnsEstimatedDeliveryDateInformation, _foreignKeysEstimatedDeliveryDateInformation, _indicesEstimatedDeliveryDateInformation);
        final TableInfo _existingEstimatedDeliveryDateInformation = TableInfo.read(connection, "EstimatedDeliveryDateInformation");
        if (!_infoEstimatedDeliveryDateInformation.equals(_existingEstimatedDeliveryDateInformation)) {
          return new RoomOpenDelegate.ValidationResult(false, "EstimatedDeliveryDateInformation(com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation).\n"
                  + " Expected:\n" + _infoEstimatedDeliveryDateInformation + "\n"
                  + " Found:\n" + _existingEstimatedDeliveryDateInformation);
        }
        // Seven descriptors: id as the required TEXT key and six nullable text columns. This is
        // the last table checked in onValidateSchema itself.
        final Map<String, TableInfo.Column> _columnsLamContent = new HashMap<String, TableInfo.Column>(7);
        _columnsLamContent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLamContent.put("noActivePromotion", new TableInfo.Column("noActivePromotion", "TEXT", false, 0, null, 1));
        _columnsLamContent.put("activePromotion", new TableInfo.Column("activePromotion", "TEXT", false, 0, null, 1));
        _columnsLamContent.put("howItWorks", new TableInfo.Column("howItWorks", "TEXT", false, 0, null, 1));
        _columnsLamContent.put("faq", new TableInfo.Column("faq", "TEXT", false, 0, null, 1));
        _columnsLamContent.put("campaignOver", new TableInfo.Column("campaignOver", "TEXT", false, 0, null, 1));
        _columnsLamContent.put("vouchers", new TableInfo.Column("vouchers", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLamContent = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLamContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLamContent = new TableInfo("LamContent", _columnsLamContent, _foreignKeysLamContent, _indicesLamContent);
        final TableInfo _existingLamContent = TableInfo.read(connection, "LamContent");
        if (!_infoLamContent.equals(_existingLamContent)) {
          return new RoomOpenDelegate.ValidationResult(false, "LamContent(com.brisadex.repositories.repository.loyalty2.models.LamContent).\n"
                  + " Expected:\n" + _infoLamContent + "\n"
                  + " Found:\n" + _existingLamContent);
        }
        // The last 15 tables are checked in a separate method. Only that method's final return
        // passes true, so this returns early with its failure message whenever one of those tables
        // differs, and onValidateSchema reaches its own success return only when both halves match.
        final RoomOpenDelegate.ValidationResult _remainingResult = validateRemainingTables(connection);
        // isValid false means one of the 15 later tables differed; that result already carries its
        // message, so it is passed back unchanged.
        if (!_remainingResult.isValid) {
          return _remainingResult;
        }
        // Reached only when all 53 tables match their descriptors; the null message is only used
        // with a failed result.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }

      // Validates the loyalty, AEM, state code and engagement message tables.
      private RoomOpenDelegate.ValidationResult validateRemainingTables(final SQLiteConnection connection) {
        // customerId is put first but has position 0 because the PRIMARY KEY is id alone.
        // startDate, endDate, isActive, isParticipatingInPromo and thresholds are the NOT NULL
        // columns besides the key pair.
        final Map<String, TableInfo.Column> _columnsLamPromotion = new HashMap<String, TableInfo.Column>(19);
        _columnsLamPromotion.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 0, null, 1));
        _columnsLamPromotion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLamPromotion.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLamPromotion.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsLamPromotion.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsLamPromotion.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
        _columnsLamPromotion.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsLamPromotion.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsLamPromotion.put("isParticipatingInPromo", new TableInfo.Column("isParticipatingInPromo", "INTEGER", true, 0, null, 1));
        _columnsLamPromotion.put("participationDate", new TableInfo.Column("participationDate", "INTEGER", false, 0, null, 1));
        _columnsLamPromotion.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsLamPromotion.put("netSalesValidated", new TableInfo.Column("netSalesValidated", "REAL", false, 0, null, 1));
        _columnsLamPromotion.put("netSalesToNextThreshold", new TableInfo.Column("netSalesToNextThreshold", "REAL", false, 0, null, 1));
        _columnsLamPromotion.put("assignedThreshold", new TableInfo.Column("assignedThreshold", "REAL", false, 0, null, 1));
        _columnsLamPromotion.put("reachedThreshold", new TableInfo.Column("reachedThreshold", "REAL", false, 0, null, 1));
        _columnsLamPromotion.put("netSalesToBeValidated", new TableInfo.Column("netSalesToBeValidated", "REAL", false, 0, null, 1));
        _columnsLamPromotion.put("thresholds", new TableInfo.Column("thresholds", "TEXT", true, 0, null, 1));
        _columnsLamPromotion.put("maxVoucherValue", new TableInfo.Column("maxVoucherValue", "INTEGER", false, 0, null, 1));
        _columnsLamPromotion.put("nextVoucherValue", new TableInfo.Column("nextVoucherValue", "REAL", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLamPromotion = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLamPromotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLamPromotion = new TableInfo("LamPromotion", _columnsLamPromotion, _foreignKeysLamPromotion, _indicesLamPromotion);
        final TableInfo _existingLamPromotion = TableInfo.read(connection, "LamPromotion");
        if (!_infoLamPromotion.equals(_existingLamPromotion)) {
          return new RoomOpenDelegate.ValidationResult(false, "LamPromotion(com.brisadex.repositories.repository.loyalty2.models.LamPromotion).\n"
                  + " Expected:\n" + _infoLamPromotion + "\n"
                  + " Found:\n" + _existingLamPromotion);
        }
        // 14 descriptors; six are NOT NULL: id, country, customerNumber, value, currency and
        // promotionId.
        final Map<String, TableInfo.Column> _columnsLamVoucher = new HashMap<String, TableInfo.Column>(14);
        _columnsLamVoucher.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLamVoucher.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsLamVoucher.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        _columnsLamVoucher.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", true, 0, null, 1));
        _columnsLamVoucher.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsLamVoucher.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        _columnsLamVoucher.put("promotionId", new TableInfo.Column("promotionId", "TEXT", true, 0, null, 1));
        _columnsLamVoucher.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsLamVoucher.put("medium", new TableInfo.Column("medium", "TEXT", false, 0, null, 1));
        _columnsLamVoucher.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, 1));
        _columnsLamVoucher.put("validTo", new TableInfo.Column("validTo", "INTEGER", false, 0, null, 1));
        _columnsLamVoucher.put("redeemedAt", new TableInfo.Column("redeemedAt", "INTEGER", false, 0, null, 1));
        _columnsLamVoucher.put("assignedAt", new TableInfo.Column("assignedAt", "INTEGER", false, 0, null, 1));
        _columnsLamVoucher.put("expiredAt", new TableInfo.Column("expiredAt", "INTEGER", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLamVoucher = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLamVoucher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLamVoucher = new TableInfo("LamVoucher", _columnsLamVoucher, _foreignKeysLamVoucher, _indicesLamVoucher);
        final TableInfo _existingLamVoucher = TableInfo.read(connection, "LamVoucher");
        if (!_infoLamVoucher.equals(_existingLamVoucher)) {
          return new RoomOpenDelegate.ValidationResult(false, "LamVoucher(com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2).\n"
                  + " Expected:\n" + _infoLamVoucher + "\n"
                  + " Found:\n" + _existingLamVoucher);
        }
        // Five descriptors, all nullable, with id at key position 1.
        final Map<String, TableInfo.Column> _columnsLoyalty3StoreVisits = new HashMap<String, TableInfo.Column>(5);
        _columnsLoyalty3StoreVisits.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3StoreVisits.put("customerNumber", new TableInfo.Column("customerNumber", "TEXT", false, 0, null, 1));
        _columnsLoyalty3StoreVisits.put("storeNumber", new TableInfo.Column("storeNumber", "TEXT", false, 0, null, 1));
        _columnsLoyalty3StoreVisits.put("visitDate", new TableInfo.Column("visitDate", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3StoreVisits.put("storeBrandType", new TableInfo.Column("storeBrandType", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLoyalty3StoreVisits = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLoyalty3StoreVisits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty3StoreVisits = new TableInfo("loyalty3StoreVisits", _columnsLoyalty3StoreVisits, _foreignKeysLoyalty3StoreVisits, _indicesLoyalty3StoreVisits);
        final TableInfo _existingLoyalty3StoreVisits = TableInfo.read(connection, "loyalty3StoreVisits");
        if (!_infoLoyalty3StoreVisits.equals(_existingLoyalty3StoreVisits)) {
          return new RoomOpenDelegate.ValidationResult(false, "loyalty3StoreVisits(com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity).\n"
                  + " Expected:\n" + _infoLoyalty3StoreVisits + "\n"
                  + " Found:\n" + _existingLoyalty3StoreVisits);
        }
        // 17 descriptors, all nullable. totalSpentInValidation, totalSpentValidated and
        // salesAmountToReachNextLevel are checked as INTEGER, matching their declared types.
        final Map<String, TableInfo.Column> _columnsLoyalty3Tokens = new HashMap<String, TableInfo.Column>(17);
        _columnsLoyalty3Tokens.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Tokens.put("tokenId", new TableInfo.Column("tokenId", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("stateCode", new TableInfo.Column("stateCode", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("statusCode", new TableInfo.Column("statusCode", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("loyaltyLevel", new TableInfo.Column("loyaltyLevel", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("transactionCurrency", new TableInfo.Column("transactionCurrency", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("totalSpentInValidation", new TableInfo.Column("totalSpentInValidation", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("totalSpentValidated", new TableInfo.Column("totalSpentValidated", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("salesAmountToReachNextLevel", new TableInfo.Column("salesAmountToReachNextLevel", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("process", new TableInfo.Column("process", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("redemptionDate", new TableInfo.Column("redemptionDate", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("tokenCollectionSymbol", new TableInfo.Column("tokenCollectionSymbol", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("nftTokenId", new TableInfo.Column("nftTokenId", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Tokens.put("onlineVoucher", new TableInfo.Column("onlineVoucher", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLoyalty3Tokens = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLoyalty3Tokens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty3Tokens = new TableInfo("loyalty3Tokens", _columnsLoyalty3Tokens, _foreignKeysLoyalty3Tokens, _indicesLoyalty3Tokens);
        final TableInfo _existingLoyalty3Tokens = TableInfo.read(connection, "loyalty3Tokens");
        if (!_infoLoyalty3Tokens.equals(_existingLoyalty3Tokens)) {
          return new RoomOpenDelegate.ValidationResult(false, "loyalty3Tokens(com.brisadex.repositories.repository.loyalty3.models.TokenEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Tokens + "\n"
                  + " Found:\n" + _existingLoyalty3Tokens);
        }
        // This differs from the other loyalty3 tables: id is true because its CREATE statement declares it
        // NOT NULL, and symbol is the only other NOT NULL column.
        final Map<String, TableInfo.Column> _columnsLoyalty3TokenCollections = new HashMap<String, TableInfo.Column>(27);
        _columnsLoyalty3TokenCollections.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLoyalty3TokenCollections.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("rewardDescription", new TableInfo.Column("rewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("claimedDescription", new TableInfo.Column("claimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("expiredDescription", new TableInfo.Column("expiredDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("animation", new TableInfo.Column("animation", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("revelationAnimation", new TableInfo.Column("revelationAnimation", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("termsAndConditions", new TableInfo.Column("termsAndConditions", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("rewardType", new TableInfo.Column("rewardType", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("raffleDescription", new TableInfo.Column("raffleDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("raffleCtaText", new TableInfo.Column("raffleCtaText", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("raffleCtaLink", new TableInfo.Column("raffleCtaLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherOnlineDescription", new TableInfo.Column("voucherOnlineDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherOnlineCode", new TableInfo.Column("voucherOnlineCode", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherApplyToBagCtaText", new TableInfo.Column("voucherApplyToBagCtaText", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherApplyToBagCtaLink", new TableInfo.Column("voucherApplyToBagCtaLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherOfflineDescription", new TableInfo.Column("voucherOfflineDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherOfflineCode", new TableInfo.Column("voucherOfflineCode", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherFindStoreCtaText", new TableInfo.Column("voucherFindStoreCtaText", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("voucherFindStoreCtaLink", new TableInfo.Column("voucherFindStoreCtaLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", false, 0, null, 1));
        _columnsLoyalty3TokenCollections.put("rewardExpiryDate", new TableInfo.Column("rewardExpiryDate", "INTEGER", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLoyalty3TokenCollections = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLoyalty3TokenCollections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty3TokenCollections = new TableInfo("loyalty3TokenCollections", _columnsLoyalty3TokenCollections, _foreignKeysLoyalty3TokenCollections, _indicesLoyalty3TokenCollections);
        final TableInfo _existingLoyalty3TokenCollections = TableInfo.read(connection, "loyalty3TokenCollections");
        if (!_infoLoyalty3TokenCollections.equals(_existingLoyalty3TokenCollections)) {
          return new RoomOpenDelegate.ValidationResult(false, "loyalty3TokenCollections(com.brisadex.repositories.repository.loyalty3.models.TokenCollectionEntity).\n"
                  + " Expected:\n" + _infoLoyalty3TokenCollections + "\n"
                  + " Found:\n" + _existingLoyalty3TokenCollections);
        }
        // 60 columns. HashMap rounds 60 up to 64 slots with a threshold of 48, so one resize
        // happens during these puts without affecting the contents. Each name here must be spelled
        // exactly as in the CREATE statement, including the case of every letter.
        final Map<String, TableInfo.Column> _columnsLoyalty3Translations = new HashMap<String, TableInfo.Column>(60);
        _columnsLoyalty3Translations.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Translations.put("alwaysOnTcLink", new TableInfo.Column("alwaysOnTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("bluEHUGOClaimedDescription", new TableInfo.Column("bluEHUGOClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("blueHugoDescription", new TableInfo.Column("blueHugoDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("bluEHUGOLockedAction", new TableInfo.Column("bluEHUGOLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("blueHugoName", new TableInfo.Column("blueHugoName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("blueHugoRewardDescription", new TableInfo.Column("blueHugoRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("bluEHUGOTcLink", new TableInfo.Column("bluEHUGOTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("bossAmUk2024Description", new TableInfo.Column("bossAmUk2024Description", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("bossAmUk2024RewardDescription", new TableInfo.Column("bossAmUk2024RewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSClaimedDescription", new TableInfo.Column("cameLBOSSClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSClaimedExpiredRaffleDescription", new TableInfo.Column("cameLBOSSClaimedExpiredRaffleDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSDescription", new TableInfo.Column("cameLBOSSDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSLockedAction", new TableInfo.Column("cameLBOSSLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("camelBossName", new TableInfo.Column("camelBossName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSRaffleLink", new TableInfo.Column("cameLBOSSRaffleLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSRewardDescription", new TableInfo.Column("cameLBOSSRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("cameLBOSSTcLink", new TableInfo.Column("cameLBOSSTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGOClaimedDescription", new TableInfo.Column("f1HUGOClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGOClaimedExpiredRaffleDescription", new TableInfo.Column("f1HUGOClaimedExpiredRaffleDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGODescription", new TableInfo.Column("f1HUGODescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGOLockedAction", new TableInfo.Column("f1HUGOLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HugoName", new TableInfo.Column("f1HugoName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGORaffleLink", new TableInfo.Column("f1HUGORaffleLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGORewardDescription", new TableInfo.Column("f1HUGORewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("f1HUGOTcLink", new TableInfo.Column("f1HUGOTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNBOSSClaimedDescription", new TableInfo.Column("faNBOSSClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanBossDescription", new TableInfo.Column("fanBossDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNBOSSLockedAction", new TableInfo.Column("faNBOSSLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanBossName", new TableInfo.Column("fanBossName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanBossRewardDescription", new TableInfo.Column("fanBossRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNBOSSTcLink", new TableInfo.Column("faNBOSSTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNHUGOClaimedDescription", new TableInfo.Column("faNHUGOClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanHugoDescription", new TableInfo.Column("fanHugoDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNHUGOLockedAction", new TableInfo.Column("faNHUGOLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanHugoName", new TableInfo.Column("fanHugoName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("fanHugoRewardDescription", new TableInfo.Column("fanHugoRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("faNHUGOTcLink", new TableInfo.Column("faNHUGOTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("viewAllFaqsLink", new TableInfo.Column("viewAllFaqsLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSClaimedDescription", new TableInfo.Column("visiTBOSSClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSClaimedExpiredRaffleDescription", new TableInfo.Column("visiTBOSSClaimedExpiredRaffleDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visitBossDescription", new TableInfo.Column("visitBossDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSLockedAction", new TableInfo.Column("visiTBOSSLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visitBossName", new TableInfo.Column("visitBossName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSRaffleLink", new TableInfo.Column("visiTBOSSRaffleLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSRewardDescription", new TableInfo.Column("visiTBOSSRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("visiTBOSSTcLink", new TableInfo.Column("visiTBOSSTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOBOSSClaimedDescription", new TableInfo.Column("welcOBOSSClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoBossDescription", new TableInfo.Column("welcoBossDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOBOSSLockedAction", new TableInfo.Column("welcOBOSSLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoBossName", new TableInfo.Column("welcoBossName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoBossRewardDescription", new TableInfo.Column("welcoBossRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOBOSSTcLink", new TableInfo.Column("welcOBOSSTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOHUGOClaimedDescription", new TableInfo.Column("welcOHUGOClaimedDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoHugoDescription", new TableInfo.Column("welcoHugoDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOHUGOLockedAction", new TableInfo.Column("welcOHUGOLockedAction", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoHugoName", new TableInfo.Column("welcoHugoName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcoHugoRewardDescription", new TableInfo.Column("welcoHugoRewardDescription", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcOHUGOTcLink", new TableInfo.Column("welcOHUGOTcLink", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Translations.put("welcomeTcLink", new TableInfo.Column("welcomeTcLink", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLoyalty3Translations = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLoyalty3Translations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty3Translations = new TableInfo("loyalty3Translations", _columnsLoyalty3Translations, _foreignKeysLoyalty3Translations, _indicesLoyalty3Translations);
        final TableInfo _existingLoyalty3Translations = TableInfo.read(connection, "loyalty3Translations");
        if (!_infoLoyalty3Translations.equals(_existingLoyalty3Translations)) {
          return new RoomOpenDelegate.ValidationResult(false, "loyalty3Translations(com.brisadex.repositories.repository.loyalty3.models.TranslationsEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Translations + "\n"
                  + " Found:\n" + _existingLoyalty3Translations);
        }
        // Five nullable columns with the nullable AUTOINCREMENT id pattern of Address.
        final Map<String, TableInfo.Column> _columnsLoyalty3OnboardingData = new HashMap<String, TableInfo.Column>(5);
        _columnsLoyalty3OnboardingData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3OnboardingData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLoyalty3OnboardingData.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsLoyalty3OnboardingData.put("lastReplicated", new TableInfo.Column("lastReplicated", "TEXT", false, 0, null, 1));
        _columnsLoyalty3OnboardingData.put("pageResult", new TableInfo.Column("pageResult", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLoyalty3OnboardingData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLoyalty3OnboardingData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty3OnboardingData = new TableInfo("loyalty3OnboardingData", _columnsLoyalty3OnboardingData, _foreignKeysLoyalty3OnboardingData, _indicesLoyalty3OnboardingData);
        final TableInfo _existingLoyalty3OnboardingData = TableInfo.read(connection, "loyalty3OnboardingData");
        if (!_infoLoyalty3OnboardingData.equals(_existingLoyalty3OnboardingData)) {
          return new RoomOpenDelegate.ValidationResult(false, "loyalty3OnboardingData(com.brisadex.repositories.repository.loyalty3.models.OnboardingDataEntity).\n"
                  + " Expected:\n" + _infoLoyalty3OnboardingData + "\n"
                  + " Found:\n" + _existingLoyalty3OnboardingData);
        }
        // 15 descriptors: id plus fourteen nullable text columns.
        final Map<String, TableInfo.Column> _columnsLoyalty3Properties = new HashMap<String, TableInfo.Column>(15);
        _columnsLoyalty3Properties.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Properties.put("onboarding", new TableInfo.Column("onboarding", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("faq", new TableInfo.Column("faq", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("navigationBar", new TableInfo.Column("navigationBar", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("levelVisual", new TableInfo.Column("levelVisual", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("talreTor", new TableInfo.Column("talreTor", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("melteNix", new TableInfo.Column("melteNix", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("levelProgress", new TableInfo.Column("levelProgress", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("levelTabsLevel", new TableInfo.Column("levelTabsLevel", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("levelBenefitsTeaser", new TableInfo.Column("levelBenefitsTeaser", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("tokenList", new TableInfo.Column("tokenList", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Properties.put("storeCheckIns", new TableInfo.Column("storeCheckIns", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLoyalty3Properties = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLoyalty3Properties = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty3Properties = new TableInfo("loyalty3Properties", _columnsLoyalty3Properties, _foreignKeysLoyalty3Properties, _indicesLoyalty3Properties);
        final TableInfo _existingLoyalty3Properties = TableInfo.read(connection, "loyalty3Properties");
        if (!_infoLoyalty3Properties.equals(_existingLoyalty3Properties)) {
          return new RoomOpenDelegate.ValidationResult(false, "loyalty3Properties(com.brisadex.repositories.repository.loyalty3.models.PropertiesEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Properties + "\n"
                  + " Found:\n" + _existingLoyalty3Properties);
        }
        // Five descriptors, all nullable, with id at key position 1.
        final Map<String, TableInfo.Column> _columnsLoyalty3Unlocks = new HashMap<String, TableInfo.Column>(5);
        _columnsLoyalty3Unlocks.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Unlocks.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Unlocks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Unlocks.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Unlocks.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLoyalty3Unlocks = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLoyalty3Unlocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty3Unlocks = new TableInfo("loyalty3Unlocks", _columnsLoyalty3Unlocks, _foreignKeysLoyalty3Unlocks, _indicesLoyalty3Unlocks);
        final TableInfo _existingLoyalty3Unlocks = TableInfo.read(connection, "loyalty3Unlocks");
        if (!_infoLoyalty3Unlocks.equals(_existingLoyalty3Unlocks)) {
          return new RoomOpenDelegate.ValidationResult(false, "loyalty3Unlocks(com.brisadex.repositories.repository.loyalty3.models.UnlockLevelEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Unlocks + "\n"
                  + " Found:\n" + _existingLoyalty3Unlocks);
        }
        // Seven descriptors, all nullable, with id at key position 1.
        final Map<String, TableInfo.Column> _columnsLoyalty3Benefits = new HashMap<String, TableInfo.Column>(7);
        _columnsLoyalty3Benefits.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Benefits.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Benefits.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Benefits.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Benefits.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Benefits.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Benefits.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLoyalty3Benefits = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLoyalty3Benefits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty3Benefits = new TableInfo("loyalty3Benefits", _columnsLoyalty3Benefits, _foreignKeysLoyalty3Benefits, _indicesLoyalty3Benefits);
        final TableInfo _existingLoyalty3Benefits = TableInfo.read(connection, "loyalty3Benefits");
        if (!_infoLoyalty3Benefits.equals(_existingLoyalty3Benefits)) {
          return new RoomOpenDelegate.ValidationResult(false, "loyalty3Benefits(com.brisadex.repositories.repository.loyalty3.models.BenefitsEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Benefits + "\n"
                  + " Found:\n" + _existingLoyalty3Benefits);
        }
        // Four descriptors, all nullable, with id at key position 1.
        final Map<String, TableInfo.Column> _columnsLoyalty3Faq = new HashMap<String, TableInfo.Column>(4);
        _columnsLoyalty3Faq.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLoyalty3Faq.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Faq.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, 1));
        _columnsLoyalty3Faq.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLoyalty3Faq = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLoyalty3Faq = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty3Faq = new TableInfo("loyalty3Faq", _columnsLoyalty3Faq, _foreignKeysLoyalty3Faq, _indicesLoyalty3Faq);
        final TableInfo _existingLoyalty3Faq = TableInfo.read(connection, "loyalty3Faq");
        if (!_infoLoyalty3Faq.equals(_existingLoyalty3Faq)) {
          return new RoomOpenDelegate.ValidationResult(false, "loyalty3Faq(com.brisadex.repositories.repository.loyalty3.models.FaqEntity).\n"
                  + " Expected:\n" + _infoLoyalty3Faq + "\n"
                  + " Found:\n" + _existingLoyalty3Faq);
        }
        // Four descriptors: name as the required key, slotId and modules required, brandID
        // nullable.
        final Map<String, TableInfo.Column> _columnsAemPage = new HashMap<String, TableInfo.Column>(4);
        _columnsAemPage.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsAemPage.put("slotId", new TableInfo.Column("slotId", "TEXT", true, 0, null, 1));
        _columnsAemPage.put("brandID", new TableInfo.Column("brandID", "TEXT", false, 0, null, 1));
        _columnsAemPage.put("modules", new TableInfo.Column("modules", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysAemPage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAemPage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAemPage = new TableInfo("aemPage", _columnsAemPage, _foreignKeysAemPage, _indicesAemPage);
        final TableInfo _existingAemPage = TableInfo.read(connection, "aemPage");
        if (!_infoAemPage.equals(_existingAemPage)) {
          return new RoomOpenDelegate.ValidationResult(false, "aemPage(com.brisadex.repositories.repository.shop.aem.modules.AEMPage).\n"
                  + " Expected:\n" + _infoAemPage + "\n"
                  + " Found:\n" + _existingAemPage);
        }
        // Three descriptors, all nullable, with id at key position 1.
        final Map<String, TableInfo.Column> _columnsAemLegalItems = new HashMap<String, TableInfo.Column>(3);
        _columnsAemLegalItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAemLegalItems.put("linkItems", new TableInfo.Column("linkItems", "TEXT", false, 0, null, 1));
        _columnsAemLegalItems.put("textFields", new TableInfo.Column("textFields", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysAemLegalItems = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAemLegalItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAemLegalItems = new TableInfo("aemLegalItems", _columnsAemLegalItems, _foreignKeysAemLegalItems, _indicesAemLegalItems);
        final TableInfo _existingAemLegalItems = TableInfo.read(connection, "aemLegalItems");
        if (!_infoAemLegalItems.equals(_existingAemLegalItems)) {
          return new RoomOpenDelegate.ValidationResult(false, "aemLegalItems(com.brisadex.repositories.repository.shop.aem.modules.AEMLegalItems).\n"
                  + " Expected:\n" + _infoAemLegalItems + "\n"
                  + " Found:\n" + _existingAemLegalItems);
        }
        // Three descriptors, all nullable, with id at key position 1; this table is checked second
        // to last.
        final Map<String, TableInfo.Column> _columnsStateCodes = new HashMap<String, TableInfo.Column>(3);
        _columnsStateCodes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsStateCodes.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsStateCodes.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysStateCodes = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesStateCodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStateCodes = new TableInfo("stateCodes", _columnsStateCodes, _foreignKeysStateCodes, _indicesStateCodes);
        final TableInfo _existingStateCodes = TableInfo.read(connection, "stateCodes");
        if (!_infoStateCodes.equals(_existingStateCodes)) {
          return new RoomOpenDelegate.ValidationResult(false, "stateCodes(com.brisadex.repositories.repository.config.state.State).\n"
                  + " Expected:\n" + _infoStateCodes + "\n"
                  + " Found:\n" + _existingStateCodes);
        }
        // 13 columns. id is true because its CREATE statement declares it NOT NULL. tokenCollectionSymbol,
        // moduleName, title, subtitle and description are also NOT NULL.
        final Map<String, TableInfo.Column> _columnsLoyalty3EngagementMessage = new HashMap<String, TableInfo.Column>(13);
        _columnsLoyalty3EngagementMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLoyalty3EngagementMessage.put("tokenCollectionSymbol", new TableInfo.Column("tokenCollectionSymbol", "TEXT", true, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("moduleName", new TableInfo.Column("moduleName", "TEXT", true, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("moduleId", new TableInfo.Column("moduleId", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("imageAlt", new TableInfo.Column("imageAlt", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("firstLinkUrl", new TableInfo.Column("firstLinkUrl", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("firstLinkText", new TableInfo.Column("firstLinkText", "TEXT", false, 0, null, 1));
        _columnsLoyalty3EngagementMessage.put("firstLinkAlt", new TableInfo.Column("firstLinkAlt", "TEXT", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLoyalty3EngagementMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLoyalty3EngagementMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalty3EngagementMessage = new TableInfo("loyalty3EngagementMessage", _columnsLoyalty3EngagementMessage, _foreignKeysLoyalty3EngagementMessage, _indicesLoyalty3EngagementMessage);
        final TableInfo _existingLoyalty3EngagementMessage = TableInfo.read(connection, "loyalty3EngagementMessage");
        if (!_infoLoyalty3EngagementMessage.equals(_existingLoyalty3EngagementMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "loyalty3EngagementMessage(com.brisadex.repositories.repository.loyalty3.models.EngagementMessageEntity).\n"
                  + " Expected:\n" + _infoLoyalty3EngagementMessage + "\n"
                  + " Found:\n" + _existingLoyalty3EngagementMessage);
        }
        // Only this return passes true; onValidateSchema checks for this outcome before it reports
        // success.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    // Room calls the methods of the returned delegate when it creates, migrates, validates and
    // opens the file.
    return _openDelegate;
  }
}
