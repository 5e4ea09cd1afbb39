package com.brisadex.repositories.database

import address.AddressDao
import androidx.room.RoomDatabase
import auth.AuthDao
import cache.CacheDao
import cart.CartDao
import category.CategoryDao
import com.brisadex.repositories.repository.config.ConfigDao
import coupon.CouponDao
import de.renrifen.mad.core.resources.mediator.ResourceTransactionHandler
import image.ImageDao
import java.sql.SQLException
import locale.LocaleDao
import meta.MetaDao
import order.OrderDao
import payment.PaymentDao
import product.ProductDao
import session.SessionDao
import storage.FileDao
import storage.QueueDao
import store.StoreDao
import sync.SyncDao
import user.UserDao
import wishlist.WishlistDao

abstract class AppDatabase : RoomDatabase(), ResourceTransactionHandler {
    abstract fun getTokenDao(): AuthDao
    abstract fun getProductDao(): ProductDao
    abstract fun getCategoryDao(): CategoryDao
    abstract fun getUserDao(): UserDao
    abstract fun getQueueDao(): QueueDao
    abstract fun getStoreDao(): StoreDao
    abstract fun getCouponDao(): CouponDao
    abstract fun getLocaleDao(): LocaleDao
    abstract fun getCartDao(): CartDao
    abstract fun getMetaDao(): MetaDao
    abstract fun getSessionDao(): SessionDao
    abstract fun getOrderDao(): OrderDao
    abstract fun getImageDao(): ImageDao
    abstract fun getSyncDao(): SyncDao
    abstract fun getCacheDao(): CacheDao
    abstract fun getWishlistDao(): WishlistDao
    abstract fun getAddressDao(): AddressDao
    abstract fun getPaymentDao(): PaymentDao
    abstract fun getFileDao(): FileDao
    abstract fun getConfigDao(): ConfigDao

    companion object {
        private val TAG = AppDatabase::class.java.name
    }

    /**
     * Runs clearUserData and clearCachedData, then re-syncs categories and refreshes
     * configuration. Not wrapped in makeTransaction, so an exception partway leaves earlier clears
     * in place.
     */
    fun clearAllData() {
        clearUserData()
        clearCachedData()
        getCategoryDao().runSync()
        getConfigDao().refreshConfiguration()
        getSyncDao().clearSync()
        getWishlistDao().clearWishlist()
        getCartDao().clearPages()
        getCartDao().clearLegalModules()
    }

    /**
     * Also clears sync state and cart pages, which clearAllData clears again afterwards.
     */
    fun clearUserData() {
        getMetaDao().clearToken()
        getImageDao().clear()

        getLocaleDao().clearLocales()
        getUserDao().deletePFOptions()

        getSessionDao().clearToken()
        getCacheDao().clearCache()
        getConfigDao().clearContacts()
        getConfigDao().clearSites()
        getSyncDao().clearSync()
        getOrderDao().clearOrders()
        getCartDao().clearPages()
        getCartDao().clearLegalModules()
    }

    fun resetSyncState() {
        getLocaleDao().clearLocales()
        getUserDao().initDummyData()
    }

    /**
     * Also calls resetSyncState, so clearing the cache clears locales and reinitializes user dummy
     * data.
     */
    fun clearCachedData() {
        getQueueDao().clearAll()
        getSessionDao().resync()
        getStoreDao().deleteAll()
        getCouponDao().clearScheduled()
        getProductDao().deleteAll()
        resetSyncState()
        getFileDao().clearCache()
        getOrderDao().clearOrders()
        getAddressDao().clearCache()
        getPaymentDao().deleteRegistrations()
        getMetaDao().clearTable()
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
