package com.brisadex.repositories.database;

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

import java.util.ArrayList;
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

import app.product.dao.ProductDao;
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

/**
 * Room database implementation that holds one lazily created DAO per interface, each built with
 * this database. Every getter repeats the same double-checked locking over its own volatile field,
 * so a caller always gets the same instance for the life of this object.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile is what makes the unlocked null check in each getter sound: a thread that sees a
     * non-null value also sees the object fully constructed. Without it, a caller could get a
     * half-built DAO.
     */
    private volatile ContentDao contentDao;
    private volatile ConfigRepository configRepository;
    private volatile ContactPresenter contactPresenter;
    private volatile ProductListLocalSource productListLocalSource;
    private volatile CheckoutController checkoutController;
    private volatile ObbeRaConfigSync obbeRaConfigSync;
    private volatile EstimatedDeliveryDateDao estimatedDeliveryDateDao;
    private volatile LoyaltyCacheSync loyaltyCacheSync;
    private volatile TokenDao tokenDao;
    private volatile AemContentRepository aemContentRepository;
    private volatile ReturnLabelDao returnLabelDao;
    private volatile MoreContentDao moreContentDao;
    private volatile CategoryDataSource categoryDataSource;
    private volatile StoreDataSource storeDataSource;
    private volatile ProductSearchViewModel productSearchViewModel;
    private volatile ProductFilterBase productFilterBase;
    private volatile CustomerLocalStore customerLocalStore;
    private volatile BasketSyncCoordinator basketSyncCoordinator;
    private volatile Participants participants;
    private volatile TaskRunner taskRunner;

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required. Each call returns a new empty set.
        return new HashSet<>();
    }

    // Maps each DAO type to the list reported by its implementation
    @Override
    protected Map getRequiredTypeConverters() {
        // There is one entry for each DAO interface that has a getter here, 20 in all, and each
        // key is distinct. A new DAO needs both an entry here and a field with a getter below.
        Map map = new HashMap<>();
        map.put(MoreContentDao.class, MoreContentDaoImpl.emptyList());
        map.put(CategoryDataSource.class, CategoryDaoImpl.emptyList());
        map.put(StoreDataSource.class, StoreDaoImpl.getEmptyList());
        map.put(ProductSearchViewModel.class, ProductSearchDao.emptyList());
        map.put(ProductFilterBase.class, ProductDao.emptyList());
        map.put(CustomerLocalStore.class, CustomerRoomDao.emptyList());
        map.put(BasketSyncCoordinator.class, BasketDatabaseDao.emptyList());
        map.put(Participants.class, ParticipantsDao.emptyList());
        map.put(TaskRunner.class, PaymentDetailsDao.emptyList());
        map.put(ContentDao.class, StreamDaoImpl.emptyList());
        map.put(ConfigRepository.class, ConfigurationDaoImpl.emptyList());
        map.put(ContactPresenter.class, ContactDao.emptyList());
        map.put(ProductListLocalSource.class, ProductListDaoImpl.emptyList());
        map.put(CheckoutController.class, CheckoutParamsDao.emptyList());
        map.put(ObbeRaConfigSync.class, ObbeRaConfigDao.emptyList());
        map.put(EstimatedDeliveryDateDao.class, EstimatedDeliveryDateRoomDao.emptyList());
        map.put(LoyaltyCacheSync.class, LoyaltyDaoImpl.emptyList());
        map.put(TokenDao.class, LoyaltyDao.emptyList());
        map.put(AemContentRepository.class, RoomAemContentRepository.emptyList());
        map.put(ReturnLabelDao.class, ReturnLabelDaoImpl.emptyList());
        return map;
    }

    // --- Lazily-created DAO accessors ---

    @Override
    public AemContentRepository getCartDao() {
        // Fast path: after the first creation, callers return the shared instance without taking
        // the lock.
        if (aemContentRepository != null) {
            return aemContentRepository;
        }
        AemContentRepository dao;
        // Every getter locks this same database object. Creating one DAO briefly blocks the first
        // creation of any other, but once a field is set the fast path never locks.
        synchronized (this) {
            // Check again under the lock. Another thread may have created the instance between the
            // unlocked check and entering the lock, and it must not be replaced.
            if (aemContentRepository == null) {
                aemContentRepository = new RoomAemContentRepository(this);
            }
            // Copy into a local while still holding the lock, so the return does not read the
            // volatile field a second time.
            dao = aemContentRepository;
        }
        return dao;
    }

    /**
     * Same locking pattern as above; the first call creates a ConfigurationDaoImpl.
     */
    @Override
    public ConfigRepository getConfigDao() {
        if (configRepository != null) {
            return configRepository;
        }
        ConfigRepository dao;
        synchronized (this) {
            if (configRepository == null) {
                configRepository = new ConfigurationDaoImpl(this);
            }
            dao = configRepository;
        }
        return dao;
    }

    /**
     * Same locking pattern; the first call creates a BasketDatabaseDao.
     */
    @Override
    public BasketSyncCoordinator getSessionDao() {
        if (basketSyncCoordinator != null) {
            return basketSyncCoordinator;
        }
        BasketSyncCoordinator dao;
        synchronized (this) {
            if (basketSyncCoordinator == null) {
                basketSyncCoordinator = new BasketDatabaseDao(this);
            }
            dao = basketSyncCoordinator;
        }
        return dao;
    }

    /**
     * Same locking pattern; the first call creates a CategoryDaoImpl.
     */
    @Override
    public CategoryDataSource getMetaDao() {
        if (categoryDataSource != null) {
            return categoryDataSource;
        }
        CategoryDataSource dao;
        synchronized (this) {
            if (categoryDataSource == null) {
                categoryDataSource = new CategoryDaoImpl(this);
            }
            dao = categoryDataSource;
        }
        return dao;
    }

    /**
     * Same locking pattern; the first call creates a CheckoutParamsDao.
     */
    @Override
    public CheckoutController getFileDao() {
        if (checkoutController != null) {
            return checkoutController;
        }
        CheckoutController dao;
        synchronized (this) {
            if (checkoutController == null) {
                checkoutController = new CheckoutParamsDao(this);
            }
            dao = checkoutController;
        }
        return dao;
    }

    /**
     * Same locking pattern; the first call creates a ContactDao.
     */
    @Override
    public ContactPresenter getSyncDao() {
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
     * Same locking pattern; the first call creates a StreamDaoImpl.
     */
    @Override
    public ContentDao getCacheDao() {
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
     * Same locking pattern; the first call creates a CustomerRoomDao.
     */
    @Override
    public CustomerLocalStore getQueueDao() {
        if (customerLocalStore != null) {
            return customerLocalStore;
        }
        CustomerLocalStore dao;
        synchronized (this) {
            if (customerLocalStore == null) {
                customerLocalStore = new CustomerRoomDao(this);
            }
            dao = customerLocalStore;
        }
        return dao;
    }

    /**
     * Same locking pattern; the first call creates an EstimatedDeliveryDateRoomDao.
     */
    @Override
    public EstimatedDeliveryDateDao getOrderDao() {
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
    public ObbeRaConfigSync getWishlistDao() {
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
     * Same locking pattern; the first call creates a LoyaltyDaoImpl.
     */
    @Override
    public LoyaltyCacheSync getAddressDao() {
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

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are tracked, so both maps start empty with capacity 0.
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        // Only tables named here can be observed. A table that is in the schema but missing from
        // this list never notifies observers when it changes. The list has 53 names, and each must
        // match an entity's table name exactly.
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
     * Same locking pattern; the first call creates a LoyaltyDao.
     */
    @Override
    public TokenDao getPaymentDao() {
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
     * Same locking pattern; the first call creates a MoreContentDaoImpl.
     */
    @Override
    public MoreContentDao getImageDao() {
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
     * Same locking pattern; the first call creates a ParticipantsDao.
     */
    @Override
    public Participants getParticipantsDao() {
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
     * Same locking pattern; the first call creates a PaymentDetailsDao.
     */
    @Override
    public TaskRunner getCouponDao() {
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
     * Same locking pattern; the first call creates a ProductDao.
     */
    @Override
    public ProductFilterBase getUserDao() {
        if (productFilterBase != null) {
            return productFilterBase;
        }
        ProductFilterBase dao;
        synchronized (this) {
            if (productFilterBase == null) {
                productFilterBase = new ProductDao(this);
            }
            dao = productFilterBase;
        }
        return dao;
    }

    @Override
    public List getAutoMigrations(Map map) {
        // No auto-migrations exist, so the spec map passed in is not read and an empty list is
        // returned.
        return new ArrayList<>();
    }

    /**
     * Same locking pattern; the first call creates a ProductListDaoImpl.
     */
    @Override
    public ProductListLocalSource getProductDao() {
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
     * Same locking pattern; the first call creates a ProductSearchDao.
     */
    @Override
    public ProductSearchViewModel getLocaleDao() {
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
     * Same locking pattern; the first call creates a ReturnLabelDaoImpl.
     */
    @Override
    public ReturnLabelDao getTokenDao() {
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
     * Same locking pattern; the first call creates a StoreDaoImpl.
     */
    @Override
    public StoreDataSource getCategoryDao() {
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
}
