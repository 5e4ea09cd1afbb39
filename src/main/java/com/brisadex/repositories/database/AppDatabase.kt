package com.brisadex.repositories.database

import aem.AemContentRepository
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.category.CategoryDataSource
import app.checkout2.CheckoutController
import app.checkout2.CustomerLocalStore
import app.contact.binding.ContactPresenter
import app.db.migrations.Migrations
import app.lifecycle.task.TaskRunner
import app.loyalty.dao.TokenDao
import app.loyalty2.LoyaltyCacheSync
import app.morecontent.MoreContentDao
import app.product.dao.ProductFilterBase
import app.productlist3.ProductListLocalSource
import app.productsearch.ProductSearchViewModel
import app.repository.stream.ContentDao
import app.store.StoreDataSource
import checkout.BasketSyncCoordinator
import com.brisadex.repositories.repository.config.ConfigRepository
import de.renrifen.mad.core.resources.mediator.ResourceTransactionHandler
import deliverydate.EstimatedDeliveryDateDao
import java.sql.SQLException
import obbera.ObbeRaConfigSync
import orders.Participants
import returnlabel.ReturnLabelDao

/**
 * The app's Room database (AppDatabase_Impl is Room's implementation). The getter names are those
 * the implementation overrides; each comment names the tables behind the DAO.
 */
abstract class AppDatabase : RoomDatabase(), ResourceTransactionHandler {
    /** aemPage, aemLegalItems */
    abstract fun getAemContentDao(): AemContentRepository
    /** AppConfiguration, SitePreferences, PaypalConfiguration, AdyenConfiguration */
    abstract fun getConfigDao(): ConfigRepository
    /** Basket and its items, shipments and shipping methods */
    abstract fun getBasketDao(): BasketSyncCoordinator
    /** Category */
    abstract fun getCategoryDao(): CategoryDataSource
    /** CheckoutParams */
    abstract fun getCheckoutParamsDao(): CheckoutController
    /** Contact */
    abstract fun getContactDao(): ContactPresenter
    /** ContentStories, ContentStream, InstagramStream */
    abstract fun getContentDao(): ContentDao
    /** Customer, Address, CreditCard, ProductAvailability */
    abstract fun getCustomerDao(): CustomerLocalStore
    /** EstimatedDeliveryDateInformation */
    abstract fun getEstimatedDeliveryDateDao(): EstimatedDeliveryDateDao
    /** obbeRaConfig */
    abstract fun getObbeRaConfigDao(): ObbeRaConfigSync
    /** LamContent, LamPromotion, LamVoucher */
    abstract fun getLoyaltyCacheDao(): LoyaltyCacheSync
    /** the loyalty3* tables */
    abstract fun getTokenDao(): TokenDao
    /** MoreContentModel */
    abstract fun getMoreContentDao(): MoreContentDao
    /** ShopOrder */
    abstract fun getOrderDao(): Participants
    /** PaymentDetails */
    abstract fun getPaymentDetailsDao(): TaskRunner
    /** Product, ProductVariant, ProductSizeVariant, ProductFlag */
    abstract fun getProductDao(): ProductFilterBase
    /** ProductList, ProductListItem */
    abstract fun getProductListDao(): ProductListLocalSource
    /** SearchProduct and the ProductSearch* tables */
    abstract fun getProductSearchDao(): ProductSearchViewModel
    /** stateCodes */
    abstract fun getStateCodesDao(): ReturnLabelDao
    /** Store, VelraLixStore */
    abstract fun getStoreDao(): StoreDataSource

    companion object {
        private val TAG = AppDatabase::class.java.name
        private const val DATABASE_NAME = "brisadex.db"

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The one database of the process. The repositories read the customer and the settings
         * synchronously from their properties, so queries may run on the main thread.
         */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .addMigrations(Migrations.MIGRATION_170_171, Migrations.MIGRATION_171_172)
                    .fallbackToDestructiveMigration(true)
                    .build()
                    .also { instance = it }
            }
    }

    /**
     * Runs clearUserData and clearCachedData. Not wrapped in makeTransaction, so an exception
     * partway leaves earlier clears in place.
     */
    fun clearAllData() {
        clearUserData()
        clearCachedData()
    }

    /**
     * The customer's own data: the customer with addresses and cards, basket, orders, checkout and
     * payment details, delivery dates, loyalty data and product lists.
     */
    fun clearUserData() {
        getCustomerDao().clearAll()
        getBasketDao().syncAll()
        getOrderDao().clear()
        getCheckoutParamsDao().refresh()
        getPaymentDetailsDao().runTask()
        getEstimatedDeliveryDateDao().deleteAll()
        getLoyaltyCacheDao().syncAll()
        getTokenDao().clearAll()
        getProductListDao().clear()
    }

    /**
     * What a guest session leaves behind when the customer logs in: the guest's basket and orders.
     */
    fun resetSyncState() {
        getBasketDao().syncAll()
        getOrderDao().clear()
    }

    /**
     * The market's cached data: catalogue, search, stores, content, configuration. Also calls
     * resetSyncState.
     */
    fun clearCachedData() {
        getCategoryDao().clearCategories()
        getProductDao().refreshFilters()
        getProductSearchDao().clearAll()
        getStoreDao().refresh()
        getContentDao().clearAll()
        getAemContentDao().deleteAllPages()
        getAemContentDao().deleteAllLegalItems()
        getMoreContentDao().clear()
        getContactDao().refresh()
        getConfigDao().refresh()
        getObbeRaConfigDao().refresh()
        getStateCodesDao().clear()
        resetSyncState()
    }

    // A false result from body rolls the transaction back.
    override fun makeTransaction(body: () -> Boolean): Boolean {
        // Only SQLException is caught; any other exception from body ends the transaction
        // unsuccessfully, rolling it back, then propagates to the caller.
        beginTransaction()
        try {
            // Throwing here skips setTransactionSuccessful, so endTransaction in finally rolls
            // back.
            if (!body()) throw SQLException()
            setTransactionSuccessful()
        } catch (e: SQLException) {
            e.message
            return false
        } finally {
            endTransaction()
        }
        return true
    }
}
