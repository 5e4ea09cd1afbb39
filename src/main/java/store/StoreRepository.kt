package store

import androidx.lifecycle.LiveData

/**
 * The stores of the market, as RepositoryLocator hands them out. Members come in with the screens
 * that call them.
 */
interface StoreRepository {

    /**
     * The preload at start (A1) loads the store list once.
     */
    fun loadStores(): LiveData<*>
}
