package app.store

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.order.CCStore

abstract class StoreDataSource {
    /**
     * The insert and remove hooks take ArrayList, while replaceStores accepts any List and copies
     * it.
     */
    protected abstract fun insertStores(stores: ArrayList<CCStore>)
    protected abstract fun insertStore(store: CCStore)
    fun replaceStores(stores: List<CCStore>) {
        // One copy is handed to both removeStores and insertStores, so both work on the same
        // stores.
        val arrayList = ArrayList(stores)
        removeStores(arrayList)
        insertStores(arrayList)
    }

    fun replaceStore(store: CCStore) {
        removeStore(store)
        insertStore(store)
    }

    abstract fun loadStores(): LiveData<List<CCStore?>?>?
    abstract fun loadStoreById(id: String?): LiveData<CCStore?>
    abstract fun loadAllStores(): LiveData<List<CCStore>>
    abstract fun searchStores(query: String?): LiveData<List<CCStore>>
    abstract fun countStores(): Int
    abstract fun loadStoresByIds(ids: List<String>): LiveData<List<CCStore>>

    protected abstract fun removeStores(stores: ArrayList<CCStore>)

    abstract fun saveStoreList(stores: List<CCStore?>?)

    protected abstract fun removeStore(store: CCStore)

    /**
     * This method purges all stores.
     */
    abstract fun clearStores()

    abstract fun loadStoreByCode(code: String?): LiveData<CCStore?>
    abstract fun loadStoreByName(name: String?): LiveData<CCStore?>
    abstract fun clearCache()

    /**
     * refresh only clears the cache and then the stores. It loads nothing itself.
     */
    fun refresh() {
        clearCache()
        clearStores()
    }
}
