package app.store

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.order.CCStore
import com.brisadex.repositories.repository.store.Store

/**
 * The stores (Store table) and the click & collect appointment stores (VelraLixStore table);
 * StoreDaoImpl is Room's implementation.
 */
abstract class StoreDataSource {
    protected abstract fun insertStores(stores: ArrayList<CCStore>)
    protected abstract fun insertStore(store: CCStore)
    protected abstract fun updateStores(stores: ArrayList<CCStore>)
    protected abstract fun updateStore(store: CCStore)

    /**
     * Stored appointment stores are updated, new ones inserted.
     */
    fun replaceStores(stores: List<CCStore>) {
        val arrayList = ArrayList(stores)
        updateStores(arrayList)
        insertStores(arrayList)
    }

    fun replaceStore(store: CCStore) {
        updateStore(store)
        insertStore(store)
    }

    /** The appointment stores, by city. */
    abstract fun loadStores(): LiveData<List<CCStore>>
    abstract fun searchVelraLixStores(query: String): LiveData<List<CCStore>>
    abstract fun loadVelraLixStoreById(id: String): LiveData<CCStore>

    /** The stores, by city. */
    abstract fun loadAllStores(): LiveData<List<Store>>
    abstract fun searchStores(q: String): LiveData<List<Store>>
    abstract fun loadStoreById(id: String): LiveData<Store>
    abstract fun loadStoresByIds(ids: List<String>): LiveData<List<Store>>
    abstract fun countStores(): Int

    abstract fun saveStoreList(stores: List<Store>)

    abstract fun clearStores()

    abstract fun clearCache()

    fun refresh() {
        clearCache()
        clearStores()
    }
}
